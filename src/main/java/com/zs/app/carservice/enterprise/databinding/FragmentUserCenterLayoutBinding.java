/*
 * Inflates fragment_user_center_layout and exposes fifteen required child views as final fields:
 * six ConstraintLayout containers, a SmartRefreshLayout, two image views and six text views. The
 * inflate overloads produce a root view and hand it to bind. bind resolves every id in declaration
 * order and constructs the binding only when all fifteen are found. A caller therefore gets either
 * a binding whose fields are all non-null or a NullPointerException naming one missing id, never a
 * partly filled object.
 */
package com.zs.app.carservice.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreria.android.view.CircleImage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zs.app.carservice.enterprise.R;

public final class FragmentUserCenterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clKeFu;

  @NonNull
  public final ConstraintLayout clMyCards;

  @NonNull
  public final ConstraintLayout clMyCars;

  @NonNull
  public final ConstraintLayout clMyDrivers;

  @NonNull
  public final ConstraintLayout clOrganization;

  @NonNull
  public final SmartRefreshLayout freshLayout;

  @NonNull
  public final CircleImage ivHead;

  @NonNull
  public final ImageView ivSetting;

  /**
   * The My* and organization labels are typed AppCompatTextView, while tvName and tvPhone are
   * plain TextView. Each declared type must match the object the layout inflates for that id, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvMyCards;

  @NonNull
  public final AppCompatTextView tvMyCars;

  @NonNull
  public final AppCompatTextView tvMyDrivers;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvOrganization;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private FragmentUserCenterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clKeFu,
      @NonNull ConstraintLayout clMyCards, @NonNull ConstraintLayout clMyCars,
      @NonNull ConstraintLayout clMyDrivers, @NonNull ConstraintLayout clOrganization,
      @NonNull SmartRefreshLayout freshLayout, @NonNull CircleImage ivHead,
      @NonNull ImageView ivSetting, @NonNull AppCompatTextView tvMyCards,
      @NonNull AppCompatTextView tvMyCars, @NonNull AppCompatTextView tvMyDrivers,
      @NonNull TextView tvName, @NonNull AppCompatTextView tvOrganization,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.clKeFu = clKeFu;
    this.clMyCards = clMyCards;
    this.clMyCars = clMyCars;
    this.clMyDrivers = clMyDrivers;
    this.clOrganization = clOrganization;
    this.freshLayout = freshLayout;
    this.ivHead = ivHead;
    this.ivSetting = ivSetting;
    this.tvMyCards = tvMyCards;
    this.tvMyCars = tvMyCars;
    this.tvMyDrivers = tvMyDrivers;
    this.tvName = tvName;
    this.tvOrganization = tvOrganization;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout from the layout's top level; it is the view a caller must attach
    // or set as content.
    return rootView;
  }

  @NonNull
  public static FragmentUserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes are ignored
    // and the caller must place the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed to false so the inflated root, not the parent, is what
    // bind receives. A supplied parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_user_center_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, so both must be supplied together.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCenterLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run top to bottom and stop at the first miss. If both clInfo and tvPhone were absent,
    // id would still be R.id.clInfo, and only that name would be reported.
    missingId: {
      id = R.id.clInfo;
      // findChildViewById looks only among rootView's descendants, so an id placed on rootView
      // itself would not be found.
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.clKeFu;
      ConstraintLayout clKeFu = ViewBindings.findChildViewById(rootView, id);
      if (clKeFu == null) {
        break missingId;
      }

      id = R.id.clMyCards;
      ConstraintLayout clMyCards = ViewBindings.findChildViewById(rootView, id);
      if (clMyCards == null) {
        break missingId;
      }

      id = R.id.clMyCars;
      ConstraintLayout clMyCars = ViewBindings.findChildViewById(rootView, id);
      if (clMyCars == null) {
        break missingId;
      }

      id = R.id.clMyDrivers;
      ConstraintLayout clMyDrivers = ViewBindings.findChildViewById(rootView, id);
      if (clMyDrivers == null) {
        break missingId;
      }

      id = R.id.clOrganization;
      ConstraintLayout clOrganization = ViewBindings.findChildViewById(rootView, id);
      if (clOrganization == null) {
        break missingId;
      }

      id = R.id.freshLayout;
      SmartRefreshLayout freshLayout = ViewBindings.findChildViewById(rootView, id);
      if (freshLayout == null) {
        break missingId;
      }

      id = R.id.ivHead;
      // The result is assigned to a CircleImage, so the view inflated for ivHead must be of that
      // class or a subclass.
      CircleImage ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tvMyCards;
      AppCompatTextView tvMyCards = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCards == null) {
        break missingId;
      }

      id = R.id.tvMyCars;
      AppCompatTextView tvMyCars = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCars == null) {
        break missingId;
      }

      id = R.id.tvMyDrivers;
      AppCompatTextView tvMyDrivers = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDrivers == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrganization;
      AppCompatTextView tvOrganization = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganization == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout. The fifteen arguments must stay
      // in the same order as the constructor's parameters.
      return new FragmentUserCenterLayoutBinding((RelativeLayout) rootView, clInfo, clKeFu,
          clMyCards, clMyCars, clMyDrivers, clOrganization, freshLayout, ivHead, ivSetting,
          tvMyCards, tvMyCars, tvMyDrivers, tvName, tvOrganization, tvPhone);
    }
    // Reached only by a break, so id names the first absent view. getResourceName converts it to
    // the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
