/*
 * Static helpers for a file viewer: open a local file in another app through a VIEW intent, sort
 * file names into FileBean.FileType by extension, format millisecond times, measure or empty a
 * temp folder under the app's external Downloads directory, broadcast an open success, and
 * download a URL to a path on a background thread. Downloads share the static volatile flags
 * isDownloading, cancelDownload and downloadId, so a new downLoad call or cancelDownload stops the
 * running read loop at its next chunk. Every download callback is posted to the main looper.
 */
package com.talreria.android.view.act;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class FileHelp {
    public static final String TAG="FileHelp(excci)";
    /**
     * String.matches must match the whole name and is case-sensitive, so "photo.jpg" is a Picture
     * but "PHOTO.JPG" falls through to Other.
     */
    private static final String PictureRegex=".*.jpg|.*.png|.*.jpeg|.*.gif|.*.tiff|.*.raw|.*.bmp|.*.webp";
    private static final String VideoRegex=".*.mp4|.*.avi|.*.flv|.*.3gp|.*.wmv|.*.mov|.*.m4v|.*.mkv|.*.vob";
    private static final String MusicRegex=".*.mp3|.*.wav|.*.aac|.*.flac|.*.ape|.*.mv|.*.alac";
    private static final String DocRegex=".*.pdf|.*.doc|.*.docx|.*.ppt|.*.pptx|.*.xls|.*.xlsx|.*.html|.*.dot|.*.xml";
    /**
     * A missing file is only logged; an exception from building the URI or starting the activity
     * is logged and then rethrown to the caller.
     */
    public static void openFile(Context context,File file){
        String authority=context.getPackageName()+".fileProvider";
        try {
            if(!file.exists()){
                Log.e(TAG, "文件位置异常");
            }else{
                // FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-Activity context such as
                // the application context.
                Intent intent=new Intent(Intent.ACTION_VIEW);
                //去打开它
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                //获取文件file的MIME类型
                String fileExtName=MimeTypeMap.getFileExtensionFromUrl( Uri.fromFile(file).toString());
                // The lookup yields null for an extension MimeTypeMap does not know, and the
                // intent then carries a null type.
                String mime= MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtName);
                //判断版本大于等于7.0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //第二个参数就是在清单中设置的<provider>的authorities，具备读取权限
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(context,authority, file);
                    intent.setDataAndType(contentUri,mime);
                } else {
                    intent.setDataAndType( Uri.fromFile(file),mime);
                }
                context.startActivity(intent);
            }
        } catch (Exception e) {
            Log.e(TAG, "文件位置异常"+e);
            throw e;
        }
    }
    /**
     * Checks run in a fixed order and the first match wins, so "clip.mp4" passes the picture test
     * and returns Video; a null, empty or dot-less name returns Other at once.
     */
    public static FileBean.FileType getFileType(String name){
        if(TextUtils.isEmpty(name)){
            return FileBean.FileType.Other;
        }
        if(!name.contains(".")){
            return FileBean.FileType.Other;
        }
        if(name.matches( PictureRegex)){
            return FileBean.FileType.Picture;
        }
        if(name.matches( VideoRegex)){
            return FileBean.FileType.Video;
        }
        if(name.matches( MusicRegex)){
            return FileBean.FileType.Music;
        }
        if(name.matches( DocRegex)){
            return FileBean.FileType.Document;
        }
        return FileBean.FileType.Other;
    }

    /**
     * 判断是否存在某个类
     * @param className
     * @param packageName
     */
    public static void check(String className,String packageName){
        try {
            // Only the lookup matters; a failure is turned into a RuntimeException asking for the
            // given dependency to be added.
            Class.forName(className);
        } catch (Exception e) {
            String err="请引入 “implementation '"+packageName+"'”库";
            throw new RuntimeException(err);
        }
    }
    /**
     * 发送一条广播，广播附加打开的文件的信息
     * @param context
     * @param fileBean
     */
    public static void sendBroadcast(Context context,FileBean fileBean){
        // A null context or bean makes this a silent no-op.
        if(context!=null&&fileBean!=null){
            Intent intent=new Intent( "com.talreria.android.view.act.FileBean.ActionOpenSuccess");
            intent.putExtra( "id", fileBean.id);
            intent.putExtra( "name", fileBean.name);
            intent.putExtra( "url", fileBean.url);
            context.sendBroadcast(intent);
        }
    }
    /**
     * Fractions of a second are dropped and minutes are not wrapped into hours: 125000 ms gives
     * "02:05" and 3725000 ms gives "62:05".
     */
    public static String timeToMinSec(long time){
        int seconds=(int) (time/1000);
        int sec=seconds%60;
        int min=seconds/60;
        return String.format( Locale.CHINA, "%02d:%02d", min, sec);
    }



    /**
     * Only the direct entries of temp are summed, with no recursion; a missing folder counts as 0.
     */
    public static long getCacheSize(Context context){
        File directory=new File( context.getExternalFilesDir( Environment.DIRECTORY_DOWNLOADS)+"/temp/");
        if(!directory.exists()){
            return 0L;
        }
        long size=0L;
        File[] files=directory.listFiles();
        if(files!=null&&files.length>0){
            for (File file : files) {
                size+=file.length();
            }
        }
        return size;
    }


    /**
     * Stops at the first entry that will not delete and returns false, leaving the rest in place;
     * the folder itself is removed only when it had entries, so an existing empty folder stays and
     * true is returned.
     */
    public static boolean clearCache(Context context){
        File directory=new File( context.getExternalFilesDir( Environment.DIRECTORY_DOWNLOADS)+"/temp/");
        if(!directory.exists()){
            return true;
        }
        File[] files=directory.listFiles();
        if(files!=null&&files.length>0){
            for (File file : files) {
                if(!file.delete()){
                    return false;
                }
            }
            return directory.delete();
        }else{
            return true;
        }
    }
    private static volatile boolean isDownloading,cancelDownload;
    // Id of the latest download; an older loop stops once it is no longer the latest.
    private static volatile int downloadId;
    public static void cancelDownload(){
        cancelDownload=true;
    }

    /**
     * True only while the read loop runs, not while the connection is being set up.
     */
    public static boolean isDownloading() {
        return isDownloading;
    }


    /**
     * Callbacks arrive on the main thread; onProgress receives whole percentages that only ever
     * increase.
     */
    public interface OnDownLoadListener{
        void onProgress(int progress);
        void onFinish(File file);
        void onError(String errMsg);
        void onCancel();
    }
    public static void downLoad(String path,String url,OnDownLoadListener onDownLoadListener){
        // A new id stops any earlier download loop at its next chunk, even after the new thread
        // clears the flag again before it starts reading.
        cancelDownload=true;
        isDownloading=false;
        // Both flags are already set at this point, so even a call that throws here stops a
        // running download.
        if(onDownLoadListener==null){
            throw new NullPointerException( "onDownLoadListener不能为空" );
        }
        // The loop compares this id with downloadId after each chunk.
        final int id=++downloadId;
        new Thread(){
            @Override
            public void run() {
                cancelDownload=false;
                // Posting through a main-looper Handler lets listeners touch views.
                Handler handler=new Handler( Looper.getMainLooper() );
                HttpURLConnection connection=null;
                RandomAccessFile randomAccess=null;
                InputStream is=null;
                isDownloading=false;
                try {
                    File file=new File( path );
                    // An old file that cannot be deleted ends the run with onError before any
                    // connection is made.
                    if(file.exists()){
                        if(file.delete()){
                            Log.i( TAG, "旧文件删除成功" );
                        }else{
                            Log.i( TAG, "旧文件删除失败，没有权限，" + path );
                            handler.post(()->onDownLoadListener.onError("文件下载异常"));
                            return;
                        }
                    }else{
                        Log.i( TAG, "开始准备下载(" + file.createNewFile() + ")：" + path );
                    }

                    connection=(HttpURLConnection) new URL(url).openConnection();
                    // The connect timeout is 120000 ms, i.e. two minutes.
                    connection.setConnectTimeout(1000*120);
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("Range","bytes=0-");
                    // Mode "rwd" writes each chunk's content synchronously to storage.
                    randomAccess=new RandomAccessFile(file,"rwd");
                    randomAccess.seek(0);
                    // A 206 partial-content reply to the "bytes=0-" range request, or a plain 200
                    // from a server that ignores the range, both carry the whole file.
                    int code=connection.getResponseCode();
                    if(code==206||code==200){
                        // getContentLength returns -1 when the length is unknown, so a reply
                        // without a length is rejected here.
                        int size=connection.getContentLength();
                        if(size<=0){
                            handler.post(() -> onDownLoadListener.onError( "无法获取文件" ));
                            return;
                        }
                        is=connection.getInputStream();
                        byte[] buf=new byte[1024];
                        int hasRead=0,i,old=0;
                        double imax=1.0*size;
                        isDownloading=true;
                        while ((i = is.read(buf)) != -1) {
                            randomAccess.write(buf, 0, i);
                            hasRead+=i;
                            // For a 2048-byte file the first 1024-byte chunk gives 50; for 300000
                            // bytes it gives 0, which is not posted, so at most 100 progress posts
                            // are made.
                            int p=(int)(1.0*hasRead/imax*100);
                            if(p>old){
                                old=p;
                                handler.post(()->onDownLoadListener.onProgress(p));
                            }
                            // The check comes after the write, so a cancelled file keeps the bytes
                            // read so far.
                            if(cancelDownload||id!=downloadId){
                                isDownloading=false;
                                break;
                            }
                        }
                        isDownloading=false;
                        // Either a cancel or a newer download clears the flag and reports
                        // onCancel; otherwise the finished file is handed over.
                        if(cancelDownload||id!=downloadId){
                            cancelDownload=false;
                            handler.post( onDownLoadListener::onCancel );
                            return;
                        }
                        handler.post( () -> onDownLoadListener.onFinish( file ) );
                    }else{
                        handler.post(()->onDownLoadListener.onError("无法访问文件"));
                    }
                } catch (Exception e) {
                    isDownloading=false;
                    Log.e( TAG, e.toString());
                    handler.post(()->onDownLoadListener.onError("文件下载异常"));
                }finally {
                    // Also runs after the early returns, closing whichever of stream, file and
                    // connection were opened.
                    try {
                        if(is!=null){
                            is.close();
                        }
                        if(randomAccess!=null){
                            randomAccess.close();
                        }
                        if(connection!=null){
                            connection.disconnect();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }
    public interface OnFileListener{
        void onFile(File file);
    }
}
