package com.garrilix.common.event;

/** Posted when a red-envelope rain round is over and its page finishes. */
public class FinishRainEvent {

}
