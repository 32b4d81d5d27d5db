/*
 * Binds activity_old_phone_number_verification_code, which holds a submit button, a code field,
 * the included head, a get-code text and a phone value text. bind looks these up by id in the
 * order of the fields and wraps the head view in a HeadBinding as soon as it is found. The binding
 * is built only after all five lookups succeed. The first missing id stops the lookups with a
 * NullPointerException that names it.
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

/**
 * Holds the views of activity_old_phone_number_verification_code. No field is null once built,
 * because bind() throws on the first missing id.
 */
public final class ActivityOldPhoneNumberVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final HeadBinding head;

  /**
   * A plain TextView, so any click handling on it is attached outside this class.
   */
  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPhoneValue;

  private ActivityOldPhoneNumberVerificationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText edtCode, @NonNull HeadBinding head,
      @NonNull TextView tvGetCode, @NonNull TextView tvPhoneValue) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtCode = edtCode;
    this.head = head;
    this.tvGetCode = tvGetCode;
    this.tvPhoneValue = tvPhoneValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOldPhoneNumberVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldPhoneNumberVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root, which bind casts to LinearLayout; attaching
    // would return the parent instead.
    View root = inflater.inflate(R.layout.activity_old_phone_number_verification_code, parent, false);
    // True with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOldPhoneNumberVerificationCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_code;
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The head is bound before tv_get_code and tv_phone_value are looked up, so those two are
      // not checked if this step throws.
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_phone_value;
      TextView tvPhoneValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneValue == null) {
        break missingId;
      }

      return new ActivityOldPhoneNumberVerificationCodeBinding((LinearLayout) rootView, btnSubmit,
          edtCode, binding_head, tvGetCode, tvPhoneValue);
    }
    // Example: with every view but tv_phone_value present, id stays R.id.tv_phone_value and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
