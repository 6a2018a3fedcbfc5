/*
 * Last step of the phone-code flow: it takes the phone, code and type passed in by
 * PhoneCodeActivity and checks that the two password fields match. It then sends a
 * SetPasswordParams through ComPresenter.setPassword. On success it sets RESULT_OK and finishes,
 * which lets the calling screen close as well.
 */
package com.zs.app.carservice.base.common;

import android.app.Activity;

import com.talreria.android.base.utils.statusbar.StatusBarUtils;
import com.velrorio.linc.app.utils.MyIntent;
import com.velrorio.linc.app.utils.ValueUtils;
import com.zs.app.carservice.base.common.bean.SetPasswordParams;
import com.zs.app.carservice.base.common.mvp.ComPresenter;
import com.zs.app.carservice.base.common.mvp.IComContract;
import com.zs.app.carservice.base.databinding.ActivityPassWordBinding;
import com.zs.app.carservice.base.ui.BaseActivity;

public class PassWordActivity extends BaseActivity<ActivityPassWordBinding> {

	/**
	 * The keys string names the values in the same order they are passed, so phone, code and type
	 * must stay aligned with the getIntent reads in onCreate.
	 */
	public static MyIntent open(String phone, String code, int type) {
		return MyIntent.with(PassWordActivity.class)
				.setData("phone,code,type", phone, code, type);
	}

	private String phone;
	private String code;
	private int type;

	@Override
	protected int setDefaultPageBackGround() {
		return 0;
	}

	@Override
	protected ActivityPassWordBinding setView() {
		return ActivityPassWordBinding.inflate(getLayoutInflater());
	}

	private IComContract.IComPresenter presenter;

	@Override
	protected void onCreate() {
		phone = getIntentStr("phone");
		code = getIntentStr("code");
		type = getIntentInt("type");

		binding.ivStatusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
		binding.ivBack.setOnClickListener(v -> finish());
		presenter = new ComPresenter(activity);

		binding.tvTip.setText("设置密码");

		binding.tvSubmit.setOnClickListener(v -> submit());
	}

	private void submit() {
		String pwd = binding.edtPwd.text();
		// Only the first field is checked for empty; an empty repeat field then fails the equality
		// test and shows the mismatch toast.
		if (checkInputIsEmpty(pwd, binding.edtPwd.getEdt())) return;
		String pwd1 = binding.edtPwd1.text();
		if (!pwd.equals(pwd1)) {
			toast("两次密码不一致");
			return;
		}
		showLoadingDialog();
		SetPasswordParams params = new SetPasswordParams();
		params.setType(type);
		params.setPhone(phone);
		params.setVerificationCode(code);
		// The params carry the value returned by ValueUtils.sha512Base64 for the typed text, not
		// the text itself, and the account type is fixed at 2.
		params.setPassword(ValueUtils.sha512Base64(pwd));
		params.setAccountType(2);
		// Inside this callback, code is the reply's parameter and hides the code field; the field
		// was already copied into params above.
		presenter.setPassword(params, (isSuccess, code, msg, any) -> {
			closeLoadingDialog();
			if (isSuccess) {
				setResult(Activity.RESULT_OK);
				toastAndFinish("密码设置成功");
			} else {
				toast(msg);
			}
		});
	}
}
