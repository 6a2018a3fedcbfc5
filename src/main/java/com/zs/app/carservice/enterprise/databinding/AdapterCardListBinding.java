/*
 * Binds the card list row layout, whose root is a RelativeLayout, to typed fields for a table, a
 * freeze image and several text views. Both inflate overloads create the tree from
 * R.layout.adapter_card_list and defer to bind. bind resolves the eight required children by id in
 * a fixed order and throws at the first one it cannot find, so a returned binding has no null
 * field.
 */
package com.zs.app.carservice.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreria.android.view.LincTextView;
import com.zs.app.carservice.enterprise.R;

public final class AdapterCardListBinding implements ViewBinding {
  /**
   * getRoot returns this as a RelativeLayout, matching the cast bind applies to the inflated root.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A TableLayout, the only container among the bound children; bind rejects a layout that lacks
   * it.
   */
  @NonNull
  public final TableLayout base1;

  @NonNull
  public final ImageView ivFreeze;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBusinessType;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvDrivers;

  @NonNull
  public final LincTextView tvNo;

  @NonNull
  public final TextView tvType;

  /**
   * Reached only from bind, once all eight views are known to exist.
   */
  private AdapterCardListBinding(@NonNull RelativeLayout rootView, @NonNull TableLayout base1,
      @NonNull ImageView ivFreeze, @NonNull TextView tvBalance, @NonNull TextView tvBusinessType,
      @NonNull TextView tvCar, @NonNull TextView tvDrivers, @NonNull LincTextView tvNo,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.base1 = base1;
    this.ivFreeze = ivFreeze;
    this.tvBalance = tvBalance;
    this.tvBusinessType = tvBusinessType;
    this.tvCar = tvCar;
    this.tvDrivers = tvDrivers;
    this.tvNo = tvNo;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form: no parent and no attach, so the root's layout_* attributes get no container
   * to resolve against.
   */
  @NonNull
  public static AdapterCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so this returns the row's own RelativeLayout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.adapter_card_list, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCardListBinding bind(@NonNull View rootView) {
    // Each step writes its id here first, so the code after the labeled block knows which lookup
    // failed.
    int id;
    missingId: {
      id = R.id.base1;
      // The assignment checks the found view against TableLayout. A view of another class under
      // this id throws ClassCastException here instead of breaking out with the missing-view
      // message.
      TableLayout base1 = ViewBindings.findChildViewById(rootView, id);
      if (base1 == null) {
        break missingId;
      }

      id = R.id.ivFreeze;
      ImageView ivFreeze = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeze == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBusinessType;
      TextView tvBusinessType = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessType == null) {
        break missingId;
      }

      id = R.id.tvCar;
      TextView tvCar = ViewBindings.findChildViewById(rootView, id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tvDrivers;
      TextView tvDrivers = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivers == null) {
        break missingId;
      }

      id = R.id.tvNo;
      LincTextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // All eight lookups succeeded; the cast expects the root to be a RelativeLayout.
      return new AdapterCardListBinding((RelativeLayout) rootView, base1, ivFreeze, tvBalance,
          tvBusinessType, tvCar, tvDrivers, tvNo, tvType);
    }
    // The resource name, not the raw int, goes into the exception so the absent view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
