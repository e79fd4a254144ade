/*
 * Shows a list of translated Record rows, each with its sentence, language name and flag, in a
 * RecyclerView. Even positions are plain white rows that report a tap straight to the listener.
 * Odd positions are coloured rows whose tap slides a child panel of option buttons open or shut.
 * mPrevExpandedPos, mChildView and mArrowView hold the one expanded row between binds and clicks,
 * so that opening a row first collapses the earlier one. addData can restore an expanded row, and
 * reset clears that state along with the list.
 */
package com.ixnevio.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevio.englishalllanguaguestranslator.R;
import com.ixnevio.model.Record;

import java.util.ArrayList;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.LocationDataItemHolder> {
    private Context mContext;
    private ArrayList<Record> mDataList;
    /**
     * Child panel of the row last expanded; collapsePrevious animates it shut, and it is set to
     * null when its holder is rebound to a row that is not expanded.
     */
    private LinearLayout mChildView;
    /**
     * Arrow image of the row last expanded, cached and cleared together with mChildView.
     */
    private ImageView mArrowView;
    private iSelection mISelection;
    /**
     * Adapter position of the expanded row, or -1 when none is expanded; read by onBindViewHolder
     * to re-expand that row after a rebind.
     */
    public int mPrevExpandedPos = -1;
    @Override
    @NonNull
    public LocationDataItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.translation_row_data, parent, false);
        return new LocationDataItemHolder(view);
    }
    public DataAdapter(Context context, iSelection iSelection) {
        mContext = context;
        mDataList = new ArrayList<>();
        mISelection = iSelection;
    }
    @Override
    public void onBindViewHolder(@NonNull final LocationDataItemHolder holder, final int position) {
        String title = mDataList.get(position).getSentence();
        String language = mDataList.get(position).getLanguageModel().getLanguage();
        String flag = mDataList.get(position).getLanguageModel().getFlag();
        // The flag name is resolved as a drawable in the app package, e.g. "abc" becomes
        // "drawable/abc"; getIdentifier returns 0 when nothing matches, and the image is then
        // cleared so a recycled row drops its old flag.
        flag = "drawable/" + flag;
        int flagResourceID = mContext.getResources().getIdentifier(flag, null, mContext.getPackageName());
        if (flagResourceID > 0) {
            holder.mFlag_imgv.setImageResource(flagResourceID);
        } else {
            holder.mFlag_imgv.setImageDrawable(null);
        }
        holder.mTitle_tv.setText(title);
        holder.mLanguage_tv.setText(language);
        // Rows alternate by position: 0, 2, 4 get dark text on white with the arrow hidden, and 1,
        // 3, 5 get white text on the primary colour with the arrow shown.
        if (position%2 == 0) {
            holder.mArrow_imgv.setVisibility(View.INVISIBLE);
            holder.mTitle_tv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            holder.mLanguage_tv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            holder.mParent_rl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            holder.mArrow_imgv.setVisibility(View.VISIBLE);
            holder.mTitle_tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.mLanguage_tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.mParent_rl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }
        // Binding the stored expanded position again caches this holder's views and replays the
        // expand animation, so the row stays open after notifyDataSetChanged or scrolling.
        if (mPrevExpandedPos != -1 && mPrevExpandedPos == position) {
            mChildView = holder.mChild_ll;
            mArrowView = holder.mArrow_imgv;
            animateExpand(holder.mChild_ll, holder.mArrow_imgv);
            // When the restored row is the last one, the listener is told as it would be on a tap.
            if (mPrevExpandedPos == (mDataList.size()-1)) {
                mISelection.onLastItemSelected(mPrevExpandedPos);
            }
        } else {
            // Recycled holders may still show an expanded panel from another position, so every
            // row that is not expanded has its panel and arrow reset here, and views cached for the
            // expanded row are dropped once their holder shows another row.
            if (holder.mChild_ll == mChildView) {
                mChildView = null;
                mArrowView = null;
            }
            holder.mChild_ll.setVisibility(View.GONE);
            holder.mArrow_imgv.clearAnimation();
            holder.mArrow_imgv.setImageResource(R.drawable.ic_down_arrow);
        }
        holder.mParent_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Even rows do not expand; a tap passes code 5 with the row's Record.
                if (position%2 == 0 ) {
                    mISelection.onChildOptionClicked(5, position, mDataList.get(position));
                } else {
                    // A visible panel means this row is open, so the tap collapses it and clears
                    // the stored position.
                    if (holder.mChild_ll.getVisibility() == View.VISIBLE) {
                        animateCollapse(holder.mChild_ll, holder.mArrow_imgv);
                        mISelection.onCollapsed();
                        mPrevExpandedPos = -1;
                    } else {
                        // collapsePrevious reads the old position and cached views, so it must run
                        // before they are overwritten with this row's.
                        collapsePrevious(position);
                        mPrevExpandedPos = position;
                        mChildView = holder.mChild_ll;
                        mArrowView = holder.mArrow_imgv;
                        animateExpand(holder.mChild_ll, holder.mArrow_imgv);
                    }
                    // The last-row callback fires on both expand and collapse of the final row.
                    if (position == (mDataList.size()-1)) {
                        mISelection.onLastItemSelected(position);
                    }
                }
            }
        });
        // Each option button passes its own code with the position and Record: speaker 1, delete
        // 2, copy 3, share 4.
        holder.mSpeaker_imgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mISelection.onChildOptionClicked(1, position, mDataList.get(position));
            }
        });
        holder.mDelete_imgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mISelection.onChildOptionClicked(2, position, mDataList.get(position));
            }
        });
        holder.mCopy_imgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mISelection.onChildOptionClicked(3, position, mDataList.get(position));
            }
        });
        holder.mShare_imgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mISelection.onChildOptionClicked(4, position, mDataList.get(position));
            }
        });
    }
    /**
     * Collapses the row that was expanded earlier, using the cached views, unless that row is the
     * one now tapped. If its views were never cached, or were dropped when their holder was bound
     * to another row, nothing is collapsed and onCollapsed is not called.
     */
    public void collapsePrevious(int position) {
        // Tapping the row that is already stored as expanded does not collapse it here.
        if (mPrevExpandedPos != -1 && position != mPrevExpandedPos) {
            if (mChildView != null && mArrowView != null) {
                animateCollapse(mChildView, mArrowView);
                mISelection.onCollapsed();
            }
        }
    }
    /**
     * Rotates the arrow from 0 to 180 degrees about its centre over 300 ms, and fillAfter keeps it
     * turned once the animation ends. It then shows the panel, measures its natural height and
     * animates the layout height from 0 up to that value. For a measured height of 240 px, the
     * height steps from 0 to 240 over 300 ms.
     */
    private void animateExpand(final LinearLayout childView, final ImageView arrowView) {
        RotateAnimation rotate =
                new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        rotate.setInterpolator(new LinearInterpolator());
        arrowView.startAnimation(rotate);
        childView.setVisibility(View.VISIBLE);
        // UNSPECIFIED specs let the panel report its full content size, free of the parent's
        // current bounds.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        childView.measure(widthSpec, heightSpec);
        ValueAnimator mAnimator = slideAnimator(childView,0, childView.getMeasuredHeight());
        mAnimator.setDuration(300);
        mAnimator.start();
    }
    /**
     * Turns the arrow back from 180 to 0 degrees and shrinks the panel from its current height to
     * 0 over 300 ms. The panel is set to GONE only when the animation ends, so it stays visible
     * while it shrinks.
     */
    private void animateCollapse(final LinearLayout childView, final ImageView arrowView) {
        RotateAnimation rotate =
                new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        rotate.setInterpolator(new LinearInterpolator());
        arrowView.startAnimation(rotate);
        int finalHeight = childView.getHeight();
        ValueAnimator mAnimator = slideAnimator(childView,finalHeight, 0);
        mAnimator.setDuration(300);
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                childView.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationCancel(Animator animator) {
            }
            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        mAnimator.start();
    }
    /**
     * Builds an int animator between start and end heights. On each frame the current value is
     * written into the view's layout params, and re-setting the params triggers a new layout pass.
     */
    private ValueAnimator slideAnimator(final View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }
    @Override
    public int getItemCount() {
        return mDataList.size();
    }
    /**
     * Looks up the row's child views once per inflated view, so binds reuse them without further
     * findViewById calls.
     */
    public static class LocationDataItemHolder extends RecyclerView.ViewHolder {
        private TextView mTitle_tv, mLanguage_tv;
        private ImageView mFlag_imgv, mArrow_imgv, mTopArrow_imgv;
        private ImageButton mSpeaker_imgbtn, mCopy_imgbtn, mShare_imgbtn, mDelete_imgbtn;
        private RelativeLayout mHeader_rl, mParent_rl;
        private LinearLayout mChild_ll;
        public LocationDataItemHolder(View itemView) {
            super(itemView);
            mTitle_tv = itemView.findViewById(R.id.tv_title);
            mLanguage_tv = itemView.findViewById(R.id.tv_language);
            mFlag_imgv = itemView.findViewById(R.id.imgv_flag);
            mArrow_imgv = itemView.findViewById(R.id.imgv_arrow);
            mTopArrow_imgv = itemView.findViewById(R.id.imgv_top_arrow);
            mSpeaker_imgbtn = itemView.findViewById(R.id.imgbtn_speaker);
            mCopy_imgbtn = itemView.findViewById(R.id.imgbtn_copy);
            mShare_imgbtn = itemView.findViewById(R.id.imgbtn_share);
            mDelete_imgbtn = itemView.findViewById(R.id.imgbtn_delete);
            mHeader_rl = itemView.findViewById(R.id.rl_header);
            mChild_ll = itemView.findViewById(R.id.ll_child);
            mParent_rl = itemView.findViewById(R.id.rl_parent);
        }
    }
    public interface iSelection {
        void onSelected(int position, Record record);
        void onChildOptionClicked(int childType, int position, Record record);
        void onLastItemSelected(int position);
        void onCollapsed();
        void onExpand();
    }
    public void setSelectionInterface(iSelection iSelection) {
        mISelection = iSelection;
    }
    /**
     * The expanded position is stored before notifyDataSetChanged, so the rebind of that position
     * opens it through onBindViewHolder; pass -1 to leave every row closed.
     */
    public void addData(ArrayList<Record> dataList, int expandedPos) {
        mDataList.clear();
        mPrevExpandedPos = expandedPos;
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }
    /**
     * Dropping the cached views as well stops a later collapsePrevious from animating views of a
     * row that is no longer listed.
     */
    public void reset() {
        mArrowView = null;
        mChildView = null;
        mPrevExpandedPos = -1;
        mDataList.clear();
        notifyDataSetChanged();
    }
}
