/*
 * Base presenter that runs RxJava requests whose results arrive as CallResult and passes each
 * outcome to a view, on the main thread unless callBackInLoop is set. start subscribes a source
 * and files the Disposable under a key, either the view's hash code or a small free number;
 * cancelRequest and dispose later take that key. Views are tracked by hash code in two maps, one
 * holding a weak reference and one a proxy, and a callback reaches a view only while both entries
 * exist and the view is still reachable. detachView, called by hand or when the owning activity is
 * destroyed, clears those maps and disposes every subscription. Errors are first reported to
 * onThrowableCallBack, then turned into a message for the view.
 */
package com.talreria.android.mvp.p;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.talreria.android.mvp.bean.CallResult;
import com.talreria.android.mvp.v.IBaseView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 当前的presenter访问网络的方式基于rxjava
 */
public abstract class BaseLincPresenter implements IDetachView {
    /**
     * HTTP status codes. The error mapping below gives 401, 403, 404 and 500 their own messages,
     * and isSuccess compares a result code with 200.
     */
    public static final int NOT_FOUND = 404;
    public static final int REQUEST_TIMEOUT = 408;
    public static final int INTERNAL_SERVER_ERROR = 500;
    public static final int BAD_GATEWAY = 502;
    public static final int SERVICE_UNAVAILABLE = 503;
    public static final int GATEWAY_TIMEOUT = 504;
    public static final int UNAUTHORIZED = 401;
    public static final int FORBIDDEN = 403;
    public static final int SUCCESS = 200;
    protected Handler handler;
    private boolean callBackInLoop = false; //UI的回调是否在当前线程直接执行
    /**
     * Makes detachView run only once, until the next attachView resets it.
     */
    private boolean isDttached = false;

    //key为view的hashCode，mapView存代理view，mapReference存真实view的弱引用
    private final Map<Integer, IBaseView<?>> mapView = new HashMap<>();
    private final Map<Integer, WeakReference<?>> mapReference = new HashMap<>();
    /**
     * Subscriptions keyed by the returned request handle. Entries are removed only by
     * cancelRequest.
     */
    private final Map<Integer, Disposable> mapDisposables = new HashMap<>();

    public BaseLincPresenter() {
        onCreate(null);
    }

    public BaseLincPresenter(Activity activity) {
        onCreate(activity);
    }

    public BaseLincPresenter(Context context) {
        // Only an Activity context gets automatic detaching; any other context behaves like the
        // no-argument constructor.
        if (context instanceof Activity) {
            onCreate((Activity) context);
        } else {
            onCreate(null);
        }
    }

    private void onCreate(Activity activity) {
        // Main-looper handler used to move view callbacks off background threads.
        handler = new Handler(Looper.getMainLooper());
        //Activity销毁时自动解绑view
        if (activity != null) {
            final String acName = activity.getLocalClassName();
            Application app = activity.getApplication();
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Matches by local class name, so the first destroyed activity of the same
                    // class triggers the detach. Unregistering then stops further checks.
                    if (acName.equals(activity.getLocalClassName())) {
                        detachView();
                        app.unregisterActivityLifecycleCallbacks(this);
                    }
                }
            });
        }
    }

    /**
     * 把view转换为可以处理异常之后再回调的handle
     *
     * @param view
     * @param <V>
     */
    @SuppressWarnings("unchecked")
    private <T, V extends IBaseView<T>> void attachView(V view) {
        if (view != null) {
            WeakReference<V> reference = new WeakReference<>(view);
            mapReference.put(view.hashCode(), reference);
            // The proxy implements only the interfaces the view's class itself declares, and
            // forwards a call only while the view is attached.
            V proxyView = (V) Proxy.newProxyInstance(view.getClass().getClassLoader(),
                    view.getClass().getInterfaces(),
                    new MvpViewHandler<T>(reference.get()));
            mapView.put(view.hashCode(), proxyView);
            // Attaching again re-enables detachView after an earlier detach.
            isDttached = false;
        }
    }

    public void setCallBackInLoop(boolean callBackInLoop) {
        this.callBackInLoop = callBackInLoop;
    }

    /**
     * 是否回调view中的方法
     *
     * @param view
     * @return 代理view存在且真实view未被回收时为true
     */
    protected <T> boolean isViewAttached(IBaseView<T> view) {
        if (view == null) return false;
        int hashCode = view.hashCode();
        IBaseView<T> proxy = (IBaseView<T>) mapView.get(hashCode);
        WeakReference<IBaseView<T>> reference = (WeakReference<IBaseView<T>>) mapReference.get(hashCode);
        // Both maps must hold the hash code and the real view must not have been collected. After
        // detachView this is false for every view.
        return (proxy != null) && (reference != null) && (reference.get() != null);
    }

    /**
     * 是否http请求成功
     *
     * @param t
     * @param <T>
     * @return
     */
    protected <T> boolean isSuccess(CallResult<T> t) {
        // A null result counts as a failure.
        return (t != null) && t.code == SUCCESS;
    }

    /**
     * 是否需要重新登录
     *
     * @param result
     * @param <T>
     * @return
     */
    protected abstract <T> boolean isTokenError(CallResult<T> result);

    /**
     * 不回调view，需要回调请使用{@link #start(Observable, IBaseView)}
     *
     * @param source
     * @param <T>
     * @return item的hashcode，用于结束回调
     */
    protected <T> int start(Observable<CallResult<T>> source) {
        return start(source, null);
    }

    /**
     * 订阅数据源并把结果回调给view
     *
     * @param source 数据源
     * @param view   MVPV 一般是调用p的访问view
     * @param <T>    数据源
     * @return item的hashcode，用于结束回调
     */
    @SuppressWarnings("unchecked")
    protected <T> int start(Observable<CallResult<T>> source, IBaseView<T> view) {
        int hashCode;
        if (view != null) {
            attachView(view);
            // The view's hash code is the request handle, so a second start with the same view
            // replaces the stored disposable under that key.
            hashCode = view.hashCode();
            // Subscribes here. The thread that emits depends on how the source was scheduled; the
            // callbacks below move to the main thread when needed.
            Disposable disposable = source.subscribe(result -> viewCallBackSuccess(view, result), throwable -> viewCallBackError(view, throwable));
            mapDisposables.put(hashCode, disposable);
        } else {
            // Without a view the key is the map size plus one, or the next free key after it.
            // Example: the first call on an empty map returns 1.
            hashCode = mapDisposables.size() + 1;
            while (mapDisposables.containsKey(hashCode)) hashCode++;
            // Errors go to onThrowableCallBack only, as there is no view to tell.
            mapDisposables.put(hashCode, source.subscribe(result -> { }, throwable -> viewCallBackError(null, throwable)));
        }
        return hashCode;
    }

    /**
     * Stops the subscription but keeps its entry; cancelRequest also drops the key.
     */
    public void dispose(int hashCode) {
        if (mapDisposables.containsKey(hashCode)) {
            Disposable disposable = mapDisposables.get(hashCode);
            if ((disposable != null) && (!disposable.isDisposed())) {
                disposable.dispose();
            }
        }
    }

    private <T> void viewCallBackSuccess(IBaseView<T> view, CallResult<T> result) {
        // There are three cases. The callback runs in place when callBackInLoop is set, and in
        // place when already on the main thread. Otherwise it is posted to the main handler, where
        // detachView can still remove it before it runs.
        if (callBackInLoop) {
            _viewCallBackSuccess(view, result);
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            _viewCallBackSuccess(view, result);
        } else {
            handler.post(() -> _viewCallBackSuccess(view, result));
        }
    }

    private <T> void viewCallBackError(IBaseView<T> view, Throwable throwable) {
        // Uses the same thread choice as the success path.
        if (callBackInLoop) {
            _viewCallBackError(view, throwable);
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            _viewCallBackError(view, throwable);
        } else {
            handler.post(() -> _viewCallBackError(view, throwable));
        }
    }

    @Override
    public void detachView() {
        if (isDttached) return;
        isDttached = true;
        // Drops callbacks already posted but not yet run, so none reach a view after detaching.
        handler.removeCallbacksAndMessages(null);
        //回收整个网络订阅
        for (WeakReference<?> reference : mapReference.values()) {
            if (reference != null) {
                reference.clear();
            }
        }
        mapReference.clear();
        mapView.clear();
        try {
            // Each live subscription is disposed, which stops further results. A failure while
            // disposing is logged and ends the loop.
            for (Disposable disposable : mapDisposables.values()) {
                if ((disposable != null) && (!disposable.isDisposed())) {
                    disposable.dispose();
                }
            }
        } catch (Exception e) {
            Log.e("mvp[error]", e.getMessage());
        }
        Log.i("mvp", "detach success!");
    }

    @Override
    public void cancelRequest(int hashCode) {
        // Unlike dispose, this removes the key, so a later view-less start may hand out the same
        // number again.
        if (mapDisposables.containsKey(hashCode)) {
            Disposable disposable = mapDisposables.get(hashCode);
            if (disposable != null) {
                disposable.dispose();
            }
            mapDisposables.remove(hashCode);
        }
    }

    private <T> void _viewCallBackSuccess(IBaseView<T> view, CallResult<T> result) {
        //预处理
        if (isTokenError(result)) {
            onTokenErrorCallBack(result.message);
        }
        try {
            if (isViewAttached(view)) {
                // Success means a result code of 200. The code, message and data are passed on as
                // they are.
                view.onCallBack(result.code == SUCCESS, result.code, result.message, result.data);
            }
        } catch (Exception e) {
            // An exception thrown by the view's own callback goes through the error path, so the
            // view gets a second call carrying an error message.
            _viewCallBackError(view, e);
        }
    }

    private <T> void _viewCallBackError(IBaseView<T> view, Throwable throwable) {
        //处理异常
        onThrowableCallBack(throwable);
        //如果界面销毁了，没必要继续回调处理UI
        if (!isViewAttached(view)) {
            return;
        }
        try {
            // Order matters here. HttpException and ClassCastException are runtime exceptions, and
            // the network exceptions are IO exceptions, so the specific checks must come before
            // the RuntimeException and IOException branches. For example, a 401 sends the
            // expired-login message to the view and then calls onTokenErrorCallBack. A 503 falls
            // to default and passes on the exception's own message.
            if (throwable instanceof HttpException) {
                switch (((HttpException) throwable).code()) {
                    case UNAUTHORIZED:
                        callBackError(view, "登录验证已过期");
                        onTokenErrorCallBack("登录验证已过期");
                        break;
                    case FORBIDDEN:
                    case NOT_FOUND:
                        callBackError(view, "无效的请求");
                        break;
                    case INTERNAL_SERVER_ERROR:
                        callBackError(view, "服务器错误");
                        break;
                    default:
                        callBackError(view, ((HttpException) throwable).getMessage());
                        break;
                }
            } else if (throwable instanceof ConnectException) {
                callBackError(view, "连接到服务器失败，请检查网络");
            } else if (throwable instanceof SocketTimeoutException) {
                callBackError(view, "无法连接到服务器");
            } else if (throwable instanceof UnknownHostException) {
                callBackError(view, "服务器不可用");
            } else if (throwable instanceof JSONException || throwable instanceof ParseException) {
                callBackError(view, "数据解析错误");
            } else if (throwable instanceof SSLHandshakeException) {
                callBackError(view, "证书验证失败");
            } else if (throwable instanceof ClassCastException) {
                callBackError(view, "数据解析失败");
            } else if (throwable instanceof RuntimeException) {
                callBackError(view, "运行时异常");
            } else if (throwable instanceof IOException) {
                callBackError(view, "数据读取失败");
            } else {
                callBackError(view, throwable.toString());
            }
        } catch (Exception e) {
            // A failure inside the view callback is only logged here, with the original
            // throwable's message.
            Log.e("mvp[error]", throwable.getMessage());
        }
    }

    private <T> void callBackError(IBaseView<T> view, String msg) {
        // Every mapped error reaches the view as a failure with code 9000 and no data.
        view.onCallBack(false, 9000, msg, null);
        Log.e("excce", "UI回调错误信息：" + msg);
    }

    /**
     * 当前用于支持可变集合的参数
     *
     * @param keys values的key，多个以逗号隔开
     * @param values value都可以
     * @return 返回一个参数map集合
     */
    protected Map<String, Object> mapObj(String keys, Object... values) {
        // Keys are paired with values by position. For example, keys "id, name" with values 7 and
        // "x" become {id=7, name=x}, and a duplicate key keeps the later value.
        String[] arrays = getKeys(keys, values);
        Map<String, Object> map = new HashMap<>(arrays.length);
        for (int i = 0; i < arrays.length; i++) {
            map.put(arrays[i], values[i]);
        }
        return map;
    }

    protected Map<String, String> mapStr(String keys, String... values) {
        String[] arrays = getKeys(keys, values);
        Map<String, String> map = new HashMap<>(arrays.length);
        for (int i = 0; i < arrays.length; i++) {
            map.put(arrays[i], values[i]);
        }
        return map;
    }

    protected Map<String, Integer> mapInt(String keys, Integer... values) {
        String[] arrays = getKeys(keys, values);
        Map<String, Integer> map = new HashMap<>(arrays.length);
        for (int i = 0; i < arrays.length; i++) {
            map.put(arrays[i], values[i]);
        }
        return map;
    }

    protected Map<String, Double> mapDouble(String keys, Double... values) {
        String[] arrays = getKeys(keys, values);
        Map<String, Double> map = new HashMap<>(arrays.length);
        for (int i = 0; i < arrays.length; i++) {
            map.put(arrays[i], values[i]);
        }
        return map;
    }

    protected Map<String, Long> mapLong(String keys, Long... values) {
        String[] arrays = getKeys(keys, values);
        Map<String, Long> map = new HashMap<>(arrays.length);
        for (int i = 0; i < arrays.length; i++) {
            map.put(arrays[i], values[i]);
        }
        return map;
    }

    private String[] getKeys(String keys, Object[] values) {
        if (TextUtils.isEmpty(keys)) {
            throw new NullPointerException("keys不能为空");
        }
        if (values == null) {
            throw new NullPointerException("values不能为空");
        }
        // All spaces are removed before splitting on commas, and split drops trailing empty keys,
        // so "a,b," counts as two keys. A key count that differs from the value count throws.
        String[] arrays = keys.replaceAll(" ", "").split(",");
        if (arrays.length != values.length) {
            throw new IllegalArgumentException("keys 的长度应该和value一致");
        }
        return arrays;
    }

    protected abstract void onTokenErrorCallBack(String eStr);

    protected abstract void onThrowableCallBack(Throwable t);

    /**
     * Invocation handler behind each proxy view. It rechecks attachment on every call and returns
     * null instead of invoking a detached view.
     */
    private class MvpViewHandler<T> implements InvocationHandler {
        private final IBaseView<T> mvpView;

        MvpViewHandler(IBaseView<T> mvpView) {
            this.mvpView = mvpView;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (isViewAttached(mvpView)) {
                return method.invoke(mvpView, args);
            } else {
                Log.d("excci", "页面已关闭，不执行view层方法！");
                return null;
            }
        }
    }
}
