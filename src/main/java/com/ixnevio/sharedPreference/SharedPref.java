/*
 * Stores the app's settings and its chosen source and target languages in one private
 * SharedPreferences file. A single lazily created instance holds the preferences and one shared
 * editor; each write method puts its values and commits at once, so changes are on disk when the
 * call returns. Each language choice is kept as five string fields and read back as a HashMap
 * keyed by the same constants, with fixed defaults when nothing is saved. Generic getters and
 * overloaded savePref methods cover any other key.
 */
package com.ixnevio.sharedPreference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The editor is created once in the constructor and committed in each write method, which the lint
 * check cannot see.
 */
@SuppressLint("CommitPrefEdits")
public class SharedPref {

    private static final String PREF_NAME = "SharedPref";

    public static final String IS_DAILY = "is_daily";
    public static final String IS_RATEUS_SHOWN = "is_rateus_shown";
    public static final String IS_KEEP_HISTORY = "is_keep_history";

    public static final String FROM_LANG_ID = "from_lang_id";
    public static final String FROM_LANG_CODE = "from_lang_code";
    public static final String FROM_COUNTRY_CODE = "from_country_code";
    public static final String FROM_FLAG = "from_flag";
    public static final String FROM_LANGUAGE = "from_language";

    public static final String TO_LANG_ID = "to_lang_id";
    public static final String TO_LANG_CODE = "to_lang_code";
    public static final String TO_COUNTRY_CODE = "to_country_code";
    public static final String TO_FLAG = "to_flag";
    public static final String TO_LANGUAGE = "to_language";

    public static final String FROM_RECENT_SAVED = "from_recent_data";
    public static final String TO_RECENT_SAVED = "to_recent_data";

    public static final String IS_ALARMS_SET = "is_alarms_set";

    public static final String KEY_TRANSLATION = "saved_translation_data";

    /**
     * The single instance, created by getInstance on its first call.
     */
    public static SharedPref sSharedPref;

    private Context _context;
    /**
     * Zero is the value of Context.MODE_PRIVATE, so the file is readable only by this app.
     */
    private int PRIVATE_MODE = 0;
    private SharedPreferences pref;
    /**
     * One editor reused by every write; values put but not committed would go out with the next
     * commit.
     */
    private SharedPreferences.Editor editor;

    private SharedPref(Context context) {
        // Keeps the application context so the instance does not hold on to a short-lived caller's
        // context.
        this._context = context.getApplicationContext();
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static SharedPref getInstance(Context context) {
        if (sSharedPref == null) {
            sSharedPref = new SharedPref(context);
        }
        return sSharedPref;
    }

    /**
     * Both flags default to true when never saved, so a fresh install reports each as enabled.
     */
    public HashMap<String, Boolean> checkSettings() {
        HashMap<String, Boolean> settings = new HashMap<String, Boolean>();
        settings.put(IS_DAILY, pref.getBoolean(IS_DAILY, true));
        settings.put(IS_KEEP_HISTORY, pref.getBoolean(IS_KEEP_HISTORY, true));
        return settings;
    }

    /**
     * Each value falls back to its default on its own, so a partly saved entry mixes saved and
     * default fields; with nothing saved the source is en and US, English (US).
     */
    public HashMap<String, String> getFromLanguage() {
        HashMap<String, String> fromLanguage = new HashMap<String, String>();
        fromLanguage.put(FROM_LANG_ID, pref.getString(FROM_LANG_ID, "21"));
        fromLanguage.put(FROM_LANG_CODE, pref.getString(FROM_LANG_CODE, "en"));
        fromLanguage.put(FROM_COUNTRY_CODE, pref.getString(FROM_COUNTRY_CODE, "US"));
        fromLanguage.put(FROM_FLAG, pref.getString(FROM_FLAG, "fl_us"));
        fromLanguage.put(FROM_LANGUAGE, pref.getString(FROM_LANGUAGE, "English (US)"));
        return fromLanguage;
    }

    /**
     * With nothing saved the target is fr and FR, French; ids are stored and returned as strings.
     */
    public HashMap<String, String> getToLanguage() {
        HashMap<String, String> toLanguage = new HashMap<String, String>();
        toLanguage.put(TO_LANG_ID, pref.getString(TO_LANG_ID, "26"));
        toLanguage.put(TO_LANG_CODE, pref.getString(TO_LANG_CODE, "fr"));
        toLanguage.put(TO_COUNTRY_CODE, pref.getString(TO_COUNTRY_CODE, "FR"));
        toLanguage.put(TO_FLAG, pref.getString(TO_FLAG, "fl_fr"));
        toLanguage.put(TO_LANGUAGE, pref.getString(TO_LANGUAGE, "French"));
        return toLanguage;
    }

    /**
     * Writes all five fields in one commit so the source entry is saved as a whole.
     */
    public void setFromLanguage(String langId, String langCode, String countryCode, String countryFlag, String fromLang) {
        editor.putString(FROM_LANG_ID, langId);
        editor.putString(FROM_LANG_CODE, langCode);
        editor.putString(FROM_COUNTRY_CODE, countryCode);
        editor.putString(FROM_FLAG, countryFlag);
        editor.putString(FROM_LANGUAGE, fromLang);
        editor.commit();
    }

    /**
     * The fifth argument is the target display name, saved under TO_LANGUAGE.
     */
    public void setToLanguage(String langId, String langCode, String countryCode, String countryFlag, String toLang) {
        // Same single-commit pattern as setFromLanguage, under the TO_ keys.
        editor.putString(TO_LANG_ID, langId);
        editor.putString(TO_LANG_CODE, langCode);
        editor.putString(TO_COUNTRY_CODE, countryCode);
        editor.putString(TO_FLAG, countryFlag);
        editor.putString(TO_LANGUAGE, toLang);
        editor.commit();
    }

    public int getIntPref(String key, int defaultValue) {
        return pref.getInt(key, defaultValue);
    }

    /**
     * The int default is widened to long; reading a key stored with another type throws
     * ClassCastException.
     */
    public long getLongPref(String key, int defaultValue) {
        return pref.getLong(key, defaultValue);
    }

    public boolean getBooleanPref(String key, boolean defaultValue) {
        return pref.getBoolean(key, defaultValue);
    }

    public String getStringPref(String key, String defaultValue) {
        return pref.getString(key, defaultValue);
    }

    /**
     * commit writes synchronously, and its success result is ignored here and in the other
     * overloads.
     */
    public void savePref(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void savePref(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void savePref(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void savePref(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Removes every key in this file, after which all getters return their defaults, including the
     * default language pair.
     */
    public void clearStoredData() {
        editor.clear();
        editor.commit();
    }
}
