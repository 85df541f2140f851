/*
 * Registers this device's push token with the server for the logged-in user, reading every value
 * from AppPreferences at call time.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl;

import android.content.Context;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.callback.ResultCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.preferences.AppPreferences;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.push.PushTokenRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.push.PushTokenResponse;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.remote.PushTokenService;

import io.reactivex.disposables.Disposable;

public class PushTokenServiceImpl extends BaseService implements PushTokenService {

    public PushTokenServiceImpl(Context context) {
        super(context);
    }

    /**
     * Sends the stored user's id with the push token and instance id that the registration stored.
     */
    @Override
    public Disposable registerPushToken(Boolean update, ResultCallback<PushTokenResponse> callback) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        // Needs a stored user. The token and instance id are whatever the registration last
        // stored, so they may be null if it has not run yet. update goes out as "atualizar", which
        // the periodic job sends as true.
        PushTokenRequest request = new PushTokenRequest(preferences.getUser().getId(), preferences.getPushToken(), preferences.getInstanceId(), update);
        return subscribe(api(PushTokenApi.class).registerPushToken(request), callback);
    }
}
