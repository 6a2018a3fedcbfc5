/*
 * Keeps the login session in ShareUtils storage. loginSuccess writes the user id, token and
 * enterprise id, and isLogin only checks that a token is stored. logout clears the token and
 * enterprise id, removes the push alias, clears the badge and stops UpdateService. The push alias
 * is built from the stored user id, and a remembered account and password are kept under their own
 * keys.
 */
package com.zs.app.carservice.base.utils;

import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.velrorio.linc.app.utils.ShareUtils;
import com.zs.app.carservice.base.App;
import com.zs.app.carservice.base.common.bean.LoginRespBean;
import com.zs.app.carservice.base.service.UpdateService;

import me.leolin.shortcutbadger.ShortcutBadger;

//登录统一处理工具
public class LoginUtils {
    public static final String USER_ID = "USER_ID";//用户id
    public static final String TOKEN = "TOKEN";//登录标识
    public static final String HEAD = "HEAD";//头像
    public static final String NAME = "NAME";//昵称
    public static final String PHONE = "PHONE";//手机号
    public static final String EnterpriseId = "EnterpriseId";
    private final static String KeyAccount = "KeyAccount";
    private final static String KeyPwd = "KeyPwd";

    public static void loginSuccess(LoginRespBean loginResp) {
        ShareUtils.get().setInt(USER_ID, loginResp.id);
        ShareUtils.get().setString(TOKEN, loginResp.token);
        ShareUtils.get().setInt(EnterpriseId, loginResp.enterpriseId);
    }

    //退出登录要处理的各项
    public static void logout() {
        // USER_ID is left in place, so getAlias still returns an alias after logout.
        ShareUtils.get().remove(TOKEN);
        ShareUtils.get().remove(EnterpriseId);
        JPushInterface.deleteAlias(App.getContext(), 1);
        ShortcutBadger.removeCount(App.getContext());
        //关闭掉后台服务
        UpdateService.stop();
    }

    public static String token() {
        return ShareUtils.get().getString(TOKEN);
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(token());
    }

    public static String getAlias() {
        int userId = ShareUtils.get().getInt(USER_ID);
        // An id of zero or below means no user; user id 42 gives "CarAlliance42".
        return userId <= 0 ? "" : "CarAlliance" + userId;
    }

    public static int getEnterpriseId() {
        return ShareUtils.get().getInt(EnterpriseId);
    }

    public static void setAlias(Handler handler) {
        if (TextUtils.isEmpty(getAlias())) {
            return;
        }
        // The alias is read again when the 2-second delay ends, so it uses whatever user id is
        // stored at that moment. It uses sequence 1, the same number deleteAlias uses in logout.
        handler.postDelayed(() ->
                        JPushInterface.setAlias(App.getContext(), 1, getAlias())
                , 2000);
    }

    public static void resetKey(String key, String pwd) {
        // A null key clears the saved account, an empty key keeps the old one, and any other key
        // replaces it; a null or empty password is cleared.
        if (key == null) {
            ShareUtils.get().remove(KeyAccount);
        } else if (!key.isEmpty()) {
            ShareUtils.get().setString(KeyAccount, key);
        }
        if (TextUtils.isEmpty(pwd)) {
            ShareUtils.get().remove(KeyPwd);
        } else {
            ShareUtils.get().setString(KeyPwd, pwd);
        }
    }

    public static String getKeyAccount() {
        return ShareUtils.get().getString(KeyAccount);
    }

    public static String getKeyPwd() {
        return ShareUtils.get().getString(KeyPwd);
    }
}
