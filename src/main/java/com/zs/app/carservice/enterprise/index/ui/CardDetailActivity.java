/*
 * Shows one card's details, loaded by the id passed through create, and offers actions on it.
 * getData asks the presenter for the card, then fills the text fields, rebuilds the car, driver
 * and button rows, and drops the cached dialogs. Every action that changes the card (recharge,
 * recycle, freeze, unfreeze) ends by setting RESULT_OK and calling getData again. The presenter,
 * the id and the two cached dialogs are shared by these callbacks, so onCreate must set id and
 * presenter before the first load.
 */
package com.zs.app.carservice.enterprise.index.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talreria.android.view.LincViewTools;
import com.talreria.android.view.tools.ViewBuilder;
import com.velrorio.linc.app.utils.MyIntent;
import com.velrorio.linc.app.utils.SizeUtils;
import com.zs.app.carservice.base.ui.BaseActivity;
import com.zs.app.carservice.base.ui.TipDialog;
import com.zs.app.carservice.base.utils.ComUtils;
import com.zs.app.carservice.enterprise.databinding.ActivityCardDetailBinding;
import com.zs.app.carservice.enterprise.index.bean.CardDetailBean;
import com.zs.app.carservice.enterprise.index.bean.DriverListBean;
import com.zs.app.carservice.enterprise.index.mvp.IIndexContract;
import com.zs.app.carservice.enterprise.index.mvp.IndexPresenter;
import com.zs.app.carservice.enterprise.index.ui.dialog.RechargeDialog;
import com.zs.app.carservice.enterprise.index.ui.dialog.RecycleDialog;

import java.util.List;

public class CardDetailActivity extends BaseActivity<ActivityCardDetailBinding> {

    /**
     * Labels of the action buttons. createBtn picks each button's colour and its click action by
     * comparing its text with these, so each label must stay distinct.
     */
    private static final String btnTextReCharge = "充值";
    private static final String btnTextRecycle = "回收";
    private static final String btnTextUpdate = "修改";
    private static final String btnTextFreeseTrue = "冻结";
    private static final String btnTextFreeseFalse = "解冻";

    /**
     * Card id from the intent. Every presenter call here uses it rather than any id in the loaded
     * bean.
     */
    private int id;
    private IIndexContract.IIndexPresenter presenter;

    /**
     * Builds the launch intent. onCreate reads the same "id" key and finishes at once if it is
     * missing or not positive.
     */
    public static MyIntent create(int id) {
        return MyIntent.with(CardDetailActivity.class)
                .putData("id", id);
    }

    @Override
    protected ActivityCardDetailBinding setView() {
        return ActivityCardDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate() {
        id = getIntentInt("id");
        // A value of zero or less ends the screen before any presenter exists, so no load or
        // listener is set up for it.
        if (id <= 0) {
            toastAndFinish("数据异常");
            return;
        }
        presenter = new IndexPresenter(activity);
        // Pull-to-refresh reruns the same load, and finishRefresh in the callback ends the
        // indicator whether the load succeeded or not.
        binding.freshLayout.setOnRefreshListener(refreshLayout -> getData());
        getData();
    }

    private void getData() {
        showLoadingDialog();
        presenter.cardDetail(id, (ok, code, msg, bean) -> {
            closeLoadingDialog();
            binding.freshLayout.finishRefresh();
            // Buttons are cleared before the outcome is checked, so a failed load leaves no
            // actions on screen while the previous field values stay.
            binding.llBtn.removeAllViews();
            // Dialogs built for the old card go with its buttons.
            rechargeDialog = null;
            recycleDialog = null;
            if (ok) {
                binding.tvCardNo.setText(bean.cardCode);
                binding.tvCardType.setText(bean.cardTypeObj != null ? bean.cardTypeObj.name : "");
                binding.tvBusinessType.setText(bean.businessTypeObj != null ? bean.businessTypeObj.name : "");
                binding.tvBalance.setText(ComUtils.doubleValue(bean.yuE));
                binding.tvBalanceWarn.setText(ComUtils.doubleValue(bean.yuJingYuE));
                binding.tvState.setText(bean.freezeStateObj != null ? bean.freezeStateObj.name : "");
                // Green only when the freeze state id is 1; any other id, or no state object,
                // shows red.
                binding.tvState.setTextColor(Color.parseColor(bean.freezeStateObj != null && bean.freezeStateObj.id == 1 ? "#37B222" : "#C01D1D"));
                binding.tvTime.setText(bean.createTime);
                binding.tvRemark.setText(bean.remark);


                // Car tabs are rebuilt only when a car with a plate number is present; otherwise
                // whatever tabs llCar already holds are left in place.
                if (bean.carObj != null && !TextUtils.isEmpty(bean.carObj.carNumber)) {
                    binding.llCar.removeAllViews();
                    createCarList(bean.carObj);
                }

                // The driver rows are replaced on every load; an empty list leaves none.
                binding.llDrivers.removeAllViews();
                if (isNotEmpty(bean.driverList)) {
                    createDriversList(bean.driverList);
                }

                //创建按钮
                if (bean.freezeStateObj != null) {
                    if (bean.freezeStateObj.id == 1) {
                        if (bean.cardTypeObj == null || bean.cardTypeObj.id != 3) {
                            createBtn(bean, btnTextReCharge);
                            createBtn(bean, btnTextRecycle);
                        }
                        createBtn(bean, btnTextUpdate);
                        createBtn(bean, btnTextFreeseTrue);
                    } else if (bean.freezeStateObj.id == 2) {
                        createBtn(bean, btnTextUpdate);
                        if (bean.cardTypeObj == null || bean.cardTypeObj.id != 3) {
                            createBtn(bean, btnTextRecycle);
                        }
                        createBtn(bean, btnTextFreeseFalse);
                    }
                }
            } else {
                toast(msg);
            }
        });
    }

    /**
     * Adds one tab per car field through carTab, in this fixed order, to the layout the caller has
     * just cleared.
     */
    private void createCarList(CardDetailBean.CarObj bean) {
        carTab(binding.llCar, bean.carNumber);
        carTab(binding.llCar, bean.carCateName);
        carTab(binding.llCar, bean.carAttributeCateName);
        carTab(binding.llCar, bean.productTypeName);
        carTab(binding.llCar, bean.productNumTypeName);
    }

    private void createDriversList(List<DriverListBean> list) {
        // Repeats the caller's empty check so this method also works when called directly.
        if (list == null || list.isEmpty()) return;
        Context context = binding.llDrivers.getContext();
        int color = Color.parseColor("#666666");

        int padding = SizeUtils.dp(19);
        int paddingSmall = SizeUtils.dp(2.5f);

        for (DriverListBean bean : list) {
            // Each driver becomes one horizontal row of name, phone, id card and driver type.
            LinearLayout linearLayout = ViewBuilder.linBuilder12(context).createLinHor();
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);

            linearLayout.addView(ViewBuilder
                    .linBuilder02(context, 1)
                    .pad(paddingSmall, padding, paddingSmall, padding)
                    .createTextView(bean.name, color));

            TextView tvPhone = ViewBuilder.linBuilder02(context, 1)
                    .pad(paddingSmall, padding, paddingSmall, padding)
                    .createTextView(bean.phone, color);
            // Tapping the phone text opens the call dialog for that driver's own number.
            tvPhone.setOnClickListener(v -> {
                showCallPhoneDialog(bean.phone);
            });
            linearLayout.addView(tvPhone);
            linearLayout.addView(ViewBuilder
                    .linBuilder02(context, 2)
                    .pad(paddingSmall, padding, paddingSmall, padding)
                    .createTextView(bean.idCard, color));
            linearLayout.addView(ViewBuilder
                    .linBuilder02(context, 1)
                    .pad(paddingSmall, padding, paddingSmall, padding)
                    .createTextView(bean.driverTypeObj != null ? bean.driverTypeObj.name : "", color));

            // A divider goes before every row except the first, because llDrivers is emptied
            // before this runs. For example, three drivers give row, line, row, line, row: five
            // children.
            if (binding.llDrivers.getChildCount() >= 1) {
                binding.llDrivers.addView(ViewBuilder.createLine(context, Color.parseColor("#EEEEEE")));
            }
            binding.llDrivers.addView(linearLayout);
        }
    }

    /**
     * Appends one centred 12sp text cell with 18dp vertical padding to the given layout.
     */
    public static void carTab(LinearLayout linearLayout, String text) {
        int pad = SizeUtils.dp(18);
        int color = Color.parseColor("#666666");
        TextView tv = ViewBuilder.linBuilder02(linearLayout.getContext(), 1)
                .pad(0, pad, 0, pad)
                .createTextView(text, color);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(12);
        linearLayout.addView(tv);
    }

    /**
     * Creates one coloured button, appends it to llBtn and returns it. The bean is the card as
     * loaded when the button was made, and the click handlers capture it.
     */
    private TextView createBtn(CardDetailBean bean, String text) {
        int pad = SizeUtils.dp(12);
        int corner = SizeUtils.dp(20);
        int mar = SizeUtils.dp(5);
        TextView textView = ViewBuilder.linBuilder02(activity, 1)
                .pad(0, pad, 0, pad)
                .mar(mar)
                .createTextView(text, Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        // Colour by label: recharge blue, freeze and unfreeze both red, recycle green, update
        // orange, anything else grey.
        String color = text.equals(btnTextReCharge) ? "#129CEC" : text.equals(btnTextFreeseTrue) || text.equals(btnTextFreeseFalse) ? "#D33F3F" : btnTextRecycle.equals(text) ? "#34CE63" : text.equals(btnTextUpdate) ? "#ED9936" : "#E3E3E3";
        // pressed state uses the same color with alpha
        LincViewTools.setBgr(textView, color, color.replace("#", "#90"), corner);
        textView.setOnClickListener(v -> {
            switch (text) {
                case btnTextRecycle:
                    // Recycling needs a positive balance; zero or below only shows a toast.
                    if (bean.yuE <= 0) {
                        toast("电子卡余额为0，无法回收");
                    } else {
                        // The dialog is reused until the card reloads, so the next open after a
                        // reload builds a new dialog with the freshly loaded bean.
                        if (recycleDialog == null) {
                            // On completion the cached dialog is dropped, the caller is told the
                            // card changed, and the card is reloaded.
                            recycleDialog = new RecycleDialog(activity, id, bean, presenter, aVoid -> {
                                recycleDialog = null;
                                setResult(RESULT_OK);
                                getData();
                            });
                        }
                        recycleDialog.show();
                    }
                    break;
                case btnTextUpdate:
                    // setId puts this screen's id on the bean before it goes to the edit screen. A
                    // later OK result then reloads through onActivityResultOk.
                    launch(CardCreateActivity.update(bean.setId(id)));
                    break;
                case btnTextFreeseTrue:
                    // Freezing sends state 2 and unfreezing sends 1, matching the state ids that
                    // choose the buttons in getData.
                    showFreezeDialog("确认要冻结该电子卡吗？", 2);
                    break;
                case btnTextFreeseFalse:
                    showFreezeDialog("确认要解冻该电子卡吗？", 1);
                    break;
                case btnTextReCharge:
                    // Same caching as the recycle dialog: built once per load from this button's
                    // bean and reused until a reload clears it.
                    if (rechargeDialog == null) {
                        rechargeDialog = new RechargeDialog(activity, id, bean, presenter, aVoid -> {
                            rechargeDialog = null;
                            setResult(RESULT_OK);
                            getData();
                        });
                    }
                    rechargeDialog.show();
                    break;
                default:
                    toast("未识别的操作");
                    break;
            }
        });
        binding.llBtn.addView(textView);
        return textView;
    }

    /**
     * Asks for confirmation, then sends the new freeze state. On success it marks the result OK
     * and reloads; on failure it shows the server message and keeps the current view. Cancelling
     * sends nothing.
     */
    private void showFreezeDialog(String title, int value) {
        TipDialog.create(activity)
                .title(title)
                .onClickListener(isSure -> {
                    if (isSure) {
                        showLoadingDialog();
                        presenter.cardChange(id, value, (ok, code, msg, bean) -> {
                            closeLoadingDialog();
                            if (ok) {
                                setResult(RESULT_OK);
                                toast("操作成功");
                                getData();
                            } else {
                                toast(msg);
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Dialogs kept between opens. getData sets both to null, so the next open rebuilds them from
     * the new bean.
     */
    private RechargeDialog rechargeDialog;
    private RecycleDialog recycleDialog;

    @Override
    protected void onActivityResultOk(Intent intent) {
        super.onActivityResultOk(intent);
        getData();
    }
}
