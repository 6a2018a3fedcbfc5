package com.talreria.android.mvp.retrofit2;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.talreria.android.mvp.OnHttpResultListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds a Retrofit on OkHttp for one address: bodies are read and written with fastjson, service
 * methods return rxjava2 Observables. Every exchange is reported to the OnHttpResultListener,
 * whose headers are added to each request first.
 * <p>Example: Retrofit2Manager.with("http://127.0.0.1:8080").setOnHttpResultListener(l).retrofit(20000).create(Api.class)
 */
public class Retrofit2Manager {
    private final String ip;
    private OnHttpResultListener onHttpResultListener;

    private Retrofit2Manager(String ip) {
        this.ip = ip;
    }

    /**
     * @param ip 服务器地址，如 http://127.0.0.1:8080
     */
    public static Retrofit2Manager with(String ip) {
        return new Retrofit2Manager(ip);
    }

    public Retrofit2Manager setOnHttpResultListener(OnHttpResultListener onHttpResultListener) {
        this.onHttpResultListener = onHttpResultListener;
        return this;
    }

    /**
     * @param timeOut 连接、读、写的超时时间，单位毫秒
     */
    public Retrofit retrofit(long timeOut) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeOut, TimeUnit.MILLISECONDS)
                .readTimeout(timeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(timeOut, TimeUnit.MILLISECONDS)
                .addInterceptor(this::intercept)
                .build();
        return new Retrofit.Builder()
                .baseUrl(ip)
                .client(client)
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Runs on the OkHttp thread. The listener gets the failure text of an IOException, which is
     * then rethrown so the Observable ends in onError.
     */
    private Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, String> headers = onHttpResultListener.addHeaderBeforeRequest(new HashMap<>());
        if (headers != null) {
            Request.Builder builder = request.newBuilder();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
            request = builder.build();
        }
        String url = request.url().toString();
        String requestBody = bodyToString(request.body());
        String header = request.headers().toString();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            onHttpResultListener.onResponse(url, requestBody, "", header, 0, e.toString());
            throw e;
        }
        String result = response.peekBody(Long.MAX_VALUE).string();
        String error = response.isSuccessful() ? "" : response.message();
        onHttpResultListener.onResponse(url, requestBody, result, header, response.code(), error);
        return response;
    }

    /**
     * Files are not read into the log: a multipart body is given as its part count only.
     */
    private static String bodyToString(RequestBody body) throws IOException {
        if (body == null) {
            return "";
        }
        if (body instanceof MultipartBody) {
            return "[multipart " + ((MultipartBody) body).size() + "]";
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }
}
