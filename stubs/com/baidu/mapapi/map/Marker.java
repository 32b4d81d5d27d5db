// Stand-in for the Baidu Map SDK (com.baidu.mapapi): not served here, and its renderer is native.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/** An icon at a position, turned anticlockwise by rotate degrees about its anchor. */
public class Marker extends Overlay {
    private LatLng position;
    private float rotate;
    private final BitmapDescriptor icon;
    private final float anchorX;
    private final float anchorY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    Marker(LatLng position, float rotate, BitmapDescriptor icon, float anchorX, float anchorY) {
        this.position = position;
        this.rotate = rotate;
        this.icon = icon;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        changed();
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
        changed();
    }

    /** Moves the marker; this map shows no info windows, so there is none to move with it. */
    public void setPositionWithInfoWindow(LatLng position) {
        setPosition(position);
    }

    @Override
    void draw(Canvas canvas, Projection projection) {
        if (position == null) return;
        Point p = projection.toScreenLocation(position);
        Bitmap bitmap = icon != null ? icon.bitmap(map.context()) : null;
        canvas.save();
        canvas.translate(p.x, p.y);
        canvas.rotate(-rotate);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, -anchorX * bitmap.getWidth(), -anchorY * bitmap.getHeight(), paint);
        } else {
            paint.setColor(Color.RED);
            canvas.drawCircle(0, 0, 12, paint);
        }
        canvas.restore();
    }
}
