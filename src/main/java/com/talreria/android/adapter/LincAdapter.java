/*
 * Wraps a RecyclerView adapter around an internal list and one adapter-wide state (normal,
 * loading, empty or error) kept in viewType. Subclasses supply createView and the typed
 * onBindViewHolder, and the adapter routes item and child clicks to optional listeners and
 * overridable hooks. In any non-normal state the list reports one row, drawn by a single shared
 * OtherHolder. Its OtherViewBinding switches between an image-and-text layout, a caller-supplied
 * view and a progress bar. Static defaults are copied into each adapter at construction, and the
 * OtherHolder is built on attach or at the first holder creation; state calls made before that
 * only record data and state, and attaching replays the current state with default text.
 */
package com.talreria.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽象的增强适配器，支持空&加载中&错误的状态，支持通用回调等。
 * 可基于它拓展想要的适配器。
 */
@SuppressWarnings("unused")
public abstract class LincAdapter<T, V extends ViewBinding> extends RecyclerView.Adapter<LincHolder<V>> {
    private static final String TAG = "LincAdapter";

    // 适配器的默认配置
    protected static int defaultTipTextColor = Color.GRAY;
    /**
     * Read in sp, because the value ends up in TextView.setTextSize. At 0, iniConfig skips it, and
     * the placeholder TextView then keeps its own default size.
     */
    protected static float defaultTipTextSize = 14;
    /**
     * These statics reach an adapter only through iniConfig at construction, so changing them
     * later leaves existing adapters untouched. A value of 0 or null means there is no default,
     * and the instance field is left alone.
     */
    protected static int defaultEmptyImgId;
    protected static int defaultErrorImgId;
    protected static int defaultLoadingImgId;
    /**
     * Each default view is one View instance shared by every adapter that uses it.
     * OtherViewBinding.show detaches it from its previous parent, so only the adapter that showed
     * it last actually displays it.
     */
    protected static View defaultEmptyView;
    protected static View defaultErrorView;
    protected static View defaultLoadingView;

    public static void setDefaultEmptyImgId(int resId) {
        LincAdapter.defaultEmptyImgId = resId;
    }

    public static void setDefaultEmptyView(View view) {
        LincAdapter.defaultEmptyView = view;
    }

    public static void setDefaultErrorImgId(int resId) {
        LincAdapter.defaultErrorImgId = resId;
    }

    public static void setDefaultErrorView(View view) {
        LincAdapter.defaultErrorView = view;
    }

    public static void setDefaultLoadingImgId(int resId) {
        LincAdapter.defaultLoadingImgId = resId;
    }

    public static void setDefaultLoadingView(View view) {
        LincAdapter.defaultLoadingView = view;
    }

    public static void setDefaultTipTextSize(float defaultTipTextSize) {
        LincAdapter.defaultTipTextSize = defaultTipTextSize;
    }

    public static void setDefaultTipTextColor(int defaultTipTextColor) {
        LincAdapter.defaultTipTextColor = defaultTipTextColor;
    }

    /**
     * Each state has either a drawable id or a custom view, and each setter below clears the
     * other. In the String paths a non-null view wins over the id when the placeholder is updated.
     */
    protected int emptyResId;
    protected int errorResId;
    protected int loadingResId;
    protected View emptyView;
    protected View errorView;
    protected View loadingView;
    /**
     * 提示文本的颜色值
     */
    protected int tipTextColor = Color.DKGRAY;
    /**
     * 提示文本的弹性字体
     */
    protected float tipTextSize;

    /**
     * The one backing list, owned by the adapter. setData copies into it, and getData hands it out
     * directly, so changes made through that reference reach the RecyclerView only with a later
     * notify call.
     */
    protected final List<T> data;
    /**
     * Set by the two-argument constructor and replaced by the RecyclerView's context on attach. If
     * still null, onCreateViewHolder takes it from the parent. drawable and color need it set.
     */
    protected Context context;

    /**
     * 列表的状态值：1:普通；2:加载中；3:数据为空；4:加载失败
     */
    protected int viewType;

    /**
     * 纯文字模式(即不显示ImageView)
     */
    private boolean onlyTextMode = false;
    /**
     * Set to false when attached with a GridLayoutManager, and nothing sets it back.
     * setAutoHideLine acts only while it is true.
     */
    private boolean isVerMode = true;
    /**
     * The one holder reused for the loading, empty and error states. It is null until attach or
     * the first onCreateViewHolder, so the state setters check it before updating.
     */
    protected OtherHolder otherHolder;
    /**
     * Time in milliseconds of the previous remove call, used to detect removals less than 500 ms
     * apart.
     */
    private long lastClickRemoveTime = 0;
    // 空布局的监听器
    protected OnEmptyClickListener onEmptyClickListener;
    // 错误布局的监听器
    protected OnErrorClickListener onErrorClickListener;
    // 列表item点击事件
    protected OnListClickListener<T> onListClickListener;
    // 列表item长按事件
    protected OnListLongClickListener<T> onListLongClickListener;
    // 列表item内部组件的点击事件
    protected OnListChildClickListener<T> onListChildClickListener;
    // 列表item内部组件的长按事件
    protected OnListChildLongClickListener<T> onListChildLongClickListener;

    /**
     * Builds the binding for one normal row. It is called only from onCreateViewHolder, and only
     * while the state is normal.
     */
    protected abstract V createView(Context context, ViewGroup parent);

    /**
     * Called after the row's click and long-click listeners are set, so an implementation may
     * replace them or add child clicks through addChildClick.
     */
    protected abstract void onBindViewHolder(LincHolder<V> holder, T item, int position);

    /**
     * Receives partial updates that carry non-empty payloads, in place of the full bind. The
     * default does nothing, so payload notifications leave rows as they are unless a subclass
     * overrides this.
     */
    protected void onPayloadViewHolder(LincHolder<V> holder, T item, int position, @NonNull List<Object> payloads) {
    }

    /**
     * Starts with an empty list. The context stays null until the adapter is attached or creates a
     * holder.
     */
    public LincAdapter() {
        data = new ArrayList<>();
        iniConfig();
    }

    /**
     * @param context 上下文对象
     * @param list    数据，如果不为null，但是list为空的话，界面显示空布局；如果list为null，界面显示错误布局
     */
    public LincAdapter(Context context, List<T> list) {
        this.context = context;
        data = new ArrayList<>();
        // Both branches run before iniConfig and before any OtherHolder exists, so they only set
        // state and data. The placeholder gets its image and text later, when the adapter is
        // attached.
        if (list == null) {
            setError();
        } else {
            setData(list);
        }
        iniConfig();
    }

    /**
     * Each non-zero or non-null default replaces the instance field. The colour is always copied,
     * so the DKGRAY field initializer is overwritten with defaultTipTextColor, which is GRAY
     * unless changed.
     */
    private void iniConfig() {
        if (defaultEmptyImgId != 0) {
            this.emptyResId = defaultEmptyImgId;
        }

        if (defaultEmptyView != null) {
            this.emptyView = defaultEmptyView;
        }

        if (defaultErrorImgId != 0) {
            this.errorResId = defaultErrorImgId;
        }

        if (defaultErrorView != null) {
            this.errorView = defaultErrorView;
        }

        if (defaultLoadingImgId != 0) {
            this.loadingResId = defaultLoadingImgId;
        }

        if (defaultLoadingView != null) {
            this.loadingView = defaultLoadingView;
        }

        if (defaultTipTextSize != 0) {
            this.tipTextSize = defaultTipTextSize;
        }

        this.tipTextColor = defaultTipTextColor;
    }

    /**
     * 设置默认提示文本的字号，单位为sp
     *
     * @param sizeDp sp的值
     */
    public void setTipTextSize(float sizeDp) {
        // An existing placeholder is restyled at once. Otherwise the value is used when the
        // OtherHolder is built, and a value of 0 or less is skipped there.
        this.tipTextSize = sizeDp;
        if (otherHolder != null) {
            otherHolder.setConfig(sizeDp, tipTextColor);
        }
    }

    /**
     * 设置默认提示文本的颜色
     */
    public void setTipTextColor(int colorInt) {
        this.tipTextColor = colorInt;
        if (otherHolder != null) {
            otherHolder.setConfig(tipTextSize, colorInt);
        }
    }

    /**
     * 设置空布局的图片
     */
    public void setEmptyResId(@DrawableRes int resId) {
        // Takes effect on the next setEmpty call, not immediately. Clearing emptyView makes the
        // image path the one that is used.
        this.emptyResId = resId;
        this.emptyView = null;
    }

    /**
     * 设置空布局的view
     */
    public void setEmptyView(View view) {
        // A view without layout params gets wrap-content LinearLayout params, because it will be
        // added to a LinearLayout.
        setTheViewInCenter(view);
        this.emptyView = view;
        this.emptyResId = 0;
    }

    /**
     * 设置错误布局的图片
     */
    public void setErrorResId(@DrawableRes int resId) {
        this.errorResId = resId;
        this.errorView = null;
    }

    /**
     * 设置错误布局的view
     */
    public void setErrorView(View view) {
        setTheViewInCenter(view);
        this.errorView = view;
        this.errorResId = 0;
    }

    /**
     * 设置加载中布局的图片
     */
    public void setLoadingResId(@DrawableRes int resId) {
        this.loadingResId = resId;
        this.loadingView = null;
    }

    /**
     * 设置加载中布局的view
     */
    public void setLoadingView(View view) {
        setTheViewInCenter(view);
        this.loadingView = view;
        this.loadingResId = 0;
    }

    /**
     * 列表item的点击事件
     */
    public void setOnListClickListener(OnListClickListener<T> onListClickListener) {
        this.onListClickListener = onListClickListener;
    }

    /**
     * 列表item的长按事件
     */
    public void setOnListLongClickListener(OnListLongClickListener<T> onListLongClickListener) {
        this.onListLongClickListener = onListLongClickListener;
    }

    /**
     * 列表item里的子组件的点击事件
     */
    public void setOnListChildClickListener(OnListChildClickListener<T> onListChildClickListener) {
        this.onListChildClickListener = onListChildClickListener;
    }

    /**
     * 列表item里的子组件的长按事件
     */
    public void setOnListChildLongClickListener(OnListChildLongClickListener<T> onListChildLongClickListener) {
        this.onListChildLongClickListener = onListChildLongClickListener;
    }

    public void setOnEmptyClickListener(OnEmptyClickListener onEmptyClickListener) {
        this.onEmptyClickListener = onEmptyClickListener;
    }

    public void setOnErrorClickListener(OnErrorClickListener onErrorClickListener) {
        this.onErrorClickListener = onErrorClickListener;
    }

    /**
     * 纯文字模式下，空布局和错误布局不显示图片，只显示encodingTxt
     */
    public void setOnlyTextMode() {
        // A one-way switch that nothing resets. In this mode setEmpty and setError pass no custom
        // view and no image id to the placeholder.
        onlyTextMode = true;
    }

    /**
     * 设置列表数据。
     * 已过滤空条件(如果为null或者空，那么界面自动显示空布局)
     */
    public void setData(List<T> list) {
        // A null or empty list goes to setEmpty, which drops the old rows. Otherwise the contents
        // are copied, so later changes to the caller's list are not seen.
        if (list == null || list.isEmpty()) {
            setEmpty();
            return;
        }
        viewType = LincViewType.NORMAL;
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 添加列表数据，
     * 此方法用于加载更多之后
     */
    public void addData(List<T> list) {
        // The state becomes normal unconditionally, even when this is called from the loading or
        // error state.
        viewType = LincViewType.NORMAL;
        // Example: 3 existing items and 2 new ones give a range starting at 3 with count 2. Added
        // to an empty list, the rows replace the placeholder row.
        int oldSize = dataCount();
        int count = list.size();
        data.addAll(list);
        // A range insert here would predict the wrong count. Example: the placeholder counted as 1
        // row, so inserting 2 would predict 3, but getItemCount now returns 2.
        if (oldSize == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(oldSize, count);
        }
    }

    /**
     * 设置空界面,清空列表数据
     */
    public void setEmpty() {
        // Passes an empty string, so the fallback-text rules of the String form apply.
        setEmpty("");
    }

    /**
     * 设置空界面,清空列表数据
     */
    public void setEmpty(@NonNull String encodingTxt) {
        viewType = LincViewType.EMPTY;
        if (!data.isEmpty()) {
            data.clear();
        }
        notifyDataSetChanged();
        // Text-only mode shows no image and uses the built-in no-data text when encodingTxt is
        // empty. Otherwise a custom view wins, then the image with the given text, and the
        // built-in text is used only when there is neither image nor text. Example: emptyResId set
        // and encodingTxt empty shows the image alone with blank text.
        if (otherHolder != null) {
            if (onlyTextMode) {
                otherHolder.update(null, 0, TextUtils.isEmpty(encodingTxt)
                        ? "暂无数据" : encodingTxt);
            } else {
                if (emptyResId == 0 && TextUtils.isEmpty(encodingTxt)) {
                    encodingTxt = "暂无数据";
                }
                otherHolder.update(emptyView, emptyResId, encodingTxt);
            }
        }
    }

    /**
     * 设置空界面,清空列表数据
     */
    public void setEmpty(@NonNull SpannableString ss) {
        // Unlike the String form, a non-null ss always shows the image (if any) together with ss,
        // even when a custom empty view is set. The custom view, or the built-in text, is used
        // only when ss is null.
        viewType = LincViewType.EMPTY;
        if (!data.isEmpty()) {
            data.clear();
        }
        notifyDataSetChanged();
        if (otherHolder != null) {
            if (onlyTextMode) {
                otherHolder.update(null, 0, ss);
            } else {
                otherHolder.update(emptyView, emptyResId, ss);
            }
        }
    }

    /**
     * 有需求就清除缓存的列表数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void clear() {
        // Sets the empty state and drops the rows. Unlike setEmpty, it pushes no image or text to
        // the placeholder, which keeps whatever it showed last.
        viewType = LincViewType.EMPTY;
        data.clear();
        notifyDataSetChanged();
    }

    public void showLoading() {
        showLoading("");
    }

    public void showLoading(String encodingTxt) {
        showLoading(encodingTxt, tipTextColor);
    }

    /**
     * The colour applies only to the loading label. An empty text hides the label and leaves only
     * the spinner.
     */
    public void showLoading(String encodingTxt, int colorInt) {
        viewType = LincViewType.LOADING;
        if (!data.isEmpty()) {
            data.clear();
        }
        notifyDataSetChanged();
        if (otherHolder != null) {
            otherHolder.loading(encodingTxt, colorInt);
        }
    }

    public void setError() {
        setError("");
    }

    public void setError(@NonNull String encodingTxt) {
        viewType = LincViewType.ERROR;
        if (!data.isEmpty()) {
            data.clear();
        }
        notifyDataSetChanged();
        // Follows the same choice rules as setEmpty(String), with the built-in error text as the
        // fallback and errorView and errorResId in place of the empty ones.
        if (otherHolder != null) {
            if (onlyTextMode) {
                otherHolder.update(null, 0, TextUtils.isEmpty(encodingTxt)
                        ? "☹Error" : encodingTxt);
            } else {
                if (errorResId == 0 && TextUtils.isEmpty(encodingTxt)) {
                    encodingTxt = "☹Error";
                }
                otherHolder.update(errorView, errorResId, encodingTxt);
            }
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<T> getData() {
        return data;
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside the list, including position 0
     * while the placeholder row is shown.
     */
    public T getItem(int pos) {
        return data.get(pos);
    }

    /**
     * 移除指定位置的数据，短时间内连续移除时直接整体刷新
     */
    @SuppressLint("NotifyDataSetChanged")
    public void remove(int position) {
        // A call within 500 ms of the previous remove takes the full-refresh path. A slower call
        // announces the single removal so the RecyclerView can animate it. Both paths record the
        // current time for the next call.
        long now = System.currentTimeMillis();
        if (now - lastClickRemoveTime < 500) {
            // When one item is left, the list turns empty whatever position is passed.
            if (data.size() == 1) {
                setEmpty();
            } else {
                data.remove(position);
            }
            notifyDataSetChanged();
            lastClickRemoveTime = now;
            return;
        }
        lastClickRemoveTime = now;
        // Removing the last row leaves size 0, so the size - 1 <= position test below is true,
        // size <= 0 holds, and setEmpty swaps in the placeholder instead of announcing an item
        // removal.
        if (data.size() == 1) {
            data.clear();
        } else {
            data.remove(position);
        }
        try { //刷新数据
            int size = data.size();
            // Example: with 5 rows, removing position 2 leaves size 4; 3 <= 2 is false, so row 2
            // is removed and range (2, 2) is rebound, which renews the positions captured by those
            // rows' click listeners. Removing position 3 of 4 leaves size 3; 2 <= 3 holds and the
            // same calls run with a count of 0.
            if ((size - 1 <= position)) {
                if (size <= 0) {
                    setEmpty();
                } else {
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, size - position);
                }
            } else {
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, size - position);
            }
        } catch (Exception e) {
            // Any exception from the notify calls falls back to a full refresh.
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public LincHolder<V> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (otherHolder == null) {
            // Covers an adapter that creates holders without onAttachedToRecyclerView having built
            // the placeholder first.
            otherHolder = OtherHolder.create(context, tipTextSize, tipTextColor);
        }
        // Every non-normal state returns the same OtherHolder instance. This relies on those
        // states reporting exactly one row.
        if (viewType != LincViewType.NORMAL) {
            // 空布局、加载中、错误
            return (LincHolder<V>) otherHolder;
        }
        // The binding is inflated with the parent's context, not the stored one.
        return new LincHolder<>(createView(parent.getContext(), parent));
    }

    @Override
    public void onBindViewHolder(@NonNull LincHolder<V> holder, int position) {
        // Binding uses the holder's current absolute position rather than the position argument.
        final int curPos = holder.getAbsoluteAdapterPosition();
        // Dispatch follows the adapter-wide state, not the holder's own type. The casts hold
        // because onCreateViewHolder returns the OtherHolder for every non-normal type.
        if (viewType == LincViewType.NORMAL) {
            onNormalBindViewHolder(holder, curPos);
            return;
        }
        if (viewType == LincViewType.LOADING) {
            // 加载中
            onLoadingBindViewHolder((OtherHolder) holder);
            return;
        }
        if (viewType == LincViewType.EMPTY) {
            // 空
            onEmptyBindVIewHolder((OtherHolder) holder);
            return;
        }
        if (viewType == LincViewType.ERROR) {
            // 错误
            onErrorBindVIewHolder((OtherHolder) holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
        // Each attach builds a fresh OtherHolder with the current tip style, replacing any earlier
        // one, so that later placeholder updates reach the holder this RecyclerView will receive.
        otherHolder = OtherHolder.create(context, tipTextSize, tipTextColor);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            isVerMode = false;
            GridLayoutManager manager = (GridLayoutManager) lm;
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example with a span count of 3: on an empty list, row 0 takes all 3 spans so
                    // the placeholder fills the width, and each data row takes 1.
                    return isEmptyPosition(position) ? manager.getSpanCount() : 1;
                }
            });
        }
        // 可能这时候已经有数据了
        if (isEmpty()) {
            // Gives the newly built holder the text of its state (loading, error, else empty).
            // When data is already present, a full refresh shows it instead.
            if (viewType == LincViewType.LOADING) {
                showLoading();
            } else if (viewType == LincViewType.ERROR) {
                setError();
            } else {
                setEmpty();
            }
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Listeners are set again on every bind because holders are recycled across positions. The
     * callbacks receive pos as captured here and fetch the item only when the click happens. The
     * overridable hook runs before the listener.
     */
    private void onNormalBindViewHolder(@NonNull LincHolder<V> holder, int pos) {
        holder.itemView.setClickable(true);
        holder.itemView.setFocusable(true);
        holder.itemView.setOnClickListener(v -> {
            T t = getItem(pos);
            onItemClickCallBack(t, pos);
            if (onListClickListener != null) {
                onListClickListener.onItemClick(t, pos);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            T t = getItem(pos);
            onItemLongClickCallBack(t, pos);
            // Returning true consumes the long press. With no listener the press is consumed;
            // otherwise the listener's result decides.
            return onListLongClickListener == null || onListLongClickListener.onLongClick(t, pos);
        });
        onBindViewHolder(holder, getItem(pos), pos);
    }

    protected void onItemClickCallBack(T item, int pos) {
        //do nothing
    }

    protected void onItemLongClickCallBack(T item, int pos) {
        //do nothing
    }

    @Override
    public void onBindViewHolder(@NonNull LincHolder<V> holder, int position, @NonNull List<Object> payloads) {
        final int curPos = holder.getAbsoluteAdapterPosition();
        // Empty payloads mean a full rebind through the state dispatch. Non-empty payloads go to
        // onPayloadViewHolder with the item at the holder's current position.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, curPos);
        } else {
            onPayloadViewHolder(holder, getItem(curPos), curPos, payloads);
        }
    }

    private void onLoadingBindViewHolder(OtherHolder holder) {
        // The shared OtherHolder may still carry the click listener from an earlier empty or error
        // state. Clearing it stops taps during loading from triggering those callbacks.
        holder.itemView.setOnClickListener(null);
    }

    private void onEmptyBindVIewHolder(OtherHolder holder) {
        // The listener and the hook run in separate try blocks, so an exception in one is printed
        // and the other still runs.
        holder.itemView.setOnClickListener(v -> {
            try {
                if (onEmptyClickListener != null) {
                    onEmptyClickListener.onEmptyClick();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                onEmptyClickCallBack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    protected void onEmptyClickCallBack() {
        //do nothing
    }

    private void onErrorBindVIewHolder(OtherHolder holder) {
        // Uses the same isolation as the empty click: each callback's exception is printed and not
        // rethrown.
        holder.itemView.setOnClickListener(v -> {
            try {
                if (onErrorClickListener != null) {
                    onErrorClickListener.onErrorClick();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                onErrorClickCallBack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    protected void onErrorClickCallBack() {
        //do nothing
    }

    @Deprecated
    @Override
    public int getItemCount() {
        // At least 1, so the empty, loading and error states each render one placeholder row. With
        // data, the count equals the list size.
        return Math.max(data.size(), 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, the current state, so after a state change the rows
        // need a holder of the new type.
        return viewType;
    }

    /**
     * 快速设置子组件的点击事件，请在{@link #onBindViewHolder}调用
     * 实现为:view.setOnClickListener
     *
     * @param view            item内部组件
     * @param viewId          子组件的id值
     * @param contentPosition 点击的是哪一项
     */
    protected void addChildClick(@NonNull View view, int viewId, int contentPosition) {
        // The item is read once here, during bind, so the callbacks get that item whenever the
        // click happens. Unlike item long clicks, a child long click is not consumed when no child
        // listener is set.
        view.setClickable(true);
        view.setEnabled(true);
        T data = getItem(contentPosition);
        view.setOnClickListener(v -> {
            onItemChildClickCallBack(view, viewId, data, contentPosition);
            if (onListChildClickListener != null) {
                onListChildClickListener.onItemClick(view, viewId, data, contentPosition);
            }
        });
        view.setOnLongClickListener(v -> {
            onItemChildLongClickCallBack(view, viewId, data, contentPosition);
            return onListChildLongClickListener != null &&
                    onListChildLongClickListener.onLongClick(view, viewId, data, contentPosition);
        });
    }

    protected void onItemChildClickCallBack(View view, int viewId, T data, int contentPosition) {
        //do nothing
    }

    protected void onItemChildLongClickCallBack(View view, int viewId, T data, int contentPosition) {
        //do nothing
    }

    protected int dataCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * 如果当前列表是垂直列表的话，可以通过该方法快速隐藏最后一个item的分割线
     *
     * @param view     分割线
     * @param position 当前item的角标
     */
    protected void setAutoHideLine(View view, int position) {
        // INVISIBLE keeps the divider's space, so the last row keeps the same height as the
        // others. Example: with 4 items, only position 3 hides its line. In grid mode nothing is
        // changed.
        if (isVerMode) {
            if (position == dataCount() - 1) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    /**
     * True only for the single placeholder row, which is the only row the grid span lookup widens.
     */
    private boolean isEmptyPosition(int position) {
        int size = data.size();
        return position == 0 && size == 0;
    }

    /**
     * 设置到view的正中心
     */
    private void setTheViewInCenter(View view) {
        // Existing layout params are kept. A view without any gets wrap-content LinearLayout
        // params, and appendLayout's CENTER gravity then centres it.
        if (view == null || view.getLayoutParams() != null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
    }

    public boolean isLoading() {
        return viewType == LincViewType.LOADING;
    }

    // 空布局的点击监听器
    public interface OnEmptyClickListener {
        void onEmptyClick();
    }

    // 错误布局的监听器
    public interface OnErrorClickListener {
        void onErrorClick();
    }

    // 列表item点击事件
    public interface OnListClickListener<T> {
        void onItemClick(T t, int pos);
    }

    // 列表item长按事件
    public interface OnListLongClickListener<T> {
        boolean onLongClick(T t, int pos);
    }

    // 列表子项的点击事件
    public interface OnListChildClickListener<T> {
        void onItemClick(View view, int viewId, T t, int contentPosition);
    }

    // 列表子项的长按事件
    public interface OnListChildLongClickListener<T> {
        boolean onLongClick(View view, int viewId, T t, int contentPosition);
    }

    /**
     * Converts to pixels and rounds to the nearest one: at density 2.75, 10 dp gives 27.5 + 0.5,
     * which truncates to 28 px. Without a context the value is returned unscaled.
     */
    private int dp(float dp) {
        if (context == null) {
            return (int) dp;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    protected Drawable drawable(@DrawableRes int resId) {
        // Bounds are set to the minimum size so the drawable can be passed to
        // TextView.setCompoundDrawables, which needs explicit bounds to draw. A context must
        // already be set.
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        return drawable;
    }

    protected int color(@ColorRes int colorResId) {
        // Resolves a colour resource through the stored context, which must already be set.
        return ContextCompat.getColor(context, colorResId);
    }


    // 空布局、加载中、错误、纯文本模式 适配器的唯一holder
    public static class OtherHolder extends LincHolder<OtherViewBinding> {

        /**
         * Builds the binding and its view tree with the given tip style.
         */
        public static OtherHolder create(Context context, float tipTextSize, int tipTextColor) {
            return new OtherHolder(new OtherViewBinding(context, tipTextSize, tipTextColor));
        }

        public OtherHolder(OtherViewBinding otherViewBinding) {
            super(otherViewBinding);
        }

        /**
         * A custom view takes precedence, and the id and text are then ignored.
         */
        public void update(View customView, @DrawableRes int id, String encodingTxt) {
            if (customView != null) {
                view.show(customView);
                return;
            }
            view.update(id, encodingTxt);
        }

        /**
         * The custom view, or the built-in no-data text with the image, is used only when ss is
         * null. A non-null ss always goes to the image-and-text layout.
         */
        public void update(View customView, @DrawableRes int id, SpannableString ss) {
            if (ss == null) {
                if (customView != null) {
                    view.show(customView);
                } else {
                    view.update(id, "暂无数据");
                }
            } else {
                view.update(id, ss);
            }
        }

        /**
         * The size is in sp, as TextView.setTextSize reads it. Only the tip text is restyled, not
         * the loading label.
         */
        public void setConfig(float defaultTipTextSize, int defaultTipTextColor) {
            view.tv.setTextSize(defaultTipTextSize);
            view.tv.setTextColor(defaultTipTextColor);
        }

        public void loading(String encodingTxt, int colorInt) {
            view.loading(encodingTxt, colorInt);
        }
    }

    // 空布局、加载中、错误、纯文本模式 适配器的ViewBinding
    protected static class OtherViewBinding implements ViewBinding {
        // 根布局
        protected final LinearLayout root;
        // 正常模式的布局
        protected final LinearLayout normalLayout;
        // 控制正常模式的img
        private final ImageView iv;
        // 控制正常模式的文本
        private final TextView tv;
        // 空布局按需交由外部填充
        protected final LinearLayout appendLayout;
        /**
         * The loading row holds a spinner and an optional label side by side, since llPb keeps
         * LinearLayout's default horizontal orientation.
         */
        private final ProgressBar pb;
        private final TextView tvPb;
        private final LinearLayout llPb;

        public OtherViewBinding(Context context, float tipTextSize, int tipTextColor) {
            // Root has three children in order: normalLayout and appendLayout start GONE, while
            // llPb starts visible, so the placeholder shows the spinner until update, show or
            // loading is called.
            root = new LinearLayout(context);
            root.setGravity(Gravity.CENTER);
            root.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // These sizes, paddings and margins are raw pixels, not dp.
            root.setMinimumHeight(200);
            root.setPadding(50, 30, 50, 30);
            root.setOrientation(LinearLayout.VERTICAL);
            normalLayout = new LinearLayout(context);
            normalLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            normalLayout.setOrientation(LinearLayout.VERTICAL);
            normalLayout.setGravity(Gravity.CENTER);
            // 创建ImageView
            iv = new ImageView(context);
            LinearLayout.LayoutParams imgListLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imgListLp.setMargins(20, 20, 20, 20);
            imgListLp.gravity = Gravity.CENTER;
            iv.setLayoutParams(imgListLp);
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            normalLayout.addView(iv);
            // 创建TextView
            tv = new TextView(context);
            tv.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setTextColor(tipTextColor);
            // A size of 0 or less keeps the TextView's default size. This is the case when
            // iniConfig left tipTextSize at 0.
            if (tipTextSize > 0) {
                tv.setTextSize(tipTextSize);
            }
            normalLayout.addView(tv);
            normalLayout.setVisibility(View.GONE);
            root.addView(normalLayout);
            // 付加布局
            appendLayout = new LinearLayout(context);
            appendLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            appendLayout.setGravity(Gravity.CENTER);
            appendLayout.setOrientation(LinearLayout.VERTICAL);
            // 先隐藏
            appendLayout.setVisibility(View.GONE);
            root.addView(appendLayout);

            pb = new ProgressBar(context);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int widthPixels = dm.widthPixels;
            int heightPixels = dm.heightPixels;
            // The spinner's side is 6% of the shorter screen side: a 1080 x 2340 display gives
            // 64.8, truncated to 64 px.
            int pbW = (int) (Math.min(widthPixels, heightPixels) * 0.06f);
            LinearLayout.LayoutParams pbLp = new LinearLayout.LayoutParams(pbW, pbW);
            pb.setLayoutParams(pbLp);
            tvPb = new TextView(context);
            tvPb.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tvPb.setPadding(10, 10, 10, 10);
            llPb = new LinearLayout(context);
            llPb.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            llPb.setGravity(Gravity.CENTER);
            llPb.addView(pb);
            llPb.addView(tvPb);
            root.addView(llPb);
        }

        @Override
        public View getRoot() {
            return root;
        }

        public void update(@DrawableRes int id, String encodingTxt) {
            // Shows the image-and-text layout and hides the other two. An id of 0 hides the image,
            // leaving the text centred alone.
            normalLayout.setVisibility(View.VISIBLE);
            appendLayout.setVisibility(View.GONE);
            llPb.setVisibility(View.GONE);
            if (iv != null) {
                if (id != 0) {
                    if (iv.getVisibility() != View.VISIBLE) {
                        iv.setVisibility(View.VISIBLE);
                    }
                    iv.setImageResource(id);
                } else {
                    if (iv.getVisibility() != View.GONE) {
                        iv.setVisibility(View.GONE);
                    }
                }
            }
            if (tv != null) {
                // Null text becomes an empty string, so the previous message is not kept.
                if (TextUtils.isEmpty(encodingTxt)) {
                    tv.setText("");
                } else {
                    tv.setText(encodingTxt);
                }
            }
        }

        /**
         * Grows the view to 120% around its centre while fading it to 80% opacity over 100 ms,
         * then plays back once, about 200 ms in all. Passing true to AnimationSet makes both
         * animations share the set's interpolator.
         */
        public static void animScaleIn(View view) {
            //实例化一个缩放的对象ScaleAnimation（）
            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            //设置动画执行的时间
            scaleAnimation.setDuration(100);
            //动画执行完后是否停留在执行完的状态
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(1);
            //实例化一个AlphaAnimation对象,设置效果为渐变的效果,参数范围0.0f-1.0f 0.0f表示完全透明,1.0f表示和原来一样
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.8f);
            alphaAnimation.setDuration(100);//动画持续时间
            alphaAnimation.setRepeatCount(1);
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            alphaAnimation.setFillAfter(true);
            //AnimationSet集成Animation动画对象,代表动画的集合
            AnimationSet animationSet = new AnimationSet(true);
            //将多个动画对象添加进来
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(alphaAnimation);
            //播放动画
            if (view != null) {
                view.startAnimation(animationSet);
            }
        }

        public void update(@DrawableRes int id, SpannableString ss) {
            // The same layout switching as the String form, but the spannable is set as-is, so
            // null clears the text.
            normalLayout.setVisibility(View.VISIBLE);
            appendLayout.setVisibility(View.GONE);
            llPb.setVisibility(View.GONE);
            if (iv != null) {
                if (id != 0) {
                    if (iv.getVisibility() != View.VISIBLE) {
                        iv.setVisibility(View.VISIBLE);
                    }
                    iv.setImageResource(id);
                } else {
                    if (iv.getVisibility() != View.GONE) {
                        iv.setVisibility(View.GONE);
                    }
                }
            }
            if (tv != null) {
                tv.setText(ss);
            }
        }

        public void show(View customView) {
            // A View may have only one parent, so the custom view is detached from its current one
            // before being added. removeAllViews first drops whichever custom view was shown
            // before.
            normalLayout.setVisibility(View.GONE);
            appendLayout.setVisibility(View.VISIBLE);
            llPb.setVisibility(View.GONE);
            appendLayout.removeAllViews();
            ViewGroup parent = (ViewGroup) customView.getParent();
            if (parent != null) {
                parent.removeView(customView);
            }
            appendLayout.addView(customView);
        }

        public void loading(String encodingTxt, int colorInt) {
            // The label colour is set each time text is shown. An empty label is hidden rather
            // than blanked.
            normalLayout.setVisibility(View.GONE);
            appendLayout.setVisibility(View.GONE);
            llPb.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(encodingTxt)) {
                tvPb.setVisibility(View.GONE);
            } else {
                tvPb.setVisibility(View.VISIBLE);
                tvPb.setText(encodingTxt);
                tvPb.setTextColor(colorInt);
            }
        }
    }
}
