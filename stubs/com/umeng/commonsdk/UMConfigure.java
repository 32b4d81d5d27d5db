// Stand-in for the Umeng common SDK: the real one's bytecode fails verification on a desktop JVM, and it reports to
// the vendor's servers. This one keeps the settings and logs.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    private static boolean logEnabled;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        if (logEnabled) Log.i("UMConfigure", "init " + appKey + " on channel " + channel);
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
