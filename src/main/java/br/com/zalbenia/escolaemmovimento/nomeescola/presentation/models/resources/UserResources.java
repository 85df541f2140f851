/*
 * Gson model for the resources answers, listing resource names and profile ids.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The school's resources, or a user's resources with the user's profiles.
 */
public class UserResources {

    /**
     * Either list stays null when its key is missing.
     */
    @SerializedName("recursos")
    private List<String> resources;

    @SerializedName("perfis")
    private List<Integer> profileIds;

    public List<String> getResources() {
        return resources;
    }

    public List<Integer> getProfileIds() {
        return profileIds;
    }
}
