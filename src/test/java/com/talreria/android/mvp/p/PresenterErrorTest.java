/*
 * Checks two failure paths under Robolectric. A login tap after TestApp.server has been stopped
 * must end in the connection error toast, with the login page still open and no login stored. A
 * BasePresenter must drop a failed request without passing it to RxJava's global error handler,
 * and must dispose every request still running when detachView is called.
 */
package com.talreria.android.mvp.p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.talreria.android.mvp.bean.CallResult;
import com.zs.app.carservice.R;
import com.zs.app.carservice.TestApp;
import com.zs.app.carservice.Ui;
import com.zs.app.carservice.base.common.widget.MyLoginInputView;
import com.zs.app.carservice.base.mvp.BasePresenter;
import com.zs.app.carservice.base.utils.LoginUtils;
import com.zs.app.carservice.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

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

    /** Requests without a view: a failed one does not reach RxJava's crash handler; detaching ends all. */
    @Test
    public void requestsWithoutAViewFailQuietlyAndEndOnDetach() {
        BasePresenter presenter = new BasePresenter(Ui.agree());
        List<Throwable> crashes = new ArrayList<>();
        // Errors that reach RxJavaPlugins go into crashes, so an empty list shows the presenter
        // consumed the ConnectException itself; the reset in finally puts back the default handler
        // for later tests.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            presenter.start(Observable.<CallResult<Object>>error(new ConnectException()));
            assertEquals(List.of(), crashes);
        } finally {
            RxJavaPlugins.reset();
        }
        // Three requests, the first cancelled before the third starts.
        List<Integer> ended = new ArrayList<>();
        Observable<CallResult<Object>> never = Observable.never();
        // start returns an id that cancelRequest takes; the disposal order 1, 2, 3 shows the
        // cancel ended request 1 and detachView then ended 2 and 3.
        int first = presenter.start(never.doOnDispose(() -> ended.add(1)));
        presenter.start(never.doOnDispose(() -> ended.add(2)));
        presenter.cancelRequest(first);
        presenter.start(never.doOnDispose(() -> ended.add(3)));
        presenter.detachView();
        assertEquals(List.of(1, 2, 3), ended);
    }
}
