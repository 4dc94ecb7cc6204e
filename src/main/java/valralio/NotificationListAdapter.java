/*
 * Adapts the list of stored notification rows to a ListView, building one row per position that
 * shows the title, body, time and a read or unread icon. Alongside the rows it keeps a set of
 * selected positions, which toggleSelection, selectView and removeSelection change and
 * getSelectedCount and getSelectedIds read. A static helper sizes a ListView tall enough to show
 * all of its rows.
 */
package valralio;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tricosys.vipassana.R;

import database.DataModel;

import java.util.List;

public class NotificationListAdapter extends ArrayAdapter<DataModel> {

    private Context mContext;
    /**
     * The same list object handed to the superclass, so ArrayAdapter's clear and addAll change it
     * too, and getCount stays in step with them.
     */
    List<DataModel> title;
    List<DataModel> msg, datetime;
    public String KEY_HEADLINE;
    public String KEY_DETAILS;
    public String KEY_DATE;
    public String Notification;
    View rowView;
    Cursor cursor;

    private static LayoutInflater inflater = null;
    private SparseBooleanArray mSelectedItemsIds;

    @Override
    public long getItemId(int position) {
        return position;
    }

    private Holders holder;

    public class Holders {

        TextView txt1;
        TextView txt2;
        TextView txt3;
        ImageView read;

    }

    public NotificationListAdapter(Context context, int Layout, List<DataModel> items) {
        super(context, Layout, items);
        this.mContext = context;
        title = items;
        mSelectedItemsIds = new SparseBooleanArray();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {

        return title.size();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is not reused, so each visible row
        // costs one inflation.
        holder = new Holders();
        rowView = inflater.inflate(R.layout.notification_items, null);

        holder.txt1 = (TextView) rowView.findViewById(R.id.messagetitle);
        holder.txt2 = (TextView) rowView.findViewById(R.id.messageBody);
        holder.txt3 = (TextView) rowView.findViewById(R.id.DATEtime);
        holder.read = (ImageView) rowView.findViewById(R.id.read);

        DataModel data = title.get(position);
        // Only a read flag of 1 shows the read icon; any other value, including the 0 stored for
        // new rows, shows unread.
        if (data.getM_isRead() == 1) {
            holder.read.setImageResource(R.drawable.read);
        } else {
            holder.read.setImageResource(R.drawable.unread);
        }

        // Concatenating with an empty string turns a null field into the text "null".
        holder.txt1.setText("" + data.getNotification_msgtitle());
        holder.txt2.setText("" + data.getNotification_msgbody());
        holder.txt3.setText("" + data.getDatetime());
        return rowView;
    }


    public void toggleSelection(int position) {
        // A position never stored reads as false, so the first toggle selects it and the second
        // clears it.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    // Remove selection after unchecked
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    // Item checked on selection
    public void selectView(int position, boolean value) {
        // Only selected positions are kept, so getSelectedCount equals the number of selected
        // rows.
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);
        notifyDataSetChanged();
    }

    // Get number of selected item
    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    // Get total selected items
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }


    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        float last = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes unspecified specs, asking each row for its unconstrained size.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
            last = listItem.getMeasuredHeight();
        }

        int val = listView.getDividerHeight() * (listAdapter.getCount() - 1);

        ViewGroup.LayoutParams par = listView.getLayoutParams();
        // The height is the rows' total, plus one divider between each pair of rows, plus half the
        // last row's height rounded. Example: three rows of 100 px with 2 px dividers give 300 + 4
        // + 50 = 354.
        par.height = totalHeight + val + (Math.round(last / 2));
        listView.setLayoutParams(par);
        listView.requestLayout();
    }


}
