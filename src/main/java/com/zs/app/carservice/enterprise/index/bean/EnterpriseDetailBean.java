/*
 * Holds an enterprise's full profile: identity, licence and bank photos as FileObj, bank and tax
 * details, and contacts with financial contacts. It also has balance, spending, freeze state,
 * parent enterprise, business types, addresses, statement day and province, city and area as
 * Dictionary objects.
 */
package com.zs.app.carservice.enterprise.index.bean;

import com.zs.app.carservice.base.bean.Dictionary;
import com.zs.app.carservice.base.bean.FileObj;

import java.util.List;

/**
 * businessTypeList holds Dictionary objects here, whereas BranchCreateParams sends business types
 * as plain integers.
 */
public class EnterpriseDetailBean {

    /**
     * id
     */
    public int id;

    /**
     * account_num
     */
    public String accountNum;

    /**
     * 企业名称
     */
    public String enterpriseName;

    /**
     * 企业简称
     */
    public String enterpriseShortName;

    /**
     * 营业执照url
     */
    public FileObj yyzzFileObj;

    /**
     * 开户行照片url
     */
    public FileObj khhFileObj;

    /**
     * 银行账号
     */
    public String bankNumber;

    /**
     * 开户行
     */
    public String openingBank;

    /**
     * 地址
     */
    public String address;

    /**
     * 税号
     */
    public String taxID;

    /**
     * 联系人
     */
    public String contactName;

    /**
     * 联系电话
     */
    public String contactPhone;

    /**
     * 余额
     */
    public double yuE;

    /**
     * 消费额
     */
    public double xiaoFeiE;

    /**
     * 冻结状态对象
     */
    public Dictionary freezeStateObj;

    /**
     * 父公司名称
     */
    public String parentEnterpriseName;

    /**
     * list 串
     */
    public List<Dictionary> businessTypeList;

    /**
     * 收货地址
     */
    public String deliveryAddress;

    /**
     * 账期（日/号）
     */
    public int statementDate;

    /**
     * 财务联系人
     */
    public String financialContact;

    /**
     * 注册地址
     */
    public String registeredAddress;

    /**
     * 财务联系电话
     */
    public String financialContactPhone;

    /**
     * 公司名称
     */
    public String companyName;

    /**
     * 企业备注
     */
    public String remark1;
    /**
     * Second remark field alongside remark1, without a comment of its own.
     */
    public String remark2;

    /**
     * 省
     */
    public Dictionary provinceObj;

    /**
     * 市
     */
    public Dictionary cityObj;

    /**
     * 区/县
     */
    public Dictionary areaObj;
}
