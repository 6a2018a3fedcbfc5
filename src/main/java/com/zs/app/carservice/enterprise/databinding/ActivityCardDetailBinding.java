/*
 * Binds the activity_card_detail layout, a ConstraintLayout root with fifteen required children,
 * to public final fields. These children include a SmartRefreshLayout, two LincLinearLayout rows
 * with separate LinearLayout containers, a MyTitleBar and eleven plain TextViews. inflate creates
 * the hierarchy and, if asked, adds it to a parent, then hands it to bind. bind checks the
 * children in declaration order, and the first one that is absent stops the process with a
 * NullPointerException.
 */
package com.zs.app.carservice.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreria.android.view.LincLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zs.app.carservice.base.common.widget.MyTitleBar;
import com.zs.app.carservice.enterprise.R;

public final class ActivityCardDetailBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; its ConstraintLayout type is fixed by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields are assigned in the same order as the constructor parameters and the lookups in
   * bind, so adding a view means updating all three consistently.
   */
  @NonNull
  public final SmartRefreshLayout freshLayout;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LincLinearLayout llCar;

  @NonNull
  public final LinearLayout llCarContainer;

  @NonNull
  public final LincLinearLayout llDrivers;

  @NonNull
  public final LinearLayout llDriversContainer;

  @NonNull
  public final MyTitleBar title;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceWarn;

  @NonNull
  public final TextView tvBusinessType;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  private ActivityCardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout freshLayout, @NonNull LinearLayout llBtn,
      @NonNull LincLinearLayout llCar, @NonNull LinearLayout llCarContainer,
      @NonNull LincLinearLayout llDrivers, @NonNull LinearLayout llDriversContainer,
      @NonNull MyTitleBar title, @NonNull TextView tvBalance, @NonNull TextView tvBalanceWarn,
      @NonNull TextView tvBusinessType, @NonNull TextView tvCardNo, @NonNull TextView tvCardType,
      @NonNull TextView tvRemark, @NonNull TextView tvState, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.freshLayout = freshLayout;
    this.llBtn = llBtn;
    this.llCar = llCar;
    this.llCarContainer = llCarContainer;
    this.llDrivers = llDrivers;
    this.llDriversContainer = llDriversContainer;
    this.title = title;
    this.tvBalance = tvBalance;
    this.tvBalanceWarn = tvBalanceWarn;
    this.tvBusinessType = tvBusinessType;
    this.tvCardNo = tvCardNo;
    this.tvCardType = tvCardType;
    this.tvRemark = tvRemark;
    this.tvState = tvState;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, giving the same result as calling the
    // three-argument form that way.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the root is added by hand below only when
    // requested, and a null parent is then not allowed.
    View root = inflater.inflate(R.layout.activity_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root goes through the same checks as an externally supplied view, so both paths produce
    // identical bindings or identical errors.
    return bind(root);
  }

  @NonNull
  public static ActivityCardDetailBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Any null lookup jumps past the constructor call to the throw after this block. The id
    // variable records the lookup in progress so that the message can name it.
    missingId: {
      id = R.id.freshLayout;
      // A child found with this id but of a class other than SmartRefreshLayout fails with
      // ClassCastException on assignment, not with the missing-view error.
      SmartRefreshLayout freshLayout = ViewBindings.findChildViewById(rootView, id);
      if (freshLayout == null) {
        break missingId;
      }

      id = R.id.llBtn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.llCar;
      LincLinearLayout llCar = ViewBindings.findChildViewById(rootView, id);
      if (llCar == null) {
        break missingId;
      }

      id = R.id.llCarContainer;
      LinearLayout llCarContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCarContainer == null) {
        break missingId;
      }

      id = R.id.llDrivers;
      LincLinearLayout llDrivers = ViewBindings.findChildViewById(rootView, id);
      if (llDrivers == null) {
        break missingId;
      }

      id = R.id.llDriversContainer;
      LinearLayout llDriversContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDriversContainer == null) {
        break missingId;
      }

      id = R.id.title;
      MyTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceWarn;
      TextView tvBalanceWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceWarn == null) {
        break missingId;
      }

      id = R.id.tvBusinessType;
      TextView tvBusinessType = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessType == null) {
        break missingId;
      }

      id = R.id.tvCardNo;
      TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tvCardType;
      TextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all fifteen children were found; the cast fails with ClassCastException
      // if the view given to bind is not a ConstraintLayout.
      return new ActivityCardDetailBinding((ConstraintLayout) rootView, freshLayout, llBtn, llCar,
          llCarContainer, llDrivers, llDriversContainer, title, tvBalance, tvBalanceWarn,
          tvBusinessType, tvCardNo, tvCardType, tvRemark, tvState, tvTime);
    }
    // getResourceName turns the integer id into its package:type/entry form. For example, if every
    // lookup up to tvCardNo succeeds and tvCardNo fails, the message names tvCardNo's entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
