/*
 * JSON body {"idUsuario": id} asking for a user's students.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.students;

import com.google.gson.annotations.SerializedName;

public class ClassStudentsRequest {

    @SerializedName("idUsuario")
    private int userId;

    public ClassStudentsRequest(int userId) {
        this.userId = userId;
    }
}
