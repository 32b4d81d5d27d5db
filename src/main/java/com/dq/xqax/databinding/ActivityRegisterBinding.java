/*
 * Binds the activity_register layout, a ConstraintLayout root that holds a register button, a card
 * view, four EditTexts for phone number, password, password confirmation and verify code, four
 * texts (a not-send text, agreement, privacy and verify-code text), logo and return images and a
 * notch-height view. No included header is bound here; the return image and notch view sit in this
 * layout directly. bind checks thirteen ids in a fixed order and builds the binding only if all
 * are found. Otherwise it throws a NullPointerException naming the first missing id. Both inflate
 * overloads go through bind.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot as the ConstraintLayout that bind cast the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btRegister;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final TextView notSend;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final EditText verifyCodeEt;

  @NonNull
  public final TextView verifyCodeTv;

  /**
   * Typed as plain View, so only View methods such as getLayoutParams apply without a cast.
   */
  @NonNull
  public final View viewNotchHeight;

  /**
   * Private; bind calls it only after all thirteen lookups returned non-null views.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btRegister, @NonNull CardView cardView,
      @NonNull EditText confirmPassword, @NonNull EditText etPassword, @NonNull ImageView ivLogo,
      @NonNull ImageView ivReturn, @NonNull TextView notSend, @NonNull EditText phoneNumber,
      @NonNull TextView tvAgreement, @NonNull TextView tvPrivacy, @NonNull EditText verifyCodeEt,
      @NonNull TextView verifyCodeTv, @NonNull View viewNotchHeight) {
    this.rootView = rootView;
    this.btRegister = btRegister;
    this.cardView = cardView;
    this.confirmPassword = confirmPassword;
    this.etPassword = etPassword;
    this.ivLogo = ivLogo;
    this.ivReturn = ivReturn;
    this.notSend = notSend;
    this.phoneNumber = phoneNumber;
    this.tvAgreement = tvAgreement;
    this.tvPrivacy = tvPrivacy;
    this.verifyCodeEt = verifyCodeEt;
    this.verifyCodeTv = verifyCodeTv;
    this.viewNotchHeight = viewNotchHeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout params get no parent to be generated
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than the inflater, so root is always the
    // layout root; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so the exception names the earliest missing view in this
    // order; with phone_number and verify_code_tv both absent, phone_number is reported.
    missingId: {
      id = R.id.bt_register;
      // findChildViewById's return type is inferred from the variable, so a view of another class
      // under this id fails with ClassCastException at the assignment rather than with the
      // missing-view exception.
      AppCompatButton btRegister = ViewBindings.findChildViewById(rootView, id);
      if (btRegister == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      EditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.not_send;
      TextView notSend = ViewBindings.findChildViewById(rootView, id);
      if (notSend == null) {
        break missingId;
      }

      id = R.id.phone_number;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.verify_code_et;
      EditText verifyCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEt == null) {
        break missingId;
      }

      id = R.id.verify_code_tv;
      TextView verifyCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeTv == null) {
        break missingId;
      }

      id = R.id.view_notch_height;
      View viewNotchHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewNotchHeight == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, btRegister, cardView,
          confirmPassword, etPassword, ivLogo, ivReturn, notSend, phoneNumber, tvAgreement,
          tvPrivacy, verifyCodeEt, verifyCodeTv, viewNotchHeight);
    }
    // Only a break reaches here; getResourceName converts the int id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
