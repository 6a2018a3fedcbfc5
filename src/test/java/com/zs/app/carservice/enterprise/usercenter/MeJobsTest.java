/*
 * Exercises the user-centre tab and the pages reached from it (profile editing, WeChat binding,
 * notification state, about, customer service) under Robolectric, with TestApp.server's in-memory
 * JSON store as the backend. userCenter logs in, selects tab 2 and waits until the profile has
 * loaded. tab returns that fragment's root view, because the home tab reuses the same view ids.
 * Tests edit the store to change what the next request returns and read it back to see what the
 * app sent. Results of activities started for a result are handed back by hand with receiveResult.
 */
package com.zs.app.carservice.enterprise.usercenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.talreria.android.view.act.FileDisplayActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velrorio.linc.app.utils.img.LincSelectFileActivity;
import com.zs.app.carservice.TestApp;
import com.zs.app.carservice.Ui;
import com.zs.app.carservice.base.App;
import com.zs.app.carservice.base.common.WebActivity;
import com.zs.app.carservice.base.ui.BaseActivity;
import com.zs.app.carservice.enterprise.MainActivity;
import com.zs.app.carservice.enterprise.R;
import com.zs.app.carservice.enterprise.usercenter.ui.AboutActivity;
import com.zs.app.carservice.enterprise.usercenter.ui.AccountConfigActivity;
import com.zs.app.carservice.enterprise.usercenter.ui.MyNotificationActivity;
import com.zs.app.carservice.enterprise.usercenter.ui.SettingActivity;
import com.zs.app.carservice.enterprise.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.List;

/** G. Me: the user-centre tab, its settings, account, notification and about pages. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    /** Logs in and opens the "我的" tab; waits for its profile. */
    private static MainActivity userCenter() {
        MainActivity main = Ui.login();
        // Index 2 is the user-centre tab.
        main.select(2);
        // tvName is filled only after the profile request answers, so a non-empty name marks the
        // tab as loaded.
        Ui.waitFor("profile", () -> text(tab(main), R.id.tvName).length() > 0);
        return main;
    }

    /** The view of the user-centre tab (the home tab has views of the same ids). */
    private static View tab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentUserCenter) {
                // Returns the first FragmentUserCenter's view. Searching from this root avoids the
                // views with the same ids on the home tab.
                return f.getView();
            }
        }
        throw new AssertionError("no user-centre tab");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Reads through the decor view so that any view in the activity's window can be found by
        // id.
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * J35 + J36: name, phone and the four counts the stand-in computes; the avatar opens full
     * screen. Pull-to-refresh shows the server's changes; without an avatar a tap opens nothing.
     */
    @Test
    public void profileSummaryShowsCountsAndOpensTheAvatar() {
        MainActivity main = userCenter();
        View tab = tab(main);
        assertEquals("张经理", text(tab, R.id.tvName));
        assertEquals(Ui.PHONE, text(tab, R.id.tvPhone));
        // The counts are organisation, cards, drivers and cars, all computed from the server's
        // data, so the driver count reacts to the store change below.
        assertEquals(List.of("12", "12", "6", "6"), List.of(text(tab, R.id.tvOrganization),
                text(tab, R.id.tvMyCards), text(tab, R.id.tvMyDrivers), text(tab, R.id.tvMyCars)));

        // While the user has an avatar file, tapping the head image opens the full-screen viewer.
        tab.findViewById(R.id.ivHead).performClick();
        FileDisplayActivity viewer = Ui.next(main, FileDisplayActivity.class);
        assertTrue(Ui.texts(viewer.getWindow().getDecorView()).contains("查看头像"));

        JSONObject data = TestApp.server.store().data;
        // Dropping one driver and the user's fileObj changes the next profile reply: drivers fall
        // from 6 to 5, and there is no avatar.
        data.getJSONArray("drivers").remove(0);
        data.getJSONArray("users").getJSONObject(0).remove("fileObj");
        Ui.pull(tab.findViewById(R.id.freshLayout), 600);
        Ui.waitFor("refresh", () -> text(tab, R.id.tvMyDrivers).equals("5"));
        // Earlier starts are cleared so that the null check below sees only what the second tap
        // started.
        shadowOf(main).clearNextStartedActivities();
        tab.findViewById(R.id.ivHead).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A 1x1 PNG, as a camera would leave it. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** J37: avatar through the picker's camera tile, a new name and sex; back saves them and the tab shows them. */
    @Test
    public void editProfileSavesOnBackAndTheTabShowsIt() throws Exception {
        MainActivity main = userCenter();
        View tab = tab(main);
        tab.findViewById(R.id.ivSetting).performClick();
        // The for-result intent is taken now, before Ui.next consumes it, so that the tab's result
        // handling can be fed with it at the end.
        Intent open = shadowOf(main).peekNextStartedActivityForResult().intent;
        SettingActivity setting = Ui.next(main, SettingActivity.class);
        assertEquals("张经理", ((TextView) setting.findViewById(R.id.edtName)).getText().toString());
        assertEquals("男", text(setting, R.id.tvSex));

        // avatar: the picker's camera tile, a photo written where the camera was told to, then picked.
        // As on a device, the public Pictures folder lies on the shared storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The camera and every storage or media permission the picker may check on different API
        // levels are granted up front, so no permission prompt interrupts the flow.
        shadowOf(setting.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
        setting.findViewById(R.id.ivHead).performClick();
        LincSelectFileActivity picker = Ui.next(setting, LincSelectFileActivity.class);
        RecyclerView grid = picker.findViewById(com.velrorio.linc.app.utils.R.id.rv);
        // With no images on storage yet, the grid holds only the camera tile.
        Ui.waitFor("camera tile", () -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        Intent capture = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera is told where to write through EXTRA_OUTPUT. The test writes the photo into
        // public Pictures under that URI's last path segment, where the picker then finds it.
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), PNG);
        // RESULT_OK with no data intent matches a camera that wrote to EXTRA_OUTPUT. The picker
        // then adds the photo as a second tile.
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);
        Ui.waitFor("photo in the grid", () -> grid.getChildCount() == 2);
        // Picking the photo closes the picker and starts the upload, whose progress dialog is
        // waited out.
        grid.getChildAt(1).performClick();
        assertTrue(picker.isFinishing());
        Ui.waitFor("upload", () -> !Ui.dialog().isShowing());

        // name and sex (the stand-in's SexType list: 男, 女)
        ((TextView) setting.findViewById(R.id.edtName)).setText("李经理");
        setting.findViewById(R.id.tvSex).performClick();
        // The popup appears only after the sex list is available, so it is awaited. The same
        // PopupWindow is reused by the later taps.
        Ui.waitFor("sex list", () -> shadowOf(setting.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(setting.getApplication()).getLatestPopupWindow();
        assertEquals(List.of("男", "女"), Ui.texts(pop.getContentView()));
        Ui.click(pop.getContentView(), "女");
        assertEquals("女", text(setting, R.id.tvSex));
        // the latest pick counts
        setting.findViewById(R.id.tvSex).performClick();
        Ui.click(pop.getContentView(), "男");
        assertEquals("男", text(setting, R.id.tvSex));
        setting.findViewById(R.id.tvSex).performClick();
        Ui.click(pop.getContentView(), "女");
        assertEquals("女", text(setting, R.id.tvSex));

        // back saves: PUT common/user, then the tab reloads on the OK result
        setting.onBackPressed();
        // Saving is asynchronous, and the page finishes only once the server has accepted the
        // change.
        Ui.waitFor("save", setting::isFinishing);
        assertEquals("资料更新成功", Ui.toast());
        JSONObject user = TestApp.server.store().data.getJSONArray("users").getJSONObject(0);
        assertEquals("李经理", user.getString("name"));
        // The last pick was the second list entry, which is stored as sexTypeId 2.
        assertEquals(2, user.getIntValue("sexTypeId"));
        // The stored file name ends in .jpg even though PNG bytes were written.
        assertTrue(user.getJSONObject("fileObj").getString("url").endsWith(".jpg"));
        // The tab reloads its profile only on this OK result; without it the old name would stay.
        shadowOf(main).receiveResult(open, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        Ui.waitFor("reload", () -> text(tab, R.id.tvName).equals("李经理"));
        // Fetching the stored URL shows that the uploaded bytes reached the server unchanged.
        try (InputStream in = new URL(user.getJSONObject("fileObj").getString("url")).openStream()) {
            assertArrayEquals(PNG, in.readAllBytes());
        }
    }

    /** Settings, opened from the tab's settings icon. */
    private static SettingActivity settings() {
        MainActivity main = userCenter();
        tab(main).findViewById(R.id.ivSetting).performClick();
        return Ui.next(main, SettingActivity.class);
    }

    /**
     * Ui.toast returns only the latest toast, so this scans every shown toast instead, for checks
     * where another toast may follow. Toasts whose view is not a TextView never match.
     */
    private static boolean toasted(String text) {
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (t.getView() instanceof TextView && text.equals(((TextView) t.getView()).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /** WeChat's answer to the authorisation, as the SDK delivers it to <package>.wxapi.WXEntryActivity. */
    private static void weChatReplies(int errCode, String code) {
        // Builds the SDK's auth response the way the WeChat SDK delivers it: the response is
        // serialised into a Bundle and sent as an explicit intent to the app's own package.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "carservice_wx_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=" + App.WX_APP_ID;
        args.bundle = bundle;
        // Under Robolectric, send only records the start. The recorded intent is therefore taken
        // and WXEntryActivity built with it.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent reply = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), reply.getComponent().getClassName());
        // setup() runs onCreate, which handles the reply, and the entry activity finishes itself
        // straight away.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
        assertTrue(entry.isFinishing());
    }

    /**
     * J40: with no WeChat app installed, binding says so; a refused authorisation binds nothing;
     * the SendAuth reply with a code binds (event 6000 → PUT bindwechat) and Settings keeps the new
     * state for the next visit; unbinding asks first (PUT unbindwechat).
     */
    @Test
    public void bindsAndUnbindsWeChat() {
        SettingActivity setting = settings();
        setting.findViewById(R.id.llAccount).performClick();
        // Kept so that Settings can later be handed the account page's result for this exact
        // request.
        ShadowActivity.IntentForResult opened = shadowOf(setting).peekNextStartedActivityForResult();
        AccountConfigActivity account = Ui.next(setting, AccountConfigActivity.class);
        TextView wx = account.findViewById(R.id.tvBindWx);
        assertEquals(Ui.PHONE, text(account, R.id.tvUpdatePhone));
        assertEquals("未绑定", wx.getText().toString());

        wx.performClick();
        // No WeChat app is installed here, so binding stops at this toast before any request.
        assertEquals("请先安装微信", Ui.toast());

        // A cancelled reply carries no code, shows the failure toast and leaves the account
        // unbound.
        weChatReplies(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("登录失败", Ui.toast());
        weChatReplies(BaseResp.ErrCode.ERR_OK, "wx-auth-code-7");
        // The code in the reply is sent to the server, which records it as the user's wxCode.
        Ui.waitFor("bound", () -> wx.getText().toString().equals("已绑定"));
        assertTrue(toasted("绑定成功"));
        JSONObject user = TestApp.server.store().data.getJSONArray("users").getJSONObject(0);
        assertEquals("wx-auth-code-7", user.getString("wxCode"));

        // back to Settings with the result; the account page opens again as bound
        account.finish();
        // Handing the result back is what makes Settings keep the bound state for the next visit.
        shadowOf(setting).receiveResult(opened.intent, shadowOf(account).getResultCode(), shadowOf(account).getResultIntent());
        setting.findViewById(R.id.llAccount).performClick();
        account = Ui.next(setting, AccountConfigActivity.class);
        TextView wx2 = account.findViewById(R.id.tvBindWx);
        assertEquals("已绑定", wx2.getText().toString());

        wx2.performClick();
        // Unbinding first shows a confirmation; the request runs only after 确定 is tapped.
        View tip = Ui.dialog().getWindow().getDecorView();
        assertTrue(Ui.texts(tip).contains("确定要解绑微信吗？"));
        Ui.click(tip, "确定");
        Ui.waitFor("unbound", () -> wx2.getText().toString().equals("未绑定"));
        assertTrue(toasted("解绑成功"));
        assertNull(user.getString("wxCode"));
    }

    /** J42: the state of the app's notifications, the system page to change it, the new state on return. */
    @Test
    public void notificationScreenShowsAndOpensTheSetting() {
        SettingActivity setting = settings();
        setting.findViewById(R.id.llNotification).performClick();
        // The page is built with Robolectric directly instead of with Ui.next, so its controller
        // can later drive pause and resume.
        ActivityController<MyNotificationActivity> page =
                Robolectric.buildActivity(MyNotificationActivity.class, shadowOf(setting).getNextStartedActivity()).setup();
        // Robolectric starts with notifications enabled for the app.
        assertEquals("已开启", text(page.get(), R.id.tvNotification));

        page.get().findViewById(R.id.llNotification).performClick();
        Intent system = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.getAction());
        assertEquals(page.get().getPackageName(), system.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // the user turns them off there and comes back
        shadowOf(page.get().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // The label is read again on resume, so a pause/resume after the system change is enough
        // for it to update.
        page.pause().resume();
        assertEquals("已关闭", text(page.get(), R.id.tvNotification));
    }

    /** J43: version, the service phone from GET driverapp/about (call after confirming), the privacy page; no update dialog when current. */
    @Test
    public void aboutShowsVersionPhoneAndPrivacy() {
        SettingActivity setting = settings();
        setting.findViewById(R.id.llAbout).performClick();
        AboutActivity about = Ui.next(setting, AboutActivity.class);
        assertEquals("version 1.0.0", text(about, R.id.tvVersion));
        TextView phone = about.findViewById(R.id.tvKeFu);
        // The number arrives from a request, so the label is awaited.
        Ui.waitFor("service phone", () -> phone.getText().toString().equals("客服电话：400-000-0000"));

        // CALL_PHONE is granted so that confirming places the call directly, with no permission
        // request.
        shadowOf(about.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        phone.performClick();
        Ui.waitFor("call dialog", () -> Ui.dialog() != null && Ui.dialog().isShowing());
        View tip = Ui.dialog().getWindow().getDecorView();
        // The first two texts of the dialog are its question and the number to call.
        assertEquals(List.of("是否拨打电话?", "400-000-0000"), Ui.texts(tip).subList(0, 2));
        Ui.click(tip, "确定");
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());

        about.findViewById(R.id.tvPrivacy).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The extras are compared as Bundle.toString, so the check only needs the privacy URL to
        // appear under some key.
        assertTrue(web.getExtras().toString().contains(about.getString(com.zs.app.carservice.R.string.privacyUrl)));

        // the silent update check 1 s later: the stand-in's release is this version, so no dialog
        Dialog before = Ui.dialog();
        // Clearing the cached update result makes its reappearance the sign that the delayed check
        // has run.
        ReflectionHelpers.setStaticField(BaseActivity.class, "checkUpdateBean", null);
        // Advancing the main looper by 1 s fires the delayed check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Ui.waitFor("update check", () -> ReflectionHelpers.getStaticField(BaseActivity.class, "checkUpdateBean") != null);
        // The same dialog instance before and after the check means no update dialog was opened.
        assertSame(before, Ui.dialog());
    }

    /** J44: the customer-service entry opens its WeCom chat link. */
    @Test
    public void customerServiceOpensItsLink() {
        MainActivity main = userCenter();
        // Starts from logging in are cleared so that the next started activity is the chat link.
        shadowOf(main).clearNextStartedActivities();
        tab(main).findViewById(R.id.clKeFu).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER", chat.getDataString());
    }
}
