package com.garrilix.common.event;

/** Posted after a scan result was shown. */
public class ScanSuccessEvent {

}
