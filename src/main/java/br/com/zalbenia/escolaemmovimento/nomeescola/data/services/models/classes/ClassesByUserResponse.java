/*
 * Answer listing a user's classes, of which only each class's name is read; a missing list stays
 * null.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.classes;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassesByUserResponse {

    @SerializedName("turmas")
    private List<SchoolClass> classes;

    public List<SchoolClass> getClasses() {
        return classes;
    }

    public static class SchoolClass {

        @SerializedName("nome")
        private String name;

        public String getName() {
            return name;
        }
    }
}
