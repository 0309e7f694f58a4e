package com.appsflyer;

import android.app.Application;
import android.content.Context;

/** Stand-in for the AppsFlyer install-attribution SDK: accepts the calls, tracks and reports nothing. */
public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        return this;
    }

    public void startTracking(Application application) {
    }
}
