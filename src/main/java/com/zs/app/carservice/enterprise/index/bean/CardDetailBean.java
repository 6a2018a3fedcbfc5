/*
 * Holds an electronic card's detail: balance, warning balance, segment count, and card, business
 * and freeze states. The bound vehicle sits in the nested CarObj and the bound drivers in
 * driverList. setId returns this, so it can be chained when a bean is built with only its id.
 */
package com.zs.app.carservice.enterprise.index.bean;

import com.zs.app.carservice.base.bean.Dictionary;

import java.util.List;

public class CardDetailBean {

    /**
     * Carobj
     * (int)id: 13,
     * (string)carNumber: "车牌号",
     * (string)carCateName: "车类型",
     * (double)tankCapacity: 56,
     * (string)carAttributeCateName: "自有车",
     * (string)productTypeName: "产品类型",
     * (string)productNumTypeName: "产品类型数量"
     */
    public static final class CarObj {
        /**
         * The vehicle's categories are plain names here rather than the Dictionary objects
         * CarDetailBean uses.
         */
        public int id;
        /**
         * 车牌号
         */
        public String carNumber;

        /**
         * 车类型
         */
        public String carCateName;

        /**
         * 车的容量
         */
        public double tankCapacity;

        /**
         * 车属性名称
         */
        public String carAttributeCateName;

        /**
         * 产品类型
         */
        public String productTypeName;

        /**
         * 产品数量类型
         */
        public String productNumTypeName;
    }

    /**
     * Card id, the value setId writes.
     */
    public int id;
    public String cardCode;

    /**
     * 企业名称
     */
    public String enterpriseName;

    /**
     * 余额
     */
    public double yuE;

    /**
     * 卡类型
     */
    public Dictionary cardTypeObj;

    /**
     * 业务类型
     */
    public Dictionary businessTypeObj;

    /**
     * 冻结状态
     */
    public Dictionary freezeStateObj;

    /**
     * Free-text remark shown with the card.
     */
    public String remark;

    /**
     * 预警余额
     */
    public double yuJingYuE;

    /**
     * 创建时间
     */
    public String createTime;
    /**
     * Bound vehicle for this card. isOneself then tells whether the card is bound to the vehicle
     * or follows one.
     */
    public CarObj carObj;

    /**
     * 电子卡段数
     */
    public double fenYuE;

    /**
     * 司机列表
     */
    public List<DriverListBean> driverList;

    /**
     * true 绑定车，false 跟车绑定
     */
    public boolean isOneself;

    /**
     * Sets id and returns this. For example, new CardDetailBean().setId(5) gives a bean with id 5
     * and every other field at its default.
     */
    public CardDetailBean setId(int id) {
        this.id = id;
        return this;
    }

}
