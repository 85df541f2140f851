/*
 * JSON body {"idUsuario": id} asking for a user's classes.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.classes;

import com.google.gson.annotations.SerializedName;

public class ClassesByUserRequest {

    @SerializedName("idUsuario")
    private int userId;

    public ClassesByUserRequest(int userId) {
        this.userId = userId;
    }
}
