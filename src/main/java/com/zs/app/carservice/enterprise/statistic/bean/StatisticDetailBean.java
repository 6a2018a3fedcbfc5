/*
 * Result of the summary statistic request: three consumption figures typed from IndexBean, an
 * expense-and-recharge series by date, and a car refuel ranking. The ranking's litres and amounts
 * arrive as strings. getTab1 supplies the three grouping tabs, whose codes 1 to 3 match the type
 * values the statistic request documents.
 */
package com.zs.app.carservice.enterprise.statistic.bean;

import androidx.annotation.Keep;

import com.zs.app.carservice.base.bean.Dictionary;
import com.zs.app.carservice.enterprise.index.bean.IndexBean;

import java.util.ArrayList;
import java.util.List;

@Keep
public class StatisticDetailBean {

    public IndexBean.ConsumptionObj discountAmountObj;
    public IndexBean.ConsumptionObj expenseAmountObj;
    public IndexBean.ConsumptionObj fuelLitresObj;
    public List<ExpenseAndRechargeListBean> expenseAndRechargeList;
    public List<CarRefuelRankListBean> carRefuelRankList;

    public static final class CarRefuelRankListBean {
        public String carNumber;
        public String fuelLitres;
        public String expenseAmount;
    }

    public static final class ExpenseAndRechargeListBean {
        public String amountMoney;
        public String rechargeMoney;
        public String timeDate;
    }

    /**
     * Builds a new list on each call, so a caller can modify it without affecting other callers.
     */
    public static List<Dictionary> getTab1() {
        List<Dictionary> list = new ArrayList<>();
        list.add(Dictionary.create(1, "按订单"));
        list.add(Dictionary.create(2, "按油站"));
        list.add(Dictionary.create(3, "按车辆"));
        return list;
    }
}
