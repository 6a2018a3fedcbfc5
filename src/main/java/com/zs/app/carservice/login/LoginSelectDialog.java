/*
 * Builds a dialog in code that lists either preset accounts (userList, type 1) or server addresses
 * (ipList, type 2). Tapping an ordinary row passes it to the caller's listener and dismisses the
 * dialog. Tapping the custom-entry row hides the list and shows an input panel, prefilled with the
 * current address. Confirming a long enough entry sends it back as a new item. The list and the
 * panel sit on top of each other in one RelativeLayout, and visibility switches decide which one
 * is seen. setSelect tells the adapter which value1 to highlight.
 */
package com.zs.app.carservice.login;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talreria.android.adapter.LincAdapter;
import com.talreria.android.adapter.LincHolder;
import com.talreria.android.view.tools.MyDrawable;
import com.talreria.android.view.tools.ViewBuilder;
import com.velrorio.linc.app.utils.SizeUtils;
import com.velrorio.linc.app.utils.dialog.BaseDialog;
import com.zs.app.carservice.base.mvp.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class LoginSelectDialog extends BaseDialog<LoginSelectDialog.MyViewBinding> {

    /**
     * Shared by the constructor, which fills it, and by setSelect, which changes how rows are
     * drawn when they are bound.
     */
    private final Adapter adapter = new Adapter();

    public static LoginSelectDialog userList(Context context, LincAdapter.OnListClickListener<LoginItemBean> listener) {
        return new LoginSelectDialog(context, 1, listener);
    }

    public static LoginSelectDialog ipList(Context context, LincAdapter.OnListClickListener<LoginItemBean> listener) {
        return new LoginSelectDialog(context, 2, listener);
    }

    /**
     * Type 3 gives only the custom-entry row, and any other type gives an empty list. The
     * factories only pass 1 or 2.
     */
    private List<LoginItemBean> getList(int type) {
        List<LoginItemBean> list = new ArrayList<>();
        switch (type) {
            case 1:
                list.add(new LoginItemBean("10000000001", "PASSWORD_PLACEHOLDER"));
                list.add(new LoginItemBean("10000000002", "PASSWORD_PLACEHOLDER"));
                list.add(new LoginItemBean("10000000003", "PASSWORD_PLACEHOLDER"));
                list.add(new LoginItemBean("10000000004", "PASSWORD_PLACEHOLDER"));
                list.add(new LoginItemBean("10000000005", "PASSWORD_PLACEHOLDER"));
                list.add(new LoginItemBean("10000000006", "PASSWORD_PLACEHOLDER"));
                break;
            case 2:
                list.add(new LoginItemBean("https://server-one.example", ""));
                list.add(new LoginItemBean("https://server-two.example", ""));
                list.add(new LoginItemBean("http://203.0.113.10:6123", ""));
                list.add(new LoginItemBean("自定义IP", ""));
                break;
            case 3:
                list.add(new LoginItemBean("自定义IP", ""));
                break;
        }
        return list;
    }

    /**
     * Returns this so calls can be chained before show(), as the activity does.
     */
    public LoginSelectDialog setSelect(String select) {
        adapter.setSelect(select);
        return this;
    }

    private LoginSelectDialog(Context context, int type, LincAdapter.OnListClickListener<LoginItemBean> listener) {
        super(context);

        binding.rv.setAdapter(adapter);
        adapter.setData(getList(type));
        adapter.setOnListClickListener((bean, position) -> {
            // Any value1 containing this word opens the input panel instead of returning the row.
            // The "自定义IP" entry is the only preset row that matches.
            if (bean.value1.contains("自定义")) {
                binding.llIp.setVisibility(View.VISIBLE);
                binding.rv.setVisibility(View.INVISIBLE);
                // The panel is prefilled only when it is empty, so text typed earlier survives a
                // cancel and a reopen.
                if (TextUtils.isEmpty(binding.edt.getText().toString())) {
                    binding.edt.setText(UrlUtils.instance().getIp());
                }
            } else {
                listener.onItemClick(bean, position);
                dismiss();
            }
        });
        // Cancel only swaps the views back; the typed text stays and nothing is returned.
        binding.tvCancel.setOnClickListener(v -> {
            binding.llIp.setVisibility(View.INVISIBLE);
            binding.rv.setVisibility(View.VISIBLE);
        });
        binding.tvSure.setOnClickListener(v -> {
            String url = binding.edt.getText().toString();
            if (!TextUtils.isEmpty(url) && url.length() > 7) {
                binding.llIp.setVisibility(View.INVISIBLE);
                binding.rv.setVisibility(View.VISIBLE);

                // The typed text becomes value1 with an empty value2, and position 0 is always
                // reported whatever the list holds.
                listener.onItemClick(new LoginItemBean(url, ""), 0);
                dismiss();
            }
        });
    }

    @Override
    protected MyViewBinding setView(Context context) {
        return new MyViewBinding(context);
    }

    /**
     * The views are built in code instead of inflated from XML; llIp starts INVISIBLE and overlaps
     * rv inside root.
     */
    protected static final class MyViewBinding implements ViewBinding {

        final RelativeLayout root;
        final RecyclerView rv;
        final LinearLayout llIp;
        final EditText edt;
        final TextView tvCancel;
        final TextView tvSure;

        public MyViewBinding(Context context) {
            root = ViewBuilder.linBuilder12(context)
                    .createRelativeLayout();

            rv = ViewBuilder.relBuilder12(context)
                    .createRecyclerViewLin();
            MyDrawable.instance().back(Color.GRAY).backRadius(SizeUtils.dp(15)).into(rv);
            root.addView(rv);

            llIp = ViewBuilder.relBuilder12(context)
                    .centerInside().createLinVer();
            // The panel's corner radius is a raw 20, while the list above uses dp(15).
            MyDrawable.instance().back(Color.WHITE).backRadius(20).into(llIp);
            root.addView(llIp);
            llIp.setVisibility(View.INVISIBLE);

            TextView tvIp = ViewBuilder.linBuilder12(context).pad(20).createTextView("当前接口地址：", Color.BLACK);
            tvIp.setTextSize(17);
            tvIp.setGravity(Gravity.CENTER);
            llIp.addView(tvIp);

            edt = ViewBuilder.linBuilder12(context).mar(SizeUtils.dp(15)).pad(SizeUtils.dp(10)).createEdt("", "请输入内容");
            edt.setBackgroundColor(Color.WHITE);
            edt.setSingleLine();
            llIp.addView(edt);

            LinearLayout llBottom = ViewBuilder.linBuilder12(context).createLinHor();
            llIp.addView(llBottom);

            tvCancel = ViewBuilder.linBuilder02(context, 1).mar(0, 0, 1, 0).pad(20).createTextView("取消", Color.RED);
            tvCancel.setGravity(Gravity.CENTER);
            llBottom.addView(tvCancel);

            tvSure = ViewBuilder.linBuilder02(context, 1).mar(0, 0, 1, 0).pad(20).createTextView("确定", Color.BLACK);
            tvSure.setGravity(Gravity.CENTER);
            llBottom.addView(tvSure);
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    /**
     * When select is null, equals is false for every row, so no row is highlighted.
     */
    protected static final class Adapter extends LincAdapter<LoginItemBean, ListViewBinding> {

        private String select;

        public void setSelect(String select) {
            this.select = select;
        }

        @Override
        protected ListViewBinding createView(Context context, ViewGroup parent) {
            return new ListViewBinding(context);
        }

        @Override
        protected void onBindViewHolder(LincHolder<ListViewBinding> holder, LoginItemBean bean, int position) {
            if (bean.value1.equals(select)) {
                // The matching row gets the two colours in reverse order from the other rows.
                MyDrawable.instance().back(Color.LTGRAY, Color.WHITE).into(holder.view.root);
            } else {
                MyDrawable.instance().back(Color.WHITE, Color.LTGRAY).into(holder.view.root);
            }
            holder.view.tv1.setText(bean.value1);
            // An empty value2 hides the second column, so address rows show one text while account
            // rows show two.
            if (TextUtils.isEmpty(bean.value2)) {
                holder.view.tv2.setVisibility(View.GONE);
            } else {
                holder.view.tv2.setVisibility(View.VISIBLE);
                holder.view.tv2.setText(bean.value2);
            }
        }
    }

    /**
     * One horizontal row: value1 in bold on the left and the optional value2 beside it. Both
     * columns are built with the same builder arguments.
     */
    protected static final class ListViewBinding implements ViewBinding {

        final LinearLayout root;
        final TextView tv1;
        final TextView tv2;

        public ListViewBinding(Context context) {
            // The 1-unit top margin separates the rows.
            root = ViewBuilder.linBuilder12(context).back(Color.WHITE).mar(0, 1, 0, 0).createLinHor();
            tv1 = ViewBuilder.linBuilder02(context, 1).pad(SizeUtils.dp(10)).createTextView(null, Color.BLACK);
            tv1.getPaint().setFakeBoldText(true);
            tv2 = ViewBuilder.linBuilder02(context, 1).pad(SizeUtils.dp(10)).createTextView();

            root.addView(tv1);
            root.addView(tv2);
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    /**
     * value1 is the text that is shown, compared with select and returned to the caller; value2 is
     * optional second text. The fields are public and mutable.
     */
    public static final class LoginItemBean {
        public String value1;
        public String value2;

        public LoginItemBean() {
        }

        public LoginItemBean(String value1, String value2) {
            this.value1 = value1;
            this.value2 = value2;
        }
    }
}
