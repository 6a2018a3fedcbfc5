/*
 * A single-choice bottom picker showing SearchCarListBean items in a two-column grid, with a
 * search box that filters by carNumber. Tapping an item passes it to back, when back is non-null,
 * and dismisses. MyAdapter stores the highlight as a position in the currently shown data. So
 * after every filter change, the dialog looks up carId again to move the highlight to the car's
 * new position.
 */
package com.zs.app.carservice.enterprise.index.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.GridLayoutManager;

import com.talreria.android.adapter.LincAdapter;
import com.talreria.android.adapter.LincHolder;
import com.talreria.android.base.utils.listener.MyTextChangeListener;
import com.talreria.android.base.utils.listener.OnValueCallBack;
import com.velrorio.linc.app.utils.SizeUtils;
import com.velrorio.linc.app.utils.dialog.BaseBottomDialog;
import com.zs.app.carservice.base.common.bean.SearchCarListBean;
import com.zs.app.carservice.base.common.dialog.BottomSelectDialog;
import com.zs.app.carservice.base.databinding.DialogBottomSelectLayoutBinding;
import com.zs.app.carservice.base.utils.ComUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectCarDialog extends BaseBottomDialog<DialogBottomSelectLayoutBinding> {
    public SelectCarDialog(Context context, List<SearchCarListBean> list, int carId, OnValueCallBack<SearchCarListBean> back) {
        super(context);
        binding.tvTitle.setText("绑定车辆");
        binding.ivClose.setOnClickListener(v -> dismiss());
        // The list's height is fixed from SizeUtils.getHeight(0.35f) rather than wrapping its
        // content.
        binding.rv.getLayoutParams().height = SizeUtils.getHeight(0.35f);
        MyAdapter adapter = new MyAdapter();
        binding.rv.setAdapter(adapter);
        adapter.setData(list);
        adapter.setOnListClickListener((bean, position) -> {
            if (back != null)
                back.onCallBack(bean);
            dismiss();
        });
        // A carId of zero or below skips preselection here, though the text watcher later calls
        // setSelect(carId) unconditionally.
        if (carId > 0)
            adapter.setSelect(carId);
        binding.edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                ComUtils.hideKeyboard(binding.edtSearch);
            }
            // Returning false leaves the editor action to the default handling after the keyboard
            // is hidden.
            return false;
        });
        binding.edtSearch.addTextChangedListener(new MyTextChangeListener() {
            @Override
            public void onChanged(String tmp) {
                // Clearing the query restores the full original list.
                if (TextUtils.isEmpty(tmp)) {
                    adapter.setData(list);
                } else {
                    List<SearchCarListBean> l = new ArrayList<>();
                    for (SearchCarListBean e : list) {
                        // This is a case-sensitive substring match: the query "A1" keeps any car
                        // whose carNumber contains "A1".
                        if (e.carNumber.contains(tmp)) {
                            l.add(e);
                        }
                    }
                    if (l.isEmpty()) {
                        adapter.setEmpty("搜索不到此车辆");
                    } else {
                        adapter.setData(l);
                    }
                }
                // Filtering shifts positions, so the highlight is recomputed by id. For example, a
                // car at index 5 of the full list that ends up at index 0 after filtering becomes
                // selectIndex 0.
                adapter.setSelect(carId);
            }
        });
    }

    @Override
    protected DialogBottomSelectLayoutBinding setView(Context context) {
        // The shared bottom-select layout is adapted here: the tip is hidden, a two-column grid is
        // set, and the search box is shown with its hint.
        DialogBottomSelectLayoutBinding binding = DialogBottomSelectLayoutBinding.inflate(LayoutInflater.from(context));
        binding.tvTip.setVisibility(View.GONE);
        binding.rv.setLayoutManager(new GridLayoutManager(context, 2));
        binding.edtSearch.setVisibility(View.VISIBLE);
        binding.edtSearch.setHint("请输入车牌号");
        return binding;
    }

    /**
     * A single-selection adapter that highlights at most one row, tracked by its position in the
     * current data.
     */
    public static final class MyAdapter extends LincAdapter<SearchCarListBean, BottomSelectDialog.MyAdapterViewBinding> {
        /**
         * Set to -1 when nothing is highlighted. Otherwise it is an index into the data currently
         * shown, not into the original list.
         */
        private int selectIndex = -1;

        @Override
        protected BottomSelectDialog.MyAdapterViewBinding createView(Context context, ViewGroup parent) {
            return new BottomSelectDialog.MyAdapterViewBinding(context);
        }

        @Override
        protected void onBindViewHolder(LincHolder<BottomSelectDialog.MyAdapterViewBinding> holder, SearchCarListBean bean, int position) {
            holder.view.tv.setText(bean.carNumber);
            if (selectIndex == position) {
                holder.view.styleSel();
            } else {
                holder.view.styleNor();
            }
        }

        @Override
        protected void onItemClickCallBack(SearchCarListBean data, int position) {
            super.onItemClickCallBack(data, position);
            // The previous row is redrawn to drop its highlight, then the new row is redrawn to
            // show it. The old row is skipped when it was -1.
            int old = this.selectIndex;
            this.selectIndex = position;
            if (old != -1)
                notifyItemChanged(old);
            notifyItemChanged(selectIndex);
        }

        /**
         * Scans every item. If several share selectId, the last match ends up selected; with no
         * match nothing is.
         */
        public void setSelect(int selectId) {
            // Resetting first makes the old index seen by onItemClickCallBack -1, so no stale row
            // from earlier data is notified.
            selectIndex = -1;
            for (int i = 0; i < dataCount(); i++) {
                if (getItem(i).id == selectId) {
                    onItemClickCallBack(getItem(i), i);
                }
            }
        }

        public SearchCarListBean getSelect() {
            // Returns null when nothing is highlighted.
            return selectIndex == -1 ? null : getItem(selectIndex);
        }
    }
}
