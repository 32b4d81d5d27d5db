// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): not served here, and its player is native (ijkplayer).
package com.shuyu.gsyvideoplayer.listener;

/** Told on the main thread when a player starts preparing its url and when it is prepared. */
public interface VideoAllCallBack {
    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);
}
