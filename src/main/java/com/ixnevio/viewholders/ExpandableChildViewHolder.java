/*
 * Binds the four action buttons of an expanded child row so that a click reports an action code,
 * the position handed to setData and the row's record to the listener given at construction. The
 * constructor looks up the buttons once. setData must run on each bind, because the click handlers
 * it installs capture that bind's position and record.
 */
package com.ixnevio.viewholders;

import android.view.View;
import android.widget.ImageButton;

import com.ixnevio.englishalllanguaguestranslator.R;
import com.ixnevio.model.Record;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

public class ExpandableChildViewHolder extends ChildViewHolder {

    private ImageButton mSpeaker_imgbtn, mCopy_imgbtn, mShare_imgbtn, mDelete_imgbtn;
    /**
     * May be null; each click handler checks it and does nothing when it is.
     */
    private iSelection mISelection;

    public interface iSelection{
        /**
         * parentPosition receives exactly the position value that was passed to setData,
         * unchanged.
         */
        void onChildOptionClicked(int action, int parentPosition, Record mRecord);
    }

    public ExpandableChildViewHolder(View itemView, iSelection listener) {
        super(itemView);
        mISelection = listener;
        mSpeaker_imgbtn = itemView.findViewById(R.id.imgbtn_speaker);
        mCopy_imgbtn = itemView.findViewById(R.id.imgbtn_copy);
        mShare_imgbtn = itemView.findViewById(R.id.imgbtn_share);
        mDelete_imgbtn = itemView.findViewById(R.id.imgbtn_delete);

    }

    // Action codes passed to the listener: 1 speak, 2 delete, 3 copy, 4 share
    public void setData(final int position, final Record record){
        // With a null record nothing is rebound, so handlers set by an earlier bind of this
        // recycled view stay attached.
        if(record != null) {

            // Each anonymous handler captures the final position and record of this call, so a
            // later bind replaces it rather than updating it.
            mSpeaker_imgbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mISelection != null){
                        mISelection.onChildOptionClicked(1, position, record);
                    }
                }
            });

            mDelete_imgbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mISelection != null){
                        mISelection.onChildOptionClicked(2, position, record);
                    }
                }
            });

            mCopy_imgbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mISelection != null){
                        mISelection.onChildOptionClicked(3, position, record);
                    }
                }
            });

            mShare_imgbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mISelection != null){
                        mISelection.onChildOptionClicked(4, position, record);
                    }
                }
            });

        }
    }
}
