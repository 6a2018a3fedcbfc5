package com.zs.app.carservice.base;

import android.content.Intent;
import android.content.pm.ApplicationInfo;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talreria.android.base.BaseLincApp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velrorio.linc.app.utils.LogUtils;
import com.velrorio.linc.app.utils.MyToast;
import com.zs.app.carservice.base.mvp.UrlUtils;
import com.zs.app.carservice.base.utils.LoginUtils;
import com.zs.app.carservice.dialog.PrivacyDialog;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's Application. Like the rest of base it names the enterprise and login screens only by
 * class name.
 */
public class App extends BaseLincApp {

    /**
     * 微信开放平台的AppID，需和WXEntryActivity中的一致
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * 登录后的首页，在onMyCreate中赋值
     */
    public static Class<?> mainClass;

    /**
     * 微信授权登录，结果由WXEntryActivity以消息6000回调授权code
     */
    public static void loginWx() {
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            MyToast.showToast("请先安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "carservice_wx_login";
        api.sendReq(req);
    }

    /**
     * Sent locally, where UpdateService registers its receiver with LocalBroadcastManager, and to
     * this package, where the manifest's UpdateBroadCastReceiver takes the same actions.
     */
    public static void sendBroadCast(Intent intent) {
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        getContext().sendBroadcast(new Intent(intent).setPackage(getContext().getPackageName()));
    }

    /**
     * 初始化极光推送，须在用户同意隐私政策之后调用
     */
    public static void initPush() {
        JPushInterface.setDebugMode(debug);
        JPushInterface.init(getContext());
    }

    @Override
    public Runnable executeLogout() {
        return LoginUtils::logout;
    }

    @Override
    protected void onMyCreate() {
        try {
            mainClass = Class.forName("com.zs.app.carservice.enterprise.MainActivity");
        } catch (ClassNotFoundException e) {
            LogUtils.e(e);
        }
        UrlUtils.instance().resetIpIfDebug();
        // Without consent the launcher starts push once the user agrees.
        if (PrivacyDialog.isAllow()) {
            initPush();
        }
    }

    @Override
    public boolean setDebug() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public String setAppName() {
        return getString(com.zs.app.carservice.R.string.app_name);
    }

    /**
     * Colour resource ids for the refresh header: background, then text and arrow.
     */
    @Override
    public int[] configRefreshColor() {
        return new int[]{android.R.color.transparent, R.color.gray};
    }

    @Override
    public int configAdapterEmptyTextColor() {
        return ContextCompat.getColor(this, R.color.gray);
    }

    @Override
    public LogUtils.OnLogListener setLogListener() {
        return null;
    }

    @Override
    public String setLoginClass() {
        return "com.zs.app.carservice.login.LoginActivity";
    }
}
