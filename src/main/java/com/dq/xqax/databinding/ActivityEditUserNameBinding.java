/*
 * Binds the edit-name screen's LinearLayout root to its confirm button, clean image, text field
 * and included header. inflate builds the tree from R.layout.activity_edit_user_name and passes
 * the root to bind. bind looks for the four children in a fixed order, wrapping the header in a
 * HeadBinding, and throws naming the first id that yields no view.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;

public final class ActivityEditUserNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btConfirm;

  @NonNull
  public final ImageView clean;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final HeadBinding layoutHead;

  /**
   * Only bind calls this, after every argument has passed its null check, so no field is ever
   * null.
   */
  private ActivityEditUserNameBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btConfirm, @NonNull ImageView clean, @NonNull EditText edContent,
      @NonNull HeadBinding layoutHead) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.clean = clean;
    this.edContent = edContent;
    this.layoutHead = layoutHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, the non-null parent gets the root through
    // addView, and bind still receives the root itself.
    View root = inflater.inflate(R.layout.activity_edit_user_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserNameBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.bt_confirm;
      AppCompatButton btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      // The view found under clean must be an ImageView; any other type fails with
      // ClassCastException at this assignment instead of being reported as missing.
      id = R.id.clean;
      ImageView clean = ViewBindings.findChildViewById(rootView, id);
      if (clean == null) {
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
      // Reached only when layout_head was found, so HeadBinding.bind is always given a non-null
      // view.
      HeadBinding binding_layoutHead = HeadBinding.bind(layoutHead);

      return new ActivityEditUserNameBinding((LinearLayout) rootView, btConfirm, clean, edContent,
          binding_layoutHead);
    }
    // getResourceName returns the package:type/entry form, so for a missing ed_content the message
    // ends with id/ed_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
