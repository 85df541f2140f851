package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.remote;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.callback.ResultCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.classes.ClassesByUserRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.classes.ClassesByUserResponse;

import io.b.h_2;

public interface ClassService extends ApiService {

    interface ClassApi {
        /**
         * The path is matched as written, including the capitalised Turma segment.
         */
        @f.c.o(a = "/api/Turma/RecuperarTurmasPorUsuario")
        h_2<ClassesByUserResponse> fetchClassesByUser(@f.c.a_2 ClassesByUserRequest request);
    }

    io.b.b.b_2 fetchClassesByUser(ClassesByUserRequest request, ResultCallback<ClassesByUserResponse> callback);
}
