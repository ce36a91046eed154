// Stand-in for the app's server (part of WalkServer): accounts. WeChat and Alipay login and binding (the auth codes
// come from the sign-in stand-ins in com.garrilix.signin), the phone (one-click token of the quick-login stand-in, or
// an SMS code), the captcha ids it gives and their check, and the list of the user's withdrawals.
package com.garrilix.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class AccountApi {
    public static final int PAGE_SIZE = 20;

    private static final Map<WalkServer, AccountApi> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    /** The account part of [server]. */
    public static AccountApi of(WalkServer server) {
        return BY_SERVER.get(server);
    }

    private final WalkServer server;
    private final State user;
    /** WeChat and quick-login codes are good for one use. */
    private final Set<String> usedCodes = new HashSet<>();
    private final Set<String> alipayAuthStrings = new HashSet<>();
    private final Set<String> captchaIds = new HashSet<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** The user's withdrawals, oldest first: money, time, status. */
    public final List<Map<String, Object>> withdrawals = new ArrayList<>();
    private int serial;

    public AccountApi(WalkServer server) {
        this.server = server;
        this.user = server.state;
        BY_SERVER.put(server, this);
        server.on("wx_login", p -> wxLogin(p.get("code"), p));
        server.on("wx_user", p -> wechatProfile(p.get("code")));
        server.on("bind_wx", this::bindWx);
        server.on("zfb_auth", p -> alipayAuth());
        server.on("bind_alipay", p -> {
            user.requireLogin(p);
            bindAlipay(p.get("auth_code"));
            return map("bind_ali", true);
        });
        server.on("alipay_login", p -> {
            bindAlipay(p.get("auth_code"));
            return loginReply(p);
        });
        server.on("one_key_login", p -> {
            phoneFromQuickLogin(p.get("code"), p.get("ticket"));
            return loginReply(p);
        });
        server.on("sms_code", p -> smsCode(p.get("phone")));
        server.on("sms_verify", p -> smsVerify(p.get("phone"), p.get("code")));
        server.on("captcha_request", p -> map("isResult", true, "captcha_id", issueCaptchaId(), "verify_mode", "MODE_CAPTCHA"));
        server.on("captcha_verify", p -> map("isResult", captchaPassed(p.get("validate"), p.get("captcha_id"))));
        server.on("withdraw_records", p -> records(p.get("page")));
    }

    // ---------------------------------------------------------------- WeChat

    /** The WeChat profile behind a one-time auth code "<openid>.<n>"; refused if malformed or used before. */
    private Map<String, Object> wechatProfile(String code) throws WalkServer.ApiException {
        if (code == null || code.indexOf('.') <= 0) throw new WalkServer.ApiException(40029, "invalid code");
        if (!usedCodes.add("wx:" + code)) throw new WalkServer.ApiException(40163, "code been used");
        String openid = code.substring(0, code.lastIndexOf('.'));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("openid", openid);
        bean.put("unionid", "u_" + openid);
        bean.put("nickname", "微信用户" + openid.substring(Math.max(0, openid.length() - 4)));
        bean.put("headimgurl", server.baseUrl() + "/avatar/" + openid);
        bean.put("sex", Math.abs(openid.hashCode()) % 2 + 1);
        bean.put("province", "广东");
        bean.put("city", "深圳");
        return bean;
    }

    /** Logs in with WeChat (or binds it to the logged-in user); the reply is the profile plus uid and token. */
    private Object wxLogin(String code, Map<String, String> p) throws WalkServer.ApiException {
        Map<String, Object> bean = wechatProfile(code);
        setWechat((String) bean.get("openid"), (String) bean.get("unionid"), (String) bean.get("nickname"),
                (String) bean.get("headimgurl"));
        bean.putAll(loginReply(p));
        return bean;
    }

    private Object bindWx(Map<String, String> p) throws WalkServer.ApiException {
        user.requireLogin(p);
        String openid = p.get("openid");
        if (openid == null || openid.isEmpty()) throw new WalkServer.ApiException(0, "微信授权信息不全");
        setWechat(openid, p.get("unionid"), p.get("nickname"), p.get("headimgurl"));
        return map("bind_wx", true);
    }

    private void setWechat(String openid, String unionid, String nickname, String avatar) {
        user.wxBound = true;
        user.wxOpenId = openid;
        user.wxUnionId = unionid == null ? "" : unionid;
        user.nickname = nickname == null ? "" : nickname;
        user.avatar = avatar == null ? "" : avatar;
    }

    // ---------------------------------------------------------------- Alipay

    private Object alipayAuth() {
        String authStr = "apiname=com.alipay.account.auth&target_id=" + user.ensureUid() + "_" + (++serial);
        alipayAuthStrings.add(authStr);
        return map("auth_str", authStr);
    }

    /** Binds the Alipay account of an auth code "<auth string this server gave>|<alipay user id>" (one use). */
    private void bindAlipay(String authCode) throws WalkServer.ApiException {
        int bar = authCode == null ? -1 : authCode.lastIndexOf('|');
        if (bar <= 0 || !alipayAuthStrings.remove(authCode.substring(0, bar))) {
            throw new WalkServer.ApiException(0, "支付宝授权无效");
        }
        user.alipayBound = true;
        user.alipayAccount = authCode.substring(bar + 1);
    }

    // ---------------------------------------------------------------- login

    /** The user's login: the token sent if it is the logged-in user's, else a new login. */
    private Map<String, Object> loginReply(Map<String, String> p) {
        String token = user.isLoggedIn(p) ? user.token : user.login();
        return map("uid", user.ensureUid(), "token", token, "bind_wx", user.wxBound, "bind_ali", user.alipayBound,
                "phone", user.phone);
    }

    // ---------------------------------------------------------------- phone

    /**
     * Records the phone of a one-click login: the token must come from a prefetch under the app's quick-login business
     * id ("<business id>:<n>", one use), the carrier's access code carries the number ("ac-<number>").
     */
    private void phoneFromQuickLogin(String ydToken, String accessCode) throws WalkServer.ApiException {
        Object businessId = ConfigApi.of(server).config.get("yiDunOneClickBusinessId");
        if (ydToken == null || !ydToken.startsWith(businessId + ":") || !usedCodes.add("yd:" + ydToken)) {
            throw new WalkServer.ApiException(0, "一键登录校验失败");
        }
        if (accessCode == null || !accessCode.matches("ac-1\\d{10}")) throw new WalkServer.ApiException(0, "本机号码获取失败");
        user.phone = accessCode.substring(3);
    }

    private Object smsCode(String phone) throws WalkServer.ApiException {
        if (phone == null || !phone.matches("1\\d{10}")) throw new WalkServer.ApiException(0, "手机号格式不正确");
        String code = String.format(Locale.US, "%06d", Math.abs((phone + System.nanoTime()).hashCode()) % 1000000);
        smsCodes.put(phone, code);
        return null;
    }

    /** The last code texted to [phone] (the stand-in's SMS). */
    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    private Object smsVerify(String phone, String code) throws WalkServer.ApiException {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            throw new WalkServer.ApiException(0, "验证码错误");
        }
        smsCodes.remove(phone);
        user.phone = phone;
        return map("phone", phone);
    }

    // ---------------------------------------------------------------- captcha

    /** A captcha id for the app to show; its check passes only for an id given here. */
    public String issueCaptchaId() {
        String id = "cap" + user.ensureUid() + "x" + (++serial);
        captchaIds.add(id);
        return id;
    }

    /** The captcha stand-in's validate string is "<captcha id>:<run>"; each solved run counts once. */
    private boolean captchaPassed(String validate, String captchaId) {
        return captchaId != null && captchaIds.contains(captchaId) && validate != null
                && validate.startsWith(captchaId + ":") && usedCodes.add("cap:" + validate);
    }

    // ---------------------------------------------------------------- withdrawals

    /** Records a withdrawal of the user (the parts that pay out add theirs here). */
    public void record(double money, String status) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("money", String.format(Locale.US, "%.2f", money));
        row.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
        row.put("status", status);
        withdrawals.add(row);
    }

    /** One page (1-based, PAGE_SIZE rows) of the user's withdrawals, newest first. */
    private Object records(String page) {
        int n = 1;
        try {
            n = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException ignored) {
        }
        List<Map<String, Object>> newest = new ArrayList<>(withdrawals);
        Collections.reverse(newest);
        int from = Math.min(newest.size(), (n - 1) * PAGE_SIZE);
        return new ArrayList<>(newest.subList(from, Math.min(newest.size(), from + PAGE_SIZE)));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
