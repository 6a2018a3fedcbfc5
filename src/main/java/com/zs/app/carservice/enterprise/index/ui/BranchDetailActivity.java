/*
 * Shows one branch organisation's details, loaded by the id given to create(), and lets the user
 * freeze or unfreeze it and transfer balance into it. getData() fills the views and rebinds both
 * buttons from the latest response. It runs on start, on pull-to-refresh, after each successful
 * change and after an OK result. A transfer first passes through getBalance(), which checks the
 * allocatable balance and caches the operator name before the cached TransferDialog is shown.
 * Successful changes call setResult(RESULT_OK) so the launching screen can react.
 */
package com.zs.app.carservice.enterprise.index.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talreria.android.base.utils.listener.OnValueCallBack;
import com.velrorio.linc.app.utils.MyIntent;
import com.zs.app.carservice.base.bean.Dictionary;
import com.zs.app.carservice.base.common.mvp.ComPresenter;
import com.zs.app.carservice.base.common.mvp.IComContract;
import com.zs.app.carservice.base.ui.BaseActivity;
import com.zs.app.carservice.base.ui.TipDialog;
import com.zs.app.carservice.base.utils.ComUtils;
import com.zs.app.carservice.enterprise.databinding.ActivityBranchDetailBinding;
import com.zs.app.carservice.enterprise.index.FragmentIndex;
import com.zs.app.carservice.enterprise.index.mvp.branch.BranchPresenter;
import com.zs.app.carservice.enterprise.index.mvp.branch.IBranchContract;
import com.zs.app.carservice.enterprise.index.ui.dialog.TransferDialog;
import com.zs.app.carservice.enterprise.usercenter.mvp.IUserCenterContract;
import com.zs.app.carservice.enterprise.usercenter.mvp.UserCenterPresenter;

public class BranchDetailActivity extends BaseActivity<ActivityBranchDetailBinding> {
    /**
     * Builds the launch intent; onCreate() reads the same "id" key back with getIntentInt().
     */
    public static MyIntent create(int id) {
        return MyIntent.with(BranchDetailActivity.class).putData("id", id);
    }

    @Override
    protected ActivityBranchDetailBinding setView() {
        return ActivityBranchDetailBinding.inflate(getLayoutInflater());
    }

    private int id;
    private IBranchContract.IBranchPresenter presenter;
    private IUserCenterContract.IUserCenterPresenter userCenterPresenter;
    private IComContract.IComPresenter comPresenter;

    @Override
    protected void onCreate() {
        id = getIntentInt("id");
        presenter = new BranchPresenter(activity);
        userCenterPresenter = new UserCenterPresenter(activity);
        comPresenter = new ComPresenter(activity);
        // The button row stays hidden until the first successful detail load makes it visible, so
        // neither action can run before bean data is bound to the listeners.
        binding.llBtn.setVisibility(View.INVISIBLE);
        binding.freshLayout.setOnRefreshListener(refreshLayout -> getData());
        getData();
    }

    private void getData() {
        presenter.enterpriseDetail(id, (success, code, msg, bean) -> {
            closeLoadingDialog();
            binding.freshLayout.finishRefresh();
            if (success) {
                // Dropping the cached dialog makes the next transfer build a new TransferDialog
                // with this response's balance instead of an older one.
                transferDialog = null;
                binding.tvName.setText(bean.enterpriseName);
                binding.iivAccount.setContent(bean.accountNum);
                binding.iivContactName.setContent(bean.contactName);
                binding.iivPhone.setContent(bean.contactPhone);
                binding.iivBusinessType.setContent(Dictionary.getStr(bean.businessTypeList));
                binding.iivBalance.setContent(ComUtils.doubleValue(bean.yuE));
                binding.tvRemark.setText(bean.remark1);
                binding.llBtn.setVisibility(View.VISIBLE);
                // freezeStateObj id 1 shows the freeze action, which requests state 2; id 2 shows
                // unfreeze, which requests state 1; any other id or a null object hides the
                // button.
                if (bean.freezeStateObj != null) {
                    if (bean.freezeStateObj.id == 1) {
                        binding.btnState.setVisibility(View.VISIBLE);
                        binding.btnState.setText("冻结");
                        binding.btnState.setOnClickListener(view -> showStateChangeDialog(2));
                    } else if (bean.freezeStateObj.id == 2) {
                        binding.btnState.setVisibility(View.VISIBLE);
                        binding.btnState.setText("解冻");
                        binding.btnState.setOnClickListener(view -> showStateChangeDialog(1));
                    } else {
                        binding.btnState.setVisibility(View.INVISIBLE);
                    }
                } else {
                    binding.btnState.setVisibility(View.INVISIBLE);
                }
                // The listener captures this response's yuE, so each reload rebinds it with the
                // current value.
                binding.btnTransfer.setOnClickListener(view -> showTransferDialog(bean.yuE));
            } else {
                toast(msg);
            }
        });
    }

    private void showStateChangeDialog(int state) {
        // A state of 1 titles the prompt with unfreeze and any other value with freeze; the
        // request is sent only when the user confirms.
        TipDialog.create(activity).title("确定要" + (state == 1 ? "解冻" : "冻结") + "该分支机构吗？").onClickListener(aBoolean -> {
            if (aBoolean) {
                showLoadingDialog();
                presenter.enterpriseChange(id, state, (success, code, msg, aVoid) -> {
                    closeLoadingDialog();
                    if (success) {
                        toast("操作成功");
                        // Marks the result OK for the launching list, then refetches so the state
                        // button flips to the opposite action.
                        setResult(RESULT_OK);
                        getData();
                    } else {
                        toast(msg);
                    }
                });
            }
        }).show();
    }

    /**
     * Operator name cached from the user-info call; while it is empty, getBalance() fetches it
     * before opening the dialog, so it is fetched once per activity after a success.
     */
    private String operator = "";
    private TransferDialog transferDialog;

    private void showTransferDialog(double balance) {
        getBalance(aVoid -> {
            // Reuses the cached dialog when one exists; it is cleared on each successful detail
            // load and after a successful transfer.
            if (transferDialog == null) {
                transferDialog = new TransferDialog(activity, balance, operator, (dialog, money, remark) -> {
                    showLoadingDialog();
                    // The first argument is 1 for every transfer sent from this screen; balance is
                    // the yuE captured when the transfer button was bound.
                    presenter.transfer(1, id, money, balance, remark, (success, code, msg, result) -> {
                        closeLoadingDialog();
                        if (success) {
                            dialog.dismiss();
                            toast("转账成功");
                            setResult(RESULT_OK);
                            transferDialog = null;
                            getData();
                        } else {
                            toast(msg);
                        }
                    });
                });
            }
            transferDialog.show();
        });
    }

    /**
     * Runs callBack only when the allocatable balance is above zero and an operator name is
     * available; each other path closes the loading dialog or shows a toast instead, so the
     * transfer dialog does not open.
     */
    private void getBalance(OnValueCallBack<Void> callBack) {
        showLoadingDialog();
        comPresenter.getEnterpriseBalance((success, code, msg, enterpriseBalanceBean) -> {
            if (success) {
                // Stores the allocatable balance in the static FragmentIndex.balance before
                // checking it; a value of 0 or below ends here with a toast.
                FragmentIndex.balance = enterpriseBalanceBean.keZhiPeiYuE;
                if (FragmentIndex.balance <= 0) {
                    closeLoadingDialog();
                    toast("当前账号可分配余额为0");
                    return;
                }
                if (TextUtils.isEmpty(operator)) {
                    showLoadingDialog();
                    // On failure the callback is not run, so the operator stays empty and the next
                    // transfer tries the request again.
                    userCenterPresenter.userInfo((infoOk, infoCode, infoMsg, userInfoBean) -> {
                        closeLoadingDialog();
                        if (infoOk) {
                            operator = userInfoBean.name;
                            callBack.onCallBack(null);
                        } else {
                            toast(infoMsg);
                        }
                    });
                } else {
                    closeLoadingDialog();
                    callBack.onCallBack(null);
                }
            } else {
                closeLoadingDialog();
                toast(msg);
            }
        });
    }

    @Override
    protected void onActivityResultOk(Intent data) {
        super.onActivityResultOk(data);
        getData();
    }
}
