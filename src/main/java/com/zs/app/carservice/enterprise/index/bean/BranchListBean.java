/*
 * Holds one row of the branch enterprise list: account, name, creator, contact, business type,
 * balance, creation time and freeze state.
 */
package com.zs.app.carservice.enterprise.index.bean;

import com.zs.app.carservice.base.bean.Dictionary;

/**
 * Balance yuE is a double, so it is binary floating point rather than an exact decimal amount.
 */
public class BranchListBean {

    /**
     * id
     */
    public int id;

    /**
     * 企业编号
     */
    public String enterpriseAccount;

    /**
     * 企业名称
     */
    public String enterpriseName;

    /**
     * 创建人
     */
    public String CreateBy;

    /**
     * 联系人
     */
    public String contactName;

    /**
     * 联系电话
     */
    public String contactPhone;

    /**
     * 业务类型
     */
    public String businessType;

    /**
     * 余额
     */
    public double yuE;

    /**
     * 创建时间
     */
    public String CreateTime;

    /**
     * 冻结状态对象
     */
    public Dictionary FreezeStateObj;
}
