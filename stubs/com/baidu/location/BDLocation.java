// Stand-in for the Baidu Location SDK (com.baidu.location): not served here, and it locates with native code and device radios.
package com.baidu.location;

/** One fix: latitude and longitude in the requested coordinate type, and the city when asked. */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String city;

    BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }
}
