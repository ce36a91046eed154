package com.garrilix.common.bean.smzs

/**
 * Posted when a scan record was saved or deleted, so that record lists reload.
 */
data class ScanRecordUpdateEvent(val updated: Boolean)
