/*
 * Handles JPush callbacks. On connection, and after a failed alias result, it sets the user's
 * alias again while someone is logged in. Custom messages whose extra JSON has a messageType are
 * parsed into JPushExtraBean and broadcast to in-app listeners. Tapped notifications are parsed
 * the same way and, for type 8, open the URL in WebActivity. Notification arrivals and
 * registration are only logged.
 */
package com.zs.app.carservice.enterprise.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSONObject;
import com.velrorio.linc.app.utils.LogUtils;
import com.velrorio.linc.app.utils.MessageListener;
import com.zs.app.carservice.base.common.WebActivity;
import com.zs.app.carservice.base.utils.Code;
import com.zs.app.carservice.base.utils.LoginUtils;

public class MyJPushMessageReceiver extends JPushMessageReceiver {


    @Override
    public void onConnected(Context context, boolean isConnected) {
        super.onConnected(context, isConnected);

        // The alias is bound only when connected and a user is logged in; in every other case only
        // a log line is written.
        if (isConnected) {
            if (LoginUtils.isLogin()) {
                LogUtils.i("极光连接[成功],正在设置极光别名：" + LoginUtils.getAlias());
                LoginUtils.setAlias(new Handler(Looper.getMainLooper()));
            } else {
                LogUtils.i("极光连接[成功],但用户未登录");
            }
        } else {
            LogUtils.e("极光连接[失败]");
        }


    }

    @Override
    public void onMessage(Context context, CustomMessage message) {
        super.onMessage(context, message);

        String msg = "标题[" + message.title + "]内容[" + message.message + "]附加消息[" + message.extra + "]";
        LogUtils.i("极光消息：" + msg);
        // An empty extra, or JSON without messageType, is dropped before bean parsing, so
        // listeners only receive messages that carry a type.
        if (TextUtils.isEmpty(message.extra))
            return;

        JSONObject jsonObject = JSONObject.parseObject(message.extra);
        if (jsonObject == null || !jsonObject.containsKey("messageType"))
            return;

        handlerMsg(context, message.extra);


    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);

        LogUtils.i("通知栏消息:" + message.notificationTitle);
        LogUtils.i("通知栏消息:" + message.notificationContent);
        LogUtils.i("通知栏消息:" + message.notificationExtras);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);

        if (TextUtils.isEmpty(message.notificationExtras)) {
            return;
        }
        openMsg(context, message.notificationExtras);

    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        LogUtils.i("极光注册id：" + registrationId);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage message) {
        super.onAliasOperatorResult(context, message);


        String msg = "别名名称[" + message.getAlias() + "]状态码[" + message.getErrorCode() + "]"
                + (message.getErrorCode() == 0 ? "别名设置成功" : "别名设置失败");
        LogUtils.i("极光别名回调：" + msg);

        // Each error result while the user stays logged in triggers another setAlias, whose result
        // comes back here. Success or a logged-out user stops the repeat.
        if (message.getErrorCode() != 0 && LoginUtils.isLogin()) {
            LoginUtils.setAlias(new Handler(Looper.getMainLooper()));
        }


    }

    /**
     * Passes the parsed bean under Code.JPush to whatever listeners MessageListener holds; the
     * context argument is not used.
     */
    private void handlerMsg(Context context, String cont) {
        JPushExtraBean bean = JSONObject.parseObject(cont, JPushExtraBean.class);
        if (null == bean)
            return;
        //通知
        MessageListener.callActionBack(Code.JPush, bean);
    }

    private void openMsg(Context context, String cont) {
        JPushExtraBean bean = JSONObject.parseObject(cont, JPushExtraBean.class);
        if (null == bean)
            return;
        Intent intent = null;
        // Only type 8 (H5 link) has an action; other types are parsed but open nothing.
        switch (bean.messageType) {
            case 8:
                intent = WebActivity.create(bean.url).build(context);
                break;
            default:
                break;
        }
        if (null != intent) {
            // NEW_TASK is needed because the receiver's context is not an activity, and starting
            // an activity from a non-activity context needs a new task.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }


}
