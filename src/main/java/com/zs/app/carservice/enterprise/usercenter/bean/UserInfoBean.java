/*
 * Plain holder for the user-info response; FragmentUserCenter shows the avatar, name, phone and
 * counts, and AccountConfigActivity reads and flips isWeiXing.
 */
package com.zs.app.carservice.enterprise.usercenter.bean;

import com.zs.app.carservice.base.bean.Dictionary;
import com.zs.app.carservice.base.bean.FileObj;

public class UserInfoBean {
    public FileObj fileObj;

    public int fenZhiCount;
    public int cardCount;
    public int diverCount;
    public int carCount;

    public String name;
    public Dictionary sexObj;
    public String phone;
    public boolean isWeiXing;
}
