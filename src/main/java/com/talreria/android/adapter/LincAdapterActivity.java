/*
 * Demo screen for LincAdapter: a RecyclerView of random number strings, plus buttons that call the
 * adapter's add, replace, clear, empty-message and loading methods. MyAdapter builds each row from
 * AdapterViewBinding, which wraps a TextView built in code as a ViewBinding. A long press on a row
 * removes that row. The binding is inflated in onCreate before any view is touched.
 */
package com.talreria.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talreria.android.adapter.databinding.ActivityLincAdapterBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LincAdapterActivity extends Activity {

    /**
     * Launches this screen from any running Activity; no extras are passed.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LincAdapterActivity.class));
    }

    private ActivityLincAdapterBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLincAdapterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        MyAdapter adapter = new MyAdapter();
        binding.rv.setAdapter(adapter);
        // Returning true consumes the long press; the lambda receives the pressed position and
        // removes the entry at it.
        adapter.setOnListLongClickListener((item, position) -> {
            adapter.remove(position);
            return true;
        });
        binding.btnAdd.setOnClickListener(v -> adapter.add());
        binding.btnSet.setOnClickListener(v -> adapter.set());
        binding.btnClear.setOnClickListener(v -> adapter.clear());
        binding.btnEmpty.setOnClickListener(v -> adapter.setEmpty("暂无数据！！！"));
        binding.btnLoading.setOnClickListener(v -> adapter.showLoading());
        // nextInt(100) gives 0..99, so the label ends in a number from 1 to 100.
        binding.btnLoading1.setOnClickListener(v -> adapter.showLoading("正在加载" + (new Random().nextInt(100) + 1)));
    }

    protected static final class MyAdapter extends LincAdapter<String, AdapterViewBinding> {

        /**
         * Each row's view is created here without an XML layout, so every row gets its own
         * TextView.
         */
        @Override
        protected AdapterViewBinding createView(Context context, ViewGroup viewGroup) {
            return new AdapterViewBinding(context);
        }

        @Override
        protected void onBindViewHolder(LincHolder<AdapterViewBinding> holder, String item, int position) {
            holder.view.tv.setText(item);
        }

        /**
         * Appends one item per click through addData, labelled with a random value from 0 to 9999.
         */
        public void add() {
            List<String> list = new ArrayList<>();
            list.add("随机数" + new Random().nextInt(10000));
            addData(list);
        }

        public void set() {
            List<String> list = new ArrayList<>();
            // nextInt(10) + 2 yields 2..11 items, so set() never replaces the list with an empty
            // one.
            int count = new Random().nextInt(10) + 2;
            for (int i = 0; i < count; i++) {
                list.add("随机数" + new Random().nextInt(10000));
            }
            setData(list);
        }
    }

    /**
     * Minimal ViewBinding whose root is a single full-width, wrap-height TextView with 20 px
     * padding on every side.
     */
    protected static final class AdapterViewBinding implements ViewBinding {
        final TextView tv;

        public AdapterViewBinding(Context context) {
            tv = new TextView(context);
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setPadding(20, 20, 20, 20);
        }

        @NonNull
        @Override
        public View getRoot() {
            return tv;
        }
    }

}
