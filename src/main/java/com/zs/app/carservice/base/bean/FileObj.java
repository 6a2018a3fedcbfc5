/*
 * Holds one file's id, name and address, filled either by the no-argument constructor and the
 * setters or all at once by the three-argument constructor.
 */
package com.zs.app.carservice.base.bean;

/**
 * 文件信息 {id, name, url}
 */
public class FileObj {
    public int id;
    //文件名
    public String name;
    //文件地址
    public String url;

    public FileObj() {
    }

    public FileObj(int id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
