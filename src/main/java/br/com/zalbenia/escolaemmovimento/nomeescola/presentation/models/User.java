/*
 * Models a user account that Realm persists, Gson maps from server JSON and Parceler passes
 * between screens. name, email, imageURL, token, id and cellPhoneNumber carry explicit JSON key
 * names, and the other fields are filled through the constructors and setters. Several getters
 * normalize their field: baseUrl, email, token and username read as "" when empty, and the two
 * nullable flags read as false when null. The session key is the token itself, and its setter does
 * nothing.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models;

import android.text.TextUtils;

import br.com.zalbenia.escolaemmovimento.nomeescola.utils.StringUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.util.Locale;

import org.parceler.Parcel;

/**
 * User$$Parcelable lists each field explicitly. A new field added here is not carried across a
 * parcel until it is also added to both the write and read methods there.
 */
@Parcel
public class User extends RealmObject implements RequestKey{

    public static final int USER_MIGRATION_ID = -100;

    private String surName;
    private String phoneNumber;

    /*Server data*/
    @SerializedName(value = "nome", alternate = "nomeCompleto")
    @Expose
    private String name;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("urlFoto")
    @Expose
    private String imageURL;

    @SerializedName("token")
    @Expose
    private String token;

    /**
     * Gson fills id from either the "id" or the "idUsuario" key. As a primitive, it stays 0 when
     * neither key is present.
     */
    @SerializedName(value = "id", alternate = "idUsuario")
    @Expose
    private int id;

    @SerializedName("telefoneCelular")
    @Expose
    private String cellPhoneNumber;

    // Used internaly
    private boolean status;
    private String comments;
    private String deviceId;
    private String password;
    private String appName;
    private String appVersion;
    private String username;
    private String operationalSystem;
    private String osVersion;
    private String baseUrl;
    private String appIconUrl;
    private String baseScheme;
    private String baseApi;
    /**
     * May be null. isAnonymousLogin() reports null as false, as getSelected() does for isSelected.
     */
    private Boolean isAnonymousLogin;
    private Boolean isSelected;

    /**
     * No-argument constructor, which Realm requires and which User$$Parcelable.read calls before
     * filling the fields through setters.
     */
    public User() {
        this.status = false;
    }

    /**
     * Builds a user from server data. status starts false and isAnonymousLogin is set to an
     * explicit false, while password, deviceId and the phone fields stay null.
     */
    public User(String name, String email, String imageURL, String username, String token, int id, String baseUrl, String appName, String appIconUrl, String baseScheme, String baseApi) {
        this.status = false;
        this.name = name;
        this.email = email;
        this.imageURL = imageURL;
        this.username = username;
        this.token = token;
        this.id = id;
        this.baseUrl = baseUrl;
        this.appName = appName;
        this.isAnonymousLogin = false;
        this.appIconUrl = appIconUrl;
        this.baseScheme = baseScheme;
        this.baseApi = baseApi;
    }

    /**
     * Login form constructor: the single login string fills both email and username.
     */
    public User(String login, String password, String appName, String deviceId, String operationalSystem, String osVersion, String appVersion) {
        this.status = false;
        this.email = login;
        this.username = login;
        this.password = password;
        this.appName = appName;
        this.deviceId = deviceId;
        this.operationalSystem = operationalSystem;
        this.osVersion = osVersion;
        this.appVersion = appVersion;
    }

    /**
     * Copies field by field, reading raw fields rather than getters. A null token or baseUrl
     * therefore stays null on the copy instead of becoming "".
     */
    public User copy() {
        User user = new User();
        user.setStatus(this.status);
        user.setToken(this.token);
        user.setId(this.id);
        user.setName(this.name);
        user.setSurName(this.surName);
        user.setPhoneNumber(this.phoneNumber);
        user.setCellPhoneNumber(this.cellPhoneNumber);
        user.setEmail(this.email);
        user.setPassword(this.password);
        user.setImageURL(this.imageURL);
        user.setAppName(this.appName);
        user.setAppVersion(this.appVersion);
        user.setDeviceId(this.deviceId);
        user.setOperationalSystem(this.operationalSystem);
        user.setOsVersion(this.osVersion);
        user.setUsername(this.username);
        user.setComments(this.comments);
        user.setBaseUrl(this.baseUrl);
        user.setAppIconUrl(this.appIconUrl);
        user.setBaseScheme(this.baseScheme);
        user.setBaseApi(this.getBaseApi());
        return user;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public void setAppIconUrl(String appIconUrl) {
        this.appIconUrl = appIconUrl;
    }

    public String getSurName() {
        return surName;
    }

    public void setSurName(String surName) {
        this.surName = surName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getBaseApi() {
        return baseApi;
    }

    public void setBaseApi(String baseApi) {
        this.baseApi = baseApi;
    }

    public String getBaseScheme() {
        return baseScheme;
    }

    public void setBaseScheme(String baseScheme) {
        this.baseScheme = baseScheme;
    }

    /**
     * Returns "" whenever StringUtils.isEmpty reports the field empty. getUserInternalKey builds
     * its key from this value.
     */
    public String getBaseUrl() {
        if (StringUtils.isEmpty(baseUrl)) {
            return "";
        }
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getCellPhoneNumber() {
        return cellPhoneNumber;
    }

    public void setCellPhoneNumber(String cellPhoneNumber) {
        this.cellPhoneNumber = cellPhoneNumber;
    }

    public String getComments() {
	    return comments;
    }

    public void setComments(String comments) {
	    this.comments = comments;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getEmail() {
        if (StringUtils.isEmpty(this.email)) {
            return "";
        }

        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @return the user's first name
     * */
    public String getFirstName(){
        // Splits the full name on single spaces and keeps the first piece. "Ana Maria Silva" gives
        // "Ana", while a name with a leading space such as " Ana" gives "". Returns null when
        // TextUtils.isEmpty finds the name null or empty.
        if(!TextUtils.isEmpty(getName()))
            return getName().split(" ")[0];
        else
            return null;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    /**
     * Unboxes the stored flag and turns null into false, so this never returns null.
     */
    public Boolean isAnonymousLogin() {
        if (isAnonymousLogin == null) {
            return false;
        } else {
            return isAnonymousLogin;
        }
    }

    public void setAnonymousLogin(Boolean anonymousLogin) {
        isAnonymousLogin = anonymousLogin;
    }

    /**
     * A user counts as authenticated as soon as a non-empty token is stored. Nothing else is
     * checked.
     */
    public boolean isAuthenticated() {
        return !StringUtils.isEmpty(this.token);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOperationalSystem() {
        return operationalSystem;
    }

    public void setOperationalSystem(String operationalSystem) {
        this.operationalSystem = operationalSystem;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Boolean getSelected() {
        if (isSelected == null) {
            return false;
        } else {
            return isSelected;
        }
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getToken() {
        if (StringUtils.isEmpty(token)) {
            return "";
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Joins id and baseUrl with an underscore: id 42 with an empty base URL gives "42_".
     * Formatting uses the device locale, so the digits of %d follow that locale.
     */
    public String getUserInternalKey() {
        return String.format(Locale.getDefault(), "%d_%s", this.getId(), this.getBaseUrl());
    }

    /**
     * Returns the raw token field, which, unlike getToken, can be null.
     */
    public String getUserSessionKey() {
        return this.token;
    }

    /**
     * Required by RequestKey. Any key passed in is dropped, so getUserSessionKey keeps returning
     * the token.
     */
    @Override
    public void setUserSessionKey(String key) {
        // Ignored: the session key is always the token
    }

    public String getUsername() {
        if (StringUtils.isEmpty(username)) {
            return "";
        }
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }


}
