package com.talreria.android.base.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.alibaba.fastjson.JSON;
import com.talreria.android.base.BaseLincApp;
import com.talreria.android.base.bean.MyActivityResult;
import com.talreria.android.base.utils.listener.OnActivityResultCallback;
import com.talreria.android.base.utils.listener.OnPermissionCheckListener;
import com.talreria.android.base.utils.statusbar.StatusBarUtils;
import com.talreria.android.base.utils.statusbar.StatusConfig;
import com.talreria.android.loading.LoadingDialog;
import com.velrorio.linc.app.utils.MessageListener;
import com.velrorio.linc.app.utils.MyIntent;
import com.velrorio.linc.app.utils.MyToast;

import java.util.List;
import java.util.Locale;

/**
 * Base activity: the page comes from setView(), the status bar from createStatusConfig(), and the
 * subclass body runs in onCreate(). It listens to MessageListener while alive; event 401 shows the
 * token time-out dialog.
 */
public abstract class BaseLincActivity<B extends ViewBinding> extends AppCompatActivity implements MessageListener.OnMessageCallBack {

    /**
     * MessageListener event sent when the login is no longer valid.
     */
    private static final int ACTION_TOKEN_TIME_OUT = 401;

    protected B binding;
    protected BaseLincActivity<B> activity;
    protected Handler handler;

    private LoadingDialog loadingDialog;
    private BaseTipDialog tokenTimeOutDialog;

    protected abstract B setView();

    protected abstract void onCreate();

    protected abstract boolean isLogin();

    protected abstract StatusConfig createStatusConfig();

    /**
     * Built only when event 401 arrives for a logged-in, top-most page.
     */
    protected abstract BaseTipDialog createTokenTimeOutDialog(String msg);

    /**
     * A page opened with launch() came back with RESULT_OK; data may be null.
     */
    protected abstract void onActivityResultOk(Intent data);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        handler = new Handler(Looper.getMainLooper());
        binding = setView();
        setContentView(binding.getRoot());
        StatusBarUtils.setStatusConfig(this, createStatusConfig());
        MessageListener.addListener(this);
        onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onMyResume();
    }

    /**
     * Runs on every onResume.
     */
    protected void onMyResume() {
    }

    @Override
    protected void onDestroy() {
        MessageListener.remove(this);
        handler.removeCallbacksAndMessages(null);
        closeLoadingDialog();
        if (tokenTimeOutDialog != null && tokenTimeOutDialog.isShowing()) {
            tokenTimeOutDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onMessage(int what, Object arg) {
        if (what == ACTION_TOKEN_TIME_OUT) {
            // Every live page is told; only the top one shows the dialog, and only once.
            List<Activity> list = BaseLincApp.ACTIVITY_LIST;
            boolean isTop = !list.isEmpty() && list.get(list.size() - 1) == this;
            if (isTop && isLogin()
                    && (tokenTimeOutDialog == null || !tokenTimeOutDialog.isShowing())) {
                tokenTimeOutDialog = createTokenTimeOutDialog(arg == null ? "" : String.valueOf(arg));
                tokenTimeOutDialog.show();
            }
        }
    }

    // ---------------------------------------------------------------------------------------->
    // launch / result
    // ---------------------------------------------------------------------------------------->

    /**
     * Registered in a field initializer, before the activity starts, as registerForActivityResult
     * requires.
     */
    private final ActivityResultLauncher<Intent> intentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        MyActivityResult myResult = new MyActivityResult(result);
        // The callback belongs to one launch only.
        OnActivityResultCallback callback = this.onActivityResultCallback;
        this.onActivityResultCallback = null;
        if (callback != null) {
            callback.onResult(myResult);
        }
        if (myResult.ok) {
            onActivityResultOk(myResult.data);
        }
    });

    private OnActivityResultCallback onActivityResultCallback;

    /**
     * Set right before launch(); receives the result of that launch.
     */
    public void setActivityResultCallback(OnActivityResultCallback onActivityResultCallback) {
        this.onActivityResultCallback = onActivityResultCallback;
    }

    /**
     * Opens the page for a result; RESULT_OK reaches onActivityResultOk.
     */
    public void launch(MyIntent intent) {
        Intent i = intent.build(this);
        if (i != null) {
            intentLauncher.launch(i);
        }
    }

    /**
     * Opens the page without waiting for a result.
     */
    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void openActivity(MyIntent intent) {
        Intent i = intent.build(this);
        if (i != null) {
            startActivity(i);
        }
    }

    // ---------------------------------------------------------------------------------------->
    // permissions
    // ---------------------------------------------------------------------------------------->

    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
        boolean isDeny = false;
        for (String permission : this.permissions) {
            // A permission missing from the result counts as denied.
            if (result.get(permission) == null || Boolean.FALSE.equals(result.get(permission))) {
                isDeny = true;
                break;
            }
        }
        OnPermissionCheckListener listener = this.onPermissionCheckListener;
        if (listener != null) {
            if (isDeny) {
                listener.onDenied();
            } else {
                listener.onGrant();
            }
        }
    });

    private String[] permissions;
    private OnPermissionCheckListener onPermissionCheckListener;

    /**
     * onGrant only when every permission is granted, otherwise onDenied.
     */
    public void checkPermission(String[] permissions, OnPermissionCheckListener onPermissionCheckListener) {
        this.permissions = permissions;
        this.onPermissionCheckListener = onPermissionCheckListener;
        permissionLauncher.launch(permissions);
    }

    // ---------------------------------------------------------------------------------------->
    // intent extras
    // ---------------------------------------------------------------------------------------->

    protected String getIntentStr(String key) {
        return getIntent().getStringExtra(key);
    }

    protected int getIntentInt(String key) {
        return getIntent().getIntExtra(key, 0);
    }

    protected boolean getIntentBoolean(String key) {
        return getIntent().getBooleanExtra(key, false);
    }

    /**
     * MyIntent stores beans as JSON text; null when the extra is absent.
     */
    protected <T> T getIntentBean(String key, Class<T> cls) {
        String json = getIntent().getStringExtra(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json, cls);
    }

    // ---------------------------------------------------------------------------------------->
    // loading / toast
    // ---------------------------------------------------------------------------------------->

    public void showLoadingDialog() {
        showLoadingDialog("");
    }

    public void showLoadingDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show(msg);
    }

    public void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void toast(CharSequence msg) {
        MyToast.showToast(msg == null ? null : msg.toString());
    }

    /**
     * Shows the message and closes the page.
     */
    public void toastAndFinish(String msg) {
        toast(msg);
        finish();
    }

    // ---------------------------------------------------------------------------------------->
    // input
    // ---------------------------------------------------------------------------------------->

    /**
     * True when text is empty: the hint is shown, the field shakes and takes focus.
     */
    protected boolean checkInputIsEmpty(String text, EditText edt) {
        if (TextUtils.isEmpty(text)) {
            toast(edt.getHint());
            BaseLincApp.shakeView(edt);
            edt.requestFocus();
            return true;
        }
        return false;
    }

    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = getCurrentFocus();
        if (inputMethodManager != null && currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            currentFocus.clearFocus();
        }
    }

    protected void showKeyBoard(EditText edt) {
        edt.requestFocus();
        // The soft input is asked for a little later, once the focus has settled.
        handler.postDelayed(() -> {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(edt, 0);
            }
        }, 300);
    }

    // ---------------------------------------------------------------------------------------->
    // small helpers
    // ---------------------------------------------------------------------------------------->

    protected String format(String format, Object... args) {
        return String.format(Locale.CHINA, format, args);
    }

    protected int color(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    protected boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
