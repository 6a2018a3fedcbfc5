/*
 * Holds the root and six required children of dialog_recycle_layout as final, typed references.
 * The two inflate methods build that layout and delegate to bind; bind can also be given any tree
 * that already contains the same ids. bind looks the children up in a fixed order and throws as
 * soon as one is absent, so an instance exists only when all six were found. The binding holds
 * views only and sets no text, listener or input rule.
 */
package com.zs.app.carservice.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreria.android.view.LincEditText;
import com.talreria.android.view.LincLinearLayout;
import com.talreria.android.view.LincTextView;
import com.zs.app.carservice.enterprise.R;

public final class DialogRecycleLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as LincLinearLayout, which keeps the concrete type available to callers
   * without a cast.
   */
  @NonNull
  private final LincLinearLayout rootView;

  @NonNull
  public final LincEditText edtMoney;

  @NonNull
  public final LincEditText edtRemark;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LincTextView tvBalance;

  @NonNull
  public final LincTextView tvBusinessType;

  @NonNull
  public final LincTextView tvSure;

  /**
   * Private, so instances come only from bind after all six lookups have returned views.
   */
  private DialogRecycleLayoutBinding(@NonNull LincLinearLayout rootView,
      @NonNull LincEditText edtMoney, @NonNull LincEditText edtRemark, @NonNull ImageView ivClose,
      @NonNull LincTextView tvBalance, @NonNull LincTextView tvBusinessType,
      @NonNull LincTextView tvSure) {
    this.rootView = rootView;
    this.edtMoney = edtMoney;
    this.edtRemark = edtRemark;
    this.ivClose = ivClose;
    this.tvBalance = tvBalance;
    this.tvBusinessType = tvBusinessType;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LincLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so any layout params given on the layout's top element are not applied when
   * the view is inflated.
   */
  @NonNull
  public static DialogRecycleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecycleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind runs on the new root itself; when attachToParent is
    // true, the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.dialog_recycle_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecycleLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Six lookups run in order, from edtMoney to tvSure; for example, a missing tvBalance stops
    // the block at the fourth step, and tvBusinessType and tvSure are never looked up.
    missingId: {
      id = R.id.edtMoney;
      LincEditText edtMoney = ViewBindings.findChildViewById(rootView, id);
      if (edtMoney == null) {
        break missingId;
      }

      id = R.id.edtRemark;
      LincEditText edtRemark = ViewBindings.findChildViewById(rootView, id);
      if (edtRemark == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      LincTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBusinessType;
      LincTextView tvBusinessType = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessType == null) {
        break missingId;
      }

      id = R.id.tvSure;
      LincTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the layout's top element is not a
      // LincLinearLayout, even though every child was found.
      return new DialogRecycleLayoutBinding((LincLinearLayout) rootView, edtMoney, edtRemark,
          ivClose, tvBalance, tvBusinessType, tvSure);
    }
    // Only a break reaches here, so id is the first absent view's id, and getResourceName turns it
    // into a readable package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
