/*
 * Drives the logged-in main screen under Robolectric against the test server's JSON store. It
 * covers switching tabs and when each tab's fragment is created, the delayed update check and push
 * alias, the dashboard figures and shortcuts, and banner taps. Each test logs in through Ui.login
 * and edits the store before or between steps. Replies arrive asynchronously and in any order, so
 * results are polled with Ui.waitFor rather than checked once. Broadcasts and started activities
 * are read back from Robolectric's shadows.
 */
package com.zs.app.carservice.enterprise.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.youth.banner.Banner;
import com.zs.app.carservice.TestApp;
import com.zs.app.carservice.Ui;
import com.zs.app.carservice.base.common.WebActivity;
import com.zs.app.carservice.enterprise.MainActivity;
import com.zs.app.carservice.enterprise.R;
import com.zs.app.carservice.enterprise.index.ui.BranchListActivity;
import com.zs.app.carservice.enterprise.index.ui.CarListActivity;
import com.zs.app.carservice.enterprise.index.ui.CardListActivity;
import com.zs.app.carservice.enterprise.index.ui.DriverListActivity;
import com.zs.app.carservice.enterprise.index.ui.MsgListActivity;
import com.zs.app.carservice.enterprise.statistic.FragmentStatistic;
import com.zs.app.carservice.enterprise.usercenter.FragmentUserCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/** J10–J12: the main screen, its home dashboard and the banner. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Returns the first fragment of the given type that the fragment manager holds, or null when
     * none has been added yet. The tests rely on that null to show that a tab's fragment is only
     * made once the tab is selected.
     */
    private static Fragment shown(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    /** J10: three tabs, each fragment made on its first selection, the hidden one paused; push alias and silent update check; the home tab's unread badge. */
    @Test
    public void mainScreenSwitchesTabsAndSetsAlias() {
        // Setting the store's release version to 9.9.9 makes the later update check show a dialog
        // naming v9.9.9.
        TestApp.server.store().data.getJSONObject("release").put("version", "9.9.9");
        MainActivity main = Ui.login();
        ViewGroup tabs = main.findViewById(com.zs.app.carservice.base.R.id.llTabLayout);
        // The home tab's badge counts the stand-in's unread messages.
        Ui.waitFor("home tab badge", () -> Ui.texts(tabs).size() == 4);
        // Four texts for three tabs: the badge text 5 sits right after the home label. It
        // disappears at the end of the test, leaving three texts.
        assertEquals(List.of("首页", "5", "统计分析", "个人中心"), Ui.texts(tabs));
        Fragment index = shown(main, FragmentIndex.class);
        assertNotNull(index);
        assertNull(shown(main, FragmentStatistic.class));
        assertNull(shown(main, FragmentUserCenter.class));

        // Child 2 is the user-centre tab, so the statistics fragment is still not created.
        tabs.getChildAt(2).performClick();
        Fragment me = shown(main, FragmentUserCenter.class);
        assertTrue(me.isVisible());
        assertTrue(index.isHidden());
        // The hidden home fragment is only paused: it stays STARTED rather than being stopped, and
        // it returns to RESUMED when shown again.
        assertEquals(Lifecycle.State.STARTED, index.getLifecycle().getCurrentState());
        assertNull(shown(main, FragmentStatistic.class));

        tabs.getChildAt(0).performClick();
        assertSame(index, shown(main, FragmentIndex.class));
        assertEquals(Lifecycle.State.RESUMED, index.getLifecycle().getCurrentState());
        assertTrue(me.isHidden());
        // Two fragments after visiting home and user centre: the first home instance was reused
        // and statistics was never made.
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());

        // Nothing is asked before a second has passed; after two the alias is set and the update found.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTrue(Ui.dialog() == null || !Ui.dialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        Ui.waitFor("update check", () -> Ui.dialog() != null && Ui.dialog().isShowing());
        assertTrue(Ui.texts(Ui.dialog().getWindow().getDecorView()).contains("发现新版本v9.9.9"));
        boolean aliasSet = false;
        // Scans every broadcast Robolectric recorded. Alias broadcasts carry a JPushMessage, and
        // one of them must hold CarAlliance1.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (JPushMessageReceiver.KIND_ALIAS.equals(i.getStringExtra(JPushMessageReceiver.EXTRA_KIND))) {
                aliasSet |= "CarAlliance1".equals(((JPushMessage) i.getSerializableExtra(JPushMessageReceiver.EXTRA_DATA)).getAlias());
            }
        }
        assertTrue(aliasSet);

        // Once they are read, the badge is gone when the page comes back.
        for (Object m : TestApp.server.store().data.getJSONArray("messages")) ((JSONObject) m).put("readState", 2);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        Ui.waitFor("home tab badge gone", () -> Ui.texts(tabs).size() == 3);
    }

    /** J11: the stand-in's figures, the warning strip and the unread badge; each shortcut opens its list; a pull reloads. */
    @Test
    public void dashboardShowsFiguresAndOpensShortcuts() {
        MainActivity main = Ui.login();
        FragmentIndex index = (FragmentIndex) shown(main, FragmentIndex.class);
        View root = index.requireView();
        // The allocation figure stays empty until its reply arrives, so it signals that the
        // figures have loaded.
        TextView allocation = root.findViewById(R.id.boxBalanceAllocation).findViewById(R.id.tvPrice);
        Ui.waitFor("figures", () -> allocation.getText().length() > 0);
        // These are the dashboard's first 22 texts in screen order, and only that prefix is
        // compared. The three replies fill them in any order, so the whole prefix is polled.
        List<String> expected = List.of("首页", "5", "企业加油享优惠", "账户余额", "65910.00", "可分配余额", "50000.00",
                "自有电子卡余额", "10450.00", "外勤电子卡余额", "5460.00", "余额预警电子卡", "3张", "工作台",
                "12", "分支机构", "12", "电子卡", "6", "司机", "6", "车辆");
        // The dashboard's three replies arrive in any order.
        Ui.waitFor("dashboard " + expected, () -> Ui.texts(root).size() >= 22 && Ui.texts(root).subList(0, 22).equals(expected));
        // The static balance matches the allocatable amount, shown as 50000.00.
        assertEquals(50000.0, FragmentIndex.balance, 0);

        // Parallel arrays: each box id is paired with the activity it should open. The warning
        // strip and the e-card box both open CardListActivity, and only the strip passes
        // warn=true, as the assertion in the loop checks.
        int[] boxes = {R.id.boxOrganization, R.id.boxECard, R.id.llCardWarn, R.id.boxCars, R.id.boxDrivers, R.id.rlMsg};
        Class<?>[] pages = {BranchListActivity.class, CardListActivity.class, CardListActivity.class,
                CarListActivity.class, DriverListActivity.class, MsgListActivity.class};
        for (int i = 0; i < boxes.length; i++) {
            root.findViewById(boxes[i]).performClick();
            Activity page = Ui.next(main, pages[i].asSubclass(Activity.class));
            assertEquals(boxes[i] == R.id.llCardWarn, page.getIntent().getBooleanExtra("warn", false));
        }

        // A pull down reloads the figures from the stand-in.
        TestApp.server.store().data.getJSONArray("enterprises").getJSONObject(0).put("yuE", 40000);
        Ui.pull(root.findViewById(R.id.freshLayout), 400);
        Ui.waitFor("reload", () -> allocation.getText().toString().equals("40000.00"));
        assertEquals(40000.0, FragmentIndex.balance, 0);
    }

    /** J12: tapping a banner with a link opens it in the web page; one without a link does nothing. */
    @Test
    public void bannerOpensItsLink() {
        MainActivity main = Ui.login();
        Banner banner = shown(main, FragmentIndex.class).requireView().findViewById(R.id.banner);
        // Two real pages must be loaded before bannerImage can find the page on screen.
        Ui.waitFor("banner", () -> banner.getAdapter() != null && banner.getRealCount() == 2);
        bannerImage(banner, "企业加油享优惠").performClick();
        WebActivity web = Ui.next(main, WebActivity.class);
        WebView view = web.findViewById(com.zs.app.carservice.base.R.id.webView);
        // The loaded URL is the server's base URL plus /pages/ad1.html, and the web page shows the
        // banner's title.
        assertEquals(TestApp.server.baseUrl() + "/pages/ad1.html", shadowOf(view).getLastLoadedUrl());
        assertTrue(Ui.texts(web.getWindow().getDecorView()).contains("企业加油享优惠"));

        // Drains the activities started earlier, so that the final assertNull sees only what the
        // tap on the linkless banner starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what was asked before (the background location permission)
        }
        // Jumps without animation to position 2, where the banner has no title and no link.
        banner.setCurrentItem(2, false);
        bannerImage(banner, "").performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The image of the banner page on screen whose title reads {@code title} ("" for none). */
    private static View bannerImage(Banner banner, String title) {
        // The ViewPager2's first child is its inner RecyclerView. Idling the main looper lays out
        // the current page so that findViewByPosition returns it.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        shadowOf(Looper.getMainLooper()).idle();
        int current = banner.getViewPager2().getCurrentItem();
        View page = pages.getLayoutManager().findViewByPosition(current);
        TextView tv = page.findViewById(R.id.tv);
        // A hidden title counts as the empty string, so passing "" checks for an untitled banner.
        assertEquals(title, tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : "");
        return page.findViewById(R.id.iv);
    }
}
