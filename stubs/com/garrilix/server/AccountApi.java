// Stand-in for the app's server (part of WalkServer): accounts. WeChat and Alipay login and binding (the auth codes
// come from the sign-in stand-ins in com.garrilix.signin) and the phone by SMS code. (One-click phone login, the
// captcha check and the withdrawal records are HomeApi's.)
package com.garrilix.server;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class AccountApi {
    private static final Map<WalkServer, AccountApi> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    /** The account part of [server]. */
    public static AccountApi of(WalkServer server) {
        return BY_SERVER.get(server);
    }

    private final WalkServer server;
    private final State user;
    /** WeChat codes are good for one use. */
    private final Set<String> usedCodes = new HashSet<>();
    private final Set<String> alipayAuthStrings = new HashSet<>();
    private final Map<String, String> smsCodes = new HashMap<>();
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
        server.on("sms_code", p -> smsCode(p.get("phone")));
        server.on("sms_verify", p -> smsVerify(p.get("phone"), p.get("code")));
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

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
