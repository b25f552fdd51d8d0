/*
 * Shows exchange items in a RecyclerView. setItem replaces the adapter's own list and refreshes on
 * the UI thread, onBindViewHolder fills a row with the title and a Glide-loaded image, and a row
 * tap hands its item to the listener set through setOnItemClickListener. The Context given to the
 * constructor must be an Activity, because setItem casts it to reach runOnUiThread.
 */
package com.dranodex.stonenew.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dranodex.stonenew.R;
import com.dranodex.stonenew.data.ExchangeItem;

import java.util.ArrayList;
import java.util.List;

public class ExchangeListAdapter extends RecyclerView.Adapter<ExchangeListAdapter.MyViewHolder> {

    private Context mContext;
    private List<ExchangeItem> mData;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public ExchangeListAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * Copies the elements into the adapter's own list, so later adds or removes on the caller's
     * list are not seen; a null argument leaves the rows empty.
     */
    public void setItem(List<ExchangeItem> items) {
        mData.clear();
        if (items != null) {
            mData.addAll(items);
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // RecyclerView must be notified on the main thread; runOnUiThread runs this at
                // once when setItem is already called there.
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_exchange, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ExchangeItem item = mData.get(position);

        holder.name.setText(item.getTitle());

        // The URL is a fixed base path plus getImg(); a null image name becomes the text null in
        // the URL. no_icon shows while the image loads.
        Glide.with(mContext)
                .load("http://backend.example/res/" + item.getImg())
                .placeholder(R.drawable.no_icon)
                .into(holder.img);

        // The handler is set again on every bind, so a recycled row reports the item it now shows;
        // a listener must be set before any row is tapped.
        holder.itemView.setOnClickListener((view) -> {
            onItemClickListener.itemClick(item);
        });


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView img;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.item_name);
            img = itemView.findViewById(R.id.item_img);
        }
    }

    public interface OnItemClickListener {
        void itemClick(ExchangeItem item);
    }
}
