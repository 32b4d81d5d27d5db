/*
 * Binds dialog_download_video, a ConstraintLayout root holding cancel and download buttons, a
 * close image and a ProgressBar. inflate creates the layout detached and passes its root to bind.
 * bind finds the four views by id in order and then casts the root. A missing id stops the lookups
 * with a NullPointerException that names it, so a returned binding has every field set.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;

/**
 * Binding for dialog_download_video. The progress bar shows the download worker's progress.
 */
public final class DialogDownloadVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final ImageView imgClose;

  /**
   * The binding only exposes this ProgressBar; its range and value are set by whoever uses the
   * binding.
   */
  @NonNull
  public final ProgressBar progress;

  private DialogDownloadVideoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDownload, @NonNull ImageView imgClose, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDownload = btnDownload;
    this.imgClose = imgClose;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. Parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_download_video, parent, false);
    // Needs a non-null parent when true; a null one throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // findChildViewById searches rootView's children and their descendants, not rootView itself.
      // A root that is not a ViewGroup yields null here, and btn_cancel is the id reported.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // ClassCastException if the root view is not a ConstraintLayout.
      return new DialogDownloadVideoBinding((ConstraintLayout) rootView, btnCancel, btnDownload,
          imgClose, progress);
    }
    // With btn_cancel, btn_download and img_close found and progress absent, id holds
    // R.id.progress and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
