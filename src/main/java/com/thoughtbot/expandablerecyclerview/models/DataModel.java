/*
 * Holds an id and a text string, both fixed at construction, and can be written to and rebuilt
 * from a Parcel. Two instances are equal when both strings match.
 */
package com.thoughtbot.expandablerecyclerview.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DataModel implements Parcelable {
    private final String mId;
    private final String mText;

    public DataModel(String id, String text) {
        mId = id;
        mText = text;
    }

    public String getId() {
        return mId;
    }

    public String getText() {
        return mText;
    }

    @Override
    public boolean equals(Object obj){
        if(obj instanceof DataModel) {
            DataModel data = (DataModel)obj;
            return data.getId().equals(getId()) && data.getText().equals(getText());
        }

        return false;
    }

    @Override
    public String toString() {
        return "DataModel [mId=" + mId + ", mText=" + mText + "]";
    }

    // Parcelable
    private static DataModel readFromParcel(Parcel source) {
        String id = source.readString();
        String text = source.readString();

        return new DataModel(id, text);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mText);
    }

    /**
     * Android's Parcelable unmarshalling looks for a public static field with exactly this name,
     * so it must keep the name CREATOR.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public DataModel createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public DataModel[] newArray(int size) {
            // Returns an array of nulls for Parcel to fill.
            return new DataModel[size];
        }
    };
}
