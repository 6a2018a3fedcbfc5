/*
 * Binds the activity_card_create layout, a LinearLayout root with seventeen required child views,
 * to typed final fields. Callers either inflate the layout, optionally adding it to a parent, or
 * pass an already inflated root to bind. Both paths end in bind, which searches for every child by
 * id in a fixed order and builds the binding only when all of them are found. Otherwise no binding
 * is made and a NullPointerException names the first id that could not be found.
 */
package com.zs.app.carservice.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreria.android.view.LincEditText;
import com.talreria.android.view.LincLinearLayout;
import com.talreria.android.view.LincTextView;
import com.zs.app.carservice.base.common.widget.MyTitleBar;
import com.zs.app.carservice.enterprise.R;

public final class ActivityCardCreateBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete LinearLayout type, so callers can pass
   * it straight to setContentView or add it to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once by the private constructor, so a binding keeps
   * pointing at the views found when it was bound, even if the hierarchy changes later.
   */
  @NonNull
  public final LincEditText edtRechargeValue;

  @NonNull
  public final LincEditText edtRemark;

  @NonNull
  public final ImageView ivSure;

  @NonNull
  public final LincLinearLayout llCar;

  @NonNull
  public final LincLinearLayout llCarAdd;

  @NonNull
  public final LinearLayout llDrivers;

  @NonNull
  public final LincLinearLayout llDriversAdd;

  @NonNull
  public final LinearLayout llRecharge;

  @NonNull
  public final LincLinearLayout llSure;

  @NonNull
  public final TextView redType;

  @NonNull
  public final MyTitleBar title;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final LincTextView tvBalanceAllocation;

  @NonNull
  public final LincTextView tvBusinessType;

  @NonNull
  public final AppCompatTextView tvSureName;

  @NonNull
  public final LincTextView tvType;

  @NonNull
  public final View viewAddWidth;

  /**
   * Private so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null.
   */
  private ActivityCardCreateBinding(@NonNull LinearLayout rootView,
      @NonNull LincEditText edtRechargeValue, @NonNull LincEditText edtRemark,
      @NonNull ImageView ivSure, @NonNull LincLinearLayout llCar,
      @NonNull LincLinearLayout llCarAdd, @NonNull LinearLayout llDrivers,
      @NonNull LincLinearLayout llDriversAdd, @NonNull LinearLayout llRecharge,
      @NonNull LincLinearLayout llSure, @NonNull TextView redType, @NonNull MyTitleBar title,
      @NonNull TextView tvBalance, @NonNull LincTextView tvBalanceAllocation,
      @NonNull LincTextView tvBusinessType, @NonNull AppCompatTextView tvSureName,
      @NonNull LincTextView tvType, @NonNull View viewAddWidth) {
    this.rootView = rootView;
    this.edtRechargeValue = edtRechargeValue;
    this.edtRemark = edtRemark;
    this.ivSure = ivSure;
    this.llCar = llCar;
    this.llCarAdd = llCarAdd;
    this.llDrivers = llDrivers;
    this.llDriversAdd = llDriversAdd;
    this.llRecharge = llRecharge;
    this.llSure = llSure;
    this.redType = redType;
    this.title = title;
    this.tvBalance = tvBalance;
    this.tvBalanceAllocation = tvBalanceAllocation;
    this.tvBusinessType = tvBusinessType;
    this.tvSureName = tvSureName;
    this.tvType = tvType;
    this.viewAddWidth = viewAddWidth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and is left detached; the
    // caller attaches it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attaching is done by the addView below; calling
    // with attachToParent true and a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_card_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether freshly inflated or not, the root goes through the same lookups, so both inflate
    // overloads fail the same way when the layout lacks a required view.
    return bind(root);
  }

  @NonNull
  public static ActivityCardCreateBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return, and the throw after
    // the block runs. Because of this, id must be reassigned before each search so that it holds
    // the id that failed.
    missingId: {
      id = R.id.edtRechargeValue;
      // The generic result is cast to the declared type, so a view with this id but of another
      // class throws ClassCastException instead of breaking to the error path.
      LincEditText edtRechargeValue = ViewBindings.findChildViewById(rootView, id);
      if (edtRechargeValue == null) {
        break missingId;
      }

      id = R.id.edtRemark;
      LincEditText edtRemark = ViewBindings.findChildViewById(rootView, id);
      if (edtRemark == null) {
        break missingId;
      }

      id = R.id.ivSure;
      ImageView ivSure = ViewBindings.findChildViewById(rootView, id);
      if (ivSure == null) {
        break missingId;
      }

      id = R.id.llCar;
      LincLinearLayout llCar = ViewBindings.findChildViewById(rootView, id);
      if (llCar == null) {
        break missingId;
      }

      id = R.id.llCarAdd;
      LincLinearLayout llCarAdd = ViewBindings.findChildViewById(rootView, id);
      if (llCarAdd == null) {
        break missingId;
      }

      id = R.id.llDrivers;
      LinearLayout llDrivers = ViewBindings.findChildViewById(rootView, id);
      if (llDrivers == null) {
        break missingId;
      }

      id = R.id.llDriversAdd;
      LincLinearLayout llDriversAdd = ViewBindings.findChildViewById(rootView, id);
      if (llDriversAdd == null) {
        break missingId;
      }

      id = R.id.llRecharge;
      LinearLayout llRecharge = ViewBindings.findChildViewById(rootView, id);
      if (llRecharge == null) {
        break missingId;
      }

      id = R.id.llSure;
      LincLinearLayout llSure = ViewBindings.findChildViewById(rootView, id);
      if (llSure == null) {
        break missingId;
      }

      id = R.id.redType;
      TextView redType = ViewBindings.findChildViewById(rootView, id);
      if (redType == null) {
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

      id = R.id.tvSureName;
      AppCompatTextView tvSureName = ViewBindings.findChildViewById(rootView, id);
      if (tvSureName == null) {
        break missingId;
      }

      id = R.id.tvType;
      LincTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.viewAddWidth;
      View viewAddWidth = ViewBindings.findChildViewById(rootView, id);
      if (viewAddWidth == null) {
        break missingId;
      }

      // This line is reached only after all seventeen lookups return views. The cast requires that
      // the view given to bind is itself a LinearLayout.
      return new ActivityCardCreateBinding((LinearLayout) rootView, edtRechargeValue, edtRemark,
          ivSure, llCar, llCarAdd, llDrivers, llDriversAdd, llRecharge, llSure, redType, title,
          tvBalance, tvBalanceAllocation, tvBusinessType, tvSureName, tvType, viewAddWidth);
    }
    // The local string may share its name with the block label because Java keeps labels and
    // variables apart. For example, if edtRechargeValue and edtRemark are found but ivSure is not,
    // id still equals R.id.ivSure, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
