package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.push;

/**
 * The registration's answer; its body is not read, both outcomes are ignored.
 */
public class PushTokenResponse {
}
