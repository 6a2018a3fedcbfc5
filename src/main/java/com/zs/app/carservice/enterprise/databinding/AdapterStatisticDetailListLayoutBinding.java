/*
 * Binds a two-child statistic detail row, a LinearLayout container and a LincTextView title, under
 * a LincLinearLayout root. The inflate overloads build
 * R.layout.adapter_statistic_detail_list_layout and pass its root to bind. bind requires both
 * children to exist and throws with the missing id's name otherwise.
 */
package com.zs.app.carservice.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreria.android.view.LincLinearLayout;
import com.talreria.android.view.LincTextView;
import com.zs.app.carservice.enterprise.R;

public final class AdapterStatisticDetailListLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot as the LincLinearLayout that bind casts to.
   */
  @NonNull
  private final LincLinearLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LincTextView tvTitle;

  private AdapterStatisticDetailListLayoutBinding(@NonNull LincLinearLayout rootView,
      @NonNull LinearLayout ll, @NonNull LincTextView tvTitle) {
    this.rootView = rootView;
    this.ll = ll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LincLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStatisticDetailListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStatisticDetailListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the row's root rather than the parent;
    // attaching, if asked, follows below.
    View root = inflater.inflate(R.layout.adapter_statistic_detail_list_layout, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStatisticDetailListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ll is looked up before tvTitle, so if both are absent the error names ll.
      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      LincTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only after both lookups pass; the cast requires a LincLinearLayout root.
      return new AdapterStatisticDetailListLayoutBinding((LincLinearLayout) rootView, ll, tvTitle);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
