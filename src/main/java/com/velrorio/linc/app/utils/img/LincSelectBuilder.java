/*
 * Configures a shared, single-instance media-picker builder and launches the picker screen.
 * Callers start with with(), chain setters and end with forResult(), which stores the callback and
 * starts LincSelectFileActivity. The getters and getConfigInstance() expose the same instance's
 * settings, so whatever reads them sees the most recent chain, and a new with() overwrites the
 * previous configuration.
 */
package com.velrorio.linc.app.utils.img;

import android.content.Context;
import android.content.Intent;

import com.velrorio.linc.app.utils.LogUtils;

import java.io.File;

public class LincSelectBuilder {
    private Context context;
    private SelectType type;
    private int minSelectNum = 1;
    private int maxSelectNum = 1;
    private int spanCount = 3;
    private String mainColor;
    private boolean showGif;
    private boolean showCamera;
    private boolean crop;
    private File cameraDir;
    private int recordMinTime = 1;//录制最短时间 (s秒)
    private int recordMaxTime = 10;//录制最长时间 （s秒）
    /**
     * Static and shared by every forResult() call; starting at 0 lets the first call through.
     */
    private static long lastClickTime = 0;

    private OnLincSelectFileCallBack onFileSelectCallBack;

    /**
     * Returns the same object that with() resets and fills, not a fresh copy.
     */
    public static LincSelectBuilder getConfigInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final LincSelectBuilder INSTANCE = new LincSelectBuilder();
    }

    private LincSelectBuilder() {
    }

    public static LincSelectBuilder with(Context context, SelectType type) {
        // Reset runs before context and type are set, so options from an earlier chain never carry
        // over into this one.
        LincSelectBuilder builder = SingletonHolder.INSTANCE.reset();
        builder.context = context;
        builder.type = type;
        return builder;
    }

    /**
     * Defaults here differ from the field initializers (recordMaxTime becomes 5, not 10), so the
     * initializers only apply before the first with(); mainColor is not cleared here.
     */
    private LincSelectBuilder reset() {
        minSelectNum = 1;
        maxSelectNum = 1;
        spanCount = 3;
        showGif = false;
        showCamera = false;
        crop = false;
        cameraDir = null;
        recordMinTime = 1;
        recordMaxTime = 5;
        onFileSelectCallBack = null;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public SelectType getType() {
        return type;
    }

    public int getMinSelectNum() {
        return minSelectNum;
    }

    public LincSelectBuilder minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public int getMaxSelectNum() {
        return maxSelectNum;
    }

    public LincSelectBuilder maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public LincSelectBuilder spanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public LincSelectBuilder setMainColor(String mainColor) {
        this.mainColor = mainColor;
        return this;
    }

    public boolean showGif() {
        return showGif;
    }

    public LincSelectBuilder showGif(boolean showGif) {
        this.showGif = showGif;
        return this;
    }

    public boolean showCamera() {
        return showCamera;
    }

    public boolean crop() {
        return crop;
    }

    public File getCameraDir() {
        return cameraDir;
    }

    public LincSelectBuilder cameraDir(File cameraDir) {
        this.cameraDir = cameraDir;
        return this;
    }

    public int getRecordMinTime() {
        return recordMinTime;
    }

    public LincSelectBuilder recordMinTime(int recordMinTime) {
        this.recordMinTime = recordMinTime;
        return this;
    }

    public int getRecordMaxTime() {
        return recordMaxTime;
    }

    public LincSelectBuilder recordMaxTime(int recordMaxTime) {
        this.recordMaxTime = recordMaxTime;
        return this;
    }

    public LincSelectBuilder showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public LincSelectBuilder crop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public OnLincSelectFileCallBack getOnFileSelectCallBack() {
        return onFileSelectCallBack;
    }

    public void forResult(OnLincSelectFileCallBack onFileSelectCallBack) {
        long timestamp = System.currentTimeMillis();
        // Calls within 1000 ms of the previous call are dropped. The time is updated even when a
        // call is dropped, so calls at 0, 800 and 1700 ms launch only once: 800 is 800 ms after 0,
        // and 1700 is 900 ms after 800.
        if ((timestamp - lastClickTime) <= 1000) {
            lastClickTime = timestamp;
            LogUtils.i("\u65e0\u6548\u70b9\u51fb");
            return;
        }
        lastClickTime = timestamp;
        // The callback is saved only when the launch goes ahead, so a dropped call leaves the
        // earlier callback in place.
        this.onFileSelectCallBack = onFileSelectCallBack;
        Intent intent = new Intent(context, LincSelectFileActivity.class);
        context.startActivity(intent);
    }
}
