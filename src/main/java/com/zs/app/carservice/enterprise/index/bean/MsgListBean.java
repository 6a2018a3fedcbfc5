/*
 * Holds one message row for MsgListAdapter: a title rendered as HTML, a message type that picks
 * the icon and arrow, a read state that drives the red dot, and a creation time.
 */
package com.zs.app.carservice.enterprise.index.bean;

import com.zs.app.carservice.base.bean.Dictionary;
import com.zs.app.carservice.base.bean.FileObj;

public class MsgListBean {

    public int id;


    public String title;


    /**
     * 类型 枚举：未读[int]1，已读[int]2
     */
    public Dictionary readStateObj;

    public FileObj fileObj;


    /**
     * MsgListAdapter handles ids 3, 6, 7, 8 and 9. Any other id hides the row's images and clears
     * its content.
     */
    public Dictionary messageTypeObj;

    public String url;

    //跳转 0=无 1=通过id 消息详情 2=链接
    public int skipId;
    public String createTime;
}
