package com.dalvaria.indian.wedding.dresses.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvaria.indian.wedding.dresses.R;

/**
 * Gallery of filter names. Position i is the filter that FilterFactory.createFilter gives for i,
 * so the filter_names array and the factory must keep the same order.
 */
public class FilterAdapter extends BaseAdapter {
    private Context context;
    private String[] filterNames;

    public FilterAdapter(Context context) {
        this.context = context;
        // Read once. The gallery's count and the factory's positions both follow this array.
        filterNames = context.getResources().getStringArray(R.array.filter_names);
    }

    @Override
    public int getCount() {
        return filterNames.length;
    }

    @Override
    public Object getItem(int position) {
        return filterNames[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, which is also the index FilterFactory takes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, so filter_item's root must be a TextView.
        TextView nameView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.filter_item, parent, false));
        nameView.setText(filterNames[position]);
        return nameView;
    }
}
