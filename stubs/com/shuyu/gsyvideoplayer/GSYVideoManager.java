// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): not served here, and its player is native (ijkplayer).
package com.shuyu.gsyvideoplayer;

/**
 * Keeps the one playback that runs at a time and the shared mute flag. Starting a playback
 * releases the one before; pause, resume and release act on the current one.
 */
public class GSYVideoManager {
    /** What a player hands over while it plays. */
    public interface Playback {
        /** Whether there was playing (or preparing) to pause. */
        boolean pause();

        void resume();

        void release();

        void mute(boolean mute);
    }

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private boolean needMute;
    private Playback current;
    private boolean pausedByLifecycle;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    /** Applies at once to the current playback too. */
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (current != null) current.mute(needMute);
    }

    /** Makes playback the current one, releasing the one before. */
    public void play(Playback playback) {
        if (current != null && current != playback) current.release();
        current = playback;
        pausedByLifecycle = false;
    }

    /** Called by a playback that has been released, so it is no longer current. */
    public void stopped(Playback playback) {
        if (current == playback) current = null;
    }

    public static void onPause() {
        if (INSTANCE.current != null && INSTANCE.current.pause()) INSTANCE.pausedByLifecycle = true;
    }

    public static void onResume() {
        if (INSTANCE.current != null && INSTANCE.pausedByLifecycle) {
            INSTANCE.pausedByLifecycle = false;
            INSTANCE.current.resume();
        }
    }

    public static void releaseAllVideos() {
        Playback playback = INSTANCE.current;
        INSTANCE.current = null;
        INSTANCE.pausedByLifecycle = false;
        if (playback != null) playback.release();
    }
}
