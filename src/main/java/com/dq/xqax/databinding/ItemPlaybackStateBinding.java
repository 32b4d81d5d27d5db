/*
 * Binds the item_playback_state layout to typed view references. inflate builds the view tree and
 * hands it to bind, which looks up each required child by id and wraps them with the root. A
 * missing child stops binding with a NullPointerException that names its resource. The root must
 * be a PlaybackState because bind casts it.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;
import com.dq.xqax.player.PlaybackState;
import com.dq.xqax.widget.LoadingView;

public final class ItemPlaybackStateBinding implements ViewBinding {
  @NonNull
  private final PlaybackState rootView;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final TextView tvError;

  private ItemPlaybackStateBinding(@NonNull PlaybackState rootView, @NonNull LoadingView loading,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.loading = loading;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public PlaybackState getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaybackStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaybackStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout parameters, with attach set to false; adding
    // happens below, and attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_playback_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id keeps the last id tried, so if loading is found but tv_error is not, the message names
      // tv_error.
      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new ItemPlaybackStateBinding((PlaybackState) rootView, loading, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
