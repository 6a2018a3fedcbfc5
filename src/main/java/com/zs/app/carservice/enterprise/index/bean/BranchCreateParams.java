/*
 * Carries the fields for creating a branch enterprise, with the chosen business types given as a
 * list of integers.
 */
package com.zs.app.carservice.enterprise.index.bean;

import java.util.List;

public class BranchCreateParams {

    public List<Integer> businessTypeList;
    public String enterpriseName;
    public String enterpriseAccount;
    public String contactName;
    public String contactPhone;
    public String remark;
}
