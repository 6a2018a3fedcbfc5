/*
 * Base activity for the app's screens, built on BaseLincActivity with a ViewBinding type chosen by
 * each subclass through setView. setContentView can wrap the page in a layout with a full-screen
 * background image. Shared helpers cover login checks, the token-timeout dialog, paged list
 * results, swipe-to-delete rows, phone calls and update checks. checkUpdate creates its presenter
 * lazily on first use and keeps it for later calls. It stores the last successful update result in
 * a static field that every activity sees, then shows the update prompt on whichever activity is
 * on top.
 */
package com.zs.app.carservice.base.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.talreria.android.adapter.LincAdapter;
import com.talreria.android.base.ui.BaseLincActivity;
import com.talreria.android.base.ui.BaseTipDialog;
import com.talreria.android.base.utils.listener.OnPermissionCheckListener;
import com.talreria.android.base.utils.listener.OnValueCallBack;
import com.talreria.android.base.utils.statusbar.StatusBarUtils;
import com.talreria.android.base.utils.statusbar.StatusConfig;
import com.talreria.android.view.FitInputRelLayout;
import com.talreria.android.view.LincTextView;
import com.talreria.android.view.tools.ViewBuilder;
import com.velrorio.linc.app.utils.LogUtils;
import com.velrorio.linc.app.utils.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zs.app.carservice.base.App;
import com.zs.app.carservice.base.R;
import com.zs.app.carservice.base.bean.CheckUpdateBean;
import com.zs.app.carservice.base.bean.PageBean;
import com.zs.app.carservice.base.common.mvp.ComPresenter;
import com.zs.app.carservice.base.common.mvp.IComContract;
import com.zs.app.carservice.base.service.UpdateService;
import com.zs.app.carservice.base.utils.ComUtils;
import com.zs.app.carservice.base.utils.LoginUtils;

public abstract class BaseActivity<B extends ViewBinding> extends BaseLincActivity<B> {

    /**
     * Created on the first checkUpdate call and reused by every later call on this activity.
     */
    private IComContract.IComPresenter comPresenter;

    @Override
    public void setContentView(View view) {
        // A non-zero resource wraps the page: the image is added first so it draws behind the page
        // view. A page view without layout params is pushed down by the status bar height, so
        // content starts below the bar while the image runs under it. For example, with a 72px
        // status bar the content starts 72px from the top.
        int defBgr = setDefaultPageBackGround();
        if (defBgr != 0) {
            FitInputRelLayout relativeLayout = new FitInputRelLayout(this);
            relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView bgrIv = ViewBuilder.relBuilder12(this).createImageView(defBgr);
            bgrIv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            relativeLayout.addView(bgrIv);
            if (view.getLayoutParams() == null) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
                view.setLayoutParams(layoutParams);
            }
            relativeLayout.addView(view);
            super.setContentView(relativeLayout);
        } else {
            // With no background, the binding's root is installed rather than the view passed in.
            super.setContentView(binding.getRoot());
        }

    }


    //初始化默认背景
    protected int setDefaultPageBackGround() {
        // Subclasses return 0 here to skip the background wrapper in setContentView.
        return R.mipmap.personal_img_banner_1;
    }

    @Override
    protected StatusConfig createStatusConfig() {
        return StatusConfig.fitBlack(null);
    }

    @Override
    protected abstract B setView();

    @Override
    protected boolean isLogin() {
        return LoginUtils.isLogin();
    }

    @Override
    protected void onActivityResultOk(Intent data) {

    }

    @Override
    protected BaseTipDialog createTokenTimeOutDialog(String msg) {
        // Login state is cleared before the dialog is built. The single button cannot be dismissed
        // otherwise, and it calls App.instance.logout() whether or not isSure is true.
        LoginUtils.logout();
        return TipDialog.createSingle(activity).notClose().title(msg).onClickListener(isSure -> App.instance.logout());
    }

    protected <T> void setPageCallBackUI(int index, boolean httpResult, String msg, PageBean<T> pageBean, SmartRefreshLayout smartRefreshLayout,
                                         LincAdapter<T, ?> adapter, Runnable runnable) {
        // The loading dialog is dismissed on success and on failure alike, before the shared list
        // and refresh handling runs.
        closeLoadingDialog();
        ComUtils.setPageCallBackUI(index, httpResult, msg, pageBean, smartRefreshLayout, adapter, runnable);
    }

    /**
     * Gives every row one right-side swipe item: the delete icon, full row height and 100dp wide.
     * Tapping it asks for confirmation with the given tips text. back receives the adapter
     * position only when the user confirms.
     */
    protected void createRvSwipeImg(SwipeMenuRecyclerView recyclerView, String tips, OnValueCallBack<Integer> back) {
        recyclerView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            rightMenu.addMenuItem(new SwipeMenuItem(recyclerView.getContext())
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT) // 高度。
                    .setWeight(1)
                    .setImage(R.mipmap.icon_detele)
                    .setWidth(SizeUtils.dp(100))); // 宽度。
        });
        recyclerView.setSwipeMenuItemClickListener((menuBridge, adapterPosition) -> {
            TipDialog.create(recyclerView.getContext())
                    .title(tips)
                    .onClickListener(isSure -> {
                        if (!isSure) return;
                        back.onCallBack(adapterPosition);
                    }).show();
            // The swipe menu closes as soon as the dialog opens, before the user has answered it.
            menuBridge.closeMenu();
            LogUtils.i("位置：" + adapterPosition);
        });
    }


    public void showCallPhoneDialog(String phone) {
        // A null or empty number returns without asking for permission. If CALL_PHONE is denied,
        // nothing is shown.
        if (TextUtils.isEmpty(phone)) return;
        checkPermission(new String[]{Manifest.permission.CALL_PHONE}, new OnPermissionCheckListener() {
            @Override
            public void onGrant() {
                TipDialog.create(activity)
                        .title("是否拨打电话?")
                        .content(phone)
                        .onClickListener(isSure -> {
                            if (isSure) {
                                App.callPhone(phone);
                            }
                        }).show();
            }

            @Override
            public void onDenied() {

            }
        });
    }

    /**
     * Static, so it is shared by all activities and holds the most recent successful update-check
     * result.
     */
    protected static CheckUpdateBean checkUpdateBean;

    /**
     * cheak selects a manual check. Only then are the "already latest" and failure messages
     * toasted, so a silent check shows nothing unless an update exists.
     */
    public void checkUpdate(boolean cheak) {
        if (comPresenter == null) {
            comPresenter = new ComPresenter(this);
        }
        comPresenter.checkUpdate((httpResult, httpCode, msg, bean) -> {
            if (httpResult) {
                BaseActivity.checkUpdateBean = bean;
                if (bean.isNeedUpdate()) {
                    // The prompt goes to the top activity from App, not necessarily this one, so a
                    // check started earlier still shows on the current screen.
                    Activity activity = App.instance.getTopActivity();
                    TipDialog dialog;
                    // A forced update gets a single button and cannot be closed. An optional one
                    // has both buttons but ignores outside touches.
                    if (bean.isForce) {
                        dialog = TipDialog.createSingle(activity).notClose();
                    } else {
                        dialog = TipDialog.create(activity).notOutSideClose();
                    }

                    LincTextView htmlTv = ViewBuilder.builder12(activity).pad(SizeUtils.dp(10)).createLincTextView();
                    // The update description is rendered as HTML inside the dialog body.
                    htmlTv.setHtml(bean.description);

                    dialog.title("发现新版本v" + bean.version)
                            .addView(htmlTv)
                            .setSureText("立即更新")
                            .setCancelText("暂不更新")
                            .onClickListener(isSure -> {
                                if (!isSure) return;

                                // Tapping "update now" again while a download runs does not start
                                // a second one.
                                if (!UpdateService.isDownloading()) {
                                    UpdateService.start(bean.version, bean.url);
                                }
                            })
                            .show();


                    checkPermission(new String[]{Manifest.permission.INSTALL_PACKAGES, Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK}, new OnPermissionCheckListener() {
                        @Override
                        public void onGrant() {

                        }

                        @Override
                        public void onDenied() {

                        }
                    });
                } else {
                    if (cheak) toast("已是最新版本");
                }
            } else {
                if (cheak) {
                    toast(msg);
                }
            }
        });
    }


}
