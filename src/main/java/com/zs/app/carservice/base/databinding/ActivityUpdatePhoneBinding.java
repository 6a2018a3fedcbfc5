/*
 * Binds the change-phone screen: a confirm button, two edit texts, a title bar and a text view
 * inside a LinearLayout root. Instances come only from inflate or bind, since the constructor is
 * private. bind resolves the five views by id and either returns a holder with every field
 * non-null or throws naming the first id that is absent.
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
import com.talreria.android.view.LincEditText;
import com.talreria.android.view.LincTextView;
import com.zs.app.carservice.base.R;
import com.zs.app.carservice.base.common.widget.MyTitleBar;

/**
 * 修改手机号
 */
public final class ActivityUpdatePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LincButton btnSure;

  /**
   * edtCode and edtPhone are both LincEditText, so only their ids distinguish them; a swapped id
   * in the layout swaps the fields without any error.
   */
  @NonNull
  public final LincEditText edtCode;

  @NonNull
  public final LincEditText edtPhone;

  @NonNull
  public final MyTitleBar title;

  @NonNull
  public final LincTextView tvGetCode;

  private ActivityUpdatePhoneBinding(@NonNull LinearLayout rootView, @NonNull LincButton btnSure,
      @NonNull LincEditText edtCode, @NonNull LincEditText edtPhone, @NonNull MyTitleBar title,
      @NonNull LincTextView tvGetCode) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.edtCode = edtCode;
    this.edtPhone = edtPhone;
    this.title = title;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps attachment under this method's control; with attachToParent true
    // and parent null, addView throws.
    View root = inflater.inflate(R.layout.activity_update_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run btnSure, edtCode, edtPhone, title, then tvGetCode. If title is absent, the first
    // three are found, tvGetCode is skipped, and the message names title.
    missingId: {
      id = R.id.btnSure;
      LincButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.edtCode;
      LincEditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      LincEditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.title;
      MyTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      LincTextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      return new ActivityUpdatePhoneBinding((LinearLayout) rootView, btnSure, edtCode, edtPhone,
          title, tvGetCode);
    }
    // The name comes from the id kept by the last lookup attempted, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
