/*
 * Binds the activity_statistic_detail layout, with a LinearLayout root, to three
 * ViewIndexConsumeBox views, two tab containers and a ViewPager2. inflate creates the tree and
 * calls bind, which checks six ids in order and gives them to the private constructor. The fields
 * are final references into that one tree.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.talreria.android.view.LincLinearLayout;
import com.zs.app.carservice.enterprise.R;
import com.zs.app.carservice.enterprise.index.ui.widget.ViewIndexConsumeBox;

public final class ActivityStatisticDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewIndexConsumeBox box1;

  @NonNull
  public final ViewIndexConsumeBox box2;

  @NonNull
  public final ViewIndexConsumeBox box3;

  /**
   * Despite its name, this field holds a LincLinearLayout. The Material TabLayout is tabLayout1,
   * so code that sets up tabs for vp has to use tabLayout1.
   */
  @NonNull
  public final LincLinearLayout tabLayout;

  @NonNull
  public final TabLayout tabLayout1;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Arguments arrive in the order bind looks them up; box1 to box3 share a type, so swapping them
   * here would compile but bind the wrong views.
   */
  private ActivityStatisticDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ViewIndexConsumeBox box1, @NonNull ViewIndexConsumeBox box2,
      @NonNull ViewIndexConsumeBox box3, @NonNull LincLinearLayout tabLayout,
      @NonNull TabLayout tabLayout1, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.box1 = box1;
    this.box2 = box2;
    this.box3 = box3;
    this.tabLayout = tabLayout;
    this.tabLayout1 = tabLayout1;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatisticDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatisticDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. The root is attached by addView only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_statistic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatisticDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the id of the first missing view.
    int id;
    // The three box lookups come first, so a layout missing box2 and vp reports box2.
    missingId: {
      id = R.id.box1;
      ViewIndexConsumeBox box1 = ViewBindings.findChildViewById(rootView, id);
      if (box1 == null) {
        break missingId;
      }

      id = R.id.box2;
      ViewIndexConsumeBox box2 = ViewBindings.findChildViewById(rootView, id);
      if (box2 == null) {
        break missingId;
      }

      id = R.id.box3;
      ViewIndexConsumeBox box3 = ViewBindings.findChildViewById(rootView, id);
      if (box3 == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      LincLinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout1;
      TabLayout tabLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout1 == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only when all six views exist. A non-LinearLayout root throws ClassCastException
      // at this cast.
      return new ActivityStatisticDetailBinding((LinearLayout) rootView, box1, box2, box3, tabLayout,
          tabLayout1, vp);
    }
    // id still holds the failing lookup, and getResourceName gives its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
