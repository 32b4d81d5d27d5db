// Stand-in for the Baidu Map SDK (com.baidu.mapapi): not served here, and its renderer is native.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.mapapi.model.LatLng;

/**
 * Draws its BaiduMap's overlays and a scale bar on a plain background (no map tiles). Children:
 * 0 the map surface, 1 the logo, 2 the zoom controls. Dragging pans and pinching zooms as the
 * map's UI settings allow.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map;
    private final View surface;
    private final ZoomControls zoomControls;
    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showScale = true;
    private final ScaleGestureDetector pinch;
    private float lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        float density = context.getResources().getDisplayMetrics().density;
        int margin = (int) (8 * density);

        scalePaint.setColor(Color.DKGRAY);
        scalePaint.setStrokeWidth(2 * density);
        scalePaint.setTextSize(10 * density);
        surface = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                canvas.drawColor(0xFFF5F3EF);
                map.draw(canvas);
                if (showScale) drawScale(canvas);
            }
        };
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ImageView logo = new ImageView(context);
        // A stock Android icon stands in for the Baidu logo the SDK draws.
        logo.setImageResource(android.R.drawable.ic_dialog_map);
        LayoutParams logoParams = new LayoutParams((int) (24 * density), (int) (24 * density), Gravity.BOTTOM | Gravity.START);
        logoParams.setMargins(margin, margin, margin, margin);
        addView(logo, logoParams);

        zoomControls = new ZoomControls(context);
        zoomControls.setOnZoomInClickListener(v -> map.zoomBy(1));
        zoomControls.setOnZoomOutClickListener(v -> map.zoomBy(-1));
        LayoutParams zoomParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        zoomParams.setMargins(margin, margin, margin, margin);
        addView(zoomControls, zoomParams);

        pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                map.zoomBy((float) (Math.log(detector.getScaleFactor()) / Math.log(2)));
                return true;
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {
        showScale = show;
        surface.invalidate();
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    /** Nothing to stop: this map draws only when something changes. */
    public void onPause() {
    }

    /** Nothing to restart, as with onPause. */
    public void onResume() {
    }

    /** Drops the overlays and stops taking gestures. */
    public void onDestroy() {
        map.clear();
        setEnabled(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        UiSettings ui = map.getUiSettings();
        if (!isEnabled() || !ui.isAllGesturesEnabled()) return super.onTouchEvent(event);
        if (ui.isZoomGesturesEnabled()) pinch.onTouchEvent(event);
        // Only one-finger drags and two-finger pinches act here; the Baidu SDK's double-tap zoom,
        // rotation and tilt gestures do nothing.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = true;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging && !pinch.isInProgress() && event.getPointerCount() == 1) {
                    map.moveBy(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Redraws the overlays. */
    void mapChanged() {
        if (surface != null) surface.invalidate();
    }

    /** A bar of a round length (1, 2 or 5 times a power of ten metres) near 80dp, with its length. */
    private void drawScale(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        LatLng target = map.getMapStatus().target;
        double metresPerPx = Math.cos(Math.toRadians(target.latitude)) * 2 * Math.PI * 6378137.0
                / Projection.worldSize(map.zoom());
        double metres = metresPerPx * 80 * density;
        double power = Math.pow(10, Math.floor(Math.log10(Math.max(metres, 1))));
        double unit = metres / power;
        metres = power * (unit >= 5 ? 5 : unit >= 2 ? 2 : 1);
        float length = (float) (metres / metresPerPx);
        float x = 40 * density, y = getHeight() - 12 * density;
        canvas.drawLine(x, y, x + length, y, scalePaint);
        canvas.drawText(metres >= 1000 ? ((long) (metres / 1000)) + "公里" : ((long) metres) + "米", x, y - 4 * density, scalePaint);
    }
}
