/*
 * Binds the oil list row layout to typed fields, so callers reach each child view without repeated
 * lookups. The inflate overloads build R.layout.adapter_car_oil_list and hand its root to bind.
 * bind looks up seven children by id and either constructs the binding or throws an exception
 * naming the first missing one, so no field of a returned binding is null.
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
import com.zs.app.carservice.enterprise.R;

public final class AdapterCarOilListBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvNumberL;

  @NonNull
  public final LincTextView tvOrderNumber;

  @NonNull
  public final TextView tvPayable;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after each view has passed its null check.
   */
  private AdapterCarOilListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvDiscount, @NonNull TextView tvDriverName, @NonNull TextView tvNumberL,
      @NonNull LincTextView tvOrderNumber, @NonNull TextView tvPayable, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvDiscount = tvDiscount;
    this.tvDriverName = tvDriverName;
    this.tvNumberL = tvNumberL;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPayable = tvPayable;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root is built without container layout
   * params.
   */
  @NonNull
  public static AdapterCarOilListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCarOilListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root and bind
    // can cast it. Attaching, when requested, happens separately below.
    View root = inflater.inflate(R.layout.adapter_car_oil_list, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCarOilListBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it identifies the view that was not found.
    int id;
    missingId: {
      // Searched in order from tvAmount to tvTime; the first null ends the search. For example, if
      // only tvPayable were absent, the five earlier lookups would succeed and the error would
      // name tvPayable.
      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvNumberL;
      TextView tvNumberL = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberL == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      LincTextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvPayable;
      TextView tvPayable = ViewBindings.findChildViewById(rootView, id);
      if (tvPayable == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Only reached with all seven views found. The LinearLayout cast fails with
      // ClassCastException if the layout's root is some other class.
      return new AdapterCarOilListBinding((LinearLayout) rootView, tvAmount, tvDiscount,
          tvDriverName, tvNumberL, tvOrderNumber, tvPayable, tvTime);
    }
    // Converts the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
