package com.daltedex.smartinput5;

import android.app.Application;
import android.content.Context;

import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.func.CommonUtils;
import com.daltedex.usage.UsageAssist;
import com.daltedex.usage.UsageRecorder;

/** The app's Application: holds the app context and sets up {@link AppContext}. */
public class TPApplication extends Application {
    private static Context sAppContext;

    public static Context getAppContext() {
        return sAppContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
        AppContext.initialize(this, true);
        CommonUtils.initAppContext(this);
        UsageRecorder.initialize(new UsageAssist(this));
    }
}
