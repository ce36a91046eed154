// Stand-in for the app's server (part of WalkServer): the withdraw page (amounts, extra task, withdrawals, coin reward).
package com.garrilix.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the withdraw page's server: the amounts (rules) with their unlock state and task videos, the extra
 * task, withdrawals from the user's cash balance, and the coin reward (an award that add_gold_double may double).
 */
public final class WithdrawApi {
    static final double[] AMOUNTS = {0.1, 1, 5, 10};
    static final int[] NEED_VIDEOS = {0, 2, 0, 0};
    static final double RANDOM_AMOUNT = 0.5;
    static final int EXTRA_NEED = 3;
    static final double EXTRA_MONEY = 0.5;
    /** The coin reward: COIN_REWARD less one per COIN_GOLD_STEP gold the user holds, at least COIN_MIN. */
    public static final int COIN_REWARD = 188;
    public static final int COIN_GOLD_STEP = 100;
    public static final int COIN_MIN = 10;

    private final WalkServer server;
    private final int[] dayVideo = new int[AMOUNTS.length];
    private boolean randomUnlocked;
    private boolean randomSigned;
    private int extraDone;
    private int coinAwards;
    /** The amounts withdrawn, in order. */
    public final List<Double> withdrawn = new ArrayList<>();

    public WithdrawApi(WalkServer server) {
        this.server = server;
        server.on("withdraw_user_info", p -> userInfo(p.getOrDefault("from", "userInfo")));
        server.on("withdraw_extra_list", p -> List.of(RainApi.map("money", EXTRA_MONEY, "withdraw_id", 100, "type", "extra",
                "finish_num", extraDone, "need_num", EXTRA_NEED)));
        server.on("withdraw_apply", this::apply);
        server.on("withdraw_unlock", p -> {
            if ("random".equals(p.get("from"))) randomUnlocked = true; else randomSigned = true;
            return null;
        });
        server.on("withdraw_task_video", p -> {
            String task = p.getOrDefault("task", "");
            if ("extra".equals(task)) extraDone++;
            else for (int i = 0; i < AMOUNTS.length; i++) if (String.valueOf(i + 1).equals(task)) dayVideo[i]++;
            return null;
        });
        server.on("withdraw_coin", p -> {
            int coin = Math.max(COIN_MIN, COIN_REWARD - server.state.gold / COIN_GOLD_STEP);
            String did = "coin-" + ++coinAwards;
            AdApi.of(server).goldAwards.put(did, coin);
            server.state.gold += coin;
            return RainApi.map("gold", coin, "user_gold", server.state.gold, "user_money", server.state.money, "did", did);
        });
    }

    private Object userInfo(String from) {
        List<Object> rules = new ArrayList<>();
        for (int i = 0; i < AMOUNTS.length; i++) {
            rules.add(RainApi.map("withdraw_id", i + 1, "money", AMOUNTS[i], "type", i == 0 ? "new" : "daily",
                    "need_video", NEED_VIDEOS[i], "day_video", dayVideo[i], "pay_type", 2, "is_verify_captcha", !captchaPassed(),
                    "is_big", AMOUNTS[i] >= 10, "is_verify_phone", 0, "select", false));
        }
        rules.add(RainApi.map("withdraw_id", 99, "money", RANDOM_AMOUNT, "type", "random", "jhjiesuo", !randomUnlocked,
                "qdjiesuo", randomUnlocked && !randomSigned, "need_video", 0, "day_video", 0, "pay_type", 2, "is_verify_phone", 0, "select", false));
        return RainApi.map("money", String.format(java.util.Locale.US, "%.2f", server.state.money), "withdraw_note_rules", rules,
                "bind_zfb", server.state.alipayBound, "bind_wx", server.state.wxBound, "status", withdrawn.isEmpty() ? "1" : "2", "refresh_type", from,
                "uname", server.state.nickname, "txguize_url", server.baseUrl() + "/pages/withdraw_rules",
                "captcha_verify_out", false);
    }

    /** A withdrawal asks for the captcha until the user passed it (the home's captcha check). */
    private boolean captchaPassed() {
        HomeApi home = HomeApi.of(server);
        return home != null && home.captchaPassed;
    }

    private Object apply(Map<String, String> p) throws WalkServer.ApiException {
        int type = Integer.parseInt(p.getOrDefault("pay_type", "2"));
        if (type == 2 ? !server.state.alipayBound : !server.state.wxBound) {
            throw new WalkServer.ApiException(0, type == 2 ? "请先绑定支付宝" : "请先绑定微信");
        }
        double money = Double.parseDouble(p.getOrDefault("money", "0"));
        int id = Integer.parseInt(p.getOrDefault("withdraw_id", "0"));
        if (id >= 1 && id <= AMOUNTS.length && dayVideo[id - 1] < NEED_VIDEOS[id - 1]) {
            throw new WalkServer.ApiException(0, "请先完成提现任务");
        }
        if (id == 100) {
            if (extraDone < EXTRA_NEED) throw new WalkServer.ApiException(0, "请先完成额外任务");
            extraDone = 0;
        } else if (money <= 0 || money > server.state.money + 1e-9) {
            throw new WalkServer.ApiException(0, "余额不足");
        } else {
            server.state.money -= money;
        }
        withdrawn.add(money);
        HomeApi records = HomeApi.of(server);
        if (records != null) {
            HomeApi.Withdrawal row = new HomeApi.Withdrawal("tx" + records.withdrawals.size(), "", money);
            row.status = "paid";
            records.withdrawals.add(row);
        }
        return RainApi.map("prepay", "0");
    }
}
