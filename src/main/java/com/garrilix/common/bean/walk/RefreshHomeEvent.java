package com.garrilix.common.bean.walk;

/** Asks the home page at {@code position} to reload ({@code refresh}). */
public class RefreshHomeEvent {
    public static final int POSITION_HOME_MAIN = HomeViewPageEvent.HOME_MAIN_PAGE;

    private final boolean refresh;
    private final int position;

    public RefreshHomeEvent(boolean refresh, int position) {
        this.refresh = refresh;
        this.position = position;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public int getPosition() {
        return position;
    }
}
