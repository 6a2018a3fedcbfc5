/*
 * Holds one row of a vehicle search result, keyed by id, with display names for its category
 * fields.
 */
package com.zs.app.carservice.base.common.bean;

//搜索车辆列表
public class SearchCarListBean {

    public int id;

    //车辆编号
    public String carNumber;

    //承运货品
    public String productTypeName;

    //货品编码
    public String productNumTypeName;

    //车辆类别
    public String carCateName;

    //车辆使用属性
    public String carAttributeCateName;
}
