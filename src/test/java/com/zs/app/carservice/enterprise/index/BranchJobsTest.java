/*
 * Covers the branch list, a branch's detail, freezing a branch and transferring funds to it,
 * against TestApp.server's store. openList logs in, opens the list from Main and waits for the
 * first ten rows. openDetail scrolls to a named row, taps it and waits for the detail's buttons.
 * enterprise(id) reads and edits the store's enterprises, so tests can change the server's data
 * between requests and check what the app's calls changed there.
 */
package com.zs.app.carservice.enterprise.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.talreria.android.adapter.LincAdapter;
import com.zs.app.carservice.TestApp;
import com.zs.app.carservice.Ui;
import com.zs.app.carservice.enterprise.MainActivity;
import com.zs.app.carservice.enterprise.R;
import com.zs.app.carservice.enterprise.index.bean.BranchListBean;
import com.zs.app.carservice.enterprise.index.ui.BranchDetailActivity;
import com.zs.app.carservice.enterprise.index.ui.BranchListActivity;
import com.zs.app.carservice.enterprise.index.ui.dialog.TransferDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** J13–J16: the branch list, a branch's detail, freezing it and transferring funds to it. */
@RunWith(RobolectricTestRunner.class)
public class BranchJobsTest {

    /**
     * Set by openList, so it is only valid in tests that have called openList.
     */
    private MainActivity main;

    /** The stand-in's enterprise (the seed account's is 1, its branches 2–13). */
    private static JSONObject enterprise(int id) {
        // A linear search over the store's enterprises array that fails the test if no entry has
        // this id.
        for (Object o : TestApp.server.store().data.getJSONArray("enterprises")) {
            if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        }
        throw new AssertionError("no enterprise " + id);
    }

    /** Logs in and opens 分支机构 from the home tab (J11 → J13), with its first page shown. */
    private BranchListActivity openList() {
        main = Ui.login();
        main.findViewById(R.id.boxOrganization).performClick();
        BranchListActivity list = Ui.next(main, BranchListActivity.class);
        // Ten rows make a full first page; the wait also covers the reply arriving on another
        // thread.
        Ui.waitFor("first page", () -> adapter(list).getData().size() == 10);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static LincAdapter<BranchListBean, ?> adapter(BranchListActivity list) {
        // The list's adapter is cast to a LincAdapter of BranchListBean so its loaded data can be
        // read directly.
        return (LincAdapter<BranchListBean, ?>) ((RecyclerView) list.findViewById(R.id.rv)).getAdapter();
    }

    private static List<String> names(BranchListActivity list) {
        return adapter(list).getData().stream().map(b -> b.enterpriseName).collect(Collectors.toList());
    }

    /** Taps the row of the branch named {@code name} and opens its detail (J13 → J14). */
    private static BranchDetailActivity openDetail(BranchListActivity list, String name) {
        RecyclerView rv = list.findViewById(R.id.rv);
        // The name must already be among the loaded rows, as indexOf gives a position in the
        // adapter's data.
        int pos = names(list).indexOf(name);
        rv.scrollToPosition(pos);
        // RecyclerView only holds view holders for rows on screen, so the test scrolls first and
        // waits until the row at pos has been laid out.
        Ui.waitFor("row " + name, () -> rv.findViewHolderForAdapterPosition(pos) != null);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        BranchDetailActivity detail = Ui.next(list, BranchDetailActivity.class);
        // llBtn turns visible once the detail has its data, which ends the wait.
        Ui.waitFor("detail", () -> detail.findViewById(R.id.llBtn).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static List<String> texts(Activity a) {
        // Limiting the texts to android.R.id.content leaves out the window's decor.
        return Ui.texts(a.findViewById(android.R.id.content));
    }

    /** J13: ten rows a page, load more brings the rest, pull to refresh shows the stand-in's changes from page 1. */
    @Test
    public void branchListPagesAndRefreshes() {
        BranchListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.rv);
        View fresh = list.findViewById(R.id.freshLayout);
        assertEquals("示例物流北京朝阳分公司", names(list).get(0));
        assertTrue(texts(list).containsAll(List.of("分支机构", "示例物流北京朝阳分公司", "周敏", "8000")));

        rv.scrollToPosition(9);
        Ui.waitFor("bottom", () -> !rv.canScrollVertically(1));
        // Pulling up at the bottom loads page 2; 10 rows plus the 2 remaining give 12.
        Ui.pull(fresh, -400);
        Ui.waitFor("second page", () -> adapter(list).getData().size() == 12);
        assertEquals(List.of("示例物流哈尔滨分公司", "示例物流呼和浩特分公司"), names(list).subList(10, 12));
        // The last page was reached: a further pull up asks for nothing.
        rv.scrollToPosition(11);
        // The wait also needs the layout back in state None, so the next pull is not swallowed by
        // a load still running.
        Ui.waitFor("bottom", () -> ((SmartRefreshLayout) fresh).getState() == RefreshState.None && !rv.canScrollVertically(1));
        Ui.pull(fresh, -400);
        // The state stays None because the last page was already reached and no load was started.
        assertEquals(RefreshState.None, ((SmartRefreshLayout) fresh).getState());

        // The rename goes into the store directly, so only a new request can show it.
        enterprise(2).put("enterpriseName", "示例物流北京总部");
        rv.scrollToPosition(0);
        Ui.waitFor("top", () -> !rv.canScrollVertically(-1));
        Ui.pull(fresh, 400);
        Ui.waitFor("refresh", () -> names(list).contains("示例物流北京总部"));
        assertEquals("示例物流北京总部", names(list).get(0));
        // After the refresh the list holds 10 rows again, so a refresh replaces the data from page
        // 1 instead of adding to it.
        assertEquals(10, adapter(list).getData().size());
    }

    /** J14: the detail shows the branch's data from the stand-in, with its actions. */
    @Test
    public void branchDetailShowsTheBranch() {
        BranchDetailActivity detail = openDetail(openList(), "示例物流北京海淀分公司");
        List<String> texts = texts(detail);
        // These texts come from enterprise 2's entry in the store, together with the "冻结" button
        // of a branch that is not frozen.
        assertTrue(texts.containsAll(List.of("示例物流北京海淀分公司", "branch-02", "吴刚", "13800000003", "3500", "冻结")));
    }

    /** J15: freezing asks first, then the stand-in and the button show the new state; unfreezing undoes it. */
    @Test
    public void freezeAndUnfreezeABranch() {
        BranchDetailActivity detail = openDetail(openList(), "示例物流北京朝阳分公司");
        TextView state = detail.findViewById(R.id.btnState);

        state.performClick();
        Dialog ask = Ui.dialog();
        assertTrue(Ui.texts(ask.getWindow().getDecorView()).contains("确定要冻结该分支机构吗？"));
        Ui.click(ask.getWindow().getDecorView(), "取消");
        // Cancelling leaves the store's freezeState at 1, so no request was sent.
        assertEquals(1, enterprise(2).getIntValue("freezeState"));

        state.performClick();
        Ui.click(Ui.dialog().getWindow().getDecorView(), "确定");
        Ui.waitFor("frozen", () -> state.getText().toString().equals("解冻"));
        // Confirming sets freezeState to 2 on the server, and the button now offers "解冻".
        assertEquals(2, enterprise(2).getIntValue("freezeState"));
        assertEquals("操作成功", Ui.toast());
        // RESULT_OK is what lets the list refresh its rows when the detail closes.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        state.performClick();
        assertTrue(Ui.texts(Ui.dialog().getWindow().getDecorView()).contains("确定要解冻该分支机构吗？"));
        Ui.click(Ui.dialog().getWindow().getDecorView(), "确定");
        Ui.waitFor("unfrozen", () -> state.getText().toString().equals("冻结"));
        assertEquals(1, enterprise(2).getIntValue("freezeState"));
    }

    /** J16: the sum is capped at the allocatable balance; a transfer moves money on the stand-in and on screen. */
    @Test
    public void transferFundsToABranch() {
        BranchListActivity list = openList();
        BranchDetailActivity detail = openDetail(list, "示例物流北京朝阳分公司");
        detail.findViewById(R.id.btnTransfer).performClick();
        Ui.waitFor("transfer dialog", () -> Ui.dialog() instanceof TransferDialog && Ui.dialog().isShowing());
        View d = Ui.dialog().getWindow().getDecorView();
        assertTrue(Ui.texts(d).containsAll(List.of("张经理", "50000", "8000")));

        EditText money = d.findViewById(R.id.edtMoney);
        Ui.click(d, "确认转账");
        // With an empty amount, the transfer is refused with a toast and no request is sent.
        assertEquals("请输入转账金额", Ui.toast());
        // 60000 is above the allocatable 50000, so the field is reset to 50000, and the resulting
        // balance shown is 8000 + 50000 = 58000.
        money.setText("60000");
        assertEquals("转账金额不能大于可分配余额", Ui.toast());
        assertEquals("50000", money.getText().toString());
        assertEquals("58000", ((TextView) d.findViewById(R.id.tvBalanceLeft)).getText().toString());

        // The amount is cut to two decimals, so 1500.555 becomes 1500.55 (not 1500.56), and the
        // resulting balance is 8000 + 1500.55 = 9500.55.
        money.setText("1500.555");
        assertEquals("1500.55", money.getText().toString());
        assertEquals("9500.55", ((TextView) d.findViewById(R.id.tvBalanceLeft)).getText().toString());
        money.setText("1500.5");
        assertEquals("9500.5", ((TextView) d.findViewById(R.id.tvBalanceLeft)).getText().toString());
        ((EditText) d.findViewById(R.id.edtRemark)).setText("月度划拨");
        Ui.click(d, "确认转账");
        Ui.waitFor("transfer", () -> "转账成功".equals(Ui.toast()));
        assertFalse(Ui.dialog().isShowing());
        // 50000 − 1500.5 = 48499.5 is left to enterprise 1, and 8000 + 1500.5 = 9500.5 is the
        // branch's new balance; both are checked in the store.
        assertEquals(48499.5, enterprise(1).getDoubleValue("yuE"), 0.001);
        assertEquals(9500.5, enterprise(2).getDoubleValue("yuE"), 0.001);
        Ui.waitFor("new balance", () -> texts(detail).contains("9500.5"));

        // Back on the list (RESULT_OK), the row shows it too.
        detail.finish();
        // Finishing the detail does not pass its result back here, so the test hands the detail's
        // result code and Intent to the list by hand.
        shadowOf(list).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        Ui.waitFor("list row", () -> texts(list).contains("9500.5"));
    }

    /** J16: the cap is what the stand-in allows now, not what the dashboard showed; with nothing to allocate no dialog opens. */
    @Test
    public void transferCapFollowsTheAllocatableBalance() {
        BranchDetailActivity detail = openDetail(openList(), "示例物流天津分公司");
        // The balance changes after the detail has opened, so a dialog showing 1000 proves the cap
        // is fetched when the button is tapped.
        enterprise(1).put("yuE", 1000);
        detail.findViewById(R.id.btnTransfer).performClick();
        Ui.waitFor("transfer dialog", () -> Ui.dialog() instanceof TransferDialog && Ui.dialog().isShowing());
        View d = Ui.dialog().getWindow().getDecorView();
        assertEquals("1000", ((TextView) d.findViewById(R.id.tvBalanceAllocation)).getText().toString());
        ((EditText) d.findViewById(R.id.edtMoney)).setText("2000");
        // Typing 2000 is capped to the current allocatable 1000.
        assertEquals("1000", ((TextView) d.findViewById(R.id.edtMoney)).getText().toString());
        d.findViewById(R.id.ivClose).performClick();

        enterprise(1).put("yuE", 0);
        detail.findViewById(R.id.btnTransfer).performClick();
        Ui.waitFor("refusal", () -> "当前账号可分配余额为0".equals(Ui.toast()));
        assertFalse(Ui.dialog().isShowing());
        // With nothing to allocate, only the toast appears, and enterprise 4's balance in the
        // store stays 0.
        assertEquals(0, enterprise(4).getDoubleValue("yuE"), 0);
    }
}
