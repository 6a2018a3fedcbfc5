/*
 * Date picker dialog built on LincSelectDateDialog. The constructor is private, so each instance
 * comes from one of three static factories, and each factory passes a different unit value to the
 * base class. The setters are overridden only to return DateDialog, which keeps chained calls
 * typed. onConfigBtnStyle restyles both buttons after the base styling runs. The left button is
 * white with an orange border, and the right one has a left-to-right gradient and no border.
 */
package com.zs.app.carservice.base.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;

import com.talreria.android.view.LincViewTools;
import com.velrorio.linc.app.utils.SizeUtils;
import com.velrorio.linc.app.utils.dialog.LincSelectDateDialog;

// 自定义日期选择器
public class DateDialog extends LincSelectDateDialog {


	public static DateDialog y(Context context) {
		return new DateDialog(context, 1);
	}

	public static DateDialog ym(Context context) {
		return new DateDialog(context, 2);
	}

	public static DateDialog ymd(Context context) {
		return new DateDialog(context, 3);
	}

	private DateDialog(Context context, int unit) {
		super(context, unit);
	}

	@Override
	public DateDialog setOnDateSelectListener(OnDateSelectListener listener) {
		super.setOnDateSelectListener(listener);
		return this;
	}

	@Override
	public DateDialog range(int minYear, int maxYear) {
		super.range(minYear, maxYear);
		return this;
	}

	@Override
	public DateDialog setTitle(String title) {
		super.setTitle(title);
		return this;
	}

	@Override
	public void onConfigBtnStyle(Button btnLeft, Button btnRight) {
		super.onConfigBtnStyle(btnLeft, btnRight);


		int pad = SizeUtils.dp(10);
		btnLeft.setPadding(pad, pad, pad, pad);
		btnLeft.setTextColor(Color.parseColor("#F49632"));
		int[] back = {Color.WHITE};
		// The pressed colour is the same orange at alpha 0x10 (ARGB order), giving a faint tint
		// when pressed.
		int[] backPressed = {Color.parseColor("#10F49632")};
		int corner = SizeUtils.dp(16.5f);
		int borderColor = Color.parseColor("#F49632");
		int boderSize = SizeUtils.dp(1);
		LincViewTools.setBgr(btnLeft, back, backPressed, GradientDrawable.Orientation.LEFT_RIGHT,
				corner, corner, corner, corner,
				borderColor, boderSize);

		btnRight.setPadding(pad, pad, pad, pad);

		// The fill is a two-stop horizontal gradient. The pressed state uses the same two colours
		// at alpha 0x90.
		int[] back2 = {Color.parseColor("#F49632"), Color.parseColor("#39D3F4")};
		int[] backPressed2 = {Color.parseColor("#90F49632"), Color.parseColor("#9039D3F4")};
		int corner2 = SizeUtils.dp(16.5f);
		// A border colour and width of 0 draw no outline on the right button.
		LincViewTools.setBgr(btnRight, back2, backPressed2, GradientDrawable.Orientation.LEFT_RIGHT,
				corner2, corner2, corner2, corner2,
				0, 0);
	}
}
