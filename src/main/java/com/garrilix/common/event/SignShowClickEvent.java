package com.garrilix.common.event;

/** Asks the walk home page to open its sign-in. */
public class SignShowClickEvent {

}
