/*
 * Drives the update flow of J45 through the whole app. Each test logs in through Ui, edits the
 * release entry in TestApp.server's store with release(), then makes BaseActivity's delayed check
 * run with checkRuns() and finds the dialog it opens with shown(). The tests that accept an offer
 * share accept(), which returns the service Intent that the dialog started. Later tests build
 * UpdateService from that Intent with Robolectric, start it, and then check the notification, the
 * UpdateAppActivity page, the downloaded file and the stopping of the service. The static
 * UpdateService.stop() ends every test.
 */
package com.zs.app.carservice.base.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zs.app.carservice.TestApp;
import com.zs.app.carservice.Ui;
import com.zs.app.carservice.base.App;
import com.zs.app.carservice.base.R;
import com.zs.app.carservice.base.ui.BaseActivity;
import com.zs.app.carservice.enterprise.MainActivity;
import com.zs.app.carservice.enterprise.usercenter.ui.AboutActivity;
import com.zs.app.carservice.enterprise.usercenter.ui.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** J45: the update check, its dialogs, the download service, its page and its broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest {

    /**
     * JUnit runs this after every test, whether the test passed or failed, so each later test
     * begins after UpdateService.stop() has been called.
     */
    @After
    public void endDownload() {
        UpdateService.stop();
    }

    /** The stand-in offers release {@code version}. */
    private static void release(String version, boolean force) {
        // The store is a fastjson object held in memory by the running server, so a change here
        // shapes the reply to the next update check without restarting anything.
        JSONObject rel = TestApp.server.store().data.getJSONObject("release");
        rel.put("version", version);
        rel.put("isForce", force);
    }

    /** Lets the silent check's delay pass and waits for its reply. */
    private static void checkRuns(long delayMs) {
        // The cached reply is cleared first, so the wait below ends only when a new check has
        // answered; a reply kept in the static field by an earlier check would otherwise end the
        // wait at once.
        ReflectionHelpers.setStaticField(BaseActivity.class, "checkUpdateBean", null);
        // This moves the main looper's clock on by delayMs so that the delayed check fires; the
        // tests pass 2000 ms after Main opens and 1000 ms after About opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delayMs));
        Ui.waitFor("update check", () -> ReflectionHelpers.getStaticField(BaseActivity.class, "checkUpdateBean") != null);
    }

    /**
     * This waits until the latest dialog is showing and lists title among its visible texts, then
     * returns that dialog's decor view for reading and clicking; it fails at Ui.waitFor's
     * 10-second limit.
     */
    private static View shown(String title) {
        Ui.waitFor(title, () -> Ui.dialog() != null && Ui.dialog().isShowing() && Ui.texts(view(Ui.dialog())).contains(title));
        return view(Ui.dialog());
    }

    private static View view(Dialog d) {
        return d.getWindow().getDecorView();
    }

    /** Main's silent check finds this version current; About's check later offers the newer one, which can be declined. */
    @Test
    public void silentChecksFromMainAndAbout() {
        // Before release() is called, the server's version counts as current, so the first check
        // must leave the latest dialog object unchanged.
        MainActivity main = Ui.login();
        Dialog before = Ui.dialog();
        checkRuns(2000);
        assertSame("no dialog when current", before, Ui.dialog());

        release("1.0.1", false);
        // The settings icon is looked up after switching to tab index 2.
        main.select(2);
        main.findViewById(com.zs.app.carservice.enterprise.R.id.ivSetting).performClick();
        SettingActivity setting = Ui.next(main, SettingActivity.class);
        setting.findViewById(com.zs.app.carservice.enterprise.R.id.llAbout).performClick();
        AboutActivity about = Ui.next(setting, AboutActivity.class);
        // About runs its own check, so the cache is cleared and only a 1000 ms delay is passed
        // before waiting for the new reply.
        checkRuns(1000);
        View tip = shown("发现新版本v1.0.1");
        List<String> texts = Ui.texts(tip);
        assertTrue(texts.toString(), texts.contains("立即更新") && texts.contains("暂不更新"));
        // This release note is not set by release(), so it comes from the store's release entry as
        // seeded.
        assertTrue(texts.toString(), texts.toString().contains("优化电子卡列表"));
        Ui.click(tip, "暂不更新");
        assertFalse(Ui.dialog().isShowing());
        // Declining closes the dialog and must not start the download service.
        assertNull(shadowOf(about.getApplication()).getNextStartedService());
    }

    /** Versions compare part by part as numbers: 1.10.0 is newer than 1.9.0. */
    @Test
    public void offersAVersionWithATwoDigitPart() {
        Ui.login();
        // The static App.version is overwritten, so the result does not depend on the build's own
        // version. Compared as strings, "1.10.0" sorts before "1.9.0"; compared part by part, 1 =
        // 1 and then 10 > 9, so a dialog here shows that the parts are compared as numbers.
        App.version = "1.9.0";
        release("1.10.0", true);
        checkRuns(2000);
        shown("发现新版本v1.10.0");
    }

    /** A newer release offered from Main and accepted: the service it starts. */
    private static Intent accept() {
        // Shared by the three download tests, so each of them starts from a real accept on Main
        // with release 1.0.1 and a non-forced offer.
        MainActivity main = Ui.login();
        release("1.0.1", false);
        checkRuns(2000);
        View tip = shown("发现新版本v1.0.1");
        Ui.click(tip, "立即更新");
        Intent service = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        assertEquals("1.0.1", service.getStringExtra("version"));
        // The url extra is baseUrl + "/download/carservice-" + version + ".apk"; with 1.0.1 this
        // gives the path checked here.
        assertEquals(TestApp.server.baseUrl() + "/download/carservice-1.0.1.apk", service.getStringExtra("url"));
        return service;
    }

    /** A forced release: one button, and neither back nor a tap outside closes the dialog. */
    @Test
    public void forcedUpdateCannotBeClosed() {
        Ui.login();
        release("1.0.1", true);
        checkRuns(2000);
        View tip = shown("发现新版本v1.0.1");
        Dialog dialog = Ui.dialog();
        assertFalse(Ui.texts(tip).contains("暂不更新"));
        // A dialog that is not cancelable ignores both back and a tap outside, as the next two
        // lines show for back.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        Ui.click(tip, "立即更新");
        assertEquals(UpdateService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    /**
     * Accepting downloads the stand-in's file in the foreground service with a notification; its
     * page shows the progress (event 3000) and, when done, installs through the service's receiver.
     */
    @Test
    public void downloadsShowsProgressAndInstalls() throws Exception {
        Intent start = accept();
        // Only create() is run here; the notification and its channel are already expected after
        // create, before any start command.
        ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class, start).create();
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("车服务企业版正在下载更新", shadowOf(n).getContentTitle());
        // Notifications need an existing channel on Android 8 and later, so the channel id must
        // resolve.
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));

        // the notification opens the update page while the download runs
        service.startCommand(0, 1);
        // contentIntent is a PendingIntent; its saved Intent opens the page the same way a tap on
        // the notification would.
        UpdateAppActivity page = Robolectric.buildActivity(UpdateAppActivity.class,
                shadowOf(n.contentIntent).getSavedIntent()).setup().get();
        assertEquals("新版本v1.0.1", text(page, R.id.tvVersion));
        TextView tip = page.findViewById(R.id.tvTip);
        TextView btn = page.findViewById(R.id.btn);

        // The title of the success dialog carries the version, and waiting for it covers the
        // download thread as well.
        View done = shown("新版1.0.1下载成功");
        // One more second on the looper lets the page's delayed updates after completion land
        // before its texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("下载完成，点击按钮开始安装", tip.getText().toString());
        assertEquals("立即安装", btn.getText().toString());
        // The file is named after the version inside the app's own Downloads folder.
        File apk = new File(page.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "1.0.1.apk");
        // The saved file must match, byte for byte, a fresh fetch of the same URL from the server.
        try (java.io.InputStream in = new java.net.URL(start.getStringExtra("url")).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
        n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("车服务企业版新版1.0.1已就绪", shadowOf(n).getContentTitle());

        btn.performClick();
        Intent[] install = new Intent[1];
        // A one-element array lets the lambda keep the Intent. Each call to getNextStartedActivity
        // takes one Intent off the queue, so Intents that are not ACTION_VIEW are passed over
        // until the installer Intent appears.
        Ui.waitFor("installer", () -> (install[0] = shadowOf(page.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The install Uri is built by FileProvider, whose authority here is the package name
        // followed by ".fileProvider".
        assertEquals(page.getPackageName() + ".fileProvider", install[0].getData().getAuthority());
    }

    /**
     * While the file is still coming, the page's cancel asks first through the service's receiver
     * (App.sendBroadCast), and "是" stops the download (event 3001 closes the page to Main). The
     * manifest's UpdateBroadCastReceiver gets the same action.
     */
    @Test
    public void cancelsAWaitingDownload() {
        Intent start = accept();
        ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class, start).create();
        Application app = RuntimeEnvironment.getApplication();
        UpdateAppActivity page;
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "1.0.1.apk");
        // Every assert inside runs while the test holds the store's monitor, so the download is
        // still in progress; "下载中1%" is the tip expected at that point.
        synchronized (TestApp.server.store()) { // the stand-in holds the file back meanwhile
            service.startCommand(0, 1);
            // The file exists once the service has begun writing it, which shows the download is
            // under way before the page opens.
            Ui.waitFor("download started", apk::exists);
            // This time the page is opened with a plain Intent, not through the notification.
            page = Robolectric.buildActivity(UpdateAppActivity.class, new Intent(app, UpdateAppActivity.class)).setup().get();
            TextView btn = page.findViewById(R.id.btn);
            assertEquals("下载中1%", text(page, R.id.tvTip));
            assertEquals("取消下载", btn.getText().toString());

            btn.performClick();
            // Answering "否" must leave the page open; only the second ask, answered with "是",
            // cancels.
            Ui.click(shown("是否取消更新?"), "否");
            assertFalse(page.isFinishing());
            btn.performClick();
            Ui.click(shown("是否取消更新?"), "是");
            assertEquals("已取消更新", Ui.toast());
            assertTrue(page.isFinishing());
            // A queued stopped-service Intent shows that stopService was called for UpdateService.
            assertEquals(UpdateService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
            assertFalse(UpdateService.isDownloading());
            service.destroy(); // the system ends the stopped service
        }
        // Once the monitor is released, the page's finish has started Main, which Ui.next checks.
        Ui.next(page, MainActivity.class);
        // The manifest's receiver writes this log message when the broadcast reaches it.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("广播消息")));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // The notification is removed asynchronously, so the test waits for the manager to hold no
        // notifications.
        Ui.waitFor("notification gone", () -> shadowOf(nm).getAllNotifications().isEmpty());
        // The partly written file must be deleted on cancel.
        assertFalse(apk.exists());
    }

    /** A download that fails ends the service, so a later offer can start it again. */
    @Test
    public void failedDownloadStopsTheService() {
        Intent start = accept();
        // The release entry is repointed after accept() has built the service Intent, and the test
        // expects the download started next to fail.
        TestApp.server.store().data.getJSONObject("release").put("url", "/download/gone.apk");
        ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        // Once isDownloading turns false, the failure has been handled.
        Ui.waitFor("service stopped", () -> !UpdateService.isDownloading());
        assertEquals(UpdateService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        service.destroy(); // the system ends the stopped service
    }

    /**
     * Reads the text of the TextView with this id on the given page.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
