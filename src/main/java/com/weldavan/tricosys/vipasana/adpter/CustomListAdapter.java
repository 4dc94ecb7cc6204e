/*
 * Feeds a ListView from a list of GRItems, one list_row_gr row per item. The adapter fills rows
 * the ListView hands back for reuse and inflates only when none is given. Count, item and id all
 * come straight from the list by position.
 */
package com.weldavan.tricosys.vipasana.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldavan.tricosys.vipasana.R;
import com.weldavan.tricosys.vipasana.gr.GRItems;

import java.util.ArrayList;

/**
 * Shows each GRItems as a row with its headline, reporter name and size.
 */
public class CustomListAdapter extends BaseAdapter {
    /**
     * Held by reference and untyped; every element must be a GRItems, because getView casts each
     * one.
     */
    private ArrayList listData;
    private LayoutInflater layoutInflater;

    public CustomListAdapter(Context context, ArrayList listData) {
        this.listData = listData;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id keeps pointing at the same item only while the
        // list is not reordered.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row already holds the three text views, so only a first-time row is inflated.
        // It is not attached, because the ListView adds it itself.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_row_gr, parent, false);
        }
        GRItems item = (GRItems) listData.get(position);
        ((TextView) convertView.findViewById(R.id.headline)).setText(item.getHeadline());
        ((TextView) convertView.findViewById(R.id.reporter)).setText(item.getReporterName());
        ((TextView) convertView.findViewById(R.id.size)).setText(item.getSize());
        return convertView;
    }
}
