/*
 * One item of the paged by-order list, holding the order, car, driver, litres, amounts and pay
 * time that OrderAdapter renders.
 */
package com.zs.app.carservice.enterprise.statistic.bean;

import androidx.annotation.Keep;

@Keep
public class StatisticListByOrder {

    public double amountMoney;
    public String carNumber;
    public double discountAmount;
    public String driverName;
    public double fuelLitres;
    public int id;
    public String orderCode;
    public String payTime;
    public double payableAmount;
}
