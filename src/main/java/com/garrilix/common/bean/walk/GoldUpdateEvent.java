package com.garrilix.common.bean.walk;

/** Posted when the user's gold changed, so pages showing it reload. */
public class GoldUpdateEvent {
}
