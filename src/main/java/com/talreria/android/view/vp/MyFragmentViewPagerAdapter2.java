/*
 * A ViewPager2 adapter that builds its pages as fragments from the subclass's onCreateFragment and
 * tracks which one is on screen, with no tab bar attached. The constructors make it the pager's
 * adapter and register a page callback; the third takes an explicit FragmentManager and Lifecycle.
 * Each created fragment is kept by position so getCurrent() and onActivityResult() reach the
 * visible page. Page selections are passed to the onPageSelect hook, and detach() removes the
 * callback.
 */
package com.talreria.android.view.vp;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.HashMap;
import java.util.Map;

public abstract class MyFragmentViewPagerAdapter2 extends FragmentStateAdapter {

    private final ViewPager2 viewPager;
    /**
     * Fixed at construction; getItemCount() always returns it.
     */
    private final int count;
    private Fragment currentFragment = null;
    /**
     * Last fragment created for each position; entries are replaced but never removed.
     */
    private final Map<Integer, Fragment> map = new HashMap<>();


    public MyFragmentViewPagerAdapter2(Fragment fragment, ViewPager2 viewPager, int count) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
        this.count = count;
        this.viewPager = viewPager;
        init();
    }

    public MyFragmentViewPagerAdapter2(FragmentActivity fragmentActivity, ViewPager2 viewPager, int count) {
        super(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getLifecycle());
        this.count = count;
        this.viewPager = viewPager;
        init();
    }

    public MyFragmentViewPagerAdapter2(FragmentManager fragmentManager, Lifecycle lifecycle, ViewPager2 viewPager, int count) {
        super(fragmentManager, lifecycle);
        this.count = count;
        this.viewPager = viewPager;
        init();
    }

    /**
     * Runs last in each constructor because it hands this adapter to the pager, which then reads
     * count.
     */
    private void init() {
        this.viewPager.setAdapter(this);
        this.viewPager.registerOnPageChangeCallback(onPageChangeCallback);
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
            // Updates the current page before the hook runs, so getCurrent() inside onPageSelect
            // already returns the new page or null.
            currentFragment = map.get(position);
            onPageSelect(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    };


    /**
     * Only moves the pager to the first page without animation; it wires nothing.
     */
    public void attach() {
        this.viewPager.setCurrentItem(0, false);
    }

    /**
     * Same as attach() but to any page, with optional animation.
     */
    public void attach(int position, boolean smoothScroll) {
        this.viewPager.setCurrentItem(position, smoothScroll);
    }

    public void detach() {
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


    /**
     * Empty hook for subclasses, called on each page selection.
     */
    protected void onPageSelect(int position) {

    }


    protected abstract Fragment onCreateFragment(int position);

}
