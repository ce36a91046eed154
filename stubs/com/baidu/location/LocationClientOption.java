// Stand-in for the Baidu location SDK (com.baidu.location, a location service; not served): how a LocationClient locates.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        /** GPS and network. */
        Hight_Accuracy,
        /** Network only. */
        Battery_Saving,
        /** GPS only. */
        Device_Sensors
    }

    public enum FirstLocType {
        SPEED_IN_FIRST_LOC,
        ACCURACY_IN_FIRST_LOC
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    FirstLocType firstLocType = FirstLocType.SPEED_IN_FIRST_LOC;
    String coorType = "gcj02";
    int scanSpan;
    boolean needAddress;
    boolean needLocationDescribe;
    boolean needDeviceDirect;
    boolean ignoreKillProcess = true;
    int wifiCacheTimeOut;
    boolean enableSimulateGps;
    boolean needLocationPoiList;
    boolean openGps;

    public LocationMode getLocationMode() { return locationMode; }
    public void setLocationMode(LocationMode mode) { locationMode = mode; }
    public void setFirstLocType(FirstLocType type) { firstLocType = type; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    /** Interval of repeated fixes in ms; below 1000 the client locates once. */
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public void setIsNeedAddress(boolean need) { needAddress = need; }
    public void setIsNeedLocationDescribe(boolean need) { needLocationDescribe = need; }
    public void setNeedDeviceDirect(boolean need) { needDeviceDirect = need; }
    public void setIgnoreKillProcess(boolean ignore) { ignoreKillProcess = ignore; }
    public void setWifiCacheTimeOut(int timeOut) { wifiCacheTimeOut = timeOut; }
    /** Whether fixes from mock providers are accepted. */
    public void setEnableSimulateGps(boolean enable) { enableSimulateGps = enable; }
    public void setIsNeedLocationPoiList(boolean need) { needLocationPoiList = need; }
    /** Whether GPS may be used. */
    public void setOpenGps(boolean open) { openGps = open; }
}
