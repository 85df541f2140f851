/*
 * Reads and writes the logged-in user and the push registration values in one private
 * SharedPreferences file, with the user kept as a Gson JSON string.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;

import com.google.gson.Gson;

/**
 * The app's stored settings: the logged-in user (as JSON) and the push registration's values.
 */
public class AppPreferences {

    private static final String KEY_USER = "user";
    private static final String KEY_PUSH_TOKEN = "push_token";
    private static final String KEY_INSTANCE_ID = "instance_id";

    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        // Every instance opens the same named file, so values written through one are read through
        // any other.
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /**
     * A light wrapper; Android keeps the one SharedPreferences behind it.
     */
    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(context);
    }

    /**
     * The user stored by the last login, or null.
     */
    public User getUser() {
        // A missing key gives a null string, which Gson turns into null; after setUser(null) the
        // stored text is "null", which also reads back as null.
        return new Gson().fromJson(preferences.getString(KEY_USER, null), User.class);
    }

    public void setUser(User user) {
        // apply() updates memory at once and writes to disk in the background, so a getUser right
        // after sees the new user.
        preferences.edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public String getPushToken() {
        return preferences.getString(KEY_PUSH_TOKEN, null);
    }

    public void setPushToken(String pushToken) {
        preferences.edit().putString(KEY_PUSH_TOKEN, pushToken).apply();
    }

    public String getInstanceId() {
        return preferences.getString(KEY_INSTANCE_ID, null);
    }

    public void setInstanceId(String instanceId) {
        preferences.edit().putString(KEY_INSTANCE_ID, instanceId).apply();
    }
}
