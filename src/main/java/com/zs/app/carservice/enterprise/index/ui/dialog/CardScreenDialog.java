/*
 * Bottom sheet that collects card filters (one card type, one freeze state and an optional start
 * and end date) and hands them to OnSelectCallBack when the confirm button is tapped. Each list is
 * a MyAdapter that keeps at most one selected index; tapping the selected item clears it, and an
 * empty selection is reported as id 0. Two lazily built SelectDateDialog pickers fill the dates,
 * and each rejects a choice that puts start after end. Each date field shows a clear icon only
 * while it holds text. The callback may be null, and the sheet dismisses either way.
 */
package com.zs.app.carservice.enterprise.index.ui.dialog;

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
import com.talreria.android.base.utils.listener.MyTextChangeListener;
import com.talreria.android.view.LincViewTools;
import com.talreria.android.view.tools.ViewBuilder;
import com.velrorio.linc.app.utils.MyToast;
import com.velrorio.linc.app.utils.SizeUtils;
import com.velrorio.linc.app.utils.dialog.BaseBottomDialog;
import com.zs.app.carservice.base.bean.Dictionary;
import com.zs.app.carservice.base.common.dialog.SelectDateDialog;
import com.zs.app.carservice.enterprise.databinding.DialogCardScreenLayoutBinding;

import java.util.List;

public class CardScreenDialog extends BaseBottomDialog<DialogCardScreenLayoutBinding> {

    /**
     * Each picker is built on its first tap and kept, so later opens reuse the same dialog.
     */
    private SelectDateDialog startDialog, endDialog;

    public CardScreenDialog(Context context, List<Dictionary> cardTypeList, List<Dictionary> freezeList, OnSelectCallBack callBack) {
        super(context);
        binding.ivClose.setOnClickListener(view -> dismiss());

        MyAdapter cardTypeAdapter = new MyAdapter(context, cardTypeList);
        binding.rvCardType.setAdapter(cardTypeAdapter);
        MyAdapter freezeAdapter = new MyAdapter(context, freezeList);
        binding.rvFreezeState.setAdapter(freezeAdapter);

        binding.tvStartTime.setOnClickListener(view -> {
            if (startDialog == null) {
                startDialog = SelectDateDialog.ymd(context)
                        .hideTitle("")
                        .range(50, 0)
                        .setOnDateSelectListener((d, y, m, md, ymd, dh) -> {
                            String end = binding.tvEndTime.text();
                            if (TextUtils.isEmpty(end)) {
                                binding.tvStartTime.setText(ymd);
                            } else {
                                // Dates are compared as text with compareTo, so a start equal to
                                // the end is accepted. With no end set, any start is taken.
                                if (ymd.compareTo(end) > 0) {
                                    MyToast.showToast("开始时间必须小于结束时间");
                                } else {
                                    binding.tvStartTime.setText(ymd);
                                }
                            }
                        });
            }
            startDialog.show();
        });
        binding.tvStartTime.addTextChangedListener(new MyTextChangeListener() {
            @Override
            public void onChanged(String s) {
                // INVISIBLE rather than GONE keeps the icon's layout space while it is hidden.
                binding.ivCleanStart.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        binding.ivCleanStart.setOnClickListener(view -> {
            // Setting empty text also fires the listener above, which hides the icon again.
            binding.tvStartTime.setText("");
        });

        binding.tvEndTime.setOnClickListener(view -> {
            if (endDialog == null) {
                endDialog = SelectDateDialog.ymd(context)
                        .hideTitle("")
                        .range(50, 0)
                        .setOnDateSelectListener((d, y, m, md, ymd, dh) -> {
                            String start = binding.tvStartTime.text();
                            if (TextUtils.isEmpty(start)) {
                                binding.tvEndTime.setText(ymd);
                            } else {
                                // Mirror of the start check: an end earlier than the start is
                                // refused, and an equal one passes.
                                if (start.compareTo(ymd) > 0) {
                                    MyToast.showToast("结束时间必须大于开始时间");
                                } else {
                                    binding.tvEndTime.setText(ymd);
                                }
                            }
                        });
            }
            endDialog.show();
        });
        binding.tvEndTime.addTextChangedListener(new MyTextChangeListener() {
            @Override
            public void onChanged(String s) {
                binding.ivCleanEnd.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        binding.ivCleanEnd.setOnClickListener(view -> {
            binding.tvEndTime.setText("");
        });

        binding.tvSure.setOnClickListener(view -> {
            if (callBack!=null){
                // getSelect never returns null, so an unselected list gives id 0. Empty date texts
                // are passed on as they are.
                callBack.onCallBack(cardTypeAdapter.getSelect().id,freezeAdapter.getSelect().id,binding.tvStartTime.text(),binding.tvEndTime.text());
            }
            dismiss();
        });
    }

    protected static final class MyAdapter extends LincAdapter<Dictionary, MyViewBinding> {

        /**
         * -1 means nothing is selected, and it is the starting state of each list.
         */
        int selectIndex = -1;

        public MyAdapter(Context context, List<Dictionary> list) {
            super(context, list);
        }

        @Override
        protected MyViewBinding createView(Context context, ViewGroup parent) {
            return new MyViewBinding(context);
        }

        @Override
        protected void onBindViewHolder(LincHolder<MyViewBinding> holder, Dictionary m, int index) {
            holder.view.tv.setText(m.name);

            // The style is set on every bind because rows are reused, so a row that lost its
            // selection is restyled too.
            if (selectIndex == index) {
                holder.view.styleSel();
            } else {
                holder.view.styleNor();
            }
        }

        @Override
        protected void onItemClickCallBack(Dictionary m, int index) {
            super.onItemClickCallBack(m, index);
            // Example: with 2 selected, tapping 4 sets selectIndex to 4 and rebinds rows 2 and 4.
            // Tapping 4 again sets it to -1 and rebinds only row 4.
            int oldIndex = selectIndex;
            if (oldIndex == index) {
                selectIndex = -1;
                notifyItemChanged(index);
            } else {
                selectIndex = index;
                if (oldIndex != -1) {
                    notifyItemChanged(oldIndex);
                }
                notifyItemChanged(selectIndex);
            }
        }

        public Dictionary getSelect() {
            if (selectIndex >= 0) {
                return getItem(selectIndex);
            }
            // Fallback object with id 0 and an empty name, used when nothing is selected.
            return Dictionary.create(0, "");
        }
    }

    public interface OnSelectCallBack {
        /**
         * startTime and endTime are the date texts, empty when not set.
         */
        void onCallBack(int cardTypeId, int freezeId, String startTime, String endTime);
    }

    protected static final class MyViewBinding implements ViewBinding {

        /**
         * p serves as the horizontal padding and as the radius argument to setBgr in both styles.
         */
        final int p = SizeUtils.dp(16f);
        final TextView tv;

        public MyViewBinding(Context context) {
            int m = SizeUtils.dp(7.5f);
            tv = ViewBuilder.linBuilder12(context)
                    .mar(m)
                    .pad(0, p, 0, p)
                    .createTextView();
            tv.setGravity(Gravity.CENTER);
        }

        public void styleNor() {
            LincViewTools.setBgr(tv, "#F0F0F0", p);
            tv.setTextColor(Color.parseColor("#333333"));
        }

        public void styleSel() {
            int c = Color.parseColor("#EC7312");
            // The selected style uses a light fill, p for all four radius arguments, and the
            // accent color c with a 0.5 dp size as the last two arguments. The text also takes c.
            LincViewTools.setBgr(tv, Color.parseColor("#FFFAF6"), p, p, p, p, c, SizeUtils.dp(0.5f));
            tv.setTextColor(c);
        }

        @Override
        public View getRoot() {
            // The text view is the whole row; there is no wrapping layout.
            return tv;
        }
    }

    @Override
    protected DialogCardScreenLayoutBinding setView(Context context) {
        // The constructor uses binding right after super(context), so this inflation must already
        // have happened by then.
        return DialogCardScreenLayoutBinding.inflate(LayoutInflater.from(context));
    }
}
