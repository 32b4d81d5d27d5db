// Stand-in for the Baidu Map SDK (com.baidu.mapapi): not served here, and its renderer is native.
package com.baidu.mapapi.map;

/** Describes an overlay; BaiduMap.addOverlay makes the overlay from it. */
public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
