/*
 * Login screen option from the server: whether outside sign-up is allowed.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.permission;

import com.google.gson.annotations.SerializedName;

public class LoginPermissions {

    /**
     * A missing field leaves it false.
     */
    @SerializedName("permiteCadastroExterno")
    private boolean externalRegistrationAllowed;

    public boolean isExternalRegistrationAllowed() {
        return externalRegistrationAllowed;
    }
}
