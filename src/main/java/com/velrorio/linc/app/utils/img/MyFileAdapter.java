/*
 * Shows a picked folder's files as a grid of image and video tiles or as a list of document rows,
 * depending on the builder's type, and tracks which ones the user selects up to the builder's
 * maximum. For audio and video rows, binding queues a background probe that reads the duration
 * and, for video, saves a midpoint thumbnail. Results go into a path-to-duration cache and reach
 * the main-thread handler, which refreshes the row through a payload bind. When no probe is
 * running, the handler schedules a delayed save that writes the cache as JSON, and the constructor
 * reads that file back so durations outlast the adapter. Long-press opens a details dialog, and
 * the icon or the dialog's Open button opens the file in a display activity or the system viewer;
 * onDestroy stops both pools.
 */
package com.velrorio.linc.app.utils.img;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.velrorio.linc.app.utils.DirUtils;
import com.velrorio.linc.app.utils.MyDateBean;
import com.velrorio.linc.app.utils.MyToast;
import com.velrorio.linc.app.utils.R;
import com.velrorio.linc.app.utils.ValueUtils;

import java.io.File;
import java.io.Serializable;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class MyFileAdapter extends RecyclerView.Adapter<MyFileAdapter.MyViewHolder> {
    /**
     * File-name patterns tried in order when binding document and other rows to pick an icon;
     * String.matches needs the whole name to fit, and the match is case-sensitive.
     */
    private static final String regexExcel = ".*.xlsx";
    private static final String regexPpt = ".*.ppt|.*.pptx";
    private static final String regexDoc = ".*.doc|.*.docx";
    private static final String regexPdf = ".*.pdf";
    private static final String regexTxt = ".*.txt";
    private static final String regexZip = ".*.zip|.*.rar|.*.7z";
    /**
     * Placeholder for video tiles until Glide loads the saved thumbnail or the video itself.
     */
    private static final int iconVideo = R.drawable.linc_icon_sel_file_video;
    /**
     * Selector icons for unselected and selected rows; both full binds and payload-1 binds set
     * them.
     */
    private static final int iconNor = R.mipmap.linc_icon_sel_file_sel_nor;
    private static final int iconSel = R.mipmap.linc_icon_sel_file_sel_sel;
    /**
     * Rows in display order; in image and video modes index 0 may hold cacheDir as the camera tile
     * marker, which is why addFile inserts at 1.
     */
    private final List<File> list = new ArrayList<>();
    /**
     * Selected files in the order picked; getSelectStr returns their paths in this order, and its
     * size is what onCallBack reports.
     */
    private final List<File> selectList = new ArrayList<>();
    private final LincSelectBuilder builder;
    private final OnClickCallBack onClickCallBack;
    /**
     * Doubles as the folder that probes write thumbnails into and as the marker object for the
     * camera tile, recognised in binding by File.equals.
     */
    private final File cacheDir;
    /**
     * Runs duration probes and the initial cache read; its active count decides when a save may be
     * queued and when it may write.
     */
    private final ThreadPoolExecutor executor;
    private final ThreadPoolExecutor saveExecutor;
    /**
     * One shared instance, so the handler can remove a queued copy before queuing it again and
     * keep at most one save pending.
     */
    private final MySaveRunnable saveRunnable;
    /**
     * Taken from the first parent in onCreateViewHolder; openFile needs it, so it stays null until
     * a view holder has been created.
     */
    private Context context;
    /**
     * Toast text shown when a tap would go past the maximum selection; setHint replaces it.
     */
    private String hint = "请选择附件";
    // Probe threads, the UI thread and the save task share the cache.
    private final Map<String, String> map = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        // Handles messages that probes send to the main thread: what 1 is a finished probe, arg1 1
        // means a duration was found, and arg2 is the row position. A found duration triggers a
        // payload-2 bind of that row. When the probe pool reports no active thread, any queued
        // save is removed and a fresh one queued, so a run of probes ends in one save about three
        // seconds after the last check.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (msg.arg1 == 1) {
                    notifyItemChanged(msg.arg2, 2);
                }
                if (executor.getActiveCount() == 0) {
                    saveExecutor.remove(saveRunnable);
                    saveExecutor.execute(saveRunnable);
                }
            }
        }
    };

    public MyFileAdapter(LincSelectBuilder builder, OnClickCallBack onClickCallBack) {
        this.builder = builder;
        this.onClickCallBack = onClickCallBack;
        cacheDir = new File(DirUtils.getDocumentDir() + "/cacheFileData/");
        // With an unbounded queue the pool grows no larger than its 20 core threads, because extra
        // threads are added only when the queue refuses a task; the empty rejection handler drops
        // tasks refused after shutdown.
        executor = new ThreadPoolExecutor(20, 100, 0L,
                TimeUnit.MICROSECONDS, new LinkedBlockingQueue<>(), runnable -> {
            Thread t = new Thread(runnable);
            t.setName("音频线程");
            return t;
        }, (runnable, threadPoolExecutor) -> {

        });

        // Set up like the probe pool, with 2 core threads; the save task itself sleeps and
        // rechecks before writing.
        saveExecutor = new ThreadPoolExecutor(2, 5, 0L,
                TimeUnit.MICROSECONDS, new LinkedBlockingQueue<>(), runnable -> {
            Thread t = new Thread(runnable);
            t.setName("保存线程");
            return t;
        }, (runnable, threadPoolExecutor) -> {

        });
        saveRunnable = new MySaveRunnable();
        // Loads saved durations off the main thread; binds that run before it finishes find no
        // cached value and queue probes instead.
        executor.execute(this::readFile);
    }

    /**
     * Replaces the rows and clears the selection, reporting 0 selected at once. In image and video
     * modes with the camera enabled and isNew true, cacheDir is inserted at index 0 of the
     * caller's own list as the camera tile; with isNew false no tile is added.
     */
    public void setData(boolean isNew, List<File> files) {
        selectList.clear();
        onClickCallBack.onCallBack(0);
        this.list.clear();
        switch (builder.getType()) {
            case ImageAndVideo:
            case Video:
            case Image:
                if (builder.showCamera() && isNew) {
                    files.add(0, cacheDir);
                }
                this.list.addAll(files);
                break;
            default:
                this.list.addAll(files);
                break;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        return MyViewHolder.create(context, builder);
    }

    /**
     * Full bind. The camera tile gets no selector and a click that starts the camera, the video
     * recorder or a chooser between the two, depending on the type. Other rows get an icon by file
     * type, a cached duration or a queued probe, name and size/date text where the layout has
     * them, a tap that toggles selection and a long-press for details. Listeners capture position,
     * so rows must be rebound after inserts.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        File f = list.get(position);
        if (f.equals(cacheDir)) {
            if (holder.ivSel != null) {
                holder.ivSel.setVisibility(View.INVISIBLE);
            }
            holder.iv.setImageResource(R.drawable.linc_icon_sel_file_camera);
            holder.itemView.setOnClickListener(v -> {
                switch (builder.getType()) {
                    case Image:
                        onClickCallBack.onOpenCameraClick();
                        break;

                    case Video:
                        onClickCallBack.onOpenVideoClick();
                        break;

                    case ImageAndVideo:
                        // Option 0 opens the camera and option 1 the video recorder, matching the
                        // which checks below.
                        String []content={"拍照", "录视频"};
                        new AlertDialog.Builder(v.getContext()).setItems(content, (dialog, which) -> {
                            if (which == 0) {
                                onClickCallBack.onOpenCameraClick();
                            } else if (which == 1) {
                                onClickCallBack.onOpenVideoClick();
                            }
                            dialog.dismiss();
                        }).create().show();
                        break;
                }
            });
            // Clears any duration left on a recycled cell.
            holder.tvDuration.setText("");
        } else {
            if (holder.ivSel != null) {
                // The cell may have been the camera tile's, which hid the selector.
                holder.ivSel.setVisibility(View.VISIBLE);
                holder.ivSel.setImageResource(selectList.contains(list.get(position)) ? iconSel : iconNor);
            }
            switch (DirUtils.getFileType(f.getName())) {
                case Picture:
                    Glide.with(holder.itemView.getContext()).load(f).into(holder.iv);
                    holder.tvDuration.setText("");
                    break;

                case Video:
                    holder.iv.setImageResource(iconVideo);
                    // A thumbnail a probe saved earlier, named after the video file, is loaded
                    // instead of decoding the video itself.
                    File thumbFile = new File(cacheDir, f.getName());
                    if (thumbFile.exists()) {
                        Glide.with(holder.itemView.getContext()).load(thumbFile).into(holder.iv);
                    } else {
                        Glide.with(holder.itemView.getContext()).load(f).into(holder.iv);
                    }
                    // A cached duration shows at once; otherwise the text is blanked and a probe
                    // is queued, which later triggers a payload-2 bind for this position.
                    if (map.containsKey(f.getPath())) {
                        holder.tvDuration.setText(map.get(f.getPath()));
                    } else {
                        holder.tvDuration.setText("");
                        executor.execute(new MyThread(f.getPath(), position, DirUtils.FileType.Video));
                    }
                    break;

                case Music:
                    holder.iv.setImageResource(R.drawable.linc_icon_sel_file_music);
                    if (map.containsKey(f.getPath())) {
                        holder.tvDuration.setText(map.get(f.getPath()));
                    } else {
                        holder.tvDuration.setText("");
                        // The probe gets a non-Video type, so for audio it only reads the duration
                        // and saves no thumbnail.
                        executor.execute(new MyThread(f.getPath(), position, DirUtils.FileType.Picture));
                    }
                    break;

                case Document:
                case Other:
                    if (f.getName().matches(regexExcel)) {
                        holder.iv.setImageResource(R.drawable.linc_icon_sel_file_excel);
                    } else if (f.getName().matches(regexPpt)) {
                        holder.iv.setImageResource(R.drawable.linc_icon_sel_file_ppt);
                    } else if (f.getName().matches(regexDoc)) {
                        holder.iv.setImageResource(R.drawable.linc_icon_sel_file_doc);
                    } else if (f.getName().matches(regexPdf)) {
                        holder.iv.setImageResource(R.drawable.linc_icon_sel_file_pdf);
                    } else if (f.getName().matches(regexTxt)) {
                        holder.iv.setImageResource(R.drawable.linc_icon_sel_file_txt);
                    } else if (f.getName().matches(regexZip)) {
                        holder.iv.setImageResource(R.drawable.linc_icon_sel_file_zip);
                    } else {
                        holder.iv.setImageResource(R.drawable.linc_icon_sel_file_other);
                    }
                    holder.tvDuration.setText("");
                    break;
            }
            // Only the list layout has a name view, so only there does tapping the icon open the
            // file directly; grid tiles open files from the details dialog.
            if (holder.tvName != null) {
                holder.tvName.setText(f.getName());
                holder.iv.setOnClickListener(v -> {
                    openFile(f);
                });
            }
            if (holder.tvInfo != null) {
                holder.tvInfo.setText(String.format(Locale.CHINA, "%s | %s",
                        DirUtils.fileSize(f.length()),
                        MyDateBean.getInstance(f.lastModified()).ymdhms()));
            }

            // Tapping a selected row deselects it; an unselected row is added only while fewer
            // than the maximum are chosen, otherwise the hint toast shows. For example, with a
            // maximum of 3 and 3 chosen, a fourth tap only toasts. The callback gets the new count
            // every time, and payload 1 redraws only the selector.
            holder.itemView.setOnClickListener(v -> {
                if (selectList.contains(list.get(position))) {
                    selectList.remove(list.get(position));
                    notifyItemChanged(position, 1);
                } else if (selectList.size() < builder.getMaxSelectNum()) {
                    selectList.add(list.get(position));
                    notifyItemChanged(position, 1);
                } else {
                    MyToast.showToast(this.hint);
                }
                onClickCallBack.onCallBack(selectList.size());
            });
            // Passes the icon's current drawable so the dialog header shows the same picture as
            // the row.
            holder.itemView.setOnLongClickListener(v -> {
                showDetailDialog(v.getContext(), position, holder.iv.getDrawable());
                return true;
            });
        }
    }

    /**
     * RecyclerView's default three-argument bind forwards to the two-argument one, so the super
     * call runs a full bind first and the payload work then runs on top. Payload 1 refreshes the
     * selector icon; any other value, such as the handler's 2, refreshes the duration from the
     * cache. A payload that is not an Integer throws here and is caught.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        try {
            if (payloads.isEmpty()) {
                return;
            }
            if ((Integer) payloads.get(0) == 1) {
                if (holder.ivSel != null) {
                    holder.ivSel.setImageResource(selectList.contains(list.get(position)) ? iconSel : iconNor);
                }
            } else {
                if (map.containsKey(list.get(position).getPath())) {
                    holder.tvDuration.setText(map.get(list.get(position).getPath()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the cache folder if needed and writes every map entry as a path and duration pair in
     * one JSON array to videoData.txt; if the folder cannot be created, nothing is written.
     * Iterating the concurrent map while probes add entries does not throw, and those entries may
     * or may not be included.
     */
    private void saveToFile() {
        File dir = new File(DirUtils.getDocumentDir() + "/cacheFileData/");
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return;
            }
        }
        String filePath = dir.getPath() + "/videoData.txt";
        JSONArray arr = new JSONArray();
        for (String key : map.keySet()) {
            JSONObject obj = new JSONObject();
            obj.put("path", key);
            obj.put("duration", map.get(key));
            arr.add(obj);
        }
        DirUtils.saveFile(arr.toJSONString(), filePath);
    }

    /**
     * Reads the file that saveToFile writes and refills the cache from each object's path and
     * duration fields.
     */
    private void readFile() {
        String filePath = DirUtils.getDocumentDir() + "/cacheFileData/videoData.txt";
        String contents = DirUtils.readFile(filePath);
        // An empty or missing file leaves the current cache untouched. A corrupt one, as after an
        // interrupted save, is skipped and replaced by the next save.
        if (!TextUtils.isEmpty(contents)) {
            try {
                JSONArray arr = JSONArray.parseArray(contents);
                // The map is cleared only after the text parses as an array, so a parse failure
                // keeps the current entries.
                map.clear();
                for (Object item : arr) {
                    JSONObject obj = (JSONObject) item;
                    map.put(obj.getString("path"), obj.getString("duration"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inserts a newly captured file just after the camera tile in image and video modes and does
     * nothing in other modes. The list must already hold at least one row because index 1 is used;
     * for example, after setData added the tile, the new file becomes row 1.
     */
    public void addFile(File file) {
        switch (builder.getType()) {
            case ImageAndVideo:
            case Video:
            case Image:
                list.add(1, file);
                notifyItemInserted(1);
                // The rows after it moved down; rebinding gives their click listeners the new positions.
                notifyItemRangeChanged(2, list.size() - 2);
                break;
        }
    }

    /**
     * Builds an HTML summary of path, size and modification time. It adds resolution and density
     * for pictures, resolution, quality label and duration for video, and duration for audio, then
     * shows the summary with an Open button in a dialog. A failure while reading media details
     * only drops those extra lines.
     */
    private void showDetailDialog(Context context, int position, Drawable icon) {
        File f = list.get(position);
        TextView tv = new TextView(context);
        tv.setPadding(20, 20, 20, 20);
        String str = "<font color='black'></font><br>" +
                "<font color='black'>路径：</font>" + f.getPath() + "<br>" +
                "<font color='black'>大小：</font>" + DirUtils.fileSize(f.length()) + "<br>" +
                "<font color='black'>修改时间：</font>" + MyDateBean.getInstance(f.lastModified()).ymdhmsChinese();
        try {
            switch (DirUtils.getFileType(f.getName())) {
                case Picture:
                    // Decodes the whole image just to read its size; a null result, as for an
                    // unreadable file, adds no resolution lines.
                    Bitmap bitmap = BitmapFactory.decodeFile(f.getPath());
                    if (bitmap != null) {
                        str += "<br><font color='black'>分辨率：</font>" + bitmap.getWidth() + " x " + bitmap.getHeight();
                        str += "<br><font color='black'>像素密度：</font>" + bitmap.getDensity();
                    }
                    break;

                case Video:
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(f.getPath());
                    String width = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    String height = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    mediaMetadataRetriever.release();
                    // The label comes from the longer side; for example, 1280 x 720 gives 1280,
                    // which passes the 1080 check.
                    str += "<br><font color='black'>分辨率：</font>" + width + " x " + height + " " + getQualityLabel(Math.max(ValueUtils.toInt(width), ValueUtils.toInt(height)));
                    // Duration is in milliseconds; an empty value shows as zero.
                    str += "<br><font color='black'>时长：</font>" + MyDateBean.timeToMinSec(!TextUtils.isEmpty(duration) ? Long.parseLong(duration) : 0);
                    break;

                case Music:
                    mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(f.getPath());
                    duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    mediaMetadataRetriever.release();
                    str += "<br><font color='black'>时长：</font>" + MyDateBean.timeToMinSec(!TextUtils.isEmpty(duration) ? Long.parseLong(duration) : 0);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // FROM_HTML_MODE_LEGACY exists from API 24; older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv.setText(Html.fromHtml(str));
        }

        //设置打开文件按钮
        TextView btn = new TextView(context);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        p.setMargins(30, 30, 30, 30);
        p.gravity = Gravity.END;
        btn.setLayoutParams(p);
        btn.setTextColor(Color.WHITE);
        btn.setTextSize(14);
        btn.setPadding(30, 12, 30, 12);
        btn.setBackgroundResource(R.drawable.linc_file_sel_def_btn1);
        btn.setText("打开");

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(tv);
        linearLayout.addView(btn);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle("文件详情").setIcon(icon);
        dialogBuilder.setView(linearLayout);
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        // Set once the dialog exists, so the click can dismiss it after opening the file.
        btn.setOnClickListener(view -> {
            openFile(f);
            dialog.dismiss();
        });
    }

    public void setHint(String s) {
        this.hint = s;
    }

    /**
     * 打开文件
     *
     * @param f 文件
     */
    private void openFile(File f) {
        // Pictures, videos and audio go to a display activity looked up by class name through
        // reflection. It is passed a one-item list of beans whose name and url fields hold the
        // file's name and path. Any failure there, including a missing class or field, and every
        // other file type fall through to the catch and the system viewer.
        try {
            switch (DirUtils.getFileType(f.getName())) {
                case Picture:
                case Video:
                case Music:
                    Class<?> activityClass = Class.forName("com.talreria.android.view.act.FileDisplayActivity");
                    Class<?> fileBeanClass = Class.forName("com.talreria.android.view.act.FileBean");
                    Object fileBean = fileBeanClass.newInstance();

                    fileBeanClass.getField("name").set(fileBean, f.getName());
                    fileBeanClass.getField("url").set(fileBean, f.getPath());
                    List<Object> fileBeans = new ArrayList<>();
                    fileBeans.add(fileBean);

                    Intent displayIntent = new Intent(context, activityClass);
                    displayIntent.putExtra("list", (Serializable) fileBeans);
                    context.startActivity(displayIntent);
                    break;

                default:
                    throw new Exception("请使用系统功能打开此文件");
            }
        } catch (Exception e) {
            // Falls back to an ACTION_VIEW intent with a MIME type guessed from the file
            // extension. From API 24 the file goes through the app's FileProvider at the package
            // name plus ".fileProvider" with read permission granted, because file URIs sent to
            // other apps are refused there. If no app can open it, a toast is shown.
            try {
                //调用系统方式打开
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String type = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(f).toString());
                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                String mime = mimeTypeMap.getMimeTypeFromExtension(type);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    String authority = context.getPackageName() + ".fileProvider";
                    Uri contentUri = FileProvider.getUriForFile(context, authority, f);
                    intent.setDataAndType(contentUri, mime);
                } else {
                    intent.setDataAndType(Uri.fromFile(f), mime);
                }
                context.startActivity(intent);
            } catch (Exception e2) {
                MyToast.showToast("无法打开此文件");
            }
        }
    }

    /**
     * shutdown lets already queued probes and saves finish but refuses new ones, which the empty
     * rejection handlers drop.
     */
    public void onDestroy() {
        executor.shutdown();
        saveExecutor.shutdown();
    }

    /**
     * Returns the selected paths in selection order, or an empty list when nothing is selected.
     */
    public List<String> getSelectStr() {
        List<String> selectStr = new ArrayList<>();
        if (selectList.isEmpty()) {
            return selectStr;
        }
        for (File f : selectList) {
            selectStr.add(f.getPath());
        }
        return selectStr;
    }

    /**
     * Implemented by the host screen: onCallBack follows each selection change and setData, and
     * the camera tile triggers the other two.
     */
    public interface OnClickCallBack {
        /**
         * 回调点击时的已选数量
         *
         * @param nowSel 已选数量
         */
        void onCallBack(int nowSel);

        /**
         * 打开摄像功能
         */
        void onOpenCameraClick();

        /**
         * 录制视频
         */
        void onOpenVideoClick();
    }

    /**
     * Holds a row's views; tvName and tvInfo exist only in the list layout and ivSel only when
     * more than one file may be selected, so binding checks each for null.
     */
    protected static final class MyViewHolder extends RecyclerView.ViewHolder {
        final ImageView iv;
        final ImageView ivSel;
        final TextView tvName;
        final TextView tvInfo;
        final TextView tvDuration;

        public MyViewHolder(@NonNull ViewGroup itemView, ImageView iv, ImageView ivSel, TextView tvName, TextView tvInfo, TextView tvDuration) {
            super(itemView);
            this.iv = iv;
            this.ivSel = ivSel;
            this.tvName = tvName;
            this.tvInfo = tvInfo;
            this.tvDuration = tvDuration;
        }

        /**
         * 创建MyViewHolder
         */
        public static MyViewHolder create(Context context, LincSelectBuilder builder) {
            // Image and video modes use square grid cells; every other type uses the list row.
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            switch (builder.getType()) {
                case ImageAndVideo:
                case Video:
                case Image:
                    return createGridHolder(context, dm, builder);

                default:
                    return createLineHolder(context, dm, builder);
            }
        }

        /**
         * 创建表格模式的布局
         */
        private static MyViewHolder createGridHolder(Context context, DisplayMetrics dm, LincSelectBuilder builder) {
            // Cell side is the shorter screen side divided by the span count; for example, 1080 px
            // over 4 spans gives 270 px. Because the shorter side is used, cells keep their size
            // in either orientation.
            int wid = Math.min(dm.widthPixels, dm.heightPixels) / builder.getSpanCount();
            RelativeLayout relativeLayout = new RelativeLayout(context);
            relativeLayout.setPadding(5, 5, 5, 5);
            ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(wid, wid);
            relativeLayout.setLayoutParams(p);

            ImageView iv = new ImageView(context);
            RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            p2.addRule(RelativeLayout.CENTER_IN_PARENT);
            iv.setLayoutParams(p2);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            relativeLayout.addView(iv);

            // The selector sits in the top end corner and is left out when only one file may be
            // picked.
            ImageView ivSel = null;
            if (builder.getMaxSelectNum() > 1) {
                ivSel = new ImageView(context);
                RelativeLayout.LayoutParams p3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                p3.addRule(RelativeLayout.ALIGN_PARENT_END);
                ivSel.setLayoutParams(p3);
                relativeLayout.addView(ivSel);
            }

            // Duration text overlays the bottom of the thumbnail.
            TextView textDuration = new TextView(context);
            textDuration.setTextColor(Color.parseColor("#dbdbdb"));
            RelativeLayout.LayoutParams p4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            p4.setMargins(10, 10, 10, 10);
            p4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            textDuration.setLayoutParams(p4);
            relativeLayout.addView(textDuration);

            return new MyViewHolder(relativeLayout, iv, ivSel, null, null, textDuration);
        }

        /**
         * 创建列表模式的布局
         */
        private static MyViewHolder createLineHolder(Context context, DisplayMetrics dm, LincSelectBuilder builder) {
            LinearLayout me = new LinearLayout(context);
            me.setBackgroundColor(Color.WHITE);
            me.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            p.setMargins(0, 0, 0, 2);
            me.setLayoutParams(p);
            me.setOrientation(LinearLayout.HORIZONTAL);

            //图标
            int wid = (int) (Math.min(dm.widthPixels, dm.heightPixels) * 0.2f);
            // Icon side is 20% of the shorter screen side and the selector is 30% of that; for
            // example, 1080 px gives a 216 px icon and a 64 px selector after truncation.
            ImageView ivSel = null;
            if (builder.getMaxSelectNum() > 1) {
                int selWid = (int) (wid * 0.3);
                ivSel = new ImageView(context);
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(selWid, selWid);
                p2.setMargins(15, 0, 15, 0);
                ivSel.setLayoutParams(p2);
                me.addView(ivSel);
            }

            RelativeLayout iconLayout = new RelativeLayout(context);
            iconLayout.setPadding(5, 5, 5, 5);
            ImageView iv = new ImageView(context);
            // Without a selector the icon gets a start margin so it does not touch the row edge.
            if (ivSel == null) {
                LinearLayout.LayoutParams p4 = new LinearLayout.LayoutParams(wid, wid);
                p4.setMargins(15, 0, 0, 0);
                iconLayout.setLayoutParams(p4);
            } else {
                iconLayout.setLayoutParams(new LinearLayout.LayoutParams(wid, wid));
            }
            iv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iconLayout.addView(iv);

            // In the list row the duration overlays the bottom of the icon.
            TextView textDuration = new TextView(context);
            textDuration.setTextColor(Color.parseColor("#dbdbdb"));
            RelativeLayout.LayoutParams p5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            p5.setMargins(10, 5, 5, 5);
            p5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            textDuration.setLayoutParams(p5);
            textDuration.setTextSize(12);
            iconLayout.addView(textDuration);
            me.addView(iconLayout);

            //信息
            LinearLayout layoutInfo = new LinearLayout(context);
            LinearLayout.LayoutParams p6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            p6.setMargins(10, 0, 10, 0);
            layoutInfo.setLayoutParams(p6);
            layoutInfo.setPadding(10, 10, 10, 10);
            layoutInfo.setOrientation(LinearLayout.VERTICAL);

            TextView name = new TextView(context);
            name.setTextSize(16);
            name.setSingleLine(true);
            name.setEllipsize(TextUtils.TruncateAt.END);
            name.getPaint().setFakeBoldText(true);
            name.setTextColor(Color.BLACK);
            layoutInfo.addView(name);

            TextView tvInfo = new TextView(context);
            LinearLayout.LayoutParams p7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            p7.setMargins(0, 10, 0, 0);
            tvInfo.setLayoutParams(p7);
            layoutInfo.addView(tvInfo);

            me.addView(layoutInfo);
            return new MyViewHolder(me, iv, ivSel, name, tvInfo, textDuration);
        }
    }

    /**
     * One duration probe for one file and row position; it shares map, handler, executor and
     * cacheDir with the adapter.
     */
    private final class MyThread implements Runnable {
        private final String path;
        private final int index;
        private final DirUtils.FileType fileType;
        private final String name;

        private MyThread(String path, int index, DirUtils.FileType fileType) {
            this.path = path;
            this.index = index;
            this.fileType = fileType;
            // Name for the thumbnail file: the text after the last slash.
            this.name = path.substring(path.lastIndexOf("/") + 1);
        }

        @Override
        public void run() {
            try {
                // A random delay of 200 to 699 ms staggers the many probes one scroll can queue.
                Thread.sleep(new SecureRandom().nextInt(500) + 200);
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(path);
                String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Duration comes in milliseconds; an empty value counts as 0.
                long timeLong = TextUtils.isEmpty(duration) ? 0 : Long.parseLong(duration);
                if (DirUtils.FileType.Video == fileType) {
                    File thumbFile = new File(cacheDir.getPath(), name);
                    if (!thumbFile.exists()) {
                        // getFrameAtTime takes microseconds, so the midpoint is 1000 times half
                        // the milliseconds; for example, 10000 ms gives 5000000 µs. A zero
                        // duration asks for the frame at time 0.
                        Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(1000 * timeLong / 2);
                        if (bitmap != null) {
                            DirUtils.saveImage(cacheDir.getPath(), name, bitmap);
                        }
                    }
                }

                Message msg;
                // Only a found duration is cached and flagged with arg1 1. The handler gets a
                // message either way, so a probe that finds nothing still triggers the save check.
                if (!TextUtils.isEmpty(duration)) {
                    map.put(path, MyDateBean.timeToMinSec(timeLong));
                    msg = handler.obtainMessage(1, 1, this.index, path);
                } else {
                    msg = handler.obtainMessage(1, 0, this.index, path);
                }
                handler.sendMessage(msg);
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Also runs when probing throws, and such a probe sends no message; removing a
                // task that is already running finds nothing in the queue.
                executor.remove(this);
            }
        }
    }

    /**
     * Maps the longer side of a video, in pixels, to a quality label. For example, 3840 passes the
     * 2160 check and gets the 4K label, and anything under 320 gets the last label.
     */
    private static String getQualityLabel(int wh) {
        if (wh >= 4320) {
            return "8K超清";
        } else if (wh >= 2160) {
            return "4K超清";
        } else if (wh >= 1080) {
            return "超清";
        } else if (wh >= 720) {
            return "高清";
        } else if (wh >= 480) {
            return "标清";
        } else if (wh >= 320) {
            return "流畅";
        } else {
            return "省流";
        }
    }

    /**
     * Debounced save: waits three seconds and writes only if no probe is running by then; an
     * interrupt or other failure skips the save quietly.
     */
    private final class MySaveRunnable implements Runnable {

        @Override
        public void run() {
            try {
                Thread.sleep(3000);
                if (executor.getActiveCount() == 0) {
                    saveToFile();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
