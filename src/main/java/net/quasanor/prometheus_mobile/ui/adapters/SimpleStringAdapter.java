package net.quasanor.prometheus_mobile.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows a list of strings, one row each. The caller supplies the row layout and the id of the
 * TextView inside it.
 */
public class SimpleStringAdapter extends RecyclerView.Adapter<SimpleStringAdapter.ViewHolder> {

    private List<String> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private int rId;
    private int vId;

    // data is passed into the constructor
    public SimpleStringAdapter(Context context, List<String> data, int listResourceId, int viewResourceId) {
        this.mInflater = LayoutInflater.from(context);
        // The caller's list is kept by reference, not copied. Changes to it reach the screen only
        // after the adapter is notified.
        this.mData = data;
        rId = listResourceId;
        vId = viewResourceId;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(rId, parent, false);
        return new ViewHolder(view, vId);
    }

    // binds the data to text view in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String s = mData.get(position);
        holder.myTextView.setText(s);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores each individual list element
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView myTextView;

        ViewHolder(View itemView, int vId) {
            super(itemView);
            // vId must name a TextView in the rId layout, because onBindViewHolder sets text on
            // it.
            myTextView = itemView.findViewById(vId);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks made before a listener is set are dropped. The position passed on can be
            // RecyclerView.NO_POSITION while the row is being removed.
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    public String getItem(int id) {
        return mData.get(id);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // receives click events on list rows
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
