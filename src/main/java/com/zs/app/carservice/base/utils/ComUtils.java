/*
 * Stateless static UI helpers. They invert colours, apply paged HTTP results to a
 * SmartRefreshLayout and its adapter, animate views shut and fake bold text. They also hide the
 * keyboard, build gradient buttons and format decimals. setPageCallBackUI is the main path:
 * BaseActivity and BaseFragment call it after each page request. It fills or appends the adapter
 * and shows empty or error states. It then decides whether more pages may load and ends the
 * refresh and load-more animations.
 */
package com.zs.app.carservice.base.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talreria.android.adapter.LincAdapter;
import com.talreria.android.base.utils.listener.OnValueCallBack;
import com.talreria.android.view.LincViewTools;
import com.talreria.android.view.tools.ViewBuilder;
import com.velrorio.linc.app.utils.MyToast;
import com.velrorio.linc.app.utils.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.zs.app.carservice.base.bean.PageBean;

import java.text.DecimalFormat;

public class ComUtils {

    public static int reverseColor(int color) {
       // Below Android O the colour is returned unchanged, because Color.valueOf needs API 26.
       return  Build.VERSION.SDK_INT>=Build.VERSION_CODES.O?reverseColor(Color.valueOf(color)):color;
    }

    public static int reverseColor(Color  color) {

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            // Each channel is flipped within 0..1. For example, opaque red (1,0,0) becomes
            // (0,1,1), which is cyan. Alpha is not carried over, so the result is always opaque.
            return Color.rgb(1.0F - color.red(), 1.0F - color.green(), 1.0F - color.blue());
        }
        // Below Android O this overload returns 0.
        return 0;
    }

    /**
     * SmartRefreshLayout 回调
     *
     * @param pageIndex            当前页数
     * @param httpPostResult       网络请求结果
     * @param msg                  回调信息
     * @param pageBean             页面对象
     * @param smartRefreshLayout   UI刷新 视图
     * @param adapter              UI加载 适配器
     * @param refreshCompleteEvent 刷新完成动作
     */

    public static <T> void setPageCallBackUI(int pageIndex, boolean httpPostResult, String msg, PageBean<T> pageBean, SmartRefreshLayout smartRefreshLayout,
                                             LincAdapter<T, ?> adapter, Runnable refreshCompleteEvent) {
        // On success, page 1 replaces the adapter data and later pages append to it. An empty page
        // 1 shows the adapter's empty state, while an empty later page only shows a toast.
        if (httpPostResult) {
            if (pageBean.isNotEmpty()) {

                if (pageIndex == 1) {
                    adapter.setData(pageBean.list);
                } else {
                    adapter.addData(pageBean.list);
                }
            } else {

                if (pageIndex == 1) {
                    adapter.setEmpty();
                } else {
                    MyToast.showToast("暂无更多数据");
                }
            }
            // Posting runs the completion action on the layout's UI queue after this method has
            // finished updating the list.
            smartRefreshLayout.post(refreshCompleteEvent);
            // The no-more-data flag is set here only while the layout is idle. Otherwise the
            // listener below applies it when a finish state ends. For example, pageIndex 3 with
            // totalPage 3 sets true, while pageIndex 2 sets false.
            if (smartRefreshLayout.getState() == RefreshState.None) {
                smartRefreshLayout.setNoMoreData(pageIndex >= pageBean.totalPage);
            }
        } else {
            // On failure, the error view appears only when nothing is listed yet, and loading more
            // is then disabled. If rows are already showing, they stay and the message is toasted.
            if (adapter.isEmpty()) {
                adapter.setError(msg);
                smartRefreshLayout.setNoMoreData(true);
            } else {
                MyToast.showToast(msg);
            }
        }

        // The listener is replaced on every call, so it always holds the latest pageIndex and
        // pageBean. When pageBean is null it falls back to whether the adapter is empty.
        smartRefreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

                if (pageBean != null) {
                    smartRefreshLayout.setNoMoreData(pageIndex >= pageBean.totalPage);
                } else {
                    smartRefreshLayout.setNoMoreData(adapter.isEmpty());
                }
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {
            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // The same no-more-data rule is re-applied once the layout leaves a refresh-finish
                // or load-finish state.
                if (oldState == RefreshState.LoadFinish || oldState == RefreshState.RefreshFinish) {
                    if (pageBean != null) {
                        refreshLayout.setNoMoreData(pageIndex >= pageBean.totalPage);
                    } else {
                        refreshLayout.setNoMoreData(adapter.isEmpty());
                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });


        // Both finish calls are made so that whichever of refresh or load-more was running gets
        // ended.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();


    }


    /**
     * 移除 view 每次执行完毕后的回调
     *
     * @param linearLayout
     * @param view
     * @param runnable
     */
    public static void delAnimation(LinearLayout linearLayout, LinearLayout view, OnValueCallBack<Void> runnable) {
        //值为0 难道是高度还是没有
        int viewHeight = view.getMeasuredHeight();

        // A view with no measured height, such as one not laid out yet, is removed at once. The
        // callback still fires, so callers continue either way.
        if (viewHeight <= 0) {
            linearLayout.removeView(view);
            if (runnable != null) runnable.onCallBack(null);
            return;
        }

        // ofInt is ValueAnimator's static factory. It runs the height from its measured value down
        // to 0 linearly over 300 ms, so a 240px view is 120px tall at 150 ms.
        ValueAnimator valueAnimator = ObjectAnimator.ofInt(viewHeight, 0);
        valueAnimator.setDuration(300L);
        valueAnimator.setInterpolator(new LinearInterpolator());

        valueAnimator.addUpdateListener(animation -> {
            int height = (int) animation.getAnimatedValue();

            // The height is written into the layout params every frame. The final frame reaches 0
            // and removes the view and fires the callback instead of requesting a new layout.
            view.getLayoutParams().height = height;
            if (height > 0) {
                view.requestLayout();
            } else {
                linearLayout.removeView(view);
                if (runnable != null) runnable.onCallBack(null);
            }
        });

        valueAnimator.start();


    }

    public static void goneAnimation(View view) {
        //值为0 难道是高度还是没有
        int viewHeight = view.getMeasuredHeight();

        // An unmeasured view is simply hidden, with no animation.
        if (viewHeight <= 0) {
            view.setVisibility(View.GONE);
            return;
        }
        ValueAnimator valueAnimator = ObjectAnimator.ofInt(viewHeight, 0);
        valueAnimator.setDuration(300L);
        valueAnimator.setInterpolator(new LinearInterpolator());

        valueAnimator.addUpdateListener(animation -> {
            int height = (int) animation.getAnimatedValue();

            view.getLayoutParams().height = height;
            if (height > 0) {
                view.requestLayout();
            } else {
                view.setVisibility(View.GONE);
                // The original height is put back after hiding, so making the view VISIBLE again
                // shows it full size rather than 0px tall.
                view.getLayoutParams().height = viewHeight;
            }
        });
        valueAnimator.start();
    }


    /**
     * textView 有些字体 不是fix 需要加粗
     *
     * @param textView
     */
    public static void setBold(TextView textView) {
        // Fake bold: glyphs are both filled and stroked at 2px, which thickens them. This changes
        // the TextView's own paint, so every later draw of that view is affected.
        TextPaint tp = textView.getPaint();
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setStrokeWidth(2);
    }

    public static void hideKeyboard(EditText editText) {
        // The keyboard is hidden through the field's window token, and focus is then cleared so
        // the field does not keep its cursor.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.clearFocus();
    }

    public static TextView createBtn(LinearLayout linearLayout,String title, View.OnClickListener onClickListener){
        // The button gets 12dp padding with half that (6dp) as margin, and white centred 15sp
        // text. Its background combines the two-colour backgroundColor, the one-colour clickColor
        // and 16.5dp corners. It is added to linearLayout and also returned.
        int pad = SizeUtils.dp(12);
        TextView textView = ViewBuilder.linBuilder02(linearLayout.getContext(),1).mar(pad/2)
                .pad(pad).createTextView(title,Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(15.0F);
        textView.setOnClickListener(onClickListener);
        float radius = SizeUtils.dp(16.5F);
        int[] backgroundColor = new int[]{Color.parseColor("#F49632"),Color.parseColor("#39D3F4")};
        int[] clickColor = new int[]{Color.parseColor("#F49632")};
        LincViewTools.setBgr(textView,backgroundColor,clickColor,6,radius,radius,radius,radius,0,0.0F);

        linearLayout.addView(textView);
        return textView;
    }

    /**
     * Same layout as createBtn with a different colour pair, but the created view is not returned.
     */
    public static void createBtnRed(LinearLayout linearLayout,String title, View.OnClickListener onClickListener){
        int pad = SizeUtils.dp(12);
        TextView textView = ViewBuilder.linBuilder02(linearLayout.getContext(),1).mar(pad/2)
                .pad(pad).createTextView(title, Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(15.0F);
        textView.setOnClickListener(onClickListener);
        float radius = SizeUtils.dp(16.5F);
        int[] backgroundColor = new int[]{Color.parseColor("#FF8D4F"),Color.parseColor("#FFCF72")};
        int[] clickColor = new int[]{Color.parseColor("#FF8D4F")};
        LincViewTools.setBgr(textView,backgroundColor,clickColor,6,radius,radius,radius,radius,0,0.0F);

        linearLayout.addView(textView);
    }

    public static String doubleValue(double value){
        // The value is shown with at most two decimals and no trailing zeros, so 3.456 gives
        // "3.46", 3.10 gives "3.1" and 12.0 gives "12".
        return new DecimalFormat("0.##").format(value);
    }

}
