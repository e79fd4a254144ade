package com.ixnevio.englishalllanguaguestranslator;

import android.app.Application;

import com.ixnevio.onesignalhandler.NotificationOpenedHandler;
import com.ixnevio.onesignalhandler.NotificationReceivedHandler;
import com.onesignal.OneSignal;

/**
 * Registers the push notification handlers when the app starts.
 */
public class TranslatorApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new NotificationOpenedHandler(this))
                .setNotificationReceivedHandler(new NotificationReceivedHandler())
                .init();
    }
}
