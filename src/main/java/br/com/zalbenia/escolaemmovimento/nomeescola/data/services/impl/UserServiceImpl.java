/*
 * Loads the data a user needs after login. The registration parameters go through Retrofit and
 * BaseService.subscribe. Resources and the menu go through a Volley queue made on first use; each
 * answer is parsed by Gson into the requested type and delivered on the main thread. The Volley
 * requests are not in BaseService's list, so isBusy and cancelRequests do not see them.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl;

import android.content.Context;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.callback.ErrorCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.callback.ResultCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.remote.UserService;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.permission.LoginPermissions;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.MenuItem;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.UserResources;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class UserServiceImpl extends BaseService implements UserService {

    /**
     * Null until the first Volley call; get creates it under the object's lock.
     */
    private RequestQueue requestQueue;

    public UserServiceImpl(Context context) {
        super(context);
    }

    @Override
    public void getExternalRegistrationParams(ResultCallback<LoginPermissions> callback) {
        // Uses the stored user's base, or custom_url before a login.
        subscribe(api(UserApi.class).getExternalRegistrationParams(), callback);
    }

    @Override
    public void loadResources(User user, Response.Listener<UserResources> callback, ErrorCallback errorCallback) {
        get(user.getBaseApi() + "/api/recursos", UserResources.class, callback, errorCallback);
    }

    @Override
    public void loadMenu(User user, Integer perfilId, Response.Listener<List<MenuItem>> callback, ErrorCallback errorCallback) {
        // For user 7 and perfilId 3 this is the base followed by /api/usuario/7/menu?perfilId=3; a
        // null perfilId leaves the query out.
        String url = user.getBaseApi() + "/api/usuario/" + user.getId() + "/menu" + (perfilId == null ? "" : "?perfilId=" + perfilId);
        get(url, new TypeToken<List<MenuItem>>() {}.getType(), callback, errorCallback);
    }

    @Override
    public void loadUserResources(User user, Response.Listener<UserResources> callback, ErrorCallback errorCallback) {
        get(user.getBaseApi() + "/api/usuario/" + user.getId() + "/recursos", UserResources.class, callback, errorCallback);
    }

    /**
     * synchronized, so two threads calling at once create only one queue.
     */
    private synchronized <T> void get(String url, Type type, Response.Listener<T> callback, ErrorCallback errorCallback) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        requestQueue.add(new GsonRequest<T>(url, type, callback, errorCallback));
    }

    /**
     * A GET whose JSON answer Gson turns into the given type.
     */
    private static class GsonRequest<T> extends Request<T> {

        private final Type type;
        private final Response.Listener<T> listener;

        GsonRequest(String url, Type type, Response.Listener<T> listener, ErrorCallback errorCallback) {
            // VolleyError is an Exception, so onError serves directly as Volley's error listener.
            super(Method.GET, url, errorCallback::onError);
            this.type = type;
            this.listener = listener;
        }

        @Override
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            try {
                // Decodes as UTF-8 whatever the response's charset; an empty body gives null data,
                // which still counts as success.
                T data = new Gson().fromJson(new String(response.data, StandardCharsets.UTF_8), type);
                return Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
            } catch (RuntimeException e) {
                // Malformed JSON raises a RuntimeException from Gson, which is reported as a
                // ParseError through the error listener.
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(T response) {
            // Runs on Volley's delivery thread, the main thread by default.
            listener.onResponse(response);
        }
    }
}
