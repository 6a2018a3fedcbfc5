/*
 * Holds one banner advertisement. MyBannerAdapter shows its title and image and responds to taps
 * only when url is non-empty.
 */
package com.zs.app.carservice.enterprise.index.bean;

import com.zs.app.carservice.base.bean.FileObj;

public class AdBean {

    /**
     * 广告ID
     */
    public int id;
    /**
     * 广告标题
     */
    public String title;
    /**
     * 广告图片
     */
    public FileObj fileObj;

    /**
     * 广告链接
     */
    public String url;
}
