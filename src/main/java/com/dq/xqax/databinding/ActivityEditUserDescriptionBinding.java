/*
 * Binds the edit-description screen's LinearLayout root to its confirm button, text field, counter
 * text and included header. inflate builds the view tree from
 * R.layout.activity_edit_user_description and passes it to bind. bind finds the four children in
 * order, then either constructs the binding or throws, naming the first id not found.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;

public final class ActivityEditUserDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btConfirm;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final HeadBinding layoutHead;

  @NonNull
  public final TextView textNum;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all four
   * references pass their null checks.
   */
  private ActivityEditUserDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btConfirm, @NonNull EditText edContent,
      @NonNull HeadBinding layoutHead, @NonNull TextView textNum) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.edContent = edContent;
    this.layoutHead = layoutHead;
    this.textNum = textNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout params and addView below does the
    // attaching; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_user_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserDescriptionBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    // Lookups run button, text field, header, counter; if two views are absent, the exception
    // names the earlier one in that order.
    missingId: {
      id = R.id.bt_confirm;
      AppCompatButton btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.ed_content;
      EditText edContent = ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.layout_head;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      // Wraps the header view found under layout_head, so its children are reached through the
      // nested binding.
      HeadBinding binding_layoutHead = HeadBinding.bind(layoutHead);

      id = R.id.text_num;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityEditUserDescriptionBinding((LinearLayout) rootView, btConfirm, edContent,
          binding_layoutHead, textNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
