/*
 * Wraps the item_choice_resolution layout, a LinearLayout root with two TextViews, tv1080 and
 * tv720. bind resolves both by ID and builds the binding only when both are present; otherwise it
 * throws a NullPointerException naming the missing view. The inflate overloads create the tree and
 * delegate to bind.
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

public final class ItemChoiceResolutionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv1080;

  @NonNull
  public final TextView tv720;

  private ItemChoiceResolutionBinding(@NonNull LinearLayout rootView, @NonNull TextView tv1080,
      @NonNull TextView tv720) {
    this.rootView = rootView;
    this.tv1080 = tv1080;
    this.tv720 = tv720;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container-based LayoutParams are generated and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceResolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choice_resolution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceResolutionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // If tv_1080 is missing, the first break fires with id equal to R.id.tv_1080, so tv_720 is
    // never looked up.
    missingId: {
      id = R.id.tv_1080;
      TextView tv1080 = ViewBindings.findChildViewById(rootView, id);
      if (tv1080 == null) {
        break missingId;
      }

      id = R.id.tv_720;
      TextView tv720 = ViewBindings.findChildViewById(rootView, id);
      if (tv720 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemChoiceResolutionBinding((LinearLayout) rootView, tv1080, tv720);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
