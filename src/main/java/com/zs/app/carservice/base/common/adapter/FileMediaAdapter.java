/*
 * Shows a list of FileObj as thumbnails in one of three layouts chosen by type: an upload grid, a
 * display grid or a vertical list. In upload mode the list ends with a placeholder item (id
 * ADD_FILE_ID, empty url), shown as a plus, until maxUploadCount is reached. Tapping the plus
 * reports its position through OnUploadClickListener; startSelectFile picks a file, and
 * startUpload sends it through the presenter. setUploaded then inserts the result before the
 * placeholder or, once the cap is reached, overwrites the placeholder. Deleting brings the
 * placeholder back, and getUploadData returns the items without it. Every mode opens files through
 * the static openFile overloads, which end in FileDisplayActivity.
 */
package com.zs.app.carservice.base.common.adapter;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talreria.android.adapter.LincAdapter;
import com.talreria.android.adapter.LincHolder;
import com.talreria.android.base.ui.BaseLincActivity;
import com.talreria.android.base.utils.listener.OnValueCallBack;
import com.talreria.android.view.act.FileBean;
import com.talreria.android.view.act.FileDisplayActivity;
import com.velrorio.linc.app.utils.DirUtils;
import com.velrorio.linc.app.utils.LogUtils;
import com.velrorio.linc.app.utils.MyToast;
import com.velrorio.linc.app.utils.SizeUtils;
import com.velrorio.linc.app.utils.img.ImageSelector;
import com.velrorio.linc.app.utils.img.LincSelectBuilder;
import com.velrorio.linc.app.utils.img.OnLincSelectFileCallBack;
import com.velrorio.linc.app.utils.img.SelectType;
import com.zs.app.carservice.base.R;
import com.zs.app.carservice.base.bean.Dictionary;
import com.zs.app.carservice.base.bean.FileObj;
import com.zs.app.carservice.base.common.mvp.IComContract;
import com.zs.app.carservice.base.databinding.AdapterFileMediaLayoutBinding;
import com.zs.app.carservice.base.ui.TipDialog;
import com.zs.app.carservice.base.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>ClassName: FileMediaAdapter</p>
 */
public class FileMediaAdapter extends LincAdapter<FileObj, AdapterFileMediaLayoutBinding> {

    /**
     * Builds the picker choices whose ids are the Type constants below, so a chosen entry's id can
     * be passed straight to startSelectFile as its type.
     */
    public static List<Dictionary> getFileTypeContent() {
        List<Dictionary> list = new ArrayList<>();
        list.add(Dictionary.create(TypeFile, "文件"));
        list.add(Dictionary.create(TypeAlbum, "图库"));
        list.add(Dictionary.create(TypeCameraImage, "拍照"));
        list.add(Dictionary.create(TypeCameraVideo, "录像"));
        return list;
    }

    /**
     * Picker source codes matched in startSelectFile: document picker, image album, camera photo
     * and camera video.
     */
    public static final int TypeFile = 200;
    public static final int TypeAlbum = 201;
    public static final int TypeCameraImage = 202;
    public static final int TypeCameraVideo = 203;

    /**
     * Generic thumbnail, loaded for any url whose file type is neither picture nor video.
     */
    private static final String fileUrl = "http://files.example/allProjectFiles/ROOT/file/icon/icon_file_1.jpeg";

    /**
     * Camera, audio recording and external storage permissions, exposed as a public array for
     * callers.
     */
    public static final String[] ps = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public interface OnUploadClickListener {
        void onAddClick(int position);
    }

    /**
     * 上传类型 1
     */
    public static FileMediaAdapter upload(Context context, OnUploadClickListener handle) {
        // For type 1 the constructor already appends the placeholder, so the adapter starts with
        // one plus item.
        FileMediaAdapter adapter = new FileMediaAdapter(context, 1);
        adapter.setOnUploadClickListener(handle);
        return adapter;
    }

    /**
     * 展示类型 2
     */
    public static FileMediaAdapter display(Context context) {
        return new FileMediaAdapter(context, 2);
    }

    private static final int resFileAdd = R.mipmap.icon_file_add;
    private OnUploadClickListener onUploadClickListener;
    private final int type;//上传类型 1，展示类型 2，展示竖列类型 3
    /**
     * Short.MAX_VALUE (32767) leaves the cap effectively open. setUploaded and the delete handler
     * both compare against it.
     */
    private int maxUploadCount = Short.MAX_VALUE;//最多上传个数
    /**
     * Marks the placeholder. Uploaded items carry the fileId given to startUpload instead, which
     * is 0 by default.
     */
    private static final int ADD_FILE_ID = -23;
    private final Context context;

    private FileMediaAdapter(Context context, int type) {
        this.type = type;
        this.context = context;
        // Only upload mode needs the placeholder; the other modes start empty.
        if (type == 1) {
            createAddItem();
        }
    }

    private void onBindUploadView(LincHolder<AdapterFileMediaLayoutBinding> holder, FileObj data, int holderPosition) {
        // An item is drawn as the plus when its url is empty or its id is ADD_FILE_ID, so an entry
        // without a url also shows as a plus.
        if (TextUtils.isEmpty(data.url) || data.id == ADD_FILE_ID) {
            holder.view.tvDelete.setVisibility(View.INVISIBLE);
            //显示加号
            holder.view.iv1.setImageResource(resFileAdd);
            holder.view.tv1.setVisibility(View.INVISIBLE);
            // The listeners capture holderPosition from this bind, so the position they use is the
            // one the row had when it was last bound.
            holder.view.iv1.setOnClickListener(v -> {
                if (onUploadClickListener != null) {
                    onUploadClickListener.onAddClick(holderPosition);
                }
            });
            holder.view.tv1.setOnClickListener(v -> {
                List<FileObj> items = getData();
                List<FileObj> files;
                // Drops a trailing item with an empty url (the placeholder) before opening the
                // rest; for example, [A, B, plus] opens [A, B].
                if (!items.isEmpty() && TextUtils.isEmpty(items.get(items.size() - 1).url)) {
                    files = items.subList(0, items.size() - 1);
                } else {
                    files = items;
                }
                onOpenFileClick(files, holderPosition);
            });
        } else {
            holder.view.tvDelete.setVisibility(View.VISIBLE);
            // Pictures and videos use their own url as the thumbnail; every other type shows the
            // generic icon.
            switch (DirUtils.getFileType(data.url)) {
                case Picture:
                case Video:
                    ImageUtils.loadRadius(data.url, holder.view.iv1);
                    break;
                default:
                    ImageUtils.loadRadius(fileUrl, holder.view.iv1);
                    break;
            }
            //显示文件名
            if (TextUtils.isEmpty(data.name)) {
                holder.view.tv1.setVisibility(View.INVISIBLE);
            } else {
                holder.view.tv1.setVisibility(View.VISIBLE);
                holder.view.tv1.setText(data.name);
            }
            // Opens the list without the placeholder. Positions still line up because the
            // placeholder sits last.
            holder.view.iv1.setOnClickListener(v -> onOpenFileClick(getUploadData(), holderPosition));
        }
        holder.view.tvDelete.setOnClickListener(v -> TipDialog.create(context).title("确定删除吗").onClickListener(isSure -> {
            if (isSure) {
                //如果是最后一个，则恢复成加号
                if (holderPosition + 1 == maxUploadCount) {
                    getItem(holderPosition).setId(ADD_FILE_ID);
                    getItem(holderPosition).setUrl("");
                    getItem(holderPosition).setName("");
                    notifyItemChanged(holderPosition);
                } else {
                    //如果最后一个不是加号，则新增一个加号
                    boolean addItem = !(getItem(dataCount() - 1).id == ADD_FILE_ID);
                    LogUtils.i("最后一项的id(" + (dataCount() - 1) + "):" + addItem + "," + getItem(dataCount() - 1).id);
                    remove(holderPosition);
                    if (addItem) {
                        //新增一个加号
                        createAddItem();
                    }
                }
            }
        }).show());
    }

    /**
     * Display grid: uses the same thumbnail and name rules as upload mode but has no delete or
     * placeholder handling. Tapping opens the full data list at this position.
     */
    private void onBindDisplayView(LincHolder<AdapterFileMediaLayoutBinding> holder, FileObj data, int holderPosition) {
        switch (DirUtils.getFileType(data.url)) {
            case Picture:
            case Video:
                ImageUtils.loadRadius(data.url, holder.view.iv2);
                break;
            default:
                ImageUtils.loadRadius(fileUrl, holder.view.iv2);
                break;
        }
        //显示文件名
        if (TextUtils.isEmpty(data.name)) {
            holder.view.tv2.setVisibility(View.INVISIBLE);
        } else {
            holder.view.tv2.setVisibility(View.VISIBLE);
            holder.view.tv2.setText(data.name);
        }
        holder.view.iv2.setOnClickListener(v -> onOpenFileClick(getData(), holderPosition));
    }

    private void onBindDisplayVerListView(LincHolder<AdapterFileMediaLayoutBinding> holder, FileObj data, int holderPosition) {
        // Vertical list: loads the url through ImageUtils.load (not loadRadius) and makes the
        // whole row open the file.
        ImageUtils.load(data.url, holder.view.iv3);
        holder.view.tv3.setText(data.name);
        holder.view.getRoot().setOnClickListener(v -> onOpenFileClick(getData(), holderPosition));
        setAutoHideLine(holder.view.line, holderPosition);
    }

    @Override
    protected AdapterFileMediaLayoutBinding createView(Context context, ViewGroup parent) {
        // One inflated layout holds all three variants, and only the one for type is shown; any
        // other type hides all three.
        AdapterFileMediaLayoutBinding view = AdapterFileMediaLayoutBinding.inflate(LayoutInflater.from(context), parent, false);
        // w is the side of the square tiles used in modes 1 and 2.
        int w = SizeUtils.getWidth(0.28f);
        switch (type) {
            case 1:
                //上传布局
                view.rl1.setVisibility(View.VISIBLE);
                view.rl1.getLayoutParams().width = w;
                view.rl1.getLayoutParams().height = w;

                view.rl2.setVisibility(View.GONE);

                view.l3.setVisibility(View.GONE);
                break;
            case 2:
                //显示布局
                view.rl1.setVisibility(View.GONE);

                view.rl2.setVisibility(View.VISIBLE);
                view.rl2.getLayoutParams().width = w;
                view.rl2.getLayoutParams().height = w;

                view.l3.setVisibility(View.GONE);
                break;
            case 3:
                //显示竖列
                view.rl1.setVisibility(View.GONE);

                view.rl2.setVisibility(View.GONE);

                view.l3.setVisibility(View.VISIBLE);
                break;
            default:
                view.rl1.setVisibility(View.GONE);

                view.rl2.setVisibility(View.GONE);

                view.l3.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    protected void onBindViewHolder(LincHolder<AdapterFileMediaLayoutBinding> holder, FileObj data, int holderPosition) {
        switch (type) {
            case 1:
                //上传布局
                onBindUploadView(holder, data, holderPosition);
                break;
            case 2:
                //显示布局
                onBindDisplayView(holder, data, holderPosition);
                break;
            case 3:
                //显示竖列
                onBindDisplayVerListView(holder, data, holderPosition);
                break;
            // Unknown types bind nothing.
            default:
        }
    }

    private void onOpenFileClick(List<FileObj> data, int position) {
        FileMediaAdapter.openFile(context, data, position);
    }

    public void setOnUploadClickListener(OnUploadClickListener handle) {
        this.onUploadClickListener = handle;
    }

    public void setMaxUploadCount(int maxUploadCount) {
        this.maxUploadCount = maxUploadCount;
    }

    /**
     * Builds a new list but keeps the same FileObj items. The placeholder is filtered out by its
     * id only.
     */
    public List<FileObj> getUploadData() {
        List<FileObj> list = new ArrayList<>();
        if (!isEmpty()) {
            for (FileObj itemData : data) {
                if (itemData.id != ADD_FILE_ID) {
                    list.add(itemData);
                }
            }
        }
        return list;
    }

    public void startUpload(IComContract.IComPresenter mPresenter, String filePath, OnValueCallBack<Boolean> callBack) {
        startUpload(0, mPresenter, filePath, callBack);
    }

    public void startUpload(int fileId, IComContract.IComPresenter mPresenter, String filePath, OnValueCallBack<Boolean> callBack) {
        // An empty path fails at once with a toast and a false callback, and the presenter is
        // never called.
        if (TextUtils.isEmpty(filePath)) {
            MyToast.showToast("文件路径异常");
            callBack.onCallBack(false);
            return;
        }
        mPresenter.uploadFile(filePath, (success, code, msg, data) -> {
            if (success) {
                // The returned FileObj takes fileId as its id before it enters the list. It is not
                // taken for the placeholder as long as fileId differs from ADD_FILE_ID.
                data.setId(fileId);
                setUploaded(data);
                callBack.onCallBack(true);
            } else {
                MyToast.showToast(msg);
                callBack.onCallBack(false);
            }
        });
    }

    public void setUploaded(FileObj data) {
        // Expects at least one item to be present. Below the cap the last item is the placeholder,
        // so inserting at dataCount() - 1 puts the file just before it: with max 3, [A, plus]
        // becomes [A, B, plus]. At the cap the last item is overwritten instead, so [A, B, plus]
        // becomes [A, B, C] with no plus left.
        if (dataCount() < maxUploadCount) {//如果没有达到最大个数
            int insertIndex = dataCount() - 1;
            getData().add(insertIndex, data);
            notifyItemRangeInserted(insertIndex, 1);
        } else {
            getItem(dataCount() - 1).setId(data.id);
            getItem(dataCount() - 1).setUrl(data.url);
            getItem(dataCount() - 1).setName(data.name);
            notifyItemChanged(dataCount() - 1);
        }
    }

    private void createAddItem() {
        List<FileObj> fileBeanList = new ArrayList<>();
        // The placeholder has ADD_FILE_ID with an empty name and url, and addData appends it at
        // the end.
        fileBeanList.add(new FileObj(ADD_FILE_ID, "", ""));
        addData(fileBeanList);
    }

    public static void startSelectFile(BaseLincActivity<?> act, int type, OnLincSelectFileCallBack callBack) {
        // type is expected to be one of the Type constants; any other value starts nothing, and
        // the callback is never called.
        switch (type) {
            case FileMediaAdapter.TypeFile:
                LincSelectBuilder.with(act, SelectType.Documents).forResult(callBack);
                break;
            case FileMediaAdapter.TypeAlbum:
                ImageSelector.selectImg(act, callBack);
                break;
            case FileMediaAdapter.TypeCameraImage:
                ImageSelector.startCamera(act, callBack);
                break;
            case FileMediaAdapter.TypeCameraVideo:
                ImageSelector.startRecord(act, callBack);
                break;
            default:
        }
    }

    public static void openFile(Context context, String url) {
        // The overloads fill in an empty title and a one-item list starting at position 0, and all
        // of them end in the four-argument version.
        openFile(context, "", new FileObj(0, "", url));
    }

    public static void openFile(Context context, FileObj file) {
        openFile(context, "", file);
    }

    public static void openFile(Context context, String title, FileObj file) {
        List<FileObj> files = new ArrayList<>();
        files.add(file);
        openFile(context, title, files, 0);
    }

    public static void openFile(Context context, List<FileObj> data, int position) {
        openFile(context, "", data, position);
    }

    public static void openFile(Context context, String title, List<FileObj> data, int position) {
        // A null or empty list opens nothing. Otherwise each FileObj is copied into a FileBean
        // (id, name, url) and the viewer starts at position. Any exception is shown as a toast
        // with its text instead of being thrown on.
        try {
            if (data != null && !data.isEmpty()) {
                ArrayList<FileBean> files = new ArrayList<>();
                for (FileObj fileObj : data) {
                    files.add(FileBean.build(fileObj.id, fileObj.name, fileObj.url));
                }
                FileDisplayActivity.open(context, title, files, position);
            }
        } catch (Exception e) {
            MyToast.showToast("无法打开文件" + e);
        }
    }

}
