package com.talreria.android.mvp.p;

import static org.junit.Assert.assertFalse;

import com.zs.app.carservice.R;
import com.zs.app.carservice.TestApp;
import com.zs.app.carservice.Ui;
import com.zs.app.carservice.base.common.widget.MyLoginInputView;
import com.zs.app.carservice.base.utils.LoginUtils;
import com.zs.app.carservice.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The network layer's error path: a refused connection ends in the error text, not a crash. */
@RunWith(RobolectricTestRunner.class)
public class PresenterErrorTest {

    @Test
    public void refusedConnectionShowsTheErrorText() {
        LoginActivity login = (LoginActivity) Ui.agree();
        TestApp.server.stop();
        ((MyLoginInputView) login.findViewById(R.id.edtPhone)).setText(Ui.PHONE);
        ((MyLoginInputView) login.findViewById(R.id.edtPassword)).setText(Ui.PASSWORD);
        login.findViewById(R.id.tvLogin).performClick();
        Ui.waitFor("error", () -> "连接到服务器失败，请检查网络".equals(Ui.toast()));
        assertFalse(login.isFinishing());
        assertFalse(LoginUtils.isLogin());
    }
}
