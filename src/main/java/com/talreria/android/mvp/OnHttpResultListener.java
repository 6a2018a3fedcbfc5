package com.talreria.android.mvp;

import java.util.Map;

/**
 * BaseLincModel registers itself as this listener through Retrofit2Manager when it builds its
 * service.
 */
public interface OnHttpResultListener {
    /**
     * http结果的回调
     *
     * @param url         请求地址
     * @param requestBody 请求参数
     * @param result      返回数据
     * @param header      请求头
     * @param code        http的错误码
     * @param error       异常信息
     */
    void onResponse(String url, String requestBody, String result, String header, int code, String error);

    /**
     * 在请求之前添加headers
     *
     * @param headers
     */
    Map<String, String> addHeaderBeforeRequest(Map<String, String> headers);
}
