// Stand-in for the appupdate 3.x SDK (com.azhon.appupdate), which is not served here.
package com.azhon.appupdate.listener;

import java.io.File;

public class OnDownloadListenerAdapter implements OnDownloadListener {
    @Override
    public void downloading(int max, int progress) {
    }

    @Override
    public void done(File apk) {
    }
}
