/*
 * Tests helpers of the com.velrorio.linc.app.utils package against TestApp.server and a local
 * HttpServer. The helpers are LogListActivity's log list, the device data posted at start,
 * UpdateUtils with its floating bubble through download and install prompt, DownLoadUtils and
 * DirUtils downloads, and DirUtils.saveImage with the media scanner. The download checks include a
 * server that ignores Range and a cancel right after start. Results are read from callbacks that
 * add to plain lists, from the server's store, from the saved files and from Robolectric shadows.
 */
package com.velrorio.linc.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.velrorio.linc.app.utils.log.LogListActivity;
import com.zs.app.carservice.TestApp;
import com.zs.app.carservice.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** J52 log list, J53 device data at start, J54 download helpers, J50 saved image (com.velrorio.linc.app.utils). */
@RunWith(RobolectricTestRunner.class)
public class UtilsJobsTest {

    /**
     * Expected content of the file downloaded from releaseUrl.
     */
    private static final String PACKAGE = "API stand-in: placeholder update package";

    /** J52: the log folder's *.log files are listed by name; with none, "暂无日志". */
    @Test
    public void listsTheAppsLogFiles() throws Exception {
        Ui.agree();
        Activity empty = Robolectric.buildActivity(LogListActivity.class).setup().get();
        assertEquals(List.of("暂无日志"), Ui.texts(empty.findViewById(R.id.llData)));

        File dir = new File(DirUtils.getDocumentDir() + "/log/");
        // Two .log files written out of name order plus a .txt: the list must drop the .txt and
        // sort the rest by name.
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
        // The post arrives on another thread, so the check reads the array while holding the
        // store's monitor.
        Ui.waitFor("device data", () -> {
            synchronized (TestApp.server.store()) {
                return !devices.isEmpty();
            }
        });
        // Only the first posted entry is checked; its osVersion must end with a slash and the SDK
        // level.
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
        // 1.0.0 must not count as newer than the installed version, while 1.0.1 must.
        assertFalse(update.isNeedUpdate("1.0.0"));
        assertTrue(update.isNeedUpdate("1.0.1"));
        // An old package that can't be removed is no finished download.
        File old = new File(page.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "apk/app1.0.1.apk");
        // A directory with a child sits where the apk goes, so the old file cannot be deleted and
        // startUpdate reports only that error.
        assertTrue(new File(old, "x").mkdirs());
        update.startUpdate(releaseUrl());
        assertEquals(List.of("旧文件删除失败"), events);
        events.clear();
        // Removing the child and then the directory frees the path for the real download.
        assertTrue(new File(old, "x").delete() && old.delete());
        update.startUpdate(releaseUrl());
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(page.getWindowManager())).getViews();
        // The bubble is the last view added to the window manager; its text changes once the
        // download ends.
        TextView bubble = (TextView) views.get(views.size() - 1);
        Ui.waitFor("download", () -> events.contains("app1.0.1.apk"));
        assertEquals("安装", bubble.getText().toString());
        assertEquals(List.of("0%", "100%", "app1.0.1.apk"), events);

        // A tap (no drag) on the bubble.
        long t = SystemClock.uptimeMillis();
        // Down at 20, 20 and up at 22, 21 after 50 ms: a move of 2 and 1 pixels is a tap, not a
        // drag, so the bubble opens the dialog.
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 22, 21, 0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版安装包已下载", shadowOf(dialog).getTitle().toString());
        // The positive button starts the installer with the apk MIME type.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(page).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A second onDestroy must not throw.
        update.onDestroy();
        update.onDestroy();

        // Versions compare part by part as numbers.
        shadowOf(page.getPackageManager()).getInternalMutablePackageInfo(page.getPackageName()).versionName = "1.9";
        assertTrue(update.isNeedUpdate("1.10"));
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
        // A path with no scheme or host is refused before any request, and the callback runs
        // before start returns.
        DownLoadUtils.start("/download/carservice-1.0.1.apk", callBack);
        assertEquals(List.of("下载地址不合法"), got);
        got.clear();
        DownLoadUtils.start(releaseUrl(), callBack);
        Ui.waitFor("download", () -> !got.isEmpty());
        // The callback must return the full path of the saved file in the download dir.
        File file = new File(DirUtils.getDownLoadDir(), "carservice-1.0.1.apk");
        assertEquals(List.of(file.getPath()), got);
        assertEquals(PACKAGE, new String(Files.readAllBytes(file.toPath())));

        // An old file that can't be removed is no download.
        got.clear();
        File dir = new File(DirUtils.getDownLoadDir(), "old.apk");
        // As for the update, a non-empty directory at the target path cannot be deleted, so the
        // three-argument start reports the delete failure.
        assertTrue(new File(dir, "x").mkdirs());
        DownLoadUtils.start(dir.getPath(), releaseUrl(), callBack);
        Ui.waitFor("refusal", () -> !got.isEmpty());
        assertEquals(List.of("旧文件删除失败"), got);
    }

    /** J54, J45: a server that ignores Range answers 200 with the whole file; a cancel right after the start holds. */
    @Test
    public void downloadsWhenTheServerIgnoresRange() throws Exception {
        byte[] chunk = new byte[64 * 1024];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // 22 MB for /big, whose progress overflowed an int, else 64 KB
            int n = ex.getRequestURI().getPath().equals("/big") ? 352 : 1;
            // The long cast keeps the length product in long arithmetic.
            ex.sendResponseHeaders(200, (long) n * chunk.length);
            try (OutputStream os = ex.getResponseBody()) {
                for (int i = 0; i < n; i++) {
                    os.write(chunk);
                }
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            List<Object> got = new ArrayList<>();
            DownLoadUtils.start(url + "/big", new DownLoadUtils.OnDownLoadCallBack() {
                public void onSuccess(String path) {
                    got.add(new File(path).length());
                }

                public void onProgress(int progress) {
                    got.add(progress);
                }

                public void onError(String msg) {
                    got.add(msg);
                }
            });
            // Waits until the last event is not a progress Integer: the file length, a Long, or an
            // error message ends the wait.
            Ui.waitFor("download", () -> !got.isEmpty() && !(got.get(got.size() - 1) instanceof Integer));
            // 22L << 20 is 22 MB in bytes, and the event before it must be progress 100.
            assertEquals(22L << 20, got.get(got.size() - 1));
            assertEquals(100, got.get(got.size() - 2));

            got.clear();
            DirUtils.OnDownLoadListener listener = new DirUtils.OnDownLoadListener() {
                public void onProgress(int progress) {
                }

                public void onFinish(File file) {
                    got.add(file.length());
                }

                public void onCancel() {
                    got.add("cancel");
                }

                public void onError(String msg) {
                    got.add(msg);
                }
            };
            String path = DirUtils.getDownLoadDir() + "/small.bin";
            // The first download is allowed to finish; the second, to the same path, is cancelled
            // right after it starts and must report cancel, not finish.
            DirUtils.downLoad(path, url + "/small", listener);
            Ui.waitFor("download", () -> !got.isEmpty());
            DirUtils.downLoad(path, url + "/small", listener);
            DirUtils.cancelDownload();
            Ui.waitFor("cancel", () -> got.size() > 1);
            // 1L << 16 is the 64 KB body of the first download, followed only by the cancel.
            assertEquals(List.of(1L << 16, "cancel"), got);
        } finally {
            server.stop(0);
        }
    }

    /** J50: a saved picture is handed to the media scanner by its own path. */
    @Test
    public void savedImageIsScannedByItsPath() {
        String dir = DirUtils.getImageDir().getPath();
        assertTrue(DirUtils.saveImage(dir, "thumb.jpg", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // The scanner must have got exactly the file's full path, dir plus name.
        assertEquals(Set.of(dir + "/thumb.jpg"), ShadowMediaScannerConnection.getSavedPaths());
    }

    private static String releaseUrl() {
        // TestApp.server's base url joined with the release url from its store.
        return TestApp.server.baseUrl() + TestApp.server.store().data.getJSONObject("release").getString("url");
    }
}
