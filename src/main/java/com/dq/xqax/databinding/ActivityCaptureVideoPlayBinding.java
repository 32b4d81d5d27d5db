/*
 * Exposes the views of the video playback layout, a FrameLayout holding a StandardGSYVideoPlayer,
 * a LottieAnimationView, two AppCompatImageViews and a title TextView. inflate builds
 * R.layout.activity_capture_video_play and passes its root to bind. bind treats the root itself as
 * the container, then resolves five child ids in order before calling the private constructor. A
 * missing child ends bind with a NullPointerException naming that child's id.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dq.xqax.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class ActivityCaptureVideoPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * container and the private root are the same FrameLayout object, so either can host views added
   * later.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView imgDownload;

  @NonNull
  public final AppCompatImageView ivReturn;

  @NonNull
  public final LottieAnimationView lottieDownload;

  @NonNull
  public final StandardGSYVideoPlayer player;

  @NonNull
  public final TextView titleText;

  private ActivityCaptureVideoPlayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull AppCompatImageView imgDownload,
      @NonNull AppCompatImageView ivReturn, @NonNull LottieAnimationView lottieDownload,
      @NonNull StandardGSYVideoPlayer player, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.imgDownload = imgDownload;
    this.ivReturn = ivReturn;
    this.lottieDownload = lottieDownload;
    this.player = player;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // The binding is returned detached; the caller attaches getRoot(), for example with
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to produce layout params here. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_capture_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureVideoPlayBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The container id belongs to the root itself, so it is taken by casting instead of a child
      // lookup and has no null check. The cast fails if the root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.img_download;
      AppCompatImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.iv_return;
      AppCompatImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.lottie_download;
      LottieAnimationView lottieDownload = ViewBindings.findChildViewById(rootView, id);
      if (lottieDownload == null) {
        break missingId;
      }

      id = R.id.player;
      // The declared type is the library's StandardGSYVideoPlayer. A different player class under
      // this id throws ClassCastException on assignment instead of reaching the missing-view
      // error.
      StandardGSYVideoPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is passed twice in effect: once as the private root and once, already cast, as
      // container.
      return new ActivityCaptureVideoPlayBinding((FrameLayout) rootView, container, imgDownload,
          ivReturn, lottieDownload, player, titleText);
    }
    // The message names the id being resolved when the lookup failed. If only title_text is
    // missing, the four earlier lookups succeed and the message names title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
