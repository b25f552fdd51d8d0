/*
 * Lists stores ordered by distance from the device location. The location is read once from
 * MyApplication in the constructor. setItem uses it to write each store's distance in kilometres
 * onto the Store objects themselves, copies them in and sorts nearest first. distanceSort and
 * storeIdSort reorder the same list, and every refresh is posted with runOnUiThread, so the
 * Context must be an Activity.
 */
package com.dranodex.stonenew.adapter;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranodex.stonenew.MyApplication;
import com.dranodex.stonenew.R;
import com.dranodex.stonenew.data.Store;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StoreListAdapter extends RecyclerView.Adapter<StoreListAdapter.MyViewHolder> {

    private Context mContext;
    private List<Store> mData;

    private OnItemClickListener onItemClickListener;
    /**
     * Captured once at construction. A null value means no distances are computed, and later
     * location changes are not picked up.
     */
    private Location mCurrentLocation;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public StoreListAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
        mCurrentLocation = MyApplication.getInstance().getCurrentLocation();

    }

    /**
     * Unlike the other adapters, stores must not be null, and each lat and lon must be a decimal
     * string that Double.parseDouble accepts. The caller's Store objects are changed in place by
     * setDistance.
     */
    public void setItem(List<Store> stores) {
        for (int j = 0; j < stores.size(); j++) {
            if (mCurrentLocation != null) {
                // The store name only labels this Location as its provider; distanceTo uses just
                // the coordinates.
                Location storeLoc = new Location(stores.get(j).getName());
                storeLoc.setLatitude(Double.parseDouble(stores.get(j).getLat()));
                storeLoc.setLongitude(Double.parseDouble(stores.get(j).getLon()));
                // distance in kilometres
                float distance = mCurrentLocation.distanceTo(storeLoc) / 1000;
                // distanceTo gives metres, so 2500 m is stored as 2.5 km. Without a location, each
                // store keeps the distance it already had.
                stores.get(j).setDistance(distance);
            }
        }
        mData.clear();
        mData.addAll(stores);
        // Collections.sort is stable, so stores at an equal distance keep the order they arrived
        // in.
        Collections.sort(mData, new DistanceComparator());
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_store, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Store store = mData.get(position);

        holder.tv_name.setText(store.getName());
        holder.tv_address.setText(store.getAddress());
        // The pattern 0.00 always prints two decimals and a leading zero: 2.5 shows as 2.50, and
        // 0.3 as 0.30.
        DecimalFormat df = new DecimalFormat("0.00");
        holder.tv_distance.setText("參考距離: " + df.format(store.getDistance()) + " km");

        holder.itemView.setOnClickListener((view) -> {
            onItemClickListener.itemClick(store);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_address, tv_distance;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_distance = itemView.findViewById(R.id.tv_distance);
        }
    }

    public interface OnItemClickListener {
        void itemClick(Store store);
    }

    public void distanceSort() {
        Collections.sort(mData, new DistanceComparator());
        ((Activity) mContext).runOnUiThread(() -> notifyDataSetChanged());
    }

    public class DistanceComparator implements Comparator<Store> {
        @Override
        public int compare(Store o1, Store o2) {
            // Float.compare orders ascending and places NaN after every number.
            return Float.compare(o1.getDistance(), o2.getDistance());
        }
    }

    public void storeIdSort() {
        Collections.sort(mData, new StoreIdComparator());
        ((Activity) mContext).runOnUiThread(() -> notifyDataSetChanged());
    }

    public class StoreIdComparator implements Comparator<Store> {
        @Override
        public int compare(Store o1, Store o2) {
            // Orders by the natural compareTo of whatever getId returns; the first store's id must
            // be non-null.
            return o1.getId().compareTo(o2.getId());
        }
    }
}
