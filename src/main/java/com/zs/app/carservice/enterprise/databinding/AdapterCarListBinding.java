/*
 * Binds the car list row layout to typed fields, so callers reach each child view without repeated
 * lookups. Both inflate overloads build the tree from R.layout.adapter_car_list and pass its root
 * to bind. bind finds the nine required children by id and either builds the binding or throws an
 * exception naming the first child it could not find. Instances come only from bind, so every
 * public field is non-null once an object exists.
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

public final class AdapterCarListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the concrete LinearLayout type, the same type
   * bind casts the inflated root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LincTextView tvCarAttributeCateObj;

  @NonNull
  public final TextView tvCarNumber;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvProductType;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUpdateState;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument against null.
   */
  private AdapterCarListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llHead,
      @NonNull LincTextView tvCarAttributeCateObj, @NonNull TextView tvCarNumber,
      @NonNull TextView tvCarType, @NonNull TextView tvCardNo, @NonNull TextView tvProductType,
      @NonNull TextView tvState, @NonNull TextView tvTime, @NonNull TextView tvUpdateState) {
    this.rootView = rootView;
    this.llHead = llHead;
    this.tvCarAttributeCateObj = tvCarAttributeCateObj;
    this.tvCarNumber = tvCarNumber;
    this.tvCarType = tvCarType;
    this.tvCardNo = tvCardNo;
    this.tvProductType = tvProductType;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.tvUpdateState = tvUpdateState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_* attributes on the root have no container to build params
   * against; use the three-argument form when the row will sit inside a ViewGroup.
   */
  @NonNull
  public static AdapterCarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. With attachToRoot true it would return the parent
    // rather than the layout's own root, and bind needs that root. Passing parent still lets the
    // root's layout params be built for that container.
    View root = inflater.inflate(R.layout.adapter_car_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCarListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching. When a lookup fails and breaks out of the
    // block, id still holds the id that was missing.
    int id;
    // Lookups run in a fixed order, from llHead to tvUpdateState, and stop at the first miss. If
    // tvCarType and tvTime were both absent, only tvCarType would be reported. findChildViewById
    // searches below rootView, not rootView itself.
    missingId: {
      id = R.id.llHead;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.tvCarAttributeCateObj;
      LincTextView tvCarAttributeCateObj = ViewBindings.findChildViewById(rootView, id);
      if (tvCarAttributeCateObj == null) {
        break missingId;
      }

      id = R.id.tvCarNumber;
      TextView tvCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumber == null) {
        break missingId;
      }

      id = R.id.tvCarType;
      TextView tvCarType = ViewBindings.findChildViewById(rootView, id);
      if (tvCarType == null) {
        break missingId;
      }

      id = R.id.tvCardNo;
      TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tvProductType;
      TextView tvProductType = ViewBindings.findChildViewById(rootView, id);
      if (tvProductType == null) {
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

      id = R.id.tvUpdateState;
      TextView tvUpdateState = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateState == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast expects the layout's root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new AdapterCarListBinding((LinearLayout) rootView, llHead, tvCarAttributeCateObj,
          tvCarNumber, tvCarType, tvCardNo, tvProductType, tvState, tvTime, tvUpdateState);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
