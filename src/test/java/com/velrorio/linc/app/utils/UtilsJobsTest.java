package com.velrorio.linc.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velrorio.linc.app.utils.log.LogListActivity;
import com.zs.app.carservice.TestApp;
import com.zs.app.carservice.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** J52 log list, J53 device data at start, J54 download helpers (com.velrorio.linc.app.utils). */
@RunWith(RobolectricTestRunner.class)
public class UtilsJobsTest {

    private static final String PACKAGE = "API stand-in: placeholder update package";

    /** J52: the log folder's *.log files are listed by name; with none, "暂无日志". */
    @Test
    public void listsTheAppsLogFiles() throws Exception {
        Ui.agree();
        Activity empty = Robolectric.buildActivity(LogListActivity.class).setup().get();
        assertEquals(List.of("暂无日志"), Ui.texts(empty.findViewById(R.id.llData)));

        File dir = new File(DirUtils.getDocumentDir() + "/log/");
        for (String name : new String[]{"2024-05-02.log", "2024-05-01.log", "notes.txt"}) {
            Files.write(new File(dir, name).toPath(), "log".getBytes());
        }
        Activity list = Robolectric.buildActivity(LogListActivity.class).setup().get();
        assertEquals(List.of("2024-05-01.log", "2024-05-02.log"), Ui.texts(list.findViewById(R.id.llData)));
    }

    /** J53: a start posts the device data to the address set for it (deviceSyncIp). */
    @Test
    public void postsTheDeviceDataAtStart() {
        Activity page = Ui.agree();
        JSONArray devices = TestApp.server.store().data.getJSONArray("devices");
        Ui.waitFor("device data", () -> {
            synchronized (TestApp.server.store()) {
                return !devices.isEmpty();
            }
        });
        JSONObject d = devices.getJSONObject(0);
        assertEquals(page.getPackageName(), d.getString("pkg"));
        assertEquals(Build.MODEL, d.getString("model"));
        assertEquals(SizeUtils.width, d.getIntValue("width"));
        assertTrue(d.getString("osVersion").endsWith("/" + Build.VERSION.SDK_INT));
    }

    /** J54: the floating bubble shows the download, then offers to install the package. */
    @Test
    public void updateBubbleDownloadsAndOffersToInstall() throws Exception {
        Activity page = Ui.agree();
        UpdateUtils update = UpdateUtils.get();
        update.init(page);
        List<String> events = new ArrayList<>();
        update.setOnUpdateListener(new UpdateUtils.OnUpdateListener() {
            public void onProgress(int progress) {
                events.add(progress + "%");
            }

            public void onCancel() {
                events.add("cancel");
            }

            public void onFinish(File file) {
                events.add(file.getName());
            }

            public void onError(String msg) {
                events.add(msg);
            }
        });
        assertFalse(update.isNeedUpdate("1.0.0"));
        assertTrue(update.isNeedUpdate("1.0.1"));
        update.startUpdate(releaseUrl());
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(page.getWindowManager())).getViews();
        TextView bubble = (TextView) views.get(views.size() - 1);
        Ui.waitFor("download", () -> events.contains("app1.0.1.apk"));
        assertEquals("安装", bubble.getText().toString());
        assertEquals(List.of("0%", "100%", "app1.0.1.apk"), events);

        // A tap (no drag) on the bubble.
        long t = SystemClock.uptimeMillis();
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 22, 21, 0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版安装包已下载", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(page).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        update.onDestroy();
    }

    /** J54: DownLoadUtils saves a server file in the download folder; an address that is no URL is refused. */
    @Test
    public void downloadsAFileFromTheServer() throws Exception {
        Ui.agree();
        List<String> got = new ArrayList<>();
        DownLoadUtils.OnDownLoadCallBack callBack = new DownLoadUtils.OnDownLoadCallBack() {
            public void onSuccess(String path) {
                got.add(path);
            }

            public void onProgress(int progress) {
            }

            public void onError(String msg) {
                got.add(msg);
            }
        };
        DownLoadUtils.start("/download/carservice-1.0.1.apk", callBack);
        assertEquals(List.of("下载地址不合法"), got);
        got.clear();
        DownLoadUtils.start(releaseUrl(), callBack);
        Ui.waitFor("download", () -> !got.isEmpty());
        File file = new File(DirUtils.getDownLoadDir(), "carservice-1.0.1.apk");
        assertEquals(List.of(file.getPath()), got);
        assertEquals(PACKAGE, new String(Files.readAllBytes(file.toPath())));
    }

    private static String releaseUrl() {
        return TestApp.server.baseUrl() + TestApp.server.store().data.getJSONObject("release").getString("url");
    }
}
