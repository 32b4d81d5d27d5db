// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): not served here, and its player is native (ijkplayer).
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {
    @Override
    public void onStartPrepared(String url, Object... objects) {
    }

    @Override
    public void onPrepared(String url, Object... objects) {
    }
}
