package com.talreria.android.mvp.bean;

/**
 * 接口统一返回的数据 {"code":200,"message":"","data":...}
 * <p>code为200时请求成功
 */
public class CallResult<T> {
    //状态码
    public int code;
    //提示信息
    public String message;
    //数据
    public T data;
}
