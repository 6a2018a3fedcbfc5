/*
 * Shows a bottom sheet with a list of plain strings in a rounded white card and a separate red
 * cancel card below it, on a transparent root. The adapter highlights one row in black and draws
 * the others in grey, and replacing the data clears that highlight. The listener given to
 * setOnSelectListener receives the clicked row's text, and the dialog then dismisses.
 * showSelectUploadTypeDialog builds a three-entry instance and sends the chosen label to the
 * matching ImageSelector call.
 */
package com.zs.app.carservice.base.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talreria.android.adapter.LincAdapter;
import com.talreria.android.adapter.LincHolder;
import com.talreria.android.base.utils.listener.OnValueCallBack;
import com.talreria.android.view.tools.MyDrawable;
import com.talreria.android.view.tools.ViewBuilder;
import com.velrorio.linc.app.utils.SizeUtils;
import com.velrorio.linc.app.utils.dialog.BaseBottomDialog;
import com.velrorio.linc.app.utils.img.ImageSelector;
import com.velrorio.linc.app.utils.img.OnLincSelectFileCallBack;

import java.util.ArrayList;
import java.util.List;

public class DialogBottomList extends BaseBottomDialog<DialogBottomList.MyViewBinding> {

	private final ListAdapter adapter;

	public DialogBottomList(Context context, List<String> data) {
		super(context);

		adapter = new ListAdapter(context);
		binding.rv.setAdapter(adapter);
		adapter.setData(data);

		binding.tvCancel.setOnClickListener(v -> dismiss());

		// Clearing the root background lets the gap between the two rounded cards show through.
		binding.getRoot().setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	protected MyViewBinding setView(Context context) {
		return new MyViewBinding(context);
	}

	/**
	 * The highlight is reset to -1 here, because ListAdapter.setData clears it.
	 */
	public DialogBottomList setData(List<String> data) {
		adapter.setData(data);
		return this;
	}

	/**
	 * back is called without a null check, so it must not be null. Calling this again replaces the
	 * earlier listener.
	 */
	public DialogBottomList setOnSelectListener(OnValueCallBack<String> back) {
		adapter.setOnListClickListener((value, pos) -> {
			back.onCallBack(value);
			dismiss();
		});
		return this;
	}

	/**
	 * No bounds check is done. Passing -1 removes the highlight, and any index past the end
	 * highlights nothing.
	 */
	public void setSelectIndex(int position) {
		adapter.setSelectIndex(position);
	}

	public static void showSelectUploadTypeDialog(Activity context, OnLincSelectFileCallBack back) {
		List<String> list = new ArrayList<>();
		list.add("拍照");
		list.add("录像");
		list.add("相册");
		DialogBottomList dialogBottomList = new DialogBottomList(context, list);

		dialogBottomList.setOnSelectListener(type -> {
			// The switch matches the label text, so each case string must equal the entry added
			// above exactly; any other value falls through and does nothing.
			switch (type) {

				case "拍照":
					ImageSelector.startCamera(context, back);
					break;
				case "录像":
					ImageSelector.startRecord(context, back);
					break;
				case "相册":
					ImageSelector.selectImg(context, back);
					break;
			}
		});
		dialogBottomList.show();
	}

	protected static final class MyViewBinding implements ViewBinding {

		final LinearLayout layout;
		final RecyclerView rv;
		final TextView tvCancel;

		public MyViewBinding(Context context) {

			layout = ViewBuilder.linBuilder12(context).createLinVer();

			rv = ViewBuilder.linBuilder11(context).createRecyclerViewLin();
			// The list and the cancel button each get their own white 10dp rounded background, so
			// they look like two separate cards.
			MyDrawable.instance().back(Color.WHITE).backRadius(SizeUtils.dp(10)).into(rv);
			layout.addView(rv);

			// The 10dp top margin sets the cancel card apart from the list card.
			tvCancel = ViewBuilder.linBuilder12(context)
					.pad(SizeUtils.dp(15))
					.mar(0, SizeUtils.dp(10), 0, 0)
					.createTextView("取消", Color.RED);
			tvCancel.setGravity(Gravity.CENTER);
			MyDrawable.instance().back(Color.WHITE).backRadius(SizeUtils.dp(10)).into(tvCancel);

			layout.addView(tvCancel);

		}

		@Override
		public View getRoot() {
			return layout;
		}
	}

	public static class ListAdapter extends LincAdapter<String, MyHolder> {

		/**
		 * -1 means no row is highlighted.
		 */
		private int selectIndex = -1;

		public ListAdapter(Context context) {
		}

		@Override
		public void setData(List<String> data) {
			// The highlight is cleared before the new data is stored, so a stale index never
			// points into a different list.
			selectIndex = -1;
			super.setData(data);
		}

		@Override
		protected MyHolder createView(Context context, ViewGroup parent) {
			return new MyHolder(context);
		}

		@Override
		protected void onBindViewHolder(LincHolder<MyHolder> holder, String s, int position) {
			if (selectIndex == position) {
				holder.view.tv.setTextColor(Color.BLACK);
			} else {
				holder.view.tv.setTextColor(Color.GRAY);
			}
			holder.view.tv.setText(s);
			setAutoHideLine(holder.view.tvLine, position);
		}

		@Override
		protected void onItemClickCallBack(String s, int position) {
			super.onItemClickCallBack(s, position);
			// A rebind happens only when the selection actually changes. notifyDataSetChanged then
			// redraws every row, so the old highlight turns grey again.
			if (selectIndex != position) {
				selectIndex = position;
				notifyDataSetChanged();
			}
		}

		public void setSelectIndex(int position) {
			selectIndex = position;
			notifyDataSetChanged();
		}

		@Override
		public int dataCount() {
			return data.size();
		}
	}

	protected static class MyHolder implements ViewBinding {
		protected final TextView tv;
		protected final TextView tvLine;
		protected final LinearLayout linearLayout;

		public MyHolder(Context context) {

			tv = new TextView(context);
			tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			tv.setTextColor(Color.BLACK);
			tv.setTag("text1");
			int pad = SizeUtils.dp(15);
			tv.setTextSize(18);
			tv.setPadding(pad, pad, pad, pad);
			tv.setGravity(Gravity.CENTER);


			// tvLine is the divider below each row; setAutoHideLine in the adapter decides per
			// position whether it shows.
			tvLine = new TextView(context);
			// A 1 px height with side margins makes a thin inset divider.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
			params.setMargins(pad, 0, pad, 0);
			tvLine.setLayoutParams(params);
			tvLine.setBackgroundColor(Color.GRAY);


			linearLayout = new LinearLayout(context);
			linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			linearLayout.setOrientation(LinearLayout.VERTICAL);

			linearLayout.addView(tv);
			linearLayout.addView(tvLine);

		}

		@Override
		public View getRoot() {
			return linearLayout;
		}
	}
}
