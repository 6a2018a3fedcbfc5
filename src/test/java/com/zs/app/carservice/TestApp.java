package com.zs.app.carservice;

import com.velrorio.linc.app.utils.LogUtils;
import com.velrorio.linc.app.utils.MessageListener;
import com.zs.app.carservice.apistub.ApiServer;
import com.zs.app.carservice.base.App;

import org.robolectric.util.ReflectionHelpers;

/**
 * The app as the tests start it (robolectric.properties names it): each start gets a fresh API
 * stand-in on this machine, and the app's own saved settings point at it before App starts, as a
 * debug build keeps them after J7 (saveIp) and for the bug and device-data hosts.
 */
public class TestApp extends App {

    public static ApiServer server;

    @Override
    public void onCreate() {
        if (server != null) {
            server.stop();
        }
        server = ApiServer.start(0);
        // Robolectric keeps static state between tests of one JVM; LogUtils refuses a second init.
        ReflectionHelpers.setStaticField(LogUtils.class, "TAG", null);
        // Pages of earlier tests stay in these lists; a new start begins without them.
        ReflectionHelpers.<java.util.List<?>>getStaticField(MessageListener.class, "LISTENERS").clear();
        ACTIVITY_LIST.clear();
        // FileProvider caches the folders of an earlier test's device.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(androidx.core.content.FileProvider.class, "sCache").clear();
        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                .putString("saveIp", server.baseUrl())
                .putString("bugIp", server.baseUrl())
                .putString("deviceSyncIp", server.baseUrl())
                .commit();
        super.onCreate();
    }
}
