/*
 * Path building, file typing, downloading, image compression and plain text file I/O for app
 * storage, all as static helpers. getFileType sorts a name or URL into a FileType by its
 * extension, and getBasePath/getBaseFile map that type to a media folder, either app-specific or
 * public, to build save paths. downLoad and compressImage do their work on new threads and report
 * back through listener interfaces, mostly by posting to the main looper. compressFile writes its
 * output as files whose names start with "temp", which is the prefix clearTempFile later deletes.
 * The static downloadId counter is shared, so starting any download also stops the one before it.
 */
package com.velrorio.linc.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.concurrent.atomic.AtomicInteger;

public class DirUtils {
    public static final String TAG = "DirUtils";
    /**
     * Each pattern must match the whole string, so only the ending counts, e.g. "a/b.docx" is a
     * document.
     */
    private static final String DocRegex = ".*.pdf|.*.doc|.*.docx|.*.ppt|.*.pptx|.*.xls|.*.xlsx|.*.html|.*.dot|.*.xml";
    private static final String PictureRegex = ".*.jpg|.*.png|.*.jpeg|.*.gif|.*.tiff|.*.raw|.*.bmp|.*.webp";
    private static final String VideoRegex = ".*.mp4|.*.avi|.*.flv|.*.3gp|.*.wmv|.*.mov|.*.m4v|.*.mkv|.*.vob";
    private static final String MusicRegex = ".*.mp3|.*.wav|.*.aac|.*.flac|.*.ape|.*.mv|.*.alac";
    /**
     * Main-looper handler used by compressFile, so compression results arrive on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 获取文件内部存储路径
     * @param url 文件地址，用于判断文件类型和后缀
     * @param fileName 文件名称
     */
    public static String getInSideFilePath(String url, String fileName){
        // Only the URL is checked; a null fileName fails at the contains call below.
        checkNotEmpty(url);
        if (fileName.contains(".")){
            fileName = fileName.substring(0,fileName.lastIndexOf("."));
        }
        String basePath = getBasePath(url,true);
        return basePath + "/" + fileName + url.substring(url.lastIndexOf("."));
    }

    /**
     * 获取文件外部存储路径
     */
    public static String getOutFilePath(String url, String fileName){
        checkNotEmpty(url);
        if (fileName.contains(".")){
            fileName = fileName.substring(0,fileName.lastIndexOf("."));
        }
        // Unlike the internal variant, the result keeps no extension, e.g. "photo.jpg" becomes
        // "<public Pictures dir>/photo".
        String basePath = getBasePath(url,false);
        return basePath + "/" + fileName;
    }

    public static String getInSideFilePath(String url){
        checkNotEmpty(url);
        String basePath = getBasePath(url,true);
        return basePath + url.substring(url.lastIndexOf("/"));
    }

    public static String getOutFilePath(String url){
        checkNotEmpty(url);
        String basePath = getBasePath(url,false);
        return basePath + url.substring(url.lastIndexOf("/"));
    }

    private static void checkNotEmpty(String url){
        if (TextUtils.isEmpty(url)){
            throw new NullPointerException("url不能为空");
        }
    }

    /**
     * 获取基础存储路径
     * @param type 文件地址，用于判断文件类型
     * @param inside 是否是内部存储
     */
    private static String getBasePath(String type, boolean inside){
        // The whole URL or name is typed, so the folder depends only on its ending; anything
        // unmatched goes to Downloads.
        FileType fileType = getFileType(type);
        String basePath;
        switch (fileType){
            case Picture:
                basePath = getBaseFile(inside,Environment.DIRECTORY_PICTURES).getAbsolutePath();
                break;
            case Music:
                basePath = getBaseFile(inside,Environment.DIRECTORY_MUSIC).getAbsolutePath();
                break;
            case Video:
                basePath = getBaseFile(inside,Environment.DIRECTORY_MOVIES).getAbsolutePath();
                break;
            case Document:
                basePath = getBaseFile(inside,Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
                break;
            default:
                basePath = getBaseFile(inside,Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                break;
        }
        return basePath;
    }

    public static FileType getFileType(String fileName){
        // Names without a dot are never matched against the patterns.
        if (TextUtils.isEmpty(fileName) || !fileName.contains(".")){
            return FileType.Other;
        }
        // The checks run in a fixed order and the first match wins: Picture, then Video, Music and
        // Document.
        if (fileName.matches(PictureRegex)){
            return FileType.Picture;
        }else if (fileName.matches(VideoRegex)){
            return FileType.Video;
        }else if (fileName.matches(MusicRegex)){
            return FileType.Music;
        }else if (fileName.matches(DocRegex)){
            return FileType.Document;
        }else{
            return FileType.Other;
        }
    }

    private static File getBaseFile(boolean inside, String folder){
        // inside selects the app-specific external folder from the app context; otherwise the
        // shared public folder of the same type is used.
        if (inside){
            return LincUtilsApp.getContext().getExternalFilesDir(folder);
        }else{
            return Environment.getExternalStoragePublicDirectory(folder);
        }
    }

    public static String fileSize(long size) {
        // "#.00" always prints two decimals and drops a leading zero, e.g. 1536 gives "1.50KB" and
        // 512 gives "512.00B".
        DecimalFormat fmt = new DecimalFormat("#.00");
        String unit;
        // Zero is handled apart because the format would print ".00B" for it.
        if (size == 0){
            return "0B";
        }
        if (size < 1024) {
            unit = fmt.format((double) size)+ "B";
        } else if (size < 1024 * 1024) {
            unit = fmt.format((double) size / 1024) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            unit = fmt.format((double) size / (1024 * 1024)) + "MB";
        } else {
            // 1024*1024*1024 still fits in an int, so the divisors are exact.
            unit = fmt.format((double) size / (1024 * 1024 * 1024)) + "GB";
        }
        return unit;
    }

    //清除压缩文件的临时文件
    private static boolean clearTaskDoing = false;
    /**
     * The flag stops a second sweep from starting while one is running; it is cleared only when
     * the worker thread finishes.
     */
    public static void clearTempFile(){
        if (clearTaskDoing){
            return;
        }
        clearTaskDoing = true;
        new Thread(){
            @Override
            public void run() {
                // Only the top level of each of the five app-specific folders is scanned;
                // subfolders are not entered.
                clearTempFileReal(getBaseFile(true,Environment.DIRECTORY_PICTURES).listFiles());
                clearTempFileReal(getBaseFile(true,Environment.DIRECTORY_MOVIES).listFiles());
                clearTempFileReal(getBaseFile(true,Environment.DIRECTORY_MUSIC).listFiles());
                clearTempFileReal(getBaseFile(true,Environment.DIRECTORY_DOCUMENTS).listFiles());
                clearTempFileReal(getBaseFile(true,Environment.DIRECTORY_DOWNLOADS).listFiles());
                clearTaskDoing = false;
            }
        }.start();
    }

    /**
     * A null array from listFiles is skipped, and a failure on one file does not stop the rest.
     */
    private static void clearTempFileReal(File[] files){
        if (files != null){
            for (File file : files) {
                try {
                    String name = file.getName();
                    // The "temp" prefix matches the names compressFile gives its output.
                    if (name.startsWith("temp")){
                        boolean delete = file.delete();
                        Log.i(TAG,name + "删除" + delete);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    // 每次下载或取消都加一，编号已变的下载停止
    private static final AtomicInteger downloadId = new AtomicInteger();

    public static void cancelDownload(){
        // Any running download sees its id is no longer current after its next write and ends with
        // onCancel.
        downloadId.incrementAndGet();
    }

    public static void downLoad(String savePath, String url, final OnDownLoadListener onDownLoadListener) {
        // A sleep time of 0 writes as fast as the stream delivers.
        downLoad(savePath, url, 0, onDownLoadListener);
    }

    /**
     * 下载方法
     * 1. 检查本地是否有文件，如果有文件则删除
     * 2. 本地创建文件
     * 3. 从网络获取文件内容
     * 4. 把获取到的文件内容写入到本地文件中
     * 5. 更新进度
     * 6. 全部下载完成后把下载结果返回给调用者
     * @param savePath 本地存储路径
     * @param url 下载路径
     * @param sleepTime 每次写入后的休眠时间(毫秒)，0为不休眠
     */
    public static void downLoad(String savePath, String url, final long sleepTime, final OnDownLoadListener onDownLoadListener){
        // This tells a download already in its read loop to stop: its id is no longer the latest.
        final int id = downloadId.incrementAndGet();
        // The id is taken before this check, so a call with a null listener still cancels a
        // running download.
        if (onDownLoadListener == null){
            throw new NullPointerException("onDownLoadListener不能为空");
        }
        new Thread(){
            @Override
            public void run() {
                InputStream is = null;
                RandomAccessFile raf = null;
                HttpURLConnection connection = null;
                Handler handler = new Handler(Looper.getMainLooper());
                try {
                    File file = new File(savePath);
                    // An old file is removed first; if that fails the download stops with onError.
                    // RandomAccessFile below recreates the file after a deletion.
                    if (file.exists()){
                        if (file.delete()){
                            Log.i(TAG, "旧文件删除成功");
                        }else{
                            Log.i(TAG, "旧文件删除失败，没有权限，" + savePath);
                            handler.post(() -> onDownLoadListener.onError("旧文件删除失败"));
                            return;
                        }
                    }else{
                        boolean newFile = file.createNewFile();
                        Log.i(TAG,"开始准备下载(" + newFile + ")：" + savePath);
                    }
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // Two-minute connect timeout.
                    connection.setConnectTimeout(60*1000*2);
                    connection.setRequestMethod("GET");
                    //请求从第0个字节开始的全部内容
                    connection.setRequestProperty("Range", "bytes=0-");
                    // "rwd" writes each block's content synchronously to the device.
                    raf = new RandomAccessFile(file, "rwd");
                    raf.seek(0);
                    // 服务器不支持Range时返回200和整个文件
                    int code = connection.getResponseCode();
                    if (code == HttpURLConnection.HTTP_PARTIAL || code == HttpURLConnection.HTTP_OK) {
                        //文件总大小,通过connection获取
                        int length = connection.getContentLength();
                        // A missing length, e.g. -1 for a response with no Content-Length, ends
                        // with onError because progress cannot be computed.
                        if (length <= 0){
                            handler.post(() -> onDownLoadListener.onError("无法获取文件"));
                            return;
                        }
                        is = connection.getInputStream();
                        byte[] bytes = new byte[1024];
                        //上次通知的进度，只有进度增加时才回调
                        int last = 0;
                        //已写入的字节数
                        int total = 0;
                        int count;
                        while ((count = is.read(bytes)) != -1) {
                            raf.write(bytes, 0, count);
                            total += count;
                            //计算进度
                            int progress = (int) (((total * 1.0) / length) * 100);
                            // Callbacks are posted only when the whole-percent value rises, so at
                            // most about 100 progress posts occur.
                            if (progress > last) {
                                handler.post(()-> onDownLoadListener.onProgress(progress));
                                last = progress;
                            }
                            // Cancellation is checked after the block is written, so a cancelled
                            // file keeps the bytes read so far.
                            if (id != downloadId.get()){
                                break;
                            }
                            if (sleepTime > 0){
                                // An interrupt during the sleep throws and ends as onError.
                                sleep(sleepTime);
                            }
                        }
                        // The id is checked again so a break from cancellation reports onCancel,
                        // while a normal end reports onFinish with the file.
                        if (id != downloadId.get()){
                            handler.post(onDownLoadListener::onCancel);
                        }else{
                            handler.post(() -> onDownLoadListener.onFinish(file));
                        }
                    } else {
                        handler.post(() -> onDownLoadListener.onError("无法访问文件"));
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    // Any exception, including failed file creation or I/O, is reported with a
                    // generic message; the details only reach the log.
                    handler.post(() -> onDownLoadListener.onError("文件下载异常"));
                } finally {
                    try {
                        // Resources are closed in the finally block on every path, including the
                        // early returns above.
                        if (is != null) {
                            is.close();
                        }
                        if (raf != null) {
                            raf.close();
                        }
                        if (connection != null) {
                            connection.disconnect();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * These five getters return app-specific folders, the same ones getBaseFile uses when inside
     * is true.
     */
    public static File getMusicDir(){
        return LincUtilsApp.getContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
    }

    public static File getImageDir(){
        return LincUtilsApp.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    public static File getDocumentDir(){
        return LincUtilsApp.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
    }

    public static File getVideoDir(){
        return LincUtilsApp.getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
    }

    public static File getDownLoadDir(){
        return LincUtilsApp.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * These five getters return the shared public folders.
     */
    public static File getOutSideMusicDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
    }

    public static File getOutSideImageDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    public static File getOutSideDocumentDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
    }

    public static File getOutSideVideoDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
    }

    public static File getOutSideDownLoadDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * 保存图片到对应路径
     * @param path 路径
     * @param imageName 图片名称
     * @param bitmap 图片bitmap
     * @return 是否保存成功
     */
    public static boolean saveImage(String path, String imageName, Bitmap bitmap){
        // Empty path or name, or a null bitmap, returns false before anything is touched.
        if (TextUtils.isEmpty(path) ||
                TextUtils.isEmpty(imageName) ||
                bitmap == null){
            return false;
        }
        try{
            File appDir  = new File(path);
            if(!appDir.exists()){
                // mkdir creates only the last folder level; if a parent is missing, the stream
                // below throws and the method returns false.
                Log.i(TAG,String.valueOf(appDir.mkdir()));
            }
            File file = new File(path, imageName);
            if (file.exists()){
                Log.i(TAG,String.valueOf(file.delete()));
            }
            FileOutputStream fos = new FileOutputStream(file);
            // The bitmap is always written as JPEG at full quality, whatever extension imageName
            // has.
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,fos);
            fos.flush();
            fos.close();
            // The media scanner is told about the new file so it can show up in galleries; its
            // result is only logged.
            MediaScannerConnection.scanFile(LincUtilsApp.getContext(), new String[]{file.getPath()}, null, (path1, uri) -> Log.i(TAG,"相册扫描完成！！！"));
            return true;
        }catch (Exception e){
            return false;
        }
    }

    public static boolean saveImage(Bitmap bitmap){
        // Saves into DCIM/Camera with a name built from the current time in milliseconds, e.g.
        // "Img1700000000000.jpg".
        return saveImage(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera/", "Img" + System.currentTimeMillis() + ".jpg",bitmap);
    }

    /* 压缩文件相关 */

    /**压缩文件要求达到大小*/
    private static long CompressSize = 700 * 1024;
    /**标记文件大小，大于等于此大小的文件按CompressSize与文件大小的比例计算压缩质量*/
    private static final long FlagSize = 3774873;

    //最小300KB，另加50KB
    public static void setCompressSize(int kb){
        // Worked example: 200 is raised to 300, plus 50 gives 350, so the target is 358400 bytes.
        if (kb < 300) kb = 300;
        kb += 50;
        CompressSize = kb*1024L;
    }

    /**
     * 压缩图片，文件大于CompressSize时在子线程中压缩，否则直接返回源文件
     */
    public static void compressImage(String filePath, OnCompressListener onCompressListener){
        File orgFile = new File(filePath);
        if (!orgFile.exists()){
            // Both this branch and the small-file branch call the listener at once on the caller's
            // thread; only the compress path posts to the main thread.
            onCompressListener.onCompressCallBack("源文件不存在",null);
        }else if (orgFile.length() > CompressSize){
            new Thread(){
                @Override
                public void run() {
                    compressFile(orgFile,onCompressListener);
                }
            }.start();
        }else{
            onCompressListener.onCompressCallBack("",orgFile);
        }
    }

    private static void compressFile(File file, OnCompressListener onCompressListener){
        try{
            int quality;
            long orgFileLength = file.length();
            // With the default target of 716800 bytes, a 7168000-byte file gets 716800*100/7168000
            // - 2 = 8, while a 1433600-byte file below FlagSize gets 100 - 20 + 6 = 86.
            if (orgFileLength >= FlagSize){
                quality = (int)((CompressSize*100.0)/orgFileLength) - 2;
            }else{
                quality = (int)(100 - (orgFileLength*10.0)/CompressSize) + 6;
            }
            // The output goes to the app Pictures folder as "temp" plus the source name, so the
            // source file is never overwritten and clearTempFile can remove it later.
            String fileName = "/" + "temp" + file.getPath().substring(file.getPath().lastIndexOf("/") + 1);
            String savePath = LincUtilsApp.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + fileName;
            File tmpFile = new File(savePath);
            if(tmpFile.exists()){
                tmpFile.delete();
            }
            BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(file));
            // The whole image is decoded into memory at full size; only the JPEG quality changes,
            // not the pixel size.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            FileOutputStream out = new FileOutputStream(tmpFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            out.close();
            long compressFileLength = tmpFile.length();
            Log.i(TAG,"excci压缩质量[" +quality+ "]，大小：" + fileSize(orgFileLength) +"->"+ fileSize(compressFileLength));
            handler.post(() -> onCompressListener.onCompressCallBack("",tmpFile));
        }catch (Exception e){
            Log.e(TAG,e.toString());
            // On any failure the original file is passed back with an empty message, so callers
            // cannot tell a failure from success by the message.
            handler.post(() -> onCompressListener.onCompressCallBack("",file));
        }
    }

    //压缩图片回调
    public interface OnCompressListener
    {
        /**
         * errorMsg is empty when a file is returned and non-empty only when the source is missing,
         * in which case file is null.
         */
        public void onCompressCallBack(String errorMsg, File file);
    }

    //文件下载回调
    public interface OnDownLoadListener
    {
        /**
         * Posted when a newer download or cancelDownload replaced this one's id.
         */
        public void onCancel();
        public void onFinish(File file);
        /**
         * Whole percent, from 1 up to 100, only ever increasing.
         */
        public void onProgress(int progress);
        public void onError(String msg);
    }

    //文件类型
    public enum FileType{
        /**
         * Other covers names with no dot and every extension the patterns do not list.
         */
        Music, Video, Picture, Document, Other
    }

    /**
     * 存储文件操作
     */
    public static boolean saveFile(String content, String filePath){
        File file = new File(filePath);
        FileOutputStream fos = null;
        OutputStreamWriter outputStreamWriter = null;
        try{
            // A missing parent folder makes createNewFile throw, which ends in the catch and
            // returns false.
            if (!file.exists()){
                if (!file.createNewFile()){
                    return false;
                }
            }
            // The stream is opened without append, so existing content is replaced.
            fos = new FileOutputStream(file);
            outputStreamWriter = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
            outputStreamWriter.write(content);
            outputStreamWriter.flush();
            outputStreamWriter.close();
            return true;
        }catch (Exception e){
            // Errors print only the message to standard error and fall through to return false.
            System.err.println(e.getMessage());
        }finally {
            try{
                if (fos != null){
                    fos.close();
                }
                if (outputStreamWriter != null){
                    outputStreamWriter.close();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 读取文件操作
     */
    public static String readFile(String filePath){

        File file = new File(filePath);
        // A missing file gives "" without an error, the same as an empty file.
        if (!file.exists()){
            return "";
        }
        StringBuilder sb = new StringBuilder();
        FileInputStream fis = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {
            fis = new FileInputStream(file);
            inputStreamReader = new InputStreamReader(fis, StandardCharsets.UTF_8);
            reader = new BufferedReader(inputStreamReader);
            String str;
            while ((str = reader.readLine()) != null){
                // Every line gets "\n" appended, so non-empty output always ends with a newline
                // and "\r\n" endings come back as "\n".
                sb.append(str).append("\n");
            }
        }catch (Exception e){
            // A read error prints the message, and the lines read before it are still returned.
            System.err.println(e.getMessage());
        }finally {
            try{
                if (reader != null){
                    reader.close();
                }
                if (inputStreamReader != null){
                    inputStreamReader.close();
                }
                if (fis != null){
                    fis.close();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

}
