/*
 * Shows one vehicle's details and refuelling records, loaded by the id given to create(), and lets
 * the user stop or start the vehicle while deciding what happens to its bound electronic card.
 * getData() fills the header, hands bean.list to CarOilListAdapter and binds the state button.
 * showStateDialog() takes the user through one or two prompts and ends in changeCarState(), which
 * submits the change, marks the result OK and reloads. The getStr overloads build the HTML label
 * text for the info rows.
 */
package com.zs.app.carservice.enterprise.index.ui;

import android.text.TextUtils;
import android.view.View;

import com.talreria.android.base.utils.statusbar.StatusConfig;
import com.talreria.android.view.LincViewTools;
import com.velrorio.linc.app.utils.LogUtils;
import com.velrorio.linc.app.utils.MyIntent;
import com.velrorio.linc.app.utils.SizeUtils;
import com.zs.app.carservice.base.bean.Dictionary;
import com.zs.app.carservice.base.ui.BaseActivity;
import com.zs.app.carservice.base.ui.TipDialog;
import com.zs.app.carservice.enterprise.databinding.ActivityCarDetailBinding;
import com.zs.app.carservice.enterprise.index.adapter.CarOilListAdapter;
import com.zs.app.carservice.enterprise.index.mvp.IIndexContract;
import com.zs.app.carservice.enterprise.index.mvp.IndexPresenter;

public class CarDetailActivity extends BaseActivity<ActivityCarDetailBinding> {
    public static MyIntent create(int id) {
        return MyIntent.with(CarDetailActivity.class).putData("id", id);
    }

    @Override
    protected ActivityCarDetailBinding setView() {
        return ActivityCarDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected int setDefaultPageBackGround() {
        return 0;
    }

    @Override
    protected StatusConfig createStatusConfig() {
        return StatusConfig.fitBlack(binding.title);
    }

    private CarOilListAdapter adapter;
    private int id;
    private IIndexContract.IIndexPresenter presenter;


    @Override
    protected void onCreate() {
        id = getIntentInt("id");
        presenter = new IndexPresenter(activity);
        adapter = new CarOilListAdapter();
        binding.rv.setAdapter(adapter);
        getData();
    }

    private void getData() {
        presenter.carRechargeRecordDetail(id, (success, code, msg, bean) -> {
            closeLoadingDialog();
            if (success) {
                // The category tag is shown only when the category object exists and has a
                // non-empty name; otherwise it is removed from the layout.
                if (bean.carAttributeCateIdObj != null && !TextUtils.isEmpty(bean.carAttributeCateIdObj.name)) {
                    binding.tvCate.setText(bean.carAttributeCateIdObj.name);
                    binding.tvCate.setVisibility(View.VISIBLE);
                } else {
                    binding.tvCate.setVisibility(View.GONE);
                }
                binding.tvCarNo.setText(bean.carNumber);
                binding.tvCardNo.setHtml(getStr("绑定电子卡：",bean.cardCode));
                binding.tvCarType.setHtml(getStr("车辆类型：",bean.carCateIdObj));
                binding.tvBusinessType.setHtml(getStr(bean.productTypeObj, bean.productNumTypeObj));
                binding.tvTime.setHtml(getStr("最近加油时间：", bean.lastRefuelingTime));
                adapter.setData(bean.list);
                if (bean.carStateObj != null) {
                    // carStateObj id 1 offers stopping the vehicle and id 2 offers starting it;
                    // any other id or a null object hides the button. As a result,
                    // showStateDialog() is only reached with car state 1 or 2.
                    switch (bean.carStateObj.id) {
                        case 1:
                            binding.btn.setVisibility(View.VISIBLE);
                            LincViewTools.setBgr(binding.btn, "#F49632", SizeUtils.dp(27.5f));
                            binding.btn.setText("停用该车辆");
                            binding.btn.setOnClickListener(view -> showStateDialog(bean.cardCode,bean.carStateObj, bean.cardStateObj));
                            break;
                        case 2:
                            binding.btn.setVisibility(View.VISIBLE);
                            LincViewTools.setBgr(binding.btn, "#129CEC", SizeUtils.dp(27.5f));
                            binding.btn.setText("启用该车辆");
                            binding.btn.setOnClickListener(view -> showStateDialog(bean.cardCode,bean.carStateObj, bean.cardStateObj));
                            break;
                        default:
                            binding.btn.setVisibility(View.INVISIBLE);
                            break;
                    }
                } else {
                    binding.btn.setVisibility(View.INVISIBLE);
                }
            } else {
                // On failure the list shows the message as its empty text, while the header keeps
                // whatever it showed before.
                adapter.setEmpty(msg);
            }
        });
    }

    private void showStateDialog(String cardCode,Dictionary carStateObj, Dictionary cardStateObj) {
        // Card state 1 means unfrozen and 2 frozen, as the comments below use them; any other id
        // or a null card state stops with a toast before any prompt. This check runs even when
        // cardCode is empty, so a vehicle without a card still needs a card state of 1 or 2.
        if (cardStateObj != null && (cardStateObj.id == 1 || cardStateObj.id == 2)) {
            LogUtils.i("车辆状态：" + carStateObj.id + carStateObj.name+"，电子卡状态："+cardStateObj.id+cardStateObj.name);
            TipDialog.create(activity)
                    .title(carStateObj.id == 1 ? "是否停用该车辆？" : "是否启用该车辆？")
                    .setSureText("是")
                    .setCancelText("否")
                    .onClickListener(aBoolean -> {
                        if (aBoolean) {
                            int state;//根据车辆启/停用状态选择提交参数,1为启用，2为停用
                            if (carStateObj.id == 1) {//如果是停用，点击停用
                                state = 2;
                            } else {//如果是启用，点击启用
                                state = 1;
                            }
                            // With no card, the freeze flag is always sent as false.
                            if (TextUtils.isEmpty(cardCode)) {//如果不存在电子卡
                                changeCarState(state,false);
                            } else {//如果存在电子卡
                                if (state == 1) {//如果是启用
                                    if (cardStateObj.id == 1) {//电子卡已解冻，直接启用
                                        changeCarState(state,false);
                                    } else {//电子卡已冻结，询问是否需要解冻
                                        // Answering yes sends cardFreeze false, which unfreezes
                                        // the card; answering no sends true and keeps it frozen.
                                        // For example, with a frozen card and the answer no, the
                                        // call is changeCarState(1, true).
                                        TipDialog.create(activity)
                                                .title("对应的电子卡是否解冻？")
                                                .setSureText("是")
                                                .setCancelText("否")
                                                .onClickListener(unfreeze -> changeCarState(state, !unfreeze))
                                                .show();
                                    }
                                } else {//如果是停用
                                    if (cardStateObj.id == 2) {//电子卡已处于冻结状态，直接停用
                                        changeCarState(state, true);
                                    }else {//电子卡未冻结，询问是否需要冻结
                                        // The answer is passed through unchanged: yes freezes the
                                        // card and no sends false.
                                        TipDialog.create(activity)
                                                .title("对应的电子卡是否冻结？")
                                                .setSureText("是")
                                                .setCancelText("否")
                                                .onClickListener(freeze -> changeCarState(state, freeze))
                                                .show();
                                    }
                                }
                            }
                        }
                    })
                    .show();
        } else {
            toast("电子卡状态异常");
        }
    }

    //车辆信息状态变更，1：启用；2：停用
    //电子卡状态变更，true：冻结；false：取消冻结
    private void changeCarState(int state, boolean cardFreeze) {
        LogUtils.i("车辆状态提交参数："+state+","+cardFreeze+"(车辆"+(state==1?"启用":"停用")+(cardFreeze?"，冻结电子卡":"，解冻电子卡")+")");
        showLoadingDialog();
        presenter.carUpdateState(id, state, cardFreeze, (success, code, msg, aVoid) -> {
            closeLoadingDialog();
            if (success) {
                toast("操作成功");
                // The OK result lets the launching screen refresh; getData() then rebinds the
                // button for the new vehicle state.
                setResult(RESULT_OK);
                getData();
            } else {
                toast(msg);
            }
        });
    }

    /**
     * Joins the product type and sub-type names with "/". Names A and B give A/B, A with an empty
     * sub-type gives A, and an empty type with B gives just B. A null object counts as an empty
     * name.
     */
    private String getStr(Dictionary productType, Dictionary productNumType) {
        String name = productType != null ? productType.name : "";
        String subName = productNumType != null ? productNumType.name : "";
        if (TextUtils.isEmpty(name)) {
            return getStr("商品类型：", subName);
        } else {
            return getStr("商品类型：", name + (TextUtils.isEmpty(subName) ? "" : ("/" + subName)));
        }
    }

    private String getStr(String prefix, Dictionary dictionary) {
        // A null Dictionary becomes an empty value, so the row still shows its prefix.
        return getStr(prefix, dictionary != null ? dictionary.name : "");
    }

    private String getStr(String prefix, String value) {
        // Only the value is wrapped in the coloured font tag; the prefix keeps the view's own
        // style when setHtml() renders it.
        return format("%s<font color='#333333'>%s</font>", prefix, value);
    }
}
