/*
 * Shows trade records as read-only rows of type, time and point count; unlike the other list
 * adapters, it has no click listener. setItem copies the given records and refreshes on the UI
 * thread, which needs the Context to be an Activity.
 */
package com.dranodex.stonenew.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranodex.stonenew.R;
import com.dranodex.stonenew.data.TradeRecord;

import java.util.ArrayList;
import java.util.List;

public class TradeRecordListAdapter extends RecyclerView.Adapter<TradeRecordListAdapter.MyViewHolder> {

    private Context mContext;
    private List<TradeRecord> mData;

    public TradeRecordListAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * A null list clears the rows. The elements are copied, so the caller's list can change later
     * without affecting what is shown.
     */
    public void setItem(List<TradeRecord> records) {
        mData.clear();
        if(records != null) {
            mData.addAll(records);
        }
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_trade_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        TradeRecord tradeRecord = mData.get(position);

        holder.tv_content.setText(tradeRecord.getType());
        holder.tv_time.setText(tradeRecord.getTime());
        // String concatenation turns the point value into text before the unit suffix; a value of
        // 30 shows as 30 點.
        holder.tv_point.setText(tradeRecord.getPoint() + " 點");

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so binding avoids repeated findViewById calls.
         */
        TextView tv_content, tv_time, tv_point;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_point = itemView.findViewById(R.id.tv_point);



        }
    }
}
