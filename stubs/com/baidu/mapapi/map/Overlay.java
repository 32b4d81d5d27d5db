// Stand-in for the Baidu Map SDK (com.baidu.mapapi): not served here, and its renderer is native.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

/** Something drawn on a map; remove() takes it off. */
public abstract class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) map.removeOverlay(this);
        map = null;
    }

    void changed() {
        if (map != null) map.redraw();
    }

    abstract void draw(Canvas canvas, Projection projection);
}
