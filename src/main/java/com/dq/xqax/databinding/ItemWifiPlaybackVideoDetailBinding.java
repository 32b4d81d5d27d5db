/*
 * Binds the item_wifi_playback_video_detail layout, whose root must be a ConstraintLayout, to six
 * typed child references. inflate builds the tree from the layout and passes the root to bind, and
 * bind can also be called directly on a view that is already inflated. bind resolves the children
 * one by one in a fixed order. It either returns a binding holding all of them or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;

public final class ItemWifiPlaybackVideoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnChangeCamera;

  @NonNull
  public final AppCompatImageView imgCover;

  @NonNull
  public final AppCompatImageView imgPlay;

  @NonNull
  public final AppCompatImageView ivCurrentCamera;

  @NonNull
  public final TextView tvCurrentCamera;

  @NonNull
  public final Group viewGroupChangeCamera;

  private ItemWifiPlaybackVideoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnChangeCamera, @NonNull AppCompatImageView imgCover,
      @NonNull AppCompatImageView imgPlay, @NonNull AppCompatImageView ivCurrentCamera,
      @NonNull TextView tvCurrentCamera, @NonNull Group viewGroupChangeCamera) {
    this.rootView = rootView;
    this.btnChangeCamera = btnChangeCamera;
    this.imgCover = imgCover;
    this.imgPlay = imgPlay;
    this.ivCurrentCamera = ivCurrentCamera;
    this.tvCurrentCamera = tvCurrentCamera;
    this.viewGroupChangeCamera = viewGroupChangeCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiPlaybackVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiPlaybackVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater only uses parent to build the root's layout parameters, and
    // the caller's flag decides below whether to add it. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_wifi_playback_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiPlaybackVideoDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups stop at the first null, so once one view is missing the later ones are never
      // searched. id is reassigned before each lookup so the error reports exactly the failing
      // one, for example R.id.img_play when the cover was found but the play image was not.
      id = R.id.btn_change_camera;
      AppCompatImageView btnChangeCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeCamera == null) {
        break missingId;
      }

      id = R.id.img_cover;
      AppCompatImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_play;
      AppCompatImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.iv_current_camera;
      AppCompatImageView ivCurrentCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentCamera == null) {
        break missingId;
      }

      id = R.id.tv_current_camera;
      TextView tvCurrentCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCamera == null) {
        break missingId;
      }

      id = R.id.view_group_change_camera;
      Group viewGroupChangeCamera = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupChangeCamera == null) {
        break missingId;
      }

      return new ItemWifiPlaybackVideoDetailBinding((ConstraintLayout) rootView, btnChangeCamera,
          imgCover, imgPlay, ivCurrentCamera, tvCurrentCamera, viewGroupChangeCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
