/*
 * Shows a web page in a WebView with a title bar and a progress bar. Callers pass a title and url
 * through create; an empty url closes the screen with a toast. onCreate enables JavaScript, DOM
 * storage and file access, exposes a MyJsInterface to pages as android, and keeps every navigation
 * inside this WebView. When the page's own title arrives it replaces the passed one, and back
 * presses step through the page history before closing the screen.
 */
package com.zs.app.carservice.base.common;

import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talreria.android.base.utils.statusbar.StatusConfig;
import com.velrorio.linc.app.utils.LogUtils;
import com.velrorio.linc.app.utils.MyIntent;
import com.zs.app.carservice.base.databinding.ActivityWebBinding;
import com.zs.app.carservice.base.ui.BaseActivity;
import com.zs.app.carservice.base.utils.MyJsInterface;

public class WebActivity extends BaseActivity<ActivityWebBinding> {

    @Override
    protected int setDefaultPageBackGround() {
        return 0;
    }

    public static MyIntent create(String title, String url) {
        return MyIntent.with(WebActivity.class)
                .setData("title,url", title, url);
    }

    public static MyIntent create(String url) {
        // Passes an empty title, which onReceivedTitle can replace once the page reports one.
        return create("", url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the base teardown and must not be used afterwards.
        binding.webView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarding pause and resume to the WebView keeps it in step with the activity's
        // lifecycle.
        binding.webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    @Override
    protected ActivityWebBinding setView() {
        return ActivityWebBinding.inflate(getLayoutInflater());
    }

    @Override
    protected StatusConfig createStatusConfig() {
        return StatusConfig.fitBlack(null);
    }

    @Override
    protected void onCreate() {
        binding.ivBack.setOnClickListener(v -> goBackOrFinish());
        final String url = getIntentStr("url");
        // Returning here skips all WebView setup, so nothing is configured or loaded for an empty
        // url.
        if (TextUtils.isEmpty(url)) {
            toastAndFinish("无效的链接");
            return;
        }
        String title = getIntentStr("title");
        binding.tvTitle.setText(title);
        // Scripts in any loaded page can reach the MyJsInterface object through the global name
        // android.
        binding.webView.addJavascriptInterface(new MyJsInterface(activity), "android");
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        // LOAD_NO_CACHE loads each resource from the network rather than from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        settings.setAllowFileAccess(true); // 设置可以访问文件
        settings.setDomStorageEnabled(true); // 设置LocalStorage
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets this WebView load the link itself instead of passing it to
                // another app.
                return false;
            }
        });

        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 99 or more the bar becomes INVISIBLE and keeps its layout space; the
                // visibility checks avoid setting a value that is unchanged.
                if (newProgress >= 99) {
                    if (binding.pb.getVisibility() != View.INVISIBLE) {
                        binding.pb.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (binding.pb.getVisibility() != View.VISIBLE) {
                        binding.pb.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String t) {
                super.onReceivedTitle(view, t);
                // An empty page title keeps the current text, for example the title passed in the
                // intent.
                if (TextUtils.isEmpty(t)) return;
                binding.tvTitle.setText(t);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Logs each console line as source(line)message, for example page.js(12) followed
                // by the message text.
                LogUtils.i(consoleMessage.sourceId() + "(" + consoleMessage.lineNumber() + ")" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        binding.webView.loadUrl(url);
        LogUtils.i("web链接：" + url);
    }

    private void goBackOrFinish() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            // Calls the base back handling directly, because calling this class's onBackPressed
            // would come back into this method and loop.
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }
}
