package com.garrilix.common.event;

/** Posted with the outcome of a withdrawal (or of the reward video at ad position {@code type} that it waited for). */
public class WithdrawEvent {
    private com.garrilix.common.bean.walk.WithdrawResult data;
    private boolean result;
    private String message = "";
    private int type;

    public com.garrilix.common.bean.walk.WithdrawResult getData() {
        return data;
    }

    public void setData(com.garrilix.common.bean.walk.WithdrawResult data) {
        this.data = data;
    }

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
