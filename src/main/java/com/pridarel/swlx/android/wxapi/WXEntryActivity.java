/*
 * Receives results from the WeChat SDK and turns a login authorization into an app broadcast.
 * onCreate and onNewIntent pass the intent to IWXAPI, which calls back onReq or onResp, and the
 * activity finishes right after. A successful auth response starts a network exchange of the code
 * for an openId, and the subscriber's onEnd sends the broadcast. A failed or cancelled auth
 * broadcasts a cancel at once. Broadcasts go only to this package.
 */
package com.pridarel.swlx.android.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pridarel.swlx.android.mvp.model.WxAccessTokenBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 微信回调页：授权结果以广播 com.android.wx.login 发给登录页和绑定页
 * （wxcode 授权码、wxcancel 是否取消、openId 用授权码换取的用户标识）
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    /**
     * Receivers must register for exactly this action string.
     */
    private static final String ACTION_WX_LOGIN = "com.android.wx.login";

    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(this, APP_ID, true);
        // Intents the SDK cannot handle close the activity at once.
        if (!iwxapi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent.
        setIntent(intent);
        if (!iwxapi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only auth responses are handled; other response types just close the activity.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The application context is passed because the request outlives this activity,
                // which finishes just below.
                requestOpenId(getApplicationContext(), ((SendAuth.Resp) baseResp).code);
            } else {
                // 用户取消或拒绝授权
                Intent intent = new Intent(ACTION_WX_LOGIN);
                intent.putExtra("wxcancel", true);
                sendLoginBroadcast(getApplicationContext(), intent);
            }
        }
        // Finishing does not wait for the token request; its subscriber holds only the application
        // context.
        finish();
    }

    /**
     * 用授权码换取 openId；换取失败时 openId 为空，只带授权码
     */
    private static void requestOpenId(Context context, String code) {
        Api.getInstance().service.wxAccessToken(APP_ID, APP_SECRET, code, "authorization_code")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<WxAccessTokenBean>(context) {
                    // Starts empty and stays empty when no openid comes back, so the broadcast
                    // then carries an empty openId.
                    private String openId = "";

                    @Override
                    protected void onStart(Disposable disposable) {
                    }

                    @Override
                    protected void onSuccess(WxAccessTokenBean bean) {
                        if (bean != null && bean.getOpenid() != null) {
                            openId = bean.getOpenid();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        Intent intent = new Intent(ACTION_WX_LOGIN);
                        intent.putExtra("wxcancel", false);
                        intent.putExtra("wxcode", code);
                        intent.putExtra("openId", openId);
                        sendLoginBroadcast(context, intent);
                    }
                });
    }

    /**
     * 接收方按 RECEIVER_NOT_EXPORTED 注册，只收本应用发出的广播
     */
    private static void sendLoginBroadcast(Context context, Intent intent) {
        // Limiting the broadcast to this package keeps the authorization code from reaching other
        // apps' receivers.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
