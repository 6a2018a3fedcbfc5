/*
 * Holds one vehicle's detail: plate number, a double capacity, and the vehicle type, attribute,
 * product type and product quantity type as Dictionary objects.
 */
package com.zs.app.carservice.enterprise.index.bean;

import com.zs.app.carservice.base.bean.Dictionary;

public class CarDetailBean {

    /**
     * 车牌号
     */
    public String carNumber;

    /**
     * 车类型对象
     */
    public Dictionary carCateIdObj;

    /**
     * 车的容量
     */
    public double tankCapacity;

    /**
     * 车属性对象
     */
    public Dictionary carAttributeCateIdObj;
    /**
     * 产品类型
     * 产品类型对象
     */
    public Dictionary productTypeObj;

    /**
     * 产品类型数量对象
     */
    public Dictionary productNumTypeObj;
}
