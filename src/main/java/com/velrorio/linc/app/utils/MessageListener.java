/*
 * In-process event bus: listeners register in a static list, and callActionBack delivers an int
 * code with an optional argument to each of them on the main thread, directly when called there
 * and through a posted task otherwise.
 */
package com.velrorio.linc.app.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MessageListener {
    private static final String TAG = "MessageListener";
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());//都放回主线程
    /**
     * Listeners are held until remove is called; addListener skips one already present by equals.
     */
    private static final List<OnMessageCallBack> LISTENERS = new ArrayList<>();

    public interface OnMessageCallBack {
        void onMessage(int what, Object arg);
    }

    public static void addListener(OnMessageCallBack onMessageCallBack) {
        if (!LISTENERS.contains(onMessageCallBack)) {
            LISTENERS.add(onMessageCallBack);
        }
    }

    public static void remove(OnMessageCallBack onMessageCallBack) {
        LISTENERS.remove(onMessageCallBack);
    }

    public static void callActionBack(int what, Object arg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Iterates over a copy so a listener can add or remove listeners during delivery; an
            // exception from one listener is logged and the rest still run.
            for (OnMessageCallBack event : new ArrayList<>(LISTENERS)) {
                try {
                    event.onMessage(what, arg);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        } else {
            // Off the main thread delivery is queued, so the list is copied when the task runs,
            // not when the call is made.
            HANDLER.post(() -> {
                for (OnMessageCallBack event : new ArrayList<>(LISTENERS)) {
                    try {
                        event.onMessage(what, arg);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            });
        }
    }
}
