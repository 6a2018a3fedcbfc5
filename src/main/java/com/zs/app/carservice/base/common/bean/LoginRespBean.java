package com.zs.app.carservice.base.common.bean;

//登录返回信息
public class LoginRespBean {

    //用户id
    public int id;
    //Token
    public String token;

    //所属企业id
    public int enterpriseId;

    //是否需要修改密码
    public boolean isPassword;
}
