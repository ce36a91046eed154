// Stand-in for the app's server (part of WalkServer): the walk home tab: its list and header tasks, task clicks and
// rewards, the step (flow) reward, the daily sign, the newer sign-in days and their withdrawals, the home withdrawal
// with its order, gold (subsidy, eCPM, device, floating envelope) and the withdrawal records, all from the state
// kept here and the shared user state (gold, money, Alipay binding, phone).
package com.garrilix.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class HomeApi {
    public static final int SIGN_GOLD = 50;
    public static final int SUBSIDY_GOLD = 88;
    public static final int DEVICE_GOLD = 100;
    public static final int FLOAT_GOLD = 20;
    public static final int STEPS_PER_GOLD = 100;
    public static final String CAPTCHA_ID = "walk-captcha";

    /** A task of the home list: 0 to do, 1 reward ready, 2 done; type 0 main, 1 secondary; the steps it needs (0: none). */
    public static final class Task {
        public final String id;
        public final String title;
        public final int gold;
        public final int type;
        public final long steps;
        public int status;

        public Task(String id, String title, int gold, int type, long steps) {
            this.id = id;
            this.title = title;
            this.gold = gold;
            this.type = type;
            this.steps = steps;
        }
    }

    /** A withdrawal: its order, amount and state ("pending" until paid). */
    public static final class Withdrawal {
        public final String orderId;
        public final String withdrawNo;
        public final double money;
        public final String time;
        public String status = "pending";

        Withdrawal(String orderId, String withdrawNo, double money) {
            this.orderId = orderId;
            this.withdrawNo = withdrawNo;
            this.money = money;
            this.time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        }
    }

    public final List<Task> tasks = new ArrayList<>();
    /** The newer sign-in: each day's red packet, in yuan. */
    public final double[] signDayMoney = {0.3, 0.5, 0.8, 1.0, 1.2, 1.5, 2.0};
    public final Set<Integer> signedDays = new HashSet<>();
    public final Set<Integer> doubledDays = new HashSet<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    public final Set<String> devicesWithGold = new HashSet<>();
    public final Set<String> reportedTasks = new HashSet<>();
    public LocalDate signedOn;
    public LocalDate subsidyOn;
    public LocalDate floatTaskOn;
    public LocalDate newerSignedOn;
    public long stepsRewarded;
    public int redEnvelopesLeft = 3;
    public int videoWaitSeconds;
    public boolean captchaPassed;
    public String deviceId = "";
    private int nextOrder = 1;

    private static final Map<WalkServer, HomeApi> BY_SERVER =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    /** The home part of [server]. */
    public static HomeApi of(WalkServer server) {
        return BY_SERVER.get(server);
    }

    private final WalkServer server;

    public HomeApi(WalkServer server) {
        this.server = server;
        BY_SERVER.put(server, this);
        tasks.add(new Task("read", "阅读资讯", 30, 0, 0));
        tasks.add(new Task("walk", "走满1000步", 50, 0, 1000));
        tasks.add(new Task("share", "分享给好友", 20, 1, 0));

        server.on("home_init", p -> server.state.ensureUid());
        server.on("home_step", p -> homeList());
        server.on("home_header_tasks", p -> headerTasks());
        server.on("task_click", p -> {
            // A task is ready once clicked; a step task once the user's steps (rewarded ones and those sent) reach its goal.
            Task task = task(p.get("task_id"));
            if (task.status == 0 && stepsRewarded + parseLong(p.get("steps")) >= task.steps) task.status = 1;
            return null;
        });
        server.on("task_reward", p -> {
            Task task = task(p.get("task_id"));
            if (task.status == 2) throw new WalkServer.ApiException(2001, "奖励已领取");
            if (task.status != 1) throw new WalkServer.ApiException(2002, "任务未完成");
            task.status = 2;
            return gold(task.gold);
        });
        server.on("flow_reward", p -> {
            // The steps walked since the last step reward (the app counts from 0 again after each).
            long steps = parseLong(p.get("num"));
            long gold = steps / STEPS_PER_GOLD;
            if (gold <= 0) throw new WalkServer.ApiException(2003, "步数不足，继续走路吧");
            stepsRewarded += steps;
            Map<String, Object> reply = gold((int) gold);
            reply.put("sign_reward", false);
            return reply;
        });
        server.on("sign_refresh", p -> {
            if (LocalDate.now().equals(signedOn)) throw new WalkServer.ApiException(2004, "今日已签到");
            signedOn = LocalDate.now();
            return gold(SIGN_GOLD);
        });
        server.on("gold_subsidy", p -> {
            if (LocalDate.now().equals(subsidyOn)) throw new WalkServer.ApiException(2005, "今日补贴已领取");
            subsidyOn = LocalDate.now();
            return gold(SUBSIDY_GOLD);
        });
        server.on("user_gold", p -> gold(0));
        server.on("ecpm_reward", p -> {
            if (redEnvelopesLeft <= 0) throw new WalkServer.ApiException(2006, "今日红包已领完");
            redEnvelopesLeft--;
            return gold(Math.max(10, (int) (parseDouble(p.get("ecpm")) / 10)));
        });
        server.on("device_bind", p -> {
            deviceId = p.getOrDefault("did", "");
            return null;
        });
        server.on("device_gold", p -> {
            String did = p.getOrDefault("did", "");
            if (did.isEmpty() || !devicesWithGold.add(did)) throw new WalkServer.ApiException(2007, "该设备已领取");
            return gold(DEVICE_GOLD);
        });
        server.on("flow_task_sign", p -> {
            if (LocalDate.now().equals(floatTaskOn)) throw new WalkServer.ApiException(2008, "今日已领取");
            floatTaskOn = LocalDate.now();
            return gold(FLOAT_GOLD);
        });
        server.on("task_request", p -> {
            reportedTasks.add(p.getOrDefault("type", ""));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("code", 1);
            reply.put("msg", "ok");
            return reply;
        });
        server.on("baiyuan_gold", p -> signDays());
        server.on("home_withdraw_info", p -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("money", yuan(server.state.money));
            return reply;
        });
        server.on("home_withdraw", p -> {
            double money = withdrawable(p.get("money"), p.get("pay_type"));
            Withdrawal w = new Withdrawal("O" + nextOrder, "W" + nextOrder, money);
            nextOrder++;
            server.state.money -= money;
            withdrawals.add(w);
            Map<String, Object> reply = withdrawal(w);
            reply.put("prepay", p.getOrDefault("prepay", ""));
            return reply;
        });
        server.on("withdraw_order_result", p -> {
            for (Withdrawal w : withdrawals) {
                if (w.orderId.equals(p.get("order_id")) && w.withdrawNo.equals(p.get("withdraw_no"))) {
                    w.status = "paid";
                    return withdrawal(w);
                }
            }
            throw new WalkServer.ApiException(2009, "订单不存在");
        });
        server.on("withdraw_records", p -> {
            int page = (int) Math.max(1, parseLong(p.get("page")));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = withdrawals.size() - 1 - (page - 1) * 20; i >= 0 && rows.size() < 20; i--) {
                Withdrawal w = withdrawals.get(i);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("money", yuan(w.money));
                row.put("time", w.time);
                row.put("status", "paid".equals(w.status) ? "已到账" : "审核中");
                rows.add(row);
            }
            return rows;
        });
        server.on("sign_in_day", p -> signDay((int) parseLong(p.get("day"))));
        server.on("sign_withdraw", p -> {
            String id = p.getOrDefault("withdraw_id", "");
            Map<String, Object> reply = new LinkedHashMap<>();
            if ("2".equals(p.get("withdraw_type"))) {
                Withdrawal w = withdrawals.stream().filter(x -> x.orderId.equals(id)).findFirst()
                        .orElseThrow(() -> new WalkServer.ApiException(2010, "请先提交提现"));
                w.status = "paid";
                reply.put("money", yuan(w.money));
                return reply;
            }
            if (id.startsWith("newer-")) signNewerDay((int) parseLong(id.substring(6)));
            if (id.startsWith("balance-")) server.state.money += unsignedDays(true);
            double money = withdrawable(p.get("money"), p.get("pay_type"));
            server.state.money -= money;
            withdrawals.add(new Withdrawal(id, "S" + nextOrder++, money));
            reply.put("money", yuan(money));
            return reply;
        });
        server.on("captcha_request", p -> captcha());
        server.on("captcha_reset", p -> {
            captchaPassed = false;
            return null;
        });
        server.on("newer_sign_info", p -> newerSignIn());
        server.on("sign_load_day", p -> {
            // The sign-in balance it promised: the money of the days not signed yet, paid (and those days signed) when withdrawn.
            Map<String, Object> info = withdrawInfo(unsignedDays(false), "balance", "balance-" + nextOrder, 0);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("tx_daata", info);
            return reply;
        });
        server.on("captcha_verify", p -> {
            captchaPassed = !p.getOrDefault("validate", "").isEmpty() && CAPTCHA_ID.equals(p.get("captcha_id"));
            return captcha();
        });
        server.on("one_key_login", p -> {
            String code = p.getOrDefault("code", "");
            String ticket = p.getOrDefault("ticket", "");
            if (code.isEmpty() || !ticket.startsWith("ac-")) throw new WalkServer.ApiException(2011, "一键登录失败");
            server.state.phone = ticket.substring(3); // the quick-login stand-in's access code: "ac-" + the number
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("token", server.state.login());
            reply.put("uid", server.state.uid);
            return reply;
        });
    }

    private Task task(String id) throws WalkServer.ApiException {
        for (Task task : tasks) if (task.id.equals(id)) return task;
        throw new WalkServer.ApiException(2000, "任务不存在");
    }

    /** Adds [gold] to the user's gold: the reward's gold and the user's totals. */
    private Map<String, Object> gold(int gold) {
        server.state.gold += gold;
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("gold", gold);
        reply.put("user_gold", server.state.gold);
        reply.put("user_money", server.state.money);
        return reply;
    }

    private double withdrawable(String amount, String payType) throws WalkServer.ApiException {
        double money = parseDouble(amount);
        if ("2".equals(payType) && !server.state.alipayBound) throw new WalkServer.ApiException(2012, "请先绑定支付宝");
        if (money <= 0 || money > server.state.money + 1e-9) throw new WalkServer.ApiException(2013, "余额不足");
        return money;
    }

    private Map<String, Object> withdrawal(Withdrawal w) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("order_id", w.orderId);
        reply.put("withdraw_no", w.withdrawNo);
        reply.put("money", yuan(w.money));
        reply.put("status", w.status);
        return reply;
    }

    private Map<String, Object> captcha() {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("isResult", captchaPassed);
        reply.put("result", captchaPassed);
        reply.put("captcha_id", CAPTCHA_ID);
        return reply;
    }

    private Map<String, Object> homeList() {
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("gold", server.state.gold);
        data.put("yundong_red_time", 0);
        data.put("pfhb_icon", LocalDate.now().equals(floatTaskOn) ? "" : server.baseUrl() + "/img/pfhb");
        data.put("cgpfrk_icon", server.baseUrl() + "/img/cgpfrk");
        data.put("baiyuan_guide", server.state.money > 0);
        data.put("sign_tips", !LocalDate.now().equals(signedOn));
        rows.add(row("user_info", "data", data));
        rows.add(row("title", null, null));
        for (Task task : tasks) {
            Map<String, Object> t = row("task", null, null);
            t.put("id", task.id);
            t.put("title", task.title);
            t.put("gold", task.gold);
            t.put("status", task.status);
            t.put("type", task.type);
            t.put("countdown", 0);
            rows.add(t);
        }
        rows.add(row("divider", null, null));
        rows.add(row("baiyuan", "data", signDays()));
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("remain_time", videoWaitSeconds);
        rows.add(row("video", "data", video));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("list", rows);
        if (videoWaitSeconds > 0) reply.put("count_down", videoWaitSeconds);
        return reply;
    }

    private static Map<String, Object> row(String type, String key, Object value) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("row", type);
        if (key != null) row.put(key, value);
        return row;
    }

    private List<Map<String, Object>> headerTasks() {
        List<Map<String, Object>> tasks = new ArrayList<>();
        Map<String, Object> sign = new LinkedHashMap<>();
        Map<String, Object> signData = new LinkedHashMap<>();
        signData.put("today_finish", LocalDate.now().equals(signedOn));
        sign.put("sign_data", signData);
        sign.put("type", "signed");
        tasks.add(sign);
        Map<String, Object> red = new LinkedHashMap<>();
        red.put("type", "lmkhb");
        red.put("times", 0);
        red.put("remain_num", redEnvelopesLeft);
        tasks.add(red);
        return tasks;
    }

    /** The newer sign-in's days: day, its money, signed. */
    private Map<String, Object> signDays() {
        List<Map<String, Object>> days = new ArrayList<>();
        for (int day = 1; day <= signDayMoney.length; day++) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("day", day);
            d.put("money", yuan(signDayMoney[day - 1]));
            d.put("signed", signedDays.contains(day));
            days.add(d);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("list", days);
        return reply;
    }

    /** Signs [day] (in order): its red packet and the withdrawal it opens; signed again, the packet is doubled. */
    private Map<String, Object> signDay(int day) throws WalkServer.ApiException {
        if (day < 1 || day > signDayMoney.length) throw new WalkServer.ApiException(2014, "签到日期不存在");
        double money = signDayMoney[day - 1];
        Map<String, Object> reply = new LinkedHashMap<>();
        Map<String, Object> packet = new LinkedHashMap<>();
        packet.put("money", yuan(money));
        if (!signedDays.contains(day)) {
            if (day > 1 && !signedDays.contains(day - 1)) throw new WalkServer.ApiException(2015, "请按顺序签到");
            signedDays.add(day);
            server.state.money += money;
            reply.put("red_packet", packet);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("money", yuan(money));
            info.put("type", "sign");
            info.put("withdraw_id", "sign-" + day);
            info.put("shengyu_money", yuan(server.state.money - money));
            Map<String, Object> second = new LinkedHashMap<>();
            second.put("tx_daata", info);
            reply.put("second", second);
        } else if (doubledDays.add(day)) {
            server.state.money += money;
            reply.put("double_red", packet);
        } else {
            throw new WalkServer.ApiException(2016, "今日已领取");
        }
        return reply;
    }

    /** The newer 7-day sign-in: its days (today's is the next unsigned one, or the one signed today) and today's withdrawal. */
    private Map<String, Object> newerSignIn() {
        boolean signedToday = LocalDate.now().equals(newerSignedOn);
        int today = signedToday ? signedDays.size() : signedDays.size() + 1;
        List<Map<String, Object>> days = new ArrayList<>();
        double total = 0;
        for (int day = 1; day <= signDayMoney.length; day++) {
            total += signDayMoney[day - 1];
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("day", day);
            d.put("money", yuan(signDayMoney[day - 1]));
            d.put("is_signed", signedDays.contains(day) ? 1 : 0);
            d.put("is_today", day == today);
            d.put("jlsp_num", day == 1 ? 0 : 1);
            d.put("today", today);
            days.add(d);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("title", "签到7天领" + yuan(total) + "元红包");
        reply.put("btn_text", "立即提现");
        reply.put("txgz_url", server.baseUrl() + "/page/sign_rule");
        reply.put("signed_finish", signedDays.size() >= signDayMoney.length);
        reply.put("bind_ali", server.state.alipayBound);
        reply.put("daily_gold", days);
        if (today >= 1 && today <= signDayMoney.length) {
            double money = signDayMoney[today - 1];
            double rest = 0;
            for (int day = today + 1; day <= signDayMoney.length; day++) rest += signDayMoney[day - 1];
            reply.put("tx_daata", withdrawInfo(money, "newer", "newer-" + today, rest));
        }
        return reply;
    }

    private Map<String, Object> withdrawInfo(double money, String type, String id, double rest) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("money", yuan(money));
        info.put("type", type);
        info.put("withdraw_id", id);
        info.put("shengyu_money", yuan(rest));
        info.put("jrqdsy_money", yuan(money));
        info.put("jlsp_num", 0);
        info.put("is_verify_phone", server.state.phone.isEmpty());
        info.put("is_verify_captcha", !captchaPassed);
        info.put("captcha_id", CAPTCHA_ID);
        info.put("verify_mode", "MODE_CAPTCHA");
        return info;
    }

    /** Signs a day of the newer sign-in (once): its money joins the user's. */
    private void signNewerDay(int day) throws WalkServer.ApiException {
        if (day < 1 || day > signDayMoney.length) throw new WalkServer.ApiException(2014, "签到日期不存在");
        if (signedDays.contains(day)) return;
        if (LocalDate.now().equals(newerSignedOn)) throw new WalkServer.ApiException(2016, "今日已签到");
        signedDays.add(day);
        newerSignedOn = LocalDate.now();
        server.state.money += signDayMoney[day - 1];
    }

    /** The money of the newer sign-in's days not signed yet; [sign] signs them. */
    private double unsignedDays(boolean sign) {
        double rest = 0;
        for (int day = 1; day <= signDayMoney.length; day++) {
            if (signedDays.contains(day)) continue;
            rest += signDayMoney[day - 1];
            if (sign) signedDays.add(day);
        }
        return rest;
    }

    private static String yuan(double money) {
        return String.format(Locale.US, "%.2f", money);
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return (long) parseDouble(s);
        }
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
