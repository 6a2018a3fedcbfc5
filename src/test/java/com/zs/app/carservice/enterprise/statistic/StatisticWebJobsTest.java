/*
 * Drives the statistics tab, the in-app web page and the statistics detail screen under
 * Robolectric, with TestApp.server as the backend. statisticTab opens the second tab and returns
 * its WebView. bridge takes the JavaScript object registered on a WebView as "android", and tests
 * call its methods directly, as page script would. load stands in for the browser engine: it
 * fetches the last loaded URL itself and feeds progress and the page title to the WebChromeClient,
 * so title and progress-bar behaviour can be checked. The detail test reads the summary boxes and
 * each pager fragment's list, polling with Ui.waitFor because replies arrive asynchronously.
 */
package com.zs.app.carservice.enterprise.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.talreria.android.adapter.LincAdapter;
import com.zs.app.carservice.R;
import com.zs.app.carservice.TestApp;
import com.zs.app.carservice.Ui;
import com.zs.app.carservice.base.common.WebActivity;
import com.zs.app.carservice.base.utils.LoginUtils;
import com.zs.app.carservice.base.utils.MyJsInterface;
import com.zs.app.carservice.enterprise.MainActivity;
import com.zs.app.carservice.enterprise.statistic.ui.StatisticDetailActivity;
import com.zs.app.carservice.enterprise.statistic.ui.fragments.StatisticDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/** J33, J34, J47, J48: the statistics tab (H5), the statistics detail screen, the in-app web page and its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class StatisticWebJobsTest {

    /** The main page with its statistics tab shown. */
    private static WebView statisticTab(MainActivity main) {
        // Children of the tab bar are in tab order, so index 1 is the statistics tab; it has to be
        // clicked before its fragment exists in the fragment manager.
        ViewGroup tabs = main.findViewById(R.id.llTabLayout);
        tabs.getChildAt(1).performClick();
        // Fragments are matched by type rather than by tag, and the first FragmentStatistic found
        // wins; if none is attached, the AssertionError below fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentStatistic) return f.getView().findViewById(R.id.webView);
        }
        throw new AssertionError("no statistics tab");
    }

    private static MyJsInterface bridge(WebView web) {
        // The shadow hands back whatever object was registered under "android", or null if none
        // was; a different type fails the cast with ClassCastException.
        return (MyJsInterface) shadowOf(web).getJavascriptInterface("android");
    }

    /**
     * What the WebView's engine does with the page it was asked for: fetch it, report progress, its
     * title, then done. Returns the page.
     */
    private static String load(WebView web) {
        String html;
        // The shadow WebView only records the URL and never fetches it, so the body is read from
        // the test server here; an IOException becomes an AssertionError so callers need not
        // declare it.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // Any value below 100 counts as mid-load, and the progress bar must then be visible; it
        // sits two parents up (WebView, refresh layout, page root).
        chrome.onProgressChanged(web, 30);
        assertEquals(View.VISIBLE, ((View) web.getParent().getParent()).findViewById(R.id.pb).getVisibility());
        // With DOTALL, the regex keeps only the text between the title tags, so
        // "<html><title>T</title>…" gives "T"; a page without title tags passes its whole HTML as
        // the title.
        chrome.onReceivedTitle(web, html.replaceAll("(?s).*<title>(.*)</title>.*", "$1"));
        // Only the 100 report lets the page hide its progress bar, and in the tab it also ends a
        // running pull-to-refresh.
        chrome.onProgressChanged(web, 100);
        return html;
    }

    /** J33: the tab loads {server}/mobile/#/home with the bridge; a pull reloads it until the page is done. */
    @Test
    public void j33_statisticsTabLoadsThePageWithTheBridge() {
        MainActivity main = Ui.login();
        WebView web = statisticTab(main);
        // The expected URL is built from the server's base URL, so the check follows whatever port
        // that server got.
        assertEquals(TestApp.server.baseUrl() + "/mobile/#/home", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(bridge(web) != null);
        // The home HTML must contain a toPage call of type 1, which ties the loaded page to this
        // bridge.
        assertTrue(load(web).contains("android.toPage('1',''"));
        View pb = ((View) web.getParent().getParent()).findViewById(R.id.pb);
        assertEquals(View.INVISIBLE, pb.getVisibility());

        SmartRefreshLayout fresh = (SmartRefreshLayout) web.getParent();
        // Idling first lets the refresh layout finish laying out before the drag; a drag on an
        // unsettled layout may not start a refresh.
        shadowOf(Looper.getMainLooper()).idle();
        // A 400-pixel downward drag starts a refresh, which reloads the same page once instead of
        // loading a new URL.
        Ui.pull(fresh, 400);
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // The layout stays Refreshing until the page reports 100 percent, so the load that follows
        // is what ends the refresh.
        assertEquals(RefreshState.Refreshing, fresh.getState());
        load(web);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RefreshState.None, fresh.getState());
        assertEquals(View.INVISIBLE, pb.getVisibility());
    }

    /** A link followed in the statistics page, as the WebView hands it to its client. */
    private static WebResourceRequest tabLink(String url) {
        // Only getUrl matters to the checks below; the other members return fixed answers for a
        // tapped main-frame GET with no headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    /** J33: the tab follows links within its own server only; other sites never get the bridge. */
    @Test
    public void j33_statisticsTabStaysOnItsServer() {
        WebView web = statisticTab(Ui.login());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // false lets the WebView load the link itself and keep the bridge; true means the client
        // took the link over, so the other site is never loaded in this WebView.
        assertFalse(client.shouldOverrideUrlLoading(web, tabLink(TestApp.server.baseUrl() + "/pages/activity1.html")));
        assertTrue(client.shouldOverrideUrlLoading(web, tabLink("https://example.org/")));
    }

    /** J47: a page opened from the statistics page shows its title and progress; back closes it; an empty link is refused. */
    @Test
    public void j47_webPageShowsTitleAndProgress() {
        MainActivity main = Ui.login();
        MyJsInterface tab = bridge(statisticTab(main));
        String url = TestApp.server.baseUrl() + "/pages/activity1.html";
        // Type "2" opens the given URL in WebActivity. The start is posted to the main looper,
        // which is why the looper is idled before looking for the next activity.
        tab.toPage("2", url);
        shadowOf(Looper.getMainLooper()).idle();
        WebActivity page = Ui.next(main, WebActivity.class);
        WebView web = page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(load(web).contains("活动期间单笔满500元立减20元"));
        // The title bar shows the page's own title only because load() delivered it through
        // onReceivedTitle.
        assertEquals("加油满减", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.pb).getVisibility());
        page.findViewById(R.id.ivBack).performClick();
        assertTrue(page.isFinishing());

        // An empty URL still starts WebActivity. The activity then shows the invalid-link toast
        // and finishes itself.
        tab.toPage("2", "");
        shadowOf(Looper.getMainLooper()).idle();
        WebActivity empty = Ui.next(main, WebActivity.class);
        assertEquals("无效的链接", Ui.toast());
        assertTrue(empty.isFinishing());
    }

    /** J47: after a link inside the page, back and the back icon go back in the page first, then close it. */
    @Test
    public void j47_backGoesBackInThePageFirst() {
        MainActivity main = Ui.login();
        bridge(statisticTab(main)).toPage("2", TestApp.server.baseUrl() + "/pages/activity1.html");
        shadowOf(Looper.getMainLooper()).idle();
        WebActivity page = Ui.next(main, WebActivity.class);
        WebView web = page.findViewById(R.id.webView);
        // the engine's history: the page, then a link followed in it
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(TestApp.server.baseUrl() + "/pages/activity2.html");
        page.findViewById(R.id.ivBack).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // After that step only one entry is left, so the next back has nowhere to go inside the
        // page and closes the activity.
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** J48: the bridge as a page's JS calls it: token, toast, log, toPage (unknown type refused), finish with OK. */
    @Test
    public void j48_bridgeCallsDoWhatTheySay() {
        MainActivity main = Ui.login();
        bridge(statisticTab(main)).toPage("2", TestApp.server.baseUrl() + "/pages/activity2.html");
        shadowOf(Looper.getMainLooper()).idle();
        WebActivity page = Ui.next(main, WebActivity.class);
        MyJsInterface android = bridge(page.findViewById(R.id.webView));

        // The token must be non-empty, or the equality below could pass with two empty values.
        assertTrue(!LoginUtils.token().isEmpty());
        assertEquals(LoginUtils.token(), android.getToken());
        android.toast("已复制");
        assertEquals("已复制", Ui.toast());
        android.log("页面已加载");
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("页面已加载")));
        // 7 is not a type the bridge knows. It answers with a toast that names the type and starts
        // nothing.
        android.toPage("7", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无法识别的类型7", Ui.toast());
        // Type 1 opens the statistics detail. Here it is started from WebActivity, so Ui.next is
        // given the page rather than main.
        android.toPage("1", "");
        shadowOf(Looper.getMainLooper()).idle();
        Ui.next(page, StatisticDetailActivity.class);
        // finish() from script closes WebActivity with RESULT_OK, and any launcher waiting for a
        // result receives that code.
        android.finish();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    /**
     * Joins a summary box's tvPrice and tvValue with a space, e.g. "180.00 +30.00升". The second
     * part is either a signed change or "-", as the assertions show.
     */
    private static String box(StatisticDetailActivity a, int box) {
        View v = a.findViewById(box);
        return ((TextView) v.findViewById(R.id.tvPrice)).getText() + " " + ((TextView) v.findViewById(R.id.tvValue)).getText();
    }

    /**
     * Each pager fragment carries its 1-based index as the "id" argument, so position 0 matches id
     * 1. null means that page's fragment has not been created yet.
     */
    private static RecyclerView page(StatisticDetailActivity a, int position) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof StatisticDetailFragment && ((StatisticDetailFragment) f).getArguments().getInt("id") == position + 1) {
                return f.getView().findViewById(R.id.rv);
            }
        }
        return null;
    }

    private static int count(RecyclerView rv) {
        // -1 marks a page that does not exist yet, so waits on an exact count keep polling instead
        // of failing on null.
        return rv == null ? -1 : ((LincAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** The texts of the first row shown. */
    private static List<String> first(RecyclerView rv) {
        // Reads the first child view laid out, which after scrolling need not be data item 0.
        return Ui.texts(rv.getChildAt(0));
    }

    /**
     * Selects a list page (orders, stations, cars) on tabLayout1; the period choice lives on the
     * separate tabLayout.
     */
    private static void tab(StatisticDetailActivity a, int position) {
        ((TabLayout) a.findViewById(R.id.tabLayout1)).getTabAt(position).select();
    }

    /** J34: the page's toPage("1") opens the detail; periods drive the boxes and the by-order / oil-station / car lists. */
    @Test
    public void j34_statisticsByPeriodOrderStationAndCar() {
        MainActivity main = Ui.login();
        bridge(statisticTab(main)).toPage("1", "");
        shadowOf(Looper.getMainLooper()).idle();
        StatisticDetailActivity detail = Ui.next(main, StatisticDetailActivity.class);

        // today: orders 1 and 2 against yesterday's order 3
        Ui.waitFor("today", () -> box(detail, R.id.box1).startsWith("180.00"));
        // The three boxes show litres and two yuan amounts. Once box1 reads 180.00 for today, the
        // other boxes are asserted without their own waits.
        assertEquals("180.00 +30.00升", box(detail, R.id.box1));
        assertEquals("1335.00 +615.00元", box(detail, R.id.box2));
        assertEquals("45.00 +15.00元", box(detail, R.id.box3));
        // The order list loads separately from the boxes, so it has its own wait for today's two
        // rows.
        Ui.waitFor("today's orders", () -> count(page(detail, 0)) == 2);
        // Labels and values alternate after the order number. The date follows the device clock,
        // so it is built from LocalDate.now() instead of being fixed.
        assertEquals(List.of("订单编号：DD0000000002", "绑定车辆：", "京A10002", "绑定司机：", "李师傅", "加油升数：", "60升",
                "应付金额：", "¥ 480", "消费金额：", "¥ 465", "节省金额：", "¥ 15", "交易时间：", LocalDate.now() + " 09:40:00"), first(page(detail, 0)));

        // all time: 24 orders, 10 a page
        Ui.click(detail.findViewById(R.id.tabLayout), "累计");
        Ui.waitFor("all time", () -> box(detail, R.id.box1).startsWith("2344.00"));
        // For the all-time period, boxes 2 and 3 show "-" instead of a signed change.
        assertEquals("15484.00 -", box(detail, R.id.box2));
        assertEquals("426.00 -", box(detail, R.id.box3));
        RecyclerView orders = page(detail, 0);
        // The first page holds 10 of the 24 orders.
        Ui.waitFor("all orders p1", () -> count(orders) == 10);
        // Each pass loads one more page: 10 → 20, then 20 → 24, where the last page holds only 4.
        for (int n : new int[]{20, 24}) {
            // Scrolling to the last row first lets the upward drag reach the load-more footer.
            orders.scrollToPosition(count(orders) - 1);
            shadowOf(Looper.getMainLooper()).idle();
            // The list's parent is its refresh layout, and a negative distance is an upward drag,
            // the load-more gesture.
            Ui.pull((View) orders.getParent(), -400);
            Ui.waitFor("all orders " + n, () -> count(orders) == n);
        }

        tab(detail, 1);
        Ui.waitFor("stations", () -> count(page(detail, 1)) == 3);
        assertEquals(List.of("中石化北京东站", "加油升数：", "911升", "订单数量：", "10", "消费金额：", "¥ 6406", "节省金额：", "¥ 164"), first(page(detail, 1)));
        tab(detail, 2);
        Ui.waitFor("cars", () -> count(page(detail, 2)) == 5);
        assertEquals(List.of("京A10001", "加油升数：", "940升", "订单数量：", "8", "消费金额：", "¥ 6915", "节省金额：", "¥ 185"), first(page(detail, 2)));

        // back to today on the car page: it reloads at once, the order page when shown again
        Ui.click(detail.findViewById(R.id.tabLayout), "今日");
        // Changing the period refreshes the car page that is showing right away; today's data
        // gives 2 cars.
        Ui.waitFor("today's cars", () -> count(page(detail, 2)) == 2);
        // The order page reloads only when it becomes visible again, so its count is awaited after
        // selecting it.
        tab(detail, 0);
        Ui.waitFor("today's orders again", () -> count(page(detail, 0)) == 2);
    }
}
