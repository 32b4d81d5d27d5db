// Stand-in for the Bugly crash-report SDK: the real one uploads to the vendor's servers. This one keeps the user data
// and scene in memory and writes reported exceptions to the log.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;
import java.util.HashMap;
import java.util.Map;

public class CrashReport {
    private static final Map<String, String> userData = new HashMap<>();
    private static String userId;
    private static int sceneTag;

    public static void initCrashReport(Context context, String appId, boolean debug) {
        Log.i("CrashReport", "crash reports kept locally for " + appId);
    }

    public static void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setUserSceneTag(Context context, int tag) {
        sceneTag = tag;
    }

    public static void postCatchedException(Throwable throwable) {
        Log.e("CrashReport", "user " + userId + ", scene " + sceneTag + ", data " + userData, throwable);
    }
}
