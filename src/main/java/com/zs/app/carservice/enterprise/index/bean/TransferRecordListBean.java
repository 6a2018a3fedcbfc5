/*
 * Holds one transfer record involving a branch enterprise: the amount and resulting balance as
 * doubles, remark, time, operator, branch name and account, and the transfer type.
 */
package com.zs.app.carservice.enterprise.index.bean;

import com.zs.app.carservice.base.bean.Dictionary;

/**
 * TransferTypeObj is a Dictionary, while the money fields are doubles.
 */
public class TransferRecordListBean {

    /**
     * id
     */
    public int id;

    /**
     * 转账金额
     */
    public double money;

    /**
     * 备注
     */
    public String remark;

    /**
     * 余额
     */
    public double yuE;

    /**
     * 转账时间
     */
    public String createTime;

    /**
     * 操作人
     */
    public String operatePeoName;

    /**
     * 分支公司名称
     */
    public String branchEnterpriseName;

    /**
     * 分支企业账号
     */
    public String branchEnterpriseAccount;

    /**
     * 转账类型
     */
    public Dictionary TransferTypeObj;
}
