/*
 * Inflates view_index_consume_box and keeps five required child views: the llBottom LinearLayout,
 * the TextViews rmb, tvPrice and tvTip, and the AppCompatTextView tvValue. Either inflate overload
 * ends in bind. bind looks up each id in turn and builds the binding only when every lookup
 * succeeds; otherwise it throws with the first missing id.
 */
package com.zs.app.carservice.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zs.app.carservice.enterprise.R;

public final class ViewIndexConsumeBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView rmb;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final AppCompatTextView tvValue;

  private ViewIndexConsumeBoxBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBottom, @NonNull TextView rmb, @NonNull TextView tvPrice,
      @NonNull TextView tvTip, @NonNull AppCompatTextView tvValue) {
    // All five references are fixed at construction, so a binding never changes which views it
    // points to.
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.rmb = rmb;
    this.tvPrice = tvPrice;
    this.tvTip = tvTip;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIndexConsumeBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied and the view is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIndexConsumeBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds manually, so the return value is always the inflated
    // LinearLayout, not the parent.
    View root = inflater.inflate(R.layout.view_index_consume_box, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIndexConsumeBoxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if llBottom and rmb exist but tvPrice does not, the third check breaks with id
    // equal to R.id.tvPrice; tvTip and tvValue are never looked up.
    missingId: {
      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rmb;
      TextView rmb = ViewBindings.findChildViewById(rootView, id);
      if (rmb == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvValue;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The bound view must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewIndexConsumeBoxBinding((LinearLayout) rootView, llBottom, rmb, tvPrice, tvTip,
          tvValue);
    }
    // id still holds the view that ended the block, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
