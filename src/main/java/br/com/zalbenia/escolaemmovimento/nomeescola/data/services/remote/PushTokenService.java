package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.remote;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.callback.ResultCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.push.PushTokenRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.push.PushTokenResponse;

import io.b.h_2;

public interface PushTokenService extends ApiService{

    /**
     * Callers pass only the update flag and a callback; unlike the Api method, no PushTokenRequest
     * is supplied here.
     */
    io.b.b.b_2 registerPushToken(Boolean update, ResultCallback<PushTokenResponse> callback);

    interface PushTokenApi {
        @f.c.o(a = "/api/comunicacao/token-push/v1")
        h_2<PushTokenResponse> registerPushToken(@f.c.a_2 PushTokenRequest pushTokenRequest);
    }

}
