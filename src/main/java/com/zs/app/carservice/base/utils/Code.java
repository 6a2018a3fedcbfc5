/*
 * Shared integer codes, where TOKEN_ERROR is 401, the HTTP Unauthorized status.
 */
package com.zs.app.carservice.base.utils;

public class Code {

    public static final int TOKEN_ERROR = 401;

    public static final int UPDATE = 3000;
    public static final int UPDATE_Cancel = 3001;
    public static final int OAUnreadCount = 5000;
    public static final int JPush = 5001;
    public static final int WeChatCode = 6000;

}
