/*
 * Checks the electronic card screens: the list with its search, filter dialog and paging, the
 * warning list, creating and editing a card, the detail buttons, recharge, recycle and freeze,
 * asserting both what the screens show and the JSON in TestApp.server.store(). Most tests start at
 * openList, which also keeps the main activity in the static main, and reach a card's detail
 * through openDetail, which searches the list for one card number and taps the only match. Dialogs
 * opened by a tap are found with dialogOf, which needs the dialog that was current before the tap,
 * so callers read Ui.dialog() first. Balances are checked through the "yuE" values of cards and of
 * enterprise 1, within 0.001.
 */
package com.zs.app.carservice.enterprise.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zs.app.carservice.R;
import com.zs.app.carservice.TestApp;
import com.zs.app.carservice.Ui;
import com.zs.app.carservice.base.common.dialog.BottomSelectDialog;
import com.zs.app.carservice.enterprise.MainActivity;
import com.zs.app.carservice.enterprise.index.ui.CardCreateActivity;
import com.zs.app.carservice.enterprise.index.ui.CardDetailActivity;
import com.zs.app.carservice.enterprise.index.ui.CardListActivity;
import com.zs.app.carservice.enterprise.index.ui.dialog.CardScreenDialog;
import com.zs.app.carservice.enterprise.index.ui.dialog.RechargeDialog;
import com.zs.app.carservice.enterprise.index.ui.dialog.RecycleDialog;
import com.zs.app.carservice.enterprise.index.ui.dialog.SelectCarDialog;
import com.zs.app.carservice.enterprise.index.ui.dialog.SelectDriverDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** Electronic cards (J17–J24) from the dashboard, against the API stand-in. A tall screen shows most of a page of cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class CardJobsTest {

    /** The main page of the last {@link #openList}. */
    private static MainActivity main;

    /** Logs in, waits for the dashboard figures and taps {@code entry} (boxECard or llCardWarn). */
    private static CardListActivity openList(int entry) {
        // Waits until the llCardWarn box exists and is visible before tapping, so the dashboard
        // has been drawn.
        main = Ui.login();
        Ui.waitFor("dashboard", () -> main.findViewById(R.id.llCardWarn) != null
                && main.findViewById(R.id.llCardWarn).getVisibility() == View.VISIBLE);
        main.findViewById(entry).performClick();
        CardListActivity list = Ui.next(main, CardListActivity.class);
        Ui.waitFor("cards", () -> !codes(list).isEmpty());
        return list;
    }

    /** Card numbers on the list, top down. */
    private static List<String> codes(CardListActivity list) {
        // Keeps the texts that begin with "卡号：" and drops those three characters, so
        // "卡号：8800000012" becomes "8800000012".
        return Ui.texts(list.findViewById(R.id.rv)).stream().filter(t -> t.startsWith("卡号："))
                .map(t -> t.substring(3)).collect(Collectors.toList());
    }

    /** Types into the list's search field and lets the 200 ms debounce run. */
    private static void search(CardListActivity list, String keyword) {
        ((EditText) list.findViewById(R.id.edtSearch)).setText(keyword);
        // Idles the main looper for 250 ms, 50 ms more than the delay before the search runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    /** Opens the detail of the card {@code code} from the card list, found by searching. */
    private static CardDetailActivity openDetail(String code) {
        // Logs in again and opens a new list on each call.
        return openDetail(openList(R.id.boxECard), code);
    }

    private static CardDetailActivity openDetail(CardListActivity list, String code) {
        search(list, code);
        // The tap waits until the search leaves exactly that card, so it cannot hit a row from the
        // earlier list.
        Ui.waitFor("search", () -> codes(list).equals(List.of(code)));
        Ui.click(list.findViewById(R.id.rv), "卡号：" + code);
        CardDetailActivity detail = Ui.next(list, CardDetailActivity.class);
        // The detail counts as loaded once llBtn holds at least one button text.
        Ui.waitFor("card", () -> buttons(detail).size() > 0);
        return detail;
    }

    private static List<String> buttons(CardDetailActivity detail) {
        return Ui.texts(detail.findViewById(R.id.llBtn));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** An item of the stand-in's state. */
    private static JSONObject stored(String coll, int id) {
        // Returns null when no item has the id, so callers that chain a call then throw
        // NullPointerException.
        return TestApp.server.store().data.getJSONArray(coll).toJavaList(JSONObject.class).stream()
                .filter(o -> o.getIntValue("id") == id).findFirst().orElse(null);
    }

    private static JSONObject card(int id) {
        return stored("cards", id);
    }

    /** The seed enterprise's allocatable balance. */
    private static double allocatable() {
        // Enterprise 1's "yuE" is the amount left to hand out to cards.
        return stored("enterprises", 1).getDoubleValue("yuE");
    }

    /** Waits for a new dialog of the given type (replies come on other threads). */
    private static Dialog dialogOf(Class<?> type, Dialog before) {
        // The new dialog must be another instance than before and of the given class.
        Ui.waitFor(type.getSimpleName(), () -> Ui.dialog() != before && type.isInstance(Ui.dialog()));
        // Pending main-looper tasks run before the dialog is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return Ui.dialog();
    }

    /**
     * m is a calendar month from 1 to 12; DatePicker.updateDate counts months from 0, hence m - 1
     * (9 becomes 8 for September).
     */
    private static void pickDate(View dateField, int y, int m, int d) {
        dateField.performClick();
        Dialog picker = Ui.dialog();
        ((DatePicker) picker.findViewById(com.velrorio.linc.app.utils.R.id.datePicker)).updateDate(y, m - 1, d);
        // The choice takes effect only through the picker's btnSure button.
        picker.findViewById(com.velrorio.linc.app.utils.R.id.btnSure).performClick();
    }

    @Test
    public void j17_listsSearchesAndFilters() {
        CardListActivity list = openList(R.id.boxECard);
        // The newest card, 8800000012, heads the list.
        assertEquals("8800000012", codes(list).get(0));
        // A partial number matches: "0000003" finds 8800000003 alone.
        search(list, "0000003");
        Ui.waitFor("search", () -> codes(list).equals(List.of("8800000003")));
        search(list, "");

        Dialog before = Ui.dialog();
        list.findViewById(R.id.tvScreen).performClick();
        Dialog screen = dialogOf(CardScreenDialog.class, before);
        Ui.click(screen.findViewById(R.id.rvCardType), "个人卡");
        screen.findViewById(R.id.tvSure).performClick();
        // Personal cards, newest first, the frozen ones (9 and 5) last.
        Ui.waitFor("personal cards", () -> codes(list).equals(List.of("8800000012", "8800000010", "8800000007",
                "8800000003", "8800000001", "8800000009", "8800000005")));

        // The dialog is kept with its choices; add the state and a date range.
        list.findViewById(R.id.tvScreen).performClick();
        // Reopening shows the same dialog instance, still holding the card-type choice.
        assertTrue(Ui.dialog() == screen && screen.isShowing());
        Ui.click(screen.findViewById(R.id.rvFreezeState), "冻结");
        pickDate(screen.findViewById(R.id.tvStartTime), 2024, 9, 1);
        // An end date before the start date is refused with a toast and the end field stays empty,
        // so only the start date filters.
        pickDate(screen.findViewById(R.id.tvEndTime), 2024, 8, 1);
        assertEquals("结束时间必须大于开始时间", Ui.toast());
        assertEquals("", text(screen, R.id.tvEndTime));
        screen.findViewById(R.id.tvSure).performClick();
        // Of the frozen personal cards, only 8800000009 was created after 2024-09-01.
        Ui.waitFor("filtered", () -> codes(list).equals(List.of("8800000009")));
    }

    @Test
    public void j17_pullUpLoadsThePageWithTheFrozenCardsThenStops() {
        CardListActivity list = openList(R.id.boxECard);
        RecyclerView rv = list.findViewById(R.id.rv);
        SmartRefreshLayout fresh = list.findViewById(R.id.freshLayout);
        // Scrolls to the tenth item so the pull below happens at the list's end.
        rv.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        Ui.pull(fresh, -800);
        // Twelve items in all after the second page.
        Ui.waitFor("page 2", () -> rv.getAdapter().getItemCount() == 12);
        rv.scrollToPosition(11);
        // The frozen cards 8800000009 and 8800000005 end the list.
        Ui.waitFor("end", () -> codes(list).subList(codes(list).size() - 2, codes(list).size())
                .equals(List.of("8800000009", "8800000005")));
        // Two pages in all: a further pull starts no load.
        Ui.pull(fresh, -800);
        // State None after the pull shows that no further load began, and the count stays 12.
        assertEquals(RefreshState.None, fresh.getState());
        assertEquals(12, rv.getAdapter().getItemCount());
    }

    @Test
    public void j18_warningListShowsLowBalanceCardsOnly() {
        CardListActivity list = openList(R.id.llCardWarn);
        // The dashboard's count of three matches the three cards listed below.
        assertEquals("3张", text(main, R.id.tvCardWarn));
        assertEquals("预警电子卡列表", text(list, R.id.tvTitle));
        // The create entry llSure is hidden on the warning list.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.llSure).getVisibility());
        assertEquals(List.of("8800000011", "8800000003", "8800000005"), codes(list));
    }

    @Test
    public void j19_createsACardWithCarDriversAndFirstRecharge() {
        CardListActivity list = openList(R.id.boxECard);
        list.findViewById(R.id.llSure).performClick();
        CardCreateActivity create = Ui.next(list, CardCreateActivity.class);
        create.findViewById(R.id.llSure).performClick();
        // Submitting before choosing a type is refused with a toast.
        assertEquals("请选择电子卡类型", Ui.toast());

        Dialog before = Ui.dialog();
        create.findViewById(R.id.tvType).performClick();
        Ui.click(dialogOf(BottomSelectDialog.class, before).findViewById(R.id.rv), "车辆卡");
        before = Ui.dialog();
        create.findViewById(R.id.tvBusinessType).performClick();
        Ui.click(dialogOf(BottomSelectDialog.class, before).findViewById(R.id.rv), "加油");
        // The allocatable balance of enterprise 1 is shown before any amount is typed.
        assertEquals("50000", text(create, R.id.tvBalanceAllocation));
        EditText money = create.findViewById(R.id.edtRechargeValue);
        money.setText("60000");
        assertEquals("充值金额不能大于可分配余额", Ui.toast());
        // An amount over the allocatable balance is replaced by the limit, here written as
        // "50000.0".
        assertEquals("50000.0", money.getText().toString());
        money.setText("1234.567");
        // Extra decimals are cut, not rounded: 1234.567 becomes 1234.56.
        assertEquals("1234.56", money.getText().toString());
        assertEquals("1234.56", text(create, R.id.tvBalance));
        money.setText("300");
        assertEquals("300", text(create, R.id.tvBalance));
        ((EditText) create.findViewById(R.id.edtRemark)).setText("新车");

        before = Ui.dialog();
        create.findViewById(R.id.llCarAdd).performClick();
        Ui.click(dialogOf(SelectCarDialog.class, before).findViewById(R.id.rv), "京A10006");
        // The drivers collection is emptied to get the no-driver toast, then refilled from the
        // copy so the second tap lists them.
        List<Object> all = TestApp.server.store().data.getJSONArray("drivers");
        List<Object> saved = List.copyOf(all);
        all.clear();
        create.findViewById(R.id.llDriversAdd).performClick();
        Ui.waitFor("no drivers", () -> "暂无司机数据".equals(Ui.toast()));
        all.addAll(saved);
        before = Ui.dialog();
        create.findViewById(R.id.llDriversAdd).performClick();
        Dialog drivers = dialogOf(SelectDriverDialog.class, before);
        // Two drivers are chosen before tvSure confirms.
        Ui.click(drivers.findViewById(R.id.rv), "刘师傅");
        Ui.click(drivers.findViewById(R.id.rv), "陈师傅");
        drivers.findViewById(R.id.tvSure).performClick();
        assertTrue(Ui.texts(create.findViewById(R.id.llCar)).contains("京A10006"));

        create.findViewById(R.id.llSure).performClick();
        Ui.waitFor("created", create::isFinishing);
        assertEquals("提交成功", Ui.toast());
        // The new card takes id 13 and number 8800000013, after the twelve existing cards.
        JSONObject made = card(13);
        assertEquals(2, made.getIntValue("cardType"));
        assertEquals(6, made.getIntValue("carId"));
        // 刘师傅 and 陈师傅 are stored as driver ids 4 and 5.
        assertEquals(List.of(4, 5), made.getJSONArray("driverIds").toJavaList(Integer.class));
        // 50000 − 300 = 49700 left to allocate after the first recharge.
        assertEquals(49700.0, allocatable(), 0.001);

        // After creating, the app opens the new card's detail.
        CardDetailActivity detail = Ui.next(create, CardDetailActivity.class);
        Ui.waitFor("new card", () -> text(detail, R.id.tvCardNo).equals("8800000013"));
        assertEquals("300", text(detail, R.id.tvBalance));
        assertTrue(Ui.texts(detail.findViewById(R.id.llDrivers)).containsAll(List.of("刘师傅", "陈师傅")));
    }

    /** J19: a shared card has no recharge row, so an amount typed before choosing it is not sent (the app's request log). */
    @Test
    public void j19_aSharedCardIsCreatedWithoutTheHiddenAmount() {
        CardListActivity list = openList(R.id.boxECard);
        list.findViewById(R.id.llSure).performClick();
        CardCreateActivity create = Ui.next(list, CardCreateActivity.class);
        ((EditText) create.findViewById(R.id.edtRechargeValue)).setText("300");
        Dialog before = Ui.dialog();
        create.findViewById(R.id.tvType).performClick();
        Ui.click(dialogOf(BottomSelectDialog.class, before).findViewById(R.id.rv), "共享卡");
        before = Ui.dialog();
        create.findViewById(R.id.tvBusinessType).performClick();
        Ui.click(dialogOf(BottomSelectDialog.class, before).findViewById(R.id.rv), "加油");
        create.findViewById(R.id.llSure).performClick();
        Ui.waitFor("created", create::isFinishing);
        assertEquals(3, card(13).getIntValue("cardType"));
        // The first log message that contains the card request path; get() throws if no such
        // message was logged.
        String sent = ShadowLog.getLogs().stream().map(l -> l.msg).filter(m -> m.contains("/api/enterprise/card]")).findFirst().get();
        // The regex keeps the text between "/api/enterprise/card]" and the next line break, with
        // (?s) letting .* span lines; that JSON body must carry money 0.
        assertEquals(0, JSON.parseObject(sent.replaceAll("(?s).*/api/enterprise/card\\](.*?)\n.*", "$1")).getDoubleValue("money"), 0);
    }

    @Test
    public void j20_editsACardsDriversAndRemark() {
        CardDetailActivity detail = openDetail("8800000001");
        Ui.click(detail.findViewById(R.id.llBtn), "修改");
        // The intent is peeked before the edit page is taken, so it can be handed back to the
        // detail with the result later.
        Intent editIntent = shadowOf(detail).peekNextStartedActivity();
        CardCreateActivity edit = Ui.next(detail, CardCreateActivity.class);
        assertEquals("电子卡修改", text(edit, R.id.tvTitle));
        // Editing hides the recharge row.
        assertEquals(View.GONE, edit.findViewById(R.id.llRecharge).getVisibility());

        Dialog before = Ui.dialog();
        edit.findViewById(R.id.llDriversAdd).performClick();
        Dialog drivers = dialogOf(SelectDriverDialog.class, before);
        Ui.click(drivers.findViewById(R.id.rv), "李师傅");
        drivers.findViewById(R.id.tvSure).performClick();
        ((EditText) edit.findViewById(R.id.edtRemark)).setText("夜班");
        edit.findViewById(R.id.llSure).performClick();
        Ui.waitFor("saved", edit::isFinishing);
        assertEquals("提交成功", Ui.toast());
        // Driver 1 stays bound and 李师傅 is added as driver 2.
        assertEquals(List.of(1, 2), card(1).getJSONArray("driverIds").toJavaList(Integer.class));
        assertEquals("夜班", card(1).getString("remark"));

        // Handing RESULT_OK back makes the detail reload, showing the new remark and both drivers.
        shadowOf(detail).receiveResult(editIntent, Activity.RESULT_OK, null);
        Ui.waitFor("reloaded", () -> text(detail, R.id.tvRemark).equals("夜班"));
        assertTrue(Ui.texts(detail.findViewById(R.id.llDrivers)).containsAll(List.of("王师傅", "李师傅")));
    }

    @Test
    public void j21_detailShowsTheCardAndTheButtonsItsTypeAllows() {
        CardListActivity list = openList(R.id.boxECard);
        CardDetailActivity detail = openDetail(list, "8800000001");
        assertEquals("个人卡", text(detail, R.id.tvCardType));
        assertEquals("3200", text(detail, R.id.tvBalance));
        assertEquals("正常", text(detail, R.id.tvState));
        assertTrue(Ui.texts(detail.findViewById(R.id.llCar)).contains("京A10001"));
        assertTrue(Ui.texts(detail.findViewById(R.id.llDrivers)).contains("王师傅"));
        // A personal card offers these four buttons, in this order.
        assertEquals(List.of("充值", "回收", "修改", "冻结"), buttons(detail));

        // A shared card (type 3) has no balance of its own: no recharge or recycle.
        CardDetailActivity shared = openDetail(list, "8800000006");
        assertEquals("共享卡", text(shared, R.id.tvCardType));
        assertEquals(List.of("修改", "冻结"), buttons(shared));
    }

    @Test
    public void j22_rechargesUpToTheAllocatableBalance() {
        CardListActivity list = openList(R.id.boxECard);
        CardDetailActivity detail = openDetail(list, "8800000001");
        Dialog before = Ui.dialog();
        Ui.click(detail.findViewById(R.id.llBtn), "充值");
        Dialog recharge = dialogOf(RechargeDialog.class, before);
        assertEquals("50000", text(recharge, R.id.tvBalanceAllocation));
        EditText money = recharge.findViewById(R.id.edtMoney);
        money.setText("60000");
        assertEquals("充值金额不能大于可分配余额", Ui.toast());
        // An amount over the allocatable balance is replaced by "50000".
        assertEquals("50000", money.getText().toString());
        money.setText("200");
        // 3200 + 200 = 3400 shown as the balance after the recharge.
        assertEquals("3400", text(recharge, R.id.tvBalance));
        recharge.findViewById(R.id.tvSure).performClick();

        Ui.waitFor("recharged", () -> text(detail, R.id.tvBalance).equals("3400"));
        assertEquals(3400.0, card(1).getDoubleValue("yuE"), 0.001);
        // 50000 − 200 = 49800 left to allocate.
        assertEquals(49800.0, allocatable(), 0.001);
        // Back on the list, which reloads because the detail reported a change.
        shadowOf(list).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
        Ui.waitFor("list reloaded", () -> Ui.texts(list.findViewById(R.id.rv)).contains("¥3400.0"));
    }

    @Test
    public void j23_recyclesUpToTheCardBalance() {
        CardDetailActivity detail = openDetail("8800000001");
        Dialog before = Ui.dialog();
        Ui.click(detail.findViewById(R.id.llBtn), "回收");
        Dialog recycle = dialogOf(RecycleDialog.class, before);
        EditText money = recycle.findViewById(R.id.edtMoney);
        money.setText("5000");
        assertEquals("回收金额不能大于电子卡余额", Ui.toast());
        // An amount over the card's balance is capped at 3200.
        assertEquals("3200", money.getText().toString());
        money.setText("1200");
        // 3200 − 1200 = 2000 left on the card.
        assertEquals("2000", text(recycle, R.id.tvBalance));
        recycle.findViewById(R.id.tvSure).performClick();

        Ui.waitFor("recycled", () -> text(detail, R.id.tvBalance).equals("2000"));
        assertEquals(2000.0, card(1).getDoubleValue("yuE"), 0.001);
        // 50000 + 1200 = 51200: the recycled money returns to the allocatable balance.
        assertEquals(51200.0, allocatable(), 0.001);
    }

    @Test
    public void j20_j23_refuseAnEditWithoutCarAndRecyclingAnEmptyCard() {
        // Card 7's balance is set to 0 before its detail opens.
        card(7).put("yuE", 0);
        CardDetailActivity detail = openDetail("8800000007");
        Ui.click(detail.findViewById(R.id.llBtn), "回收");
        // A zero balance is refused with a toast.
        assertEquals("电子卡余额为0，无法回收", Ui.toast());
        Ui.click(detail.findViewById(R.id.llBtn), "修改");
        CardCreateActivity edit = Ui.next(detail, CardCreateActivity.class);
        edit.findViewById(R.id.llSure).performClick();
        // The edit is refused while no car is bound, and the page stays open.
        assertEquals("请绑定车辆", Ui.toast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void j24_freezesAndUnfreezes() {
        CardDetailActivity detail = openDetail("8800000001");
        // Meanwhile its only driver resigned (J29), which unbinds him: the reload drops his row.
        card(1).getJSONArray("driverIds").clear();
        Ui.click(detail.findViewById(R.id.llBtn), "冻结");
        Ui.click(Ui.dialog().getWindow().getDecorView(), "确定");
        // A frozen card offers only these three buttons, in this order.
        Ui.waitFor("frozen", () -> buttons(detail).equals(List.of("修改", "回收", "解冻")));
        assertEquals(List.of(), Ui.texts(detail.findViewById(R.id.llDrivers)));
        assertEquals("冻结", text(detail, R.id.tvState));
        assertEquals(2, card(1).getIntValue("freezeState"));

        Ui.click(detail.findViewById(R.id.llBtn), "解冻");
        Ui.click(Ui.dialog().getWindow().getDecorView(), "确定");
        // Unfreezing restores the four buttons of a personal card.
        Ui.waitFor("unfrozen", () -> buttons(detail).equals(List.of("充值", "回收", "修改", "冻结")));
        assertEquals("正常", text(detail, R.id.tvState));
        assertEquals(1, card(1).getIntValue("freezeState"));
    }
}
