/*
 * Lets the user pick files of one configured kind from the device's MediaStore index, or take a
 * photo or record a video, and passes the chosen paths to the callback held by the shared
 * LincSelectBuilder. onCreate reads that builder. The two capture types start the camera at once
 * and never build the page. Every other type builds the list page and asks for permissions, and
 * only then calls getData, which runs getFiles on a worker thread and posts the files to the file
 * adapter and the folders to the folder adapter. Choosing a folder reruns getData with a path
 * prefix. Permission requests and activity-result requests each go through one launcher that holds
 * one pending callback, so each kind supports only one request in flight at a time.
 */
package com.velrorio.linc.app.utils.img;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrorio.linc.app.utils.DirUtils;
import com.velrorio.linc.app.utils.LogUtils;
import com.velrorio.linc.app.utils.MyToast;
import com.velrorio.linc.app.utils.databinding.ActivityLincSelectImageBinding;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LincSelectFileActivity extends AppCompatActivity {

    /**
     * Only set by initPage, so it stays null for TakeImage and TakeVideo, and onBackPressed relies
     * on that.
     */
    private ActivityLincSelectImageBinding binding;

    private MyFileAdapter adapter;
    private MyDirAdapter dirAdapter;
    private LincSelectBuilder builder;
    /**
     * The folder filter. The literal "全部" stands for all folders: getFiles then adds no path
     * condition, and it also collects the folder list.
     */
    private String dir = "全部";
    /**
     * The capture target. It is kept in a field because the camera result arrives later in a
     * callback that reads it.
     */
    private File file;
    /**
     * The latest query thread. A posted result compares itself with this field to find out whether
     * a newer query has replaced it.
     */
    private Thread thread;
    /**
     * Folders found by the latest all-folders query. It is kept while a single folder is shown, so
     * the folder list stays complete.
     */
    private List<String> listDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The configuration comes from a shared static instance, not from the intent. Without it,
        // or without a callback to report to, the activity closes before touching any view.
        builder = LincSelectBuilder.getConfigInstance();
        if (builder == null) {
            finish();
            MyToast.showToast("数据异常");
            return;
        }
        if (builder.getOnFileSelectCallBack() == null) {
            finish();
            MyToast.showToast("回调不能为空");
            return;
        }
        // The capture types skip initPage, so binding and adapter stay null for the rest of the
        // activity's life. Any path that touches them must be reachable only for the other types.
        if (builder.getType() == SelectType.TakeImage) {
            openForCamera();
        } else if (builder.getType() == SelectType.TakeVideo) {
            openForVideo();
        } else {
            initPage();
            initPagePermission(true);
        }
    }

    /**
     * Permissions asked for Image, Music and Video, and as the first step of
     * checkExternalStorageManagerPermission.
     */
    private final static String[] permissionsCameraStorage = new String[]{
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * The media read permissions for API 33 and up. They are asked after the first set is granted,
     * in a second request.
     */
    private final static String[] permissionsMedia33 =
            new String[]{
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.READ_MEDIA_AUDIO,
                    android.Manifest.permission.READ_MEDIA_VIDEO
            };

    /**
     * Only audio recording is asked before video capture. Camera permission is not requested on
     * that path.
     */
    private final static String[] permissionsVideo = new String[]{
            android.Manifest.permission.RECORD_AUDIO};


    private void initPage() {
        ImageSelector.check("com.bumptech.glide.Glide", "com.github.bumptech.glide:glide:4.7.1");
        binding = ActivityLincSelectImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        if (TextUtils.isEmpty(title)) title = "请选择图片";
        binding.tvTitle.setText(title);
        // A span count of zero or below falls back to 3 columns for the grid layouts.
        if (builder.getSpanCount() <= 0) builder.spanCount(3);
        adapter = new MyFileAdapter(builder, new MyFileAdapter.OnClickCallBack() {
            @Override
            public void onCallBack(int size) {
                // With a maximum of one, every selection change returns at once. Otherwise it only
                // updates the counter, for example "完成(2/9)" after two picks out of nine.
                if (builder.getMaxSelectNum() == 1) {
                    setResultAndBack();
                } else {
                    binding.tvFinish.setText(String.format(Locale.CHINA, "完成(%d/%d)", size, builder.getMaxSelectNum()));
                }
            }

            @Override
            public void onOpenCameraClick() {
                openForCamera();
            }

            @Override
            public void onOpenVideoClick() {
                openForVideo();
            }
        });
        binding.rv.setAdapter(adapter);
        // The folder adapter reports the tapped folder path. Tapping the folder already shown only
        // hides the list; a new folder shows the filter bar and hides the grid until getData posts
        // the new files.
        dirAdapter = new MyDirAdapter(dir -> {
            hideDirList();
            if (this.dir.equals(dir)) return;
            this.dir = dir;
            binding.llDir.setVisibility(View.VISIBLE);
            binding.tvDir.setText("已选文件夹：" + this.dir);
            binding.tvDir.setSelected(true);
            binding.rv.setVisibility(View.INVISIBLE);
            getData();
        });
        // A first root path for the folder list. The document, mixed and all-files types set it
        // again once their permission check succeeds.
        dirAdapter.setRootDir(Environment.getExternalStorageDirectory().getPath());
        binding.rvDir.setAdapter(dirAdapter);
        binding.ivBack.setOnClickListener(view -> onBackPressed());
        binding.llTitle.setOnClickListener(view -> {
            // The arrow is visible only when more than one folder was found, so with a single
            // folder the title does not open the list.
            if (binding.ivArrow.getVisibility() != View.VISIBLE) return;
            if (binding.rvDir.getVisibility() == View.VISIBLE) {
                hideDirList();
            } else {
                showDirList();
            }
        });
        if (builder.getMaxSelectNum() == 1) {
            binding.tvFinish.setVisibility(View.INVISIBLE);
        } else {
            binding.tvFinish.setVisibility(View.VISIBLE);
            binding.tvFinish.setText("完成(0/" + builder.getMaxSelectNum() + ")");
        }
        binding.tvFinish.setOnClickListener(view -> {
            // Finish hands back any selection up to the maximum; setResultAndBack checks the
            // minimum.
            if (adapter.getSelectStr().size() > builder.getMaxSelectNum()) return;
            setResultAndBack();
        });
        // Closing the filter bar goes back to all folders and queries again, which also rebuilds
        // listDir.
        binding.tvDirClose.setOnClickListener(view -> {
            binding.llDir.setVisibility(View.GONE);
            dir = "全部";
            getData();
        });
    }

    /**
     * hasSetting is true only on the first call. A denial then opens the app settings page, and
     * coming back calls this method again with false, so a second denial only shows a toast and
     * does not loop.
     */
    private void initPagePermission(boolean hasSetting) {
        OnPermissionCallBack listener = granted -> {
            if (!granted) {
                if (hasSetting) {
                    MyToast.showToast("授权失败，请手动打开权限");
                    toApplicationDetailPage();
                } else {
                    MyToast.showToast("授权失败");
                }
                return;
            }
            // 33+ 获取读取权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                checkPermission(permissionsMedia33, mediaGranted -> {
                    if (!mediaGranted) {
                        MyToast.showToast("授权失败");
                        return;
                    }
                    getData();
                });
            } else {
                getData();
            }
        };
        switch (builder.getType()) {
            case Image:
                binding.tvTitle.setText("选择图片");
                binding.rv.setLayoutManager(new GridLayoutManager(this, builder.getSpanCount()));
                checkPermission(permissionsCameraStorage, listener);
                adapter.setHint(String.format(Locale.CHINA, "最多只能选择%d张图片", builder.getMaxSelectNum()));
                break;
            case Music:
                binding.tvTitle.setText("选择音频");
                binding.rv.setLayoutManager(new LinearLayoutManager(this));
                checkPermission(permissionsCameraStorage, listener);
                adapter.setHint(String.format(Locale.CHINA, "最多只能选择%d个音频", builder.getMaxSelectNum()));
                break;
            case Video:
                binding.tvTitle.setText("选择视频");
                binding.rv.setLayoutManager(new GridLayoutManager(this, builder.getSpanCount()));
                checkPermission(permissionsCameraStorage, listener);
                adapter.setHint(String.format(Locale.CHINA, "最多只能选择%d个视频", builder.getMaxSelectNum()));
                break;
            case Documents:
                binding.tvTitle.setText("选择文档");
                binding.rv.setLayoutManager(new LinearLayoutManager(this));
                adapter.setHint(String.format(Locale.CHINA, "最多只能选择%d个文档", builder.getMaxSelectNum()));
                checkExternalStorageManagerPermission(hasSetting, granted -> {
                    if (granted) {
                        dirAdapter.setRootDir(Environment.getExternalStorageDirectory().getPath());
                        getData();
                    } else {
                        MyToast.showToast("授权失败");
                    }
                });
                break;
            case ImageAndVideo:
                binding.tvTitle.setText("选择图片/视频");
                binding.rv.setLayoutManager(new GridLayoutManager(this, builder.getSpanCount()));
                adapter.setHint(String.format(Locale.CHINA, "最多只能选择%d个图片/视频", builder.getMaxSelectNum()));
                checkExternalStorageManagerPermission(hasSetting, granted -> {
                    if (granted) {
                        dirAdapter.setRootDir(Environment.getExternalStorageDirectory().getPath());
                        getData();
                    } else {
                        MyToast.showToast("授权失败");
                    }
                });
                break;
            // Any type not matched above is handled as ALL. The capture types reach this switch
            // only if initPage ran, which onCreate does not allow.
            default:
            case ALL:
                binding.tvTitle.setText("选择文件");
                binding.rv.setLayoutManager(new LinearLayoutManager(this));
                adapter.setHint(String.format(Locale.CHINA, "最多只能选择%d个文件", builder.getMaxSelectNum()));
                checkExternalStorageManagerPermission(hasSetting, granted -> {
                    if (granted) {
                        dirAdapter.setRootDir(Environment.getExternalStorageDirectory().getPath());
                        getData();
                    } else {
                        MyToast.showToast("授权失败");
                    }
                });
                break;
            case TakeVideo:
            case TakeImage:
                break;
        }
    }


    /**
     * Starts a new query and drops any running one. interrupt only marks the old thread; its
     * result is thrown away in the posted check, not by stopping it.
     */
    private void getData() {
        if (thread != null) thread.interrupt();
        binding.pb.setVisibility(View.VISIBLE);
        // Each query reads the folder it was started for and fills a folder list of its own.
        String dir = this.dir;
        List<String> dirs = new ArrayList<>();
        thread = new Thread() {
            @Override
            public void run() {
                List<File> files = getFiles(dir, dirs);
                // Results are posted to the view's thread because views may only be touched on the
                // UI thread. The query's folder list is filled on the worker thread before this post runs.
                binding.getRoot().post(() -> {
                    // A query that a newer one replaced posts nothing.
                    if (thread != this) return;
                    // Only an all-folders query replaces the folder list, so filtering by one
                    // folder keeps the full list offered.
                    if ("全部".equals(dir)) listDir = dirs;
                    binding.pb.setVisibility(View.INVISIBLE);
                    if (binding.rv.getVisibility() != View.VISIBLE)
                        binding.rv.setVisibility(View.VISIBLE);
                    if (files.isEmpty()) {
                        binding.tvFileCount.setText("");
                        binding.tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvFileCount.setText("(" + files.size() + ")");
                        binding.tvEmpty.setVisibility(View.INVISIBLE);
                    }
                    // The adapter puts the camera tile into files, so it is counted before.
                    adapter.setData("全部".equals(dir), files);
                    // With one folder or none the arrow stays hidden and the folder adapter is not
                    // updated.
                    if (listDir == null || listDir.size() <= 1) {
                        binding.ivArrow.setVisibility(View.INVISIBLE);
                    } else {
                        binding.ivArrow.setVisibility(View.VISIBLE);
                        dirAdapter.setData(listDir);
                    }
                });
            }
        };
        thread.start();
    }

    /**
     * Builds one MediaStore query from the type and the folder and returns the files newest first.
     * When dir is "全部" it also appends each distinct parent folder to listDir, in the order first
     * met. Any exception is logged and the files read so far are returned, so a failure looks like
     * a short or empty list.
     */
    private List<File> getFiles(String dir, List<String> listDir) {
        List<File> listData = new ArrayList<>();
        try {
            String[] projection = new String[]{MediaStore.Files.FileColumns.DATA};
            Uri queryUri = null;
            String selection;
            String[] selectionArgs = null;
            StringBuilder selectionBuffer;
            // Video and Music query their own media tables with no MIME list. Documents and
            // ImageAndVideo filter the general files table by MIME type, and ALL takes every row
            // there.
            switch (builder.getType()) {
                case Image:
                    LogUtils.i("查询所有图片");
                    queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    selectionArgs = getTypeImages(builder.showGif());
                    break;
                case Documents:
                    LogUtils.i("查询所有文档");
                    queryUri = MediaStore.Files.getContentUri("external");
                    selectionArgs = getTypeDocs();
                    break;
                case Video:
                    LogUtils.i("查询所有视频");
                    queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    break;
                case Music:
                    LogUtils.i("查询所有音频");
                    queryUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    break;
                case ALL:
                    LogUtils.i("查询所有文件");
                    queryUri = MediaStore.Files.getContentUri("external");
                    selectionArgs = null;
                    break;
                case ImageAndVideo:
                    LogUtils.i("查询所有图片和视频");
                    queryUri = MediaStore.Files.getContentUri("external");
                    List<String> options = new ArrayList<>();
                    options.addAll(Arrays.asList(getTypeImages(builder.showGif())));
                    options.addAll(Arrays.asList(getTypeVideo()));
                    selectionArgs = options.toArray(new String[0]);
                    break;
                default:
                    break;
            }
            // A null URI happens only for types with no case above, such as the capture types, and
            // gives an empty list.
            if (queryUri == null) return listData;
            if (selectionArgs != null && selectionArgs.length > 0) {
                selectionBuffer = new StringBuilder();
                // One placeholder per MIME type. For images without gif: ",?,?,?" becomes "?,?,?",
                // which gives "mime_type in (?,?,?) AND _size > 0".
                for (int i = 0; i < selectionArgs.length; i++) selectionBuffer.append(",?");
                selection = MediaStore.Files.FileColumns.MIME_TYPE + " in (" + selectionBuffer.substring(1) + ") AND " + MediaStore.Files.FileColumns.SIZE + " >" + " 0";
            } else {
                selection = MediaStore.Files.FileColumns.SIZE + " > 0";
            }
            // Drops rows whose title starts with a dot, in addition to the empty files excluded by
            // the size check.
            selection += " AND " + MediaStore.Files.FileColumns.TITLE + " NOT LIKE '.%' ";
            if (!"全部".equals(dir)) {
                // 目录作为参数传入，避免路径中的引号破坏查询
                selection += " AND " + MediaStore.Files.FileColumns.DATA + " LIKE ?";
                List<String> args = new ArrayList<>();
                if (selectionArgs != null) args.addAll(Arrays.asList(selectionArgs));
                // The folder argument is a prefix match. For "/storage/emulated/0/DCIM" it becomes
                // "/storage/emulated/0/DCIM%", so files in subfolders match too. It is added after
                // the MIME arguments so the placeholders line up in order.
                args.add(dir + "%");
                selectionArgs = args.toArray(new String[0]);
            }
            Cursor cursor = getContentResolver().query(queryUri, projection, selection, selectionArgs, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // If the data column is missing, the row is skipped instead of making a File
                    // from a bad index.
                    int index = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                    if (index > -1) {
                        String path = cursor.getString(index);
                        File file = new File(path);
                        listData.add(file);
                        if ("全部".equals(dir)) {
                            if (!listDir.contains(file.getParent())) listDir.add(file.getParent());
                        }
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return listData;
    }

    /**
     * gif is added last and only when the builder enables it, giving three or four types.
     */
    private String[] getTypeImages(boolean showGif) {
        List<String> types = new ArrayList<>();
        types.add("image/jpeg");
        types.add("image/png");
        types.add("image/webp");
        if (showGif) types.add("image/gif");
        return types.toArray(new String[0]);
    }

    private String[] getTypeVideo() {
        return new String[]{"video/mp4", "video/avi", "video/wmv", "video/mpg", "video/mpeg", "video/mov", "video/swf", "video/flv"};
    }

    private String[] getTypeMusic() {
        return new String[]{"audio/mpeg", "audio/x-ape", "audio/wave"};
    }

    private String[] getTypeDocs() {
        return new String[]{"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-excel", "application/x-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "application/pdf", "application/zip", "text/plain"};
    }

    /**
     * 拍照
     */
    private void openForCamera() {
        // Uses the builder's camera folder when one is set. The file name carries the current time
        // in milliseconds, so each capture gets a new file.
        File fileDir = builder.getCameraDir() == null ? DirUtils.getOutSideImageDir() : builder.getCameraDir();
        file = new File(fileDir, "cusImg" + System.currentTimeMillis() + ".jpg");
        // The camera app writes through a content URI from this app's ".fileProvider" authority.
        // That provider must be declared and must cover fileDir, or getUriForFile throws.
        Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        launch(intent, (isSuc, data) -> {
            if (isSuc) {
                // After a successful shot in list mode, the file is added to the adapter and the
                // count is one less than the adapter's item count, matching the extra tile noted
                // in getData.
                ImageSelector.notifyUpdate(this, file.getParent());
                if (builder.getType() == SelectType.TakeImage) {
                    setTakeFileAndBack(file);
                } else {
                    adapter.addFile(file);
                    binding.tvFileCount.setText("(" + (adapter.getItemCount() - 1) + ")");
                }
            } else {
                // Cancelling in list mode keeps the page open. In TakeImage mode there is no page,
                // so the activity closes.
                if (builder.getType() == SelectType.TakeImage) {
                    finish();
                }
            }
        });
    }

    /**
     * 录像权限检测
     */
    private void openForVideo() {
        checkPermission(permissionsVideo, isGranted -> {
            if (isGranted) {
                File fileDir = builder.getCameraDir() == null ? DirUtils.getOutSideImageDir() : builder.getCameraDir();
                file = new File(fileDir, "cusVideo" + System.currentTimeMillis() + ".mp4");
                String authority = getPackageName() + ".fileProvider";
                Uri fileUri = FileProvider.getUriForFile(getApplicationContext(), authority, file);
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                // Quality 1 asks for high quality and 0 for low. The duration limit is passed to
                // the recorder as given by the builder.
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); // 1高品质 0低品质，默认0
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, builder.getRecordMaxTime()); // 设置录制时间
                launch(intent, (isOk, data) -> {
                    if (isOk) {
                        ImageSelector.notifyUpdate(getApplicationContext(), file.getParent());
                        if (builder.getType() == SelectType.TakeVideo) {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            String timeStr = null;
                            try {
                                // The duration is read from the finished file in milliseconds. If
                                // reading fails, timeStr stays null and the clip counts as zero
                                // seconds long.
                                retriever.setDataSource(file.getPath());
                                timeStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            } catch (RuntimeException e) {
                                // A missing or unreadable recording has no duration.
                            }
                            try {
                                retriever.release();
                            } catch (IOException e) {
                                throw rethrow(e);
                            }
                            // Milliseconds are cut down to whole seconds. For example "4500"
                            // becomes 4, so with a minimum of 5 the clip is rejected, the activity
                            // closes and no callback is made.
                            int duration = TextUtils.isEmpty(timeStr) ? 0 : (int) (Long.parseLong(timeStr) / 1000);
                            if (duration < builder.getRecordMinTime()) {
                                MyToast.showToast("录像时间太短");
                                finish();
                            } else {
                                setTakeFileAndBack(file);
                            }
                        } else {
                            adapter.addFile(file);
                            binding.tvFileCount.setText("(" + (adapter.getItemCount() - 1) + ")");
                        }
                    } else {
                        if (builder.getType() == SelectType.TakeVideo) {
                            finish();
                        }
                    }
                });
            } else {
                // Denied audio permission closes the activity in both modes, including when video
                // was started from the list page.
                finish();
            }
        });
    }

    /**
     * An empty selection does nothing, and fewer items than the minimum only shows a toast.
     * Otherwise the paths go to the callback with true before the activity finishes.
     */
    private void setResultAndBack() {
        List<String> list = adapter.getSelectStr();
        if (list.isEmpty()) return;
        if (list.size() < builder.getMinSelectNum()) {
            MyToast.showToast("至少选择" + builder.getMinSelectNum() + "个文件");
            return;
        }
        builder.getOnFileSelectCallBack().onSelect(true, list);
        setResult(RESULT_OK);
        finish();
    }

    private void setTakeFileAndBack(File file) {
        // A missing or zero-length capture closes the activity without calling the callback.
        if (file != null && file.length() > 0) {
            List<String> list = new ArrayList<>();
            list.add(file.getPath());
            builder.getOnFileSelectCallBack().onSelect(true, list);
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * First asks the camera and storage set. On API 33 and up it then asks the media read set. On
     * API 30 to 32 it needs all-files access and opens that settings screen when access is
     * missing. Older versions pass straight through. A denial in the media step only shows a toast
     * and never calls the listener.
     */
    private void checkExternalStorageManagerPermission(boolean hasSetting, OnPermissionCallBack listener) {
        checkPermission(permissionsCameraStorage, isGranted -> {
            if (isGranted) {
                // 33+ 获取读取权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    checkPermission(permissionsMedia33, granted -> {
                        if (!granted) {
                            MyToast.showToast("授权失败");
                            return;
                        }
                        listener.onCallBack(true);
                    });
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (!Environment.isExternalStorageManager()) {
                        Intent intent;
                        // Prefers the screen for this package. If building that intent throws, it
                        // falls back to the general all-files access screen with no package.
                        try {
                            Uri uri = Uri.parse("package:" + getPackageName());
                            intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
                        } catch (Exception ex) {
                            intent = new Intent();
                            intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                        }
                        // The settings screen's result code is ignored. Access is checked again on
                        // return, because the user grants it inside that screen.
                        launch(intent, (isSuc, data) -> listener.onCallBack(Environment.isExternalStorageManager()));
                    } else {
                        listener.onCallBack(true);
                    }
                } else {
                    listener.onCallBack(true);
                }
            } else {
                if (hasSetting) {
                    MyToast.showToast("授权失败，请手动打开权限");
                    toApplicationDetailPage();
                } else {
                    MyToast.showToast("授权失败");
                }
            }
        });
    }

    private void toApplicationDetailPage() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        // Coming back from app settings reruns the permission flow with hasSetting false, so
        // denying again does not send the user there a second time.
        launch(intent, (isSuc, data) -> initPagePermission(false));
    }


    private void showDirList() {
        binding.rvDir.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(300);
        binding.rvDir.startAnimation(alphaAnimation);
    }

    /**
     * The list is set to invisible only when the fade ends. Until then its visibility is still
     * VISIBLE, so the title click and the back key still treat it as open.
     */
    private void hideDirList() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.rvDir.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.rvDir.startAnimation(alphaAnimation);
    }

    /**
     * With the page built, back first closes an open folder list. Otherwise it leaves and reports
     * a cancel as false with a null list. In capture modes no cancel is reported.
     */
    @Override
    public void onBackPressed() {
        if (binding == null) {
            super.onBackPressed();
        } else {
            if (binding.rvDir.getVisibility() == View.VISIBLE) {
                hideDirList();
            } else {
                super.onBackPressed();
                builder.getOnFileSelectCallBack().onSelect(false, null);
            }
        }
    }

    /**
     * Registered in a field initializer so registration happens while the activity is being
     * created, which these launchers require.
     */
    final protected ActivityResultLauncher<Intent> intentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (this.onLauncherCallBack != null)
            this.onLauncherCallBack.onCallBack(result.getResultCode() == RESULT_OK, result.getData());
    });

    private OnLauncherCallBack onLauncherCallBack;

    /**
     * Keeps one pending callback. Calling launch again before a result arrives replaces it, and
     * the earlier request's result then goes to the newer callback.
     */
    protected void launch(Intent intent, OnLauncherCallBack onLauncherCallBack) {
        this.onLauncherCallBack = onLauncherCallBack;
        intentLauncher.launch(intent);
    }

    final protected ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), permissions -> {
        boolean isDeny = false;
        // Checks the permissions stored by checkPermission, not the keys of the result map. A
        // permission missing from the result counts as denied, so the callback gets true only when
        // every requested permission is granted.
        for (String permission : this.permissions) {
            if (permissions.get(permission) == null || permissions.get(permission).equals(false)) {
                isDeny = true;
                break;
            }
        }
        if (this.onPermissionCallBack != null) this.onPermissionCallBack.onCallBack(!isDeny);
    });

    private String[] permissions;
    private OnPermissionCallBack onPermissionCallBack;

    /**
     * Like launch, this stores one list and one callback, so permission requests must run one
     * after another, each started from the previous one's callback, as the nested checks above do.
     */
    protected void checkPermission(String[] permissions, OnPermissionCallBack onPermissionCallBack) {
        this.permissions = permissions;
        this.onPermissionCallBack = onPermissionCallBack;
        permissionLauncher.launch(permissions);
    }


    private interface OnPermissionCallBack {
        void onCallBack(boolean isGranted);
    }

    private interface OnLauncherCallBack {
        void onCallBack(boolean isSuc, Intent data);
    }


    /**
     * Interrupts a running query and releases the adapter. Only the permission launcher is
     * unregistered here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (thread != null) thread.interrupt();
        if (adapter != null) adapter.onDestroy();
        permissionLauncher.unregister();
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
