// Stand-in for the Baidu Map SDK (com.baidu.mapapi): not served here, and its renderer is native.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int width = 5;
    private BitmapDescriptor customTexture;
    private int color = 0xAA0000FF;
    private boolean dottedLine;

    public PolylineOptions points(List<LatLng> points) {
        this.points.clear();
        // A null or short list is kept here; the Baidu SDK throws IllegalArgumentException for
        // null or fewer than two points.
        if (points != null) this.points.addAll(points);
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions customTexture(BitmapDescriptor customTexture) {
        this.customTexture = customTexture;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Polyline(new ArrayList<>(points), width, customTexture, color, dottedLine);
    }
}
