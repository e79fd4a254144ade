/*
 * Receives OneSignal notifications as they arrive and reads each one's additional data into a
 * local variable.
 */
package com.ixnevio.onesignalhandler;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

    @Override
    public void notificationReceived(OSNotification notification) {

        JSONObject data = notification.payload.additionalData;
    }
}
