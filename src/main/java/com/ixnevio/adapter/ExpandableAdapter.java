/*
 * Builds a two-level list of RecordItemModel groups and their child items on the expandable
 * RecyclerView adapter from the thoughtbot library. Group and child rows are inflated from their
 * own layouts, and each holder gets its listener when it is constructed. For that reason,
 * setListeners must be called before the list creates holders, or they receive null listeners.
 * addData swaps the groups and closes all of them.
 */
package com.ixnevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevio.englishalllanguaguestranslator.R;
import com.ixnevio.model.Record;
import com.ixnevio.model.RecordItemModel;
import com.ixnevio.viewholders.ExpandableChildViewHolder;
import com.ixnevio.viewholders.ExpandableHeaderViewHolder;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class ExpandableAdapter extends ExpandableRecyclerViewAdapter<ExpandableHeaderViewHolder, ExpandableChildViewHolder> {
    private Context mContext;
    private ExpandableHeaderViewHolder.iSelection mISelectionHeader;
    private ExpandableChildViewHolder.iSelection mISelectionChild;
    public ExpandableAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(groups);
        mContext = context;
    }
    @Override
    public ExpandableHeaderViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext())
                .inflate(R.layout.expandablerecyclerview_header, parent, false);
        // The header listener is read when the holder is created, so a later setListeners call
        // does not reach holders that already exist.
        return new ExpandableHeaderViewHolder(view, mContext, mISelectionHeader);
    }
    @Override
    public ExpandableChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext())
                .inflate(R.layout.expandablerecyclerview_child, parent, false);
        return new ExpandableChildViewHolder(view, mISelectionChild);
    }
    @Override
    public void onBindChildViewHolder(ExpandableChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        final RecordItemModel recordGroup = (RecordItemModel) group;
        // The holder receives the flat list position minus one, e.g. flat position 3 becomes 2,
        // together with the child item at childIndex in the cast group.
        holder.setData(flatPosition-1, recordGroup.getItems().get(childIndex));
    }
    @Override
    public void onBindGroupViewHolder(ExpandableHeaderViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.setData(flatPosition -1, (RecordItemModel) group);
    }
    public void setListeners(ExpandableHeaderViewHolder.iSelection iSelectionH, ExpandableChildViewHolder.iSelection iSelectionC) {
        mISelectionHeader = iSelectionH;
        mISelectionChild = iSelectionC;
    }
    /**
     * Replaces the groups, closes every group and redraws the list.
     */
    public void addData(List<? extends ExpandableGroup> groups) {
        // Writes straight into the library's expandableList state. Clearing expandedGroupIndexes
        // keeps old expanded flags from applying to the new groups.
        expandableList.groups = groups;
        expandableList.expandedGroupIndexes.clear();
        notifyDataSetChanged();
    }
}
