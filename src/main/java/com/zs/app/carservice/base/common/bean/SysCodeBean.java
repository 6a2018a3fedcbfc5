package com.zs.app.carservice.base.common.bean;

//司机报警原因
public class SysCodeBean {

    //编码
    public String code;
}
