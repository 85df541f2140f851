/*
 * Test callback that implements the RxJava-side ResultCallback, Volley's listener and
 * ErrorCallback. A test can therefore wait on any service call the same way and either get the
 * data back or have the error thrown.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.callback.ErrorCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.callback.ResultCallback;

import com.android.volley.Response;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * One call's outcome, waited for while the main looper runs (Volley answers there).
 */
public class Result<T> implements ResultCallback<T>, Response.Listener<T>, ErrorCallback {

    /**
     * Counts down once, so the first outcome ends the wait; later ones only overwrite the fields.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    private T data;
    private Exception error;

    @Override
    public void onSuccess(T data) {
        this.data = data;
        done.countDown();
    }

    @Override
    public void onResponse(T response) {
        onSuccess(response);
    }

    @Override
    public void onError(Exception exception) {
        error = exception;
        done.countDown();
    }

    public boolean isDone() {
        return done.getCount() == 0;
    }

    /**
     * The data within ten seconds; an error that came instead is thrown.
     */
    public T get() throws Exception {
        // Up to 1000 rounds of 10 ms, about ten seconds. Each round runs pending main-looper
        // tasks, so Volley deliveries happen on this thread.
        for (int i = 0; i < 1000 && !isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            done.await(10, TimeUnit.MILLISECONDS);
        }
        assertTrue("no answer came", isDone());
        if (error != null) {
            throw error;
        }
        return data;
    }
}
