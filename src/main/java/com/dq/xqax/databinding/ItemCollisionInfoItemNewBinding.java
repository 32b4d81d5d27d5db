/*
 * Binds the views of the item_collision_info_item_new layout to typed final fields. The layout is
 * a LinearLayout row with a video player, camera-switch controls, a phone row and several text
 * labels. Callers either inflate the layout through one of the two inflate methods or pass an
 * already inflated view to bind. Both paths end in bind, which looks up all ten child views in a
 * fixed order and builds the instance through the private constructor. The fields are final, so
 * each binding stays tied to the single view tree it was built from.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class ItemCollisionInfoItemNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnChangeCamera;

  @NonNull
  public final StandardGSYVideoPlayer detailPlayer;

  @NonNull
  public final AppCompatImageView ivCurrentCamera;

  @NonNull
  public final LinearLayout llCallPhone;

  @NonNull
  public final TextView tvCurrentCamera;

  @NonNull
  public final TextView tvCurrentLocation;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Group viewGroupChangeCamera;

  /**
   * Reached only from bind, which has already checked every argument for null.
   */
  private ItemCollisionInfoItemNewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnChangeCamera, @NonNull StandardGSYVideoPlayer detailPlayer,
      @NonNull AppCompatImageView ivCurrentCamera, @NonNull LinearLayout llCallPhone,
      @NonNull TextView tvCurrentCamera, @NonNull TextView tvCurrentLocation,
      @NonNull TextView tvDate, @NonNull TextView tvPhone, @NonNull TextView tvTitle,
      @NonNull Group viewGroupChangeCamera) {
    this.rootView = rootView;
    this.btnChangeCamera = btnChangeCamera;
    this.detailPlayer = detailPlayer;
    this.ivCurrentCamera = ivCurrentCamera;
    this.llCallPhone = llCallPhone;
    this.tvCurrentCamera = tvCurrentCamera;
    this.tvCurrentLocation = tvCurrentLocation;
    this.tvDate = tvDate;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
    this.viewGroupChangeCamera = viewGroupChangeCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollisionInfoItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollisionInfoItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, because attaching
    // through it would return the parent instead of the inflated root. The parent is still passed
    // so the root receives layout params from it.
    View root = inflater.inflate(R.layout.item_collision_info_item_new, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollisionInfoItemNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception, with
    // id still holding the id that failed.
    missingId: {
      id = R.id.btn_change_camera;
      AppCompatImageView btnChangeCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeCamera == null) {
        break missingId;
      }

      id = R.id.detail_player;
      StandardGSYVideoPlayer detailPlayer = ViewBindings.findChildViewById(rootView, id);
      if (detailPlayer == null) {
        break missingId;
      }

      id = R.id.iv_current_camera;
      AppCompatImageView ivCurrentCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentCamera == null) {
        break missingId;
      }

      id = R.id.ll_call_phone;
      LinearLayout llCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (llCallPhone == null) {
        break missingId;
      }

      id = R.id.tv_current_camera;
      TextView tvCurrentCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCamera == null) {
        break missingId;
      }

      id = R.id.tv_current_location;
      TextView tvCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLocation == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_group_change_camera;
      Group viewGroupChangeCamera = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupChangeCamera == null) {
        break missingId;
      }

      return new ItemCollisionInfoItemNewBinding((LinearLayout) rootView, btnChangeCamera,
          detailPlayer, ivCurrentCamera, llCallPhone, tvCurrentCamera, tvCurrentLocation, tvDate,
          tvPhone, tvTitle, viewGroupChangeCamera);
    }
    // Turns the numeric id into its full resource name. For example, a missing tv_date gives a
    // message ending in "id/tv_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
