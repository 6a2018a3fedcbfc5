/*
 * Binds the dialog_recharge_layout resource to typed fields: the LincLinearLayout root, two
 * LincEditText inputs, one ImageView and four LincTextView labels. inflate creates the tree and
 * hands it to bind, which resolves all seven children by id, then passes them to the private
 * constructor. Callers read and write the views through the public final fields. No listener, text
 * or state is set here, so all behaviour is added by whoever holds the binding.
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

public final class DialogRechargeLayoutBinding implements ViewBinding {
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
  public final LincTextView tvBalanceAllocation;

  @NonNull
  public final LincTextView tvBusinessType;

  @NonNull
  public final LincTextView tvSure;

  /**
   * Reachable only from bind, so no field can be null once an instance exists.
   */
  private DialogRechargeLayoutBinding(@NonNull LincLinearLayout rootView,
      @NonNull LincEditText edtMoney, @NonNull LincEditText edtRemark, @NonNull ImageView ivClose,
      @NonNull LincTextView tvBalance, @NonNull LincTextView tvBalanceAllocation,
      @NonNull LincTextView tvBusinessType, @NonNull LincTextView tvSure) {
    this.rootView = rootView;
    this.edtMoney = edtMoney;
    this.edtRemark = edtRemark;
    this.ivClose = ivClose;
    this.tvBalance = tvBalance;
    this.tvBalanceAllocation = tvBalanceAllocation;
    this.tvBusinessType = tvBusinessType;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LincLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment; the caller is then responsible for
   * placing getRoot into a container, such as a dialog's content view.
   */
  @NonNull
  public static DialogRechargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that the inflater can size the root's layout params for it;
    // attaching happens separately below, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_recharge_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // There are seven lookups, from edtMoney to tvSure; if edtRemark is absent, the block exits
    // after the second lookup and the remaining five are never tried.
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

      id = R.id.tvBalanceAllocation;
      LincTextView tvBalanceAllocation = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceAllocation == null) {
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

      // Casting requires the inflated top element to be a LincLinearLayout; a different root type
      // fails here with ClassCastException instead of the missing-view message.
      return new DialogRechargeLayoutBinding((LincLinearLayout) rootView, edtMoney, edtRemark,
          ivClose, tvBalance, tvBalanceAllocation, tvBusinessType, tvSure);
    }
    // id still holds the value set just before the failed lookup, so the exception names exactly
    // the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
