// Stand-in for the idiom quiz's server side (com.garrilix.answer): questions with their answers, lives and their
// refill, the 7-day sign-in, tasks and claims, levels and progress, the 1000-level challenge, red packs, the wallet
// and withdrawals. All state lives in this object; every reply is computed from it and the request's parameters.
package com.garrilix.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class QuizApi {
    /** Lives a user holds at most, and the seconds one takes to come back. */
    public static final int MAX_LIVES = 5;
    public static final int LIVE_SECONDS = 300;
    /** Questions of one level (gk); a red pack waits at the end of each. */
    public static final int LEVEL_SIZE = 3;
    /** Levels of the challenge and its length in seconds. */
    public static final int CHALLENGE_LEVELS = 1000;
    public static final int CHALLENGE_SECONDS = 3 * 24 * 3600;
    public static final int MAX_SIGN_UPS = 3;
    /** Seconds that a won round's prize waits to be withdrawn; the round's first seconds that speed up lives; the
     *  seconds after a sign-in during the round that answer without lives. */
    public static final int PRIZE_SECONDS = 24 * 3600;
    public static final int SPEED_UP_SECONDS = 300;
    public static final int PART_SECONDS = 600;
    public static final String CAPTCHA_ID = "quiz-captcha";

    /** Each question: two idioms crossing in one cell, and the cells the user must fill. */
    static final String[][] QUESTIONS = {
            // across, down, index of the shared char in across, index in down, blank cells (a:i / d:i), extra keys
            {"一心一意", "心想事成", "1", "0", "a3,d1,d3", "天花"},
            {"马到成功", "功成名就", "3", "0", "a1,d2,d3", "海山"},
            {"画龙点睛", "龙飞凤舞", "1", "0", "a2,d2,d3", "云水"},
    };

    private static final Map<WalkServer, QuizApi> BY_SERVER = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    /** The quiz part of a running server (for tests that set up the quiz's state). */
    public static QuizApi of(WalkServer server) {
        return BY_SERVER.get(server);
    }

    private final WalkServer server;
    /** The user's balance and bound accounts are the shared user state's. */
    private final State user;

    // --- state
    public int lives = MAX_LIVES;
    /** Server time (ms) when the next life is due, or 0 when full. */
    long nextLiveAt;
    public int bmCgStatus = 1;
    public int bmCount;
    public long challengeEndAt;
    public int cgNum;
    public int questionIndex;
    public int totalAnswered;
    int answeredToday;
    public int fastNum = 2;
    public int lotteryLeft = 3;
    long lotteryReadyAt;
    public int adSkipLeft = 3;
    long adSkipReadyAt;
    final Set<Integer> redPackLevels = new HashSet<>();
    public final Set<Integer> signedDays = new HashSet<>();
    final long firstDay = System.currentTimeMillis();
    final Map<String, Integer> taskStatus = new LinkedHashMap<>();
    final Set<Object> withdrawnRules = new HashSet<>();
    final Set<Object> withdrawnTiers = new HashSet<>();
    public final Map<Object, Boolean> preOrdered = new LinkedHashMap<>();
    public final List<String[]> withdrawals = new ArrayList<>();
    String phoneCode;
    int captchaFails;
    boolean captchaPassed;
    int lastRoundResult;
    long roundStartAt, resultAt, signedAt;
    /** Reward videos watched to their end when each withdrawal was ordered (its step 1). */
    final Map<Object, Integer> videosAtOrder = new LinkedHashMap<>();
    final Set<String> tipDates = new HashSet<>();

    public QuizApi(WalkServer server) {
        this.server = server;
        this.user = server.state;
        BY_SERVER.put(server, this);
        // home and challenge
        server.on("quiz_home", p -> home());
        server.on("quiz_win_home", p -> winHome());
        server.on("quiz_rolling", p -> rolling());
        server.on("quiz_sign_up", p -> signUp());
        server.on("quiz_result", p -> lastResult());
        server.on("quiz_final_fail", p -> { lastRoundResult = 0; bmCgStatus = 1; return true; });
        server.on("quiz_take_lives", p -> takeLives());
        server.on("quiz_rank", p -> rank());
        // sign-in and tasks
        server.on("quiz_sign_info", p -> signInfo());
        server.on("quiz_sign_in", p -> signIn(p.get("type"), p.get("day")));
        server.on("quiz_task_list", p -> taskList(p.get("type")));
        server.on("quiz_task_redeem", p -> redeem(p.get("id")));
        server.on("quiz_daily_task", p -> dailyTask());
        // answer page
        server.on("quiz_question", p -> question());
        server.on("quiz_submit", p -> submit(p.get("id"), p.get("question_num"), p.get("type")));
        server.on("quiz_red_pack", p -> redPack(p.get("index")));
        server.on("quiz_back", p -> back());
        server.on("quiz_withdraw_tip", p -> { tipDates.add(p.get("date")); return null; });
        server.on("quiz_lives", p -> livesInfo());
        server.on("quiz_add_live", p -> { refill(); addLives(1); return live(); });
        server.on("quiz_fast_pass", p -> fastPass());
        server.on("quiz_lottery", p -> lottery());
        // wallet, withdrawals and verification
        server.on("quiz_wallet", p -> wallet());
        server.on("quiz_wallet_withdraw", p -> walletWithdraw(p.get("step"), p.get("withdraw_id"), p.get("pay_channel")));
        server.on("quiz_win_withdraw_info", p -> winWithdrawInfo());
        server.on("quiz_win_withdraw", p -> winWithdraw(p.get("step"), p.get("withdraw_id"), p.get("type")));
        server.on("quiz_withdraw", p -> lastRoundWithdraw(p.get("type")));
        server.on("quiz_phone_code", p -> phoneCode(p.get("phone")));
        server.on("quiz_bind_phone", p -> bindPhone(p.get("phone"), p.get("code")));
        server.on("quiz_phone_verify", p -> phoneVerify(p.get("token"), p.get("access_token")));
        server.on("quiz_captcha_verify", p -> captchaVerify(p.get("validate"), p.get("captcha_id")));
        server.on("quiz_captcha_fail", p -> captchaFail());
        server.on("quiz_alipay_auth", p -> map("auth_str", "quiz_auth_" + Long.toString(System.nanoTime(), 36)));
    }

    // ---------------------------------------------------------------- lives
    long now() {
        return System.currentTimeMillis();
    }

    void refill() {
        while (lives < MAX_LIVES && nextLiveAt > 0 && now() >= nextLiveAt) {
            lives++;
            nextLiveAt = lives < MAX_LIVES ? nextLiveAt + LIVE_SECONDS * 1000L : 0;
        }
        if (lives >= MAX_LIVES) nextLiveAt = 0;
    }

    void addLives(int n) {
        lives += n;
        if (lives >= MAX_LIVES) nextLiveAt = 0;
    }

    void useLife() {
        refill();
        if (lives >= MAX_LIVES) nextLiveAt = now() + LIVE_SECONDS * 1000L;
        lives--;
    }

    int nextLiveSeconds() {
        refill();
        return nextLiveAt == 0 ? -1 : (int) Math.max(1, (nextLiveAt - now() + 999) / 1000);
    }

    Map<String, Object> live() {
        return map("lives", lives, "next_live_time", nextLiveSeconds());
    }

    Object livesInfo() {
        return map("live", live());
    }

    Object takeLives() throws WalkServer.ApiException {
        refill();
        if (lives > 0) throw new WalkServer.ApiException(0, "能量未用完");
        addLives(1);
        return map("lives", lives);
    }

    // ---------------------------------------------------------------- challenge
    int remainingSeconds() {
        if (bmCgStatus != 2) return 0;
        long left = (challengeEndAt - now()) / 1000;
        if (left <= 0) endRound();
        return (int) Math.max(0, left);
    }

    void endRound() {
        lastRoundResult = cgNum >= tierNeed(0) ? 5 : 2;
        resultAt = now();
        bmCgStatus = lastRoundResult == 5 ? 3 : 1;
    }

    public Object signUp() throws WalkServer.ApiException {
        remainingSeconds();
        if (bmCgStatus == 2) return "1";
        if (bmCount >= MAX_SIGN_UPS) throw new WalkServer.ApiException(0, "报名次数已用完");
        bmCount++;
        bmCgStatus = 2;
        cgNum = 0;
        lastRoundResult = 0;
        withdrawnTiers.clear();
        roundStartAt = now();
        challengeEndAt = roundStartAt + CHALLENGE_SECONDS * 1000L;
        return "1";
    }

    Object lastResult() {
        remainingSeconds();
        return map("bm_cg_status", lastRoundResult, "bm_surplus_count", MAX_SIGN_UPS - bmCount, "cg_num", cgNum,
                "money", money(tierMoney(0)));
    }

    Map<String, Object> cgingInfo() {
        return map("remainingTime", remainingSeconds(), "sjjsb_time", speedUpSeconds(), "cgNum", cgNum);
    }

    /** Seconds left of the round's opening speed-up of lives. */
    int speedUpSeconds() {
        return statusNow() == 2 ? secondsLeft(roundStartAt + SPEED_UP_SECONDS * 1000L) : 0;
    }

    /** Seconds left of answering without lives after a sign-in made during the round. */
    int partSeconds() {
        return statusNow() == 2 && signedAt >= roundStartAt ? secondsLeft(signedAt + PART_SECONDS * 1000L) : 0;
    }

    /** Seconds left of a won prize's wait for its withdrawal. */
    int prizeSeconds() {
        return lastRoundResult == 5 ? secondsLeft(resultAt + PRIZE_SECONDS * 1000L) : 0;
    }

    int secondsLeft(long at) {
        return (int) Math.max(0, (at - now()) / 1000);
    }

    Map<String, Object> drawRule() {
        int next = nextTier();
        return map("money", next < 0 ? "0" : money(tierMoney(next)), "num", next < 0 ? 0 : tierNeed(next) - cgNum,
                "routine_money", money(Math.max(0, 0.3 - user.money)));
    }

    Object home() {
        Map<String, Object> r = map("bmCgStatus", statusNow(), "bm_count", bmCount, "live", live(),
                "ctivity_rules_link", server.baseUrl() + "/quiz_rules", "bind_phone", !user.phone.isEmpty(),
                "cgingInfo", cgingInfo(), "withdrawalLimit", money(tierMoney(0)), "cgadopt", prizeSeconds(), "drawRule", drawRule());
        return r;
    }

    int statusNow() {
        remainingSeconds();
        return bmCgStatus;
    }

    Object winHome() {
        return map("bmCgStatus", statusNow(), "bm_count", bmCount, "live", live(), "cgingInfo", cgingInfo(),
                "drawRule", drawRule(), "ctivity_rules_link", server.baseUrl() + "/quiz_rules",
                "bind_phone", !user.phone.isEmpty(), "bind_ali", user.alipayBound, "bind_wx", user.wxBound);
    }

    Object rolling() {
        List<Object> list = new ArrayList<>();
        for (String[] w : withdrawals) list.add(map("nickname", w[0], "content", "成功提现" + w[1] + "元"));
        return map("broadcastList", list);
    }

    Object rank() {
        List<Object> list = new ArrayList<>();
        // the user among the players who withdrew, by levels passed
        list.add(map("nickname", "我", "guan", cgNum + "关", "gold", money(user.money)));
        for (String[] w : withdrawals) list.add(map("nickname", w[0], "guan", w[2] + "关", "gold", w[1]));
        return map("list", list);
    }

    // ---------------------------------------------------------------- withdrawal tiers of the challenge
    static final double[] TIER_MONEY = {0.3, 1, 5, 20, 100, 1000};
    static final int[] TIER_NEED = {3, 20, 50, 200, 500, 1000};
    static final int[] TIER_PLACE = {3, 3, 3, 2, 2, 1};
    static final int[] TIER_VIDEOS = {0, 1, 1, 1, 1, 1};

    static double tierMoney(int i) {
        return TIER_MONEY[i];
    }

    static int tierNeed(int i) {
        return TIER_NEED[i];
    }

    int nextTier() {
        for (int i = 0; i < TIER_NEED.length; i++) if (cgNum < TIER_NEED[i]) return i;
        return -1;
    }

    Object winWithdrawInfo() {
        List<Object> list = new ArrayList<>();
        int next = nextTier();
        for (int i = 0; i < TIER_MONEY.length; i++) {
            Object id = "tier" + i;
            int status = withdrawnTiers.contains(id) ? 1 : cgNum >= TIER_NEED[i] && bmCgStatus != 1 ? 2 : 0;
            list.add(map("place", TIER_PLACE[i], "tx_status", status, "max_money", money(TIER_MONEY[i]),
                    "is_next_tx", i == next ? 1 : 0, "surplus_title", "再闯<font color='#F54322'>" + Math.max(0, TIER_NEED[i] - cgNum) + "</font>关",
                    "jlsp_num", TIER_VIDEOS[i], "is_verify_phone", phoneToVerify(), "is_verify_captcha", withdrawals.isEmpty(),
                    "captcha_id", CAPTCHA_ID, "verify_mode", "", "withdraw_id", id, "txfs", 1, "money", money(TIER_MONEY[i])));
        }
        List<Object> lb = new ArrayList<>();
        for (String[] w : withdrawals) lb.add(map("nickname", w[0], "content", "成功提现" + w[1] + "元"));
        return map("list", list, "lb_list", lb);
    }

    Object winWithdraw(String step, String id, String type) throws WalkServer.ApiException {
        int i = -1;
        for (int k = 0; k < TIER_MONEY.length; k++) if (("tier" + k).equals(id)) i = k;
        if (i < 0) throw new WalkServer.ApiException(0, "提现档位不存在");
        if (withdrawnTiers.contains(id)) throw new WalkServer.ApiException(0, "该档位已提现");
        if (cgNum < TIER_NEED[i]) throw new WalkServer.ApiException(0, "闯关数不足");
        checkChannel(type);
        return withdrawStep(step, id, TIER_MONEY[i], TIER_VIDEOS[i], withdrawnTiers, false);
    }

    void checkChannel(String type) throws WalkServer.ApiException {
        if ("1".equals(type)) {
            if (!user.wxBound) throw new WalkServer.ApiException(2, "请先绑定微信");
        } else if ("2".equals(type)) {
            if (!user.alipayBound) throw new WalkServer.ApiException(2, "请先绑定支付宝");
        } else {
            throw new WalkServer.ApiException(0, "请选择提现方式");
        }
    }

    /** 1 while the user's phone is not verified. */
    int phoneToVerify() {
        return user.phone.isEmpty() ? 1 : 0;
    }

    /** Reward videos the user has watched to their end (the ad reports of their reward). */
    int rewardVideos() {
        int n = 0;
        for (Map<String, String> r : AdApi.of(server).adReports) {
            if ("激励视频".equals(r.get("small_type")) && "3".equals(r.get("event_type"))) n++;
        }
        return n;
    }

    /** Step 1 orders (a verified phone first), step 2 pays once [videos] reward videos were watched since (or, on a
     *  first withdrawal without videos, once the captcha was passed). */
    Object withdrawStep(String step, Object id, double amount, int videos, Set<Object> done, boolean fromBalance)
            throws WalkServer.ApiException {
        if (phoneToVerify() == 1) throw new WalkServer.ApiException(0, "请先验证手机号");
        if ("1".equals(step)) {
            preOrdered.put(id, true);
            videosAtOrder.put(id, rewardVideos());
            return map("money", money(amount), "withdraw_tips", "", "withdraw_tips_title", "");
        }
        if (!"2".equals(step) || !preOrdered.containsKey(id)) throw new WalkServer.ApiException(0, "请先下单");
        if (rewardVideos() - videosAtOrder.get(id) < videos) throw new WalkServer.ApiException(0, "请先观看激励视频");
        // a first withdrawal without videos passes the captcha first
        if (withdrawals.isEmpty() && videos == 0 && !captchaPassed) throw new WalkServer.ApiException(0, "请先完成安全验证");
        preOrdered.remove(id);
        if (fromBalance) {
            if (user.money + 1e-9 < amount) throw new WalkServer.ApiException(0, "账户余额不足");
            user.money -= amount;
        }
        done.add(id);
        withdrawals.add(new String[]{"我", money(amount), String.valueOf(cgNum)});
        return map("money", money(amount), "withdraw_tips", "预计24小时内到账", "withdraw_tips_title", "提现申请成功");
    }

    /** Withdrawal of the last round's prize from the result dialog (type wx / ali). */
    Object lastRoundWithdraw(String type) throws WalkServer.ApiException {
        if (lastRoundResult != 5) throw new WalkServer.ApiException(0, "暂无可提现奖励");
        if (user.phone.isEmpty()) throw new WalkServer.ApiException(0, "请先绑定手机号");
        checkChannel(type);
        lastRoundResult = 0;
        bmCgStatus = 4;
        withdrawals.add(new String[]{"我", money(tierMoney(0)), String.valueOf(cgNum)});
        return true;
    }

    // ---------------------------------------------------------------- wallet
    static final int[] RULE_LEVEL = {3, 10, 30};
    static final double[] RULE_MONEY = {0.3, 1, 5};
    static final int[] RULE_VIDEOS = {0, 1, 1};

    Object wallet() {
        List<Object> rules = new ArrayList<>();
        for (int i = 0; i < RULE_LEVEL.length; i++) {
            Object id = "rule" + i;
            int status = withdrawnRules.contains(id) ? 3 : totalAnswered >= RULE_LEVEL[i] ? 2 : 1;
            rules.add(map("money", RULE_MONEY[i], "is_verify_phone", phoneToVerify(), "is_verify_captcha", withdrawals.isEmpty(),
                    "jlsp_num", RULE_VIDEOS[i], "withdraw_id", id, "captcha_id", CAPTCHA_ID, "verify_mode", "", "withdraw_status", status,
                    "level", RULE_LEVEL[i], "user_level", totalAnswered, "title", "闯过" + RULE_LEVEL[i] + "关"));
        }
        return map("money", money(user.money), "bind_wx", user.wxBound, "bind_zfb", user.alipayBound, "bmCgStatus", statusNow(),
                "lives", lives, "ctivity_rules_link", server.baseUrl() + "/quiz_rules",
                "level_withdraw", map("title", "闯关提现", "desc", "闯过对应关数即可提现", "rule_list", rules));
    }

    Object walletWithdraw(String step, String id, String channel) throws WalkServer.ApiException {
        int i = -1;
        for (int k = 0; k < RULE_LEVEL.length; k++) if (("rule" + k).equals(id)) i = k;
        if (i < 0) throw new WalkServer.ApiException(0, "提现规则不存在");
        if (withdrawnRules.contains(id)) throw new WalkServer.ApiException(0, "已提现");
        if (totalAnswered < RULE_LEVEL[i]) throw new WalkServer.ApiException(0, "闯关数不足");
        checkChannel(channel);
        return withdrawStep(step, id, RULE_MONEY[i], RULE_VIDEOS[i], withdrawnRules, true);
    }

    Object phoneCode(String phone) throws WalkServer.ApiException {
        if (phone == null || !phone.matches("1\\d{10}")) throw new WalkServer.ApiException(0, "手机号格式不正确");
        phoneCode = String.valueOf(100000 + Math.abs(phone.hashCode() + now()) % 900000);
        return null;
    }

    /** The code last sent (the stand-in's SMS). */
    public String lastPhoneCode() {
        return phoneCode;
    }

    Object bindPhone(String phone, String code) throws WalkServer.ApiException {
        if (phoneCode == null || !phoneCode.equals(code)) throw new WalkServer.ApiException(0, "验证码错误");
        user.phone = phone;
        phoneCode = null;
        return true;
    }

    /** One-click phone check: verified for a token and the quick-login stand-in's access code ("ac-" + the number), whose number becomes the user's phone. */
    Object phoneVerify(String token, String accessToken) {
        boolean ok = !empty(token) && accessToken != null && accessToken.startsWith("ac-");
        if (ok && user.phone.isEmpty()) user.phone = accessToken.substring(3);
        return ok;
    }

    Object captchaVerify(String validate, String captchaId) throws WalkServer.ApiException {
        if (empty(validate)) return captchaFail();
        captchaFails = 0;
        captchaPassed = true;
        return map("result", true);
    }

    Object captchaFail() throws WalkServer.ApiException {
        captchaFails++;
        if (captchaFails >= 3) throw new WalkServer.ApiException(3, "验证失败次数过多，请明天再试");
        return map("captcha_verify_out", false, "captcha_verify_out_text", "验证失败，请重试");
    }

    // ---------------------------------------------------------------- sign-in
    public int today() {
        return (int) ((now() - firstDay) / (24 * 3600 * 1000L)) % 7 + 1;
    }

    static int dayEnergy(int day) {
        return day % 7 == 0 ? 3 : 1;
    }

    Object signInfo() {
        int today = today();
        List<Object> days = new ArrayList<>();
        for (int d = 1; d <= 7; d++) {
            boolean signed = signedDays.contains(d);
            days.add(map("is_today", d == today, "day", d, "money_title", "能量+" + dayEnergy(d),
                    "is_signed", signed ? 1 : 0, "select", d == today, "status", signed ? "已领取" : "未领取",
                    "today", today));
        }
        return map("signed_finish", signedDays.size() >= 7, "daily_gold", days);
    }

    /** type 1 signs today, type 2 makes up an earlier day. */
    Object signIn(String type, String day) throws WalkServer.ApiException {
        int today = today();
        int d = "2".equals(type) ? parse(day, 0) : today;
        if (d < 1 || d > today) throw new WalkServer.ApiException(0, "不可签到");
        if (!signedDays.add(d)) throw new WalkServer.ApiException(0, "已签到");
        refill();
        addLives(dayEnergy(d));
        if (d == today) taskStatus.putIfAbsent("sign", 1);
        signedAt = now();
        return map("gold", dayEnergy(d));
    }

    // ---------------------------------------------------------------- tasks
    Object task(String id, int type, String title, int need, int progress, double red) {
        Integer s = taskStatus.get(id);
        int status = s != null ? s : progress >= need ? 1 : 0;
        return map("id", id, "type", type, "status", status, "title", title,
                "desc", Math.min(progress, need) + "/" + need, "red", money(red));
    }

    Object taskList(String tab) {
        List<Object> list = new ArrayList<>();
        if ("1".equals(tab)) {
            list.add(task("sign", 1, "每日签到", 1, signedDays.contains(today()) ? 1 : 0, 0.05));
        } else {
            list.add(task("answer3", 2, "答对3题", 3, answeredToday, 0.05));
            list.add(task("answer10", 4, "答对10题", 10, answeredToday, 0.1));
            list.add(task("withdraw", 8, "答题赢提现", 1, 0, 0));
        }
        return map("taskList", list);
    }

    Object redeem(String id) throws WalkServer.ApiException {
        double red;
        int need, progress;
        switch (String.valueOf(id)) {
            case "sign": red = 0.05; need = 1; progress = signedDays.contains(today()) ? 1 : 0; break;
            case "answer3": red = 0.05; need = 3; progress = answeredToday; break;
            case "answer10": red = 0.1; need = 10; progress = answeredToday; break;
            default: throw new WalkServer.ApiException(0, "任务不存在");
        }
        Integer s = taskStatus.get(id);
        if (s != null && s == 2) throw new WalkServer.ApiException(0, "已领取");
        if (progress < need) throw new WalkServer.ApiException(0, "任务未完成");
        taskStatus.put(id, 2);
        user.money += red;
        return map("red", money(red));
    }

    Object dailyTask() {
        Integer s = taskStatus.get("answer10");
        return map("cgrwtx", map("finish_num", Math.min(answeredToday, 10), "need_num", 10, "is_tx", s != null && s == 2));
    }

    // ---------------------------------------------------------------- questions
    Object question() {
        String[] q = QUESTIONS[questionIndex % QUESTIONS.length];
        String across = q[0], down = q[1];
        int ai = parse(q[2], 0), di = parse(q[3], 0);
        Set<String> blanks = new HashSet<>(java.util.Arrays.asList(q[4].split(",")));
        // across on row 1 from column 0; down in the column of the shared char, from the row that puts it on row 1
        List<Object> aGrids = new ArrayList<>(), dGrids = new ArrayList<>();
        StringBuilder keys = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            boolean blank = blanks.contains("a" + i) || (i == ai && blanks.contains("d" + di));
            aGrids.add(cell(9 + i, across.charAt(i), blank));
            if (blank) keys.append(across.charAt(i));
        }
        for (int i = 0; i < 4; i++) {
            int id = (1 - di + i) * 9 + ai;
            boolean blank = blanks.contains("d" + i) || (i == di && blanks.contains("a" + ai));
            dGrids.add(cell(id, down.charAt(i), blank));
            if (blank && i != di) keys.append(down.charAt(i));
        }
        keys.append(q[5]);
        // a fixed shuffle of the keys, driven by the question number
        List<Character> chars = new ArrayList<>();
        for (char c : keys.toString().toCharArray()) chars.add(c);
        java.util.Collections.shuffle(chars, new java.util.Random(questionIndex + 7));
        StringBuilder answer = new StringBuilder();
        for (char c : chars) answer.append(c);
        int qn = questionIndex + 1;
        int levelStart = questionIndex % LEVEL_SIZE;
        List<Object> gk = new ArrayList<>();
        int level = questionIndex / LEVEL_SIZE + 1;
        for (int l = Math.max(1, level - 1); l <= level + 2; l++) {
            gk.add(map("withdraMsg", l == level + 1 ? "第" + l + "关可领红包" : "", "gkStatus", l < level ? 1 : l == level ? 2 : 0,
                    "gkNum", l, "currentGk", level));
        }
        int tierNext = nextTier();
        refill();
        return map(
                "questions", map("id", "q" + qn, "question_num", qn, "answer_str", answer.toString(),
                        "idiom", java.util.Arrays.asList(map("grids", aGrids), map("grids", dGrids))),
                "live", live(),
                "cgInfo", map("adReward", map("gqNum", 1, "cgLookSkipDayNum", adSkipLeft, "cgLookSkipCd", cd(adSkipReadyAt)),
                        "distanceGk", CHALLENGE_LEVELS - cgNum, "cashMoney", CHALLENGE_LEVELS,
                        "cgNum", cgNum, "isSign", signedDays.contains(today()) ? 1 : 0, "gkList", gk,
                        "remainingTime", bmCgStatus == 2 ? remainingSeconds() : 24 * 3600, "partTime", partSeconds(),
                        "partTimeMax", PART_SECONDS, "cj_surplus_count", lotteryLeft, "cj_cd_time", cd(lotteryReadyAt),
                        "sjjsb_time", speedUpSeconds(), "fastNum", fastNum),
                "withdraw_rate_start", tierNext < 0 ? 0 : cgNum, "withdraw_rate_end", tierNext < 0 ? 0 : tierNeed(tierNext),
                "level_rate_start", levelStart, "level_rate_end", LEVEL_SIZE,
                "question_red_record", redPackLevels.contains(level), "level_video_switch", 0);
    }

    int cd(long readyAt) {
        return (int) Math.max(0, (readyAt - now() + 999) / 1000);
    }

    static Map<String, Object> cell(int id, char word, boolean blank) {
        return map("id", id, "word", String.valueOf(word), "idiom", blank ? "" : String.valueOf(word), "space", blank);
    }

    /** type 0: answered; type 1: passed by watching an ad. */
    Object submit(String id, String questionNum, String type) throws WalkServer.ApiException {
        int qn = questionIndex + 1;
        if (!("q" + qn).equals(id) || parse(questionNum, -1) != qn) throw new WalkServer.ApiException(0, "题目已过期");
        boolean inChallenge = statusNow() == 2;
        if ("1".equals(type)) {
            if (adSkipLeft <= 0 || cd(adSkipReadyAt) > 0) throw new WalkServer.ApiException(0, "今日机会已用完");
            adSkipLeft--;
            adSkipReadyAt = now() + 60_000L;
        } else if (!inChallenge) {
            refill();
            if (lives <= 0) throw new WalkServer.ApiException(0, "能量值不足");
            useLife();
        }
        int level = questionIndex / LEVEL_SIZE + 1;
        questionIndex++;
        totalAnswered++;
        answeredToday++;
        if (inChallenge) cgNum++;
        int levelEnd = questionIndex % LEVEL_SIZE == 0 ? LEVEL_SIZE : questionIndex % LEVEL_SIZE;
        int tier = nextTier();
        int tierNeed = tier < 0 ? 0 : tierNeed(tier);
        int prevTier = -1;
        for (int i = 0; i < TIER_NEED.length; i++) if (cgNum == TIER_NEED[i]) prevTier = i;
        boolean finish = inChallenge && cgNum >= CHALLENGE_LEVELS;
        if (finish) {
            bmCgStatus = 3;
            lastRoundResult = 5;
            resultAt = now();
        }
        return map("finishCg", finish,
                "withdraw_rate_start", inChallenge ? (prevTier >= 0 ? TIER_NEED[prevTier] : cgNum) : 0,
                "withdraw_rate_end", inChallenge ? (prevTier >= 0 ? TIER_NEED[prevTier] : tierNeed) : 0,
                "level_rate_start", levelEnd, "level_rate_end", LEVEL_SIZE,
                "question_red_record", redPackLevels.contains(level), "level_video_switch", 0);
    }

    Object redPack(String index) throws WalkServer.ApiException {
        int qn = parse(index, -1);
        if (qn <= 0 || qn > questionIndex + 1) throw new WalkServer.ApiException(0, "红包不存在");
        int level = (qn - 1) / LEVEL_SIZE + 1;
        if (!redPackLevels.add(level)) throw new WalkServer.ApiException(0, "红包已领取");
        double amount = 0.01 * (level % 5 + 1);
        user.money += amount;
        return map("money", money(amount), "title", "闯关红包");
    }

    Object back() {
        boolean offer = !signedDays.contains(today()) || lotteryLeft > 0;
        return map("outres", map("is_show", offer ? 1 : 0, "title", "再玩一会儿吧",
                "desc", !signedDays.contains(today()) ? "今日还未签到" : "还有" + lotteryLeft + "次抽奖机会",
                "tip_obj", map("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(now())))));
    }

    Object fastPass() throws WalkServer.ApiException {
        if (fastNum <= 0) throw new WalkServer.ApiException(0, "快速过关次数已用完");
        fastNum--;
        return map();
    }

    Object lottery() throws WalkServer.ApiException {
        if (lotteryLeft <= 0) throw new WalkServer.ApiException(0, "今日抽奖次数已用完");
        if (cd(lotteryReadyAt) > 0) throw new WalkServer.ApiException(0, "抽奖冷却中");
        lotteryLeft--;
        lotteryReadyAt = now() + 60_000L;
        // odd draws give a life, even draws a fast pass
        if (lotteryLeft % 2 == 0) {
            refill();
            addLives(1);
            return map("prize", "能量+1", "lives", lives, "fastNum", fastNum);
        }
        fastNum++;
        return map("prize", "快速过关+1", "lives", lives, "fastNum", fastNum);
    }

    // ---------------------------------------------------------------- helpers
    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static int parse(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return def;
        }
    }

    static String money(double d) {
        String s = String.format(Locale.US, "%.2f", d);
        return s.endsWith("0") && s.contains(".") ? s.replaceAll("0+$", "").replaceAll("\\.$", "") : s;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
