/*
 * Body for posting news, serialized by Gson as idUsuario, titulo and texto; a null title or text
 * is left out of the JSON.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.postMessage;

import com.google.gson.annotations.SerializedName;

public class NewsToPostRequest {

    @SerializedName("idUsuario")
    private int userId;

    @SerializedName("titulo")
    private String title;

    @SerializedName("texto")
    private String text;

    public NewsToPostRequest(int userId, String title, String text) {
        this.userId = userId;
        this.title = title;
        this.text = text;
    }
}
