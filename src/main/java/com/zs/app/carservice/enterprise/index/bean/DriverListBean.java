/*
 * Holds one row of the driver list and converts it into a SearchDriverListBean through
 * changeToSearchBean.
 */
package com.zs.app.carservice.enterprise.index.bean;

import com.zs.app.carservice.base.bean.Dictionary;
import com.zs.app.carservice.base.common.bean.SearchDriverListBean;

public class DriverListBean {

    /**
     * id
     */
    public int id;

    /**
     * 司机姓名
     */
    public String name;

    /**
     * 司机电话
     */
    public String phone;

    /**
     * 司机身份证号码
     */
    public String idCard;

    /**
     * 司机类型
     */
    public Dictionary driverTypeObj;

    /**
     * 工作状态
     */
    public Dictionary workStateObj;

    /**
     * 企业名称
     */
    public String enterpriseName;

    /**
     * 创建人
     */
    public String createBy;

    /**
     * 创建时间
     */
    public String createTime;

    /**
     * 电子卡
     */
    public String cardCode;

    /**
     * Copies id, name, phone and ID number, and flattens the driver type to its name. These five
     * fields are the only ones carried over.
     */
    public SearchDriverListBean changeToSearchBean() {
        SearchDriverListBean searchDriverListBean = new SearchDriverListBean();
        searchDriverListBean.id = this.id;
        searchDriverListBean.name = this.name;
        searchDriverListBean.phone = this.phone;
        searchDriverListBean.idCard = this.idCard;
        // A missing driver type becomes an empty string rather than null, so a null driverTypeObj
        // gives driverTypeName "".
        searchDriverListBean.driverTypeName = this.driverTypeObj != null ? this.driverTypeObj.name : "";
        return searchDriverListBean;
    }
}
