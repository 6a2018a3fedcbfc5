/*
 * Holds one card recharge record: card code, enterprise, and recharge, card and business type
 * names as strings. It also has the recharged amount, the resulting balance, operator, remark,
 * time and walletBefore.
 */
package com.zs.app.carservice.enterprise.index.bean;

/**
 * money, yuE and walletBefore are doubles.
 */
public class CardRechargeRecordListBean {

    /**
     * id
     */
    public int id;

    /**
     * 电子卡编号
     */
    public String cardCode;

    /**
     * 企业名称
     */
    public String enterpriseName;

    /**
     * 充值类型
     */
    public String rechargeTypeName;

    /**
     * 卡类型
     */
    public String cardTypeName;

    /**
     * 业务类型
     */
    public String businessTypeName;

    /**
     * 充值金额
     */
    public double money;

    /**
     * 余额
     */
    public double yuE;

    /**
     * 创建时间
     */
    public String createTime;

    /**
     * 操作人名称
     */
    public String operatePeoName;

    /**
     * 备注
     */
    public String remark;

    /**
     * 钱包余额
     */
    public double walletBefore;
}
