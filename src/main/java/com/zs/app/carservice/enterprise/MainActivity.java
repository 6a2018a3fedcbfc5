package com.zs.app.carservice.enterprise;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.talreria.android.base.utils.listener.OnPermissionCheckListener;
import com.talreria.android.base.utils.statusbar.StatusConfig;
import com.velrorio.linc.app.utils.MessageListener;
import com.zs.app.carservice.base.App;
import com.zs.app.carservice.base.common.mvp.ComPresenter;
import com.zs.app.carservice.base.common.mvp.IComContract;
import com.zs.app.carservice.base.common.widget.MyIndexTabLayout;
import com.zs.app.carservice.base.databinding.ActivityMainBinding;
import com.zs.app.carservice.base.ui.BaseActivity;
import com.zs.app.carservice.base.ui.BaseFragment;
import com.zs.app.carservice.base.utils.Code;
import com.zs.app.carservice.base.utils.LoginUtils;
import com.zs.app.carservice.enterprise.index.FragmentIndex;
import com.zs.app.carservice.enterprise.index.mvp.msg.IMsgContract;
import com.zs.app.carservice.enterprise.index.mvp.msg.MsgPresenter;
import com.zs.app.carservice.enterprise.statistic.FragmentStatistic;
import com.zs.app.carservice.enterprise.usercenter.FragmentUserCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 描述： app主页面
 */


public class MainActivity extends BaseActivity<ActivityMainBinding> {

    private static final String textIndex = "首页";
    private static final String textStatistic = "统计分析";
    private static final String textMy = "个人中心";
    private static final int DEFAULT_INDEX = 0;

    private MyIndexTabLayout.MyIndexTab tvIndex;
    private MyIndexTabLayout.MyIndexTab tvMy;

    private FragmentManager manager;
    private BaseFragment<?>[] fragments;
    private BaseFragment<?> currentFragment;

    @Override
    protected ActivityMainBinding setView() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected StatusConfig createStatusConfig() {
        return StatusConfig.fitBlack(null);
    }

    /**
     * Not calling super means no fragment state is saved. A recreated activity therefore starts
     * with an empty manager, and createTab builds the tabs again.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
    }

    private IComContract.IComPresenter comPresenter;
    private IMsgContract.IMsgPresenter msgPresenter;

    private final FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
    };

    @Override
    protected void onCreate() {
        if (App.debug)test();
        comPresenter = new ComPresenter(activity);
        msgPresenter = new MsgPresenter(activity);
        manager = getSupportFragmentManager();
        manager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks,true);

        List<String> titles = new ArrayList<>();
        List<Integer> normalIcons = new ArrayList<>();
        List<Integer> selectedIcons = new ArrayList<>();

        titles.add(textIndex);
        normalIcons.add(com.zs.app.carservice.base.R.mipmap.icon_home_nor);
        selectedIcons.add(com.zs.app.carservice.base.R.mipmap.icon_home_sel);

        titles.add(textStatistic);
        normalIcons.add(com.zs.app.carservice.base.R.mipmap.icon_tongji_nor);
        selectedIcons.add(com.zs.app.carservice.base.R.mipmap.icon_tongji_sel);

        titles.add(textMy);
        normalIcons.add(com.zs.app.carservice.base.R.mipmap.icon_mine_nor);
        selectedIcons.add(com.zs.app.carservice.base.R.mipmap.icon_mine_sel);

        createTab(titles, normalIcons, selectedIcons);
        LoginUtils.setAlias(handler);

        // Delays the update check by a random 1000–1999 ms.
        handler.postDelayed(() -> checkUpdate(false),new Random().nextInt(1000)+1000);
        // Background location is a separate permission only from Android 10 (Q). Both outcomes are
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            checkPermission(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, new OnPermissionCheckListener() {
                @Override
                public void onGrant() {

                }

                @Override
                public void onDenied() {

                }
            });
        }
        // An enterprise id of zero or below is reported as action 401, the same as an expired
        // login.
        if (LoginUtils.getEnterpriseId()<=0){
            MessageListener.callActionBack(Code.TOKEN_ERROR,"登录失效，请重新登录");
        }
    }

    /**
     * The three lists must be the same length and index-aligned. A tab's title also decides which
     * fragment it gets in showFragment. Only the home and user-centre tabs are kept in fields.
     */
    private void createTab(List<String> titles, List<Integer> normalIcons, List<Integer> selectedIcons) {
        binding.llTabLayout.removeAllViews();
        // Sized to the tab count and filled lazily by showFragment.
        fragments = new BaseFragment[titles.size()];
        final int length = titles.size();
        for (int i = 0; i < length; i++) {
            MyIndexTabLayout.MyIndexTab tab = binding.llTabLayout.addTab(titles.get(i), normalIcons.get(i), selectedIcons.get(i), i == 0);
            switch (titles.get(i)) {
                case textIndex:
                    tvIndex = tab;
                    break;
                case textMy:
                    tvMy = tab;
                    break;
            }
        }
        // The tab index is mapped back to its title through the captured titles list.
        binding.llTabLayout.setOnTabChangeListener(index -> showFragment(index, titles.get(index)));
        // The default fragment is shown directly rather than relying on select to fire the
        // listener.
        showFragment(DEFAULT_INDEX, titles.get(DEFAULT_INDEX));
        binding.llTabLayout.select(DEFAULT_INDEX);
    }

    public void select(int index) {
        binding.llTabLayout.select(index);
        getUnreadCount();
    }

    private void showFragment(int index, String title) {
        // Each fragment is created on first selection and reused after that. A title outside the
        // three constants leaves the slot null, and isAdded below then throws.
        if (fragments[index] == null) {
            switch (title) {
                case textIndex:
                    fragments[index] = new FragmentIndex();
                    break;
                case textStatistic:
                    fragments[index] = new FragmentStatistic();
                    break;
                case textMy:
                    fragments[index] = new FragmentUserCenter();
                    break;
            }
        }
        FragmentTransaction ft = manager.beginTransaction();
        if (currentFragment != null) {
            // The previous fragment stays added but is hidden and capped at STARTED, the state
            // ON_PAUSE leads to, so it gets onPause.
            ft.hide(currentFragment).setMaxLifecycle(currentFragment, Lifecycle.Event.ON_PAUSE.getTargetState());
        }
        currentFragment = fragments[index];
        // Added to the container only once. Later switches just show it.
        if (!currentFragment.isAdded()) ft.add(com.zs.app.carservice.base.R.id.fl, currentFragment);
        // Only the visible fragment is allowed to reach RESUMED.
        ft.show(currentFragment).setMaxLifecycle(currentFragment, Lifecycle.State.RESUMED);
        // commitNow applies the change at once, so visibility and lifecycle are settled before
        // getUnreadCount runs.
        if (!ft.isEmpty()) ft.commitNow();
        getUnreadCount();
    }

    @Override
    protected int setDefaultPageBackGround() {
        return 0;
    }

    private void test(){

    }

    @Override
    protected void onResume() {
        super.onResume();
        getUnreadCount();
    }

    @Override
    protected void onActivityResultOk(Intent data) {
        super.onActivityResultOk(data);
        // Results are passed only to the fragment currently shown.
        if (null != currentFragment) currentFragment.onActivityResultOk(data);
    }

    @Override
    public void onMessage(int action, @Nullable Object value) {
        super.onMessage(action, value);
    }

    /**
     * 获取未读数量
     */
    private void getUnreadCount() {
        msgPresenter.unreadCount((success, code, message, bean) -> {
            if (success) {
                tvIndex.setUnReadCount(bean.totalMessageCount);
            }
        });
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the user to the home screen instead of finishing this activity. Returning
        // true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


}
