/*
 * Holds one map result: a place name, its address, and its latitude and longitude.
 */
package com.zs.app.carservice.base.common.bean;

//地图返回信息
public class MapBean {
    public String name;
    public String address;
    public double lat;
    public double lon;
}
