/*
 * Popup list of Dictionary items built on BaseDictionaryPopup. The selected item is drawn bold in
 * orange, and the others in dark grey. When enableArrow is set, items that have children get a
 * trailing arrow icon. Animation can be turned off with setEnableAnimation. The popup reports
 * autoClose as true and uses a white card background.
 */
package com.zs.app.carservice.base.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.talreria.android.view.popup.BaseDictionaryPopup;
import com.talreria.android.view.popup.DefaultViewBinding;
import com.talreria.android.view.popup.SimpleSingleHolder;
import com.zs.app.carservice.base.R;
import com.zs.app.carservice.base.bean.Dictionary;

import java.util.List;

public class DictionaryPop extends BaseDictionaryPopup<Dictionary, DefaultViewBinding> {

	private boolean enableArrow;
	private Drawable arrowDrawable;
	private boolean enableAnimation = true;

	private final View view;

	public DictionaryPop(View view, boolean showLine, List<Dictionary> data, OnItemClickListener<Dictionary> listener) {
		super(view, showLine, data, listener);
		this.view = view;
	}

	public DictionaryPop setSelectIndex(int index) {
		// Skips the base call when the popup holds no items, so no index is applied to an empty
		// list.
		if (isEmpty()) return this;
		super.setSelectIndex(index, false);
		return this;
	}

	@Override
	protected DefaultViewBinding onCreateItemView(Context context, ViewGroup parent, int viewType) {
		// The arrow drawable is loaded once, on the first item view created, and shared by all
		// later rows.
		if (arrowDrawable == null) {
			arrowDrawable = drawable(R.mipmap.personal_icon_more);
		}
		return new DefaultViewBinding(context);
	}

	@Override
	public void onItemDataBind(SimpleSingleHolder<DefaultViewBinding> holder, Dictionary item, int position, boolean isSelected) {
		holder.binding.tv.setText(item.name);
		// Both branches set the colour and the bold flag, so a recycled row never keeps the
		// previous item's style.
		if (isSelected) {
			holder.binding.tv.setTextColor(Color.parseColor("#F49632"));
			holder.binding.tv.getPaint().setFakeBoldText(true);
		} else {
			holder.binding.tv.setTextColor(Color.DKGRAY);
			holder.binding.tv.getPaint().setFakeBoldText(false);
		}
		// Every path sets the compound drawables explicitly, which clears an arrow left on a
		// recycled row. Only an item whose children list is non-null and non-empty gets the arrow.
		if (enableArrow) {
			if (item.children == null || item.children.isEmpty()) {
				holder.binding.tv.setCompoundDrawables(null, null, null, null);
			} else {
				holder.binding.tv.setCompoundDrawables(null, null, arrowDrawable, null);
			}
		} else {
			holder.binding.tv.setCompoundDrawables(null, null, null, null);
		}
	}

	@Override
	public void show() {
		super.show();
	}

	public DictionaryPop setEnableAnimation(boolean show) {
		this.enableAnimation = show;
		return this;
	}

	@Override
	protected boolean enableAnimation() {
		return enableAnimation;
	}


	@Override
	public boolean autoClose() {
		return true;
	}

	@Override
	protected int setCardBackgroundColor() {
		return Color.WHITE;
	}


}
