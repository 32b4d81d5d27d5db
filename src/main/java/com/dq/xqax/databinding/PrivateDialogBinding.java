/*
 * Binds the private_dialog layout, a LinearLayout root holding two text views and a NewWebView, to
 * typed fields. inflate builds the tree and passes it to bind, which finds each child in order. It
 * either returns a binding with all three or throws a NullPointerException naming the first
 * missing id.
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
import com.dq.xqax.widget.NewWebView;

public final class PrivateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView noAgree;

  /**
   * Typed as NewWebView, so the web_view element must be that class or a subclass for the
   * assignment from the generic lookup to succeed.
   */
  @NonNull
  public final NewWebView webView;

  private PrivateDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView agree,
      @NonNull TextView noAgree, @NonNull NewWebView webView) {
    this.rootView = rootView;
    this.agree = agree;
    this.noAgree = noAgree;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout parameters only; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.private_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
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

      id = R.id.web_view;
      // Checked last, so a missing web view is reported only after agree and no_agree were both
      // found.
      NewWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new PrivateDialogBinding((LinearLayout) rootView, agree, noAgree, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
