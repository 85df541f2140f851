/*
 * Fetches a user's students by sending a ClassStudentsRequest through ClassStudentsApi.
 * BaseService.subscribe delivers the answer on an io thread and tracks the request for
 * cancelRequests.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl;

import android.content.Context;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.callback.ResultCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.students.ClassStudentsRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.students.ClassStudentsResponse;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.remote.ClassStudentsService;

import io.reactivex.disposables.Disposable;

public class ClassStudentsServiceImpl extends BaseService implements ClassStudentsService {

    public ClassStudentsServiceImpl(Context context) {
        super(context);
    }

    @Override
    public Disposable fetchClassStudents(ClassStudentsRequest classStudentsRequest, ResultCallback<ClassStudentsResponse> callback) {
        // The returned Disposable cancels only this request; cancelRequests stops every request of
        // this service.
        return subscribe(api(ClassStudentsApi.class).fetchClassStudents(classStudentsRequest), callback);
    }
}
