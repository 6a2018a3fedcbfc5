/*
 * Wraps the views of the activity_branch_detail layout: two LincTextViews, a SmartRefreshLayout,
 * five MyInfoItemViews, a LinearLayout and two TextViews under a LinearLayout root. A view tree
 * from either inflate overload, or one passed straight to bind, is searched for these eleven ids
 * in a fixed order, and a holder is built only when all are present. The fields are final and
 * public, so callers read the views directly and cannot swap them.
 */
package com.zs.app.carservice.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreria.android.view.LincTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zs.app.carservice.base.common.widget.MyInfoItemView;
import com.zs.app.carservice.enterprise.R;

/** @noinspection ALL*/
public final class ActivityBranchDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LincTextView btnState;

  @NonNull
  public final LincTextView btnTransfer;

  @NonNull
  public final SmartRefreshLayout freshLayout;

  /**
   * The five MyInfoItemView rows are each required; a layout that drops one, say iivBusinessType,
   * makes bind throw rather than leave the field null.
   */
  @NonNull
  public final MyInfoItemView iivAccount;

  @NonNull
  public final MyInfoItemView iivBalance;

  @NonNull
  public final MyInfoItemView iivBusinessType;

  @NonNull
  public final MyInfoItemView iivContactName;

  @NonNull
  public final MyInfoItemView iivPhone;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemark;

  /**
   * Kept private so that bind is the only way in, which is what lets every field carry NonNull.
   */
  private ActivityBranchDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LincTextView btnState, @NonNull LincTextView btnTransfer,
      @NonNull SmartRefreshLayout freshLayout, @NonNull MyInfoItemView iivAccount,
      @NonNull MyInfoItemView iivBalance, @NonNull MyInfoItemView iivBusinessType,
      @NonNull MyInfoItemView iivContactName, @NonNull MyInfoItemView iivPhone,
      @NonNull LinearLayout llBtn, @NonNull TextView tvName, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.btnState = btnState;
    this.btnTransfer = btnTransfer;
    this.freshLayout = freshLayout;
    this.iivAccount = iivAccount;
    this.iivBalance = iivBalance;
    this.iivBusinessType = iivBusinessType;
    this.iivContactName = iivContactName;
    this.iivPhone = iivPhone;
    this.llBtn = llBtn;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBranchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBranchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only for layout params and adding the root explicitly afterwards means
    // the returned binding wraps this layout's LinearLayout even when it is attached.
    View root = inflater.inflate(R.layout.activity_branch_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBranchDetailBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // findChildViewById searches the views beneath rootView, not rootView itself, so a view is
    // found however deeply it is nested under the root.
    missingId: {
      id = R.id.btnState;
      LincTextView btnState = ViewBindings.findChildViewById(rootView, id);
      if (btnState == null) {
        break missingId;
      }

      id = R.id.btnTransfer;
      LincTextView btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      // freshLayout is looked up like the others; bind attaches no refresh listener or any other
      // behaviour to it.
      id = R.id.freshLayout;
      SmartRefreshLayout freshLayout = ViewBindings.findChildViewById(rootView, id);
      if (freshLayout == null) {
        break missingId;
      }

      id = R.id.iivAccount;
      MyInfoItemView iivAccount = ViewBindings.findChildViewById(rootView, id);
      if (iivAccount == null) {
        break missingId;
      }

      id = R.id.iivBalance;
      MyInfoItemView iivBalance = ViewBindings.findChildViewById(rootView, id);
      if (iivBalance == null) {
        break missingId;
      }

      id = R.id.iivBusinessType;
      MyInfoItemView iivBusinessType = ViewBindings.findChildViewById(rootView, id);
      if (iivBusinessType == null) {
        break missingId;
      }

      id = R.id.iivContactName;
      MyInfoItemView iivContactName = ViewBindings.findChildViewById(rootView, id);
      if (iivContactName == null) {
        break missingId;
      }

      id = R.id.iivPhone;
      MyInfoItemView iivPhone = ViewBindings.findChildViewById(rootView, id);
      if (iivPhone == null) {
        break missingId;
      }

      id = R.id.llBtn;
      // llBtn is typed LinearLayout here; any other view class under this id would throw
      // ClassCastException on this assignment.
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast needs the layout's root element to
      // be a LinearLayout.
      return new ActivityBranchDetailBinding((LinearLayout) rootView, btnState, btnTransfer,
          freshLayout, iivAccount, iivBalance, iivBusinessType, iivContactName, iivPhone, llBtn,
          tvName, tvRemark);
    }
    // With btnState and tvRemark both absent, the first lookup already breaks out, so the message
    // names only btnState in package:id/btnState form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
