/*
 * Declares the Retrofit endpoint that posts a PushTokenRequest, and a wrapper that callers such as
 * the periodic registration service use with a callback.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.remote;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.callback.ResultCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.push.PushTokenRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.push.PushTokenResponse;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PushTokenService extends ApiService{

    /**
     * The update flag is passed by the caller; the returned Disposable allows cancelling the
     * pending call.
     */
    Disposable registerPushToken(Boolean update, ResultCallback<PushTokenResponse> callback);

    interface PushTokenApi {
        @POST("/api/comunicacao/token-push/v1")
        Observable<PushTokenResponse> registerPushToken(@Body PushTokenRequest pushTokenRequest);
    }

}
