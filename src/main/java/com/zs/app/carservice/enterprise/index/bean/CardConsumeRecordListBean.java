/*
 * Holds one card consumption record: card, card type and business type as strings, the amount
 * spent as a double, and the balances before and after, with time, creator and enterprise.
 */
package com.zs.app.carservice.enterprise.index.bean;

public class CardConsumeRecordListBean {

    /**
     * id
     */
    public int id;

    /**
     * 二维码
     */
    public String cardCode;

    /**
     * 卡类型
     */
    public String cardType;

    /**
     * 业务类型
     */
    public String businessType;

    /**
     * 消费金额
     */
    public double expenseAmount;

    /**
     * 消费时间
     */
    public String expenseTime;

    /**
     * 创建人
     */
    public String createBy;

    /**
     * 消费前余额
     */
    public double beforeYuE;

    /**
     * 消费后余额
     */
    public double afterYuE;

    /**
     * 企业名称
     */
    public String enterpriseName;
}
