/*
 * A bottom dialog for entering a transfer amount. It shows the static FragmentIndex.balance as the
 * allocatable amount, and previews balance plus the typed amount in tvBalanceLeft. Amounts above
 * FragmentIndex.balance are clamped back to it. Confirming checks for a positive amount and passes
 * the dialog, amount and remark to OnCallBack without dismissing, so closing is left to the
 * receiver.
 */
package com.zs.app.carservice.enterprise.index.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.talreria.android.base.utils.listener.MyDoubleInputChangeListener;
import com.velrorio.linc.app.utils.MyToast;
import com.velrorio.linc.app.utils.ValueUtils;
import com.velrorio.linc.app.utils.dialog.BaseBottomDialog;
import com.zs.app.carservice.base.App;
import com.zs.app.carservice.base.utils.ComUtils;
import com.zs.app.carservice.enterprise.databinding.DialogTransferLayoutBinding;
import com.zs.app.carservice.enterprise.index.FragmentIndex;

public class TransferDialog extends BaseBottomDialog<DialogTransferLayoutBinding> {
    public TransferDialog(Context context, double balance, String name, OnCallBack back) {
        super(context);
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.tvBalanceAllocation.setText(ComUtils.doubleValue(FragmentIndex.balance));
        binding.tvBalanceLeft.setText(ComUtils.doubleValue(balance));
        binding.edtMoney.addTextChangedListener(new MyDoubleInputChangeListener(binding.edtMoney) {
            @Override
            public void onChanged(String tmp) {
                double m = ValueUtils.toDouble(tmp);
                // With balance 20 and FragmentIndex.balance 50, typing 80 resets the field to 50
                // and the preview to 70.
                if (m > FragmentIndex.balance) {
                    MyToast.showToast("转账金额不能大于可分配余额");
                    App.shakeView(binding.edtMoney);
                    binding.edtMoney.setText(ComUtils.doubleValue(FragmentIndex.balance));
                    binding.edtMoney.setSelection(binding.edtMoney.length());
                    binding.tvBalanceLeft.setText(ComUtils.doubleValue(balance + FragmentIndex.balance));
                } else {
                    // Below the limit the preview is a plain sum: balance 20 plus 15 typed shows
                    // 35.
                    binding.tvBalanceLeft.setText(ComUtils.doubleValue(balance + m));
                }
            }
        });
        binding.tvOperator.setText(name);
        binding.tvSure.setOnClickListener(v -> {
            double money = ValueUtils.toDouble(binding.edtMoney.text());
            if (money <= 0) {
                MyToast.showToast("请输入转账金额");
                App.shakeView(binding.edtMoney);
                return;
            }
            // The dialog stays open here; the callback gets this dialog so it can dismiss it when
            // appropriate.
            back.call(this, money, binding.edtRemark.text());
        });
    }

    @Override
    protected DialogTransferLayoutBinding setView(Context context) {
        return DialogTransferLayoutBinding.inflate(LayoutInflater.from(context));
    }

    /**
     * Receives the dialog itself, the amount read from the field, and the remark text.
     */
    public interface OnCallBack {
        void call(TransferDialog dialog, double money, String remark);
    }
}
