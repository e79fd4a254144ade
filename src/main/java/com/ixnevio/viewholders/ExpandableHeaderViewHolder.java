/*
 * Fills a group row with the source and target sentence, language name and flag of a record pair,
 * and turns an arrow as the group opens or closes. The base class's expand and collapse hooks
 * start the rotations; setData fills the views and wires the source-language area. That area is
 * the only view here with a click handler, and it reports the position and source record to the
 * listener.
 */
package com.ixnevio.viewholders;

import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevio.englishalllanguaguestranslator.R;
import com.ixnevio.model.Record;
import com.ixnevio.model.RecordItemModel;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

public class ExpandableHeaderViewHolder extends GroupViewHolder{

    private ImageView mFromFlag_imgv, mToFlag_imgv, mArrow_imgv;
    private TextView mFromTitle_tv, mFromLanguage_tv, mToTitle_tv, mToLanguage_tv;
    /**
     * Used only to resolve flag drawables by name within the app's own package.
     */
    private Context mContext;
    private LinearLayout mFromLanguage_ll;
    /**
     * May be null; the click handler checks it before calling.
     */
    private iSelection mISelection;

    public interface iSelection{
        void onHeaderOptionClicked(int position, Record mRecord);
    }

    public ExpandableHeaderViewHolder(View itemView, Context context, iSelection listener) {
        super(itemView);
        mContext = context;
        mISelection = listener;
        mFromTitle_tv = itemView.findViewById(R.id.from_title_txtv);
        mFromLanguage_tv = itemView.findViewById(R.id.from_language_txtv);
        mFromFlag_imgv = itemView.findViewById(R.id.from_flag_imgv);

        mToTitle_tv = itemView.findViewById(R.id.to_title_txtv);
        mToLanguage_tv = itemView.findViewById(R.id.to_language_txtv);
        mToFlag_imgv = itemView.findViewById(R.id.to_flag_imgv);

        mArrow_imgv = itemView.findViewById(R.id.arrow_imgv);
        mFromLanguage_ll = itemView.findViewById(R.id.from_language_ll);
    }


    /**
     * Rotates from 180 back to 0 degrees around the arrow's centre (0.5 of its own width and
     * height) over 300 ms at constant speed. setFillAfter keeps the final angle; without it the
     * arrow would snap back when the animation ends.
     */
    private void animateCollapse() {
        RotateAnimation rotate = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        rotate.setInterpolator(new LinearInterpolator());
        mArrow_imgv.startAnimation(rotate);
    }

    /**
     * Mirror of animateCollapse, turning 0 to 180 degrees so an open group shows the arrow
     * flipped.
     */
    private void animateExpand() {
        RotateAnimation rotate = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        rotate.setInterpolator(new LinearInterpolator());
        mArrow_imgv.startAnimation(rotate);
    }

    @Override
    public void collapse() {
        animateCollapse();
    }

    @Override
    public void expand() {
        animateExpand();
    }

    public void setData(final int pos, final RecordItemModel recordItemModel) {
        if(recordItemModel != null) {
            Record fromRecord = recordItemModel.getFromRecord();
            Record toRecord = recordItemModel.getToRecord();
            // A null source or target record leaves that half's views showing whatever the
            // previous bind set.
            if(fromRecord != null){
                // For a flag value x the lookup name is "drawable/x"; the type is in the name, so
                // getIdentifier gets a null type argument and searches the app's package.
                String flag = "drawable/" + fromRecord.getLanguageModel().getFlag();
                int imageResource = mContext.getResources().getIdentifier(flag, null, mContext.getPackageName());
                // A 0 identifier clears the image, so a recycled view does not keep the flag it
                // last showed.
                if(imageResource > 0) {
                    mFromFlag_imgv.setImageResource(imageResource);
                } else {
                    mFromFlag_imgv.setImageDrawable(null);
                }
                mFromTitle_tv.setText(fromRecord.getSentence());
                mFromLanguage_tv.setText(fromRecord.getLanguageModel().getLanguage());
            }
            if(toRecord != null){
                String flag = "drawable/" + toRecord.getLanguageModel().getFlag();
                int imageResource = mContext.getResources().getIdentifier(flag, null, mContext.getPackageName());
                if(imageResource > 0) {
                    mToFlag_imgv.setImageResource(imageResource);
                } else {
                    mToFlag_imgv.setImageDrawable(null);
                }
                mToTitle_tv.setText(toRecord.getSentence());
                mToLanguage_tv.setText(toRecord.getLanguageModel().getLanguage());
            }

            // The handler calls getFromRecord at click time on the captured model, so it passes
            // null if the model has no source record.
            mFromLanguage_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mISelection != null){
                        mISelection.onHeaderOptionClicked(pos, recordItemModel.getFromRecord());
                    }
                }
            });
        }
    }
}
