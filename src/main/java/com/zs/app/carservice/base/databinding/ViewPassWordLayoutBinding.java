/*
 * Holds the view_pass_word_layout views: a LincEditText edt and two ImageViews, iv and ivPwd, in a
 * LinearLayout root. inflate produces the tree and delegates to bind. bind looks up edt, then iv,
 * then ivPwd. It returns a fully populated binding, or throws naming the first of those ids that
 * is not found.
 */
package com.zs.app.carservice.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreria.android.view.LincEditText;
import com.zs.app.carservice.base.R;

/**
 * 密码输入框
 */
public final class ViewPassWordLayoutBinding implements ViewBinding {
  /**
   * Exposed only via getRoot; it must be a LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LincEditText edt;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivPwd;

  private ViewPassWordLayoutBinding(@NonNull LinearLayout rootView, @NonNull LincEditText edt,
      @NonNull ImageView iv, @NonNull ImageView ivPwd) {
    this.rootView = rootView;
    this.edt = edt;
    this.iv = iv;
    this.ivPwd = ivPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPassWordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPassWordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params here; attachment, if requested, happens through addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pass_word_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPassWordLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first, so when, say, ivPwd is the only view not found, the break
    // leaves id at R.id.ivPwd and the message names it.
    missingId: {
      id = R.id.edt;
      LincEditText edt = ViewBindings.findChildViewById(rootView, id);
      if (edt == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivPwd;
      ImageView ivPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivPwd == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout, even if all three children
      // were found.
      return new ViewPassWordLayoutBinding((LinearLayout) rootView, edt, iv, ivPwd);
    }
    // Turns the failing id into its readable resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
