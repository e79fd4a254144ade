/*
 * Holds one language entry: a numeric id, language and country codes, a flag name, a display name,
 * a Locale and a recent marker. Instances are filled by setters, by copying another model, or by
 * reading from a Parcel, and pass between Android components through the Parcelable CREATOR. The
 * Parcel path and the copy constructor carry every field except isRecent, which only copy() and
 * setRecent() set.
 */
package com.ixnevio.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class LanguageModel implements Parcelable {

    private int id;
    private String language_code;
    private String country_code;
    private String flag;
    private String language;
    private Locale locale;
    /**
     * Never written to or read from a Parcel, so an unparcelled or copy-constructed model starts
     * with this false.
     */
    private boolean isRecent = false;

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side
     * misaligns every later field.
     */
    private LanguageModel(Parcel in) {
        id = in.readInt();
        language_code = in.readString();
        country_code = in.readString();
        flag = in.readString();
        language = in.readString();
        locale = (Locale) in.readSerializable();
    }

    public static final Creator<LanguageModel> CREATOR = new Creator<LanguageModel>() {
        @Override
        public LanguageModel createFromParcel(Parcel in) {
            return new LanguageModel(in);
        }

        @Override
        public LanguageModel[] newArray(int size) {
            return new LanguageModel[size];
        }
    };

    public LanguageModel() {

    }

    /**
     * Copies every field except isRecent; the Locale reference is shared, which does no harm since
     * Locale is immutable. A null argument throws NullPointerException.
     */
    public LanguageModel(LanguageModel languageModel) {
        this.id = languageModel.getId();
        this.language_code = languageModel.getLanguageCode();
        this.country_code = languageModel.getCountryCode();
        this.flag = languageModel.getFlag();
        this.language = languageModel.getLanguage();
        this.locale = languageModel.getLocale();
    }

    /**
     * Overwrites every field of this instance from the given model, but takes isRecent from the
     * argument rather than from the source.
     */
    public void copy(LanguageModel languageModel, boolean isRecent) {
        this.id = languageModel.getId();
        this.language_code = languageModel.getLanguageCode();
        this.country_code = languageModel.getCountryCode();
        this.flag = languageModel.getFlag();
        this.language = languageModel.getLanguage();
        this.locale = languageModel.getLocale();
        this.isRecent = isRecent;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLanguageCode() {
        return language_code;
    }

    public void setLanguageCode(String language_code) {
        this.language_code = language_code;
    }

    public String getCountryCode() {
        return country_code;
    }

    public void setCountryCode(String country_code) {
        this.country_code = country_code;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    /**
     * Builds the Locale from the two codes, so call it only after both are set; Locale's
     * constructor rejects null. For example, codes en and US give the locale en_US.
     */
    public void initializeLocale() {
        this.locale = new Locale(this.language_code, this.country_code);
    }

    public boolean isRecent() {
        return isRecent;
    }

    public void setRecent(boolean recent) {
        isRecent = recent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor; isRecent is left out.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(language_code);
        dest.writeString(country_code);
        dest.writeString(flag);
        dest.writeString(language);
        dest.writeSerializable(locale);
    }
}
