/*
 * Holds one row of the vehicle list. It joins the vehicle with its electronic card code, owning
 * enterprise, card and vehicle states, categories, fuel type, and creation and stop records.
 */
package com.zs.app.carservice.enterprise.index.bean;

import com.zs.app.carservice.base.bean.Dictionary;

/**
 * tankCapacity is a String here but a double in CarDetailBean. isBangDing defaults to false, which
 * its comment reads as not bound.
 */
public class CarListBean {

    /**
     * id
     */
    public int id;

    /**
     * 电子卡编号
     */
    public String cardCode;

    /**
     * 车牌号
     */
    public String carNumber;

    /**
     * 企业名称
     */
    public String enterpriseName;

    /**
     * 卡状态
     */
    public Dictionary cardState;

    /**
     * 车类型对象
     */
    public Dictionary carCateObj;

    /**
     * 车的容量
     */
    public String tankCapacity;

    /**
     * 最后加油时间
     */
    public String lastRefuelingTime;

    /**
     * 车状态
     */
    public Dictionary carStateObj;

    /**
     * 车属性（自有车/外请车）
     */
    public Dictionary carAttributeCateObj;

    /**
     * 产品类型
     */
    public Dictionary productTypeObj;

    /**
     * 产品容量
     */
    public Dictionary productNumTypeObj;

    /**
     * 油类型
     */
    public Dictionary oilCateObj;

    /**
     * 创建人
     */
    public String createBy;

    /**
     * 创建时间
     */
    public String createTime;

    /**
     * 停用人
     */
    public String stopUsAccount;

    /**
     * 停用时间
     */
    public String stopTime;

    /**
     * false 没有绑定
     */
    public boolean isBangDing;
}
