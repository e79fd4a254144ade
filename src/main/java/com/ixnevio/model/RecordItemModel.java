/*
 * Groups child records under a title for an expandable list, and also carries a source record, a
 * target record and a position index. The title and child list go to ExpandableGroup; the other
 * three fields are set here and can be changed through plain setters.
 */
package com.ixnevio.model;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class RecordItemModel extends ExpandableGroup<Record> {


    private Record mToRecord;
    private Record mFromRecord;
    private int mPosition;

    /**
     * Mind the parameter order: the source record comes before the target record.
     */
    public RecordItemModel(int position, String title, Record mFromRecord , Record mToRecord, List<Record> items) {
        super(title, items);
        this.mPosition = position;
        this.mFromRecord = mFromRecord;
        this.mToRecord = mToRecord;
    }

    public Record getFromRecord() {
        return mFromRecord;
    }

    public int getPosition() {
        return mPosition;
    }

    public Record getToRecord() {
        return mToRecord;
    }

    public void setFromRecord(Record mFromRecord) {
        this.mFromRecord = mFromRecord;
    }

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public void setToRecord(Record mToRecord) {
        this.mToRecord = mToRecord;
    }
}
