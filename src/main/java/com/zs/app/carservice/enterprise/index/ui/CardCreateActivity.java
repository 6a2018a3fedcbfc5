/*
 * Builds the form that adds a new electronic card or edits an existing one; the mode depends on
 * whether the intent carries a CardDetailBean under "bean". onCreate reads that bean, creates the
 * two presenters, fills the form through initOldData, and wires clicks to the picker dialogs and
 * to submit. Chosen values are kept on the views: card and business type ids in the tags of their
 * TextViews, the car id in the tag of llCar, and each driver id in the tag of its row in
 * llDrivers, which submit reads back. Picker dialogs load their lists on first use and are then
 * cached in fields; choosing a business type drops the cached car picker so its list is fetched
 * again.
 */
package com.zs.app.carservice.enterprise.index.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talreria.android.base.utils.listener.MyDoubleInputChangeListener;
import com.talreria.android.view.tools.ViewBuilder;
import com.velrorio.linc.app.utils.MyIntent;
import com.velrorio.linc.app.utils.SizeUtils;
import com.velrorio.linc.app.utils.ValueUtils;
import com.zs.app.carservice.base.App;
import com.zs.app.carservice.base.R;
import com.zs.app.carservice.base.common.bean.SearchDriverListBean;
import com.zs.app.carservice.base.common.dialog.BottomSelectDialog;
import com.zs.app.carservice.base.common.mvp.ComPresenter;
import com.zs.app.carservice.base.common.mvp.IComContract;
import com.zs.app.carservice.base.ui.BaseActivity;
import com.zs.app.carservice.base.ui.TipDialog;
import com.zs.app.carservice.base.utils.ComUtils;
import com.zs.app.carservice.enterprise.databinding.ActivityCardCreateBinding;
import com.zs.app.carservice.enterprise.index.FragmentIndex;
import com.zs.app.carservice.enterprise.index.bean.CardDetailBean;
import com.zs.app.carservice.enterprise.index.bean.DriverListBean;
import com.zs.app.carservice.enterprise.index.mvp.IIndexContract;
import com.zs.app.carservice.enterprise.index.mvp.IndexPresenter;
import com.zs.app.carservice.enterprise.index.ui.dialog.SelectCarDialog;
import com.zs.app.carservice.enterprise.index.ui.dialog.SelectDriverDialog;

import java.util.ArrayList;
import java.util.List;

public class CardCreateActivity extends BaseActivity<ActivityCardCreateBinding> {
    /**
     * Intent for adding a card; with no "bean" extra, every mode check in the activity takes the
     * add branch.
     */
    public static MyIntent create() {
        return MyIntent.with(CardCreateActivity.class);
    }

    /**
     * Intent for editing; the bean is stored under the key "bean", which onCreate reads back with
     * getIntentBean.
     */
    public static MyIntent update(CardDetailBean bean) {
        return MyIntent.with(CardCreateActivity.class).putData("bean", bean);
    }

    private IComContract.IComPresenter comPresenter;
    private IIndexContract.IIndexPresenter presenter;
    /**
     * Pickers are built only after a successful, non-empty load and are then reused;
     * selectCarDialog is reset to null when the business type changes.
     */
    private BottomSelectDialog typeDialog, businessTypeDialog;
    private SelectCarDialog selectCarDialog;
    private SelectDriverDialog selectDriverDialog;
    /**
     * Card being edited, or null when adding; it is set once in onCreate and selects the branch in
     * the title, initOldData, showTypeDialog and submit.
     */
    private CardDetailBean bean;

    @Override
    protected ActivityCardCreateBinding setView() {
        return ActivityCardCreateBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate() {
        // Must be read before initOldData and the title line, which both branch on it.
        bean = getIntentBean("bean", CardDetailBean.class);
        comPresenter = new ComPresenter(activity);
        presenter = new IndexPresenter(activity);

        initOldData();

        binding.title.setTitle(bean == null ? "添加电子卡" : "电子卡修改");
        binding.tvType.setOnClickListener(view -> showTypeDialog());
        binding.tvBusinessType.setOnClickListener(view -> showBusinessTypeDialog());
        binding.edtRechargeValue.addTextChangedListener(new MyDoubleInputChangeListener(binding.edtRechargeValue) {
            @Override
            public void onChanged(String s) {
                // Caps the recharge at the amount shown as allocatable. With 500 allocatable and
                // 600 typed, the text is reset to "500.0". Resetting fires this listener again,
                // but then value equals max, so it does not loop.
                double value = ValueUtils.toDouble(s), max = ValueUtils.toDouble(binding.tvBalanceAllocation.text());
                if (value > max) {
                    toast("充值金额不能大于可分配余额");
                    App.shakeView(binding.edtRechargeValue);
                    binding.edtRechargeValue.setText(String.valueOf(max));
                    binding.edtRechargeValue.setSelection(String.valueOf(max).length());
                    return;
                }
                // In edit mode the shown balance adds the card's current yuE: with yuE 200 and 50
                // typed, tvBalance shows 250 formatted by ComUtils.doubleValue. In add mode it
                // shows the typed amount alone.
                value = bean != null ? value + bean.yuE : value;
                binding.tvBalance.setText(ComUtils.doubleValue(value));
            }
        });
        binding.llCarAdd.setOnClickListener(view -> showCarDialog());
        binding.llDriversAdd.setOnClickListener(view -> showDriversDialog());
        binding.llSure.setOnClickListener(view -> submit());
    }

    private void initOldData() {
        if (bean == null) {
            // In add mode the allocatable amount comes from the static FragmentIndex.balance; when
            // that is zero or less, the field keeps the text it already has, and the recharge cap
            // parses that text.
            if (FragmentIndex.balance > 0) binding.tvBalanceAllocation.setText(ComUtils.doubleValue(FragmentIndex.balance));
            return;
        }
        binding.tvSureName.setText("提交修改");
        // Editing hides the recharge row and locks the card type: its drawables and required
        // marker are removed, and showTypeDialog returns early when bean is set.
        binding.ivSure.setVisibility(View.GONE);
        binding.llRecharge.setVisibility(View.GONE);
        binding.tvType.setText(bean.cardTypeObj != null ? bean.cardTypeObj.name : "");
        // The tag falls back to 0 when cardTypeObj is missing; submit treats 0 or less as unset.
        binding.tvType.setTag(bean.cardTypeObj != null ? bean.cardTypeObj.id : 0);
        binding.tvType.setCompoundDrawables(null, null, null, null);
        binding.redType.setVisibility(View.INVISIBLE);
        binding.tvBusinessType.setText(bean.businessTypeObj != null ? bean.businessTypeObj.name : "");
        binding.tvBusinessType.setTag(bean.businessTypeObj != null ? bean.businessTypeObj.id : 0);
        binding.edtRemark.setText(bean.remark);
        // fenYuE becomes the value the recharge listener reads as its maximum.
        binding.tvBalanceAllocation.setText(ComUtils.doubleValue(bean.fenYuE));
        // A card added without a car has no carObj; submit() then asks for one.
        if (bean.carObj != null) {
            // The tag holds the car id that submit sends; the tabs below match those the car
            // picker draws on selection.
            binding.llCar.setTag(bean.carObj.id);
            CardDetailActivity.carTab(binding.llCar, bean.carObj.carNumber);
            CardDetailActivity.carTab(binding.llCar, bean.carObj.carCateName);
            CardDetailActivity.carTab(binding.llCar, bean.carObj.carAttributeCateName);
            CardDetailActivity.carTab(binding.llCar, bean.carObj.productTypeName);
            CardDetailActivity.carTab(binding.llCar, bean.carObj.productNumTypeName);
        }
        // Stored drivers are converted to the picker's bean type so that one row builder serves
        // both the initial data and picker results.
        if (isNotEmpty(bean.driverList)) {
            List<SearchDriverListBean> list = new ArrayList<>();
            for (DriverListBean driver : bean.driverList) {
                list.add(driver.changeToSearchBean());
            }
            createDriversList(list);
        }
    }

    private void submit() {
        // Tags are cast back to int; a missing tag counts as 0, meaning nothing chosen.
        int businessType = binding.tvBusinessType.getTag() != null ? (int) binding.tvBusinessType.getTag() : 0;
        String remark = binding.edtRemark.text();
        // Driver ids are read from the rows currently on screen, so rows deleted there are not
        // sent.
        List<Integer> driverList = getDriverList();
        int carId = binding.llCar.getTag() != null ? (int) binding.llCar.getTag() : 0;
        // Add mode requires a card type and a business type, while the car id may be 0 and is sent
        // unchanged. Each field's hint doubles as the error toast.
        if (bean == null) {
            int cardType = binding.tvType.getTag() != null ? (int) binding.tvType.getTag() : 0;
            if (cardType <= 0) {
                App.shakeView(binding.tvType);
                toast(binding.tvType.getHint());
                return;
            }
            if (businessType <= 0) {
                App.shakeView(binding.tvBusinessType);
                toast(binding.tvBusinessType.getHint());
                return;
            }
            // A shared card (type 3) hides the recharge row: it gets no amount of its own.
            double rechargeAmount = cardType == 3 ? 0 : ValueUtils.get2d(ValueUtils.toDouble(binding.edtRechargeValue.text()));
            showLoadingDialog();
            // The lambda's bean is the server response and shadows the field. After RESULT_OK is
            // set and this screen finishes, its id opens the detail screen for the new card.
            presenter.cardAdd("", cardType, businessType, remark, rechargeAmount, driverList, carId, (isSuccess, code, msg, bean) -> {
                closeLoadingDialog();
                if (isSuccess) {
                    setResult(RESULT_OK);
                    toastAndFinish("提交成功");
                    launch(CardDetailActivity.create(bean.id));
                } else toast(msg);
            });
        } else {
            // Edit mode skips card type and recharge but, unlike add mode, refuses a missing car.
            if (businessType <= 0) {
                App.shakeView(binding.tvBusinessType);
                toast(binding.tvBusinessType.getHint());
                return;
            }
            if (carId <= 0) {
                App.shakeView(binding.llCarAdd);
                toast("请绑定车辆");
                return;
            }
            showLoadingDialog();
            // Sends the existing card id; success only sets RESULT_OK and closes the screen.
            presenter.cardUpdate(bean.id, "", businessType, remark, driverList, carId, (isSuccess, code, msg, bean) -> {
                closeLoadingDialog();
                if (isSuccess) {
                    setResult(RESULT_OK);
                    toastAndFinish("提交成功");
                } else toast(msg);
            });
        }
    }

    private void showTypeDialog() {
        hideKeyboard();
        // The card type cannot change once a card exists, so edit mode opens no picker.
        if (bean != null) return;
        // The first call loads the CardType dictionary behind a loading dialog. On failure or an
        // empty list nothing is cached, so the next tap tries again.
        if (typeDialog == null) {
            showLoadingDialog();
            comPresenter.getDictionary("CardType", (isSuccess, code, msg, bean) -> {
                closeLoadingDialog();
                if (isSuccess) {
                    if (bean.isNoEmpty()) {
                        typeDialog = new BottomSelectDialog(activity, "电子卡类型", "温馨提示：共享卡为共享可用余额额度的卡，不分配单张卡的额度", bean.list, dictionary -> {
                            binding.tvType.setText(dictionary.name);
                            binding.tvType.setTag(dictionary.id);
                            // Id 3 hides the recharge row with an animation, and any other id
                            // shows it again, so switching away from 3 restores the field.
                            if (dictionary.id == 3) ComUtils.goneAnimation(binding.llRecharge);
                            else binding.llRecharge.setVisibility(View.VISIBLE);
                        });
                        if (this.bean != null) typeDialog.setSelect(this.bean.cardTypeObj.id);
                        typeDialog.show();
                    } else toast("暂无可选数据");
                } else toast(msg);
            });
        } else typeDialog.show();
    }

    private void showBusinessTypeDialog() {
        hideKeyboard();
        if (businessTypeDialog == null) {
            showLoadingDialog();
            comPresenter.getDictionary("BusinessType", (isSuccess, code, msg, bean) -> {
                closeLoadingDialog();
                if (isSuccess) {
                    if (bean.isNoEmpty()) {
                        businessTypeDialog = new BottomSelectDialog(activity, "业务类型", "温馨提示：选择了什么业务，此电子卡就只能由于该业务的使用", bean.list, dictionary -> {
                            binding.tvBusinessType.setText(dictionary.name);
                            binding.tvBusinessType.setTag(dictionary.id);
                            // Clearing the car picker makes showCarDialog fetch cars for the new
                            // business type on the next tap; the car already drawn in llCar and
                            // its tag are left unchanged.
                            selectCarDialog = null;
                        });
                        // In edit mode the card's current business type is preselected when the
                        // picker is first built.
                        if (this.bean != null && this.bean.businessTypeObj != null) businessTypeDialog.setSelect(this.bean.businessTypeObj.id);
                        businessTypeDialog.show();
                    } else toast("暂无可选数据");
                } else toast(msg);
            });
        } else businessTypeDialog.show();
    }

    private void showCarDialog() {
        hideKeyboard();
        if (selectCarDialog == null) {
            showLoadingDialog();
            // The car search gets the card id (0 when adding) and the selected business type id (0
            // when none is chosen yet).
            int id = bean != null ? bean.id : 0;
            int businessTypeId = binding.tvBusinessType.getTag() != null ? (int) binding.tvBusinessType.getTag() : 0;
            comPresenter.searchCarList("", id, businessTypeId, (isSuccess, code, msg, bean) -> {
                closeLoadingDialog();
                if (isSuccess) {
                    if (bean.isNoEmpty()) {
                        // In edit mode the card's stored car starts out selected; otherwise 0 is
                        // passed.
                        int selectId = this.bean != null && this.bean.carObj != null ? this.bean.carObj.id : 0;
                        selectCarDialog = new SelectCarDialog(activity, bean.list, selectId, car -> {
                            // Old tabs are removed before drawing the chosen car, so exactly one
                            // car is shown and it matches the tag.
                            binding.llCar.removeAllViews();
                            binding.llCar.setTag(car.id);
                            CardDetailActivity.carTab(binding.llCar, car.carNumber);
                            CardDetailActivity.carTab(binding.llCar, car.carCateName);
                            CardDetailActivity.carTab(binding.llCar, car.carAttributeCateName);
                            CardDetailActivity.carTab(binding.llCar, car.productTypeName);
                            CardDetailActivity.carTab(binding.llCar, car.productNumTypeName);
                        });
                        selectCarDialog.show();
                    } else toast("暂无车辆数据");
                } else toast(msg);

            });
        } else selectCarDialog.show();
    }

    private void showDriversDialog() {
        hideKeyboard();
        if (selectDriverDialog == null) {
            showLoadingDialog();
            comPresenter.searchDriverList("", (isSuccess, code, msg, bean) -> {
                closeLoadingDialog();
                if (isSuccess) {
                    if (bean.isNoEmpty()) {
                        // The picker opens with the ids already on screen as its selection; on
                        // confirm all rows are removed and rebuilt from the returned list.
                        selectDriverDialog = new SelectDriverDialog(activity, bean.list, getDriverList(), list -> {
                            binding.llDrivers.removeAllViews();
                            createDriversList(list);
                        });
                        selectDriverDialog.show();
                    } else toast("暂无司机数据");
                } else toast(msg);

            });
        } else selectDriverDialog.show();
    }


    /**
     * Collects each row's tag in display order; rows built by createDriversList carry the driver
     * id as their tag.
     */
    private List<Integer> getDriverList() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < binding.llDrivers.getChildCount(); i++) {
            list.add((Integer) binding.llDrivers.getChildAt(i).getTag());
        }
        return list;
    }


    private void createDriversList(List<SearchDriverListBean> dList) {
        // A null or empty list adds nothing. Callers that replace the list remove the old rows
        // first, because this method only appends.
        if (dList == null || dList.isEmpty()) return;
        Context context = binding.llDrivers.getContext();
        // All text cells share this grey; h and w are the vertical and horizontal cell padding,
        // and p is the row's side padding.
        int colorDef = Color.parseColor("#666666");
        int h = SizeUtils.dp(19), w = SizeUtils.dp(2.5f), p = SizeUtils.dp(7);
        for (SearchDriverListBean driver : dList) {
            // One horizontal row per driver, tagged with the driver id that getDriverList reads
            // back and that the delete handler removes along with the row.
            LinearLayout linDel = ViewBuilder.linBuilder12(context).back(Color.WHITE).pad(p, 0, p, 0).mar(0, 1, 0, 0).createLinHor(); //删除所用
            linDel.setTag(driver.id);
            linDel.setGravity(Gravity.CENTER_VERTICAL);
            linDel.addView(ViewBuilder.linBuilder02(context, 1).pad(w, h, w, h).createTextView(driver.name, colorDef)); //司机名字
            TextView vPhone = ViewBuilder.linBuilder02(context, 1).pad(w, h, w, h).createTextView(driver.phone, colorDef); //司机电话
            // Tapping the phone cell offers to call that driver's number.
            vPhone.setOnClickListener(vd -> showCallPhoneDialog(driver.phone));
            linDel.addView(vPhone);
            linDel.addView(ViewBuilder.linBuilder02(context, 2).pad(w, h, w, h).createTextView(driver.idCard, colorDef)); //司机身份证号
            linDel.addView(ViewBuilder.linBuilder02(context, 1).pad(w, h, w, h).createTextView(driver.driverTypeName, colorDef)); //司机类型
            // The delete icon's width is taken from the layout width of viewAddWidth.
            ImageView vDel = ViewBuilder.linBuilder(context, binding.viewAddWidth.getLayoutParams().width, ViewGroup.LayoutParams.WRAP_CONTENT).createImageView(R.mipmap.shanjiantubiao);
            vDel.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Deletion asks for confirmation, then removes the row through ComUtils.delAnimation.
            // Its callback also calls removeItem with the same driver on the cached driver picker,
            // if one has been built.
            vDel.setOnClickListener(view -> TipDialog.create(context).title("确定删除此项?").onClickListener(isSure -> {
                if (isSure) ComUtils.delAnimation(binding.llDrivers, linDel, v -> {
                    if (selectDriverDialog != null) selectDriverDialog.removeItem(driver);
                });
            }).show());
            linDel.addView(vDel); //删除按钮
            binding.llDrivers.addView(linDel);
        }
    }

}
