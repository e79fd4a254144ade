/*
 * Checks the main screen end to end. It covers launch with the default languages and a daily
 * alarm, translating typed text and recognised speech, and the messages shown when text, network
 * or a translation is missing. It also checks whether history survives a process restart under the
 * keep-history setting. Translations come from the HTTP endpoint in Constants.dataProvider, and
 * the expected texts show each sentence coming back prefixed with the target code, such as [fr]
 * Hello.
 */
package com.ixnevio.englishalllanguaguestranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.speech.RecognizerIntent;
import android.view.View;

import com.ixnevio.sharedPreference.SharedPref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestCase {

    @Test
    public void launcherOpensMainScreenWithDefaultLanguagesAndDailyAlarm() {
        assertTrue(app instanceof TranslatorApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity is built with the same intent the launcher would send.
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        MainActivity main = (MainActivity) activity;

        assertEquals("English (US)", main.mTransFrom_tv.getText().toString());
        assertEquals("French", main.mTransTo_tv.getText().toString());
        assertEquals(View.VISIBLE, main.mPressMic_tv.getVisibility());
        // A fresh start has no history, so the list is empty and the press-mic hint is visible.
        assertEquals(0, main.mData_rv.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.app_name), main.mToolBar.getTitle());
        // The banner is requested once the screen is in front.
        assertTrue(main.mAdView.isLoading());

        // The alarm scheduled at launch repeats every day, and its trigger must fall at hour 20
        // local time and still lie ahead of now.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
    }

    @Test
    public void typedTextIsTranslatedShownAndSpoken() throws Exception {
        // French is made available so the new translation is spoken by the engine rather than
        // streamed.
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRANCE);
        MainActivity activity = typeAndTranslate(startMain(), "Hello there. How are you?");

        assertEquals(2, activity.mData_rv.getAdapter().getItemCount());
        assertEquals("Hello there. How are you?", text(row(activity.mData_rv, 0), R.id.tv_title));
        assertEquals("English (US)", text(row(activity.mData_rv, 0), R.id.tv_language));
        // The two sentences come back as two prefixed segments, joined into one translation row.
        assertEquals("[fr] Hello there. [fr] How are you?", text(row(activity.mData_rv, 1), R.id.tv_title));
        assertEquals("French", text(row(activity.mData_rv, 1), R.id.tv_language));
        // The hint is hidden once the list holds a pair.
        assertEquals(View.GONE, activity.mPressMic_tv.getVisibility());
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("[fr] Hello there. [fr] How are you?", tts.getLastSpokenText());
        assertEquals(Locale.FRANCE, tts.getCurrentLanguage());
    }

    @Test
    public void speechOnTheToSideIsTranslatedBackToTheFromLanguage() throws Exception {
        final MainActivity activity = startMain();
        // The to side's mic asks for recognition in the target language, fr-FR.
        activity.mTransToMic_rl.performClick();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        assertEquals("fr-FR", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        // Of the two recognised alternatives only the first, Bonjour., ends up in the list.
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("Bonjour.", "Bon jour.")));
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, heard);
        // The translation runs after the result arrives, so the test waits for the pair to appear.
        waitFor(() -> activity.mData_rv.getAdapter().getItemCount() == 2);

        assertEquals("Bonjour.", text(row(activity.mData_rv, 0), R.id.tv_title));
        assertEquals("French", text(row(activity.mData_rv, 0), R.id.tv_language));
        // Speech from the to side is translated the other way, into English with the en code.
        assertEquals("[en] Bonjour.", text(row(activity.mData_rv, 1), R.id.tv_title));
        assertEquals("English (US)", text(row(activity.mData_rv, 1), R.id.tv_language));
    }

    @Test
    public void nothingIsSentOrAppendedWhenTextNetworkOrTranslationIsMissing() throws Exception {
        // Input of only spaces counts as empty, so only a toast is shown.
        MainActivity activity = typeAndTranslate(startMain(), "   ");
        assertEquals(app.getString(R.string.msg_empty_text), ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The current network is kept so it can be restored after the offline step.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        typeAndTranslate(activity, "Hello.");
        assertEquals(app.getString(R.string.msg_no_internet), ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // A server that does not answer gives Translator's empty result.
        Constants.dataProvider = "http://127.0.0.1:9/translate?sl=##&tl=**&q=";
        typeAndTranslate(activity, "Hello.");
        assertEquals(app.getString(R.string.msg_translation_failed), ShadowToast.getTextOfLatestToast());
        // None of the three failed attempts added rows, so the list stays empty and the hint stays
        // visible.
        assertEquals(0, activity.mData_rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.mPressMic_tv.getVisibility());
    }

    @Test
    public void historyIsBackAfterARestart() throws Exception {
        // Once the pair is saved, a new process loads both of its rows back.
        typeAndTranslate(startMain(), "Good morning.");
        restartProcess();
        MainActivity restarted = startMain();
        assertEquals(2, restarted.mData_rv.getAdapter().getItemCount());
        assertEquals("[fr] Good morning.", text(row(restarted.mData_rv, 1), R.id.tv_title));
    }

    @Test
    public void historyIsNotKeptWhenKeepHistoryIsOff() throws Exception {
        MainActivity activity = typeAndTranslate(startMain(), "Good morning.");
        // The setting is written straight to preferences and acts only when the settings screen
        // returns.
        SharedPref.getInstance(app).savePref(SharedPref.IS_KEEP_HISTORY, false);
        // Coming back from the settings screen clears what was stored.
        activity.mNavigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // Even a cancelled result from settings clears the stored history; the settings intent is
        // taken from the started list to return it.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("", SharedPref.getInstance(app).getStringPref(SharedPref.KEY_TRANSLATION, ""));
        typeAndTranslate(activity, "Good night.");
        // The list on screen keeps the old pair plus the new one, four rows in all, while storage
        // stays cleared.
        assertEquals(4, activity.mData_rv.getAdapter().getItemCount());

        restartProcess();
        // With keep-history off the new pair was not saved, so the restarted screen is empty.
        assertEquals(0, startMain().mData_rv.getAdapter().getItemCount());
    }
}
