/*
 * Holds typed references to the views of the activity_preview_photo layout: a download icon, a
 * return icon, a PhotoView image and a title text under a ConstraintLayout root. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up the four child ids in a
 * fixed order and calls the private constructor only after every one is found, so a returned
 * binding never has a null field. If any id is absent, bind throws instead of returning.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.library.PhotoView;
import com.dq.xqax.R;

public final class ActivityPreviewPhotoBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrowed ConstraintLayout type that bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgDownload;

  @NonNull
  public final AppCompatImageView ivReturn;

  @NonNull
  public final PhotoView mIv;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, after all four lookups succeeded, so no argument is null.
   */
  private ActivityPreviewPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgDownload, @NonNull AppCompatImageView ivReturn,
      @NonNull PhotoView mIv, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.imgDownload = imgDownload;
    this.ivReturn = ivReturn;
    this.mIv = mIv;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means no parent generates layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with true it would return the parent instead
    // of the layout root; attaching is done by addView instead. If attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_preview_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it holding the view that was missing; if
    // iv_return and title_text are both absent, the block stops at iv_return and that name is
    // reported.
    missingId: {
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

      id = R.id.mIv;
      PhotoView mIv = ViewBindings.findChildViewById(rootView, id);
      if (mIv == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPreviewPhotoBinding((ConstraintLayout) rootView, imgDownload, ivReturn,
          mIv, titleText);
    }
    // Reached only by a break; getResourceName turns the int id into its readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
