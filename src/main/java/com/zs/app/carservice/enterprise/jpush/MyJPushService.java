/*
 * Empty JCommonService subclass; all of its behaviour comes from the JPush parent class.
 */
package com.zs.app.carservice.enterprise.jpush;

import cn.jpush.android.service.JCommonService;

public class MyJPushService extends JCommonService {

}
