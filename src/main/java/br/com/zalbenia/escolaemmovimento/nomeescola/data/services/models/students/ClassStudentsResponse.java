/*
 * Answer listing students, of which only each student's name is read; a missing list stays null.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.students;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassStudentsResponse {

    @SerializedName("alunos")
    private List<Student> students;

    public List<Student> getStudents() {
        return students;
    }

    public static class Student {

        @SerializedName("nome")
        private String name;

        public String getName() {
            return name;
        }
    }
}
