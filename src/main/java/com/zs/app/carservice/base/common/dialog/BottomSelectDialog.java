/*
 * Shows a bottom sheet of Dictionary items drawn as rounded pills, with a title, an optional tip
 * line and a close button. The adapter tracks one selected position and redraws only the rows
 * whose highlight changes. When the adapter reports a list click, the item goes to the callback
 * and the dialog dismisses. setSelect pre-selects an item by its id and scrolls to it, and
 * getSelect reads the adapter's current selection.
 */
package com.zs.app.carservice.base.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talreria.android.adapter.LincAdapter;
import com.talreria.android.adapter.LincHolder;
import com.talreria.android.base.utils.listener.OnValueCallBack;
import com.talreria.android.view.LincViewTools;
import com.talreria.android.view.tools.ViewBuilder;
import com.velrorio.linc.app.utils.SizeUtils;
import com.velrorio.linc.app.utils.dialog.BaseBottomDialog;
import com.zs.app.carservice.base.bean.Dictionary;
import com.zs.app.carservice.base.databinding.DialogBottomSelectLayoutBinding;

import java.util.List;

public class BottomSelectDialog extends BaseBottomDialog<DialogBottomSelectLayoutBinding> {

	final MyAdapter adapter;

	public BottomSelectDialog(Context context, String title, String msg, List<Dictionary> data, OnValueCallBack<Dictionary> back) {
		super(context);

		binding.ivClose.setOnClickListener(v -> dismiss());
		binding.tvTitle.setText(title);
		// TextUtils.isEmpty treats null and "" alike, so either one hides the tip row instead of
		// leaving a blank line.
		if (TextUtils.isEmpty(msg)) {
			binding.tvTip.setVisibility(View.GONE);
		} else {
			binding.tvTip.setVisibility(View.VISIBLE);
			binding.tvTip.setText(msg);
		}

		adapter = new MyAdapter();

		binding.rv.setAdapter(adapter);
		adapter.setData(data);

		adapter.setOnListClickListener((value, position) -> {
			// back may be null; the dialog still dismisses on a click.
			if (back != null) {
				back.onCallBack(value);
			}
			dismiss();
		});
	}

	@Override
	protected DialogBottomSelectLayoutBinding setView(Context context) {
		return DialogBottomSelectLayoutBinding.inflate(LayoutInflater.from(context));
	}

	public BottomSelectDialog setSelect(int id) {
		adapter.setSelect(id);
		// setSelect leaves selectIndex unchanged when no id matches, so this is -1 only if nothing
		// has been selected yet.
		if (adapter.selectIndex != -1) {
			binding.rv.scrollToPosition(adapter.selectIndex);
		}
		return this;
	}

	public Dictionary getSelect() {
		return adapter.getSelect();
	}

	protected static final class MyAdapter extends LincAdapter<Dictionary, BottomSelectDialog.MyAdapterViewBinding> {

		/**
		 * -1 means no selection; any other value is the adapter position of the highlighted pill.
		 */
		private int selectIndex = -1;


		@Override
		protected MyAdapterViewBinding createView(Context context, ViewGroup parent) {
			return new MyAdapterViewBinding(context);
		}

		@Override
		protected void onBindViewHolder(LincHolder<MyAdapterViewBinding> holder, Dictionary bean, int position) {

			holder.view.tv.setText(bean.name);
			if (selectIndex == position) {
				holder.view.styleSel();
			} else {
				holder.view.styleNor();
			}
		}

		@Override
		protected void onItemClickCallBack(Dictionary data, int position) {
			super.onItemClickCallBack(data, position);
			// Only the old and new rows are refreshed, so the previous highlight is cleared
			// without rebinding the whole list. Example: moving from position 1 to 3 redraws rows
			// 1 and 3.
			int old = selectIndex;
			selectIndex = position;
			if (old != -1)
				notifyItemChanged(old);
			notifyItemChanged(selectIndex);
		}

		public void setSelect(int id) {
			// The loop does not stop at the first match, so if several items share the id, the
			// last one ends up selected. It reuses the click path, which also runs
			// super.onItemClickCallBack for each match.
			for (int i = 0; i < dataCount(); i++) {
				if (getItem(i).id == id) {
					onItemClickCallBack(getItem(i), i);
				}
			}
		}

		public Dictionary getSelect() {
			// With no selection it returns a placeholder from Dictionary.create(0, "") rather than
			// null, so callers get an object back here.
			if (selectIndex == -1) return Dictionary.create(0, "");
			return getItem(selectIndex);
		}
	}

	public static final class MyAdapterViewBinding implements ViewBinding {

		public final TextView tv;

		/**
		 * One radius is shared by both styles, so the pill keeps its shape when it switches
		 * between selected and normal.
		 */
		final int cornerRadius = SizeUtils.dp(20);

		public MyAdapterViewBinding(Context context) {
			tv = ViewBuilder.linBuilder12(context)
					.back(Color.WHITE)
					.mar(SizeUtils.dp(7.5f))
					.pad(SizeUtils.dp(16))
					.createTextView();
			tv.setTextSize(14);
			tv.setGravity(Gravity.CENTER);
		}

		@Override
		public View getRoot() {
			return tv;
		}

		public void styleNor() {
			LincViewTools.setBgr(tv, "#F0F0F0", cornerRadius);
			tv.setTextColor(Color.parseColor("#333333"));
		}

		/**
		 * The selected style uses a pale fill with a 0.5dp border and text in the same accent
		 * colour.
		 */
		public void styleSel() {
			int color = Color.parseColor("#EC7312");
			LincViewTools.setBgr(tv, Color.parseColor("#FFFAF6"), cornerRadius, cornerRadius, cornerRadius, cornerRadius, color, SizeUtils.dp(0.5f));
			tv.setTextColor(color);
		}

	}
}
