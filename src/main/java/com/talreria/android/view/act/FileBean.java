package com.talreria.android.view.act;

import java.io.Serializable;

/**
 * One file shown by FileDisplayActivity: url is a local path or a remote address, name the title.
 * Public fields and the no-arg constructor are also used by reflection (MyFileAdapter).
 */
public class FileBean implements Serializable {

    public int id;
    public String name;
    public String url;

    public enum FileType {
        Picture, Video, Music, Document, Other
    }

    public FileBean() {
    }

    /**
     * The name is the last part of the path.
     */
    public static FileBean build(String path) {
        FileBean bean = new FileBean();
        bean.url = path;
        if (path != null) {
            bean.name = path.substring(path.lastIndexOf('/') + 1);
        }
        return bean;
    }

    public static FileBean build(int id, String name, String url) {
        FileBean bean = new FileBean();
        bean.id = id;
        bean.name = name;
        bean.url = url;
        return bean;
    }
}
