/*
 * Gives typed access to the views of activity_input_new_phone_number. The inflate overloads build
 * the view tree and pass its root to bind. bind finds the submit button, the text field and the
 * included head by id, in that order, and wraps the head view in a HeadBinding. It either returns
 * a binding with every field set or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;

/**
 * Holds the views of activity_input_new_phone_number. edt_code holds the new phone number despite
 * its name.
 */
public final class ActivityInputNewPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText edtCode;

  /**
   * Holds the HeadBinding built from the included head view, not the view itself, so the head's
   * views are reached through it.
   */
  @NonNull
  public final HeadBinding head;

  private ActivityInputNewPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText edtCode, @NonNull HeadBinding head) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtCode = edtCode;
    this.head = head;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputNewPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputNewPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's own root. Attaching here
    // would make inflate return the parent, which bind would then search and cast.
    View root = inflater.inflate(R.layout.activity_input_new_phone_number, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputNewPhoneNumberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_code;
      // A plain EditText, whose text is never null.
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      HeadBinding binding_head = HeadBinding.bind(head);

      return new ActivityInputNewPhoneNumberBinding((LinearLayout) rootView, btnSubmit, edtCode,
          binding_head);
    }
    // The message names the last id tried. For example, with btn_submit found and edt_code absent,
    // it ends in the package:id/edt_code form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
