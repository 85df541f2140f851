/*
 * Receives one call's outcome: either the data or the exception.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.callback;

public interface ResultCallback<T> {

    void onSuccess(T data);

    void onError(Exception exception);
}
