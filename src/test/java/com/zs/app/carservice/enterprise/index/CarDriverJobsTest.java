/*
 * Checks the car and driver screens reached from the main activity's home boxes, both what their
 * lists and detail pages show and how taps change the JSON held in TestApp.server.store(). Each
 * test logs in, opens a list through open or by clicking a box itself, then works rows and dialogs
 * through the row, click and answer helpers and reads the stored items back by id with stored.
 * Some tests change the store first (fill, put, clearing tokens) so that the page loads the
 * altered data. Row lookups scan only the RecyclerView's attached child views, so a row must be
 * laid out to be found.
 */
package com.zs.app.carservice.enterprise.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talreria.android.adapter.LincAdapter;
import com.talreria.android.view.LincEditText;
import com.zs.app.carservice.R;
import com.zs.app.carservice.TestApp;
import com.zs.app.carservice.Ui;
import com.zs.app.carservice.enterprise.MainActivity;
import com.zs.app.carservice.enterprise.index.ui.CarDetailActivity;
import com.zs.app.carservice.enterprise.index.ui.CarListActivity;
import com.zs.app.carservice.enterprise.index.ui.DriverListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

/** Cars and drivers (J25–J30): from the home page's boxes to the stand-in's state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CarDriverJobsTest {

    /**
     * Clicks the home box whose view id is box and returns the page of class type only after
     * count(page) > 0 holds, so callers start from a list whose adapter already has data.
     */
    private static <T extends Activity> T open(int box, Class<T> type) {
        MainActivity main = Ui.login();
        Ui.waitFor("home", () -> main.findViewById(box) != null);
        main.findViewById(box).performClick();
        T page = Ui.next(main, type);
        Ui.waitFor("rows", () -> count(page) > 0);
        return page;
    }

    /**
     * Counts the adapter's data items, not child views, so items beyond the screen are counted
     * too; 0 until an adapter is set. The adapter must be a LincAdapter or the cast throws.
     */
    private static int count(Activity page) {
        RecyclerView rv = page.findViewById(R.id.rv);
        return rv.getAdapter() == null ? 0 : ((LincAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /**
     * Texts of the whole list, used both for membership checks and as assertion messages.
     */
    private static List<String> rows(Activity page) {
        return Ui.texts(page.findViewById(R.id.rv));
    }

    /**
     * Only sets the text; no result is checked here, so callers assert on rows or count
     * afterwards.
     */
    private static void search(Activity page, String text) {
        ((LincEditText) page.findViewById(R.id.edtSearch)).setText(text);
        Ui.waitFor("search", () -> true);
    }

    /** The row (list item view) showing {@code text}. */
    private static View row(Activity page, String text) {
        // Only attached children are scanned, so a row scrolled out of view counts as absent.
        RecyclerView rv = page.findViewById(R.id.rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (Ui.texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        // The message lists every row text so a failing lookup shows what the list held instead.
        throw new AssertionError("no row " + text + " in " + rows(page));
    }

    /** Texts of the row showing {@code text}; none while the list reloads. */
    private static List<String> rowTexts(Activity page, String text) {
        // Checking rows first keeps row from throwing while the list is empty or reloading, so a
        // waitFor condition built on this just stays false until the row is back.
        return rows(page).contains(text) ? Ui.texts(row(page, text)) : List.of();
    }

    /** Taps the visible text {@code text} below {@code root} and lets the page answer. */
    private static void click(View root, String text) {
        Ui.click(root, text);
        Ui.waitFor("click", () -> true);
    }

    /** Answers the open dialog, which must ask {@code title}. */
    private static void answer(String title, String button) {
        // The title must equal one whole text of the dialog, not just a part of one; the text list
        // is the failure message.
        Dialog dialog = Ui.dialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertTrue(Ui.texts(root).toString(), Ui.texts(root).contains(title));
        click(root, button);
    }

    /**
     * Linear scan by the integer "id". Iterating the fastjson JSONArray yields its own elements,
     * so put on the result changes the store itself, which j28 relies on. A missing id fails with
     * the collection and id.
     */
    private static JSONObject stored(String coll, int id) {
        for (Object o : TestApp.server.store().data.getJSONArray(coll)) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError(coll + " " + id);
    }

    @Test
    public void j25_carListShowsTheCarsAndSearchesByPlateOrCard() {
        CarListActivity list = open(R.id.boxCars, CarListActivity.class);
        // Six cars in the seed data; the list holds plates, a card number and the "停用" state text.
        assertEquals(6, count(list));
        assertTrue(rows(list).toString(), rows(list).containsAll(List.of("京A10001", "京B20004", "京A10006", "8800000004", "停用")));

        search(list, "京B");
        // Keeping only texts that start with "京" drops the other row texts, leaving the plates in
        // the order shown: 京B20004 before 京B20003.
        assertEquals(List.of("京B20004", "京B20003"), rows(list).stream().filter(t -> t.startsWith("京")).collect(Collectors.toList()));
        // A card number also matches: 8800000002 finds car 京A10002 and not 京A10001.
        search(list, "8800000002");
        assertTrue(rows(list).contains("京A10002"));
        assertFalse(rows(list).contains("京A10001"));
        search(list, "沪A");
        // With no match the list holds only the empty-state text.
        assertEquals(List.of("暂无此车辆"), rows(list));
        // Clearing the field brings all six cars back.
        search(list, "");
        assertEquals(6, count(list));

        row(list, "京A10001").performClick();
        CarDetailActivity detail = Ui.next(list, CarDetailActivity.class);
        // The detail counts as loaded only when tvCarNo shows the tapped plate.
        Ui.waitFor("detail", () -> "京A10001".equals(((TextView) detail.findViewById(R.id.tvCarNo)).getText().toString()));
    }

    @Test
    public void j25_j28_aFailedLoadShowsTheServersReason() {
        MainActivity main = Ui.login();
        Ui.waitFor("home", () -> main.findViewById(R.id.boxCars) != null);
        // The session ends on the server (e.g. a login elsewhere).
        TestApp.server.store().tokens.clear();
        // Both lists are opened after the tokens are gone, so each of their first loads is
        // refused.
        main.findViewById(R.id.boxCars).performClick();
        CarListActivity cars = Ui.next(main, CarListActivity.class);
        main.findViewById(R.id.boxDrivers).performClick();
        DriverListActivity drivers = Ui.next(main, DriverListActivity.class);
        // Each list shows the server's message as a row rather than an empty list.
        Ui.waitFor("error", () -> rows(cars).contains("登录已失效，请重新登录")
                && rows(drivers).contains("登录已失效，请重新登录"));
    }

    /** Copies item 1 until {@code coll} holds {@code n} items. */
    private static void fill(String coll, String key, int n) {
        // New ids run from size + 1 to n, which assumes the existing ids are 1 to size. For 6 cars
        // and n = 10000 this appends ids 7 to 10000, with key set to "X7" … "X10000" so that every
        // copy differs from the others.
        JSONArray all = TestApp.server.store().data.getJSONArray(coll);
        JSONObject first = stored(coll, 1);
        for (int id = all.size() + 1; id <= n; id++) {
            JSONObject o = (JSONObject) first.clone();
            o.put("id", id);
            o.put(key, "X" + id);
            all.add(o);
        }
    }

    /** Scrolls to the end and pulls up: the next page joins the rows already shown. */
    private static void loadMore(Activity page) {
        // Scrolls to the last loaded item so that the pull below reaches the end of the list.
        RecyclerView rv = page.findViewById(R.id.rv);
        rv.scrollToPosition(count(page) - 1);
        Ui.waitFor("end", () -> true);
        // A negative distance is an upward pull on freshLayout.
        Ui.pull(page.findViewById(R.id.freshLayout), -400);
        // The wait ends once the count leaves 9999; the callers then assert 10000.
        Ui.waitFor("page 2", () -> count(page) != 9999);
    }

    /** 10000 cars and drivers: one more than the app's page of 9999. */
    @Test
    public void j25_j28_pullingUpAppendsTheNextPage() {
        // Each collection gets 10000 items, one more than a first page holds.
        fill("cars", "carNumber", 10000);
        fill("drivers", "name", 10000);
        MainActivity main = Ui.login();
        Ui.waitFor("home", () -> main.findViewById(R.id.boxCars) != null);
        main.findViewById(R.id.boxCars).performClick();
        CarListActivity cars = Ui.next(main, CarListActivity.class);
        main.findViewById(R.id.boxDrivers).performClick();
        DriverListActivity drivers = Ui.next(main, DriverListActivity.class);
        // Both first loads stop at exactly 9999 items.
        Ui.waitFor("page 1", () -> count(cars) == 9999 && count(drivers) == 9999);
        loadMore(cars);
        loadMore(drivers);
        // The second page adds the single remaining item to each list.
        assertEquals(10000, count(cars));
        assertEquals(10000, count(drivers));
    }

    @Test
    public void j26_stopAndReEnableCarsFromTheList() {
        CarListActivity list = open(R.id.boxCars, CarListActivity.class);
        // Stop 京A10001 and freeze its card.
        click(row(list, "京A10001"), "停用该车辆");
        // Car 1 has a card, so a second question about freezing it follows.
        answer("是否停用该车辆？", "是");
        answer("对应的电子卡是否冻结？", "是");
        Ui.waitFor("stopped", () -> "操作成功".equals(Ui.toast()) && rowTexts(list, "京A10001").contains("启用该车辆"));
        // carState 2 marks the car stopped and freezeState 2 marks its card frozen.
        assertEquals(2, stored("cars", 1).getIntValue("carState"));
        assertEquals(2, stored("cards", 1).getIntValue("freezeState"));

        // Enable it again and thaw the card.
        click(row(list, "京A10001"), "启用该车辆");
        answer("是否启用该车辆？", "是");
        answer("对应的电子卡是否解冻？", "是");
        Ui.waitFor("enabled", () -> rowTexts(list, "京A10001").contains("停用该车辆"));
        // Both values return to 1.
        assertEquals(1, stored("cars", 1).getIntValue("carState"));
        assertEquals(1, stored("cards", 1).getIntValue("freezeState"));

        // 京A10006 has no card: one question only.
        click(row(list, "京A10006"), "停用该车辆");
        // Only one answer is given; the row then shows "启用该车辆" with no card question.
        answer("是否停用该车辆？", "是");
        Ui.waitFor("stopped", () -> rowTexts(list, "京A10006").contains("启用该车辆"));
        assertEquals(2, stored("cars", 6).getIntValue("carState"));
    }

    @Test
    public void j26_stopWithoutFreezingAndEnableKeepingTheCardFrozenFromTheDetail() {
        CarListActivity list = open(R.id.boxCars, CarListActivity.class);
        row(list, "京A10002").performClick();
        CarDetailActivity detail = Ui.next(list, CarDetailActivity.class);
        TextView btn = detail.findViewById(R.id.btn);
        Ui.waitFor("detail", () -> "停用该车辆".equals(btn.getText().toString()));
        btn.performClick();
        answer("是否停用该车辆？", "是");
        // "否" stops the car but leaves card 2 unfrozen, as the next assertions show.
        answer("对应的电子卡是否冻结？", "否");
        Ui.waitFor("stopped", () -> "启用该车辆".equals(btn.getText().toString()));
        assertEquals(2, stored("cars", 2).getIntValue("carState"));
        assertEquals(1, stored("cards", 2).getIntValue("freezeState"));
        // Back on the list, the result reloads it.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The result is handed to the list by hand with an intent for car 2, after which the list
        // shows the new state on that row.
        shadowOf(list).receiveResult(CarDetailActivity.create(2).build(list), Activity.RESULT_OK, null);
        Ui.waitFor("list reloaded", () -> rowTexts(list, "京A10002").contains("启用该车辆"));

        // 京A10005 is stopped with a frozen card; enabling it may keep the card frozen.
        row(list, "京A10005").performClick();
        CarDetailActivity stopped = Ui.next(list, CarDetailActivity.class);
        TextView btn5 = stopped.findViewById(R.id.btn);
        Ui.waitFor("detail", () -> "启用该车辆".equals(btn5.getText().toString()));
        btn5.performClick();
        answer("是否启用该车辆？", "是");
        // Enabling car 5 while answering "否" leaves its card at freezeState 2.
        answer("对应的电子卡是否解冻？", "否");
        Ui.waitFor("enabled", () -> "停用该车辆".equals(btn5.getText().toString()));
        assertEquals(1, stored("cars", 5).getIntValue("carState"));
        assertEquals(2, stored("cards", 5).getIntValue("freezeState"));
    }

    @Test
    public void j27_carDetailShowsTheCarAndItsRefuellingRecords() {
        CarListActivity list = open(R.id.boxCars, CarListActivity.class);
        row(list, "京A10001").performClick();
        CarDetailActivity detail = Ui.next(list, CarDetailActivity.class);
        Ui.waitFor("records", () -> count(detail) > 0);
        List<String> head = Ui.texts(detail.getWindow().getDecorView());
        assertTrue(head.toString(), head.containsAll(List.of("车辆详情", "京A10001", "自有车", "绑定电子卡：8800000001",
                "车辆类型：牵引车", "商品类型：成品油/0#柴油", "停用该车辆")));
        // The refuelling time is checked only by its "20" prefix and its time of day, so the date
        // part can vary.
        assertTrue(head.toString(), head.stream().anyMatch(t -> t.startsWith("最近加油时间：20") && t.endsWith("08:15:00")));
        // Car 1 has 8 orders, newest first.
        assertEquals(8, count(detail));
        List<String> first = Ui.texts(((RecyclerView) detail.findViewById(R.id.rv)).getChildAt(0));
        // The first record is the newest order, number DD0000000001, with driver, litres and the
        // three amounts.
        assertTrue(first.toString(), first.containsAll(List.of("订单编号：DD0000000001", "王师傅", "120.00L", "¥ 900", "¥ 870", "¥ 30")));
    }

    @Test
    public void j28_driverListShowsTheDriversAndSearchesByNameOrPhone() {
        // 陈师傅 has no driver type: no work-state badge, also on a row that showed a badge before.
        stored("drivers", 5).put("driverType", 0);
        DriverListActivity list = open(R.id.boxDrivers, DriverListActivity.class);
        assertEquals(6, count(list));
        // Six drivers; rows hold names, a phone number, the driver type, the work state and a card
        // number.
        assertTrue(rows(list).toString(), rows(list).containsAll(List.of("王师傅", "孙师傅", "13900000003", "外请司机", "离职", "8800000004")));

        search(list, "李");
        assertTrue(rows(list).contains("李师傅"));
        assertFalse(rows(list).contains("王师傅"));
        // A phone number also matches: 13900000005 finds 陈师傅 alone.
        search(list, "13900000005");
        assertTrue(rows(list).contains("陈师傅"));
        assertFalse(rows(list).contains("李师傅"));
        // After driverType 0, 陈师傅's row carries no "在职" badge.
        assertFalse(rows(list).contains("在职"));
        search(list, "周");
        // With no match the list holds only the empty-state text.
        assertEquals(List.of("暂无此司机"), rows(list));
    }

    @Test
    public void j29_markADriverResignedUnbindsTheirCards() {
        DriverListActivity list = open(R.id.boxDrivers, DriverListActivity.class);
        // Only own drivers at work offer the action.
        assertTrue(rowTexts(list, "王师傅").contains("设为离职"));
        // 赵师傅 and 孙师傅 lack the action, unlike 王师傅.
        assertFalse(Ui.texts(row(list, "赵师傅")).contains("设为离职"));
        assertFalse(Ui.texts(row(list, "孙师傅")).contains("设为离职"));

        click(row(list, "王师傅"), "设为离职");
        answer("是否确认该司机已离职，离职后，将自动解绑所有电子卡，请谨慎使用！", "取消");
        // Cancelling leaves driver 1 at workState 1.
        assertEquals(1, stored("drivers", 1).getIntValue("workState"));

        click(row(list, "王师傅"), "设为离职");
        answer("是否确认该司机已离职，离职后，将自动解绑所有电子卡，请谨慎使用！", "确定");
        Ui.waitFor("resigned", () -> "操作成功".equals(Ui.toast()) && rowTexts(list, "王师傅").contains("离职"));
        assertFalse(Ui.texts(row(list, "王师傅")).contains("设为离职"));
        // workState 2 marks driver 1 resigned.
        assertEquals(2, stored("drivers", 1).getIntValue("workState"));
        // Card 1 loses all its drivers, and card 6 keeps driver 2 but no longer driver 1.
        assertEquals(new JSONArray(), stored("cards", 1).getJSONArray("driverIds"));
        assertEquals(JSONArray.parseArray("[2]"), stored("cards", 6).getJSONArray("driverIds"));
    }

    @Test
    public void j30_tappingADriversPhoneAsksAndCallsOnceCallingIsAllowed() {
        DriverListActivity list = open(R.id.boxDrivers, DriverListActivity.class);
        // The dialog seen before the tap, to tell whether the tap opened a new one.
        Dialog before = Ui.dialog();
        click(row(list, "李师傅"), "13900000002");
        // Not allowed yet: the system is asked, no dialog of the app.
        assertSame(before, Ui.dialog());

        // Granting CALL_PHONE lets the next tap reach the app's own question.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Cleared so that getNextStartedActivity below returns the call intent.
        shadowOf(list).clearNextStartedActivities();
        click(row(list, "李师傅"), "13900000002");
        // The question shows the number to be called.
        assertTrue(Ui.texts(Ui.dialog().getWindow().getDecorView()).contains("13900000002"));
        answer("是否拨打电话?", "确定");
        Intent call = shadowOf(list).getNextStartedActivity();
        // ACTION_CALL with a tel: URI of the tapped number.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000002", call.getDataString());
    }
}
