/*
 * Shows a list of items in a dropdown PopupWindow below or above an anchor view, with an optional
 * title card over a RecyclerView card. Subclasses supply the item binding through onCreateItemView
 * and fill it in through onItemDataBind, which the inner MyAdapter calls from its create and bind
 * steps. A row click updates the adapter's selected index, calls the caller's listener and then
 * dismisses if autoClose is true. show picks the side, slides the content in, and records the
 * height and direction in fields that dismiss reads to slide it back out.
 */
package com.talreria.android.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talreria.android.view.tools.ViewBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link PopupWindow}
 * Implement your DictionaryPopup recommended to inherit this class.
 */
public abstract class BaseDictionaryPopup<T, V extends ViewBinding> extends PopupWindow {

    /**
     * Durations in milliseconds of the show and dismiss slide animations.
     */
    private static final long ShowTime = 200;
    private static final long DismissTime = 200;
    /**
     * Corner radius applied to both cards by createCardView.
     */
    private static final float radius = 20f;

    // common value
    protected final Context context;
    /**
     * Anchor the popup is shown against; it also supplies the context.
     */
    private final View view;
    /**
     * When true, each show resizes the popup to the anchor's measured width instead of keeping
     * defaultWidth.
     */
    private final boolean viewFull;
    /**
     * defaultWidthPer times the screen width, e.g. 0.5 × 1080 px = 540 px.
     */
    private final int defaultWidth;
    /**
     * Screen-height threshold, e.g. 0.7 × 1920 px = 1344 px; anchors whose top is at or below it
     * open the popup above them.
     */
    private final int onShowTopY;
    protected final LinearLayout root;
    protected final TextView tvTitle;
    protected final RecyclerView rv;
    protected final MyAdapter<T, V> adapter;

    // animation value
    private int translateHeight;
    /**
     * Set by showView: true when the popup opened below the anchor, so dismiss slides the content
     * upward; false slides it downward.
     */
    private boolean normal;
    // true if is dismissing with animation
    private boolean isDismissing = false;

    /**
     * Builds the views once: a transparent background so the cards' rounded corners show, a
     * focusable and outside-touchable window so taps outside close it, a hidden title and a
     * RecyclerView fed by data, which may be null.
     */
    public BaseDictionaryPopup(View view, boolean viewFull, List<T> data, OnItemClickListener<T> itemClickListener) {
        super(view.getContext());
        this.view = view;
        this.context = view.getContext();
        this.viewFull = viewFull;

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // normal width
        this.defaultWidth = Float.valueOf(defaultWidthPer() * metrics.widthPixels).intValue();
        setWidth(defaultWidth);
        // anchors at or below this y get the popup shown above them
        this.onShowTopY = Float.valueOf(0.7f * metrics.heightPixels).intValue();
        // root view
        root = ViewBuilder.linBuilder12(context).createLinVer();

        this.tvTitle = ViewBuilder.linBuilder12(context).createTextView("", Color.BLACK);
        tvTitle.setPadding(10, 30, 10, 30);
        tvTitle.getPaint().setFakeBoldText(true);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.START);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setVisibility(View.GONE);
        root.addView(createCardView(tvTitle));

        // RecyclerView
        this.rv = new RecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Wraps itemClickListener so that every selection that reaches the listener, including
        // setSelectIndex with triggerListener true, is followed by the autoClose check.
        this.adapter = new MyAdapter<T, V>((item, position) -> {
            itemClickListener.onClick(item, position);
            if (autoClose()) {
                dismiss();
            }
        }) {
            @Override
            SimpleSingleHolder<V> createView(ViewGroup viewGroup, int i) {
                return new SimpleSingleHolder<>(onCreateItemView(viewGroup.getContext(), viewGroup, i));
            }

            @Override
            void onDataBind(SimpleSingleHolder<V> holder, T item, int position, boolean isSelect) {
                onItemDataBind(holder, item, position, isSelect);
            }
        };
        if (data != null) {
            adapter.setData(data);
            // With ten or more initial items the list gets a fixed height, e.g. 0.5 × 1920 px =
            // 960 px, and scrolls; this height is chosen only here from the initial list.
            if (data.size() >= 10) {
                rv.getLayoutParams().height = Float.valueOf(metrics.heightPixels * overSizeHeightPer()).intValue();
            }
        }
        rv.setAdapter(adapter);
        root.addView(createCardView(rv));
        setContentView(root);
    }
    /**
     * Wraps child in a full-width card with 20 px side margins, elevation 10 and the color from
     * setCardBackgroundColor.
     */
    private CardView createCardView(View child) {
        CardView cardView = new CardView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(20, 0, 20, 0);
        cardView.setLayoutParams(lp);
        cardView.setRadius(radius);
        cardView.setCardElevation(10);
        cardView.setCardBackgroundColor(setCardBackgroundColor());
        cardView.addView(child);
        return cardView;
    }

    /**
     * Select the {@param data} specified for position,if current adapter has data.
     *
     * @param triggerListener notify {@link OnItemClickListener} or not
     */
    public BaseDictionaryPopup<T, V> setSelectIndex(int position, boolean triggerListener) {
        adapter.setSelect(position, triggerListener);
        return this;
    }
    public BaseDictionaryPopup<T, V> showTitle(boolean show) {
        tvTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }
    public BaseDictionaryPopup<T, V> setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }
    public String getTitle() {
        return tvTitle.getText().toString();
    }
    public void resetIndex() {
        adapter.resetIndex();
    }
    public T getSelect() {
        return adapter.getSelect();
    }
    /**
     * Appends items and notifies only the inserted range, so rows already shown keep their
     * positions.
     */
    public void addData(List<T> addData) {
        adapter.addData(addData);
    }
    /**
     * Returns the adapter's own list rather than a copy, so changes made through it skip the
     * adapter's notify calls.
     */
    public List<T> getData() {
        return adapter.getData();
    }
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    /**
     * Opens nothing when the list is empty and only shows a short toast.
     */
    public void show() {
        if (adapter.isEmpty()) {
            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
        } else {
            showReal();
        }
    }

    private void showReal() {
        // Without an anchor nothing is shown.
        if (view == null) return;
        if (viewFull) {
            int width = view.getMeasuredWidth();
            // A measured width of 0 means the anchor has not been laid out yet, so the default
            // width is used.
            setWidth(width <= 0 ? defaultWidth : width);
        }

        // Cleared here so a dismiss left unfinished by an earlier cycle does not make the next
        // dismiss skip its animation.
        isDismissing = false;
        int[] location = new int[]{0, 0};
        view.getLocationInWindow(location);
        // Measures with no constraint so popHeight is the content's natural height before the
        // window exists.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popHeight = root.getMeasuredHeight();
        // Example: popHeight 300, anchor height 100, anchor top at 1400 ≥ 1344, so yoff = 415 and
        // the popup's bottom ends 15 px above the anchor's top.
        if (location[1] >= onShowTopY && onShowTopY > 0) {
            int yoff = popHeight + view.getMeasuredHeight() + 15;
            // Calls the superclass directly; the public showAsDropDown overrides exist only to
            // steer callers to show().
            super.showAsDropDown(view, 10, -yoff);
            log("显示在上方。位置：" + location[0] + "," + location[1] + "，偏移：" + yoff);
            showView(popHeight, false);
        } else {
            super.showAsDropDown(view, 10, 15);
            showView(popHeight, true);
            log("正常显示。位置：" + location[0] + "," + location[1]);
        }
    }
    /**
     * Does nothing when animations are disabled, which also leaves translateHeight and normal
     * unchanged.
     */
    private void showView(int height, boolean normal) {
        if (!enableAnimation()) return;
        translateHeight = height;
        this.normal = normal;
        TranslateAnimation animation;
        // Below the anchor the content slides down from one popup-height above its place; above
        // the anchor it slides up from one popup-height below.
        if (normal) {
            animation = new TranslateAnimation(0, 0, -height, 0);
        } else {
            animation = new TranslateAnimation(0, 0, height, 0);
        }
        animation.setDuration(ShowTime);
        // Keeps the end state so the content stays where the slide stopped.
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());
        root.startAnimation(animation);
    }

    /**
     * A dismiss call made while the exit animation is running clears that animation, resets the
     * flag and closes the window at once instead of starting another one. Otherwise the window is
     * closed from onAnimationEnd.
     */
    @Override
    public void dismiss() {
        if (enableAnimation()) {
            if (isDismissing) {
                isDismissing = false;
                root.clearAnimation();
                // The window closes now, whether or not the cleared animation had started.
                super.dismiss();
                return;
            }
            isDismissing = true;
            TranslateAnimation animation;
            if (normal) {
                // Reverses the opening slide, using the height and direction stored by showView.
                animation = new TranslateAnimation(0, 0, 0, -translateHeight);
            } else {
                animation = new TranslateAnimation(0, 0, 0, translateHeight);
            }
            animation.setDuration(DismissTime);
            animation.setInterpolator(new LinearInterpolator());
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The window is closed only after the slide ends, so the content stays visible
                    // while it moves.
                    BaseDictionaryPopup.super.dismiss();
                    isDismissing = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            root.startAnimation(animation);
        } else {
            super.dismiss();
        }
    }

    /**
     * Get drawable by a drawable resource.
     */
    protected Drawable drawable(@DrawableRes int id) {
        Drawable drawable = ContextCompat.getDrawable(context, id);
        if (drawable != null) drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }


    /**
     * {@inheritDoc }
     * Use {@link #show()} instead.
     */
    @Override
    @Deprecated
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }
    /**
     * {@inheritDoc }
     * Use {@link #show()} instead.
     */
    @Override
    @Deprecated
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }
    /**
     * {@inheritDoc }
     * Use {@link #show()} instead.
     */
    @Override
    @Deprecated
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }
    /**
     * {@inheritDoc }
     * Use {@link #show()} instead.
     */
    @Override
    @Deprecated
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }


    private static final String TAG = "DictionaryPopup";
    private void log(String msg) {
    }


    /**
     * Whether to auto dismiss this after item click.
     * Executed after {@link OnItemClickListener#onClick(Object, int)}
     */
    public abstract boolean autoClose();

    /**
     * Set {@link CardView#getCardBackgroundColor()}<br>
     * Default: {@link Color#WHITE}
     */
    protected int setCardBackgroundColor() {
        return Color.WHITE;
    }

    /**
     * Returns an instance of {@link V}
     */
    protected abstract V onCreateItemView(Context context, ViewGroup parent, int viewType);

    /**
     * Implements your content's data bind.<br>
     * {@link BaseDictionaryPopup}'s onClick has already been bind.
     */
    public abstract void onItemDataBind(SimpleSingleHolder<V> holder, T data, int position, boolean isSelect);

    /**
     * The percent of the default width
     */
    protected float defaultWidthPer() {
        return 0.5f;
    }

    /**
     * The percent of the default height of overSize
     */
    protected float overSizeHeightPer() {
        return 0.5f;
    }

    /**
     * Animations are used by default
     */
    protected boolean enableAnimation() {
        return true;
    }


    /**
     * OnItemClickListener of RecyclerView
     */
    public interface OnItemClickListener<T> {
        void onClick(T data, int position);
    }


    /**
     * Adapter implement the basic function
     */
    protected static abstract class MyAdapter<T, V extends ViewBinding> extends RecyclerView.Adapter<SimpleSingleHolder<V>> {
        private final List<T> data = new ArrayList<>();
        private int selectIndex = -1;
        private final OnItemClickListener<T> onItemClickListener;

        protected MyAdapter(OnItemClickListener<T> onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @NonNull
        @Override
        public SimpleSingleHolder<V> onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return createView(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(@NonNull SimpleSingleHolder<V> simpleSingleHolder, int i) {
            // The click handler captures the position given at bind time; a click selects that row
            // and notifies the listener.
            simpleSingleHolder.itemView.setOnClickListener(v -> {
                onClickChange(i, true);
            });
            // isSelect is true only for the row at selectIndex, so subclasses can highlight it.
            onDataBind(simpleSingleHolder, data.get(i), i, selectIndex == i);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        private void onClickChange(int position, boolean triggerListener) {
            onClickPosition(position);
            if (triggerListener)
                onItemClickListener.onClick(data.get(position), position);
        }

        /**
         * Rebinds the old and the new row so both redraw their selection state, e.g. moving from 2
         * to 5 notifies rows 2 and 5; -1 notifies only the old row.
         */
        private void onClickPosition(int i) {
            int oldIndex = selectIndex;
            selectIndex = i;
            if (oldIndex != -1) {
                notifyItemChanged(oldIndex);
            }
            if (selectIndex != -1) {
                notifyItemChanged(selectIndex);
            }
        }

        /**
         * Clears the selection without calling the listener.
         */
        public void resetIndex() {
            onClickChange(-1, false);
        }

        /**
         * Replaces the items but keeps selectIndex.
         */
        public void setData(List<T> d) {
            data.clear();
            if (d != null && !d.isEmpty()) {
                data.addAll(d);
            }
            notifyDataSetChanged();
        }

        public T getSelect() {
            // Returns null when nothing is selected or the list is empty.
            if (selectIndex == -1 || data.isEmpty()) return null;
            return data.get(selectIndex);
        }

        public void setSelect(int position, boolean triggerListener) {
            if (isEmpty()) return;
            onClickChange(position, triggerListener);
        }

        public void addData(List<T> addData) {
            int size = data.size();
            data.addAll(addData);
            notifyItemRangeInserted(size, addData.size());
        }

        public boolean isEmpty() {
            return data.isEmpty();
        }

        public List<T> getData() {
            return data;
        }


        /**
         * Return an instance of {@link SimpleSingleHolder}
         */
        abstract SimpleSingleHolder<V> createView(ViewGroup viewGroup, int i);

        /**
         * Bind data to a {@link V}
         */
        abstract void onDataBind(SimpleSingleHolder<V> holder, T data, int i, boolean isSelect);
    }




}
