// Stand-in for the Baidu location SDK's BDLocation: one location fix (type code, time,
// coordinates, accuracy and address parts), as built by the LocationClient stand-in.
package com.baidu.location;

public class BDLocation {
    // Type codes: a satellite fix, a network fix, and "no fix could be made".
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    int locType = TypeCriteriaException;
    String time = "";
    double latitude;
    double longitude;
    float radius;
    float speed;
    int satelliteNumber;
    String province = "";
    String city = "";
    String cityCode = "";
    String district = "";
    String street = "";
    String streetNumber = "";

    public int getLocType() {
        return locType;
    }

    public String getTime() {
        return time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getSpeed() {
        return speed;
    }

    public int getSatelliteNumber() {
        return satelliteNumber;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    // The whole address in one line: province, city, district, street and number.
    public String getAddrStr() {
        return province + city + district + street + streetNumber;
    }
}
