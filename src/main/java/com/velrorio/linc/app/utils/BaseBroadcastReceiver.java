/*
 * Registers the receiver for the subclass's actions as soon as it is constructed, with a sender
 * permission and main-thread delivery. It then passes each broadcast that has a non-empty action
 * to the subclass's three-argument onReceive.
 */
package com.velrorio.linc.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

/**
 * 广播接受者基类，用来封装注册广播，广播接受等方法
 */

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
    private final Context context;

    /**
     * 得到默认的权限名称
     * context.getPackageName() + ".A01"
     *
     * @param context context
     * @return String
     */
    public static String getDefaultPermission(Context context) {
        // For package a.b the result is a.b.A01, and senders must hold that permission.
        return context.getPackageName() + ".A01";
    }

    public BaseBroadcastReceiver(Context context) {
        this.context = context;
        register(getDefaultPermission(context));
    }

    public BaseBroadcastReceiver(Context context, String permission) {
        this.context = context;
        register(permission);
    }

    /**
     * setAction is called from the constructor, before subclass field initializers run. A null or
     * empty array skips registration, and unRegister must not be called afterwards.
     */
    private void register(String permission) {
        String[] setAction = this.setAction();
        if (setAction != null && setAction.length > 0) {
            IntentFilter filter = new IntentFilter();
            for (String anASetAction : setAction) {
                filter.addAction(anASetAction);
            }
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            context.registerReceiver(this, filter, permission,
                    new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            LogUtils.i("广播消息.............." + msg);
                        }
                    });
        }
    }

    /**
     * 设置接受的广播动作Action数组,不需要则返回空
     *
     * @return String[]
     */
    protected abstract String[] setAction();


    public void unRegister() {
        context.unregisterReceiver(this);
    }

    @Override
    @Deprecated
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // Broadcasts without an action are dropped, so subclasses always get a non-empty action.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        onReceive(context, action, intent);
    }


    protected abstract void onReceive(Context context, String action, Intent intent);

}
