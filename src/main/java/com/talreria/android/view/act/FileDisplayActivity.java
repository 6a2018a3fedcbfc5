/*
 * Shows a preview screen for a local or remote file, or a swipeable set of pictures, choosing the
 * viewer from the type FileHelp.getFileType reports for the file's url. The static open methods
 * pack a non-empty list, a start index and a title into an Intent. onCreate unpacks them, picks
 * the entry at that index and builds one view binding for its type, wrapping the binding's root in
 * a MyBaseContainerView that shows loading progress or error text. Viewers that need the bytes
 * call getFile, which passes on the file at the url itself, else a cached copy in a temp folder,
 * else a fresh download. The lifecycle callbacks then pause, resume and release whichever binding
 * field the chosen branch set.
 */
package com.talreria.android.view.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.artifex.tbsview.MyTbsFileView;
import com.artifex.tbsview.SimpleMyTbsListener;
import com.bumptech.glide.Glide;
import com.joanzapata.pdfview.PDFView;
import com.talreria.android.view.LincViewTools;
import com.talreria.android.view.ZoomImageView;
import com.talreria.android.view.vp.MyFragmentViewPagerAdapter2;
import com.velrorio.linc.app.utils.MyDateBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 本地文件 预览功能
 * 依赖库：implementation 'com.github.bumptech.glide:glide:4.7.1'  （图片库）
 * implementation 'com.artifex.tbs:tbsview:0.0.10'  （tbs库）
 * implementation 'com.joanzapata:pdfview:0.0.01'  （pdf库）
 */
public class FileDisplayActivity extends AppCompatActivity {
    /**
     * Tag for the Log.i calls in getFile.
     */
    private static final String TAG = "FileDisplay(excci)";
    /**
     * Pixel paddings passed straight to setPadding; createTitle scales them by fractions with
     * integer division, so 15*11/3 gives 55, not 55.0.
     */
    private static final int smallPadding =15,largePadding =30;

    /**
     * The play button shows this while paused and textPauseStr while playing, so its label names
     * the action a tap will take.
     */
    private static final String textPlayStr ="▶";
    private static final String textPauseStr ="| |";
    private Activity activity ;
    /**
     * Set by every onCreate branch before that branch calls getFile, because getFile and its
     * download callbacks use it for the loading percentage and error text.
     */
    private MyBaseContainerView containerView;
    private PictureViewBinding pictureViewBinding;
    private MusicViewBinding musicView;
    /**
     * Non-null only in picture mode; onDestroy and onActivityResult check it before use.
     */
    private MyFragmentViewPagerAdapter2 adapterPic;
    /**
     * Download cache folder; getFile and onDestroy both derive a file name in it from the last
     * path segment of the url.
     */
    private File dir;
    /**
     * List received through the Intent; in picture mode it is refilled with the pictures only, so
     * pager positions index straight into it.
     */
    private ArrayList<FileBean> fileList;
    /**
     * The entry at the start index; getFile reads its url, and a non-empty title passed to open
     * overwrites its name.
     */
    private FileBean fileBean;
    private String title ="";
    /**
     * Duration in milliseconds from the first onPrepared, used as both the seek bar maximum and
     * the ticker length.
     */
    private long max;
    private TBSViewBinding tbsView;
    private VideoViewBinding videoView;
    private PDFViewBinding pdfView;
    private OtherViewBinding otherView;

    /**
     * 跳转文件预览页面
     */
    public static void open(Context context,String path){
        // Shortcut for a single path; FileBean.build turns it into an entry and the title falls
        // back to that entry's name.
        open(context,FileBean.build(path));
    }
    public static void open(Context context,String title,String path){
        open(context,title,FileBean.build(path));
    }
    public static void open(Context context, FileBean bean ){
        open(context,"",bean);
    }
    /**
     * Wraps one entry in a list with start index 0, so every single-file overload reaches the list
     * overload below.
     */
    public static void open(Context context,String title, FileBean bean ){
        ArrayList<FileBean> files =new ArrayList<>();//传入要展示的数据
        files.add(bean);
        open(context,title,files,0);
    }
    public static void open(Context context, ArrayList<FileBean> files){
        open(context,"",files,0);
    }
    public static void open(Context context,String title, ArrayList<FileBean> files){
        open(context,title,files,0);
    }
    public static void open(Context context, ArrayList<FileBean> files, int defPosition){
        open(context, "",files, defPosition);
    }
    /**
     * Every overload ends here. A null or empty list returns without starting anything and gives
     * no feedback. The list goes in as a Serializable extra, so each FileBean must serialize, and
     * the keys list, index and title must match the ones onCreate reads.
     */
    public static void open(Context context, String title, ArrayList<FileBean> files, int defPosition){
        if(files==null||files.isEmpty()){return;}
        Intent intent = new Intent(context, FileDisplayActivity.class);
        intent.putExtra("list", files);
        intent.putExtra("index", defPosition);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Cast back to the list sent by open; the screen closes with a toast if the list is
        // missing or empty.
        fileList= (ArrayList<FileBean>) intent.getSerializableExtra("list");
        if(fileList==null||fileList.isEmpty()){
            toast("源文件异常");
            finish();
            return;
        }
        activity=this;
        // "temp" folder under the app's own downloads directory. mkdir creates only this last
        // level, so if the parent is missing the screen closes with a toast.
        dir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/temp/");
        if(!dir.exists()){
            if(!dir.mkdir()){
                toast("文件目录异常");
                finish();
                return;
            }
        }
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//设置充满全屏，显示自定义状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//这个flag 可以设置状态栏颜色
        window.setStatusBarColor(Color.TRANSPARENT);//设置状态栏颜色

        // Defaults to 0 when the extra is missing; it indexes the full list as sent, before any
        // picture filtering.
        int index=intent.getIntExtra("index",0);
        title=intent.getStringExtra("title");
        fileBean=fileList.get(index);
        // An empty title shows the entry's own name. A non-empty one also replaces the entry's
        // name, so the picture pager shows the given title again when it returns to that page.
        if(TextUtils.isEmpty(title)){
            title=fileBean.name;
        }else{
            fileBean.name=title;
        }
        // For documents only a lower-case ".pdf" suffix opens the in-app PDF viewer; "a.PDF" and
        // other documents go to onCreateOther(true), which hands the file to another app. Types
        // that do not match any case show an unsupported message.
        switch (FileHelp.getFileType(fileBean.url)){
            case Picture:
                onCreatePicture(index);
                break;
            case Video:
                onCreateVideo();
                break;
            case Music:
                onCreateMusic();
                break;
            case Document:
                if(fileBean.url.endsWith(".pdf")){
                    onCreatePDF();
                }else{
                    onCreateOther(true);
                }
                break;
            default:
                onCreateOther(false);
                break;
        }
    }

    private void onCreatePicture(int index) {
        // FileHelp.check gets the Glide class name and its dependency coordinate before any Glide
        // call is made.
        FileHelp.check("com.bumptech.glide.Glide", "com.github.bumptech.glide:glide:4.7.1");//依赖检查
        pictureViewBinding=new PictureViewBinding(activity,title);
        containerView=createMyBaseContainerView(pictureViewBinding);
        setContentView(containerView);
        // Semi-transparent black title bar with white text, overlaid on the black picture
        // background.
        pictureViewBinding.llTitle.setBackgroundColor(Color.parseColor("#50000000"));
        pictureViewBinding.tvBack.setTextColor(Color.WHITE);
        pictureViewBinding.tvTitle.setTextColor(Color.WHITE);
        // Keeps only pictures, in their original order. For example [a.jpg, b.pdf, c.png] with
        // start index 2 becomes [a.jpg, c.png], and c.png is then page 1.
        List<FileBean> list=new ArrayList<>();
        for(FileBean bean:fileList){
            if(FileHelp.getFileType(bean.url)== FileBean.FileType.Picture){
                list.add(bean);
            }
        }
        // Refilled in place, so the page count handed to the adapter and the positions read by
        // onCreateFragment and onPageSelect all refer to this filtered list.
        fileList.clear();
        fileList.addAll(list);
        // One PictureFragment per position. Each page selection retitles the bar and calls
        // sendBroadcast with that page's entry.
        adapterPic=new MyFragmentViewPagerAdapter2(this, pictureViewBinding.vp,fileList.size()) {
            @Override
            protected Fragment onCreateFragment(int position) {
                return PictureViewBinding.PictureFragment.create(fileList.get(position));
            }
            @Override
            protected void onPageSelect(int position) {
                super.onPageSelect(position);
                pictureViewBinding.tvTitle.setText(fileList.get(position).name);
                FileHelp.sendBroadcast(activity,fileList.get(position));
            }
        };
        // The chosen picture's page in the filtered list (index counts the whole list).
        adapterPic.attach(fileList.indexOf(fileBean),false);
        // Pictures skip getFile because each fragment loads its own url with Glide, so the loading
        // overlay closes right away.
        containerView.closeLoading();
    }

    private void onCreateVideo() {
        // Keeps the display awake while video plays; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        videoView=new VideoViewBinding(activity,title);
        containerView=createMyBaseContainerView(videoView);
        setContentView(containerView);
        videoView.llTitle.setBackgroundColor(Color.BLACK);
        videoView.tvBack.setTextColor(Color.WHITE);
        videoView.tvTitle.setTextColor(Color.WHITE);
        // GONE rather than INVISIBLE, so the video screen has no "open with another app" button
        // and the title gets its space.
        videoView.tvEnd.setVisibility(View.GONE);
        containerView.setTextWhite(true);
        // Uses llBottom's visibility as the state. Only VISIBLE hides both bars; GONE or the
        // INVISIBLE set by the auto-hide timer brings both back.
        View.OnClickListener listener =view -> {
            if(videoView.llBottom.getVisibility() == View.VISIBLE){
                videoView.llBottom.setVisibility(View.GONE);
                videoView.llTitle.setVisibility(View.GONE);
            }else {
                videoView.llBottom.setVisibility(View.VISIBLE);
                videoView.llTitle.setVisibility(View.VISIBLE);
            }
        };
        videoView.tvPlay.setOnClickListener(view -> {
            if(videoView.videoView.isPlaying()){//当前在播放，点击则暂停
                videoView.pause();
            }else{
                videoView.play();
            }
        });
        // Set on both the VideoView and the black root, so taps outside the video picture also
        // toggle the bars.
        videoView.videoView.setOnClickListener(listener);
        videoView.root.setOnClickListener(listener);

        // Setup runs only while tvTime2 still shows its initial "00:00". The first prepare stores
        // the duration, sizes the seek bar, writes the end time, builds the ticker and starts
        // playback. Any later prepare of the same VideoView finds tvTime2 already changed and
        // skips all of this.
        videoView.videoView.setOnPreparedListener(mediaPlayer -> {
            if("00:00".equals(videoView.tvTime2.getText().toString())){
                max=mediaPlayer.getDuration();
                videoView.sb.setMax((int) max);
                videoView.tvTime2.setText(FileHelp.timeToMinSec(max));
                videoView.createTime(max);
                videoView.play();
                containerView.closeLoading();
            }
        });
        // On completion the video rewinds to the start and shows paused controls, instead of
        // staying on the last frame with a pause label.
        videoView.videoView.setOnCompletionListener(mediaPlayer -> {
            videoView.videoView.seekTo(0);
            videoView.sb.setProgress(0);
            videoView.pause();
        });
        // setVideoPath starts preparation; the loading overlay closes in onPrepared, not here.
        getFile(file -> {
            videoView.videoView.setVideoPath(file.getPath());
            FileHelp.sendBroadcast(FileDisplayActivity.this,fileBean);
        });
    }

    private void onCreateMusic() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        musicView=new MusicViewBinding(activity,title);
        containerView=createMyBaseContainerView(musicView);
        setContentView(containerView);
        // The button runs getFile again, which finds the local or cached copy, then opens that
        // file with another app.
        musicView.tvEnd.setOnClickListener(view -> getFile(file -> FileHelp.openFile(activity,file)));
        musicView.tvPlay.setText(textPlayStr);
        musicView.tvPlay.setOnClickListener(view -> {
            if(musicView.player.isPlaying()){//当前在播放，点击则暂停
                musicView.pause();
            }else{
                musicView.play();
            }
        });
        // Puts the fresh player in its idle state so the later setDataSource call is valid.
        musicView.player.reset();
        musicView.player.setOnPreparedListener(mediaPlayer -> {
            // Same first-prepare guard as video. Here it also reveals the content, starts playback
            // and sends the broadcast once.
            if("00:00".equals(musicView.tvTime2.getText().toString())){
                containerView.closeLoading();
                musicView.llContent.setVisibility(View.VISIBLE);
                max=mediaPlayer.getDuration();
                musicView.sb.setMax((int) max);
                musicView.tvTime2.setText(FileHelp.timeToMinSec(max));
                musicView.createTime(max);
                musicView.play();
                FileHelp.sendBroadcast(FileDisplayActivity.this,fileBean);
            }
        });
        musicView.player.setOnCompletionListener(mediaPlayer -> {
            musicView.player.seekTo(0);
            musicView.sb.setProgress(0);
            musicView.pause();
        });
        // INVISIBLE keeps the layout's size while the track info and controls stay hidden until
        // the player is prepared.
        musicView.llContent.setVisibility(View.INVISIBLE);
        getFile(file -> {
            // The outer catch covers setDataSource and prepareAsync; their exception text replaces
            // the content in the container.
            try {
                musicView.tvEnd.setVisibility(View.VISIBLE);
                //先配置mediaPlayer相关
                musicView.player.setDataSource(file.getPath());
                musicView.player.prepareAsync();
                //为了后续准备好，先提前准备音频信息
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(file.getPath());
                    String musicTitle = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                    if(TextUtils.isEmpty(musicTitle)){
                        // Falls back to the file name without its extension, so "song.mp3" gives
                        // "song". A name with no dot makes substring(0, -1) throw; the inner catch
                        // logs it, and tvInfo stays empty.
                        musicTitle=file.getName().substring(0,file.getName().lastIndexOf("."));
                    }
                    String musicArtist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                    String mediaAlbum = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
                    String mediaDurationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // A missing duration tag counts as 0 ms.
                    long mediaDuration = TextUtils.isEmpty(mediaDurationStr)?0:Long.parseLong(mediaDurationStr);
                    musicView.tvInfo.setText("标题："+musicTitle+"\n"
                            +"艺术家："+musicArtist+"\n"
                            +"专辑："+(TextUtils.isEmpty(mediaAlbum)?"未知":mediaAlbum)+"\n"
                            +"时长："+ MyDateBean.timeToMinSec(mediaDuration));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Released in finally, so the retriever is freed whether or not reading tags
                    // succeeded.
                    retriever.release();
                }
            } catch(Exception e) {
                containerView.setText(e.toString());
            }
        });
    }

    private void onCreatePDF() {
        // Same dependency check, this time for the PDF view class.
        FileHelp.check("com.joanzapata.pdfview.PDFView", "com.joanzapata:pdfview:0.0.01");//依赖检查
        pdfView=new PDFViewBinding(activity,title);
        containerView=createMyBaseContainerView(pdfView);
        setContentView(containerView);
        pdfView.tvEnd.setOnClickListener(view -> getFile(file -> FileHelp.openFile(activity,file)));
        // Shows the external-open button and loads the PDF only once the file is available
        // locally.
        getFile(file -> {
            pdfView.tvEnd.setVisibility(View.VISIBLE);
            containerView.closeLoading();
            log("正在打开pdf"+file.getPath());
            pdfView.pdfView.fromFile(file)
                    .load();
            FileHelp.sendBroadcast(activity,fileBean);
        });
    }

    private void onCreateTbs() {
        FileHelp.check("com.artifex.tbsview.MyTbsFileView","com.artifex.tbs:tbsview:0.0.10");//依赖检查
        tbsView=new TBSViewBinding(activity,title);
        containerView=createMyBaseContainerView(tbsView);
        setContentView(containerView);
        tbsView.tvEnd.setOnClickListener(view -> getFile(file -> FileHelp.openFile(activity,file)));
        tbsView.tbsView.setClearFileOnExit(true);
        getFile(file -> {
            tbsView.tbsView.setListener(new SimpleMyTbsListener(){
                @Override
                public void onFileSuccess(File file) {
                    super.onFileSuccess(file);
                    FileHelp.sendBroadcast(activity,fileBean);
                }
                @Override
                public void onError(String error) {
                    super.onError(error);
                    FileHelp.openFile(activity,file);
                    finish();
                }
            });
            tbsView.tvEnd.setVisibility(View.VISIBLE);
            containerView.closeLoading();
            tbsView.tbsView.openFile(file.getPath());
        });
    }

    /**
     * takeExternalPreview true opens the file in another app and closes this screen. False keeps
     * the screen and shows the file name with an unsupported-file message. The tvEnd listener is
     * set inside the callback because it needs the resolved file.
     */
    private void onCreateOther(boolean takeExternalPreview) {
        otherView=new OtherViewBinding(activity,title);
        containerView=createMyBaseContainerView(otherView);
        setContentView(containerView);
        getFile(file -> {
            otherView.tvEnd.setOnClickListener(view -> FileHelp.openFile(activity, file));
            otherView.tvEnd.setVisibility(View.VISIBLE);
            if(takeExternalPreview){
                FileHelp.openFile(activity,file);
                finish();
            }else{
                containerView.closeLoading();
                String fileName = fileBean.url.substring(fileBean.url.lastIndexOf("/") + 1);
                otherView.tvContent.setText(String.format(Locale.CHINA,"%s\n\n%s", fileName,"不支持的文件，请尝试使用其他方式打开"));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the keep-screen-on flag that video and music mode added.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Stops any download getFile started for this screen.
        FileHelp.cancelDownload();
        // If FileHelp still reports a download, the partial file is deleted. Its path is built the
        // same way as getFile's temp path: substring keeps the leading "/", and new File(dir,
        // "/a.mp4") still resolves to dir/a.mp4.
        if(FileHelp.isDownloading()){
            //删除未下载成功的文件
            if(fileBean!=null){
                String path=fileBean.url;
                String name=path.substring(path.lastIndexOf("/"));
                File file = new File(dir, name);
                log("删除未下载成功的文件："+file.delete());
            }
        }
        // Each release is null-checked because only the binding for the chosen file type was
        // created.
        if(adapterPic!=null){
            adapterPic.detach();
        }
        if(videoView!=null){
            videoView.onDestroy();
        }
        if(musicView!=null){
            musicView.onDestroy();
        }
        if(pdfView!=null){
            pdfView.onDestroy();
        }
        if(tbsView!=null){
            tbsView.onDestroy();
        }
    }
    @Override
    protected void onPause() {
        // Leaving the screen pauses media; music pause tolerates a player that is not yet
        // prepared.
        super.onPause();
        if(videoView!=null){
            videoView.pause();
        }
        if(musicView!=null){
            musicView.pause();
        }
    }
    @Override
    protected void onResume() {
        // Calls the binding's resume, which seeks to the position saved by its last pause, or to 0
        // if it was never paused.
        super.onResume();
        if(videoView!=null){
            videoView.resume();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to the picture adapter, the only component here that takes them.
        super.onActivityResult(requestCode, resultCode, data);
        if(adapterPic!=null){
            adapterPic.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setPageStyle(videoView!=null||pictureViewBinding!=null);
    }

    /**
     * 获取文件（本地不存在时先下载）并执行回调
     */
    private void getFile(FileHelp.OnFileListener listener){
        // Any download FileHelp is still running is cancelled first, before a new lookup starts.
        FileHelp.cancelDownload();
        String url = fileBean.url;
        File sourcePath=new File(url);
        // The url is first tried as a local path, and an existing file is passed on synchronously
        // with no loading shown.
        if(sourcePath.exists()){
            listener.onFile(sourcePath);
        }else{
            File temp=new File(dir, url.substring(url.lastIndexOf("/")));
            if(temp.exists()){
                Log.i(TAG, "无需重新下载"+ temp.getPath());
                listener.onFile(temp);
            }else{
                Log.i(TAG, "正在下载"+ temp.getPath());
                // The overlay starts at "0%" and onProgress rewrites it with each reported
                // percentage.
                containerView.showLoading("0%");
                FileHelp.downLoad(temp.getPath(), url, new FileHelp.OnDownLoadListener() {
                    @Override
                    public void onProgress(int progress) {
                        containerView.showLoading(progress+"%");
                    }
                    @Override
                    public void onFinish(File file) {
                        // The overlay is closed before the callback runs, so viewers shown by the
                        // callback are not covered.
                        containerView.closeLoading();
                        listener.onFile(file);
                        log("文件获取成功"+ file.getName());
                    }
                    @Override
                    public void onCancel() {
                        // A cancelled download only removes the overlay; the callback is never
                        // called.
                        containerView.closeLoading();
                    }
                    @Override
                    public void onError(String info) {
                        // On error the container shows the message instead, and the listener is
                        // never called.
                        containerView.setText(info);
                        log(info);
                    }
                });
            }
        }
    }

    private void log(String info) {
    }

    private void toast(String text) {
        if(!TextUtils.isEmpty(text)) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }
    private MyBaseContainerView createMyBaseContainerView(ViewBinding binding){
        // Each screen's binding becomes the content of a fresh container, which provides
        // showLoading, closeLoading and setText.
        MyBaseContainerView containerView=new MyBaseContainerView(activity);
        containerView.createBaseView(binding);
        return containerView;
    }
    private static LinearLayout createTitle(Activity activity, String title) {
        // Title bar shared by every binding: a back arrow that finishes the activity, a scrolling
        // bold title, and a hidden "open with another app" button. Each child is tagged so
        // bindings can find it with findViewWithTag; a changed tag would leave that binding field
        // null.
        LinearLayout llTitle =new LinearLayout(activity);
        llTitle.setGravity(Gravity.CENTER_VERTICAL);
        llTitle.setBackgroundColor(Color.WHITE);
        llTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With smallPadding 15 this is 20, 55, 20 and 10 px. The large top padding keeps content
        // clear of the status bar, since onCreate lays the window out fullscreen underneath it.
        llTitle.setPadding(smallPadding*4/3,smallPadding*11/3,smallPadding*4/3,smallPadding*2/3);


        TextView textView = new TextView(activity);
        textView.setTextColor(Color.BLACK);
        // 30 px horizontal and 30*2/3 = 20 px vertical around the arrow.
        textView.setPadding(largePadding,largePadding*2/3,largePadding,largePadding*2/3);
        textView.setText("←");
        textView.setTextSize(20);
        textView.setTag("tvBack");
        textView.setOnClickListener(view -> activity.finish());
        llTitle.addView(textView);

        TextView tvTitle = new TextView(activity);
        tvTitle.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1));
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(18);
        tvTitle.getPaint().setFakeBoldText(true);  //加粗
        // 30*4/3 = 40 px above and below the title text.
        tvTitle.setPadding(0,largePadding*4/3,0,largePadding*4/3);
        tvTitle.setGravity(Gravity.START);
        tvTitle.setTag("tvTitle");
        tvTitle.setText(title);
        tvTitle.setSingleLine(true);
        // The marquee only scrolls because the view is also single-line and selected, as set just
        // below.
        tvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);  //设置文本自动滚动
        tvTitle.setSelected(true);  //跟滚动有关的属性，设置为ture即可
        llTitle.addView(tvTitle);

        TextView tvEnd = new TextView(activity);
        tvEnd.setPadding(largePadding,largePadding*2/3,largePadding,largePadding*2/3);
        tvEnd.setTag("tvEnd");
        tvEnd.setText("其他应用打开");
        // INVISIBLE keeps the button's width reserved, so the title does not shift when a viewer
        // makes it visible.
        tvEnd.setVisibility(View.INVISIBLE);
        llTitle.addView(tvEnd);
        return llTitle;
    }
    protected void setPageStyle(boolean isLight) {
        // isLight clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, giving light icons for dark screens;
        // false sets it, giving dark icons. Other flags already set on the decor view are kept.
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            int vis = decorView.getSystemUiVisibility();
            if (isLight) {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(vis);
        }
    }

    /**
     * 其他文件   LinearLayout
     */
    protected final static class OtherViewBinding implements ViewBinding{
        /**
         * Fallback screen: a vertical layout with the title bar above one centred text view
         * filling the rest.
         */
        final LinearLayout root;//主View
        //标题
        final LinearLayout llTitle;
        final TextView tvBack;
        final TextView tvTitle;
        final TextView tvEnd;
        //内容
        final TextView tvContent;

        @SuppressLint("SetTextI18n")
        public OtherViewBinding(Activity activity, String title) {
            root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            //添加标题
            llTitle = createTitle(activity,title);
            tvBack = llTitle.findViewWithTag("tvBack");
            tvTitle = llTitle.findViewWithTag("tvTitle");
            tvEnd = llTitle.findViewWithTag("tvEnd");
            root.addView(llTitle);
            //添加内容
            tvContent=new TextView(activity);
            tvContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tvContent.setGravity(Gravity.CENTER);
            tvContent.setTextSize(16);
            root.addView(tvContent);
        }
        @Override
        public View getRoot() {
            return root;
        }
    }

    /**
     * 文档  LinearLayout
     */
    protected final static class TBSViewBinding implements ViewBinding{
        final LinearLayout root;//主View
        //标题
        final LinearLayout llTitle;
        final TextView tvBack;
        final TextView tvTitle;
        final TextView tvEnd;
        //内容
        final MyTbsFileView tbsView;

        @SuppressLint("SetTextI18n")
        public TBSViewBinding(Activity activity,String title) {
            root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            //添加标题
            llTitle = createTitle(activity,title);
            tvBack = llTitle.findViewWithTag("tvBack");
            tvTitle = llTitle.findViewWithTag("tvTitle");
            tvEnd = llTitle.findViewWithTag("tvEnd");
            root.addView(llTitle);
            //添加内容
            tbsView=new MyTbsFileView(activity);
            tbsView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            root.addView(tbsView);
        }
        @Override
        public View getRoot() {
            return root;
        }
        public void onDestroy(){
        }
    }

    /**
     * PDF  LinearLayout
     */
    protected final static class PDFViewBinding implements ViewBinding{
        /**
         * PDF screen: the title bar above a PDFView filling the rest of the layout.
         */
        final LinearLayout root;//主View
        //标题
        final LinearLayout llTitle;
        final TextView tvBack;
        final TextView tvTitle;
        final TextView tvEnd;
        //内容
        final PDFView pdfView;

        @SuppressLint("SetTextI18n")
        public PDFViewBinding(Activity activity,String title) {
            root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            //添加标题
            llTitle = createTitle(activity,title);
            tvBack = llTitle.findViewWithTag("tvBack");
            tvTitle = llTitle.findViewWithTag("tvTitle");
            tvEnd = llTitle.findViewWithTag("tvEnd");
            root.addView(llTitle);

            //添加内容
            pdfView=new PDFView(activity,null);
            pdfView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            root.addView(pdfView);
        }
        @Override
        public View getRoot() {
            return root;
        }
        public void onDestroy(){
            // recycle is called from the activity's onDestroy to free the PDF view's resources.
            pdfView.recycle();
        }
    }

    /**
     * MUSIC   LinearLayout
     */
    protected final static class MusicViewBinding implements ViewBinding{
        /**
         * Music screen. It owns its MediaPlayer from construction until onDestroy releases it, and
         * timer is null until createTime runs after prepare.
         */
        final LinearLayout root;//主View
        //标题
        final LinearLayout llTitle;
        final TextView tvBack;
        final TextView tvTitle;
        final TextView tvEnd;
        //内容
        final LinearLayout llContent;
        final TextView tvInfo;
        final TextView tvPlay;
        final TextView tvTime1;
        final SeekBar sb;
        final TextView tvTime2;
        final MediaPlayer player;
        CountDownTimer timer;

        @SuppressLint("SetTextI18n")
        public MusicViewBinding(Activity activity,String title) {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            // The shorter screen side, so the play button keeps the same size in portrait and
            // landscape.
            int width = Math.min(dm.widthPixels, dm.heightPixels) ;//宽度

            root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            //添加标题
            llTitle = createTitle(activity,title);
            tvBack = llTitle.findViewWithTag("tvBack");
            tvTitle = llTitle.findViewWithTag("tvTitle");
            tvEnd = llTitle.findViewWithTag("tvEnd");
            root.addView(llTitle);
            player = new MediaPlayer();
            //添加内容
            llContent=new LinearLayout(activity);
            llContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            llContent.setGravity(Gravity.CENTER);
            llContent.setOrientation(LinearLayout.VERTICAL);
            llContent.setPadding(smallPadding,smallPadding,smallPadding,smallPadding);

            tvInfo=new TextView(activity);
            tvInfo.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tvInfo.setPadding(smallPadding*4/3,smallPadding*4/3,smallPadding*4/3,smallPadding*4/3);
            llContent.addView(tvInfo);

            // A quarter of the shorter side, e.g. 1080 px wide gives a 270 px square button.
            int playBtnSize= (int) (width*0.25);
            tvPlay=new TextView(activity);
            tvPlay.setText("▶");
            tvPlay.setTextColor(Color.BLACK);
            tvPlay.setGravity(Gravity.CENTER);
            tvPlay.setTextSize(30);//30sp
            tvPlay.setLayoutParams(new LinearLayout.LayoutParams(playBtnSize, playBtnSize));
            LincViewTools.setBgr(tvPlay,new int[]{0},null,playBtnSize,Color.DKGRAY,10);
            llContent.addView(tvPlay);

            //时间
            LinearLayout llTime=new LinearLayout(activity);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 50 px gap between the play button and the time row.
            params.setMargins(0,50,0,0);
            llTime.setLayoutParams(params);
            tvTime1=new TextView(activity);
            tvTime1.setPadding(smallPadding,smallPadding,smallPadding,smallPadding);
            tvTime1.setTextColor(Color.BLACK);
            tvTime1.setText(String.format(Locale.CHINA,"%s:%s","00","00"));
            llTime.addView(tvTime1);

            sb=new SeekBar(activity);
            sb.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1));
            sb.setPaddingRelative(largePadding,smallPadding,largePadding,smallPadding);
            // Seeks only when the thumb is released, not during a drag. Progress is in
            // milliseconds because the maximum is set to the duration.
            sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    player.seekTo(seekBar.getProgress());
                }
            });
            llTime.addView(sb);

            tvTime2=new TextView(activity);
            tvTime2.setPadding(smallPadding,smallPadding,smallPadding,smallPadding);
            tvTime2.setTextColor(Color.BLACK);
            tvTime2.setText(String.format(Locale.CHINA,"%s:%s","00","00"));
            llTime.addView(tvTime2);

            llContent.addView(llTime);
            root.addView(llContent);
        }
        @Override
        public View getRoot() {
            return root;
        }

        public void play() {
            // A CountDownTimer cannot resume, so play cancels it and starts a new countdown of the
            // full duration. Its ticks then poll the player's real position.
            if(timer!=null){
                timer.cancel();
                timer.start();
            }
            player.start();
            tvPlay.setText(textPauseStr);
        }
        private void pause() {
            if(timer!=null){
                timer.cancel();
            }
            // Before it is prepared (still downloading or preparing) the player cannot pause.
            if(player.isPlaying()){
                player.pause();
            }
            tvPlay.setText(textPlayStr);
        }
        /**
         * Builds a ticker that runs textMax ms and fires each second. It reads the player position
         * and writes it to tvTime1 and the seek bar. For textMax 180000, a position of 65000 sets
         * the bar to 65000 of 180000.
         */
        public void createTime(long textMax){
            if(timer!=null){
                timer.cancel();
            }
            timer = new CountDownTimer(textMax,1000*1) {
                @Override
                public void onTick(long millisUntilFinished) {//计时过程显示
                    long current = player.getCurrentPosition();
                    tvTime1.setText(FileHelp.timeToMinSec(current));
                    sb.setProgress((int) current);
                }
                @Override
                public void onFinish() {

                }
            };
        }
        public void onDestroy(){
            // A playing player is stopped before release (one not yet prepared cannot stop), and
            // it is not used after this.
            if(player.isPlaying()){
                player.stop();
            }
            player.release();
        }
    }

    /**
     * VIDEO    RelativeLayout
     */
    protected final static class VideoViewBinding implements ViewBinding{
        /**
         * Video screen: a black RelativeLayout with the video filling it and the title bar and
         * control bar drawn over it.
         */
        final RelativeLayout root;//主View
        //内容
        final VideoView videoView;
        //标题
        final LinearLayout llTitle;
        final TextView tvBack;
        final TextView tvTitle;
        final TextView tvEnd;
        //工具
        final LinearLayout llBottom;
        final TextView tvPlay;
        final TextView tvTime1;
        final SeekBar sb;
        final TextView tvTime2;

        CountDownTimer timer;
        /**
         * Playback position in ms saved by pause and restored by resume; 0 before the first pause.
         */
        int pauseCur;
        //5秒后隐藏标题栏和底部工具栏
        final CountDownTimer timerHide =new CountDownTimer( 1000 * 5,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                llBottom.setVisibility(View.INVISIBLE);
                llTitle.setVisibility(View.INVISIBLE);
            }
        };
        @SuppressLint("SetTextI18n")
        public VideoViewBinding(Activity activity,String title) {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            // Shorter screen side, used to size the play button the same way in either
            // orientation.
            int width = Math.min(dm.widthPixels, dm.heightPixels);//宽度

            root = new RelativeLayout(activity);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            root.setLayoutParams(layoutParams);
            root.setBackgroundColor(Color.BLACK);

            //视频播放view
            videoView=new VideoView(activity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoView.setLayoutParams(params);
            root.addView(videoView);

            //添加标题
            llTitle = createTitle(activity,title);
            tvBack = llTitle.findViewWithTag("tvBack");
            tvTitle = llTitle.findViewWithTag("tvTitle");
            tvEnd = llTitle.findViewWithTag("tvEnd");
            root.addView(llTitle);
            //添加工具
            llBottom=new LinearLayout(activity);
            params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            llBottom.setLayoutParams(params);
            llBottom.setPadding(largePadding,largePadding,largePadding,largePadding);
            // Nearly transparent white strip behind the controls.
            llBottom.setBackgroundColor(Color.parseColor("#10FFFFFF"));

            //播放按钮
            int playBtnSize = (int) (width * 0.08);
            tvPlay = new TextView(activity);
            tvPlay.setTextColor(Color.WHITE);
            tvPlay.setText("▶");
            tvPlay.setTextSize(12);
            tvPlay.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(playBtnSize, playBtnSize);
            params2.setMargins(largePadding, 0, largePadding, 0);
            tvPlay.setLayoutParams(params2);
            llBottom.addView(tvPlay);
            LincViewTools.setBgr(tvPlay,new int[]{0},null,playBtnSize,Color.WHITE,2);

            //时间
            tvTime1=new TextView(activity);
            tvTime1.setPadding(smallPadding,smallPadding,smallPadding,smallPadding);
            tvTime1.setTextColor(Color.WHITE);
            tvTime1.setText(String.format(Locale.CHINA,"%s:%s","00","00"));
            llBottom.addView(tvTime1);

            sb=new SeekBar(activity);
            sb.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1));
            sb.setPaddingRelative(largePadding,smallPadding,largePadding,smallPadding);
            sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    videoView.seekTo(seekBar.getProgress());
                }
            });
            llBottom.addView(sb);

            tvTime2=new TextView(activity);
            tvTime2.setPadding(smallPadding,smallPadding,smallPadding,smallPadding);
            tvTime2.setTextColor(Color.WHITE);
            tvTime2.setText(String.format(Locale.CHINA,"%s:%s","00","00"));
            llBottom.addView(tvTime2);

            root.addView(llBottom);
        }
        @Override
        public View getRoot() {
            return root;
        }

        /**
         * Playing shows both bars and restarts the five-second hide timer through startTimer.
         */
        public void play() {
            videoView.start();
            tvPlay.setText(textPauseStr);
            startTimer();
            llBottom.setVisibility(View.VISIBLE);
            llTitle.setVisibility(View.VISIBLE);
        }
        public void pause() {
            videoView.pause();
            tvPlay.setText(textPlayStr);
            stopTimer();
            llBottom.setVisibility(View.VISIBLE);
            llTitle.setVisibility(View.VISIBLE);
            // The position is read after pausing, so resume returns to where the video stopped.
            pauseCur=videoView.getCurrentPosition();
        }
        public void resume() {
            // After resume, the seek puts playback back at pauseCur.
            videoView.resume();
            videoView.seekTo(pauseCur);//跳转到上次所在位置
        }
        public void startTimer(){
            // Both timers are skipped until createTime has run after prepare, so controls never
            // auto-hide before the video is ready.
            if(timer==null){return;}
            timer.cancel();
            timer.start();
            timerHide.cancel();
            timerHide.start();
        }
        public void stopTimer(){
            if(timer==null){return;}
            timer.cancel();
            timerHide.cancel();
        }
        /**
         * Same ticker as the music binding, reading VideoView's position: 1 s ticks over textMax
         * ms, feeding tvTime1 and the seek bar.
         */
        public void createTime(long textMax){
            if(timer!=null){
                timer.cancel();
            }
            timer = new CountDownTimer(textMax,1000*1) {
                @Override
                public void onTick(long millisUntilFinished) {//计时过程显示
                    long current = videoView.getCurrentPosition();
                    tvTime1.setText(FileHelp.timeToMinSec(current));
                    sb.setProgress((int) current);
                }
                @Override
                public void onFinish() {

                }
            };
        }
        public void onDestroy(){
            // Playback is stopped and both timers cancelled, so no tick touches the views after
            // the screen is gone.
            videoView.stopPlayback();
            stopTimer();
        }
    }

    /**
     * PICTURE    RelativeLayout
     */
    protected final static class PictureViewBinding implements ViewBinding{
        /**
         * Picture screen: the pager fills a black RelativeLayout, and the title bar is added after
         * it so it draws on top.
         */
        final RelativeLayout root;//主View
        final ViewPager2 vp;
        //标题
        final LinearLayout llTitle;
        final TextView tvBack;
        final TextView tvTitle;
        final TextView tvEnd;

        @SuppressLint("SetTextI18n")
        public PictureViewBinding(Activity activity,String title) {
            root = new RelativeLayout(activity);
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            root.setBackgroundColor(Color.BLACK);

            vp=new ViewPager2(activity);
            RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            vp.setLayoutParams(params);
            root.addView(vp);

            //添加标题
            llTitle = createTitle(activity,title);
            tvBack = llTitle.findViewWithTag("tvBack");
            tvTitle = llTitle.findViewWithTag("tvTitle");
            tvEnd = llTitle.findViewWithTag("tvEnd");
            root.addView(llTitle);
        }
        @Override
        public View getRoot() {
            return root;
        }

        public static final class PictureFragment extends Fragment {
            FileBean bean;
            ZoomImageView imageView;
            /**
             * Copies id, name and url into the arguments bundle rather than keeping the bean. A
             * fragment the system recreates can rebuild its entry from them.
             */
            public static PictureFragment create(FileBean bean){
                Bundle bundle = new Bundle();
                bundle.putInt("id",bean.id);
                bundle.putString("name",bean.name);
                bundle.putString("url",bean.url);
                PictureFragment fragment = new PictureFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            @Override
            public void onAttach(@NonNull Context context) {
                super.onAttach(context);
                // The bean is rebuilt from the arguments; without them bean stays null and the
                // page shows an empty image view.
                Bundle arguments = getArguments();
                if (arguments != null) {
                    bean=new FileBean();
                    bean.id=arguments.getInt("id");
                    bean.name=arguments.getString("name");
                    bean.url=arguments.getString("url");
                }
            }

            @Override
            public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                Context context = inflater.getContext();
                imageView=new ZoomImageView(context);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if(bean!=null){
                    // Glide is given the entry's url directly, so each page loads its picture
                    // itself without going through getFile.
                    Glide.with(context)
                            .load(bean.url)
                            .into(imageView);
                }
                return imageView;
            }

            @Override
            public void onDestroyView() {
                super.onDestroyView();
            }
        }

    }
}
