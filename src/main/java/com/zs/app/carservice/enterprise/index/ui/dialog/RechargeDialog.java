/*
 * Bottom sheet that recharges one card from an allocatable balance. It shows fenYuE as the
 * ceiling, previews the card balance as yuE plus the typed amount, and on confirm sends
 * cardRecharge through the presenter. The amount listener caps input at fenYuE. Confirm reads the
 * preview text back as the new balance, so the preview must stay in step with the input. Success
 * toasts, calls the callback with null and dismisses; failure shows the server message and keeps
 * the sheet open.
 */
package com.zs.app.carservice.enterprise.index.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.talreria.android.base.ui.BaseLincActivity;
import com.talreria.android.base.utils.listener.MyDoubleInputChangeListener;
import com.talreria.android.base.utils.listener.OnValueCallBack;
import com.velrorio.linc.app.utils.MyToast;
import com.velrorio.linc.app.utils.ValueUtils;
import com.velrorio.linc.app.utils.dialog.BaseBottomDialog;
import com.zs.app.carservice.base.App;
import com.zs.app.carservice.base.utils.ComUtils;
import com.zs.app.carservice.enterprise.databinding.DialogRechargeLayoutBinding;
import com.zs.app.carservice.enterprise.index.bean.CardDetailBean;
import com.zs.app.carservice.enterprise.index.mvp.IIndexContract;

public class RechargeDialog extends BaseBottomDialog<DialogRechargeLayoutBinding> {

    public RechargeDialog(BaseLincActivity<?> activity, int cardId, CardDetailBean cardInfo,
                          IIndexContract.IIndexPresenter presenter, OnValueCallBack<Void> callBack) {
        super(activity);
        binding.ivClose.setOnClickListener(view -> {
            dismiss();
        });

        binding.tvBalanceAllocation.setText(ComUtils.doubleValue(cardInfo.fenYuE));
        binding.tvBusinessType.setText(cardInfo.businessTypeObj != null ? cardInfo.businessTypeObj.name : "");

        binding.edtMoney.addTextChangedListener(new MyDoubleInputChangeListener(binding.edtMoney) {
            @Override
            public void onChanged(String s) {
                // Example: with yuE 100 and fenYuE 50, typing 30 previews 130. Typing 60 resets
                // the field to 50, and the preview then shows 150.
                double value = ValueUtils.toDouble(binding.edtMoney.text());
                if (value > cardInfo.fenYuE) {
                    MyToast.showToast("充值金额不能大于可分配余额");
                    binding.edtMoney.setText(ComUtils.doubleValue(cardInfo.fenYuE));
                    // The cursor moves to the end of the replaced text. setText fires this
                    // listener again with the capped value, which then takes the else branch.
                    binding.edtMoney.setSelection(binding.edtMoney.length());
                    App.shakeView(binding.edtMoney);
                } else {
                    double balance = cardInfo.yuE + value;
                    binding.tvBalance.setText(ComUtils.doubleValue(balance));
                }
            }
        });
        // The preview equals the current balance until the user types.
        binding.tvBalance.setText(ComUtils.doubleValue(cardInfo.yuE));

        binding.tvSure.setOnClickListener(view -> {
            double chongzhi = ValueUtils.get2d(ValueUtils.toDouble(binding.edtMoney.text()));
            // A zero or negative amount shows the field's hint as the toast and shakes the field.
            if (chongzhi <= 0) {
                MyToast.showToast(binding.edtMoney.getHint().toString());
                App.shakeView(binding.edtMoney);
                return;
            }
            // The balance sent is read back from the preview text, not recomputed from the amount.
            double balance = ValueUtils.get2d(ValueUtils.toDouble(binding.tvBalance.text()));
            if (balance <= 0) {
                MyToast.showToast("充值后余额不能小于0元");
                App.shakeView(binding.tvBalance);
                return;
            }
            String remark = binding.edtRemark.text();
            activity.showLoadingDialog();
            presenter.cardRecharge(cardId, chongzhi, balance, remark, 1, (success, code, msg, data) -> {
                // The loading dialog is closed before either outcome is handled.
                activity.closeLoadingDialog();
                if (success) {
                    MyToast.showToast("充值成功");
                    callBack.onCallBack(null);
                    dismiss();
                } else {
                    MyToast.showToast(msg);
                }
            });
        });
    }

    @Override
    protected DialogRechargeLayoutBinding setView(Context context) {
        return DialogRechargeLayoutBinding.inflate(LayoutInflater.from(context));
    }
}
