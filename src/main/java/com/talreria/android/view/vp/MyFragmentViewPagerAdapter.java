/*
 * A ViewPager2 adapter that builds its pages as fragments from the subclass's onCreateFragment and
 * links a TabLayout to the pager through a TabLayoutMediator. The constructors make it the pager's
 * adapter, register a page callback, create the mediator and add the adapter as a tab listener.
 * attach() must then be called for the mediator to build the tabs, and detach() undoes the
 * mediator and the callback. Each created fragment is kept by position so getCurrent() and
 * onActivityResult() can reach the page on screen.
 */
package com.talreria.android.view.vp;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;
import java.util.Map;

/**
 * The tab listener methods and onConfigureTab do nothing, so subclasses override onConfigureTab to
 * give tabs text or icons.
 */
public abstract class MyFragmentViewPagerAdapter extends FragmentStateAdapter implements TabLayout.OnTabSelectedListener, TabLayoutMediator.TabConfigurationStrategy {

    private final ViewPager2 viewPager;
    private TabLayoutMediator tabLayoutMediator;
    private final TabLayout tabLayout;
    /**
     * Fixed at construction; getItemCount() always returns it.
     */
    private final int count;
    private Fragment currentFragment = null;
    /**
     * Last fragment created for each position; entries are replaced but never removed.
     */
    private final Map<Integer, Fragment> map = new HashMap<>();


    public MyFragmentViewPagerAdapter(Fragment fragment, ViewPager2 viewPager, TabLayout tabLayout, int count) {
        // The host fragment's child manager and lifecycle tie the pages to that fragment rather
        // than to the activity.
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
        this.count = count;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        init();
    }

    public MyFragmentViewPagerAdapter(FragmentActivity fragmentActivity, ViewPager2 viewPager, TabLayout tabLayout, int count) {
        super(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getLifecycle());
        this.count = count;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        init();
    }

    /**
     * Runs last in each constructor because it hands this adapter to the pager and mediator, which
     * then read count and tabLayout.
     */
    private void init() {
        this.viewPager.setAdapter(this);
        this.viewPager.registerOnPageChangeCallback(onPageChangeCallback);
        // autoRefresh false: the tabs are not rebuilt when the adapter notifies changes;
        // smoothScroll true animates the pager on tab clicks.
        this.tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, false, true, this);
        this.tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * Uses the cached page if there is one; otherwise looks up the current item, which is null if
     * that page has not been created yet.
     */
    public Fragment getCurrent() {
        if (currentFragment == null) {
            try {
                int position = viewPager.getCurrentItem();
                currentFragment = map.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return currentFragment;
    }


    private final ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Can be null if the page is selected before its fragment exists; createFragment then
            // fills it in.
            currentFragment = map.get(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    };


    /**
     * Tabs appear only after this call.
     */
    public void attach() {
        this.tabLayoutMediator.attach();
    }

    public void detach() {
        this.tabLayoutMediator.detach();
        this.viewPager.unregisterOnPageChangeCallback(onPageChangeCallback);
    }


    /**
     * Forwards the result to the page on screen, if known; otherwise drops it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment = getCurrent();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public int getItemCount() {
        return count;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        Fragment fragment = onCreateFragment(position);

        // Replaces any earlier fragment stored for the same position, and the current one when
        // the page on screen is created again after its selection.
        map.put(position, fragment);
        if (position == viewPager.getCurrentItem()) {
            currentFragment = fragment;
        }


        return fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {

    }


    protected abstract Fragment onCreateFragment(int position);

}
