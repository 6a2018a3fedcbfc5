/*
 * Wraps the views of the activity_account_config layout: a ConstraintLayout, a TextView and three
 * AppCompatTextViews under a LinearLayout root. Inflation and lookup follow one path, from inflate
 * to bind to the private constructor, so each instance holds all five children or is never
 * created.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zs.app.carservice.enterprise.R;

/** @noinspection ALL*/
public final class ActivityAccountConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite its ll prefix this field is a ConstraintLayout; bind assigns the found view to that
   * type, so a different view class under this id fails with ClassCastException inside bind.
   */
  @NonNull
  public final ConstraintLayout llAccountUnDo;

  @NonNull
  public final TextView titleAccountUnDo;

  /**
   * tvBindWx, tvUpdatePassWord and tvUpdatePhone are typed AppCompatTextView, so the layout must
   * use that class or a subclass for these ids.
   */
  @NonNull
  public final AppCompatTextView tvBindWx;

  @NonNull
  public final AppCompatTextView tvUpdatePassWord;

  @NonNull
  public final AppCompatTextView tvUpdatePhone;

  private ActivityAccountConfigBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout llAccountUnDo, @NonNull TextView titleAccountUnDo,
      @NonNull AppCompatTextView tvBindWx, @NonNull AppCompatTextView tvUpdatePassWord,
      @NonNull AppCompatTextView tvUpdatePhone) {
    this.rootView = rootView;
    this.llAccountUnDo = llAccountUnDo;
    this.titleAccountUnDo = titleAccountUnDo;
    this.tvBindWx = tvBindWx;
    this.tvUpdatePassWord = tvUpdatePassWord;
    this.tvUpdatePhone = tvUpdatePhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand keeps the parent's layout params on the
    // root while returning the root itself, not the parent.
    View root = inflater.inflate(R.layout.activity_account_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountConfigBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup leaves id holding the id it looked for and jumps past this block; only a
    // run where all five lookups succeed reaches the return.
    missingId: {
      id = R.id.llAccountUnDo;
      ConstraintLayout llAccountUnDo = ViewBindings.findChildViewById(rootView, id);
      if (llAccountUnDo == null) {
        break missingId;
      }

      id = R.id.titleAccountUnDo;
      TextView titleAccountUnDo = ViewBindings.findChildViewById(rootView, id);
      if (titleAccountUnDo == null) {
        break missingId;
      }

      id = R.id.tvBindWx;
      AppCompatTextView tvBindWx = ViewBindings.findChildViewById(rootView, id);
      if (tvBindWx == null) {
        break missingId;
      }

      id = R.id.tvUpdatePassWord;
      AppCompatTextView tvUpdatePassWord = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePassWord == null) {
        break missingId;
      }

      id = R.id.tvUpdatePhone;
      AppCompatTextView tvUpdatePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePhone == null) {
        break missingId;
      }

      return new ActivityAccountConfigBinding((LinearLayout) rootView, llAccountUnDo,
          titleAccountUnDo, tvBindWx, tvUpdatePassWord, tvUpdatePhone);
    }
    // For example a missing tvBindWx leaves id at R.id.tvBindWx, and the thrown
    // NullPointerException names it as package:id/tvBindWx.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
