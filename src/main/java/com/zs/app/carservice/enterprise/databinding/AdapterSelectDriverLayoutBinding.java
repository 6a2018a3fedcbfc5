/*
 * Binds the select-driver row layout, rooted in a ConstraintLayout, to an image, a separator View
 * and two text views. The inflate overloads create R.layout.adapter_select_driver_layout and hand
 * the root to bind. bind checks the four children in order and throws at the first absent one, so
 * the fields of a returned binding are never null.
 */
package com.zs.app.carservice.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zs.app.carservice.enterprise.R;

public final class AdapterSelectDriverLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, matching bind's cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  private AdapterSelectDriverLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull View line, @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.iv = iv;
    this.line = line;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSelectDriverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attach: the root's layout_* attributes have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSelectDriverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is the layout's own ConstraintLayout, which bind then
    // casts.
    View root = inflater.inflate(R.layout.adapter_select_driver_layout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSelectDriverLayoutBinding bind(@NonNull View rootView) {
    // Records the id being searched, so a failed lookup can be named after the break.
    int id;
    missingId: {
      // Checked in the order iv, line, tvName, tvPhone; for example, a layout missing line and
      // tvPhone reports line.
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a non-ConstraintLayout root throws
      // ClassCastException at this cast.
      return new AdapterSelectDriverLayoutBinding((ConstraintLayout) rootView, iv, line, tvName,
          tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
