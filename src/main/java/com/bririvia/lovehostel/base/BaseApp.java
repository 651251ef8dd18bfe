package com.bririvia.lovehostel.base;

import android.app.Application;

import ease.DemoHelper;

/**
 * Application subclass; its one setup gives the chat helper the app's context.
 */
public class BaseApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        DemoHelper.getInstance().init(this);
    }
}
