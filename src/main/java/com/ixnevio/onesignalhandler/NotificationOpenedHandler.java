/*
 * Handles a OneSignal notification being opened: it reads the payload's additional data, takes one
 * value as a link and starts the PushNotification activity with it under the extra key LINK.
 * Nothing happens when the payload has no additional data.
 */
package com.ixnevio.onesignalhandler;

import android.content.Context;
import android.content.Intent;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.ixnevio.englishalllanguaguestranslator.PushNotification;

import java.util.Iterator;

import org.json.JSONObject;

public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    private Context mContext;

    public NotificationOpenedHandler(Context context) {
        mContext = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {

        JSONObject data = result.notification.payload.additionalData;

        if (data != null) {
            String link, customKey;
            Iterator<String> iterator = data.keys();

            // The link is taken from the last key of the payload
            do {
                customKey = iterator.next();
            } while (iterator.hasNext());

            // optString returns the value as a string even when it is stored as another JSON type.
            link = data.optString(customKey);

            if (link != null) {

                Intent intent = new Intent(mContext, PushNotification.class);
                intent.putExtra("LINK", link);
                // NEW_TASK is required when starting an activity from a context that is not an
                // activity; REORDER_TO_FRONT brings an existing instance forward instead of
                // stacking another.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                mContext.startActivity(intent);
            }
        }
    }
}
