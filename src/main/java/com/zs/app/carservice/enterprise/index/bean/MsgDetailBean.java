package com.zs.app.carservice.enterprise.index.bean;

public class MsgDetailBean {
    /*
    * "title": "充值金额到账通知",
      "content": "<p><span style=\"font-size: xx-large;\">您有一笔退款待支付</span></p>",
      "pushTime": "2022-09-02 10:38:41"
    * */


    public String title;

    /**
     * Holds HTML markup, as in the sample.
     */
    public String content;

    public String pushTime;
}
