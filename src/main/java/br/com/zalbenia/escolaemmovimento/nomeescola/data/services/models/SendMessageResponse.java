/*
 * Reply to posting news: the new message's id, 0 when absent.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models;

import com.google.gson.annotations.SerializedName;

public class SendMessageResponse {

    @SerializedName("idMensagem")
    private int messageId;

    public int getMessageId() {
        return messageId;
    }
}
