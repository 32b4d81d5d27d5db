/*
 * Binds the item_playback_control layout, whose root is a PlaybackControl view, and exposes that
 * root and its play ImageView. inflate builds the tree and delegates to bind. bind requires
 * iv_play to be present and otherwise throws naming its id.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;
import com.dq.xqax.player.PlaybackControl;

public final class ItemPlaybackControlBinding implements ViewBinding {
  /**
   * Typed as PlaybackControl, so getRoot gives callers that type without a cast. bind casts the
   * root, so the layout root must be a PlaybackControl.
   */
  @NonNull
  private final PlaybackControl rootView;

  @NonNull
  public final ImageView ivPlay;

  private ItemPlaybackControlBinding(@NonNull PlaybackControl rootView,
      @NonNull ImageView ivPlay) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public PlaybackControl getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaybackControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaybackControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the new root rather than the parent, and the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_playback_control, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackControlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      return new ItemPlaybackControlBinding((PlaybackControl) rootView, ivPlay);
    }
    // Resolves the failing id to its package:id/name form, for example one ending in "id/iv_play".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
