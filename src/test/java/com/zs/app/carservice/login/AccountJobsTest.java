/*
 * Runs the start-up, consent, login and account flows through the app's own activities, with
 * TestApp.server as the backend and Robolectric driving views, toasts, dialogs and activity
 * starts. The helpers type into inputs, tap views, take SMS codes and user records straight from
 * the server store, and hand results back with returnTo. Flows that end a session share
 * confirmAndRelogin: it expects a non-cancelable dialog whose 确定 logs out and opens LoginActivity.
 * Tests change the store, ShareUtils and UrlUtils, and later steps in a test read what earlier
 * steps left there.
 */
package com.zs.app.carservice.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velrorio.linc.app.utils.ShareUtils;
import com.zs.app.carservice.R;
import com.zs.app.carservice.TestApp;
import com.zs.app.carservice.Ui;
import com.zs.app.carservice.apistub.ApiServer;
import com.zs.app.carservice.base.common.AccountDestroyActivity;
import com.zs.app.carservice.base.common.PassWordActivity;
import com.zs.app.carservice.base.common.PhoneCodeActivity;
import com.zs.app.carservice.base.common.UpdatePasswordActivity;
import com.zs.app.carservice.base.common.UpdatePhoneActivity;
import com.zs.app.carservice.base.common.WebActivity;
import com.zs.app.carservice.base.common.widget.MyLoginInputView;
import com.zs.app.carservice.base.mvp.UrlUtils;
import com.zs.app.carservice.base.utils.LoginUtils;
import com.zs.app.carservice.dialog.PrivacyDialog;
import com.zs.app.carservice.enterprise.MainActivity;
import com.zs.app.carservice.enterprise.WelcomeActivity;
import com.zs.app.carservice.enterprise.usercenter.ui.AboutActivity;
import com.zs.app.carservice.enterprise.usercenter.ui.AccountConfigActivity;
import com.zs.app.carservice.enterprise.usercenter.ui.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A. Start, consent and account: J1–J9, J38, J39, J41 through the app's own pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    // ---- helpers ----

    private static void input(Activity a, int id, String text) {
        // Some fields are the custom MyLoginInputView and others plain EditText, so input and text
        // choose by type. Any other view type fails with ClassCastException.
        View v = a.findViewById(id);
        if (v instanceof MyLoginInputView) {
            ((MyLoginInputView) v).setText(text);
        } else {
            ((EditText) v).setText(text);
        }
    }

    private static String text(Activity a, int id) {
        View v = a.findViewById(id);
        return v instanceof MyLoginInputView ? ((MyLoginInputView) v).text() : ((TextView) v).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static View dialogView() {
        return Ui.dialog().getWindow().getDecorView();
    }

    /** Waits until {@code from} asked for another page, then starts it. */
    private static <T extends Activity> T nextWhenStarted(Activity from, Class<T> type) {
        // Ui.next would fail if the start had not yet been requested. The wait covers pages that
        // are started only after a server reply.
        Ui.waitFor(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return Ui.next(from, type);
    }

    /** Hands a finished page's result back to the page that launched it, as the system does. */
    private static void returnTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // The child's own intent is the one its parent started it with, which lets receiveResult
        // match the original request.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Idling runs whatever the parent posts while handling the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String smsCode(String phone, int type) {
        // Codes are keyed by phone and code type joined with "|", e.g. phone 13900000009 and type
        // 1 give "13900000009|1". Element 0 is the code text.
        Object[] c = TestApp.server.store().codes.get(phone + "|" + type);
        assertTrue("no SMS code for " + phone, c != null);
        return (String) c[0];
    }

    private static JSONObject user(int id) {
        // User ids start at 1, so id 1 is array index 0.
        return TestApp.server.store().data.getJSONArray("users").getJSONObject(id - 1);
    }

    /** Types the credentials, taps 登录 and waits for the reply (success or refusal). */
    private static void tryLogin(LoginActivity login, String phone, String pwd) {
        input(login, R.id.edtPhone, phone);
        input(login, R.id.edtPassword, pwd);
        // Clearing toasts first means the wait below ends only on this attempt's reply, not on a
        // toast left from earlier.
        ShadowToast.reset();
        click(login, R.id.tvLogin);
        Ui.waitFor("login reply", () -> Ui.toast() != null);
    }

    /** Seed login, then 我的 tab → settings icon: the SettingActivity it opens. */
    private static SettingActivity settings() {
        MainActivity main = Ui.login();
        ((ViewGroup) main.findViewById(R.id.llTabLayout)).getChildAt(2).performClick();
        TextView name = main.findViewById(R.id.tvName);
        // tvName is filled only after the profile request answers, so the wait shows the tab has
        // loaded.
        Ui.waitFor("profile", () -> name.getText().length() > 0);
        click(main, R.id.ivSetting);
        return Ui.next(main, SettingActivity.class);
    }

    private static AccountConfigActivity accountConfig() {
        SettingActivity setting = settings();
        click(setting, R.id.llAccount);
        return Ui.next(setting, AccountConfigActivity.class);
    }

    /** Taps the only button of the closing TipDialog; logout() opens the login page from {@code top}. */
    private static LoginActivity confirmAndRelogin(Activity top, String title) {
        // The dialog can appear after a server reply, so the wait checks both that a dialog exists
        // and that it carries this title.
        Ui.waitFor(title, () -> Ui.dialog() != null && Ui.texts(dialogView()).contains(title));
        assertFalse("the dialog can't be closed", shadowOf(Ui.dialog()).isCancelable());
        Ui.click(dialogView(), "确定");
        // Tapping 确定 clears the login state before the page finishes and the login page opens.
        assertFalse(LoginUtils.isLogin());
        assertTrue(top.isFinishing());
        return Ui.next(top, LoginActivity.class);
    }

    /**
     * J4/J5 path: login page entry → PhoneCodeActivity (code, countdown, verify) → PassWordActivity
     * → back on the login page.
     */
    private static void setPasswordBySms(LoginActivity login, int entry, String tip, int type, String phone, String pwd) {
        // entry is the first-login or forgot-password link, and type selects which SMS code the
        // server stored.
        click(login, entry);
        PhoneCodeActivity codePage = Ui.next(login, PhoneCodeActivity.class);
        assertEquals(tip, text(codePage, R.id.tvTip));
        input(codePage, R.id.edtPhone, phone);
        click(codePage, R.id.tvSubmit);
        // Submitting without a code is refused on the page itself.
        assertEquals("请输入验证码", Ui.toast());
        TextView getCode = codePage.findViewById(R.id.tvGetCode);
        getCode.performClick();
        Ui.waitFor("code sent", () -> "验证码下发成功，请注意查收".equals(Ui.toast()));
        // During the countdown the button shows the seconds left and is disabled.
        assertTrue(getCode.getText().toString().endsWith("秒"));
        assertFalse(getCode.isEnabled());
        // Advancing the clock 61 s runs the countdown to its end, and the button returns to its
        // initial text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", getCode.getText().toString());

        input(codePage, R.id.edtCode, smsCode(phone, type));
        click(codePage, R.id.tvSubmit);
        PassWordActivity pwdPage = nextWhenStarted(codePage, PassWordActivity.class);
        input(pwdPage, R.id.edtPwd, pwd);
        // A mismatched confirmation is refused first, and then the matching pair is submitted.
        input(pwdPage, R.id.edtPwd1, pwd + "x");
        click(pwdPage, R.id.tvSubmit);
        assertEquals("两次密码不一致", Ui.toast());
        input(pwdPage, R.id.edtPwd1, pwd);
        click(pwdPage, R.id.tvSubmit);
        Ui.waitFor("password set", pwdPage::isFinishing);
        assertEquals("密码设置成功", Ui.toast());

        // Results go back innermost first, the password page to the code page and then the code
        // page to login, which then clears its password field.
        returnTo(codePage, pwdPage);
        returnTo(login, codePage);
    }

    // ---- J1, J2 ----

    /** J1: declining leaves the app with consent unset; agreeing stores it and opens the login page. */
    @Test
    public void privacyConsentDeclineLeavesAgreeOpensLogin() {
        WelcomeActivity welcome = Ui.launch().get();
        Dialog dialog = Ui.dialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // Declining closes the welcome page without starting anything and leaves consent unset.
        dialog.findViewById(R.id.btnCancel).performClick();
        assertTrue(welcome.isFinishing());
        assertFalse(dialog.isShowing());
        assertFalse(PrivacyDialog.isAllow());
        assertNull(shadowOf(welcome).getNextStartedActivity());

        // Ui.agree launches again and accepts, which is expected to land on the login page.
        Activity next = Ui.agree();
        assertTrue(PrivacyDialog.isAllow());
        assertTrue(next instanceof LoginActivity);
        assertFalse(next.isFinishing());
    }

    /** J2: 《隐私政策》 in the dialog and About → 隐私政策 both open privacyUrl in WebActivity. */
    @Test
    public void privacyPolicyOpensFromDialogAndAbout() {
        WelcomeActivity welcome = Ui.launch().get();
        TextView content = Ui.dialog().findViewById(R.id.tvContent);
        Spanned text = (Spanned) content.getText();
        // The policy links are ClickableSpans in the dialog text. Calling onClick on the span
        // covering 《隐私政策》 runs the same handler a tap on that text would.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String url = welcome.getString(R.string.privacyUrl);
        for (ClickableSpan link : links) {
            if ("《隐私政策》".equals(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())) {
                link.onClick(content);
            }
        }
        WebActivity web = Ui.next(welcome, WebActivity.class);
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // Opening the policy does not count as consent.
        assertFalse("the consent is still open", PrivacyDialog.isAllow());

        // settings() needs a login, so this reaches the second entry point through About.
        SettingActivity setting = settings();
        click(setting, R.id.llAbout);
        AboutActivity about = Ui.next(setting, AboutActivity.class);
        click(about, R.id.tvPrivacy);
        web = Ui.next(about, WebActivity.class);
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    // ---- J3–J7 ----

    /** J3: empty fields are refused with their hints, a wrong password with the server's message. */
    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() {
        LoginActivity login = (LoginActivity) Ui.agree();
        input(login, R.id.edtPhone, "");
        click(login, R.id.tvLogin);
        // Both empty-field checks are answered on the page without any request.
        assertEquals("请输入手机号", Ui.toast());
        input(login, R.id.edtPhone, Ui.PHONE);
        input(login, R.id.edtPassword, "");
        click(login, R.id.tvLogin);
        assertEquals("请输入密码", Ui.toast());

        // A wrong password gets the server's message; the page stays open and no login is stored.
        tryLogin(login, Ui.PHONE, "654321");
        assertEquals("账号或密码错误", Ui.toast());
        assertFalse(login.isFinishing());
        assertFalse(LoginUtils.isLogin());
    }

    /** J4: 首次登录 for the account without a password; the field is cleared and the new password logs in. */
    @Test
    public void firstLoginSetsPasswordBySms() {
        LoginActivity login = (LoginActivity) Ui.agree();
        // This account exists but has no password, so the server answers with the first-login
        // prompt.
        tryLogin(login, "13800000002", "abc123");
        assertEquals("账号尚未设置密码，请点击首次登录设置密码", Ui.toast());

        setPasswordBySms(login, R.id.tvFirst, "首次登录，请先验证手机号", PhoneCodeActivity.CodeTypeLogin, "13800000002", "abc123");
        assertEquals("", text(login, R.id.edtPassword));
        assertEquals("13800000002", text(login, R.id.edtPhone));

        tryLogin(login, "13800000002", "abc123");
        assertEquals("登录成功", Ui.toast());
        // After login the stored enterprise id is 2, the one tied to this account.
        assertEquals(2, LoginUtils.getEnterpriseId());
    }

    /** J5: 忘记密码 resets the seed account's password: the old one is refused, the new one works. */
    @Test
    public void forgotPasswordResetsBySms() {
        LoginActivity login = (LoginActivity) Ui.agree();
        input(login, R.id.edtPhone, Ui.PHONE);
        setPasswordBySms(login, R.id.tvForget, "忘记密码", PhoneCodeActivity.CodeTypePassWord, Ui.PHONE, "new-pass-1");
        assertEquals("", text(login, R.id.edtPassword));

        tryLogin(login, Ui.PHONE, Ui.PASSWORD);
        assertEquals("账号或密码错误", Ui.toast());
        tryLogin(login, Ui.PHONE, "new-pass-1");
        assertEquals("登录成功", Ui.toast());
    }

    /** J6: tapping the logo (debug build) lists test accounts; a pick fills both fields. */
    @Test
    public void debugAccountPickerFillsFields() {
        LoginActivity login = (LoginActivity) Ui.agree();
        // The version label ends with the development suffix only in a debug build, where the logo
        // pickers exist.
        assertTrue(text(login, R.id.tvVersion).endsWith("开发版"));
        click(login, R.id.ivLogo);
        Dialog picker = Ui.dialog();
        assertTrue(picker instanceof LoginSelectDialog);
        // Idling lets the account list fill before an entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        Ui.click(dialogView(), "10000000003");
        assertFalse(picker.isShowing());
        assertEquals("10000000003", text(login, R.id.edtPhone));
        assertEquals("PASSWORD_PLACEHOLDER", text(login, R.id.edtPassword));
    }

    /** J7: long-press the logo → 自定义IP → a second stand-in's address: saved as saveIp and used by the next login. */
    @Test
    public void debugServerPickerSwitchesToCustomAddress() {
        // Port 0 gives a second server on a free port, with an address different from
        // TestApp.server. The finally block stops it even when an assertion fails.
        ApiServer other = ApiServer.start(0);
        try {
            LoginActivity login = (LoginActivity) Ui.agree();
            login.findViewById(R.id.ivLogo).performLongClick();
            LoginSelectDialog picker = (LoginSelectDialog) Ui.dialog();
            shadowOf(Looper.getMainLooper()).idle();
            Ui.click(dialogView(), "自定义IP");
            EditText edt = findEditText(dialogView());
            // The custom-address field starts with the current base URL.
            assertEquals(TestApp.server.baseUrl(), edt.getText().toString());

            edt.setText("http://");
            Ui.click(dialogView(), "确定");
            assertTrue("too short: kept open", picker.isShowing());
            edt.setText(other.baseUrl());
            Ui.click(dialogView(), "确定");
            assertFalse(picker.isShowing());
            assertEquals("IP切换成功", Ui.toast());
            assertEquals(other.baseUrl(), UrlUtils.instance().getIp());
            // The address is switched in memory and saved under saveIp, so later requests and
            // launches use it.
            assertEquals(other.baseUrl(), ShareUtils.get().getString("saveIp"));

            tryLogin(login, Ui.PHONE, Ui.PASSWORD);
            assertEquals("登录成功", Ui.toast());
            // Only the second server knows the new token, which shows that the login request went
            // there.
            assertTrue(other.store().tokens.containsKey(LoginUtils.token()));
            assertFalse(TestApp.server.store().tokens.containsKey(LoginUtils.token()));
        } finally {
            other.stop();
        }
    }

    /**
     * Depth-first search that returns the first shown EditText, skipping hidden inputs in the
     * dialog; returns null when none is visible.
     */
    private static EditText findEditText(View v) {
        if (v instanceof EditText && v.isShown()) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    // ---- J8, J9 ----

    /** J8: the server forgets the token → 401 on the next request → closed TipDialog → login page. */
    @Test
    public void expiredTokenForcesRelogin() {
        MainActivity main = Ui.login();
        // Removing the token from the store ends the session on the server. Opening tab 2 then
        // sends a request that is refused.
        TestApp.server.store().tokens.remove(LoginUtils.token());
        ((ViewGroup) main.findViewById(R.id.llTabLayout)).getChildAt(2).performClick();
        LoginActivity login = confirmAndRelogin(main, "登录已失效，请重新登录");
        assertEquals(Ui.PHONE, text(login, R.id.edtPhone));
    }

    /** J8: a stored enterprise id ≤ 0 makes the main page raise the same forced re-login. */
    @Test
    public void missingEnterpriseIdForcesRelogin() {
        Ui.login();
        // With the enterprise id gone from preferences, a fresh launch is still logged in and
        // reaches MainActivity, which then raises the re-login dialog.
        ShareUtils.get().remove(LoginUtils.EnterpriseId);
        MainActivity main = Ui.next(Ui.launch().get(), MainActivity.class);
        confirmAndRelogin(main, "登录失效，请重新登录");
    }

    /** J9: Settings → 退出登录: 暂不退出 keeps the login, 退出登录 clears it and opens the login page. */
    @Test
    public void logoutFromSettings() {
        SettingActivity setting = settings();
        click(setting, R.id.tvLogout);
        // 暂不退出 only closes the dialog and keeps the login.
        Ui.click(dialogView(), "暂不退出");
        assertTrue(LoginUtils.isLogin());
        click(setting, R.id.tvLogout);
        Ui.click(dialogView(), "退出登录");
        assertFalse(LoginUtils.isLogin());
        assertTrue(setting.isFinishing());
        Ui.next(setting, LoginActivity.class);
    }

    // ---- J38, J39, J41 ----

    /** J38: new phone by SMS code → logout → the new phone logs in, prefilled. */
    @Test
    public void changePhoneThenLogInWithIt() {
        AccountConfigActivity config = accountConfig();
        assertEquals(Ui.PHONE, text(config, R.id.tvUpdatePhone));
        click(config, R.id.tvUpdatePhone);
        UpdatePhoneActivity page = Ui.next(config, UpdatePhoneActivity.class);
        // An empty new phone is refused on the page.
        click(page, R.id.btnSure);
        assertEquals("请输入新手机号", Ui.toast());
        String phone = "13900000009";
        input(page, R.id.edtPhone, phone);
        click(page, R.id.tvGetCode);
        Ui.waitFor("code sent", () -> "验证码下发成功，请注意查收".equals(Ui.toast()));
        // Type 1 is the code type under which the phone-change code is stored.
        input(page, R.id.edtCode, smsCode(phone, 1));
        click(page, R.id.btnSure);

        LoginActivity login = confirmAndRelogin(page, "手机号修改成功，请重新登录");
        // The server now holds the new phone, and the login page comes prefilled with it.
        assertEquals(phone, user(1).getString("phone"));
        assertEquals(phone, text(login, R.id.edtPhone));
        tryLogin(login, phone, Ui.PASSWORD);
        assertEquals("登录成功", Ui.toast());
    }

    /** J39: old + new password twice → logout; the old password is refused, the new one works. */
    @Test
    public void changePasswordThenOldOneFails() {
        AccountConfigActivity config = accountConfig();
        click(config, R.id.tvUpdatePassWord);
        UpdatePasswordActivity page = Ui.next(config, UpdatePasswordActivity.class);
        input(page, R.id.edtOld, Ui.PASSWORD);
        input(page, R.id.edtPwd, "abc123");
        input(page, R.id.edtPwd1, "abc124");
        // The mismatch is refused before any request is sent.
        click(page, R.id.btnSure);
        assertEquals("两次密码不一致", Ui.toast());
        input(page, R.id.edtPwd1, "abc123");
        click(page, R.id.btnSure);

        LoginActivity login = confirmAndRelogin(page, "密码修改成功，请重新登录");
        assertEquals(Ui.PHONE, text(login, R.id.edtPhone));
        // The phone is kept and the password is cleared after the forced re-login.
        assertEquals("", text(login, R.id.edtPassword));
        tryLogin(login, Ui.PHONE, Ui.PASSWORD);
        assertEquals("账号或密码错误", Ui.toast());
        tryLogin(login, Ui.PHONE, "abc123");
        assertEquals("登录成功", Ui.toast());
    }

    /** J41: the agreement must be ticked; confirm → POST logout → login page; the account is gone. */
    @Test
    public void deleteAccountThenItCannotLogIn() {
        AccountConfigActivity config = accountConfig();
        click(config, R.id.llAccountUnDo);
        AccountDestroyActivity page = Ui.next(config, AccountDestroyActivity.class);
        click(page, R.id.btnSure);
        // Without the tick the page refuses before asking for confirmation.
        assertEquals("请先阅读并同意注销服务", Ui.toast());
        click(page, R.id.cb);
        click(page, R.id.btnSure);
        assertTrue(Ui.texts(dialogView()).contains("确定要注销当前账户吗？"));
        Ui.click(dialogView(), "确定");
        // Advancing 1 s lets the delayed work after confirmation run, and then the wait covers the
        // request itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Ui.waitFor("account deleted", page::isFinishing);
        assertEquals("账号注销成功", Ui.toast());
        // The server keeps the record and marks it destroyed, which is why the later login is
        // refused.
        assertTrue(user(1).getBooleanValue("destroyed"));
        assertFalse(LoginUtils.isLogin());

        LoginActivity login = Ui.next(page, LoginActivity.class);
        tryLogin(login, Ui.PHONE, Ui.PASSWORD);
        // The destroyed account gets "账号不存在", and the login page stays open.
        assertEquals("账号不存在", Ui.toast());
        assertFalse(login.isFinishing());
    }
}
