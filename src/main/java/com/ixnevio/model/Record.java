/*
 * Pairs a sentence with the language it is in and can be passed through a Parcel, nesting its
 * LanguageModel as a Parcelable.
 */
package com.ixnevio.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Record implements Parcelable {


    private String sentence;
    private LanguageModel languageModel;

    /**
     * Reads the sentence and then the language model, matching writeToParcel; the class loader
     * lets the nested Parcelable be found.
     */
    private Record(Parcel in) {
        sentence = in.readString();
        languageModel = in.readParcelable(LanguageModel.class.getClassLoader());
    }

    public static final Creator<Record> CREATOR = new Creator<Record>() {
        @Override
        public Record createFromParcel(Parcel in) {
            return new Record(in);
        }

        @Override
        public Record[] newArray(int size) {
            return new Record[size];
        }
    };

    /**
     * Stores a copy of the given model, so later changes to the caller's model do not reach this
     * record; a null model throws here.
     */
    public Record(String sentence, LanguageModel languagemodel) {
        this.sentence = sentence;
        this.languageModel = new LanguageModel(languagemodel);
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public LanguageModel getLanguageModel() {
        return languageModel;
    }

    /**
     * Unlike the constructor, stores the given reference without copying it.
     */
    public void setLanguageModel(LanguageModel languageModel) {
        this.languageModel = languageModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(sentence);
        dest.writeParcelable(languageModel, flags);
    }
}
