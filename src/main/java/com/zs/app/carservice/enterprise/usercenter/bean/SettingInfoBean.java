/*
 * Response body of the settings-info request; AboutActivity reads its phone field.
 */
package com.zs.app.carservice.enterprise.usercenter.bean;

public class SettingInfoBean {
    public String url;
    public String phone;
}
