// Stand-in for the banner 1.4 SDK (com.youth.banner), which is not served here.
package com.youth.banner;

import android.view.View;

/** Page transitions a Banner can use; each class turns a page's offset (-1..1) into its look. */
public class Transformer {
    public static Class<?> Default = Slide.class;

    /** Pages slide side by side: the incoming one enters from the right. */
    public static class Slide {
        public void transformPage(View page, float position) {
            page.setTranslationX(position * page.getWidth());
            page.setAlpha(Math.abs(position) >= 1f ? 0f : 1f);
        }
    }
}
