package com.zs.app.carservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreria.android.view.LincTextView;
import com.zs.app.carservice.R;
import com.zs.app.carservice.base.common.widget.MyLoginInputView;

/**
 * Binds the nine views of activity_login. After construction every field is non-null, because bind
 * throws first if any view is missing.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyLoginInputView edtPassword;

  @NonNull
  public final MyLoginInputView edtPhone;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final LincTextView tvLogin;

  @NonNull
  public final TextView tvVersion;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull MyLoginInputView edtPassword, @NonNull MyLoginInputView edtPhone,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llLogin, @NonNull TextView tvFirst,
      @NonNull TextView tvForget, @NonNull LincTextView tvLogin, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.edtPassword = edtPassword;
    this.edtPhone = edtPhone;
    this.ivLogo = ivLogo;
    this.llLogin = llLogin;
    this.tvFirst = tvFirst;
    this.tvForget = tvForget;
    this.tvLogin = tvLogin;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from the XML have no parent to build
    // LayoutParams from, so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached so that root is the layout's own top view, not the
    // parent. The parent is still passed so the root gets matching LayoutParams. Attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    // Each id is assigned before its lookup, so after a break, id holds the first missing view.
    // The lookup order decides which missing id is reported.
    missingId: {
      id = R.id.edtPassword;
      MyLoginInputView edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      MyLoginInputView edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llLogin;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.tvFirst;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tvForget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      LincTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout. Binding any other view whose children have
      // these ids fails here with a ClassCastException.
      return new ActivityLoginBinding((RelativeLayout) rootView, edtPassword, edtPhone, ivLogo,
          llLogin, tvFirst, tvForget, tvLogin, tvVersion);
    }
    // The error names the view by its resource name rather than its number. It is still thrown as
    // a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
