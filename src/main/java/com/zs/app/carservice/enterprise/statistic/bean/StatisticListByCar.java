/*
 * One item of the paged by-car list: counts, litres, and consumed and saved amounts that
 * CarAdapter shows.
 */
package com.zs.app.carservice.enterprise.statistic.bean;

import androidx.annotation.Keep;

@Keep
public class StatisticListByCar {

    public String carNumber;
    public int id;
    public double amountMoney;
    public double discountAmount;
    public double fuelLitres;
    public int orderInfoCount;
}
