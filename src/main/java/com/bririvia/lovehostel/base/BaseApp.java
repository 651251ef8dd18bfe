package com.bririvia.lovehostel.base;

import android.app.Application;

/**
 * Application subclass that adds no setup of its own.
 */
public class BaseApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
