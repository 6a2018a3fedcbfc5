/*
 * Holds one row of the electronic card list. The bound vehicle and driver are plain strings, card
 * type and freeze state are Dictionary objects, and business type is a name. Balance and warning
 * balance apply to balance cards, with the segment count kept in fenYuE.
 */
package com.zs.app.carservice.enterprise.index.bean;

import com.zs.app.carservice.base.bean.Dictionary;

/**
 * Money fields are doubles, so values such as 0.1 are not stored exactly.
 */
public class CardListBean {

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
     * 绑定车辆
     */
    public String car;

    /**
     * 绑定司机
     */
    public String name;

    /**
     * 余额卡 余额
     */
    public double yuE;

    /**
     * 电子卡段数
     */
    public double fenYuE;

    /**
     * 卡类型
     */
    public Dictionary cardTypeObj;

    /**
     * 余额卡 预警余额
     */
    public double yuJingYuE;

    /**
     * 业务类型
     */
    public String businessTypeName;

    /**
     * 冻结状态
     */
    public Dictionary freezeStateObj;

    /**
     * 创建时间
     */
    public String createTime;
}
