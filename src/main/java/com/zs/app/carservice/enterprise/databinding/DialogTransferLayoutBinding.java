/*
 * Wraps the dialog_transfer_layout view tree in an object that holds its LincLinearLayout root and
 * seven required children as final fields. inflate builds the tree and passes it to bind; bind
 * resolves each child by id in a fixed order, and the private constructor stores them. A missing
 * child stops bind with a NullPointerException that names the view, so callers never get a partly
 * filled binding. The fields give direct access to the views, and nothing here reacts to user
 * input.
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

public final class DialogTransferLayoutBinding implements ViewBinding {
  /**
   * Private storage for the root, handed out through getRoot, which narrows the return type to
   * LincLinearLayout.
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
  public final LincTextView tvBalanceAllocation;

  @NonNull
  public final LincTextView tvBalanceLeft;

  @NonNull
  public final LincTextView tvOperator;

  @NonNull
  public final LincTextView tvSure;

  /**
   * Only bind calls this, and bind has checked each argument for null before the call.
   */
  private DialogTransferLayoutBinding(@NonNull LincLinearLayout rootView,
      @NonNull LincEditText edtMoney, @NonNull LincEditText edtRemark, @NonNull ImageView ivClose,
      @NonNull LincTextView tvBalanceAllocation, @NonNull LincTextView tvBalanceLeft,
      @NonNull LincTextView tvOperator, @NonNull LincTextView tvSure) {
    this.rootView = rootView;
    this.edtMoney = edtMoney;
    this.edtRemark = edtRemark;
    this.ivClose = ivClose;
    this.tvBalanceAllocation = tvBalanceAllocation;
    this.tvBalanceLeft = tvBalanceLeft;
    this.tvOperator = tvOperator;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LincLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container; the caller must add getRoot to a view hierarchy or dialog before
   * it appears.
   */
  @NonNull
  public static DialogTransferLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent without attaching lets the inflater fit the layout params to the parent's
    // type; if attachToParent is true, addView then attaches the root, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_transfer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransferLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The seven lookups run from edtMoney to tvSure; if tvOperator were absent, the first five
    // succeed and the block exits at the sixth, leaving tvSure unchecked.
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

      id = R.id.tvBalanceAllocation;
      LincTextView tvBalanceAllocation = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceAllocation == null) {
        break missingId;
      }

      id = R.id.tvBalanceLeft;
      LincTextView tvBalanceLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceLeft == null) {
        break missingId;
      }

      id = R.id.tvOperator;
      LincTextView tvOperator = ViewBindings.findChildViewById(rootView, id);
      if (tvOperator == null) {
        break missingId;
      }

      id = R.id.tvSure;
      LincTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Requires the root of the layout to be a LincLinearLayout; a different root type throws
      // ClassCastException here, not the missing-view error below.
      return new DialogTransferLayoutBinding((LincLinearLayout) rootView, edtMoney, edtRemark,
          ivClose, tvBalanceAllocation, tvBalanceLeft, tvOperator, tvSure);
    }
    // Only a break leads here, so id identifies the first absent view, and getResourceName expands
    // it into the full resource name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
