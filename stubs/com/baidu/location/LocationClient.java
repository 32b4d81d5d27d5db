// Stand-in for the Baidu Location SDK (com.baidu.location): not served here, and it locates with native code and device radios.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device's position comes from system properties: location.lat and location.lng (WGS84, as a
 * GPS gives) and location.city, by default a point in Shenzhen. After start() or restart() the
 * listeners get a fix on the main thread, converted to the option's coordinate type; then again
 * every scanSpan ms while started, unless onceLocation is set or scanSpan is below 1000. A setting
 * that is not a number gives listeners a diagnostic (type 8) instead of a fix.
 */
public class LocationClient {
    static final String DEFAULT_LAT = "22.5431";
    static final String DEFAULT_LNG = "114.0579";
    static final String DEFAULT_CITY = "深圳市";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption locOption = new LocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            deliver();
            if (started && !locOption.isOnceLocation() && locOption.getScanSpan() >= 1000) {
                main.postDelayed(this, locOption.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public LocationClientOption getLocOption() {
        return locOption;
    }

    public void setLocOption(LocationClientOption locOption) {
        this.locOption = locOption != null ? locOption : new LocationClientOption();
    }

    public void start() {
        started = true;
        main.removeCallbacks(locate);
        main.post(locate);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(locate);
    }

    public void restart() {
        stop();
        start();
    }

    private void deliver() {
        String latText = System.getProperty("location.lat", DEFAULT_LAT);
        String lngText = System.getProperty("location.lng", DEFAULT_LNG);
        LatLng wgs;
        try {
            wgs = new LatLng(Double.parseDouble(latText.trim()), Double.parseDouble(lngText.trim()));
        } catch (NumberFormatException e) {
            for (BDAbstractLocationListener l : listeners) {
                l.onLocDiagnosticMessage(0, 8, "location.lat/location.lng are not numbers: " + latText + ", " + lngText);
            }
            return;
        }
        LatLng fix = convert(wgs, locOption.getCoorType());
        String city = locOption.isNeedAddress() ? System.getProperty("location.city", DEFAULT_CITY) : null;
        BDLocation location = new BDLocation(fix.latitude, fix.longitude, city);
        for (BDAbstractLocationListener l : listeners) l.onReceiveLocation(location);
    }

    private static LatLng convert(LatLng wgs, String coorType) {
        if ("wgs84".equalsIgnoreCase(coorType)) return wgs;
        LatLng bd = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(wgs).convert();
        if ("bd09ll".equalsIgnoreCase(coorType)) return bd;
        return gcj02(bd);
    }

    /** Undoes the GCJ-02 to BD09 step by the public inverse formula. */
    private static LatLng gcj02(LatLng bd) {
        double x = bd.longitude - 0.0065, y = bd.latitude - 0.006;
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }
}
