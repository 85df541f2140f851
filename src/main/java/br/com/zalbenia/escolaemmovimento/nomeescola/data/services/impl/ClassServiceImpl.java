/*
 * Fetches the classes of a user by sending a ClassesByUserRequest through ClassApi. The result
 * reaches the callback via BaseService.subscribe, and the returned Disposable lets the caller
 * cancel just this call.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl;

import android.content.Context;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.callback.ResultCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.classes.ClassesByUserRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.classes.ClassesByUserResponse;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.remote.ClassService;

import io.reactivex.disposables.Disposable;

public class ClassServiceImpl extends BaseService implements ClassService {

    public ClassServiceImpl(Context context) {
        super(context);
    }

    @Override
    public Disposable fetchClassesByUser(ClassesByUserRequest request, ResultCallback<ClassesByUserResponse> callback) {
        // The api is built per call, so it targets the currently stored user's base.
        return subscribe(api(ClassApi.class).fetchClassesByUser(request), callback);
    }
}
