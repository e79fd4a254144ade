/*
 * Collects app-wide request codes, share and store strings, and static helpers. The helpers check
 * the network, look up installed packages, show centered toasts, convert JSON with Gson using one
 * date format, open store pages, hide the keyboard and copy or read the clipboard. The daily
 * reminder helpers build the same broadcast PendingIntent (same request code, receiver and
 * action), so cancelAlarm matches what setAlarmEveryDay registered. setDailyAlarm cancels first
 * and then re-registers, but only when the "is_daily" preference allows it.
 */
package com.ixnevio.englishalllanguaguestranslator;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.ixnevio.helper.AlarmReceiver;
import com.ixnevio.sharedPreference.SharedPref;

import java.util.Calendar;

public class Constants {
    /**
     * The three request codes are distinct, so onActivityResult can tell settings, speech input
     * and language selection results apart.
     */
    public static final int REQ_CODE_SETTINGS = 1222;
    public static final int REQ_CODE_SPEECH_INPUT = 1220;
    public static final int REQ_CODE_SELECT_LANGUAGES = 1221 ;

    public static String shareSubject = "Speak & Translate";
    public static String shareMessage = "Speak & Translate\n" +
            "Download Free Now\n" +
            "https://play.google.com/store/apps/details?id=com.ixnevio" +
            ".englishalllanguaguestranslator.ivoicetranslation";

    public static String moreAppsLink = "https://play.google.com/store/apps/developer?id=Example+Developer";
    public static String marketLink1 = "market://details?id=" + "com.ixnevio.englishalllanguaguestranslator.ivoicetranslation";

    public static String marketLink2 = "http://play.google.com/store/apps/details?id=" + "com.ixnevio.englishalllanguaguestranslator.ivoicetranslation";

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network both count as offline.
        NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.isConnected();
    }


    /**
     * An unknown package gives false rather than an exception.
     */
    public static boolean appInstalledOrNot(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean ifInstalled;

        try {
            // Only whether the lookup throws matters; the returned PackageInfo is discarded.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            ifInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            ifInstalled = false;
        }

        return ifInstalled;
    }


    public static void showToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    /*************make GsonBuilder instance*******************************************/
    private static GsonBuilder getDefaultGsonBuilder() {

        // A new builder is made on every call, so toJSON and fromJSON always share the same Date
        // pattern: month/day/two-digit year and 12-hour time with an AM/PM marker. Parsed JSON
        // must use that pattern too.
        GsonBuilder gson = new GsonBuilder();
        gson.setDateFormat("M/d/yy hh:mm a");
        return gson;
    }

    /***************************to json**********************************/
    public static String toJSON(Object object) {
        return getDefaultGsonBuilder().create().toJson(object);
    }


    /********************************to object********************************************/
    public static <T> T fromJSON(String response, Class<T> classModel) {
        // Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here.
        return getDefaultGsonBuilder().create().fromJson(response, classModel);

    }

    public static void openStore(Context context, String packageName) {
        String marketLink1 = "market://details?id=" + packageName;

        String marketLink2 = "http://play.google.com/store/apps/details?id=" + packageName;
        try {
            // The market scheme is tried first and is handled by an installed store app; if
            // nothing handles it, ActivityNotFoundException sends the user to the web URL instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink1)));
        } catch (ActivityNotFoundException e) {

            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink2)));

        }
    }


    public static void hideSoftKeyboard(Context context, EditText etInput) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
    }

    public static void copyText(Context context,String label,String copyTxt){
        if (context == null) return;
        // The error text stays as the toast message unless the clipboard service is obtained and
        // the clip is set.
        String copied="Error. Please try again!";
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);// Gets a handle to the clipboard service.
        if(clipboard!=null){
            ClipData clip = ClipData.newPlainText(label, copyTxt);
            clipboard.setPrimaryClip(clip);
            copied="Copied";
        }
        showToast(context, copied);
    }

    public static String getClipboardText(Context context){
        if (context == null) return "";

        String clipboard_Text="";
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);// Gets a handle to the clipboard service.
        try {
            if(clipboard!=null){
                // An empty clipboard, a null clip or an item without text throws here. That case
                // is caught, shows the error toast and returns "".
                clipboard_Text=clipboard.getPrimaryClip().getItemAt(0).getText().toString();
             }
            else {
                showToast(context, "Error. Please try again!");
            }
        }catch (Exception e){
            e.printStackTrace();
            showToast(context, "Error. Please try again!");
        }
        return clipboard_Text;
    }

    public static String adAppLink1="market://details?id=com.speechtotext.offlinekeyboard.voicetextchat.writespeaknotes.textconverter&referrer=utm_source%3dSpeakandTranslate";
    public static String adAppLink2="https://play.google.com/store/apps/details?id=com.speechtotext.offlinekeyboard.voicetextchat.writespeaknotes.textconverter&referrer=utm_source%3dSpeakandTranslate";
    /**
     * Uses the same fallback as openStore: the market-scheme link first, then the web link if no
     * app can handle it.
     */
    public static void openInAppAdStore(Context context){
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adAppLink1)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adAppLink2)));
        }
    }


    /**
     * Alarm_Id is both the PendingIntent request code and the extra value. Set and cancel must see
     * the same value, or cancel will not match the registered alarm.
     */
    public static int Alarm_Id = 1010;
    public static final String ALARM_ID = "alarm_id";
    public static final String ALARM_ACTION = "speak_and_translate_alarm";

    public static void setDailyAlarm(Context context) {
        // The default is true, so the alarm is scheduled unless the preference was explicitly
        // stored as false.
        if(SharedPref.getInstance(context).getBooleanPref("is_daily",true)) {
            // Cancelling first drops any earlier repeating registration before the new start time
            // is set.
            cancelAlarm(context);
            setAlarmEveryDay(context);
        }
    }

    public static void setAlarmEveryDay(Context context) {
            Calendar cal = setAlarmTime();
            Intent intent = new Intent(context, AlarmReceiver.class);
            intent.putExtra(ALARM_ID, Alarm_Id);
            intent.setAction(ALARM_ACTION);
            // PendingIntent matching uses the request code plus the intent's action and component,
            // not its extras. FLAG_UPDATE_CURRENT replaces the extras on an existing match.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Alarm_Id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP fires on wall-clock time and wakes the device. It repeats every
            // INTERVAL_DAY, which is 24 hours in milliseconds.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    // Next 8 PM; moves to tomorrow if that time has already passed today.
    public static Calendar setAlarmTime() {
        Calendar calendar = Calendar.getInstance();
        // HOUR is the 12-hour field, so 8 combined with AM_PM set to PM gives 20:00.
        calendar.set(Calendar.HOUR,8);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        calendar.set(Calendar.AM_PM,Calendar.PM);

        // At 21:15, 20:00 today has passed, so the time moves to 20:00 tomorrow. At 10:00 it stays
        // today, and at exactly 20:00:00.000 the comparison is not strictly greater, so it also
        // stays today.
        if(System.currentTimeMillis()>calendar.getTimeInMillis())
            calendar.setTimeInMillis(calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY);

        return calendar;
    }

    public static void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra(ALARM_ID, Alarm_Id);
        intent.setAction(ALARM_ACTION);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Alarm_Id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
        // The PendingIntent itself is also cancelled, so a later getBroadcast creates a fresh one
        // instead of reusing a cancelled token.
        pendingIntent.cancel();
    }

    public static final String CHANNEL_NAME="Speak & Translate Alarm";
    public static final String CHANNEL_DESCRIPTION="Speak & Translate Alarm";
    public static final String CHANNEL_ID="snt_channel";

    public static int Notif_Id=1212;
    public static String oProvider = "", dataProvider = "",MAIN_FOLDER = shareSubject;
    public static String NotifTitle="Daily Speak & Translate",NotifMessage="Translate into any Language",notifDialogTitle="Daily Speak & Translate Notification";

    public static String subjectD = "$DiC$ti@rY&",subjectL = "l@ngVag3flA",subjectO = "gO3dOi*qYr$";




}
