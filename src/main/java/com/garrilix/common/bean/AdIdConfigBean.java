/*
 * Holds the four ad unit ids as mutable Strings. Each starts empty, so one that is never set reads
 * as an empty string, not null. A setter called with null stores null, and that replaces the empty
 * default.
 */
package com.garrilix.common.bean;

/** The ad unit ids the server hands out: reward video, full screen, feed and TA ad. */
public class AdIdConfigBean {
    private String reward_video_id = "";
    private String full_screen_id = "";
    private String feed_id = "";
    private String ta_ad_id = "";

    public String getReward_video_id() {
        return reward_video_id;
    }

    public void setReward_video_id(String reward_video_id) {
        this.reward_video_id = reward_video_id;
    }

    public String getFull_screen_id() {
        return full_screen_id;
    }

    public void setFull_screen_id(String full_screen_id) {
        this.full_screen_id = full_screen_id;
    }

    public String getFeed_id() {
        return feed_id;
    }

    public void setFeed_id(String feed_id) {
        this.feed_id = feed_id;
    }

    public String getTa_ad_id() {
        return ta_ad_id;
    }

    public void setTa_ad_id(String ta_ad_id) {
        this.ta_ad_id = ta_ad_id;
    }
}
