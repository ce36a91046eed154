package unnamed;

import android.text.TextUtils;

import com.garrilix.common.network.LoginStateListener;

/**
 * The device's user: the uid the server gave, and the login token (empty until the user logs in). Kept in the
 * settings store; a login or logout tells the {@link LoginStateListener}s.
 */
public class UserManager {
    private static final String KEY_UID = "KEY_USER_ID";
    private static final String KEY_TOKEN = "KEY_USER_TOKEN";
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public String getUid() {
        return SpUtils.getString(KEY_UID, "");
    }

    public String getUserId() {
        return getUid();
    }

    public String readUid() {
        return getUid();
    }

    public void setUid(String uid) {
        SpUtils.putString(KEY_UID, uid);
    }

    public String getToken() {
        return SpUtils.getString(KEY_TOKEN, "");
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    /** Stores the login the server gave and tells the listeners. */
    public void login(String uid, String token) {
        if (!TextUtils.isEmpty(uid)) setUid(uid);
        SpUtils.putString(KEY_TOKEN, token);
        LoginStateListener.dispatch(true);
    }

    /** Forgets the login (the uid stays) and tells the listeners. */
    public void logout() {
        SpUtils.remove(KEY_TOKEN);
        LoginStateListener.dispatch(false);
    }
}
