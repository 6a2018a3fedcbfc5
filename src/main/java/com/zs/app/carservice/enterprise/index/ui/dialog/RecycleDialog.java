/*
 * A bottom dialog for recycling part of a card's amount. The user types an amount, and the label
 * tvBalance shows bean.yuE minus that amount while they type. Confirming sends the amount, the
 * resulting balance and the remark through presenter.cardRecharge with operation code 2. While the
 * request runs, the activity's loading dialog is shown. On success the caller is told through back
 * and the dialog closes; on failure the message passed to the callback is toasted.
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
import com.zs.app.carservice.enterprise.databinding.DialogRecycleLayoutBinding;
import com.zs.app.carservice.enterprise.index.bean.CardDetailBean;
import com.zs.app.carservice.enterprise.index.mvp.IIndexContract;

public class RecycleDialog extends BaseBottomDialog<DialogRecycleLayoutBinding> {
    public RecycleDialog(BaseLincActivity<?> activity, int id, CardDetailBean bean, IIndexContract.IIndexPresenter presenter, OnValueCallBack<Void> back) {
        super(activity);
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.tvBusinessType.setText(bean.businessTypeObj != null ? bean.businessTypeObj.name : "");
        binding.edtMoney.addTextChangedListener(new MyDoubleInputChangeListener(binding.edtMoney) {
            @Override
            public void onChanged(String tmp) {
                // The value is re-read from the field rather than taken from tmp, so it reflects
                // whatever the listener base class left in the view.
                double m = ValueUtils.toDouble(binding.edtMoney.text());
                // Any amount above bean.yuE is clamped. With yuE 100 and 150 typed, the field is
                // reset to the formatted yuE and the cursor moves to the end, so further typing
                // appends.
                if (m > bean.yuE) {
                    MyToast.showToast("回收金额不能大于电子卡余额");
                    binding.edtMoney.setText(ComUtils.doubleValue(bean.yuE));
                    binding.edtMoney.setSelection(binding.edtMoney.length());
                    App.shakeView(binding.edtMoney);
                } else {
                    // With yuE 100 and 30 typed, the label shows 70.
                    double left = bean.yuE - m;
                    binding.tvBalance.setText(ComUtils.doubleValue(left));
                }
            }
        });
        // The label starts at the full yuE because the watcher only runs on edits, and the field
        // starts empty.
        binding.tvBalance.setText(ComUtils.doubleValue(bean.yuE));
        binding.tvSure.setOnClickListener(v -> {
            // A zero or negative amount is rejected, and the field's own hint is reused as the
            // toast text.
            double money = ValueUtils.get2d(ValueUtils.toDouble(binding.edtMoney.text()));
            if (money <= 0) {
                MyToast.showToast(binding.edtMoney.getHint().toString());
                App.shakeView(binding.edtMoney);
                return;
            }
            // The balance is read back from the label the watcher last wrote, not recomputed from
            // bean.yuE.
            double balance = ValueUtils.get2d(ValueUtils.toDouble(binding.tvBalance.text()));
            if (balance < 0) {
                MyToast.showToast("充值后余额不能小于0元");
                App.shakeView(binding.tvBalance);
                return;
            }
            String remark = binding.edtRemark.text();
            activity.showLoadingDialog();
            presenter.cardRecharge(id, money, balance, remark, 2, (success, code, message, data) -> {
                // The loading dialog is closed before branching, so it disappears on both success
                // and failure.
                activity.closeLoadingDialog();
                if (success) {
                    MyToast.showToast("回收成功");
                    back.onCallBack(null);
                    dismiss();
                } else {
                    MyToast.showToast(message);
                }
            });
        });
    }

    @Override
    protected DialogRecycleLayoutBinding setView(Context context) {
        return DialogRecycleLayoutBinding.inflate(LayoutInflater.from(context));
    }
}
