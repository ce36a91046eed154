package com.garrilix.common.network;

import android.os.Handler;
import android.os.Looper;

import com.garrilix.common.app.AppViewModelKt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Told when the user logs in or out. Implementers override the one they need; {@link #dispatch(boolean)} calls all
 * of them on every registered listener (onLoginSuccess only on a login) and sets appViewModel's loginStatus.
 */
public interface LoginStateListener {

    default void onLoginStateChanged() {
    }

    default void onLoginSuccess() {
    }

    default void onRefresh() {
    }

    default void reloadData() {
    }

    List<LoginStateListener> LISTENERS = new CopyOnWriteArrayList<>();

    static void register(LoginStateListener listener) {
        if (!LISTENERS.contains(listener)) LISTENERS.add(listener);
    }

    static void unregister(LoginStateListener listener) {
        LISTENERS.remove(listener);
    }

    /** Tells every registered listener, on the main thread, that the login state changed. */
    static void dispatch(boolean loggedIn) {
        Runnable tell = () -> {
            AppViewModelKt.appViewModel().getLoginStatus().setValue(loggedIn);
            for (LoginStateListener l : new ArrayList<>(LISTENERS)) {
                l.onLoginStateChanged();
                if (loggedIn) l.onLoginSuccess();
                l.onRefresh();
                l.reloadData();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) tell.run();
        else new Handler(Looper.getMainLooper()).post(tell);
    }
}
