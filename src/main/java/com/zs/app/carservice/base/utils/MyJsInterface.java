/*
 * A web page can call the @JavascriptInterface methods of this bridge object. They hand out the
 * login token, show toasts, write logs, finish the activity the bridge was built with (setting
 * RESULT_OK) and open native pages by a type code. Pages are opened on the main thread against
 * whatever activity is on top, not the one passed in.
 */
package com.zs.app.carservice.base.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.talreria.android.base.ui.BaseLincActivity;
import com.velrorio.linc.app.utils.LogUtils;
import com.velrorio.linc.app.utils.MyToast;
import com.zs.app.carservice.base.App;
import com.zs.app.carservice.base.common.WebActivity;

//用于h5与页面交互
public class MyJsInterface {
    private final Activity activity;

    public MyJsInterface(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public String getToken() {
        LogUtils.i("html获取token..............");
        return LoginUtils.token();
    }

    @JavascriptInterface
    public void toast(String msg) {
        MyToast.showToast(msg);
    }

    @JavascriptInterface
    public void log(String msg) {
        LogUtils.i(msg);
    }

    @JavascriptInterface
    public void finish() {
        LogUtils.i("------finish-");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @JavascriptInterface
    public void toPage(String pageType, String data) {
        LogUtils.i("------toPage-" + pageType + ",url:" + data);
        // WebView calls bridge methods on a background thread, so starting activities is posted to
        // the main looper. If the top activity is not a BaseLincActivity, nothing opens.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (App.instance.getTopActivity() instanceof BaseLincActivity) {
                BaseLincActivity topActivity = (BaseLincActivity) App.instance.getTopActivity();
                switch (pageType) {
                    case "1": {
                        //联盟企业-数据统计-->报表详情
                        try {
                            // Type "1" opens the statistics detail screen by its class name; if
                            // the class is missing, only a toast is shown.
                            topActivity.openActivity(Class.forName("com.zs.app.carservice.enterprise.statistic.ui.StatisticDetailActivity"));
                        } catch (ClassNotFoundException e) {
                            toast("页面打开失败");
                        }
                        break;
                    }
                    case "2": {
                        //外链
                        topActivity.launch(WebActivity.create(data));
                        break;
                    }
                    default: {
                        toast("无法识别的类型" + pageType);
                    }
                }
            }
        });
    }
}
