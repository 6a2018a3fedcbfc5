/*
 * Holds one car's refuel ranking: the car number plus per-date litre and amount entries, returned
 * by carOilList.
 */
package com.zs.app.carservice.enterprise.statistic.bean;

import java.util.List;

public class CarOilListBean {
    public String carNumber;

    public List<RefuelRankListBean> refuelRankList;

    public static final class RefuelRankListBean {
        public String timeDate;
        public double fuelLitr;
        public double amountMoney;
    }
}
