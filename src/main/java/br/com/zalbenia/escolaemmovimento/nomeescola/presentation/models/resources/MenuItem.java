/*
 * One menu entry as the server sends it; only its title is read.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources;

import com.google.gson.annotations.SerializedName;

public class MenuItem {

    @SerializedName("titulo")
    private String title;

    public String getTitle() {
        return title;
    }
}
