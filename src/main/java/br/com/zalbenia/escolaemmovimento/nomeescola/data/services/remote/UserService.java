/*
 * Mixes one Retrofit endpoint for external registration parameters with three loaders that report
 * through Volley Response.Listener and an ErrorCallback instead of ResultCallback.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.remote;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.callback.ErrorCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.callback.ResultCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.permission.LoginPermissions;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.MenuItem;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.UserResources;

import io.reactivex.Observable;
import com.android.volley.Response;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import java.util.List;

public interface UserService extends ApiService {

    interface UserApi {
        /**
         * This header is sent with the value 1 on a POST that has no body.
         */
        @Headers("HEADER_USE_CUSTOM_URL:1")
        @POST("/api/usuario/BuscarParametroCadastroExterno")
        Observable<LoginPermissions> getExternalRegistrationParams();
    }

    void getExternalRegistrationParams(ResultCallback<LoginPermissions> callback);

    /**
     * Success goes to the Volley listener and failure to errorCallback, so callers must supply
     * both.
     */
    void loadResources(User user, Response.Listener<UserResources> callback, ErrorCallback errorCallback);

    void loadMenu(User user, Integer perfilId, Response.Listener<List<MenuItem>> callback, ErrorCallback errorCallback);

    void loadUserResources(User user, Response.Listener<UserResources> callback, ErrorCallback errorCallback);
}
