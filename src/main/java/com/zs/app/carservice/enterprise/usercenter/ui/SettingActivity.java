/*
 * Lets the user edit their avatar, name and sex, and reach the account, notification and about
 * pages, saving edits when the screen is left. The UserInfoBean passed in through open() fills the
 * fields. The avatar upload, the sex picker and name typing each set hasChange, and onBackPressed
 * reads that flag: with changes it sends one updateUserInfo call with the current name, sex id and
 * file object, and without changes it just closes. The customer-service phone is fetched on every
 * resume, and logout goes through a confirm dialog.
 */
package com.zs.app.carservice.enterprise.usercenter.ui;

import android.graphics.Color;

import com.talreria.android.base.utils.listener.MyTextChangeListener;
import com.talreria.android.base.utils.statusbar.StatusConfig;
import com.velrorio.linc.app.utils.MyIntent;
import com.velrorio.linc.app.utils.img.ImageSelector;
import com.zs.app.carservice.base.App;
import com.zs.app.carservice.base.bean.Dictionary;
import com.zs.app.carservice.base.bean.FileObj;
import com.zs.app.carservice.base.common.dialog.DictionaryPop;
import com.zs.app.carservice.base.common.mvp.ComPresenter;
import com.zs.app.carservice.base.common.mvp.IComContract;
import com.zs.app.carservice.base.ui.BaseActivity;
import com.zs.app.carservice.base.ui.TipDialog;
import com.zs.app.carservice.base.utils.ImageUtils;
import com.zs.app.carservice.enterprise.databinding.ActivitySettingBinding;
import com.zs.app.carservice.enterprise.usercenter.bean.UserInfoBean;
import com.zs.app.carservice.enterprise.usercenter.mvp.IUserCenterContract;
import com.zs.app.carservice.enterprise.usercenter.mvp.UserCenterPresenter;

/**
 * @describe 设置
 */
public class SettingActivity extends BaseActivity<ActivitySettingBinding> {

    /**
     * Puts the bean under the key "bean", the same key onCreate reads it back with, so the screen
     * opens already filled in.
     */
    public static MyIntent open(UserInfoBean bean) {
        return MyIntent.with(SettingActivity.class)
                .putData("bean", bean);
    }

    private IUserCenterContract.IUserCenterPresenter presenter;
    private IComContract.IComPresenter comPresenter;

    private UserInfoBean bean;

    /**
     * Avatar file sent on save; it starts as the bean's file and is replaced by each successful
     * upload.
     */
    private FileObj fileObj;
    /**
     * Currently chosen sex; onBackPressed sends its id, or 0 when it is null.
     */
    private Dictionary sexObj;

    /**
     * Built once after the first successful dictionary load and reused afterwards.
     */
    private DictionaryPop sexPop;
    /**
     * Sticky flag: once set it is never cleared, and onBackPressed saves only when it is true.
     */
    private boolean hasChange = false;

    @Override
    protected ActivitySettingBinding setView() {
        return ActivitySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected StatusConfig createStatusConfig() {
        return StatusConfig.fitBlack(binding.title);
    }

    @Override
    protected int setDefaultPageBackGround() {
        return Color.TRANSPARENT;
    }

    @Override
    protected void onCreate() {
        // The title's back button goes through onBackPressed, so it takes the same save-on-exit
        // path as the system back key.
        binding.title.setBackOnClickListener(v -> onBackPressed());
        presenter = new UserCenterPresenter(activity);
        comPresenter = new ComPresenter(activity);
        bean = getIntentBean("bean",UserInfoBean.class);
        if(bean!=null){
            fileObj = bean.fileObj;
            ImageUtils.loadHead(bean.fileObj, binding.ivHead);
            // The name is filled before the text listener is attached below, so this first value
            // does not count as an edit.
            binding.edtName.setText(bean.name);
            sexObj = bean.sexObj;
            binding.tvSex.setText(bean.sexObj != null ? bean.sexObj.name : "");
        }
        // Only the first selected image is uploaded.
        binding.ivHead.setOnClickListener(v -> ImageSelector.selectImg(activity, (success, list) -> {
            if (success && isNotEmpty(list))
                uploadFile(list.get(0));
        }));
        binding.edtName.addTextChangedListener(new MyTextChangeListener() {
            @Override
            public void onChanged(String s) {
                // Once an edit has been seen, later typing is not compared again, and with no bean
                // any change counts. For example, if the name "Li" is typed as "Lia" and then back
                // to "Li", hasChange stays true.
                if(!hasChange){
                    hasChange = bean == null || !bean.name.equals(s);
                }
            }
        });
        binding.tvSex.setOnClickListener(v -> showSexPop());
        binding.llAccount.setOnClickListener(v -> {
            // The result callback is registered before launching, so the account page's answer
            // updates bean.isWeiXing, and that bean is handed to the page again on the next visit.
            setActivityResultCallback(result -> {
                if(result.isOkAndNotEmpty())//当前账号是否微信
                    bean.isWeiXing = result.data.getBooleanExtra("WeiXing",false);
            });
            launch(AccountConfigActivity.create(bean));
        });
        binding.llNotification.setOnClickListener(v -> openActivity(MyNotificationActivity.class));
        binding.llAbout.setOnClickListener(v -> launch(AboutActivity.create()));
        binding.tvLogout.setOnClickListener(v -> TipDialog.create(activity)
                .title("确定退出登录?")
                .setSureText("退出登录")
                .setCancelText("暂不退出")
                .onClickListener(sure -> {
                    // Logout is left to the App instance; this screen does nothing else on
                    // confirm.
                    if (sure) App.instance.logout();
                })
                .show());
    }

    /**获取客服信息*/
    private void getKeFu() {
        // On success the row calls the returned number. On failure it shows a retry hint and
        // rewires the row, so a tap clears the text and requests again. Each call replaces the
        // previous click listener.
        presenter.settingInfo((success, code, message, bean) -> {
            if(success){
                binding.tvKeFu.setText(bean.phone);
                binding.llKeFu.setOnClickListener(v -> showCallPhoneDialog(bean.phone));
            }else{
                binding.tvKeFu.setText("获取失败，点击重试");
                binding.llKeFu.setOnClickListener(v -> {
                    binding.tvKeFu.setText("");
                    getKeFu();
                });
            }
        });
    }

    /**上传图片*/
    private void uploadFile(String path){
        hideKeyboard();
        showLoadingDialog();
        // On success the new file object becomes the avatar to save and the page is marked
        // changed. On failure only the server message is shown and the old avatar stays.
        comPresenter.uploadFile(path, (success, code, message, file) -> {
            closeLoadingDialog();
            if (success) {
                hasChange = true;
                fileObj = file;
                ImageUtils.loadHead(file, binding.ivHead);
            } else {
                toast(message);
            }
        });
    }

    /**显示性别选择框*/
    private void showSexPop() {
        hideKeyboard();
        // The first open fetches the "SexType" dictionary behind a loading dialog, and later opens
        // reuse the built pop with no request. A failed or empty load leaves sexPop null, so the
        // next tap tries again.
        if (sexPop == null) {
            showLoadingDialog();
            comPresenter.getDictionary("SexType", (success, code, message, bean) -> {
                closeLoadingDialog();
                if (success) {
                    if (bean.isNoEmpty()) {
                        // Every pick is compared with the current sex, so the latest pick is kept.
                        int id = sexObj != null ? sexObj.id : 0;
                        sexPop = new DictionaryPop(binding.tvSex, true, bean.list, (data, index) -> {
                            if (sexObj == null || data.id != sexObj.id) {
                                hasChange = true;
                                sexObj = data;
                                binding.tvSex.setText(sexObj.name);
                            }
                        });
                        // Preselects the entry whose id matches the current sex. For example, ids
                        // [1, 2] with current sex 2 select index 1. With no sex the id is 0, and
                        // if no entry has id 0, nothing is preselected.
                        for (int i = 0; i < bean.list.size(); i++) {
                            Dictionary d = bean.list.get(i);
                            if (d.id == id) {
                                sexPop.setSelectIndex(i);
                                break;
                            }
                        }
                        sexPop.show();
                    } else {
                        toast("暂无可选的数据");
                    }
                } else {
                    toast(message);
                }
            });
        } else {
            sexPop.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the account, notification or about
        // pages, so the phone number is refreshed each time.
        getKeFu();
    }

    @Override
    public void onBackPressed() {
        // With changes, the screen closes only after the update call returns, whatever the
        // outcome. RESULT_OK is set only on success, so the caller can tell when to reload.
        if (hasChange) {
            showLoadingDialog();
            String name = binding.edtName.text();
            // When no sex is chosen, id 0 is sent.
            int sexId = sexObj != null ? sexObj.id : 0;
            comPresenter.updateUserInfo(name, sexId, fileObj, (success, code, message, data) -> {
                closeLoadingDialog();
                if (success) {
                    setResult(RESULT_OK);
                    toast("资料更新成功");
                } else {
                    toast(message);
                }
                finish();
            });
        } else {
            super.onBackPressed();
        }
    }
}
