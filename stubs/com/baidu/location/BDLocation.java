// Stand-in for the Baidu location SDK (com.baidu.location, a location service; not served): one location fix. Filled by the
// LocationClient from the device's location providers (and its Geocoder for the address when asked); an empty
// BDLocation() has no fix (latitude and longitude 0, no address).
package com.baidu.location;

public class BDLocation {
    /** Fix kinds, as getLocType() gives them. */
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeNone = 0;

    private double latitude;
    private double longitude;
    private float radius;
    private long time;
    private int locType = TypeNone;
    private String coorType;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String addrStr;
    private String adCode;
    private String locationDescribe;

    public BDLocation() {
    }

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public float getRadius() { return radius; }
    public void setRadius(float radius) { this.radius = radius; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public int getLocType() { return locType; }
    public void setLocType(int locType) { this.locType = locType; }
    public String getCoorType() { return coorType; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getStreet() { return street; }
    public void setStreet(String street) { this.street = street; }
    public String getAddrStr() { return addrStr; }
    public void setAddrStr(String addrStr) { this.addrStr = addrStr; }
    /** Administrative area code (the Geocoder's postal code stands for it here). */
    public String getAdCode() { return adCode; }
    public void setAdCode(String adCode) { this.adCode = adCode; }
    public String getLocationDescribe() { return locationDescribe; }
    public void setLocationDescribe(String locationDescribe) { this.locationDescribe = locationDescribe; }
}
