/*
 * JSON body {"idUsuario": id} asking for the messages a user sent.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.postMessage;

import com.google.gson.annotations.SerializedName;

public class SentMessagesRequest {

    @SerializedName("idUsuario")
    private int userId;

    public SentMessagesRequest(int userId) {
        this.userId = userId;
    }
}
