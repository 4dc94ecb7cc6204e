/*
 * Binds a list of Data to row_home rows in a RecyclerView. onCreateViewHolder inflates a row and
 * View_Holder looks up its three views once. onBindViewHolder then fills those views from the Data
 * at the given position each time a row is shown or reused.
 */
package com.weldavan.tricosys.vipasana.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavan.tricosys.vipasana.R;
import com.weldavan.tricosys.vipasana.home.Data;

import java.util.List;

/**
 * Shows one home row (image, title, description) for each Data.
 */
public class Recycler_View_adapter extends RecyclerView.Adapter<Recycler_View_adapter.View_Holder> {

    /**
     * The caller's list itself. After it changes, the adapter must be notified before the rows
     * update.
     */
    List<Data> list;
    Context context;

    public Recycler_View_adapter(List<Data> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so it gets the right layout params, but not attached; the
        // RecyclerView attaches it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home, parent, false);
        return new View_Holder(v);
    }

    @Override
    public void onBindViewHolder(View_Holder holder, int position) {
        holder.title.setText(list.get(position).title);
        holder.description.setText(list.get(position).description);
        // imageId must be a drawable resource id, since setImageResource looks it up in the app's
        // resources.
        holder.imageView.setImageResource(list.get(position).imageId);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class View_Holder extends RecyclerView.ViewHolder {
        TextView title;
        TextView description;
        ImageView imageView;

        View_Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            description = (TextView) itemView.findViewById(R.id.description);
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
