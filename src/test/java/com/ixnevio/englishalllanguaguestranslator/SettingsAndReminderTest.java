/*
 * Checks the settings screen and the daily reminder. Both switches start on; turning the word
 * notification off cancels the daily alarm and turning it on reschedules it. The keep-history
 * switch saves its value, so a new settings screen shows it. The reminder check follows the
 * alarm's pending intent to AlarmReceiver, runs onReceive by hand and inspects the posted
 * notification, its channel and the screen it opens.
 */
package com.ixnevio.englishalllanguaguestranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.ixnevio.helper.AlarmReceiver;
import com.ixnevio.sharedPreference.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

public class SettingsAndReminderTest extends AppTestCase {

    @Test
    public void switchesShowTheSettingsAndTogglingSavesThemAndTheAlarm() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertTrue(settings.switchHistory.isChecked());
        assertTrue(settings.switchWordNotif.isChecked());

        // Turning the switch off saves false and leaves no alarm scheduled.
        settings.switchWordNotif.performClick();
        assertFalse(SharedPref.getInstance(app).checkSettings().get(SharedPref.IS_DAILY));
        assertNull(alarms.getNextScheduledAlarm());
        settings.switchWordNotif.performClick();
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.getNextScheduledAlarm().getIntervalMs());

        settings.switchHistory.performClick();
        assertFalse(SharedPref.getInstance(app).checkSettings().get(SharedPref.IS_KEEP_HISTORY));
        // A newly set up settings screen reads the saved value back.
        assertFalse(Robolectric.setupActivity(SettingsActivity.class).switchHistory.isChecked());
    }

    @Test
    public void theDailyAlarmPostsTheReminderWhichOpensTheMainScreen() throws Exception {
        // The alarm is scheduled directly, without starting any screen.
        Constants.setDailyAlarm(app);
        // The phone delivers the alarm's broadcast to the receiver it names.
        Intent alarm = shadowOf(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation)
                .getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), alarm.getComponent().getClassName());
        // onReceive is called by hand with the saved intent, because nothing delivers the
        // broadcast by itself here.
        new AlarmReceiver().onReceive(app, alarm);

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification reminder = shadowOf(notifications).getNotification(Constants.Notif_Id);
        assertEquals(Constants.NotifTitle, reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Constants.NotifMessage, reminder.extras.getString(Notification.EXTRA_TEXT));
        // The notification is posted to the app's own channel, which must exist under
        // CHANNEL_NAME.
        assertEquals(Constants.CHANNEL_ID, reminder.getChannelId());
        assertEquals(Constants.CHANNEL_NAME, notifications.getNotificationChannel(Constants.CHANNEL_ID).getName());
        // Tapping the reminder fires its content intent, which names MainActivity.
        Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }
}
