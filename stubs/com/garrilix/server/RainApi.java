// Stand-in for the app's server (part of WalkServer): the red-envelope rain (sign-up, red info and tasks, rounds, withdrawals).
package com.garrilix.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the red-envelope-rain server: sign-up, the home's red info and tasks, rain rounds (gold per envelope,
 * the most gold a round gives, the tapped gold submitted), the state after a round and the rain's withdrawals.
 * Money is kept in cents; 100 gold make one cent.
 */
public final class RainApi {
    /** The money the sign-up puts on the rain account, in cents. */
    public static final int SIGN_CENTS = 9500;
    /** The money a rain withdrawal needs, in cents (100 yuan). */
    public static final int TARGET_CENTS = 10000;
    public static final int GOLD_PER_CENT = 100;
    public static final int ONE_GOLDS = 10;
    public static final int MAX_ROUND_GOLD = 200;
    public static final int START_CHANCES = 3;

    private final WalkServer server;
    private boolean signed;
    private int payType;
    /** The money of the rain account, in cents. */
    public int cents;
    /** The length of a rain round in seconds. */
    public int roundSeconds = 10;
    private int gold;
    private int chances = START_CHANCES;
    private int rounds;
    /** Whether the 100 yuan have been withdrawn: the activity is over for this user. */
    public boolean hundredWithdrawn;
    /** The gold of the last submitted round, as the server counted it. */
    public int lastRoundGold = -1;
    /** The rain's withdrawals (yuan), in order. */
    public final List<Double> withdrawn = new ArrayList<>();
    /** Every gold amount submitted, in order. */
    public final List<Integer> submitted = new ArrayList<>();
    /** Task id -> status: "0" to do, "1" done and unclaimed, "2" claimed. */
    private final Map<Integer, String> tasks = new LinkedHashMap<>();
    private int startedTask = -1;

    public RainApi(WalkServer server) {
        this.server = server;
        tasks.put(5, "0");
        tasks.put(6, "0");
        tasks.put(7, "0");
        tasks.put(8, "0");
        server.on("red_enter_info", p -> enterInfo());
        server.on("red_info", p -> redInfo(Integer.parseInt(p.getOrDefault("update_type", "0"))));
        server.on("red_page_config", p -> map("rule_link", server.baseUrl() + "/pages/withdraw_rules",
                "kefu_url", server.baseUrl() + "/pages/kefu"));
        server.on("red_sign", p -> sign(Integer.parseInt(p.getOrDefault("pay_type", "0"))));
        server.on("red_fall_info", p -> fallInfo());
        server.on("red_fall_result", p -> fallResult(Integer.parseInt(p.getOrDefault("gold", "0"))));
        server.on("red_update_info", p -> updateInfo());
        server.on("red_task_start", p -> { startedTask = Integer.parseInt(p.get("id")); return null; });
        server.on("red_task_report", p -> null);
        server.on("red_task_finish", p -> finishTask());
        server.on("red_task_receive", p -> receiveTask(Integer.parseInt(p.get("id"))));
        server.on("red_withdraw_info", p -> withdrawInfo());
        server.on("red_withdraw", this::withdraw);
        server.on("red_bai_money_over", p -> hundredWithdrawn);
    }

    /** The money of the rain account in yuan. */
    public String money() {
        return String.format(java.util.Locale.US, "%.2f", cents / 100.0);
    }

    private Object enterInfo() {
        return map("first_enter", signed ? 1 : 0, "is_wx", server.state.wxBound, "is_zf", server.state.alipayBound,
                "user_name", server.state.nickname, "user_pic", server.state.avatar, "bm_num", signed ? 1 : 0);
    }

    private Object redInfo(int updateType) {
        List<Object> renwu = new ArrayList<>();
        String[] names = {"", "", "", "", "", "每日签到", "幸运任务", "群任务", "看视频"};
        for (Map.Entry<Integer, String> t : tasks.entrySet()) {
            renwu.add(map("id", t.getKey(), "renWuId", t.getKey(), "name", names[t.getKey()], "desc", "完成得1次机会",
                    "status", t.getValue()));
        }
        int chaCents = Math.max(0, TARGET_CENTS - cents);
        boolean tasksLeft = tasks.containsValue("0") || tasks.containsValue("1");
        int over = hundredWithdrawn ? 2 : signed && chances == 0 && !tasksLeft ? 1 : 0;
        return map("updateType", updateType, "renwu", renwu, "nextTime", 86400, "red", money(),
                "cha", String.format(java.util.Locale.US, "%.2f", chaCents / 100.0), "cha_gold", chaCents * GOLD_PER_CENT,
                "wt_gold", gold, "wt_gold_cha", GOLD_PER_CENT - gold, "gz_url", server.baseUrl() + "/pages/red_rules",
                "kefu_url", server.baseUrl() + "/pages/kefu", "is_zf", server.state.alipayBound, "is_wx", server.state.wxBound,
                "user_pic", server.state.avatar, "user_name", server.state.nickname, "shengYuTimes", String.valueOf(chances),
                "is_over", over, "is_cool", 0, "cooling_duration", -1);
    }

    private Object sign(int type) throws WalkServer.ApiException {
        if (type != 1 && type != 2) throw new WalkServer.ApiException(0, "请选择提现方式");
        if (!signed) {
            signed = true;
            payType = type;
            cents += SIGN_CENTS;
        }
        return map("uGold", money());
    }

    private Object fallInfo() throws WalkServer.ApiException {
        if (chances <= 0) throw new WalkServer.ApiException(0, "红包雨次数已用完");
        return map("isType", rounds == 0 ? 1 : 0, "maximumAvailable", MAX_ROUND_GOLD, "oneGolds", ONE_GOLDS,
                "duration", roundSeconds, "txInfo", withdrawInfo());
    }

    /** A round's tapped gold: at most a round's maximum; every 100 gold become a cent. At the target it carries the withdrawal. */
    private Object fallResult(int tapped) throws WalkServer.ApiException {
        if (chances <= 0) throw new WalkServer.ApiException(0, "红包雨次数已用完");
        int got = Math.max(0, Math.min(tapped, MAX_ROUND_GOLD));
        chances--;
        rounds++;
        lastRoundGold = got;
        submitted.add(got);
        gold += got;
        cents = Math.min(TARGET_CENTS, cents + gold / GOLD_PER_CENT);
        gold %= GOLD_PER_CENT;
        return map("gold", got, "u_gold", money(), "txInfo", cents >= TARGET_CENTS ? withdrawInfo() : null);
    }

    private Object updateInfo() {
        int chaCents = Math.max(0, TARGET_CENTS - cents);
        return map("u_gold", money(), "chaYuan", String.format(java.util.Locale.US, "%.2f", chaCents / 100.0),
                "is_type", payType == 1 ? 2 : 1, "gold_yu_shu", gold,
                "goldYuan", String.format(java.util.Locale.US, "%.4f", Math.max(0, lastRoundGold) / 10000.0),
                "result_gold", String.valueOf(Math.max(0, lastRoundGold)), "chaGold", String.valueOf(chaCents * GOLD_PER_CENT));
    }

    private Object finishTask() {
        if (startedTask >= 0 && "0".equals(tasks.get(startedTask))) tasks.put(startedTask, "1");
        return null;
    }

    private Object receiveTask(int id) throws WalkServer.ApiException {
        if (!"1".equals(tasks.get(id))) throw new WalkServer.ApiException(0, "任务未完成");
        tasks.put(id, "2");
        chances++;
        return map("chances", chances);
    }

    private Map<String, Object> withdrawInfo() {
        return map("money", money(), "tid", "red100", "type", "red", "isZf", server.state.alipayBound,
                "isWx", server.state.wxBound, "isVerifyCaptcha", false, "isVerifyPhone", false);
    }

    private Object withdraw(Map<String, String> p) throws WalkServer.ApiException {
        int type = Integer.parseInt(p.getOrDefault("pay_type", "2"));
        if (type == 2 ? !server.state.alipayBound : !server.state.wxBound) {
            throw new WalkServer.ApiException(0, type == 2 ? "请先绑定支付宝" : "请先绑定微信");
        }
        int asked = (int) Math.round(Double.parseDouble(p.getOrDefault("money", "0")) * 100);
        if (asked <= 0 || asked > cents) throw new WalkServer.ApiException(0, "余额不足");
        cents -= asked;
        if (asked >= TARGET_CENTS) hundredWithdrawn = true;
        withdrawn.add(asked / 100.0);
        HomeApi records = HomeApi.of(server);
        if (records != null) {
            HomeApi.Withdrawal row = new HomeApi.Withdrawal("rain" + records.withdrawals.size(), "", asked / 100.0);
            row.status = "paid";
            records.withdrawals.add(row);
        }
        return map("prepay", "0");
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
