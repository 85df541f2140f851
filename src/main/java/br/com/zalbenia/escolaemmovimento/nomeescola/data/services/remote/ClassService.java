/*
 * Pairs a Retrofit endpoint that posts a ClassesByUserRequest to fetch a user's classes with a
 * callback-style method that implementations expose to callers.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.remote;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.callback.ResultCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.classes.ClassesByUserRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.classes.ClassesByUserResponse;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ClassService extends ApiService {

    /**
     * Retrofit builds this interface; the Observable emits the parsed ClassesByUserResponse.
     */
    interface ClassApi {
        @POST("/api/Turma/RecuperarTurmasPorUsuario")
        Observable<ClassesByUserResponse> fetchClassesByUser(@Body ClassesByUserRequest request);
    }

    /**
     * Reports the result through the callback and returns a Disposable for cancelling the call.
     */
    Disposable fetchClassesByUser(ClassesByUserRequest request, ResultCallback<ClassesByUserResponse> callback);
}
