/*
 * Receives the failure of a call that reports no data.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.callback;

public interface ErrorCallback {

    void onError(Exception exception);
}
