/*
 * Application subclass that keeps itself in a static field, so code without a Context can reach
 * the application.
 */
package com.valmelia.application;

import android.app.Application;

/**
 * 应用入口
 */
public class MyApp extends Application {
    private static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() returns null until this line has run.
        instance = this;
    }
}
