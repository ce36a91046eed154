package com.garrilix.common.bean.walk;

/** Posted when the gold that can be withdrawn changed, so the withdrawal page reloads it. */
public class RefreshWithdrawCoinEvent {
}
