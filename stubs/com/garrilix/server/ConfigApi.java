// Stand-in for the app's server (part of WalkServer): app config, home tab config, user info and logout, answered
// from the config kept here and the shared user state (the ad part, AdApi, answers ad id config and reports).
package com.garrilix.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class ConfigApi {
    /** The app config's switches and values, by their JSON keys (the user part is added per request). */
    public final Map<String, Object> config = new LinkedHashMap<>();
    /** Home tabs in order: id and name. */
    public final List<Map<String, Object>> tabs = new ArrayList<>();

    private static final Map<WalkServer, ConfigApi> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    /** The config part of [server]. */
    public static ConfigApi of(WalkServer server) {
        return BY_SERVER.get(server);
    }

    private final WalkServer server;

    public ConfigApi(WalkServer server) {
        this.server = server;
        BY_SERVER.put(server, this);
        config.put("adSwitch", 0);
        config.put("toolSwitch", 0);
        config.put("adHeGui", 0);
        config.put("xxl_jlsp_cp_switch", true);
        config.put("reward_gold_ad_switch", 1);
        config.put("ad_cqp_switch", 1);
        config.put("ad_qbsp_switch", 1);
        config.put("ad_xxl_switch", 1);
        config.put("dialog_bottom_ad_switch", true);
        config.put("jump_wx_login", false);
        config.put("auto_jump_time", 3);
        config.put("free_use_num", 3);
        config.put("home_per_chapin", 3);
        config.put("sbjgfhpsjm_cqp_rate", 3);
        config.put("yiDunOneClickBusinessId", "walk-yidun");
        addTab(19, "首页");
        addTab(20, "红包雨");
        addTab(21, "答题");
        addTab(22, "赢千元");
        addTab(23, "扫描");
        addTab(24, "计数");
        addTab(25, "我的");

        server.on("app_config", p -> appConfig());
        server.on("home_tab", p -> tabs);
        server.on("user_info", p -> {
            server.state.requireLogin(p);
            return user();
        });
        server.on("logout", p -> {
            server.state.requireLogin(p);
            server.state.logout();
            return null;
        });
    }

    public void addTab(int id, String name) {
        Map<String, Object> tab = new LinkedHashMap<>();
        tab.put("id", id);
        tab.put("name", name);
        tabs.add(tab);
    }

    /** The config as the device's user gets it; the user becomes an old user from the second request on. */
    private Map<String, Object> appConfig() {
        State state = server.state;
        state.ensureUid();
        state.configRequests++;
        Map<String, Object> reply = new LinkedHashMap<>(config);
        String base = server.baseUrl();
        reply.putIfAbsent("kfUrl", base + "/page/kf");
        reply.putIfAbsent("protocol_url", base + "/page/protocol");
        reply.putIfAbsent("conceal_url", base + "/page/privacy");
        AdApi ads = AdApi.of(server);
        if (ads != null) {
            reply.put("ad_switch_list", ads.switchList());
            reply.put("useTestAd", ads.useTestAd);
        }
        reply.put("userData", user());
        return reply;
    }

    private Map<String, Object> user() {
        State state = server.state;
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", state.uid);
        user.put("wxOpenId", state.wxOpenId);
        user.put("old", state.configRequests > 1);
        user.put("gold", String.valueOf(state.gold));
        user.put("money", String.format(java.util.Locale.US, "%.2f", state.money));
        user.put("bind_wx", state.wxBound);
        user.put("bind_ali", state.alipayBound);
        user.put("nickname", state.nickname);
        user.put("avatar", state.avatar);
        user.put("phone", state.phone);
        return user;
    }
}
