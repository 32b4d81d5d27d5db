// Stand-in for the Baidu Map SDK (com.baidu.mapapi): not served here, and its renderer is native.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/** A line through points, in its colour or tiled with its texture; dotted lines are dashed. */
public class Polyline extends Overlay {
    private final List<LatLng> points;
    private final int width;
    private final BitmapDescriptor texture;
    private final int color;
    private final boolean dotted;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Polyline(List<LatLng> points, int width, BitmapDescriptor texture, int color, boolean dotted) {
        this.points = points;
        this.width = width;
        this.texture = texture;
        this.color = color;
        this.dotted = dotted;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    @Override
    void draw(Canvas canvas, Projection projection) {
        if (points.size() < 2) return;
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point p = projection.toScreenLocation(points.get(i));
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
        Bitmap bitmap = texture != null ? texture.bitmap(map.context()) : null;
        // The texture tiles in screen space from the canvas origin, not along the line as the
        // Baidu SDK lays it.
        paint.setShader(bitmap != null ? new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) : null);
        paint.setPathEffect(dotted ? new DashPathEffect(new float[]{width * 2f, width}, 0) : null);
        canvas.drawPath(path, paint);
    }
}
