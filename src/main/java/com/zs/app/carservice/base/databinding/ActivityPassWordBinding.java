/*
 * Gives the set-password screen typed access to two password input views, a back image, a plain
 * status-bar view and two text views. The root is a ConstraintLayout. inflate builds the tree, and
 * bind walks six required ids in declaration order, returning a fully populated holder only when
 * all are present. The fields are final and public, so a holder cannot be re-pointed at another
 * tree after bind.
 */
package com.zs.app.carservice.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreria.android.view.LincTextView;
import com.zs.app.carservice.base.R;
import com.zs.app.carservice.base.common.widget.MyLoginInputView;

/**
 * 设置密码
 */
public final class ActivityPassWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyLoginInputView edtPwd;

  @NonNull
  public final MyLoginInputView edtPwd1;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View ivStatusBar;

  @NonNull
  public final LincTextView tvSubmit;

  @NonNull
  public final LincTextView tvTip;

  private ActivityPassWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyLoginInputView edtPwd, @NonNull MyLoginInputView edtPwd1,
      @NonNull ImageView ivBack, @NonNull View ivStatusBar, @NonNull LincTextView tvSubmit,
      @NonNull LincTextView tvTip) {
    this.rootView = rootView;
    this.edtPwd = edtPwd;
    this.edtPwd1 = edtPwd1;
    this.ivBack = ivBack;
    this.ivStatusBar = ivStatusBar;
    this.tvSubmit = tvSubmit;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPassWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPassWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView, so a null parent is fine only while attachToParent is
    // false.
    View root = inflater.inflate(R.layout.activity_pass_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPassWordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run edtPwd, edtPwd1, ivBack, ivStatusBar, tvSubmit, then tvTip. For example, if
    // tvSubmit is absent, the four earlier views were found, tvTip is never searched, and id holds
    // tvSubmit's id at the throw.
    missingId: {
      id = R.id.edtPwd;
      MyLoginInputView edtPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtPwd == null) {
        break missingId;
      }

      id = R.id.edtPwd1;
      MyLoginInputView edtPwd1 = ViewBindings.findChildViewById(rootView, id);
      if (edtPwd1 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivStatusBar;
      View ivStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusBar == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      LincTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTip;
      LincTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the supplied root is of another
      // type.
      return new ActivityPassWordBinding((ConstraintLayout) rootView, edtPwd, edtPwd1, ivBack,
          ivStatusBar, tvSubmit, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
