/*
 * Receives WeChat SDK callbacks for login authorization and sharing, turns each into a toast or a
 * forwarded auth code, and then closes itself. onCreate and onNewIntent each hand the incoming
 * intent to the SDK's handleIntent, which calls back onReq or onResp on this activity, and both of
 * those finish it. For a successful login, the auth code is passed on through MessageListener
 * under Code.WeChatCode instead of being handled here. getAccess_token and getUserMesg form a
 * two-step chain over the WeChat HTTP API: the code is exchanged for an access token and openid,
 * and those are then used to fetch the user's profile.
 */
package com.zs.app.carservice.enterprise.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrorio.linc.app.utils.LogUtils;
import com.velrorio.linc.app.utils.MessageListener;
import com.velrorio.linc.app.utils.MyToast;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zs.app.carservice.base.utils.Code;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登录;分享 回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Compared with resp.getType(), so these must match the SDK's response type numbers for an
     * auth response and a send-message response.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享

    private static String TAG = "WXEntryActivity";
    private TextView id_tv, sex_tv, nickname_tv;
    private ImageView imageView;
    private Handler handler;

    private IWXAPI mWeixinAPI;

    private String refresh_token;
    private String expires_in;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        // The SDK instance must exist before any intent is handled; handleIntent sends the
        // launching intent on to onReq or onResp.
        mWeixinAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mWeixinAPI.handleIntent(this.getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent() calls see it, then dispatches it like the
        // launching one.
        setIntent(intent);
        mWeixinAPI.handleIntent(intent, this);
    }

    //微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.i("onReq: " + baseReq);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.i("errStr: " + resp.errStr);
        LogUtils.i("openId: " + resp.openId);
        LogUtils.i("transaction: " + resp.transaction);
        LogUtils.i("errCode: " + resp.errCode);
        LogUtils.i("getType: " + resp.getType());
        LogUtils.i("checkArgs: " + resp.checkArgs());
        // Success is split by type. Cancel and denial pick the failure text by type, and anything
        // that is not a share counts as a login. A ban shows a general message, and other codes
        // show nothing.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        //把微信返回的code交给登录监听
                        String code = ((SendAuth.Resp) resp).code;
                        // Only the code is forwarded; whatever is registered for Code.WeChatCode
                        // carries out the rest of the login.
                        MessageListener.callActionBack(Code.WeChatCode, code);
                        LogUtils.i("code: " + code);
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        MyToast.showToast("分享成功");
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //发送取消
                if (RETURN_MSG_TYPE_SHARE == resp.getType()) {
                    MyToast.showToast("分享失败");
                } else {
                    MyToast.showToast("登录失败");
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //发送被拒绝
                if (RETURN_MSG_TYPE_SHARE == resp.getType()) {
                    MyToast.showToast("分享失败");
                } else {
                    MyToast.showToast("登录失败");
                }
                break;
            case BaseResp.ErrCode.ERR_BAN:
                MyToast.showToast("无效的操作");
                break;
            default:
                break;
        }
        // Reached on every branch, so the activity never stays on screen after a response.
        finish();
    }

    /********************************请求openid accessToken等用户信息**************************************/
    /**
     * 获取openid accessToken值用于后期操作
     *
     * @param code 请求码
     */
    private void getAccess_token(final String code) {
        // Exchanges the one-time code for tokens using grant_type authorization_code.
        String path = "https://api.weixin.qq.com/sns/oauth2/access_token?"
                + "appid=" + "YOUR_WX_APP_ID"
                + "&secret=" + "YOUR_WX_APP_SECRET"
                + "&code=" + code + "&grant_type=authorization_code";
        OkHttpClient client = new OkHttpClient();
        //请求体部分
        Request request = new Request.Builder().url(path).get().build();
        Call call = client.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("onFailure: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into one String and consumes it.
                String json = response.body().string();
                // 响应中含有令牌，不写入日志
                LogUtils.i("onResponse: " + response.code());
                LogUtils.i("onResponse: " + response.code());
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                    // Each getString throws JSONException when its key is missing, for example in
                    // an error response. That skips the remaining reads and the profile request
                    // and ends in the catch.
                    String openId = jsonObject.getString("openid").trim();

                    String access_token = jsonObject.getString("access_token").trim();

                    // refresh_token and expires_in are kept in fields, while access_token and
                    // openId go straight into the profile request.
                    refresh_token = jsonObject.getString("refresh_token").trim();

                    expires_in = jsonObject.getString("expires_in").trim();
                    //获得用户信息
                    getUserMesg(access_token, openId);
                } catch (JSONException e) {
                    LogUtils.e(e);
                }
            }
        });
    }

    /**
     * 获取微信用户信息
     */
    private void getUserMesg(String access_token, final String openId) {
        // Profile request built from the token and openid returned by the exchange step.
        String path = "https://api.weixin.qq.com/sns/userinfo?"
                + "access_token=" + access_token
                + "&openid=" + openId;
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(path).get().build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("onFailure: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                LogUtils.i("全部数据: " + json);

                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(json);
                    String nickname = jsonObject.getString("nickname");

                    // sex is read through get().toString(), so a numeric value becomes its decimal
                    // text; for example, 1 becomes "1".
                    String sex = jsonObject.get("sex").toString();
                    String headimgurl = jsonObject.getString("headimgurl");
                    String country = jsonObject.getString("country");
                    String openid = jsonObject.getString("openid");
                    String province = jsonObject.getString("province");
                    // Any missing key here, unionid included, throws and jumps to the catch.
                    // Because logging comes after all the reads, none of the fields get logged in
                    // that case.
                    String unionid = jsonObject.getString("unionid");
                    String city = jsonObject.getString("city");


                    LogUtils.i("用户基本信息:");
                    LogUtils.i("nickname:" + nickname);
                    LogUtils.i("sex:       " + sex);
                    LogUtils.i("headimgurl:" + headimgurl);
                    LogUtils.i("openid:" + openid);
                    LogUtils.i("country:" + country);
                    LogUtils.i("province:" + province);
                    LogUtils.i("unionid:" + unionid);
                    LogUtils.i("city:" + city);
                } catch (JSONException e) {
                    LogUtils.e(e);
                    // A parse failure here is the only case in this chain that shows the user a
                    // toast; HTTP failures in either step and parse failures in the token step are
                    // only logged.
                    MyToast.showToast("登陆错误,请重新再试");
                }
            }
        });
    }

}
