// Stand-in for the Baidu Map SDK (com.baidu.mapapi): not served here, and its renderer is native.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId, null);
    }

    public static BitmapDescriptor fromAsset(String assetName) {
        return new BitmapDescriptor(0, assetName);
    }
}
