// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): not served here, and its player is native (ijkplayer).
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plays its url with android.media.MediaPlayer on a TextureView. The thumbnail and a start button
 * show until the video plays; tapping the start button (or the thumbnail) prepares the url,
 * telling the callback, and plays it once prepared, muted as GSYVideoManager says. With cache on,
 * an http(s) video is also saved to the cache dir and later plays from there.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private static final String TAG = "GSYVideoPlayer";
    private final TextureView textureView;
    private final FrameLayout thumbFrame;
    private final ImageView startButton;
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;

    private String url;
    private boolean cacheWithPlay;
    private boolean needShowWifiTip;
    private boolean autoFullWithSize;
    private boolean rotateViewAuto;
    private VideoAllCallBack callBack;

    /**
     * This stub plays through android.media.MediaPlayer, while the real player plays through
     * ijkplayer by default, so supported formats, timing and error codes can differ here.
     */
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private boolean prepared;
    /** Paused while preparing: once prepared it waits for resume. */
    private boolean held;
    private int videoWidth;
    private int videoHeight;

    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;
    private int normalOrientation;

    private final GSYVideoManager.Playback playback = new GSYVideoManager.Playback() {
        @Override
        public boolean pause() {
            if (mediaPlayer != null && !prepared) {
                held = true;
                return true;
            }
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                showControls(true);
                return true;
            }
            return false;
        }

        @Override
        public void resume() {
            held = false;
            if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                showControls(false);
            }
        }

        @Override
        public void release() {
            releasePlayer();
        }

        @Override
        public void mute(boolean mute) {
            if (mediaPlayer != null) mediaPlayer.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
        }
    };

    private final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            surface = new Surface(texture);
            if (mediaPlayer != null) mediaPlayer.setSurface(surface);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            if (mediaPlayer != null) mediaPlayer.setSurface(null);
            if (surface != null) surface.release();
            surface = null;
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The controls are built in code from system icons: a play button, a title, and back and
        // full-screen buttons. They lack the real player's seek bar, time labels and swipe
        // gestures for volume, brightness and seeking.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(surfaceListener);
        textureView.setOnClickListener(v -> {
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) playback.pause();
            else if (mediaPlayer != null && prepared) playback.resume();
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        thumbFrame = new FrameLayout(context);
        thumbFrame.setOnClickListener(v -> startPlay());
        addView(thumbFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setPadding(pad, pad, pad, pad);
        backButton.setOnClickListener(v -> {
            if (normalParent != null) startWindowFullscreen(getContext(), false, false);
        });
        top.addView(backButton);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        top.addView(titleTextView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(v -> {
            if (mediaPlayer == null) startPlay();
            else if (prepared && mediaPlayer.isPlaying()) playback.pause();
            else playback.resume();
        });
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        fullscreenButton.setPadding(pad, pad, pad, pad);
        fullscreenButton.setOnClickListener(v -> startWindowFullscreen(getContext(), false, true));
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** Takes the options of GSYVideoOptionBuilder.build; a different url stops what was playing. */
    public void setUp(String url, View thumb, boolean cacheWithPlay, boolean needShowWifiTip,
                      boolean autoFullWithSize, boolean rotateViewAuto, VideoAllCallBack callBack) {
        if (this.url != null && !this.url.equals(url)) releasePlayer();
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
        this.needShowWifiTip = needShowWifiTip;
        this.autoFullWithSize = autoFullWithSize;
        this.rotateViewAuto = rotateViewAuto;
        this.callBack = callBack;
        thumbFrame.removeAllViews();
        if (thumb != null) {
            if (thumb.getParent() instanceof ViewGroup) ((ViewGroup) thumb.getParent()).removeView(thumb);
            thumbFrame.addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showControls(mediaPlayer == null || !mediaPlayer.isPlaying());
    }

    /**
     * Moves the player over the whole window, hiding the status bar and the action bar when asked,
     * and turns the screen to landscape unless autoFullWithSize is set and the video is taller
     * than wide. Called again while full screen, it puts the player back.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // This stub moves this very view into the window content and returns it, where the real
        // player builds a separate full-screen player. A second call here puts the view back.
        Activity activity = activityOf(context);
        if (activity == null) return this;
        if (normalParent != null) {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) parent.removeView(this);
            normalParent.addView(this, normalIndex, normalParams);
            normalParent = null;
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (activity.getActionBar() != null) activity.getActionBar().show();
            activity.setRequestedOrientation(normalOrientation);
            return this;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || !(getParent() instanceof ViewGroup)) return this;
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalOrientation = activity.getRequestedOrientation();
        normalParent.removeView(this);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (statusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (actionBar && activity.getActionBar() != null) activity.getActionBar().hide();
        boolean portraitVideo = videoHeight > videoWidth;
        if (!(autoFullWithSize && portraitVideo)) {
            activity.setRequestedOrientation(rotateViewAuto ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        return this;
    }

    /** Deletes the cached copy of the current url, if any. */
    public void clearCurrentCache() {
        File file = cacheFile();
        if (file == null) return;
        if (!file.delete() && file.exists()) Log.w(TAG, "cannot delete " + file);
        new File(file.getPath() + ".part").delete();
    }

    private void startPlay() {
        if (url == null || url.isEmpty()) {
            Log.w(TAG, "no url to play");
            return;
        }
        if (needShowWifiTip && !onWifi()) {
            new AlertDialog.Builder(getContext())
                    .setMessage("当前为非WiFi网络，是否继续播放？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("继续", (d, w) -> prepare())
                    .show();
        } else {
            prepare();
        }
    }

    private void prepare() {
        releasePlayer();
        GSYVideoManager.instance().play(playback);
        startButton.setVisibility(INVISIBLE);
        final String playing = url;
        if (callBack != null) callBack.onStartPrepared(playing);
        File cached = cacheFile();
        String source = cached != null && cached.exists() ? cached.getPath() : playing;
        if (cached != null && !cached.exists()) cache(playing, cached);
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        playback.mute(GSYVideoManager.instance().isNeedMute());
        mp.setOnPreparedListener(p -> {
            if (p != mediaPlayer) return;
            prepared = true;
            if (callBack != null) callBack.onPrepared(playing);
            playback.mute(GSYVideoManager.instance().isNeedMute());
            if (held) {
                showControls(true);
            } else {
                p.start();
                showControls(false);
            }
        });
        mp.setOnVideoSizeChangedListener((p, w, h) -> {
            videoWidth = w;
            videoHeight = h;
        });
        mp.setOnCompletionListener(p -> showControls(true));
        mp.setOnErrorListener((p, what, extra) -> {
            Log.e(TAG, "cannot play " + playing + ": error " + what + "/" + extra);
            releasePlayer();
            return true;
        });
        try {
            mp.setDataSource(source);
            if (surface != null) mp.setSurface(surface);
            mp.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + playing, e);
            releasePlayer();
        }
    }

    private void releasePlayer() {
        MediaPlayer mp = mediaPlayer;
        mediaPlayer = null;
        prepared = false;
        held = false;
        if (mp != null) {
            try {
                mp.release();
            } catch (RuntimeException e) {
                Log.w(TAG, "release failed", e);
            }
            GSYVideoManager.instance().stopped(playback);
        }
        showControls(true);
    }

    private void showControls(boolean stopped) {
        boolean playing = mediaPlayer != null && prepared;
        thumbFrame.setVisibility(playing ? INVISIBLE : VISIBLE);
        startButton.setVisibility(stopped ? VISIBLE : INVISIBLE);
        startButton.setImageResource(stopped ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause);
    }

    private File cacheFile() {
        if (!cacheWithPlay || url == null || !(url.startsWith("http://") || url.startsWith("https://"))) return null;
        File dir = new File(getContext().getCacheDir(), "gsy_video");
        return new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
    }

    /**
     * With caching on, the real player streams through a local proxy that saves the video as it
     * plays. This stub instead downloads the whole file on a separate thread, plays the network
     * url that first time, and uses the saved file only from a later prepare.
     */
    private static void cache(String url, File target) {
        new Thread(() -> {
            File part = new File(target.getPath() + ".part");
            try {
                File dir = target.getParentFile();
                if (dir != null && !dir.isDirectory() && !dir.mkdirs()) return;
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                if (c.getResponseCode() / 100 != 2) {
                    c.disconnect();
                    return;
                }
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[16 * 1024];
                    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                } finally {
                    c.disconnect();
                }
                if (!part.renameTo(target)) part.delete();
            } catch (Exception e) {
                part.delete();
                Log.w(TAG, "cannot cache " + url, e);
            }
        }, "gsy-cache").start();
    }

    private boolean onWifi() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
            return caps == null || !caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        } catch (SecurityException e) {
            return true;
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
