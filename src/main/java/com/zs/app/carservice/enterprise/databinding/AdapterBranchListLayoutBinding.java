/*
 * Binds the adapter_branch_list_layout layout, whose root is a LincLinearLayout, to three
 * TextViews. inflate creates the tree and calls bind, which checks the three ids in order and only
 * then builds the binding. Each field is final and set once from that check.
 */
package com.zs.app.carservice.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreria.android.view.LincLinearLayout;
import com.zs.app.carservice.enterprise.R;

public final class AdapterBranchListLayoutBinding implements ViewBinding {
  @NonNull
  private final LincLinearLayout rootView;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  /**
   * This constructor is private, so a binding can only be built through bind, which has already
   * confirmed that all three views exist.
   */
  private AdapterBranchListLayoutBinding(@NonNull LincLinearLayout rootView,
      @NonNull TextView tvContactName, @NonNull TextView tvMoney, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvContactName = tvContactName;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LincLinearLayout getRoot() {
    // getRoot returns the LincLinearLayout type itself, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static AdapterBranchListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBranchListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. addView below attaches the root only when asked,
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_branch_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBranchListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the id of the first missing view.
    int id;
    // The order of the lookups sets which id is reported. If tvMoney alone is absent,
    // tvContactName is found first, the break happens at tvMoney, and tvName is never searched.
    missingId: {
      id = R.id.tvContactName;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LincLinearLayout for this cast; a plain LinearLayout root would throw
      // ClassCastException.
      return new AdapterBranchListLayoutBinding((LincLinearLayout) rootView, tvContactName, tvMoney,
          tvName);
    }
    // id holds the last lookup attempted, which is the one that returned null, and its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
