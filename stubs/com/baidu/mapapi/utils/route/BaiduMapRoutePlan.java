// Stand-in for the Baidu Map SDK (com.baidu.mapapi): not served here, and its renderer is native.
package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

/** Hands a driving route to the map app through its baidumap:// link. */
public class BaiduMapRoutePlan {
    /**
     * Throws IllegalArgumentException without an end point and IllegalStateException when no
     * installed app takes the link.
     */
    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        if (option == null || option.endPoint == null) throw new IllegalArgumentException("the route needs an end point");
        Uri.Builder uri = Uri.parse("baidumap://map/direction").buildUpon()
                .appendQueryParameter("destination", point(option.endPoint, option.endName))
                .appendQueryParameter("coord_type", "bd09ll")
                .appendQueryParameter("mode", "driving")
                .appendQueryParameter("src", context.getPackageName());
        if (option.startPoint != null) uri.appendQueryParameter("origin", point(option.startPoint, null));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new IllegalStateException("no installed map app opens " + intent.getData());
        }
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static String point(LatLng p, String name) {
        String latlng = "latlng:" + p.latitude + "," + p.longitude;
        return name == null || name.isEmpty() ? latlng : latlng + "|name:" + name;
    }
}
