/*
 * Lets requests be tied to the user session that made them.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models;

/**
 * A model that a request can be keyed by: the session it belongs to.
 */
public interface RequestKey {

    String getUserSessionKey();

    void setUserSessionKey(String key);
}
