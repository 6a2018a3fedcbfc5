/*
 * Shows a statistics detail screen made of three parts: a row of selectable text tabs built from
 * IndexBean's tab list, three summary boxes, and a pager of StatisticDetailFragment pages with
 * custom tab views. Selecting a text tab restyles it and stores its tag as `type`. It then passes
 * that type to every page fragment created so far and reloads the summary through the presenter.
 * The `fragments` array is shared: the pager adapter fills it lazily and setSel uses it to pass on
 * type changes. onCreate must build the presenter before createTabs, because selecting the first
 * tab already calls getData.
 */
package com.zs.app.carservice.enterprise.statistic.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.talreria.android.view.LincViewTools;
import com.talreria.android.view.tools.ViewBuilder;
import com.talreria.android.view.vp.MyFragmentViewPagerAdapter;
import com.velrorio.linc.app.utils.MyIntent;
import com.velrorio.linc.app.utils.SizeUtils;
import com.zs.app.carservice.base.R;
import com.zs.app.carservice.base.bean.Dictionary;
import com.zs.app.carservice.base.ui.BaseActivity;
import com.zs.app.carservice.enterprise.databinding.ActivityStatisticDetailBinding;
import com.zs.app.carservice.enterprise.index.bean.IndexBean;
import com.zs.app.carservice.enterprise.statistic.bean.StatisticDetailBean;
import com.zs.app.carservice.enterprise.statistic.mvp.IStatisticContract;
import com.zs.app.carservice.enterprise.statistic.mvp.StatisticPresenter;
import com.zs.app.carservice.enterprise.statistic.ui.fragments.StatisticDetailFragment;
import com.zs.app.carservice.enterprise.statistic.ui.widget.StatisticDetailTab1View;

import java.util.List;

public class StatisticDetailActivity extends BaseActivity<ActivityStatisticDetailBinding> {

    /**
     * Text sizes, colours and gradient for a tab's unselected (Nor) and selected (Sel) looks;
     * setNor and setSel switch a tab between them.
     */
    private static final float sizeNor = 12f;
    private static final float sizeSel = 13f;
    private static final int colorNor = Color.parseColor("#999999");
    private static final int colorSel = Color.parseColor("#FFFFFF");
    private static final int[] bgrSel = new int[]{ Color.parseColor("#FF9064"), Color.parseColor("#FF9B3A") };
    private static final GradientDrawable.Orientation rotation = GradientDrawable.Orientation.LEFT_RIGHT;

    private IStatisticContract.IStatisticPresenter presenter;
    private MyFragmentViewPagerAdapter pagerAdapter;
    /**
     * The currently selected text tab, which setNor returns to the unselected style before another
     * tab is selected.
     */
    private TextView tvLast;
    /**
     * Type id sent to the presenter and the page fragments; it comes from the selected tab's tag
     * and falls back to 1 when the tag is null.
     */
    private int type = 1;

    public static MyIntent create(){
        return MyIntent.with(StatisticDetailActivity.class);
    }

    @Override
    protected ActivityStatisticDetailBinding setView() {
        return ActivityStatisticDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected int setDefaultPageBackGround() {
        return R.mipmap.personal_img_banner_2;
    }

    @Override
    protected void onCreate() {
        // The presenter has to exist before createTabs, since preselecting the first tab calls
        // getData at once.
        presenter = new StatisticPresenter(activity);
        createTabs();
        createTabs1();
    }

    /**
     * Clears the three boxes while keeping their unit labels, then requests totals for the current
     * type; on success it fills fuel, expense and discount values, otherwise it shows the message.
     */
    private void getData(){
        binding.box1.setData(null,"升");
        binding.box2.setData(null,"元");
        binding.box3.setData(null,"元");
        presenter.statistic(type, 1, 0, 0, (isSuccess, code, msg, data) -> {
            // The loading dialog is closed on both success and failure.
            closeLoadingDialog();
            if(isSuccess){
                binding.box1.setData(data.fuelLitresObj,"升");
                binding.box2.setData(data.expenseAmountObj,"元");
                binding.box3.setData(data.discountAmountObj,"元");
            }else{
                toast(msg);
            }
        });
    }

    private void createTabs() {
        int hor = SizeUtils.dp(16);
        int ver = SizeUtils.dp(5);
        // Existing tab views are removed first, so a second call does not duplicate tabs.
        binding.tabLayout.removeAllViews();
        for(Dictionary dictionary : IndexBean.getTabList()){
            // Each tab's tag holds the dictionary id, which setSel later casts to Integer and uses
            // as the type.
            TextView view = ViewBuilder.linBuilder02(activity, 1)
                    .pad(hor,ver,hor,ver)
                    .tag(dictionary.id)
                    .createTextView(dictionary.name,colorNor);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, SizeUtils.dp(5.5f),0,SizeUtils.dp(5.5f));
            view.setTextSize(sizeNor);
            // A click unstyles the previous tab and selects this one; clicking the already
            // selected tab selects it again and reloads the data.
            view.setOnClickListener(v -> {
                setNor();
                setSel(view);
            });
            // The child count is 0 only before the first addView, so only the first tab is
            // preselected; this also sets type and loads the summary during onCreate.
            if(binding.tabLayout.getChildCount() == 0){
                setSel(view);
            }
            binding.tabLayout.addView(view);
        }
    }

    private void setNor(){
        if(tvLast != null){
            tvLast.setTextSize(sizeNor);
            tvLast.setTextColor(colorNor);
            tvLast.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void setSel(TextView view){
        tvLast = view;
        view.setTextSize(sizeSel);
        view.setTextColor(colorSel);
        LincViewTools.setBgr(view, bgrSel, rotation, SizeUtils.dp(11.5f));
        // Example: a tab tagged 2 sets type to 2 and sends 2 to every created fragment.
        type = view.getTag() != null ? (Integer) view.getTag() : 1;
        // Pages the pager has not created yet are null and are skipped; they get the current type
        // through create() instead.
        for(StatisticDetailFragment fragment : fragments){
            if(fragment != null){
                fragment.onTypeChange(type);
            }
        }
        getData();
    }

    /**
     * One slot per pager page, filled lazily in onCreateFragment; the three slots limit
     * StatisticDetailBean.getTab1() to at most three entries.
     */
    private final StatisticDetailFragment[] fragments = new StatisticDetailFragment[3];
    private void createTabs1() {
        List<Dictionary> dictionaries = StatisticDetailBean.getTab1();
        pagerAdapter = new MyFragmentViewPagerAdapter(this, binding.vp, binding.tabLayout1, dictionaries.size()) {
            @Override
            protected Fragment onCreateFragment(int position) {
                if(fragments[position] == null){
                    // Page position 0 to 2 maps to fragment id 1 to 3. For example, position 1
                    // creates id 2 with the type current at that moment, and later calls reuse the
                    // same instance.
                    fragments[position] = StatisticDetailFragment.create(position + 1, type);
                }
                return fragments[position];
            }

            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                // Only the tab at position 0 starts in the selected style; the select and unselect
                // callbacks below keep the styles in step afterwards.
                StatisticDetailTab1View view = new StatisticDetailTab1View(binding.tabLayout.getContext());
                view.setText(dictionaries.get(position).name);
                view.selectStyle(position == 0);
                tab.setCustomView(view);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                // Custom views of other classes are left unchanged.
                if(tab.getCustomView() instanceof StatisticDetailTab1View){
                    ((StatisticDetailTab1View)tab.getCustomView()).selectStyle(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                if(tab.getCustomView() instanceof StatisticDetailTab1View){
                    ((StatisticDetailTab1View)tab.getCustomView()).selectStyle(false);
                }
            }
        };
        // attach is paired with the detach call in onDestroy.
        pagerAdapter.attach();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the adapter created in onCreate after the base class has finished its destroy
        // work.
        pagerAdapter.detach();
    }
}
