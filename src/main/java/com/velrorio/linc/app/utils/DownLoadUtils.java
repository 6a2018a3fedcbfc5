/*
 * Downloads one file at a time over HTTP GET on a background thread, writing it to a local path
 * and reporting progress, success or errors to a callback on the main thread. The static onDoing
 * flag makes a new start fail while a download is running, and every exit path of the worker
 * clears it. cancelDownload is polled after each written chunk so a caller can stop the loop from
 * outside. The one-argument start builds the target path from the download directory and the URL's
 * last path segment.
 */
package com.velrorio.linc.app.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载工具
 */
public class DownLoadUtils {
    /**
     * Both flags are volatile because the caller's thread and the download thread each read and
     * write them.
     */
    private static volatile boolean onDoing, cancelDownload;

    public interface OnDownLoadCallBack {
        void onSuccess(String path);

        void onProgress(int progress);

        void onError(String msg);
    }

    /**
     * Only sets the flag: the running loop sees it after its next chunk is written, deletes the
     * partial file and reports an error. start clears the flag again, so a cancel sent while
     * nothing is running has no lasting effect.
     */
    public static void cancelDownload() {
        cancelDownload = true;
    }

    /**
     * The path is the download directory plus the URL text from its last slash on, slash included:
     * ".../a/b.apk" gives dir + "/b.apk". A URL without "/" gives substring(-1), which throws.
     */
    public static void start(String url, OnDownLoadCallBack onDownLoadCallBack) {
        start(DirUtils.getDownLoadDir().getPath() + url.substring(url.lastIndexOf("/")), url, onDownLoadCallBack);
    }

    public static void start(String filePath, String url, OnDownLoadCallBack onDownLoadCallBack) {
        // A null callback throws, while the other checks report through onError on the caller's
        // thread, before any worker starts.
        if (onDownLoadCallBack == null) throw new NullPointerException("onDownLoadCallBack不允许为空");
        if (TextUtils.isEmpty(filePath)) {
            onDownLoadCallBack.onError("文件路径不能为空");
            return;
        }
        if (TextUtils.isEmpty(url) || !url.contains("http")) {
            onDownLoadCallBack.onError("下载地址不合法");
            return;
        }
        if (onDoing) {
            onDownLoadCallBack.onError("还有下载任务未完成，无法下载");
            return;
        }
        onDoing = true;
        cancelDownload = false;
        // Bound to the main looper so every callback from the worker thread runs on the main
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());//主线程Handler
        new Thread() {
            @Override
            public void run() {
                File file = new File(filePath);
                // An existing file is deleted so writing starts from an empty file; if deletion
                // fails the task ends with an error and nothing is downloaded.
                if (file.exists()) {
                    if (file.delete()) {
                        log("文件删除成功，准备开始下载" + url);
                    } else {
                        log("旧文件删除失败，没有权限，" + filePath);
                        onDoing = false;
                        handler.post(() -> onDownLoadCallBack.onError("旧文件删除失败"));
                        return;
                    }
                } else {
                    log("开始准备下载：" + url);
                }
                int totalLength = 0;
                long time = System.currentTimeMillis();
                HttpURLConnection httpURLConnection = null;
                InputStream inputStream = null;
                RandomAccessFile randomAccessFile = null;
                try {
                    httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                    httpURLConnection.setConnectTimeout(120000);// 设置连接超时时间为120秒
                    httpURLConnection.setRequestMethod("GET");
                    // Asks for the whole file from byte 0; a server may answer 206, or ignore the
                    // header and answer 200.
                    httpURLConnection.setRequestProperty("Range", "bytes=0-");
                    // getContentLength gives -1 when the length is unknown; such responses and
                    // empty ones are rejected, because progress divides by this value.
                    totalLength = httpURLConnection.getContentLength();
                    if (totalLength <= 0) {
                        log("文件状态异常" + totalLength);
                        onDoing = false;
                        handler.post(() -> onDownLoadCallBack.onError("文件状态异常"));
                        return;
                    }
                    // Mode "rwd" writes file content synchronously to storage on every write.
                    randomAccessFile = new RandomAccessFile(file, "rwd");
                    randomAccessFile.seek(0);
                    int responseCode = httpURLConnection.getResponseCode();
                    // 服务器不支持Range时返回200和整个文件
                    if (responseCode == HttpURLConnection.HTTP_PARTIAL || responseCode == HttpURLConnection.HTTP_OK) {
                        log("开始下载：" + filePath);
                        inputStream = httpURLConnection.getInputStream();
                        byte[] bytes = new byte[512 * 1024];
                        int length;
                        int progress = 0;
                        int progressNew = 0;
                        log("文件总大小：" + DirUtils.fileSize(totalLength));
                        while ((length = inputStream.read(bytes)) != -1) {
                            randomAccessFile.write(bytes, 0, length);
                            progress += length;
                            // Uses long math so progress * 100 cannot overflow int; e.g. 3,000,000
                            // of 6,000,000 bytes gives 50, capped at 100 if more bytes arrive than
                            // announced.
                            final int value = (int) Math.min((progress * 100L / totalLength), 100);
                            // Posts only when the whole percent changes, so at most 100 progress
                            // callbacks are queued.
                            if (value != progressNew) {
                                progressNew = value;
                                handler.post(() -> onDownLoadCallBack.onProgress(value));
                            }
                            // Checked after the write, so the chunk just read is still written
                            // before the file is deleted.
                            if (cancelDownload) {
                                onDoing = false;
                                log("下载已取消，文件删除" + file.delete());
                                handler.post(() -> onDownLoadCallBack.onError("下载已取消"));
                                return;
                            }
                        }
                        onDoing = false;
                        log("下载成功：" + filePath);
                        log("用时：" + (System.currentTimeMillis() - time));
                        handler.post(() -> onDownLoadCallBack.onSuccess(filePath));
                    } else {
                        onDoing = false;
                        log("下载失败" + responseCode);
                        handler.post(() -> onDownLoadCallBack.onError("下载失败" + responseCode));
                    }
                } catch (Exception e) {
                    log("下载异常" + e);
                    onDoing = false;
                    handler.post(() -> onDownLoadCallBack.onError("下载异常" + e.getMessage()));
                } finally {
                    // Closing failures are only printed; the callback was already posted by then.
                    try {
                        if (inputStream != null) inputStream.close();
                        if (randomAccessFile != null) randomAccessFile.close();
                        if (httpURLConnection != null) httpURLConnection.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Logs under a fixed tag and is not gated by LogUtils.debug.
     */
    private static void log(String msg) {
        Log.i("DownLoadUtils", msg);
    }
}
