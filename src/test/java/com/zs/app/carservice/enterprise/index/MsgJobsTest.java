/*
 * Exercises the message centre, opening each kind of message, and push handling against the test
 * server's JSON store. Helpers read the store (unread counts, read flags) and the screens (badges,
 * row counts, row views). open() is the shared entry point: it waits for the dashboard badge and
 * the fund tab's first page before a test switches tabs. back() hands a closed page's result to
 * its launcher by hand. Push events are injected through JCommonService and observed through
 * recorded broadcasts, notifications and started activities.
 */
package com.zs.app.carservice.enterprise.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.talreria.android.adapter.LincAdapter;
import com.zs.app.carservice.R;
import com.zs.app.carservice.TestApp;
import com.zs.app.carservice.Ui;
import com.zs.app.carservice.base.common.WebActivity;
import com.zs.app.carservice.enterprise.MainActivity;
import com.zs.app.carservice.enterprise.index.ui.MsgDetailActivity;
import com.zs.app.carservice.enterprise.index.ui.MsgListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JCommonService;
import cn.jpush.android.service.JPushMessageReceiver;

/** J31, J32, J46: the message centre, opening each kind of message, and push. */
@RunWith(RobolectricTestRunner.class)
public class MsgJobsTest {

    /**
     * Counts unread messages (readState 1) by category. "fund" means types 6 and 7; any other
     * string means every other type, because the type test is compared with
     * category.equals("fund").
     */
    private static int unread(String category) {
        int n = 0;
        for (Object o : TestApp.server.store().data.getJSONArray("messages")) {
            JSONObject m = (JSONObject) o;
            int t = m.getIntValue("messageType");
            if (m.getIntValue("readState") == 1 && (t == 6 || t == 7) == category.equals("fund")) n++;
        }
        return n;
    }

    /**
     * A hidden badge reads as the empty string, so callers treat "" as no badge.
     */
    private static String badge(View root, int id) {
        TextView tv = root.findViewById(id);
        return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : "";
    }

    private static int rows(MsgListActivity list) {
        RecyclerView rv = list.findViewById(R.id.rv);
        return rv.getAdapter().getItemCount();
    }

    private static MsgListActivity open(MainActivity main) {
        // Waiting for the dashboard badge first makes sure the home screen's unread reply has
        // arrived before the list opens.
        Ui.waitFor("dashboard badge", () -> !badge(main.getWindow().getDecorView(), R.id.tvUnreadCount).isEmpty());
        main.findViewById(R.id.rlMsg).performClick();
        MsgListActivity list = Ui.next(main, MsgListActivity.class);
        // The fund tab's first page (its rows, not the loading row), so that it is read and a later
        // tab's reply is not overtaken by it.
        Ui.waitFor("fund tab", () -> !((LincAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.rv)).getAdapter()).isEmpty());
        return list;
    }

    /** J31: fund tab marks fund messages read; system tab pages 20 + 5; 全部已读 clears it; badges follow. */
    @Test
    public void j31_messageCentreTabsPagingAndReadAll() {
        // Adds 20 unread notices of type 3, ids 100 to 119, whose times differ in seconds 00 to
        // 19. With the store's 5 unread messages, the dashboard badge reads 25.
        for (int i = 0; i < 20; i++) {
            JSONObject m = new JSONObject();
            m.put("id", 100 + i);
            m.put("enterpriseId", 1);
            m.put("messageType", 3);
            m.put("title", "通知" + i);
            m.put("skipId", 1);
            m.put("readState", 1);
            m.put("time", "2020-01-01 10:00:" + String.format("%02d", i));
            TestApp.server.store().data.getJSONArray("messages").add(m);
        }
        MainActivity main = Ui.login();
        MsgListActivity list = open(main);
        assertEquals("25", badge(main.getWindow().getDecorView(), R.id.tvUnreadCount));
        Ui.waitFor("fund rows", () -> Ui.texts(list.findViewById(R.id.rv)).contains("余额预警"));
        // Opening the fund tab marks its messages read. Two of them were unread, which leaves 25 -
        // 2 = 23 on the system badge.
        Ui.waitFor("fund read", () -> unread("fund") == 0);
        Ui.waitFor("sys badge", () -> "23".equals(badge(list.getWindow().getDecorView(), R.id.tvUnreadCount)));

        list.findViewById(R.id.tvTypeSys).performClick();
        // The 25 system messages arrive 20 to the first page.
        Ui.waitFor("system page 1", () -> rows(list) == 20 && Ui.texts(list.findViewById(R.id.rv)).contains("通知公告"));
        RecyclerView rv = list.findViewById(R.id.rv);
        // Scrolling to the last row and pulling up (a negative distance) asks for the next page,
        // bringing the count to 20 + 5 = 25 rows.
        rv.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        Ui.pull(list.findViewById(R.id.freshLayout), -400);
        Ui.waitFor("system page 2", () -> rows(list) == 25);

        // The read-all button reports success by toast. Afterwards no system message is unread and
        // the badge hides.
        list.findViewById(R.id.tvSure).performClick();
        Ui.waitFor("all read", () -> "操作成功".equals(Ui.toast()));
        assertEquals(0, unread("system"));
        Ui.waitFor("sys badge gone", () -> badge(list.getWindow().getDecorView(), R.id.tvUnreadCount).isEmpty());
        // Going back to the main screen must refresh its badge too.
        back(main, list);
        Ui.waitFor("dashboard badge gone", () -> badge(main.getWindow().getDecorView(), R.id.tvUnreadCount).isEmpty());
    }

    /** J31: rows that showed messages of a type this version doesn't know show their icon again for known ones. */
    @Test
    public void j31_knownTypesShowTheirIconOnRowsOfUnknownOnes() {
        // Retypes every non-fund message to type 10, which the list has no icon for. The system
        // tab's five rows are therefore drawn as unknown messages. The fund tab's two known
        // messages then shown in those rows must show their icons again.
        for (Object o : TestApp.server.store().data.getJSONArray("messages")) {
            if (((JSONObject) o).getIntValue("messageType") != 6 && ((JSONObject) o).getIntValue("messageType") != 7) {
                ((JSONObject) o).put("messageType", 10);
            }
        }
        MsgListActivity list = open(Ui.login());
        list.findViewById(R.id.tvTypeSys).performClick();
        Ui.waitFor("system rows", () -> rows(list) == 5);
        list.findViewById(R.id.tvTypeBalance).performClick();
        Ui.waitFor("fund rows", () -> rows(list) == 2);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv).getVisibility());
    }

    private static View row(MsgListActivity list, int i) {
        return ((RecyclerView) list.findViewById(R.id.rv)).findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * True when the store marks the message as read (readState 2). An id missing from the store
     * fails the test instead of returning false.
     */
    private static boolean read(int id) {
        for (Object o : TestApp.server.store().data.getJSONArray("messages")) {
            if (((JSONObject) o).getIntValue("id") == id) return ((JSONObject) o).getIntValue("readState") == 2;
        }
        throw new AssertionError("no message " + id);
    }

    /** J32: a notice opens its text, an activity opens its page, an invoice its image; each is then marked read. */
    @Test
    public void j32_opensEachKindOfMessage() {
        MainActivity main = Ui.login();
        MsgListActivity list = open(main);
        list.findViewById(R.id.tvTypeSys).performClick();
        Ui.waitFor("system rows", () -> rows(list) == 5 && Ui.texts(list.findViewById(R.id.rv)).contains("通知公告"));
        // The first three system rows, in order: notice, activity, invoice.
        assertEquals(List.of("通知公告", "活动", "开票成功"), titles(list, 3));

        // type 3 (message 3, notice 1): the text page; back with OK marks the row read
        row(list, 0).performClick();
        MsgDetailActivity notice = Ui.next(list, MsgDetailActivity.class);
        // The detail's scroll view holds three texts: title, time and body. The time comes out as
        // two days before today at 10:00:00.
        Ui.waitFor("notice", () -> Ui.texts(notice.findViewById(R.id.sv)).size() == 3);
        assertEquals(List.of("关于春节期间合作油站营业时间的通知", LocalDate.now().minusDays(2) + " 10:00:00",
                "春节期间（除夕至初三）部分合作油站营业时间调整为 08:00-20:00，请各车队合理安排加油。"), Ui.texts(notice.findViewById(R.id.sv)));
        assertEquals("通知公告", ((TextView) notice.findViewById(R.id.tvTitle)).getText().toString());
        back(list, notice);
        // The notice is read once back has delivered the detail page's result, and the list then
        // hides the row's red dot.
        Ui.waitFor("notice read", () -> read(3));
        Ui.waitFor("dot gone", () -> row(list, 0).findViewById(R.id.ivRed).getVisibility() != View.VISIBLE);

        // type 8 (message 5): the activity page, read at once
        row(list, 1).performClick();
        WebActivity web = Ui.next(list, WebActivity.class);
        // Type 8 opens the web page with the base URL plus the message's path, and it is marked
        // read without any result coming back.
        assertEquals(TestApp.server.baseUrl() + "/pages/activity1.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        Ui.waitFor("activity read", () -> read(5));

        // type 9 (message 7): the invoice image
        row(list, 2).performClick();
        MsgDetailActivity invoice = Ui.next(list, MsgDetailActivity.class);
        assertEquals("开票成功", ((TextView) invoice.findViewById(R.id.tvTitle)).getText().toString());
        // An invoice shows its image and hides the text scroll view. The image address arrives as
        // the url extra.
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.iv).getVisibility());
        assertEquals(View.GONE, invoice.findViewById(R.id.sv).getVisibility());
        assertTrue(invoice.getIntent().getStringExtra("url").endsWith("invoice.png"));
        back(list, invoice);
        Ui.waitFor("invoice read", () -> read(7));
    }

    private static List<String> titles(MsgListActivity list, int n) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < n; i++) out.add(((TextView) row(list, i).findViewById(R.id.tvTitle)).getText().toString());
        return out;
    }

    /** Leaves a page with back, its result going to the page that launched it. */
    private static void back(Activity to, Activity from) {
        // Robolectric does not pass a finished activity's result back to its launcher. The result
        // code and intent recorded on the closing page are therefore delivered by hand.
        from.onBackPressed();
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /**
     * Collects, in order, the alias of every recorded alias broadcast, including any the test
     * itself sends.
     */
    private static List<String> aliases() {
        List<String> out = new ArrayList<>();
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (JPushMessageReceiver.KIND_ALIAS.equals(i.getStringExtra(JPushMessageReceiver.EXTRA_KIND))) {
                out.add(((JPushMessage) i.getSerializableExtra(JPushMessageReceiver.EXTRA_DATA)).getAlias());
            }
        }
        return out;
    }

    /** J46: alias on connect (again after a failed try); a custom message reloads home and messages; a tapped notification opens its page. */
    @Test
    public void j46_pushSetsAliasReloadsAndOpensNotification() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Ui.login();
        MsgListActivity list = open(main);
        list.findViewById(R.id.tvTypeSys).performClick();
        // After the fund tab read its two messages, three system messages remain unread.
        Ui.waitFor("system rows", () -> rows(list) == 5 && "3".equals(badge(list.getWindow().getDecorView(), R.id.tvUnreadCount)));

        // the service connects: the logged-in user's alias is set 2 s later; a failed answer sets it again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(app).clearBroadcastIntents();
        JCommonService.send(app, JPushMessageReceiver.KIND_CONNECTED, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("CarAlliance1"), aliases());
        // A reply with code 6002 counts as a failed try, and the alias is requested again. The
        // list then has three entries: the one sent on connect, the injected reply and the repeat.
        JCommonService.send(app, JPushMessageReceiver.KIND_ALIAS, new JPushMessage("CarAlliance1", 6002));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("CarAlliance1", "CarAlliance1", "CarAlliance1"), aliases());

        // an activity message arrives with its push; one without messageType is ignored
        JSONObject m = new JSONObject();
        m.put("id", 50);
        m.put("enterpriseId", 1);
        m.put("messageType", 8);
        m.put("title", "周末加油立减");
        m.put("url", "/pages/activity1.html");
        m.put("readState", 1);
        m.put("time", LocalDate.now() + " 23:59:59");
        TestApp.server.store().data.getJSONArray("messages").add(m);
        // A push whose extra lacks messageType must not reload: the rows stay at 5 although the
        // store already holds message 50.
        CustomMessage ignored = new CustomMessage();
        ignored.extra = "{\"id\":50}";
        JCommonService.sendMessage(app, ignored);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, rows(list));
        CustomMessage push = new CustomMessage();
        push.title = "周末加油立减";
        push.extra = "{\"messageType\":8,\"id\":50}";
        // With messageType 8 the push reloads the list (6 rows) and both unread counts, which go
        // from 3 to 4 on each badge.
        JCommonService.sendMessage(app, push);
        Ui.waitFor("list reloaded", () -> rows(list) == 6 && Ui.texts(list.findViewById(R.id.rv)).contains("周末加油立减"));
        Ui.waitFor("badges", () -> "4".equals(badge(list.getWindow().getDecorView(), R.id.tvUnreadCount))
                && "4".equals(badge(main.getWindow().getDecorView(), R.id.tvUnreadCount)));

        // a notification is shown; tapping it opens its page
        NotificationMessage n = new NotificationMessage();
        n.notificationTitle = "加油满减";
        n.notificationContent = "单笔满500元立减20元";
        // The extras carry the full URL, which the started intent passes on as its url extra.
        n.notificationExtras = "{\"messageType\":8,\"url\":\"" + TestApp.server.baseUrl() + "/pages/activity1.html\"}";
        JCommonService.sendNotification(app, n);
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("加油满减", shadowOf(shown).getContentTitle().toString());
        try {
            // Sending the notification's content intent must start the web page. It carries the
            // new-task flag that Android requires when an activity is started from outside an
            // activity.
            shown.contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(TestApp.server.baseUrl() + "/pages/activity1.html", opened.getStringExtra("url"));
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Building the activity from that intent shows that the page really loads the URL.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, opened).setup().get();
        assertEquals(TestApp.server.baseUrl() + "/pages/activity1.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
