package com.zs.app.carservice.base.common.bean;

//企业可支配余额
public class EnterpriseBalanceBean {
    //企业的可支配余额
    public double keZhiPeiYuE;
}
