// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): not served here, and its player is native (ijkplayer).
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {
    private String url;
    private View thumbImageView;
    private boolean cacheWithPlay;
    private boolean needShowWifiTip = true;
    private boolean autoFullWithSize;
    private boolean rotateViewAuto = true;
    private VideoAllCallBack videoAllCallBack;

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setThumbImageView(View view) {
        this.thumbImageView = view;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setNeedShowWifiTip(boolean needShowWifiTip) {
        this.needShowWifiTip = needShowWifiTip;
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack callBack) {
        this.videoAllCallBack = callBack;
        return this;
    }

    /** Hands the options to the player; a player that played another url stops. */
    public void build(StandardGSYVideoPlayer player) {
        // Only these seven options reach the player here, whereas the library's builder also has
        // settings such as the video title that this stub does not take.
        player.setUp(url, thumbImageView, cacheWithPlay, needShowWifiTip, autoFullWithSize, rotateViewAuto, videoAllCallBack);
    }
}
