package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.remote;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.callback.ResultCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.students.ClassStudentsRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.students.ClassStudentsResponse;

import io.b.h_2;

public interface ClassStudentsService extends ApiService {

    interface ClassStudentsApi {
        @f.c.o(a = "/api/Turma/BuscaAlunosMinhasTurmas")
        h_2<ClassStudentsResponse> fetchClassStudents(@f.c.a_2 ClassStudentsRequest request);
    }

    /**
     * Returns a value the caller can keep, while the result itself still arrives through the
     * callback.
     */
    io.b.b.b_2 fetchClassStudents(ClassStudentsRequest classStudentsRequest, ResultCallback<ClassStudentsResponse> callback);
}
