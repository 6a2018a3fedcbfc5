package com.zs.app.carservice.enterprise;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zs.app.carservice.base.App;
import com.zs.app.carservice.base.utils.LoginUtils;
import com.zs.app.carservice.dialog.PrivacyDialog;
import com.zs.app.carservice.login.LoginActivity;

/**
 * 启动页：界面只有welcomeTheme的窗口背景。未同意隐私政策时先弹出隐私政策，不同意则退出；
 * 之后已登录进入首页，否则进入登录页
 */
public class WelcomeActivity extends Activity {

    /**
     * Kept as a field so the dialog's own callback can dismiss it when the user declines.
     */
    private PrivacyDialog privacyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If consent was already given, it skips the dialog entirely and forwards at once.
        if (PrivacyDialog.isAllow()) {
            goOn();
            return;
        }
        // The callback decides the path. Allow starts push setup and then forwards. Decline
        // dismisses the dialog and finishes, so the app closes without reaching login or the main
        // page.
        privacyDialog = new PrivacyDialog(this, allow -> {
            if (allow) {
                App.initPush();
                goOn();
            } else {
                privacyDialog.dismiss();
                finish();
            }
        });
        privacyDialog.show();
    }

    private void goOn() {
        // Picks App.mainClass when LoginUtils reports a login, else LoginActivity. finish removes
        // this page, so Back does not return to it.
        startActivity(new Intent(this, LoginUtils.isLogin() ? App.mainClass : LoginActivity.class));
        finish();
    }
}
