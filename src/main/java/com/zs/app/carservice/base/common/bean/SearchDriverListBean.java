package com.zs.app.carservice.base.common.bean;

//搜索驾驶员列表
public class SearchDriverListBean {
    /**
     * Numeric id of the driver record. The other fields are all strings.
     */
    public int id;

    //姓名
    public String name;

    //联系电话
    public String phone;

    //司机类型
    public String driverTypeName;

    //身份证号码
    public String idCard;
}
