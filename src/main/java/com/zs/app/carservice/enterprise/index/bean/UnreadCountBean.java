package com.zs.app.carservice.enterprise.index.bean;

/**
 * In the sample, totalMessageCount is 4, which equals 0 + 4 from the other two counts.
 */
public class UnreadCountBean {
    /*
    * "systemMessageCount": 0,
  "yueMessageCount": 4,
  "totalMessageCount": 4
    * */
    //系统消息
    public int systemMessageCount;

    //余额管理
    public int yueMessageCount;

    //全部未读消息
    public int totalMessageCount;
}
