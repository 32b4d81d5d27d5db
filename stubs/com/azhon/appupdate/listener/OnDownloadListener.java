// Stand-in for the appupdate 3.x SDK (com.azhon.appupdate), which is not served here.
package com.azhon.appupdate.listener;

import java.io.File;

/** Told on the main thread how far a download is (bytes) and which file it wrote. */
public interface OnDownloadListener {
    void downloading(int max, int progress);

    void done(File apk);
}
