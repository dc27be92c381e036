/*
 * Backs a list widget with ShortInfo history entries and shows each entry's title in a row
 * inflated from item_login_history. Two lists are kept: allItems is the full set given to the
 * constructor, and visibleItems is what getCount, getItem and getView read. HistoryFilter narrows
 * allItems to the titles that contain the query and swaps that result into visibleItems.
 * resetItems puts the full list back. Both paths then call notifyDataSetChanged so the widget
 * redraws.
 */
package app.login.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.galrato.module.login.R;

import app.vehicle.model.ShortInfo;

import java.util.ArrayList;
import java.util.List;

public class LoginHistoryAdapter extends BaseAdapter implements Filterable {


    public List<ShortInfo> visibleItems;
    public List<ShortInfo> allItems;
    public Context context;

    public HistoryFilter filter;

    /**
     * Both fields start out as the caller's own list object, not a copy, so later changes to that
     * list show up in the adapter.
     */
    public LoginHistoryAdapter(Context context, List<ShortInfo> items) {
        // Only the application context is kept, so the adapter holds no reference to the given
        // Context itself.
        this.context = context.getApplicationContext();
        this.allItems = items;
        this.visibleItems = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of throwing here.
        return visibleItems == null ? 0 : visibleItems.size();
    }

    @Override
    public ShortInfo getItem(int position) {
        return visibleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an entry's id changes whenever filtering moves
        // it.
        return position;
    }

    @Override
    public Filter getFilter() {
        // The filter is built on the first call and reused after that.
        if (filter == null) {
            filter = new HistoryFilter();
        }
        return filter;
    }

    public void resetItems() {
        visibleItems = allItems;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so only new rows are inflated
        // and looked up.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_login_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.label.setText(visibleItems.get(position).getTitle());
        return convertView;
    }


    public static class ViewHolder {
        public TextView label;

        public ViewHolder(View view) {
            this.label = view.findViewById(R.id.tv_history);
        }
    }

    public class HistoryFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            List<ShortInfo> list = new ArrayList<>();
            // A null or empty query yields allItems itself, so it is the same object the
            // constructor stored.
            if (constraint == null || constraint.length() == 0) {
                list = allItems;
            } else {
                for (ShortInfo s : allItems) {
                    // The match is a case-sensitive substring test that keeps the original order:
                    // the query "ab" matches "cab" but not "AB".
                    if (s.getTitle().contains(constraint.toString())) {
                        list.add(s);
                    }
                }
            }
            filterResults.values = list;
            filterResults.count = list.size();
            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // The empty-query branch hands back allItems itself, so this cast is to List rather
            // than to a concrete list type.
            visibleItems = (List<ShortInfo>) results.values;
            notifyDataSetChanged();
        }
    }
}
