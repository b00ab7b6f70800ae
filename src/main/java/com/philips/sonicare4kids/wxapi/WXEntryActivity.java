/*
 * Receives WeChat SDK callbacks and passes the authorization result on inside the app as a local
 * broadcast. onCreate builds the API client with the app id from configuration and hands it the
 * launching intent so the SDK can call onReq or onResp. It then finishes at once without showing
 * any layout. onResp extracts the auth code on success and broadcasts it together with the error
 * code.
 */
package com.philips.sonicare4kids.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.platform.appinfra.appconfiguration.AppConfigurationInterface;

import java.util.Arrays;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {


    private static final String TAG = "RegistrationWXEntryActivity";

    private IWXAPI api;

    private void sendMessage(final int result, String authCode) {
        // Listeners register for the WeChatAuth action. authCode is null when the error code is
        // nonzero or the response carried no SendAuth code.
        Intent intent = new Intent("WeChatAuth");
        intent.putExtra("WECHAT_ERR_CODE", result);
        intent.putExtra("WECHAT_CODE", authCode);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(WXEntryActivity.this).sendBroadcast(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfigurationInterface.AppConfigurationError configError = new AppConfigurationInterface.AppConfigurationError();
        // The app id is read from the weChatAppId key in the PIM group, and any lookup error is
        // written into configError.
        api = WXAPIFactory.createWXAPI(this, (String)((OHCApplication)getApplication()).getmAppInfraInterface().getConfigInterface().getPropertyForKey("weChatAppId", "PIM",configError),false);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {

        String authCode = null;
        int result = baseResp.errCode;

        // 0 means success
        if (result == 0) {

            try {
                // The cast fails for responses that are not SendAuth.Resp; in that case the
                // exception is logged and authCode stays null.
                authCode = ((SendAuth.Resp) baseResp).code;
            } catch (Exception exception){
                OHCLogger.d("WECHAT", "WechatId onResp Exception");
                OHCLogger.e(TAG, Arrays.toString(exception.getStackTrace()));
            }
        }

        // Send broadcast
        sendMessage(result, authCode);
    }

}
