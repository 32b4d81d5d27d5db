/*
 * Holds typed references to a LinearLayout root and its two TextViews, agree and noAgree, taken
 * from the cancellation_dialog layout. Callers either inflate the layout, which hands the new root
 * to bind, or call bind on a view they already have. bind looks up each child by ID in a fixed
 * order and builds the object only once every lookup succeeds.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;

public final class CancellationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView noAgree;

  private CancellationDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView agree,
      @NonNull TextView noAgree) {
    this.rootView = rootView;
    this.agree = agree;
    this.noAgree = noAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancellationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false yields a detached root that the caller attaches wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancellationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the parent supply layout parameters,
    // and attaching happens separately below. parent must therefore be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.cancellation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancellationDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.no_agree;
      TextView noAgree = ViewBindings.findChildViewById(rootView, id);
      if (noAgree == null) {
        break missingId;
      }

      return new CancellationDialogBinding((LinearLayout) rootView, agree, noAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
