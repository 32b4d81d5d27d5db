/*
 * Binds the password-reset screen's ConstraintLayout root to typed fields: a reset button, a card
 * container, four EditText inputs, two images and two texts. inflate builds the tree from
 * R.layout.activity_forget_password and passes the root to bind. bind checks ten ids in order and
 * constructs the binding only if all of them resolve. No nested binding is involved; every field
 * is a direct view reference.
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

/**
 * Holds the ten child references plus the root, each assigned once by the constructor and never
 * changed.
 */
public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btReset;

  @NonNull
  public final CardView cardView;

  /**
   * One of the four EditText fields, with etPassword, phoneNumber and verifyCodeEt; the binding
   * holds references only and reads none of their text.
   */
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
  public final EditText verifyCodeEt;

  @NonNull
  public final TextView verifyCodeTv;

  /**
   * Parameters follow the alphabetical order of the field names, which is also the order bind
   * passes them. Swapping two arguments of the same type, such as the EditTexts, would compile but
   * wire the wrong views.
   */
  private ActivityForgetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btReset, @NonNull CardView cardView,
      @NonNull EditText confirmPassword, @NonNull EditText etPassword, @NonNull ImageView ivLogo,
      @NonNull ImageView ivReturn, @NonNull TextView notSend, @NonNull EditText phoneNumber,
      @NonNull EditText verifyCodeEt, @NonNull TextView verifyCodeTv) {
    this.rootView = rootView;
    this.btReset = btReset;
    this.cardView = cardView;
    this.confirmPassword = confirmPassword;
    this.etPassword = etPassword;
    this.ivLogo = ivLogo;
    this.ivReturn = ivReturn;
    this.notSend = notSend;
    this.phoneNumber = phoneNumber;
    this.verifyCodeEt = verifyCodeEt;
    this.verifyCodeTv = verifyCodeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the layout root. The parent, if any, supplies
    // layout params and receives the root only through addView when attachToParent is true, which
    // then requires it to be non-null.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    // Checks ten ids from bt_reset to verify_code_tv in order; with, say, both iv_logo and
    // not_send absent, the checks stop at iv_logo and only that id is reported.
    missingId: {
      id = R.id.bt_reset;
      AppCompatButton btReset = ViewBindings.findChildViewById(rootView, id);
      if (btReset == null) {
        break missingId;
      }

      id = R.id.card_view;
      // CardView comes from the androidx cardview library; a view with this id of another class
      // throws ClassCastException on assignment rather than taking the missing-view path.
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

      // All ten references are non-null here; the root is cast to ConstraintLayout, which throws
      // if the layout root is of another class.
      return new ActivityForgetPasswordBinding((ConstraintLayout) rootView, btReset, cardView,
          confirmPassword, etPassword, ivLogo, ivReturn, notSend, phoneNumber, verifyCodeEt,
          verifyCodeTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
