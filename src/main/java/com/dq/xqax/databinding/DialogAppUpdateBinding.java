/*
 * Holds references into the dialog_app_update layout: a ConstraintLayout root, two
 * AppCompatButtons, a ProgressBar, a title TextView and two plain Views. The inflate overloads
 * create the tree, attach it to a parent only on request, and then call bind. bind resolves all
 * six children by ID in declaration order and returns a binding only when every one is found.
 * Otherwise it names the first absent ID in a NullPointerException.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;

public final class DialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNoUpdate;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so a view of any kind carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewLine;

  private DialogAppUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNoUpdate, @NonNull AppCompatButton btnUpdate,
      @NonNull ProgressBar progress, @NonNull TextView tvTitle, @NonNull View viewBottomLine,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnNoUpdate = btnNoUpdate;
    this.btnUpdate = btnUpdate;
    this.progress = progress;
    this.tvTitle = tvTitle;
    this.viewBottomLine = viewBottomLine;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; with attachToParent true and a null parent, the addView call
    // below throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // If the layout lacks, for example, both progress and view_line, the block stops at
      // progress, so the message names only progress and the later IDs are never checked.
      id = R.id.btn_noUpdate;
      AppCompatButton btnNoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnNoUpdate == null) {
        break missingId;
      }

      id = R.id.btn_update;
      AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogAppUpdateBinding((ConstraintLayout) rootView, btnNoUpdate, btnUpdate,
          progress, tvTitle, viewBottomLine, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
