/*
 * Gives typed access to the views of activity_login: the password and phone fields, the login
 * button, the agreement check image and four text links. inflate builds the layout and hands its
 * root to bind, which looks up the eight views by id in a fixed order and stops at the first one
 * absent. The root is cast to LinearLayout only after all eight lookups succeed, so a wrong root
 * type fails with ClassCastException rather than the missing-view message.
 */
package com.dq.xqax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dq.xqax.R;

/**
 * Typed references to the views of activity_login. Every field is non-null once bind returns.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText acetPassword;

  @NonNull
  public final AppCompatButton btLogin;

  @NonNull
  public final ImageView loginCheck;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRegister;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText acetPassword,
      @NonNull AppCompatButton btLogin, @NonNull ImageView loginCheck,
      @NonNull EditText phoneNumber, @NonNull TextView tvAgreement,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvPrivacy,
      @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.acetPassword = acetPassword;
    this.btLogin = btLogin;
    this.loginCheck = loginCheck;
    this.phoneNumber = phoneNumber;
    this.tvAgreement = tvAgreement;
    this.tvForgetPassword = tvForgetPassword;
    this.tvPrivacy = tvPrivacy;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflate creates no layout params for the root from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return the layout's root itself, the view bind casts to
    // LinearLayout. The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookups run in the order of the fields. The first null skips every later lookup, so only
    // one missing id is reported per call even if several are absent.
    missingId: {
      id = R.id.acet_password;
      // findChildViewById searches rootView's children and their descendants, not rootView itself.
      // A root that is not a ViewGroup makes this first lookup null, so acet_password is the id
      // reported.
      EditText acetPassword = ViewBindings.findChildViewById(rootView, id);
      if (acetPassword == null) {
        break missingId;
      }

      id = R.id.bt_login;
      AppCompatButton btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.login_check;
      // Its selected state shows whether the agreements are accepted.
      ImageView loginCheck = ViewBindings.findChildViewById(rootView, id);
      if (loginCheck == null) {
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

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, acetPassword, btLogin, loginCheck,
          phoneNumber, tvAgreement, tvForgetPassword, tvPrivacy, tvRegister);
    }
    // id still holds the last assigned value. If all views up to tv_privacy exist and tv_register
    // does not, the message names tv_register.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
