/*
 * Binds the change-password screen: a confirm button, three login input views and a title bar, all
 * under a LinearLayout root. inflate creates and optionally attaches the tree. bind then resolves
 * five ids in order and either builds the holder or throws on the first absent view.
 */
package com.zs.app.carservice.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreria.android.view.LincButton;
import com.zs.app.carservice.base.R;
import com.zs.app.carservice.base.common.widget.MyLoginInputView;
import com.zs.app.carservice.base.common.widget.MyTitleBar;

/**
 * 修改密码
 */
public final class ActivityUpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LincButton btnSure;

  /**
   * edtOld, edtPwd and edtPwd1 share one type, so bind tells them apart only by id; swapping ids
   * in the layout would swap the fields without any error.
   */
  @NonNull
  public final MyLoginInputView edtOld;

  @NonNull
  public final MyLoginInputView edtPwd;

  @NonNull
  public final MyLoginInputView edtPwd1;

  @NonNull
  public final MyTitleBar title;

  private ActivityUpdatePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LincButton btnSure, @NonNull MyLoginInputView edtOld,
      @NonNull MyLoginInputView edtPwd, @NonNull MyLoginInputView edtPwd1,
      @NonNull MyTitleBar title) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.edtOld = edtOld;
    this.edtPwd = edtPwd;
    this.edtPwd1 = edtPwd1;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching, when requested,
    // happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If edtPwd1 is missing, then btnSure, edtOld and edtPwd were already found, title is never
    // searched, and the thrown message names edtPwd1.
    missingId: {
      id = R.id.btnSure;
      LincButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.edtOld;
      MyLoginInputView edtOld = ViewBindings.findChildViewById(rootView, id);
      if (edtOld == null) {
        break missingId;
      }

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

      id = R.id.title;
      MyTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five views exist; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ActivityUpdatePasswordBinding((LinearLayout) rootView, btnSure, edtOld, edtPwd,
          edtPwd1, title);
    }
    // getResourceName converts the saved id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
