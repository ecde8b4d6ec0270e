package com.dranotix.deadbeat.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranotix.deadbeat.model.AuthenticationModel;
import com.dranotix.deadbeat.utils.Constants;
import com.dranotix.deadbeat.utils.Preferences;
import com.google.gson.Gson;

/**
 * The signed-in user and session flags, kept in the app's shared preferences. Java, so Kotlin
 * callers can use both the property and the call form of each getter and setter.
 */
public class SessionManager {
    private static final String KEY_USER = "authorized_user";
    private static final String KEY_LOGIN = "is_login";
    private static final String KEY_SOCIAL_LOGIN = "is_social_login";

    private final SharedPreferences preferences;

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences(Preferences.PREFERENCE_FILE_KEY, Context.MODE_PRIVATE);
    }

    /** Null until a user is saved, and again after logout. */
    public AuthenticationModel getAuthorizedUser() {
        String json = preferences.getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, AuthenticationModel.class);
    }

    public void saveAuthorizedUser(AuthenticationModel user) {
        preferences.edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public boolean isLogin() {
        return preferences.getBoolean(KEY_LOGIN, false);
    }

    public void setLogin(boolean login) {
        preferences.edit().putBoolean(KEY_LOGIN, login).apply();
    }

    public void setSocialLogin(boolean socialLogin) {
        preferences.edit().putBoolean(KEY_SOCIAL_LOGIN, socialLogin).apply();
    }

    /** Null until the messaging token is stored. */
    public String getDeviceToken() {
        return preferences.getString(Constants.Companion.getPREF_DEVICE_TOKEN(), null);
    }

    public void setDeviceToken(String deviceToken) {
        preferences.edit().putString(Constants.Companion.getPREF_DEVICE_TOKEN(), deviceToken).apply();
    }

    /** Forgets the user and the flags; the device token stays, as it belongs to the device. */
    public void setLogout() {
        preferences.edit().remove(KEY_USER).remove(KEY_LOGIN).remove(KEY_SOCIAL_LOGIN).apply();
    }
}
