/*
 * A PagerAdapter for the classic ViewPager whose page count follows a list of titles, with a
 * TabLayout tied to the pager. Subclasses give a view per page and, optionally, a custom view per
 * tab. When a tab view is returned, getPageTitle() installs it on the tab and returns no title
 * text. The constructor wires pager and tabs, setData() replaces the titles and reapplies tab
 * views, and detach() removes every tab and tab listener.
 */
package com.talreria.android.view.vp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public abstract class MyPagerViewAdapter extends PagerAdapter implements TabLayout.OnTabSelectedListener {

    private final ViewPager vp;
    /**
     * -1 means nothing selected yet, so the first selection is always recorded.
     */
    private int lastSelect = -1;
    /**
     * setData() clears and refills this list in place, so it must be mutable.
     */
    private final List<String> titles;
    private final TabLayout tabLayout;


    public MyPagerViewAdapter(ViewPager vp, TabLayout tabLayout, List<String> titles) {
        this.vp = vp;
        this.titles = titles;
        this.tabLayout = tabLayout;
        // The adapter must be set before setupWithViewPager so the tabs are built from it.
        vp.setAdapter(this);
        this.tabLayout.setupWithViewPager(vp);
        tabLayout.addOnTabSelectedListener(this);
        setTabViews();
    }

    /**
     * The TabLayout builds its tabs from the adapter; this then gives them their custom views.
     */
    private void setTabViews() {
        // Calls getPageTitle only for its side effect of installing each tab's custom view.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            getPageTitle(i);
        }
    }


    /**
     * The list passed in must not be the titles list itself, since clearing it first would leave
     * no titles.
     */
    public void setData(List<String> list) {
        titles.clear();
        titles.addAll(list);
        // The TabLayout rebuilds its tabs from the adapter here, dropping the custom views, so
        // setTabViews runs again after.
        notifyDataSetChanged();
        setTabViews();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // A repeat selection of the same position returns early; only the position is stored.
        if (tab.getPosition() == lastSelect) return;
        lastSelect = tab.getPosition();
    }

    public void attach() {

        try {
            // If moving the pager fails, the first tab is selected directly instead.
            vp.setCurrentItem(0, true);
        } catch (Exception e) {
            tabLayout.selectTab(tabLayout.getTabAt(0));
        }

    }


    public void detach() {
        this.tabLayout.removeAllTabs();
        // Clears every tab listener on the TabLayout, including ones added by other code.
        this.tabLayout.clearOnTabSelectedListeners();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    protected abstract View createTabView(Context context, int position);

    protected abstract View createPageView(Context context, int position);


    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page object is the view itself, as returned by instantiateItem.
        return view == o;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A custom tab view replaces the plain title text
        View headView = createTabView(vp.getContext(), position);
        if (headView != null) {
            // While the TabLayout adds its tabs, this position has no tab yet; setTabViews sets
            // the view once it has.
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (tab != null) {
                tab.setCustomView(headView);
            }
            return null;
        }
        return titles.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // The new page view is added to the container and returned as its own key.
        View item = createPageView(container.getContext(), position);

        container.addView(item);
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    public interface OnTabChangeListener {

        void onTabSelect(TabLayout.Tab tab, int position);

        void onTabUnSelect(TabLayout.Tab tab, int position);

    }

}
