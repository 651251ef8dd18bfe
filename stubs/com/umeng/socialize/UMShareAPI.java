/* Stand-in for the Umeng social SDK (com.umeng.socialize), not rebuilt: the sign-in service. Instead of asking
 * WeChat/Weibo/QQ, it answers with the account set for the platform in a properties file: the file named by
 * the system property "umeng.accounts" if set, else umeng-accounts.properties on the class path (UTF-8).
 * Keys are <PLATFORM>.<field>, e.g. WEIXIN.access_token, WEIXIN.name, WEIXIN.gender, WEIXIN.profile_image_url. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Calls onStart, then (posted to the main thread) onComplete with the platform's account, or onError if none is set. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Properties accounts = loadAccounts();
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String prefix = platform.name() + ".";
                Map<String, String> data = new HashMap<>();
                for (String key : accounts.stringPropertyNames()) {
                    if (key.startsWith(prefix)) {
                        data.put(key.substring(prefix.length()), accounts.getProperty(key));
                    }
                }
                if (data.get("access_token") == null) {
                    listener.onError(platform, ACTION_GET_PROFILE, new Throwable("没有" + platform + "账号"));
                } else {
                    listener.onComplete(platform, ACTION_GET_PROFILE, data);
                }
            }
        });
    }

    /** The stand-in opens no platform screen, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static Properties loadAccounts() {
        Properties accounts = new Properties();
        String path = System.getProperty("umeng.accounts");
        try (InputStream in = path != null ? new FileInputStream(path)
                : UMShareAPI.class.getClassLoader().getResourceAsStream("umeng-accounts.properties")) {
            accounts.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return accounts;
    }
}
