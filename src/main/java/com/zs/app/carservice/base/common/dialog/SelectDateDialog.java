/*
 * Date picker dialog built on LincSelectDateDialog. The constructor is private, and the three
 * static factories pass unit values 1 to 3 to the base class. The setters are overridden to return
 * SelectDateDialog so calls can be chained. The constructor stops the DatePicker's child views
 * from taking focus. onConfigBtnStyle gives both buttons 20dp rounded fills: light grey on the
 * left, and the app's main colour with white text on the right.
 */
package com.zs.app.carservice.base.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.core.content.ContextCompat;

import com.talreria.android.view.LincViewTools;
import com.velrorio.linc.app.utils.SizeUtils;
import com.velrorio.linc.app.utils.dialog.LincSelectDateDialog;
import com.zs.app.carservice.base.R;

// 自定义日期选择器
public class SelectDateDialog extends LincSelectDateDialog {


	public static SelectDateDialog year(Context context) {
		return new SelectDateDialog(context, 1);
	}

	public static SelectDateDialog ym(Context context) {
		return new SelectDateDialog(context, 2);
	}

	public static SelectDateDialog ymd(Context context) {
		return new SelectDateDialog(context, 3);
	}

	private SelectDateDialog(Context context, int unit) {
		super(context, unit);
		// FOCUS_BLOCK_DESCENDANTS keeps the picker's inner fields from gaining focus, so they
		// cannot be typed into directly.
		binding.datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
	}


	@Override
	public void onConfigBtnStyle(Button btnLeft, Button btnRight) {
		// Base styling runs first, then these calls replace the button backgrounds and the right
		// button's text colour.
		super.onConfigBtnStyle(btnLeft, btnRight);
		LincViewTools.setBgr(btnLeft, Color.LTGRAY, SizeUtils.dp(20));
		LincViewTools.setBgr(btnRight, ContextCompat.getColor(getContext(), R.color.main), SizeUtils.dp(20));
		btnRight.setTextColor(Color.WHITE);
	}

	@Override
	public SelectDateDialog range(int minYear, int maxYear) {
		super.range(minYear, maxYear);
		return this;
	}

	@Override
	public SelectDateDialog setTitle(String title) {
		super.setTitle(title);
		return this;
	}

	@Override
	public SelectDateDialog hideTitle(String title) {
		super.hideTitle(title);
		return this;
	}

	@Override
	public SelectDateDialog setOnDateSelectListener(OnDateSelectListener listener) {
		super.setOnDateSelectListener(listener);
		return this;
	}
}
