/*
 * Drives PeriodicalGCMRegisterService under Robolectric against a local mock server. One test runs
 * the work once and checks the stored Firebase values and the exact request. One destroys the
 * service mid-work and expects the work to end with nothing sent. The last checks that nothing
 * happens without a stored user. The sleeps give any delayed or repeated send time to show up.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.preferences.AppPreferences;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class PeriodicalGCMRegisterServiceTest {

    /**
     * As a JUnit rule, the server starts before each test and shuts down after it.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPreferences preferences = AppPreferences.getInstance(app);

    /**
     * Each test gets a freshly created service, since JUnit makes a new instance per test.
     */
    private final ServiceController<PeriodicalGCMRegisterService> controller = Robolectric.buildService(PeriodicalGCMRegisterService.class).create();

    private void storeUser() {
        User user = new User();
        user.setId(7);
        // Pointing the stored base API at the mock server makes BaseService.api() send the
        // registration there.
        user.setBaseApi(server.url("/").toString());
        preferences.setUser(user);
    }

    // As JobIntentService does: the service is destroyed once the work returns.
    private void handleEnqueuedWork() {
        controller.get().onHandleWork(new Intent());
        controller.destroy();
    }

    @Test
    public void registersStoredUsersTokenOnce() throws Exception {
        storeUser();
        server.enqueue(new MockResponse().setBody("{}"));
        handleEnqueuedWork();

        // Blocks up to ten seconds for the registration request to arrive.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
        assertEquals(instanceId.getToken(), preferences.getPushToken());
        assertEquals(instanceId.getId(), preferences.getInstanceId());
        assertEquals("/api/comunicacao/token-push/v1", request.getPath());
        // The exact body pins the field names, their order and atualizar true.
        assertEquals("{\"idUsuario\":7,\"tokenPush\":\"" + instanceId.getToken() + "\",\"idInstancia\":\"" + instanceId.getId() + "\",\"atualizar\":true}",
                request.getBody().readUtf8());
        // A second request within 2.5 s would mean the work sent more than once.
        Thread.sleep(2500);
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void destroyEndsWorkAndTimer() throws Exception {
        storeUser();
        // Runs the work on its own thread, so the test can destroy the service while it is still
        // going.
        Thread work = new Thread(() -> controller.get().onHandleWork(new Intent()));
        work.start();
        // A stored push token shows the work is past fetching the Firebase values.
        while (preferences.getPushToken() == null) {
            Thread.sleep(10);
        }
        controller.destroy();
        // The work has to return within five seconds of destroy.
        work.join(5000);
        assertFalse(work.isAlive());
        Thread.sleep(2500);
        // No request may reach the server, even 2.5 s later.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void schedulesNothingWithoutUser() throws Exception {
        handleEnqueuedWork();
        Thread.sleep(500);
        // Without a user, the work stops before storing any token.
        assertNull(preferences.getPushToken());
        assertEquals(0, server.getRequestCount());
    }
}
