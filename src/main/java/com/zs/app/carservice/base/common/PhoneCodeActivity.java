/*
 * Verifies a phone number by SMS code, either for a first login or for a forgotten password, as
 * chosen by the type extra (1 or 2). getCode requests a code and starts a CaptchaTimer on the send
 * button. submit checks the code with ComPresenter.checkCode and, if it is valid, opens
 * PassWordActivity with the phone, code and type. When that screen returns OK, this one also
 * returns OK and closes, and any timer is cancelled on destroy.
 */
package com.zs.app.carservice.base.common;

import android.content.Intent;

import com.talreria.android.base.utils.statusbar.StatusBarUtils;
import com.velrorio.linc.app.utils.CaptchaTimer;
import com.velrorio.linc.app.utils.MyIntent;
import com.zs.app.carservice.base.common.mvp.ComPresenter;
import com.zs.app.carservice.base.common.mvp.IComContract;
import com.zs.app.carservice.base.databinding.ActivityPhoneCodeBinding;
import com.zs.app.carservice.base.ui.BaseActivity;

public class PhoneCodeActivity extends BaseActivity<ActivityPhoneCodeBinding> {

	public static MyIntent openFirstLogin() {
		return MyIntent.with(PhoneCodeActivity.class).putData("type", CodeTypeLogin);
	}

	public static MyIntent openForgetPwd() {
		return MyIntent.with(PhoneCodeActivity.class).putData("type", CodeTypePassWord);
	}

	private int type;
	public static final int CodeTypeLogin = 1;
	public static final int CodeTypePassWord = 2;

	@Override
	protected int setDefaultPageBackGround() {
		return 0;
	}

	@Override
	protected ActivityPhoneCodeBinding setView() {
		return ActivityPhoneCodeBinding.inflate(getLayoutInflater());
	}

	private IComContract.IComPresenter presenter;

	@Override
	protected void onCreate() {
		type = getIntentInt("type");
		// Any other type value leaves the tip text as the layout sets it.
		switch (type) {
			case CodeTypeLogin: {
				binding.tvTip.setText("首次登录，请先验证手机号");
				break;
			}
			case CodeTypePassWord: {
				binding.tvTip.setText("忘记密码");
				break;
			}
		}

		presenter = new ComPresenter(activity);

		binding.ivStatusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
		binding.ivBack.setOnClickListener(v -> finish());
		binding.tvGetCode.setOnClickListener(v -> getCode());
		binding.tvSubmit.setOnClickListener(v -> submit());
	}

	private void getCode() {
		String phone = binding.edtPhone.text();
		if (checkInputIsEmpty(phone, binding.edtPhone.getEdt())) return;
		showLoadingDialog();
		presenter.getCode(phone, type, (isSuccess, code, msg, any) -> {
			closeLoadingDialog();
			if (isSuccess) {
				showKeyBoard(binding.edtCode);
				toast("验证码下发成功，请注意查收");
				// The timer is built on the first successful send and restarted on each later
				// send.
				if (captchaTimer == null) {
					captchaTimer = new CaptchaTimer(binding.tvGetCode);
				}
				captchaTimer.start();
			} else {
				toast(msg);
			}
		});
	}

	private CaptchaTimer captchaTimer;

	private void submit() {
		String phone = binding.edtPhone.text();
		if (checkInputIsEmpty(phone, binding.edtPhone.getEdt())) return;
		String code = binding.edtCode.text();
		if (checkInputIsEmpty(code, binding.edtCode)) return;

		showLoadingDialog();
		// The reply code is named httpCode because a lambda parameter may not reuse the name of
		// the local code, which PassWordActivity still needs.
		presenter.checkCode(phone, code, type, (isSuccess, httpCode, msg, any) -> {
			closeLoadingDialog();
			if (isSuccess) {
				launch(PassWordActivity.open(phone, code, type));
			} else {
				toast(msg);
			}
		});

	}

	@Override
	protected void onActivityResultOk(Intent data) {
		super.onActivityResultOk(data);
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (captchaTimer != null) captchaTimer.cancel();
	}
}
