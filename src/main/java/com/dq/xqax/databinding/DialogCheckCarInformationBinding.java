/*
 * Binds the dialog_check_car_information layout: a ConstraintLayout root with two
 * AppCompatButtons, two ImageViews, three TextViews and two plain Views. Callers either inflate
 * the layout, which optionally adds it to a parent and then passes it to bind, or call bind on an
 * existing tree. bind looks up the nine children in a fixed order and stops at the first one not
 * found. Otherwise it casts the root and builds an object whose fields are all final and non-null.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;

public final class DialogCheckCarInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnComplete;

  @NonNull
  public final AppCompatButton btnInputAgain;

  @NonNull
  public final ImageView ivCheckCar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMainContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewLine;

  private DialogCheckCarInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnComplete, @NonNull AppCompatButton btnInputAgain,
      @NonNull ImageView ivCheckCar, @NonNull ImageView ivClose, @NonNull TextView tvContent,
      @NonNull TextView tvMainContent, @NonNull TextView tvTitle, @NonNull View viewBottomLine,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnInputAgain = btnInputAgain;
    this.ivCheckCar = ivCheckCar;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvMainContent = tvMainContent;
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
  public static DialogCheckCarInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root stands alone until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckCarInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below keeps the return value as the inflated root.
    // Attaching during inflation would make inflate return parent instead, and bind would then
    // receive the wrong view.
    View root = inflater.inflate(R.layout.dialog_check_car_information, parent, false);
    // Requires a non-null parent; a null parent with attachToParent true throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckCarInformationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // For example, if tv_content and view_line are both absent, btn_complete, btn_input_again,
    // iv_check_car and iv_close are found first. The lookup then fails at tv_content, the message
    // names tv_content, and view_line is never checked.
    missingId: {
      id = R.id.btn_complete;
      AppCompatButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btn_input_again;
      AppCompatButton btnInputAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnInputAgain == null) {
        break missingId;
      }

      id = R.id.iv_check_car;
      ImageView ivCheckCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckCar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_main_content;
      TextView tvMainContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMainContent == null) {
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
      // A plain View type, so any view carrying this ID is accepted.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root throws ClassCastException even
      // when all nine children were found.
      return new DialogCheckCarInformationBinding((ConstraintLayout) rootView, btnComplete,
          btnInputAgain, ivCheckCar, ivClose, tvContent, tvMainContent, tvTitle, viewBottomLine,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
