/*
 * Lazily created singleton holding the server address. The address can be replaced and saved under
 * the saveIp key only in debug builds.
 */
package com.zs.app.carservice.base.mvp;

import android.text.TextUtils;

import com.velrorio.linc.app.utils.ShareUtils;
import com.zs.app.carservice.base.App;

public class UrlUtils {

    private String ip;

    public static UrlUtils instance() {
        return Holder.I;
    }

    private UrlUtils(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }


    /**
     * Empty input is ignored, so the current address stays.
     */
    public void setIP(String ip) {
        if (!TextUtils.isEmpty(ip) && App.debug) {
            this.ip = ip;
            ShareUtils.get().setString("saveIp", ip);
        }
    }

    /**
     * Reads back what setIP saved; when nothing was saved, setIP skips the empty value.
     */
    public void resetIpIfDebug() {
        if (App.debug) {
            setIP(ShareUtils.get().getString("saveIp"));
        }
    }

    /**
     * The holder defers building the instance until instance() first touches it.
     */
    private static final class Holder {
        private static final UrlUtils I = new UrlUtils("https://server.example");
    }

}
