// Stand-in for the app's server (part of WalkServer): the ad part. It hands out the ad unit ids (ad id config),
// records ad reports and user-action reports, answers an ad report with its ad switch list and test-ad / splash
// switches, serves TA ads by ad id, and doubles a gold award after a reward video. All from its own state.
package com.garrilix.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class AdApi {
    /** Code of a report whose ad unit id is not (or no longer) handed out: the app resets its ads. */
    public static final int CODE_RESET_ADS = 11007;

    private static final Map<WalkServer, AdApi> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    /** The ad part of [server]. */
    public static AdApi of(WalkServer server) {
        return BY_SERVER.get(server);
    }

    /** Raised to hand out new ad unit ids: reports with the old ones are then refused with {@link #CODE_RESET_ADS}. */
    public int configVersion = 1;
    /** Switch name to value: 0 off, 1 on, 2 on for the experiment group, 3 forced on. */
    public final Map<String, Integer> switches = new LinkedHashMap<>();
    public boolean useTestAd;
    public boolean kpRepeatSwitch;
    /** The ad reports received, each with the parameters it was sent with. */
    public final List<Map<String, String>> adReports = new ArrayList<>();
    public final List<Map<String, String>> actionReports = new ArrayList<>();
    /** Gold awards that a reward video may double, by award id (the "did" the app gets with the award). */
    public final Map<String, Integer> goldAwards = new LinkedHashMap<>();
    private final List<String> doubled = new ArrayList<>();

    private final WalkServer server;

    public AdApi(WalkServer server) {
        this.server = server;
        BY_SERVER.put(server, this);
        switches.put("zfbqdmrscksp", 1);
        server.on("ad_id_config", p -> idConfig());
        server.on("ad_report", this::adReport);
        server.on("action_report", this::actionReport);
        server.on("ta_ad", this::taAd);
        server.on("add_gold_double", this::addGoldDouble);
    }

    public String rewardVideoId() {
        return "rv" + configVersion;
    }

    public String fullScreenId() {
        return "fs" + configVersion;
    }

    public String feedId() {
        return "fd" + configVersion;
    }

    public String taAdId() {
        return "ta" + configVersion;
    }

    private Object idConfig() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reward_video_id", rewardVideoId());
        data.put("full_screen_id", fullScreenId());
        data.put("feed_id", feedId());
        data.put("ta_ad_id", taAdId());
        return data;
    }

    private Object adReport(Map<String, String> p) throws WalkServer.ApiException {
        server.state.requireLogin(p);
        String aid = p.get("aid");
        if (aid == null || !(aid.equals(rewardVideoId()) || aid.equals(fullScreenId()) || aid.equals(feedId())
                || aid.equals(taAdId()))) {
            throw new WalkServer.ApiException(CODE_RESET_ADS, "广告配置已更新");
        }
        adReports.add(new LinkedHashMap<>(p));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ad_switch_list", switchList());
        data.put("useTestAd", useTestAd);
        data.put("kpRepeatSwitch", kpRepeatSwitch);
        return data;
    }

    /** The switch list as the app reads it: a JSON object of switch name to value. */
    public String switchList() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Integer> e : switches.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            sb.append('"').append(e.getKey()).append("\":").append(e.getValue());
        }
        return sb.append('}').toString();
    }

    private Object actionReport(Map<String, String> p) throws WalkServer.ApiException {
        server.state.requireLogin(p);
        if (p.get("event_name") == null || p.get("event_name").isEmpty()) {
            throw new WalkServer.ApiException(400, "event_name missing");
        }
        actionReports.add(new LinkedHashMap<>(p));
        return null;
    }

    private Object taAd(Map<String, String> p) throws WalkServer.ApiException {
        String aid = p.get("aid");
        if (aid == null || !aid.equals(taAdId())) {
            throw new WalkServer.ApiException(404, "没有广告");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("adId", aid);
        data.put("title", "推啊广告 " + aid);
        data.put("imageUrl", "");
        data.put("clickUrl", "");
        return data;
    }

    private Object addGoldDouble(Map<String, String> p) throws WalkServer.ApiException {
        String id = p.get("gold_id");
        Integer gold = id == null ? null : goldAwards.get(id);
        if (gold == null) throw new WalkServer.ApiException(404, "奖励不存在");
        if (doubled.contains(id)) throw new WalkServer.ApiException(409, "奖励已翻倍");
        doubled.add(id);
        server.state.gold += gold;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("gold", gold);
        data.put("user_gold", server.state.gold);
        data.put("user_money", server.state.money);
        return data;
    }
}
