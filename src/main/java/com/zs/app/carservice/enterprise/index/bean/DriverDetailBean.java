/*
 * Holds a driver's name, phone and ID number, with driver type and work state as Dictionary
 * objects.
 */
package com.zs.app.carservice.enterprise.index.bean;

import com.zs.app.carservice.base.bean.Dictionary;

public class DriverDetailBean {

    public String name;
    public String phone;
    public String idCard;
    public Dictionary driverTypeObj;
    public Dictionary workStateObj;
}
