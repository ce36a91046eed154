/*
 * Stores a WeChat profile in private fields, each read and written through its own getter and
 * setter, with no checks or conversion in either direction.
 */
package com.garrilix.common.bean.tx;

/** A WeChat user's profile as the WeChat sign-in returns it ({@code sex} 1 male, 2 female). */
public class WechatBean {
    private String unionid;
    private String openid;
    private String nickname;
    private String headimgurl;
    /**
     * sex is a primitive int, so an unset value reads as 0, which is neither of the two values
     * described above.
     */
    private int sex;
    private String province;
    private String city;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Accepts any int without a range check, so values other than 1 and 2 are kept as given.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
