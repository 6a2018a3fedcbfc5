/*
 * A multi-select bottom picker for SearchDriverListBean items, with a search box that matches on
 * name or phone. The selection is held as bean objects rather than positions, so it survives
 * filtering. It is seeded from integer ids, and outside code can shrink it through removeItem.
 * Confirming requires at least one selected driver and hands back the adapter's own selection list
 * before dismissing.
 */
package com.zs.app.carservice.enterprise.index.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.talreria.android.adapter.LincAdapter;
import com.talreria.android.adapter.LincHolder;
import com.talreria.android.base.utils.listener.MyTextChangeListener;
import com.talreria.android.base.utils.listener.OnValueCallBack;
import com.velrorio.linc.app.utils.MyToast;
import com.velrorio.linc.app.utils.SizeUtils;
import com.velrorio.linc.app.utils.dialog.BaseBottomDialog;
import com.zs.app.carservice.base.common.bean.SearchDriverListBean;
import com.zs.app.carservice.base.databinding.DialogBottomSelectLayoutBinding;
import com.zs.app.carservice.base.utils.ComUtils;
import com.zs.app.carservice.enterprise.databinding.AdapterSelectDriverLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class SelectDriverDialog extends BaseBottomDialog<DialogBottomSelectLayoutBinding> {
    /**
     * Kept as a field so removeItem can reach the adapter after construction.
     */
    private final MyAdapter adapter;

    public SelectDriverDialog(Context context, List<SearchDriverListBean> list, List<Integer> selectList, OnValueCallBack<List<SearchDriverListBean>> back) {
        super(context);
        binding.tvTitle.setText("绑定司机");
        binding.ivClose.setOnClickListener(v -> dismiss());
        adapter = new MyAdapter();
        binding.rv.setAdapter(adapter);
        binding.rv.getLayoutParams().height = SizeUtils.getHeight(0.35f);
        adapter.setData(list);
        // Must follow setData, because setSelectList matches ids only against the adapter's
        // current data and returns early when that data is empty.
        adapter.setSelectList(selectList);
        binding.edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                ComUtils.hideKeyboard(binding.edtSearch);
            }
            return false;
        });
        binding.edtSearch.addTextChangedListener(new MyTextChangeListener() {
            @Override
            public void onChanged(String tmp) {
                if (TextUtils.isEmpty(tmp)) {
                    adapter.setData(list);
                } else {
                    List<SearchDriverListBean> l = new ArrayList<>();
                    for (SearchDriverListBean e : list) {
                        // A driver matches when the case-sensitive query appears in either the
                        // name or the phone.
                        if (e.name.contains(tmp) || e.phone.contains(tmp)) {
                            l.add(e);
                        }
                    }
                    if (l.isEmpty()) {
                        adapter.setEmpty("搜索不到此司机");
                    } else {
                        adapter.setData(l);
                    }
                }
            }
        });
        binding.tvSure.setOnClickListener(v -> {
            // Confirmation is refused while no driver is selected.
            if (adapter.getSelectList().isEmpty()) {
                MyToast.showToast("请选择司机");
            } else {
                if (back != null)
                    back.onCallBack(adapter.getSelectList());
                dismiss();
            }
        });
    }

    @Override
    protected DialogBottomSelectLayoutBinding setView(Context context) {
        DialogBottomSelectLayoutBinding binding = DialogBottomSelectLayoutBinding.inflate(LayoutInflater.from(context));
        binding.tvTip.setVisibility(View.GONE);
        binding.edtSearch.setVisibility(View.VISIBLE);
        binding.edtSearch.setHint("请输入司机姓名");
        // Unlike the single-choice car picker, this dialog completes through tvSure, so the button
        // is made visible.
        binding.tvSure.setVisibility(View.VISIBLE);
        return binding;
    }

    public void removeItem(SearchDriverListBean bean) {
        adapter.removeItem(bean);
    }

    protected static final class MyAdapter extends LincAdapter<SearchDriverListBean, AdapterSelectDriverLayoutBinding> {
        /**
         * Membership tests, additions and removals all rely on SearchDriverListBean's equality.
         */
        private final List<SearchDriverListBean> selectList = new ArrayList<>();
        private final int colorNor = Color.parseColor("#999999");
        private final int colorSel = Color.parseColor("#EC7312");

        public MyAdapter() {}

        @Override
        protected AdapterSelectDriverLayoutBinding createView(Context context, ViewGroup parent) {
            return AdapterSelectDriverLayoutBinding.inflate(LayoutInflater.from(context), parent, false);
        }

        @Override
        protected void onBindViewHolder(LincHolder<AdapterSelectDriverLayoutBinding> holder, SearchDriverListBean bean, int position) {
            holder.view.tvName.setText(bean.name);
            holder.view.tvPhone.setText(bean.phone);
            // The check mark and orange text mark selected rows; unselected rows get grey text.
            if (selectList.contains(bean)) {
                holder.view.iv.setVisibility(View.VISIBLE);
                holder.view.tvName.setTextColor(colorSel);
                holder.view.tvPhone.setTextColor(colorSel);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so names stay aligned whether
                // or not a row is selected.
                holder.view.iv.setVisibility(View.INVISIBLE);
                holder.view.tvName.setTextColor(colorNor);
                holder.view.tvPhone.setTextColor(colorNor);
            }
        }

        @Override
        protected void onItemClickCallBack(SearchDriverListBean data, int position) {
            super.onItemClickCallBack(data, position);
            // Each tap toggles the driver, and only the tapped row is redrawn.
            if (selectList.contains(data)) {
                selectList.remove(data);
            } else {
                selectList.add(data);
            }
            notifyItemChanged(position);
        }

        public List<SearchDriverListBean> getSelectList() {
            return selectList;
        }

        public void removeItem(SearchDriverListBean bean) {
            selectList.remove(bean);
            // The whole list is redrawn because the removed bean's position is not looked up.
            notifyDataSetChanged();
        }

        public void setSelectList(List<Integer> list) {
            // A null or empty id list returns before clear(), leaving any existing selection
            // intact.
            if (list == null || list.isEmpty())
                return;
            if (isEmpty())
                return;
            selectList.clear();
            // Ids are compared as strings. With ids [3, 7], the keys are "3" and "7", and a bean
            // whose id prints as "7" is selected.
            List<String> l = new ArrayList<>();
            for (Integer e : list) {
                l.add(String.valueOf(e));
            }
            // Only beans in the adapter's current data can be selected, so ids missing from it are
            // silently dropped.
            for (SearchDriverListBean e : data) {
                if (l.contains(String.valueOf(e.id)))
                    selectList.add(e);
            }
            notifyDataSetChanged();
        }
    }
}
