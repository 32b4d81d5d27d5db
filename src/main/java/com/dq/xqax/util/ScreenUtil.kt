package com.dq.xqax.util

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

object ScreenUtil {

    /**
     * Reference sNoncompatDensity from [android.util.DisplayMetrics]
     */
    private var sNoncompatDensity = 0f

    /**
     * Reference sNoncompatScaledDensity from [android.util.DisplayMetrics]
     */
    private var sNoncompatScaledDensity = 0f


    /**
     * Adapts the density of the application and the given activity so that
     * the screen width corresponds to 360dp.
     *
     * @param activity    target activity
     * @param application target application
     */
    fun setCustomDensity(
        activity: WeakReference<AppCompatActivity>,
        application: Application
    ) {
        val displayMetrics = application.resources.displayMetrics
        // The original values are captured only once, because later calls read metrics this method
        // has already overwritten.
        if (sNoncompatDensity == 0f) {
            sNoncompatDensity = displayMetrics.density
            sNoncompatScaledDensity = displayMetrics.scaledDensity
        }
        // Integer division: 1080 px gives 3 and 1000 px gives 2.
        val targetDensity = displayMetrics.widthPixels / 360
        // This keeps the user's font scale. For example, 2.75 and 3.1625 give a ratio of 1.15, so
        // a target of 3 becomes 3.45.
        val targetScaledDensity = targetDensity * (sNoncompatScaledDensity / sNoncompatDensity)
        val targetDensityDpi = 160 * targetDensity
        displayMetrics.density = targetDensity.toFloat()
        displayMetrics.scaledDensity = targetScaledDensity
        displayMetrics.densityDpi = targetDensityDpi
        // If the activity has been collected, only the application metrics change.
        val activityDisplayMetrics = activity.get()?.resources?.displayMetrics
        activityDisplayMetrics?.density = targetDensity.toFloat()
        activityDisplayMetrics?.scaledDensity = targetScaledDensity
        activityDisplayMetrics?.densityDpi = targetDensityDpi
    }


}
