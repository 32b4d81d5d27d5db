/*
 * Wraps the item_capture_video layout, holding its ConstraintLayout root and two
 * AppCompatImageView children. The inflate overloads create the view tree and pass its root to
 * bind. bind returns a binding only when both images are found by ID, and otherwise throws a
 * NullPointerException naming the absent one.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;

public final class ItemCaptureVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgCover;

  @NonNull
  public final AppCompatImageView imgPlay;

  private ItemCaptureVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgCover, @NonNull AppCompatImageView imgPlay) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgPlay = imgPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCaptureVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no container-derived LayoutParams and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCaptureVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_capture_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCaptureVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // If img_cover is found and img_play is not, id still equals R.id.img_play at the break, and
    // that name goes into the message.
    missingId: {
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

      // This line runs only when both lookups returned non-null. The cast requires the layout root
      // to be a ConstraintLayout; any other type throws ClassCastException.
      return new ItemCaptureVideoBinding((ConstraintLayout) rootView, imgCover, imgPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
