/*
 * Robolectric test of the bug-report screen opened by a long press on a title bar. It plants a
 * screenshot in the media index and reaches BugActivity through the settings page. Then it picks a
 * group from a server-backed list, uploads the picture through LincSelectFileActivity, and fetches
 * the linked page to confirm that the upload shows up.
 */
package com.talreria.android.base.bug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velrorio.linc.app.utils.img.FileJobsTest;
import com.velrorio.linc.app.utils.img.LincSelectFileActivity;
import com.zs.app.carservice.TestApp;
import com.zs.app.carservice.Ui;
import com.zs.app.carservice.enterprise.MainActivity;
import com.zs.app.carservice.enterprise.R;
import com.zs.app.carservice.enterprise.usercenter.ui.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** J49: the bug-report screen behind a long press on any title bar. */
@RunWith(RobolectricTestRunner.class)
public class BugJobsTest {

    /** Groups come from the stand-in; a picked picture is uploaded under the chosen group. */
    @Test
    public void longPressOnATitleBarUploadsAPictureToTheChosenGroup() throws Exception {
        // Registers a media index and creates DCIM/Screenshots/crash.png so the picker has one
        // picture to list.
        FileJobsTest.MediaIndex.install();
        FileJobsTest.file("DCIM/Screenshots/crash.png");
        MainActivity main = Ui.login();
        // Tab 2 of MainActivity holds ivSetting, which opens SettingActivity.
        main.select(2);
        main.findViewById(R.id.ivSetting).performClick();
        SettingActivity setting = Ui.next(main, SettingActivity.class);
        ((ViewGroup) setting.findViewById(R.id.title)).getChildAt(0).performLongClick();
        BugActivity bug = Ui.next(setting, BugActivity.class);
        // BugActivity keeps its views in a private binding field, read here by reflection.
        BugActivity.BugViewBinding b = ReflectionHelpers.getField(bug, "binding");

        // No group chosen yet: the picker does not open.
        b.tvSelect.performClick();
        assertEquals("请选择群组", Ui.toast());

        // The list first shows a single row, the 点击这里处更换用户 entry, and clicking it loads the
        // groups.
        Ui.waitFor("empty state", () -> b.rv.getChildCount() == 1);
        Ui.click(b.rv, "点击这里处更换用户");
        Ui.waitFor("groups", () -> Ui.texts(b.rv).equals(Arrays.asList("测试组", "开发组")));
        Ui.click(b.rv, "开发组");
        assertEquals("开发组", b.tvName.getText().toString());
        // Choosing 开发组 sets tvIp to end with the server's bugimg page for id=2.
        assertTrue(b.tvIp.getText().toString().endsWith(TestApp.server.baseUrl() + "/zsapk/bugimg.html?id=2"));

        b.tvSelect.performClick();
        Activity picker = Ui.next(bug, LincSelectFileActivity.class);
        RecyclerView rv = picker.findViewById(com.velrorio.linc.app.utils.R.id.rv);
        // The camera tile, then the picture.
        Ui.waitFor("pictures", () -> rv.getChildCount() == 2);
        rv.getChildAt(1).performClick();
        // Picking the picture finishes the picker, and the label switches to 上传中... while the
        // upload runs.
        assertTrue(picker.isFinishing());
        assertEquals("上传中...", b.tvSelect.getText().toString());
        // The label returns to 选择文件 when the upload ends, followed by the toast 上传成功.
        Ui.waitFor("upload", () -> "选择文件".equals(b.tvSelect.getText().toString()));
        assertEquals("上传成功", Ui.toast());
        // The page the screen links to shows the group's uploads.
        String link = b.tvIp.getText().toString().split("\n")[1];
        // The page is fetched over HTTP, and it must list /crash.png among the group's uploads.
        String page = new String(new URL(link).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("/crash.png"));
    }
}
