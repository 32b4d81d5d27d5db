/*
 * Wraps the item_collision_info_item layout: a LinearLayout root and ten children of mixed types,
 * including ImageViews, TextViews, a StandardGSYVideoPlayer, a CardView and a nested LinearLayout.
 * inflate creates the tree, and bind fetches every child by ID with its declared type, in field
 * order, constructing the binding only when all ten are found. All fields are final and set only
 * by the private constructor, so none is null once a binding exists. The first absent child ends
 * the lookups with a NullPointerException naming its resource.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class ItemCollisionInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView albumReadIcon;

  @NonNull
  public final ImageView albumType;

  @NonNull
  public final ImageView albumUnreadIcon;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final ImageView callPhone;

  @NonNull
  public final TextView collisionTime;

  /**
   * Held with the video player library's own type, so player-specific methods are available
   * without a cast.
   */
  @NonNull
  public final StandardGSYVideoPlayer detailPlayer;

  @NonNull
  public final CardView llAlarmBg;

  /**
   * This LinearLayout is a child found by ID and is distinct from the root LinearLayout, which is
   * only reached through getRoot.
   */
  @NonNull
  public final LinearLayout llCallPhone;

  @NonNull
  public final TextView tvTitleTime;

  private ItemCollisionInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView albumReadIcon, @NonNull ImageView albumType,
      @NonNull ImageView albumUnreadIcon, @NonNull TextView btnText,
      @NonNull ImageView callPhone, @NonNull TextView collisionTime,
      @NonNull StandardGSYVideoPlayer detailPlayer, @NonNull CardView llAlarmBg,
      @NonNull LinearLayout llCallPhone, @NonNull TextView tvTitleTime) {
    this.rootView = rootView;
    this.albumReadIcon = albumReadIcon;
    this.albumType = albumType;
    this.albumUnreadIcon = albumUnreadIcon;
    this.btnText = btnText;
    this.callPhone = callPhone;
    this.collisionTime = collisionTime;
    this.detailPlayer = detailPlayer;
    this.llAlarmBg = llAlarmBg;
    this.llCallPhone = llCallPhone;
    this.tvTitleTime = tvTitleTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollisionInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollisionInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for LayoutParams. The manual addView below attaches the root when
    // asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_collision_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollisionInfoItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Each break carries the last assigned id out of the block. If the first six children resolve
    // and detail_player does not, the message names detail_player.
    missingId: {
      id = R.id.album_read_icon;
      ImageView albumReadIcon = ViewBindings.findChildViewById(rootView, id);
      if (albumReadIcon == null) {
        break missingId;
      }

      id = R.id.album_type;
      ImageView albumType = ViewBindings.findChildViewById(rootView, id);
      if (albumType == null) {
        break missingId;
      }

      id = R.id.album_unread_icon;
      ImageView albumUnreadIcon = ViewBindings.findChildViewById(rootView, id);
      if (albumUnreadIcon == null) {
        break missingId;
      }

      id = R.id.btn_text;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.call_phone;
      ImageView callPhone = ViewBindings.findChildViewById(rootView, id);
      if (callPhone == null) {
        break missingId;
      }

      id = R.id.collision_time;
      TextView collisionTime = ViewBindings.findChildViewById(rootView, id);
      if (collisionTime == null) {
        break missingId;
      }

      id = R.id.detail_player;
      // findChildViewById is generic, so this declaration sets the result's type. A view with this
      // ID of an incompatible class would fail with ClassCastException at this assignment.
      StandardGSYVideoPlayer detailPlayer = ViewBindings.findChildViewById(rootView, id);
      if (detailPlayer == null) {
        break missingId;
      }

      id = R.id.ll_alarm_bg;
      CardView llAlarmBg = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmBg == null) {
        break missingId;
      }

      id = R.id.ll_call_phone;
      LinearLayout llCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (llCallPhone == null) {
        break missingId;
      }

      id = R.id.tv_title_time;
      TextView tvTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTime == null) {
        break missingId;
      }

      // Only reached after ten non-null lookups. The LinearLayout cast fails with
      // ClassCastException if bind was handed a root of a different type.
      return new ItemCollisionInfoItemBinding((LinearLayout) rootView, albumReadIcon, albumType,
          albumUnreadIcon, btnText, callPhone, collisionTime, detailPlayer, llAlarmBg, llCallPhone,
          tvTitleTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
