/*
 * Sets up the app process: builds the service container, then queues one push-registration job at
 * launch.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.common;

import android.app.Application;
import android.content.Intent;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl.PeriodicalGCMRegisterService;

public class DefaultApplication extends Application {

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Built before the job is queued, so getAppComponent already returns it when the job runs.
        appComponent = new AppComponent(this);
        PeriodicalGCMRegisterService.enqueue(this, new Intent(this, PeriodicalGCMRegisterService.class));
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
