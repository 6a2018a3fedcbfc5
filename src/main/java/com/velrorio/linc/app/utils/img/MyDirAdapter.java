/*
 * Shows a list of directory path strings in a RecyclerView, each row with the last path segment as
 * a bold title and the full path beneath, and passes the tapped path to OnClickCallBack. Rows are
 * built in code by MyViewHolder.create rather than from a layout file. setData replaces the whole
 * list, and setRootDir marks one path that gets a fixed label in place of its name.
 */
package com.velrorio.linc.app.utils.img;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

class MyDirAdapter extends RecyclerView.Adapter<MyDirAdapter.MyViewHolder> {
    private final List<String> list = new ArrayList<>();
    private final OnClickCallBack onClickCallBack;

    public MyDirAdapter(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MyViewHolder.create(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        String item = list.get(position);
        // lastIndexOf gives -1 when there is no slash, so +1 makes the whole string the name;
        // "/storage/emulated/0/DCIM" gives "DCIM", and a trailing slash gives an empty name.
        String name = item.substring(item.lastIndexOf("/") + 1);
        holder.tv.setGravity(Gravity.START);
        // Only an exact string match with rootDir gets the fixed label.
        holder.tv.setText(item.equals(rootDir) ? "根目录" : name);
        holder.tvPath.setText("位置：" + item);
        holder.tvPath.setVisibility(View.VISIBLE);
        // The click hands back the full path string, not the shortened title.
        holder.itemView.setOnClickListener(v -> onClickCallBack.onCallBack(list.get(position)));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Entries are copied into the adapter's own list, so later edits to the caller's list have no
     * effect until setData is called again; every row is then redrawn.
     */
    public void setData(List<String> data) {
        this.list.clear();
        this.list.addAll(data);
        this.notifyDataSetChanged();
    }

    private String rootDir = "";

    /**
     * No refresh is triggered here, so rows already bound keep their old title until the next
     * setData or rebind.
     */
    public void setRootDir(String rootDir) {
        this.rootDir = rootDir;
    }

    protected final static class MyViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout root;
        final TextView tv;
        final TextView tvPath;

        public MyViewHolder(@NonNull LinearLayout root, final TextView tv,final TextView tvPath) {
            super(root);
            this.root = root;
            this.tv = tv;
            this.tvPath = tvPath;
        }

        /**
         * Builds a vertical row: a bold 18sp black title, a path line, then a 2-pixel divider;
         * margins are in raw pixels, not dp.
         */
        public static MyViewHolder create(Context context) {
            LinearLayout llBg = new LinearLayout(context);
            llBg.setOrientation(LinearLayout.VERTICAL);
            llBg.setGravity(Gravity.CENTER_VERTICAL);
            llBg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView textView = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(40, 20, 40, 0);
            textView.setLayoutParams(params);
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(18);
            textView.getPaint().setFakeBoldText(true);
            llBg.addView(textView);

            TextView tvPath = new TextView(context);
            LinearLayout.LayoutParams paramsPath = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsPath.setMargins(40, 0, 40, 20);
            tvPath.setLayoutParams(paramsPath);
            llBg.addView(tvPath);

            View view = new View(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
            view.setBackgroundColor(Color.parseColor("#F3F3F3"));
            llBg.addView(view);

            return new MyViewHolder(llBg, textView, tvPath);
        }
    }

    public interface OnClickCallBack {
        void onCallBack(String dir);
    }
}
