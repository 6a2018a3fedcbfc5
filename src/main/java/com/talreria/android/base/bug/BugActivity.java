/*
 * Shows a full-screen page for uploading an image to a group that the user picks from a list
 * supplied by the server. The chosen group's id and name are stored in shared preferences under
 * key and keyName, so they are read back on create, when a file is picked and when it is uploaded.
 * Tapping the empty grid loads the groups through the presenter, and tapping a group saves it and
 * refreshes the title and link text. Picking an image is refused until a positive group id is
 * saved. The first picked path then goes to the presenter's upload, whose callback restores the
 * button label and toasts the outcome.
 */
package com.talreria.android.base.bug;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talreria.android.base.ui.BaseLincActivity;
import com.talreria.android.base.ui.BaseTipDialog;
import com.talreria.android.base.utils.statusbar.StatusConfig;
import com.talreria.android.view.LincViewTools;
import com.talreria.android.view.tools.ViewBuilder;
import com.velrorio.linc.app.utils.ShareUtils;
import com.velrorio.linc.app.utils.SizeUtils;
import com.velrorio.linc.app.utils.img.ImageSelector;

public class BugActivity extends BaseLincActivity<BugActivity.BugViewBinding> {

    /**
     * Preference keys for the chosen group's id and name, shared by the grid click handler, the
     * select button, uploadFile and getUserList.
     */
    private final static String key = "KeyGroupId";
    private final static String keyName = "KeyGroupName";

    public static void open(Context context) {
        Intent intent = new Intent(context, BugActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds a tip dialog with radius 0 and null for both button configs, passing 1 as the second
     * constructor argument.
     */
    @Override
    protected BaseTipDialog createTokenTimeOutDialog(String msg) {
        return new BaseTipDialog(activity, 1) {
            @Override
            protected int setBackgroundRadius() {
                return 0;
            }

            @Override
            protected BtnConfig getSureBtnConfig() {
                return null;
            }

            @Override
            protected BtnConfig getCancelBtnConfig() {
                return null;
            }
        };
    }

    @Override
    protected boolean isLogin() {
        return false;
    }

    @Override
    protected StatusConfig createStatusConfig() {
        return StatusConfig.fitWhite(null);
    }

    private final static String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private IBugContract.IBugPresenter presenter;

    @Override
    protected BugViewBinding setView() {
        return new BugViewBinding(activity);
    }

    @Override
    protected void onActivityResultOk(Intent data) {
    }

    @Override
    protected void onCreate() {
        // The presenter must exist before any listener below can reach getUserList or uploadFile.
        presenter = new BugPresenter(activity);

        binding.tvClose.setOnClickListener(v -> {
            finish();
        });

        // The empty view acts as the trigger for loading: tapping the empty text calls
        // getUserList.
        adapter = new BugUserAdapter();
        binding.rv.setAdapter(adapter);
        adapter.setTipTextColor(Color.WHITE);
        adapter.setEmpty("点击这里处更换用户");
        adapter.setOnEmptyClickListener(this::getUserList);
        // Saves the tapped group before updating the views, so later select taps and uploads use
        // the new id.
        adapter.setOnListClickListener((item, pos) -> {
            int id = item.getIntValue("id");
            String name = item.getString("name");
            ShareUtils.get().setInt(key, id);
            ShareUtils.get().setString(keyName, name);
            binding.tvName.setText(name);
            showIp(id);
        });
        binding.tvSelect.setOnClickListener(v -> {
            int id = ShareUtils.get().getInt(key);
            // A stored id of zero or below counts as no group chosen.
            if (id <= 0) {
                toast("请选择群组");
                return;
            }
            // Only the first path in the returned list is uploaded.
            ImageSelector.selectImg(activity, (isOK, list) -> {
                if (isOK) {
                    uploadFile(list.get(0));
                }
            });
        });
        binding.tvTip.setText("必须连接星河的WiFi才可使用此功能\n客户端是没有这个功能的");
        // Restores the last saved group name and link on every create.
        binding.tvName.setText(ShareUtils.get().getString(keyName));
        showIp(ShareUtils.get().getInt(key));
    }

    /**
     * The base address comes from BugModel.ip(), and format puts the group id into %d. For
     * example, id 7 ends the link with "bugimg.html?id=7".
     */
    private void showIp(int id) {
        String ip = BugModel.ip() + "/zsapk/bugimg.html?id=%d";
        binding.tvIp.setText(format("获取上传的图片位置\n" + ip, id));
    }

    /**
     * The label shows the uploading text until the callback restores it, whatever the outcome. The
     * saved id, turned into a string, is what the presenter sends as the "code" field.
     */
    private void uploadFile(String filePath) {
        binding.tvSelect.setText("上传中...");
        presenter.upload(String.valueOf(ShareUtils.get().getInt(key)),
                filePath,
                (isOK, code, msg, list) -> {
                    binding.tvSelect.setText("选择文件");
                    if (isOK) {
                        toast("上传成功");
                    } else {
                        toast(msg);
                    }
                });
    }

    private BugUserAdapter adapter;

    /**
     * setSelectId runs only after setData, because it returns early on an empty list. On failure
     * the server message becomes the empty text.
     */
    private void getUserList() {
        adapter.showLoading();
        presenter.getGroup((isOK, code, msg, list) -> {
            if (isOK) {
                adapter.setData(list);
                adapter.setSelectId(ShareUtils.get().getInt(key));
            } else {
                adapter.setEmpty(msg);
            }
        });
    }

    /**
     * Builds the view tree in code. A black root holds a cropped background image and, over it, a
     * centred vertical column with the title row, link text, select button, group grid and tip
     * text.
     */
    protected final static class BugViewBinding implements ViewBinding {

        final RelativeLayout root;
        final ImageView ivBackground;
        final TextView tvIp;
        final TextView tvSelect;
        final RecyclerView rv;
        final TextView tvTip;
        final TextView tvClose;
        final TextView tvName;

        @NonNull
        @Override
        public View getRoot() {
            return root;
        }

        public BugViewBinding(Context context) {
            // SizeUtils.dp gives pixel sizes. The select button uses p5 * 2, that is 10 dp, for
            // its vertical padding.
            final int p15 = SizeUtils.dp(15f);
            final int p5 = SizeUtils.dp(5f);
            final int gray = Color.parseColor("#30000000");
            root = ViewBuilder.builder11(context).back(Color.BLACK).createRelativeLayout();

            ivBackground = ViewBuilder.relBuilder11(context).createImageView();
            ivBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root.addView(ivBackground);

            LinearLayout ll = ViewBuilder.relBuilder11(context).createLinVer();
            root.addView(ll);
            ll.setGravity(Gravity.CENTER);

            // The title row sits p15 * 3, that is 45 dp, below the top.
            RelativeLayout layoutTitle = ViewBuilder.relBuilder12(context).mar(0, p15 * 3, 0, 0).pad(p15).createRelativeLayout();
            ll.addView(layoutTitle);

            tvName = ViewBuilder.relBuilder(context).addRule(RelativeLayout.CENTER_VERTICAL).createTextView("请选择用户", Color.WHITE);
            tvName.setTextSize(18);
            tvName.getPaint().setFakeBoldText(true);
            layoutTitle.addView(tvName);
            tvClose = ViewBuilder.relBuilder(context).addRule(RelativeLayout.ALIGN_PARENT_END).createTextView("×", Color.WHITE);
            tvClose.setTextSize(35);
            layoutTitle.addView(tvClose);

            tvIp = ViewBuilder.linBuilder12(context).pad(p15).back(gray).createTextView("", Color.WHITE);
            ll.addView(tvIp);

            tvSelect = ViewBuilder.linBuilder(context).pad(p15, p5 * 2, p15, p5 * 2).mar(p15).createTextView("选择文件", Color.WHITE);
            tvSelect.getPaint().setFakeBoldText(true);
            tvSelect.setTextSize(17);
            LincViewTools.setBgr(tvSelect, Color.parseColor("#FF018786"), Color.parseColor("#90018786"), p5);
            ll.addView(tvSelect);

            // A height of 0 with weight 1 makes the three-column grid fill the height the other
            // rows leave.
            rv = ViewBuilder.linBuilder(context, ViewGroup.LayoutParams.MATCH_PARENT, 0, 1).mar(p15 / 2).createRecyclerViewGrid(3);
            ll.addView(rv);
            // This placeholder text is replaced in onCreate.
            tvTip = ViewBuilder.linBuilder12(context).pad(p15).back(gray).createTextView("选择文件", Color.WHITE);
            tvTip.setGravity(Gravity.CENTER);
            ll.addView(tvTip);
        }
    }

}
