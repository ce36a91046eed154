package com.garrilix.common.event;

/** Posted when a reward video was watched; {@code type} is the position it was played for (also read as {@code position}). */
public class RewardVideoEvent {
    private final String code;
    private final int type;

    public RewardVideoEvent(String code, int type) {
        this.code = code;
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return type;
    }
}
