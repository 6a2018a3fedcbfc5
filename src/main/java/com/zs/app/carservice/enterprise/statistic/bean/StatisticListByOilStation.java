/*
 * One item of the paged by-station list; CarAdapter's sibling OilStationAdapter uses name as the
 * row title.
 */
package com.zs.app.carservice.enterprise.statistic.bean;

import androidx.annotation.Keep;

@Keep
public class StatisticListByOilStation {

    public double amountMoney;
    public double discountAmount;
    public double fuelLitres;
    public int id;
    public String name;
    public int orderInfoCount;
}
