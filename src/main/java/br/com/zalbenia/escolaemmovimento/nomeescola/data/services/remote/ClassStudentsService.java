/*
 * Pairs a Retrofit endpoint that posts a ClassStudentsRequest to fetch the students of the user's
 * classes with a callback-style method built on it.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.remote;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.callback.ResultCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.students.ClassStudentsRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.students.ClassStudentsResponse;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ClassStudentsService extends ApiService {

    interface ClassStudentsApi {
        /**
         * The Observable emits the parsed ClassStudentsResponse for the posted request body.
         */
        @POST("/api/Turma/BuscaAlunosMinhasTurmas")
        Observable<ClassStudentsResponse> fetchClassStudents(@Body ClassStudentsRequest request);
    }

    /**
     * Reports through the callback and returns the Disposable, so a caller can cancel the request
     * when it no longer needs the result.
     */
    Disposable fetchClassStudents(ClassStudentsRequest classStudentsRequest, ResultCallback<ClassStudentsResponse> callback);
}
