/*
 * Fetches a Firebase instance token on a repeating background timer and, once a token is held,
 * sends it to the backend through the injected PushTokenService. onHandleWork schedules a
 * TimerTask every 2000 ms and then blocks its work thread until the timer field turns null, so the
 * job stays alive while ticks run on the Timer's own thread. Ticks call registerDevice until a
 * token exists, which stores the token and instance ID in AppPreferences; the next tick cancels
 * the timer and sends the token. onCreate must run first, since it sets context and injects the
 * service.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import br.com.zalbenia.escolaemmovimento.nomeescola.common.DefaultApplication;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.callback.ResultCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.preferences.AppPreferences;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.push.PushTokenResponse;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.remote.PushTokenService;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class PeriodicalGCMRegisterService extends JobIntentService {

    public PushTokenService pushTokenService;
    private Context context;
    private User user;
    /**
     * Volatile because the Timer thread nulls it while the work thread polls it in onHandleWork.
     */
    private volatile Timer timer;

    String pushToken = null;
    private final int periodMillis = 2000;

    public PeriodicalGCMRegisterService() {
        timer = new Timer();
    }

    /**
     * JobIntentService expects one fixed job ID per service class, here 1000.
     */
    public static void enqueue(Context mContext, Intent intent) {
        enqueueWork(mContext, PeriodicalGCMRegisterService.class, 1000, intent);
    }

    /**
     * Reads the user from AppPreferences on the first call and caches it, so later calls return
     * the cached value.
     */
    private User getStoredUser() {
        if (user == null){
            user = AppPreferences.getInstance(this).getUser();
        }
        return user;
    }

    @Override
    protected void onHandleWork(Intent intent) {
        if(timer == null){
            timer = new Timer();
        }

        // Without a stored user no task is scheduled and the job ends at once.
        if (getStoredUser() == null)
            return;

        // With delay 0 and period 2000 ms, the tick at 0 ms fetches the token, so the earliest
        // send happens on the tick at 2000 ms.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                if (pushToken != null) {

                    stopSelf();

                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }

                    // The true argument is passed as the update flag; both callbacks ignore the
                    // outcome.
                    pushTokenService.registerPushToken(true, new ResultCallback<PushTokenResponse>() {
                        @Override
                        public void onSuccess(PushTokenResponse data) {
                        }

                        @Override
                        public void onError(Exception exception) {
                        }
                    });

                } else {
                    /* Tentando registrar o aparelho no GCM */
                    registerDevice();
                }
            }
        }, 0, periodMillis);

        // The work lasts until the token is sent or the service is destroyed; both null the timer.
        try {
            // Checks every 2000 ms and returns once a tick or onDestroy has set the timer to null.
            while (timer != null) {
                Thread.sleep(periodMillis);
            }
        } catch (InterruptedException e) {
            Timber.e(e);
        }
    }

    public void registerDevice() {

        final FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();

        try {
            if ( getStoredUser() != null ){
                // If this yields null, pushToken stays null and the next tick tries again.
                pushToken = instanceId.getToken();

                AppPreferences.getInstance(context).setPushToken(pushToken);
                AppPreferences.getInstance(context).setInstanceId(instanceId.getId());

                Timber.d(pushToken);
            }

        } catch (Exception e){
            Timber.e(e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before injection because registerDevice uses it for AppPreferences.
        context = getApplicationContext();

        ((DefaultApplication) context).getAppComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

}
