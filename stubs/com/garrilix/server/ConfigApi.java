// Stand-in for the app's server (part of WalkServer): app config, home tab config, user info and logout, answered
// from the config kept here and the shared user state (the ad part, AdApi, answers ad id config and reports); and
// the weather stand-in, which derives a day's weather from the location the request gives.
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
        server.on("weather", this::weather);
        server.on("logout", p -> {
            server.state.requireLogin(p);
            server.state.logout();
            // The WeChat authorisation ends with the session: the next WeChat login binds it again.
            server.state.wxBound = false;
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
        reply.putIfAbsent("zncj_jaocheng_url", base + "/page/measure_tutorial");
        AdApi ads = AdApi.of(server);
        if (ads != null) {
            reply.put("ad_switch_list", ads.switchList());
            reply.put("useTestAd", ads.useTestAd);
        }
        reply.put("userData", user());
        return reply;
    }

    /** Weather at "lon_lat" ("longitude,latitude"): warmer near the equator, spread by longitude. */
    private Map<String, Object> weather(Map<String, String> p) throws WalkServer.ApiException {
        String[] lonLat = String.valueOf(p.get("lon_lat")).split(",");
        double lon;
        double lat;
        try {
            lon = Double.parseDouble(lonLat[0].trim());
            lat = Double.parseDouble(lonLat[1].trim());
        } catch (RuntimeException e) {
            throw new WalkServer.ApiException(400, "位置无效");
        }
        int high = (int) Math.round(34 - 0.55 * Math.abs(lat));
        int low = high - 6 - (int) (Math.abs(lon) % 5);
        int humidity = 35 + (int) ((Math.abs(lon) + Math.abs(lat)) * 7 % 55);
        int wind = 1 + (int) (Math.abs(lon * lat) % 5);
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(weatherRow(1, "温度", low, high, "℃"));
        rows.add(weatherRow(2, "湿度", humidity - 5, humidity, "%"));
        rows.add(weatherRow(3, "风力", wind, wind + 1, "级"));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("rs_list", rows);
        String adCode = p.get("ad_code");
        reply.put("city_name", adCode == null || adCode.isEmpty() ? String.format(java.util.Locale.US, "%.2f,%.2f", lon, lat) : "地区 " + adCode);
        return reply;
    }

    private static Map<String, Object> weatherRow(int id, String name, int t1, int t2, String unit) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("name", name);
        row.put("t1", String.valueOf(t1));
        row.put("t2", String.valueOf(t2));
        row.put("dan_wei", unit);
        return row;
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
        user.put("vip", state.vip);
        user.put("bind_ali", state.alipayBound);
        user.put("nickname", state.nickname);
        user.put("avatar", state.avatar);
        user.put("phone", state.phone);
        return user;
    }
}
