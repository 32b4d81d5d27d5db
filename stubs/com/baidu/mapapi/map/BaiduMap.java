// Stand-in for the Baidu Map SDK (com.baidu.mapapi): not served here, and its renderer is native.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of one MapView: its overlays (drawn in the order added), its status (target and zoom,
 * applied at once by animateMapStatus), the view padding that moves the target's screen point,
 * the UI settings and the layer flags. Zoom stays within 4 to 21.
 */
public class BaiduMap {
    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 21f;
    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng target = new LatLng(39.915, 116.404);
    private float zoom = 12f;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private boolean myLocationEnabled;
    private boolean trafficEnabled;
    private boolean buildingsEnabled = true;
    private boolean indoorEnabled;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        redraw();
        return overlay;
    }

    public void clear() {
        for (Overlay overlay : overlays) overlay.map = null;
        overlays.clear();
        redraw();
    }

    /**
     * The Baidu SDK animates towards the new status; here the next redraw already shows the end
     * status, with no steps between.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update == null) return;
        if (update.status != null) {
            if (update.status.target != null) target = update.status.target;
            if (!Float.isNaN(update.status.zoom)) zoom = clampZoom(update.status.zoom);
        }
        if (update.bounds != null) fit(update.bounds);
        redraw();
    }

    public Projection getProjection() {
        return new Projection(target, zoom, targetScreen());
    }

    public MapStatus getMapStatus() {
        return new MapStatus(target, zoom, targetScreen());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setViewPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        redraw();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * Only the flag is kept: no location layer is drawn here, whereas the Baidu SDK shows the
     * location data given to the map while this is on.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /**
     * The traffic, buildings and indoor flags are stored but change nothing drawn here; in the
     * Baidu SDK they switch map layers on and off.
     */
    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public void setIndoorEnable(boolean enabled) {
        indoorEnabled = enabled;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        redraw();
    }

    void redraw() {
        view.mapChanged();
    }

    Context context() {
        return view.getContext();
    }

    void draw(Canvas canvas) {
        Projection projection = getProjection();
        for (Overlay overlay : new ArrayList<>(overlays)) overlay.draw(canvas, projection);
    }

    /** The middle of the view inside the padding. */
    Point targetScreen() {
        int w = view.getWidth(), h = view.getHeight();
        return new Point(paddingLeft + (w - paddingLeft - paddingRight) / 2, paddingTop + (h - paddingTop - paddingBottom) / 2);
    }

    void moveBy(float dx, float dy) {
        Point t = targetScreen();
        target = getProjection().fromScreenLocation(t.x - dx, t.y - dy);
        redraw();
    }

    void zoomBy(float levels) {
        zoom = clampZoom(zoom + levels);
        redraw();
    }

    float zoom() {
        return zoom;
    }

    private void fit(LatLngBounds bounds) {
        double west = Projection.x(bounds.southwest.longitude), east = Projection.x(bounds.northeast.longitude);
        double north = Projection.y(bounds.northeast.latitude), south = Projection.y(bounds.southwest.latitude);
        target = Projection.latLng((west + east) / 2, (north + south) / 2);
        int w = view.getWidth() - paddingLeft - paddingRight, h = view.getHeight() - paddingTop - paddingBottom;
        if (w <= 0 || h <= 0) return;
        double fx = (east - west) * Projection.worldSize(0) / (0.9 * w);
        double fy = (south - north) * Projection.worldSize(0) / (0.9 * h);
        double f = Math.max(fx, fy);
        zoom = f <= 0 ? MAX_ZOOM : clampZoom((float) Math.floor(-Math.log(f) / Math.log(2)));
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
