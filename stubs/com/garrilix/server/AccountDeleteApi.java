// Stand-in for the app's server (part of WalkServer): deleting the logged-in user's account.
package com.garrilix.server;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AccountDeleteApi {
    /** The uids whose accounts were deleted. */
    public final java.util.List<String> deletedUids = new java.util.ArrayList<>();

    public AccountDeleteApi(WalkServer server) {
        server.on("account_delete", p -> delete(server.state, p));
    }

    /**
     * Deletes the account of the logged-in user: its login, bound accounts, phone, gold and money are gone and the
     * device gets a new uid on its next request. Refused without the user's token.
     */
    private Object delete(State state, Map<String, String> params) throws WalkServer.ApiException {
        state.requireLogin(params);
        String uid = state.uid;
        deletedUids.add(uid);
        state.logout();
        state.uid = "";
        state.nickname = "";
        state.avatar = "";
        state.phone = "";
        state.wxOpenId = "";
        state.wxUnionId = "";
        state.wxBound = false;
        state.alipayBound = false;
        state.alipayAccount = "";
        state.gold = 0;
        state.money = 0;
        state.configRequests = 0;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", uid);
        data.put("deleted", true);
        return data;
    }
}
