/*
 * Holds the extra JSON fields of a push message; fastjson fills it in the receiver.
 */
package com.zs.app.carservice.enterprise.jpush;

public class JPushExtraBean {
    public int messageType;//消息类型，8: H5链接
    public int id;
    public String url;
    public String date;//时间
}
