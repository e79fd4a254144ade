/*
 * Lists LanguageModel entries with a flag image and name, and shows a check mark on the row whose
 * id equals mSelectedLanguageId. A tap on a row hands its position and model to the iSelection
 * listener. addData and setSelectedLanguageId change the data or the checked id and redraw every
 * row.
 */
package com.ixnevio.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevio.englishalllanguaguestranslator.R;
import com.ixnevio.model.LanguageModel;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LocationDataItemHolder> {
    private Context mContext;
    private ArrayList<LanguageModel> mDataList;
    private iSelection mISelection;
    /**
     * Id of the checked language; -1 checks no row unless some model has id -1.
     */
    private int mSelectedLanguageId = -1;
    @Override
    @NonNull
    public LocationDataItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_row_data, parent, false);
        return new LocationDataItemHolder(view);
    }
    public LanguageAdapter(Context context, iSelection iSelection) {
        mContext = context;
        mDataList = new ArrayList<>();
        mISelection = iSelection;
    }
    @Override
    public void onBindViewHolder(@NonNull final LocationDataItemHolder holder, final int position) {
        final int id = mDataList.get(position).getId();
        String language = mDataList.get(position).getLanguage();
        String flag = mDataList.get(position).getFlag();

        Log.d("FLAG_IMAGE", flag);
        flag = "drawable/" + flag;
        // The flag name is looked up as a drawable resource at run time. When no drawable matches,
        // getIdentifier returns 0 and the image is cleared, so a recycled row does not keep the
        // previous row's flag.
        int flagResourceID = mContext.getResources().getIdentifier(flag, null, mContext.getPackageName());
        if (flagResourceID > 0) {
            holder.mFlag_imgv.setImageResource(flagResourceID);
        } else {
            holder.mFlag_imgv.setImageDrawable(null);
        }
        holder.mLanguage_tv.setText(language);
        // INVISIBLE rather than GONE keeps the check mark's space, so names line up on checked and
        // unchecked rows alike.
        if (mSelectedLanguageId == id) {
            holder.mChecked_imgv.setVisibility(View.VISIBLE);
        } else {
            holder.mChecked_imgv.setVisibility(View.INVISIBLE);
        }
        holder.mParent_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time and is used to fetch the model
                // when the row is clicked.
                mISelection.onSelected(position, mDataList.get(position));
            }
        });
    }
    @Override
    public int getItemCount() {
        return mDataList.size();
    }
    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    public static class LocationDataItemHolder extends RecyclerView.ViewHolder {
        private TextView mLanguage_tv;
        private ImageView mFlag_imgv, mChecked_imgv;
        private RelativeLayout mParent_rl;
        public LocationDataItemHolder(View itemView) {
            super(itemView);
            mLanguage_tv = itemView.findViewById(R.id.tv_language);
            mFlag_imgv = itemView.findViewById(R.id.imgv_flag);
            mChecked_imgv = itemView.findViewById(R.id.imgv_checked);
            mParent_rl = itemView.findViewById(R.id.rl_parent);
        }
    }
    public interface iSelection {
        void onSelected(int position, LanguageModel languageModel);
    }
    public void setSelectionInterface(iSelection iSelection) {
        mISelection = iSelection;
    }
    /**
     * The selected id is set before the redraw, so the new rows bind with the right check mark.
     */
    public void addData(ArrayList<LanguageModel> dataList, int selectedLanguageId) {
        mDataList.clear();
        mSelectedLanguageId = selectedLanguageId;
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }
    /**
     * A full notifyDataSetChanged is used because both the old and the new checked rows must be
     * rebound.
     */
    public void setSelectedLanguageId(int id) {
        mSelectedLanguageId = id;
        notifyDataSetChanged();
    }
    /**
     * Clears the list but keeps mSelectedLanguageId, so rows added later still show the same check
     * mark.
     */
    public void reset() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
