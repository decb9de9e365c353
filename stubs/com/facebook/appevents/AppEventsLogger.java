// Stand-in for the Facebook SDK (facebook-core). The real package (4.42.0, served) fetches the
// app's settings from Facebook's servers as soon as it is initialized, which no run here may do;
// this records nothing beyond a log line.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
        Log.d("AppEventsLogger", "activateApp");
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.d("AppEventsLogger", eventName);
    }
}
