/*
 * Body registering a push token. Gson writes the fields in declaration order, as the test's
 * expected JSON shows, and leaves out any that are null, so a missing token or instance id is
 * omitted.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.push;

import com.google.gson.annotations.SerializedName;

public class PushTokenRequest {

    @SerializedName("idUsuario")
    private int userId;

    @SerializedName("tokenPush")
    private String pushToken;

    @SerializedName("idInstancia")
    private String instanceId;

    @SerializedName("atualizar")
    private Boolean update;

    public PushTokenRequest(int userId, String pushToken, String instanceId, Boolean update) {
        this.userId = userId;
        this.pushToken = pushToken;
        this.instanceId = instanceId;
        this.update = update;
    }
}
