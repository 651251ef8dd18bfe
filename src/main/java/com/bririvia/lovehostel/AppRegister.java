/*
 * On each broadcast it receives, creates a WeChat API object for the given context and registers
 * the app ID from Constant with it, so later WeChat calls are attributed to this app.
 */
package com.bririvia.lovehostel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bririvia.lovehostel.utils.Constant;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
        wxapi.registerApp(Constant.APP_ID);
    }
}
