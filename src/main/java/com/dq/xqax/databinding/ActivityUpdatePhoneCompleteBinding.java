/*
 * Binds the activity_update_phone_complete layout, a ConstraintLayout root with a submit button, a
 * code EditText, an included header, get-code and phone texts, a phone value text and a plain code
 * view. bind looks up seven ids in order btn_submit, edt_code, head, tv_get_code, tv_phone,
 * tv_phone_value, view_code, and wraps head with HeadBinding.bind as soon as it is found. If any
 * id is absent, bind breaks out and throws a NullPointerException carrying that id's resource
 * name. Otherwise the private constructor stores all references, so none of the public fields is
 * null.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;

public final class ActivityUpdatePhoneCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText edtCode;

  /**
   * A nested HeadBinding, so the header's children are reached through it and not through this
   * class.
   */
  @NonNull
  public final HeadBinding head;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneValue;

  /**
   * Typed as plain View, so callers get View methods only unless they cast it.
   */
  @NonNull
  public final View viewCode;

  /**
   * Called only by bind, after all seven lookups succeeded.
   */
  private ActivityUpdatePhoneCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText edtCode, @NonNull HeadBinding head,
      @NonNull TextView tvGetCode, @NonNull TextView tvPhone, @NonNull TextView tvPhoneValue,
      @NonNull View viewCode) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtCode = edtCode;
    this.head = head;
    this.tvGetCode = tvGetCode;
    this.tvPhone = tvPhone;
    this.tvPhoneValue = tvPhoneValue;
    this.viewCode = viewCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePhoneCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePhoneCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own root; addView attaches it when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_update_phone_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePhoneCompleteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is stored before each lookup. If edt_code and view_code are both missing, the block
    // breaks at edt_code and that is the name in the exception.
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
      // The header sits third in the lookup order, so it is wrapped before tv_get_code and the
      // later views are checked.
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_value;
      TextView tvPhoneValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneValue == null) {
        break missingId;
      }

      id = R.id.view_code;
      View viewCode = ViewBindings.findChildViewById(rootView, id);
      if (viewCode == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here.
      return new ActivityUpdatePhoneCompleteBinding((ConstraintLayout) rootView, btnSubmit, edtCode,
          binding_head, tvGetCode, tvPhone, tvPhoneValue, viewCode);
    }
    // id still holds the first missing view, which getResourceName turns into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
