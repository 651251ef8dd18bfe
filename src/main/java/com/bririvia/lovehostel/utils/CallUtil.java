/*
 * Opens the dialer with the number filled in; ACTION_DIAL leaves placing the call to the user, so
 * no call permission is needed.
 */
package com.bririvia.lovehostel.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 打电话（打开拨号界面）
 */
public class CallUtil {

    public static void call(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
