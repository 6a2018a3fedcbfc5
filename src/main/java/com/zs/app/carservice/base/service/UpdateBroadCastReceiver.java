/*
 * Broadcast receiver that only writes a log line for each broadcast it receives and takes no other
 * action.
 */
package com.zs.app.carservice.base.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velrorio.linc.app.utils.LogUtils;

public class UpdateBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.i("广播消息");
    }
}
