/*
 * Contract every remote service shares, so callers can stop its requests without knowing the type.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.remote;

public interface ApiService {

    /**
     * Cancels the service's requests that are still running; their callbacks are not called.
     */
    void cancelRequests();
}
