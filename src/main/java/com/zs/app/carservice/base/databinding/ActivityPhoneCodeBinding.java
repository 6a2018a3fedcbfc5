/*
 * Binds the phone-verification screen: an edit text for the code, a login input view for the phone
 * number, a back image, a status-bar view and three text views, all under a ConstraintLayout root.
 * Callers get an instance from inflate, which creates the tree, or from bind on an existing tree;
 * the private constructor leaves no other way in. bind searches seven ids in a fixed sequence and
 * throws on the first gap, so a successful result always has every field set.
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

import com.talreria.android.view.LincEditText;
import com.talreria.android.view.LincTextView;
import com.zs.app.carservice.base.R;
import com.zs.app.carservice.base.common.widget.MyLoginInputView;

/**
 * 手机验证码
 */
public final class ActivityPhoneCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * edtCode is a LincEditText while edtPhone is a MyLoginInputView, so the two inputs are read
   * through different types.
   */
  @NonNull
  public final LincEditText edtCode;

  @NonNull
  public final MyLoginInputView edtPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View ivStatusBar;

  @NonNull
  public final LincTextView tvGetCode;

  @NonNull
  public final LincTextView tvSubmit;

  @NonNull
  public final LincTextView tvTip;

  private ActivityPhoneCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LincEditText edtCode, @NonNull MyLoginInputView edtPhone, @NonNull ImageView ivBack,
      @NonNull View ivStatusBar, @NonNull LincTextView tvGetCode, @NonNull LincTextView tvSubmit,
      @NonNull LincTextView tvTip) {
    this.rootView = rootView;
    this.edtCode = edtCode;
    this.edtPhone = edtPhone;
    this.ivBack = ivBack;
    this.ivStatusBar = ivStatusBar;
    this.tvGetCode = tvGetCode;
    this.tvSubmit = tvSubmit;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; if attachToParent is true, parent must be non-null for
    // addView to succeed.
    View root = inflater.inflate(R.layout.activity_phone_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is reassigned before every search, its value at the break always matches the view
    // just found missing. With seven lookups, a missing tvGetCode means edtCode through
    // ivStatusBar succeeded, and tvSubmit and tvTip are never checked.
    missingId: {
      id = R.id.edtCode;
      LincEditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      MyLoginInputView edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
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

      id = R.id.tvGetCode;
      LincTextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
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

      return new ActivityPhoneCodeBinding((ConstraintLayout) rootView, edtCode, edtPhone, ivBack,
          ivStatusBar, tvGetCode, tvSubmit, tvTip);
    }
    // Builds the message from the resource name rather than the raw integer, so the failing view
    // can be identified from the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
