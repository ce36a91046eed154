package com.garrilix.common.event;

/** Posted after a reward video: {@code code} says what it unlocks, {@code type} the ad type played, {@code rewardType} the reward, {@code position} the ad position. */
public class ContinueEvent {
    private int code;
    private int type;
    private int rewardType;
    private int position;

    public ContinueEvent() {
    }

    public ContinueEvent(int code, int type, int rewardType, int position) {
        this.code = code;
        this.type = type;
        this.rewardType = rewardType;
        this.position = position;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
