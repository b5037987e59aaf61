/*
 * Caches one User in memory, loaded lazily from a Base64-serialized preference string, and writes
 * it back in full on every save. The logged-in state is a separate boolean preference, so the
 * stored user and the login flag change independently. Edits to the object returned by getUser
 * reach storage only when save is called. Student and teacher logins each keep a remember flag, an
 * account and a password under their own keys.
 */
package com.norveren.app;

import android.text.TextUtils;

import com.norveren.app.center.model.User;
import com.norveren.app.common.util.Base64Utils;
import com.norveren.app.common.util.PrefsUtils;

/**
 * The signed-in user and the remembered login forms, kept in the app's preferences so that
 * they survive a restart.
 */
public class UserSession {
    private static final String KEY_USER = "key_session_user";
    private static final String KEY_LOGGED_IN = "key_session_logged_in";
    private static final String KEY_STU_REMEMBER = "key_stu_remember";
    private static final String KEY_STU_ACCOUNT = "key_stu_account";
    private static final String KEY_STU_PASSWORD = "key_stu_password";
    private static final String KEY_TEA_REMEMBER = "key_tea_remember";
    private static final String KEY_TEA_ACCOUNT = "key_tea_account";
    private static final String KEY_TEA_PASSWORD = "key_tea_password";

    private static UserSession instance;
    private User user;

    /**
     * Synchronized so two threads cannot each create an instance. The cached user lives on the
     * instance, so every caller must go through this one.
     */
    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * Never null: after logout the last user's city stays, so the next login keeps it.
     */
    public User getUser() {
        if (user == null) {
            String saved = PrefsUtils.getString(KEY_USER);
            // An empty string means nothing was saved. Anything the deserializer returns that is
            // not a User, null included, yields a fresh User.
            Object stored = saved.isEmpty() ? null : Base64Utils.deserialize(saved);
            user = stored instanceof User ? (User) stored : new User();
        }
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        save();
        PrefsUtils.putBoolean(KEY_LOGGED_IN, true);
    }

    public void save() {
        // If nothing is cached, getUser loads the user first. This lets in-place edits, such as
        // DialogActivity's popTimeStamp, be persisted by calling save without setUser.
        PrefsUtils.putString(KEY_USER, Base64Utils.serialize(getUser()));
    }

    public boolean isLoggedIn() {
        return PrefsUtils.getBoolean(KEY_LOGGED_IN);
    }

    /**
     * Ends the login; only the city of the last user is kept.
     */
    public void logout() {
        // The old user is read before it is replaced, so its city and cityId can be copied. The
        // fresh User is saved, so a restart also sees the logged-out profile.
        User old = getUser();
        user = new User();
        user.city = old.city;
        user.cityId = old.cityId;
        save();
        PrefsUtils.putBoolean(KEY_LOGGED_IN, false);
    }

    public String getUserId() {
        return getUser().id;
    }

    public int getUserFlag() {
        return getUser().flag;
    }

    public String getDisplayName() {
        User u = getUser();
        // An empty or null name falls back to getUserName.
        return TextUtils.isEmpty(u.name) ? u.getUserName() : u.name;
    }

    public int getAvatarResId() {
        return R.mipmap.ic_launcher;
    }

    public void clearPasswords() {
        // Accounts stay stored so the login forms can still prefill them; only the passwords and
        // both remember flags are dropped.
        PrefsUtils.remove(KEY_STU_PASSWORD);
        PrefsUtils.remove(KEY_TEA_PASSWORD);
        PrefsUtils.putBoolean(KEY_STU_REMEMBER, false);
        PrefsUtils.putBoolean(KEY_TEA_REMEMBER, false);
    }

    public boolean isStudentRemembered() {
        return PrefsUtils.getBoolean(KEY_STU_REMEMBER);
    }

    public void setStudentRemembered(boolean remembered) {
        PrefsUtils.putBoolean(KEY_STU_REMEMBER, remembered);
    }

    public String getStudentAccount() {
        return PrefsUtils.getString(KEY_STU_ACCOUNT);
    }

    public void setStudentAccount(String account) {
        PrefsUtils.putString(KEY_STU_ACCOUNT, account);
    }

    public String getStudentPassword() {
        return PrefsUtils.getString(KEY_STU_PASSWORD);
    }

    public void setStudentPassword(String password) {
        PrefsUtils.putString(KEY_STU_PASSWORD, password);
    }

    public boolean isTeacherRemembered() {
        return PrefsUtils.getBoolean(KEY_TEA_REMEMBER);
    }

    public void setTeacherRemembered(boolean remembered) {
        PrefsUtils.putBoolean(KEY_TEA_REMEMBER, remembered);
    }

    public String getTeacherAccount() {
        return PrefsUtils.getString(KEY_TEA_ACCOUNT);
    }

    public void setTeacherAccount(String account) {
        PrefsUtils.putString(KEY_TEA_ACCOUNT, account);
    }

    public String getTeacherPassword() {
        return PrefsUtils.getString(KEY_TEA_PASSWORD);
    }

    public void setTeacherPassword(String password) {
        PrefsUtils.putString(KEY_TEA_PASSWORD, password);
    }
}
