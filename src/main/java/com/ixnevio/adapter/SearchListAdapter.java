/*
 * Backs a ListView-style widget with LanguageModel rows and a Filter that narrows them by
 * language-name prefix. item holds the rows now shown. originalItem is a copy of the full list,
 * taken the first time filtering runs with a non-null item, and later searches always filter that
 * copy. getView binds the flag, the name and the check mark for mSelectedLanguageId, and a tap
 * reports the row through SelectedItemListener.
 */
package com.ixnevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevio.englishalllanguaguestranslator.R;
import com.ixnevio.model.LanguageModel;

import java.util.ArrayList;
import java.util.Locale;

public class SearchListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<LanguageModel> item, originalItem;
    private int mSelectedLanguageId = -1;
    private SelectedItemListener selectedItemListener;
    public SearchListAdapter() {
    }

    /***
     * @param context             the context
     * @param item                the list of items
     * @param selectedItemListener selected item listener
     */
    public SearchListAdapter(Context context, ArrayList<LanguageModel> item, SelectedItemListener selectedItemListener) {
        this.mContext = context;
        this.item = item;
        this.selectedItemListener = selectedItemListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows rather than failing.
        return item == null ? 0 : item.size();
    }

    public Filter getFilter() {
        // performFiltering runs off the UI thread and publishResults on it, so item is replaced
        // and the view refreshed only on the UI thread.
        Filter filter = new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the shown list with the filter's result; when performFiltering returned
                // early, values is null and the count drops to 0.
                item = (ArrayList<LanguageModel>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<LanguageModel> filterList = new ArrayList<>();
                // With no list there is nothing to copy, so an empty result with null values comes
                // back.
                if (item == null) {
                    return results;
                }
                // The copy is retaken when it is null or empty, so an adapter first built with no
                // rows picks up its full list later.
                if (originalItem == null || originalItem.size() == 0) {
                    originalItem = new ArrayList<>(item);
                }
                // An empty or null query restores the full copied list.
                if (constraint == null || constraint.length() == 0) {
                    results.count = originalItem.size();
                    results.values = originalItem;
                } else {
                    // Query and names are both lower-cased, so matching ignores case. For the
                    // query "Sp", "Spanish" matches but "Esperanto" does not, because the name
                    // must start with the query.
                    constraint = constraint.toString().toLowerCase(Locale.ENGLISH);
                    for (int i = 0; i < originalItem.size(); i++) {
                        String data = originalItem.get(i).getLanguage();
                        if (data.toLowerCase(Locale.US).startsWith(constraint.toString())) {
                            filterList.add(originalItem.get(i));
                        }
                    }
                    results.count = filterList.size();
                    results.values = filterList;
                }
                return results;
            }
        };
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return item.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow the current filtered order.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        final int id = item.get(position).getId();
        String language = item.get(position).getLanguage();
        String flag = item.get(position).getFlag();
        LayoutInflater layoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row view is inflated only when the widget has none to recycle; a recycled view
        // brings its cached ViewHolder in its tag.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.language_row_data, null);
            viewHolder = new ViewHolder();
            viewHolder.languageText = view.findViewById(R.id.tv_language);
            viewHolder.flagImage = view.findViewById(R.id.imgv_flag);
            viewHolder.checkedImage = view.findViewById(R.id.imgv_checked);
            viewHolder.parentLayout = view.findViewById(R.id.rl_parent);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        flag = "drawable/" + flag;
        // An unknown flag name gives id 0 and clears the image, so a recycled row does not keep
        // another language's flag.
        int flagResourceID = mContext.getResources().getIdentifier(flag, null, mContext.getPackageName());
        if (flagResourceID > 0) {
            viewHolder.flagImage.setImageResource(flagResourceID);
        } else {
            viewHolder.flagImage.setImageDrawable(null);
        }
        viewHolder.languageText.setText(language);
        if (mSelectedLanguageId == id) {
            viewHolder.checkedImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkedImage.setVisibility(View.INVISIBLE);
        }
        // The listener reads item at click time, so it reports the model at that position in the
        // list shown then.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    if (item != null) {
                        selectedItemListener.selectedItem(position, item.get(position));
                    }
            }
        });
        return view;
    }
    /**
     * Selected item listener for item callback
     */
    public interface SelectedItemListener {
        void selectedItem(int position, LanguageModel model);
    }
    /**
     * View holder caching the row's views
     */
    static class ViewHolder {
        TextView languageText;
        ImageView flagImage, checkedImage;
        RelativeLayout parentLayout;
    }
    /*
    * Set selected language by checked
    * */
    public void setSelectedLanguageId(int id) {
        mSelectedLanguageId = id;
        notifyDataSetChanged();
    }
}
