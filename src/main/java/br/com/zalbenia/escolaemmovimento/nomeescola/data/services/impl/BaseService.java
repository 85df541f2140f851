/*
 * Base for the Retrofit-backed services. api() builds an interface against the stored user's API,
 * subscribe() runs the call off the main thread and records it, and isBusy and cancelRequests read
 * that record. Every call goes through one OkHttpClient per service. Its interceptor turns the
 * marker headers into a host swap and per-call timeouts before the request leaves.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl;

import android.content.Context;

import br.com.eem.indeedenglish.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.callback.ResultCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.preferences.AppPreferences;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.remote.ApiService;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * What the remote services share: Retrofit on the user's API, the interceptor for the headers
 * that the Api interfaces set, and the running requests that cancelRequests() stops.
 */
public abstract class BaseService implements ApiService {

    public static final String HEADER_USE_CUSTOM_URL = "HEADER_USE_CUSTOM_URL";
    public static final String HEADER_CONNECT_TIMEOUT = "HEADER_CONNECT_TIMEOUT";
    public static final String HEADER_READ_TIMEOUT = "HEADER_READ_TIMEOUT";
    public static final String HEADER_WRITE_TIMEOUT = "HEADER_WRITE_TIMEOUT";

    protected final Context context;
    /**
     * One client per service instance, shared by every Retrofit built in api(), so the interceptor
     * applies to all its calls.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(this::intercept).build();
    /**
     * Copy-on-write, so isBusy and cancelRequests can walk the list while requests are added from
     * other threads.
     */
    private final List<Disposable> requests = new CopyOnWriteArrayList<>();

    protected BaseService(Context context) {
        this.context = context;
    }

    /**
     * The stored user's API, or the custom_url setting before a login.
     */
    protected <T> T api(Class<T> apiClass) {
        User user = AppPreferences.getInstance(context).getUser();
        // Rebuilt on every call, so a login that stores a new base API takes effect on the next
        // request; a null user and an empty base API both fall back to custom_url.
        String baseUrl = user == null || StringUtils.isEmpty(user.getBaseApi()) ? context.getString(R.string.custom_url) : user.getBaseApi();
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(apiClass);
    }

    /**
     * Runs the call on the io scheduler and hands its one result to the callback.
     */
    protected <T> Disposable subscribe(Observable<T> call, ResultCallback<T> callback) {
        // Drops finished entries first, so the list holds only requests that may still run.
        requests.removeIf(Disposable::isDisposed);
        // singleOrError turns an empty stream into a NoSuchElementException and a second item into
        // an error. With no observeOn, both callbacks run on an io thread, not the main thread.
        // Throwables that are not Exceptions are wrapped in one.
        Disposable request = call.singleOrError().subscribeOn(Schedulers.io()).subscribe(callback::onSuccess,
                error -> callback.onError(error instanceof Exception ? (Exception) error : new Exception(error)));
        requests.add(request);
        return request;
    }

    /**
     * True while one of this service's requests runs; a request counts as done before its
     * callback is called.
     */
    public Boolean isBusy() {
        for (Disposable request : requests) {
            if (!request.isDisposed()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void cancelRequests() {
        for (Disposable request : requests) {
            request.dispose();
        }
        requests.clear();
    }

    /**
     * Applies the headers of the Api interfaces (timeouts in seconds) and removes them before the
     * request is sent.
     */
    private Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder().removeHeader(HEADER_USE_CUSTOM_URL)
                .removeHeader(HEADER_CONNECT_TIMEOUT).removeHeader(HEADER_READ_TIMEOUT).removeHeader(HEADER_WRITE_TIMEOUT);
        // Only the header's presence counts; its value is ignored.
        if (request.header(HEADER_USE_CUSTOM_URL) != null) {
            HttpUrl customUrl = HttpUrl.get(context.getString(R.string.custom_url));
            builder.url(request.url().newBuilder().scheme(customUrl.scheme()).host(customUrl.host()).port(customUrl.port()).build());
        }
        String connectTimeout = request.header(HEADER_CONNECT_TIMEOUT);
        String readTimeout = request.header(HEADER_READ_TIMEOUT);
        String writeTimeout = request.header(HEADER_WRITE_TIMEOUT);
        if (connectTimeout != null) {
            // Values are whole seconds, "30" giving 30 s; a value that is not an integer throws
            // NumberFormatException out of the interceptor.
            chain = chain.withConnectTimeout(Integer.parseInt(connectTimeout), TimeUnit.SECONDS);
        }
        if (readTimeout != null) {
            chain = chain.withReadTimeout(Integer.parseInt(readTimeout), TimeUnit.SECONDS);
        }
        if (writeTimeout != null) {
            chain = chain.withWriteTimeout(Integer.parseInt(writeTimeout), TimeUnit.SECONDS);
        }
        // Sends the rebuilt request, so the marker headers never reach the server.
        return chain.proceed(builder.build());
    }
}
