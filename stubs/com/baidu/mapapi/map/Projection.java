// Stand-in for the Baidu Map SDK (com.baidu.mapapi): not served here, and its renderer is native.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Web Mercator around the map's current status: the world is 256 * 2^zoom pixels wide and the
 * target is drawn at the status's target screen point.
 */
public class Projection {
    private final LatLng target;
    private final float zoom;
    private final Point targetScreen;

    Projection(LatLng target, float zoom, Point targetScreen) {
        this.target = target;
        this.zoom = zoom;
        this.targetScreen = targetScreen;
    }

    public Point toScreenLocation(LatLng point) {
        double world = worldSize(zoom);
        return new Point(
                (int) Math.round(targetScreen.x + (x(point.longitude) - x(target.longitude)) * world),
                (int) Math.round(targetScreen.y + (y(point.latitude) - y(target.latitude)) * world));
    }

    LatLng fromScreenLocation(float sx, float sy) {
        double world = worldSize(zoom);
        double mx = x(target.longitude) + (sx - targetScreen.x) / world;
        double my = y(target.latitude) + (sy - targetScreen.y) / world;
        return latLng(mx, my);
    }

    /** The point at fractions x of the world's width and y of its height. */
    static LatLng latLng(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360.0 - 180.0);
    }

    static double worldSize(float zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    /** Longitude as a fraction of the world's width. */
    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude as a fraction of the world's height, from the top. */
    static double y(double latitude) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
