/*
 * Holds a vehicle's card detail together with its fuel orders, each order nested as a
 * CarOilListBean.
 */
package com.zs.app.carservice.enterprise.index.bean;

import com.zs.app.carservice.base.bean.Dictionary;

import java.util.List;

public class CarRechargeRecordDetailBean {

    public int id;
    /**
     * 卡持有人
     */
    public String name;

    /**
     * 卡号
     */
    public String cardCode;

    /**
     * 车牌号
     */
    public String carNumber;

    /**
     * 卡状态
     */
    public Dictionary cardStateObj;

    /**
     * Vehicle state, type, attribute, product type and product quantity type are Dictionary
     * objects.
     */
    public Dictionary carStateObj;

    public Dictionary carCateIdObj;
    public Dictionary carAttributeCateIdObj;
    public Dictionary productTypeObj;
    public Dictionary productNumTypeObj;
    public String lastRefuelingTime;
    /**
     * Fuel order rows for this card.
     */
    public List<CarOilListBean> list;

    /**
     * One fuel order: order code, pay time, driver, quantity text, and amountMoney, payableAmount
     * and discountAmount as doubles.
     */
    public static final class CarOilListBean {

        public int id;
        public String orderCode;
        public String payTime;
        public String driverName;
        public String orderQuantityStandards;
        public double amountMoney;
        public double payableAmount;
        public double discountAmount;
    }


}
