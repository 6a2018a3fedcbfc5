/*
 * Binds the fragment_index_layout resource: it finds seventeen required children under a
 * RelativeLayout root and holds them as final typed fields. The children are of eight distinct
 * types, from platform views to library widgets such as Banner and SmartRefreshLayout and the
 * app's own ViewIndexPriceBox and WorkDesktopBox. The inflate methods build the tree and delegate
 * to bind, which resolves every id in a fixed order before the private constructor stores the
 * results. The binding only locates views; it configures no refresh behaviour, banner content,
 * price or desktop box, and leaves all of that to the code that owns it. Any missing child makes
 * bind throw, so a returned binding always has every field set.
 */
package com.zs.app.carservice.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreria.android.view.LincLinearLayout;
import com.talreria.android.view.LincTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.zs.app.carservice.enterprise.R;
import com.zs.app.carservice.enterprise.index.ui.widget.ViewIndexPriceBox;
import com.zs.app.carservice.enterprise.index.ui.widget.WorkDesktopBox;

public final class FragmentIndexLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only located here; the banner gets no images, adapter or start call from this class.
   */
  @NonNull
  public final Banner banner;

  /**
   * One of four fields of type ViewIndexPriceBox; each must be that exact widget class in the
   * layout, or the typed lookup in bind fails with a cast error.
   */
  @NonNull
  public final ViewIndexPriceBox boxBalance;

  @NonNull
  public final ViewIndexPriceBox boxBalanceAllocation;

  @NonNull
  public final ViewIndexPriceBox boxBalanceCarInside;

  @NonNull
  public final ViewIndexPriceBox boxBalanceCarOutside;

  /**
   * First of four WorkDesktopBox fields; they differ only by id, so code that treats them alike
   * must still go through each field by name.
   */
  @NonNull
  public final WorkDesktopBox boxCars;

  @NonNull
  public final WorkDesktopBox boxDrivers;

  @NonNull
  public final WorkDesktopBox boxECard;

  @NonNull
  public final WorkDesktopBox boxOrganization;

  /**
   * The refresh container is bound but not configured; refresh and load listeners have to be set
   * by the caller.
   */
  @NonNull
  public final SmartRefreshLayout freshLayout;

  @NonNull
  public final ImageView ivXiaoXi;

  /**
   * Declared as LincLinearLayout, while llTitle is a plain LinearLayout; the field type has to
   * match each element's class in the layout, because bind assigns the lookup result to a typed
   * local.
   */
  @NonNull
  public final LincLinearLayout llCardWarn;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * A child RelativeLayout distinct from the root, even though both share the same type.
   */
  @NonNull
  public final RelativeLayout rlMsg;

  @NonNull
  public final TextView tvCardWarn;

  @NonNull
  public final TextView tvHeadTitle;

  @NonNull
  public final LincTextView tvUnreadCount;

  /**
   * Reachable only from bind, which passes seventeen children that were all checked for null.
   */
  private FragmentIndexLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull ViewIndexPriceBox boxBalance, @NonNull ViewIndexPriceBox boxBalanceAllocation,
      @NonNull ViewIndexPriceBox boxBalanceCarInside,
      @NonNull ViewIndexPriceBox boxBalanceCarOutside, @NonNull WorkDesktopBox boxCars,
      @NonNull WorkDesktopBox boxDrivers, @NonNull WorkDesktopBox boxECard,
      @NonNull WorkDesktopBox boxOrganization, @NonNull SmartRefreshLayout freshLayout,
      @NonNull ImageView ivXiaoXi, @NonNull LincLinearLayout llCardWarn,
      @NonNull LinearLayout llTitle, @NonNull RelativeLayout rlMsg, @NonNull TextView tvCardWarn,
      @NonNull TextView tvHeadTitle, @NonNull LincTextView tvUnreadCount) {
    this.rootView = rootView;
    this.banner = banner;
    this.boxBalance = boxBalance;
    this.boxBalanceAllocation = boxBalanceAllocation;
    this.boxBalanceCarInside = boxBalanceCarInside;
    this.boxBalanceCarOutside = boxBalanceCarOutside;
    this.boxCars = boxCars;
    this.boxDrivers = boxDrivers;
    this.boxECard = boxECard;
    this.boxOrganization = boxOrganization;
    this.freshLayout = freshLayout;
    this.ivXiaoXi = ivXiaoXi;
    this.llCardWarn = llCardWarn;
    this.llTitle = llTitle;
    this.rlMsg = rlMsg;
    this.tvCardWarn = tvCardWarn;
    this.tvHeadTitle = tvHeadTitle;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; because the root is a RelativeLayout, any of its layout_ attributes
   * are not applied until it is placed in a container, so fragment code normally uses the
   * three-argument form.
   */
  @NonNull
  public static FragmentIndexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater create matching layout params without attaching; when
    // attachToParent is true, addView attaches the root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_index_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Seventeen lookups run from banner to tvUnreadCount; if freshLayout is absent, nine succeed
    // and the tenth breaks out, so only freshLayout is reported.
    missingId: {
      id = R.id.banner;
      // findChildViewById is generic, so the cast to Banner is checked at this assignment; a view
      // with this id but of another class throws ClassCastException here rather than reaching the
      // missing-view path.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.boxBalance;
      ViewIndexPriceBox boxBalance = ViewBindings.findChildViewById(rootView, id);
      if (boxBalance == null) {
        break missingId;
      }

      id = R.id.boxBalanceAllocation;
      ViewIndexPriceBox boxBalanceAllocation = ViewBindings.findChildViewById(rootView, id);
      if (boxBalanceAllocation == null) {
        break missingId;
      }

      id = R.id.boxBalanceCarInside;
      ViewIndexPriceBox boxBalanceCarInside = ViewBindings.findChildViewById(rootView, id);
      if (boxBalanceCarInside == null) {
        break missingId;
      }

      id = R.id.boxBalanceCarOutside;
      ViewIndexPriceBox boxBalanceCarOutside = ViewBindings.findChildViewById(rootView, id);
      if (boxBalanceCarOutside == null) {
        break missingId;
      }

      id = R.id.boxCars;
      WorkDesktopBox boxCars = ViewBindings.findChildViewById(rootView, id);
      if (boxCars == null) {
        break missingId;
      }

      id = R.id.boxDrivers;
      WorkDesktopBox boxDrivers = ViewBindings.findChildViewById(rootView, id);
      if (boxDrivers == null) {
        break missingId;
      }

      id = R.id.boxECard;
      WorkDesktopBox boxECard = ViewBindings.findChildViewById(rootView, id);
      if (boxECard == null) {
        break missingId;
      }

      id = R.id.boxOrganization;
      WorkDesktopBox boxOrganization = ViewBindings.findChildViewById(rootView, id);
      if (boxOrganization == null) {
        break missingId;
      }

      id = R.id.freshLayout;
      SmartRefreshLayout freshLayout = ViewBindings.findChildViewById(rootView, id);
      if (freshLayout == null) {
        break missingId;
      }

      id = R.id.ivXiaoXi;
      ImageView ivXiaoXi = ViewBindings.findChildViewById(rootView, id);
      if (ivXiaoXi == null) {
        break missingId;
      }

      id = R.id.llCardWarn;
      LincLinearLayout llCardWarn = ViewBindings.findChildViewById(rootView, id);
      if (llCardWarn == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rlMsg;
      RelativeLayout rlMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlMsg == null) {
        break missingId;
      }

      id = R.id.tvCardWarn;
      TextView tvCardWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvCardWarn == null) {
        break missingId;
      }

      id = R.id.tvHeadTitle;
      TextView tvHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      id = R.id.tvUnreadCount;
      LincTextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // Requires the layout's top element to be a RelativeLayout; any other root type throws
      // ClassCastException here after all lookups have passed.
      return new FragmentIndexLayoutBinding((RelativeLayout) rootView, banner, boxBalance,
          boxBalanceAllocation, boxBalanceCarInside, boxBalanceCarOutside, boxCars, boxDrivers,
          boxECard, boxOrganization, freshLayout, ivXiaoXi, llCardWarn, llTitle, rlMsg, tvCardWarn,
          tvHeadTitle, tvUnreadCount);
    }
    // Reached only through a break, so id is the first absent view's id, and getResourceName turns
    // it into a full name ending in id/ and the entry name, for example id/tvUnreadCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
