/*
 * Answer listing the messages a user sent, each with a title and a text; a missing list, title or
 * text stays null.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.messages.sent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SentMessagesResponse {

    @SerializedName("mensagens")
    private List<SentMessage> messages;

    public List<SentMessage> getMessages() {
        return messages;
    }

    public static class SentMessage {

        @SerializedName("titulo")
        private String title;

        @SerializedName("texto")
        private String text;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }
    }
}
