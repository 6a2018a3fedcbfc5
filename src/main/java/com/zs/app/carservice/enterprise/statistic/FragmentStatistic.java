/*
 * Shows the statistics pages, served as a web page from the app's server, inside a WebView with
 * pull-to-refresh. onBaseCreate sizes a status bar spacer, configures the WebView, wires refresh
 * to reload, and then loads the home route. The chrome client ties load progress to both the
 * progress bar and the refresh indicator, so a pull-to-refresh ends when the reload finishes.
 */
package com.zs.app.carservice.enterprise.statistic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talreria.android.base.utils.statusbar.StatusBarUtils;
import com.velrorio.linc.app.utils.LogUtils;
import com.velrorio.linc.app.utils.SizeUtils;
import com.zs.app.carservice.base.mvp.UrlUtils;
import com.zs.app.carservice.base.ui.BaseFragment;
import com.zs.app.carservice.base.utils.MyJsInterface;
import com.zs.app.carservice.enterprise.databinding.FragmentStatisticLayoutBinding;

public class FragmentStatistic extends BaseFragment<FragmentStatisticLayoutBinding> {
    @Override
    protected FragmentStatisticLayoutBinding setBaseView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentStatisticLayoutBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // The spacer is the status bar height plus 1 dp, so page content starts below the system
        // bar.
        binding.ivStatusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(getContext()) + SizeUtils.dp(1);
        // Settings and clients are applied before loadUrl, so the first page already has
        // JavaScript and the android bridge.
        initWebView();
        binding.freshLayout.setOnRefreshListener(refreshLayout -> binding.webView.reload());
        // The hash route /mobile/#/home is appended to the server base held by UrlUtils.
        String url = UrlUtils.instance().getIp() + "/mobile/#/home";
        binding.webView.loadUrl(url);
    }


    @Override
    public void onActivityResultOk(Intent data) {

    }
    private void initWebView() {
        // Pages reach MyJsInterface through the window object named android.
        binding.webView.addJavascriptInterface(new MyJsInterface(activity), "android");
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // No cache is used, so each load and each pull-to-refresh fetches fresh content from the
        // server.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);

        binding.webView.setWebViewClient(new WebViewClient() {
            // Returning true cancels the navigation, so links to another host do nothing and the
            // current page stays; same-host links load in place.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Only pages of the app's own server open here, where the bridge is exposed.
                return !TextUtils.equals(request.getUrl().getHost(), Uri.parse(UrlUtils.instance().getIp()).getHost());
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress of 99 or more counts as loaded: the refresh spinner stops and the bar
                // hides, while lower values show the bar. Visibility is changed only when it
                // differs from the target.
                if (newProgress >= 99) {
                    binding.freshLayout.finishRefresh();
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
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Page console output goes to the app log as source(line)message.
                LogUtils.i(consoleMessage.sourceId() + "(" + consoleMessage.lineNumber() + ")" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });

    }
}
