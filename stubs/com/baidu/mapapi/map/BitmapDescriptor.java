// Stand-in for the Baidu Map SDK (com.baidu.mapapi): not served here, and its renderer is native.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** An image for markers and line textures, read from a resource or an asset when first drawn. */
public class BitmapDescriptor {
    private final int resId;
    private final String asset;
    private Bitmap bitmap;
    private boolean loaded;

    BitmapDescriptor(int resId, String asset) {
        this.resId = resId;
        this.asset = asset;
    }

    /** Null when the image cannot be read. */
    Bitmap bitmap(Context context) {
        if (!loaded) {
            loaded = true;
            if (asset != null) {
                try (InputStream in = context.getAssets().open(asset)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    bitmap = null;
                }
            } else {
                try {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                } catch (RuntimeException e) {
                    bitmap = null;
                }
            }
        }
        return bitmap;
    }
}
