package com.velrorio.linc.app.utils.img;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.util.Log;

/**
 * Static entry points. Each one goes through LincSelectBuilder.with, so each call replaces the
 * settings and callback left by the previous call.
 */
public class ImageSelector {

    /**
     * 选择照片-单张源图
     *
     * @param context            上下文
     * @param onFileSelectCallBack 回调
     */
    public static void selectImg(Context context, OnLincSelectFileCallBack onFileSelectCallBack) {
        // Same as the two-argument form, with cropping off.
        selectImg(context, false, onFileSelectCallBack);
    }

    /**
     * 选择照片-单张
     *
     * @param context            上下文
     * @param crop               是否裁剪
     * @param onFileSelectCallBack 回调
     */
    public static void selectImg(Context context, boolean crop, OnLincSelectFileCallBack onFileSelectCallBack) {
        // Exactly one image, since min and max are both 1. Options not set here keep the defaults
        // from reset.
        LincSelectBuilder.with(context, SelectType.Image)
                .spanCount(3)
                .minSelectNum(1)
                .crop(crop)
                .maxSelectNum(1)
                .showCamera(true)
                .recordMinTime(1)
                .recordMaxTime(30)
                .showGif(false)
                .forResult(onFileSelectCallBack);
    }

    /**
     * 选择视频-单个
     *
     * @param context            上下文
     * @param onFileSelectCallBack 回调
     */
    public static void selectVideo(Context context, OnLincSelectFileCallBack onFileSelectCallBack) {
        // crop is not set here, so it stays false from reset.
        LincSelectBuilder.with(context, SelectType.Video)
                .spanCount(3)
                .minSelectNum(1)
                .maxSelectNum(1)
                .showCamera(true)
                .recordMinTime(1)
                .recordMaxTime(30)
                .showGif(false)
                .forResult(onFileSelectCallBack);
    }

    /**
     * 全部选择-单个
     *
     * @param context            上下文
     * @param onFileSelectCallBack 回调
     */
    public static void selectAll(Context context, OnLincSelectFileCallBack onFileSelectCallBack) {
        LincSelectBuilder.with(context, SelectType.ImageAndVideo)
                .spanCount(3)
                .minSelectNum(1)
                .maxSelectNum(1)
                .showCamera(true)
                .recordMinTime(1)
                .recordMaxTime(30)
                .showGif(false)
                .forResult(onFileSelectCallBack);
    }

    /**
     * 选择-自定义参数
     *
     * @param context            上下文
     * @param selectType         选择文件类型
     * @param crop               是否裁剪
     * @param spanCount          一行显示个数
     * @param minSelectNum       最小图片数量
     * @param maxSelectNum       最大图片数量
     * @param showCamera         是否显示摄像头
     * @param showGif            是否显示动图
     * @param recordMinTime      最短录像时间
     * @param recordMaxTime      最长录像时间
     * @param onFileSelectCallBack 回调
     */
    public static void select(Context context, SelectType selectType, boolean crop, int spanCount, int minSelectNum, int maxSelectNum, boolean showCamera, boolean showGif, int recordMinTime, int recordMaxTime, OnLincSelectFileCallBack onFileSelectCallBack) {
        // Values are passed through unchecked. For example, a minSelectNum above maxSelectNum is
        // not rejected here.
        LincSelectBuilder.with(context, selectType)
                .crop(crop)
                .spanCount(spanCount)
                .minSelectNum(minSelectNum)
                .maxSelectNum(maxSelectNum)
                .showCamera(showCamera)
                .recordMinTime(recordMinTime)
                .recordMaxTime(recordMaxTime)
                .showGif(showGif)
                .forResult(onFileSelectCallBack);
    }

    /**
     * 开启摄像头
     *
     * @param context            上下文
     * @param onFileSelectCallBack 回调
     */
    public static void startCamera(Context context, OnLincSelectFileCallBack onFileSelectCallBack) {
        // Only the type is set. Every other option keeps the reset defaults, including recording
        // limits of 1 to 5 seconds.
        LincSelectBuilder.with(context, SelectType.TakeImage)
                .forResult(onFileSelectCallBack);
    }

    /**
     * 开启摄像机(默认录制时间最短3s,最长30s)
     *
     * @param context 上下文
     */
    public static void startRecord(Context context, OnLincSelectFileCallBack onFileSelectCallBack) {
        // Defaults to 3 to 30 seconds, as the doc comment states.
        startRecord(context, 3, 30, onFileSelectCallBack);
    }

    /**
     * 开启摄像机
     *
     * @param context       上下文
     * @param recordMinTime 最小录制时间
     * @param recordMaxTime 最大录制时间
     */
    public static void startRecord(Context context, int recordMinTime, int recordMaxTime, OnLincSelectFileCallBack onFileSelectCallBack) {
        // Limits are passed unchecked, so a minimum above the maximum is not rejected here.
        LincSelectBuilder.with(context, SelectType.TakeVideo)
                .recordMinTime(recordMinTime)
                .recordMaxTime(recordMaxTime)
                .forResult(onFileSelectCallBack);
    }


    /**
     * 检测是否有添加图片库
     *
     * @param clazz      需要检测的类名
     * @param dependency 缺失时提示引入的依赖
     */
    public static void check(String clazz, String dependency) {
        try {
            // Class.forName also initializes the class, so its static initializers run during the
            // check.
            Class.forName(clazz);
        } catch (ClassNotFoundException e) {
            // Rethrown as an unchecked exception so callers need no throws clause. The message
            // names the missing dependency.
            throw new RuntimeException("\u8bf7\u5f15\u5165 \u201ccompileOnly '" + dependency + "'\u201d\u5e93");
        }
    }

    /**
     * 通知系统刷新相册
     *
     * @param context 上下文
     * @param path    图片路径
     */
    public static void notifyUpdate(Context context, String path) {
        // Scanning is asynchronous, so this returns before the scan finishes, and the callback
        // only logs. No MIME type is passed, so the scanner determines it.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, (path1, uri) ->
                Log.i("saveImage\uff1a", "\u76f8\u518c\u626b\u63cf\u5b8c\u6210\uff01\uff01\uff01"));
    }
}
