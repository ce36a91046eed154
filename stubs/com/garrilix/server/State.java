// Stand-in for the app's server (part of WalkServer): the user state every part of the server shares.
package com.garrilix.server;

import java.util.Map;
import java.util.UUID;

/** The device's user as the server knows it. Handlers run one at a time (WalkServer locks this object). */
public final class State {
    /** Given on the first config request of a device; kept afterwards. */
    public String uid = "";
    /** Empty until the user logs in (WeChat, Alipay or phone). */
    public String token = "";
    public String nickname = "";
    public String avatar = "";
    public String phone = "";
    public String wxOpenId = "";
    public String wxUnionId = "";
    public boolean wxBound;
    public boolean alipayBound;
    public String alipayAccount = "";
    public int gold;
    public double money;
    /** A paid membership (no ads); nothing here sells one, so it stays false unless a test sets it. */
    public boolean vip;
    /** A user becomes "old" from their second config request on. */
    public int configRequests;
    private int nextUid = 100001;

    /** The uid of this device's user, given on first use. */
    public String ensureUid() {
        if (uid.isEmpty()) uid = String.valueOf(nextUid++);
        return uid;
    }

    /** Logs the device's user in and returns the new token. */
    public String login() {
        ensureUid();
        token = UUID.randomUUID().toString().replace("-", "");
        return token;
    }

    public void logout() {
        token = "";
    }

    public boolean isLoggedIn(Map<String, String> params) {
        String sent = params.get("token");
        return !token.isEmpty() && token.equals(sent);
    }

    /** Refuses a request whose "token" is not the logged-in user's. */
    public void requireLogin(Map<String, String> params) throws WalkServer.ApiException {
        if (!isLoggedIn(params)) throw new WalkServer.ApiException(401, "请先登录");
    }
}
