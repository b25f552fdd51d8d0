/*
 * Shows news entries in a RecyclerView the same way as the exchange list. setItem copies the list
 * and refreshes on the UI thread, each row gets a title and a Glide-loaded image, and a tap passes
 * the bound News to the listener. The constructor's Context must be an Activity for setItem's
 * cast.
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
import com.dranodex.stonenew.data.News;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.MyViewHolder> {

    private Context mContext;
    private List<News> mData;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public NewsAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * A null list leaves the adapter empty; otherwise the elements are copied, not the list
     * itself.
     */
    public void setItem(List<News> news) {
        mData.clear();
        if (news != null) {
            mData.addAll(news);
        }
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
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        News news = mData.get(position);

        holder.tvtitle.setText(news.getTitle());

        // No placeholder is set here, unlike the exchange rows; the URL is the fixed base path
        // plus getImg().
        Glide.with(mContext).load("http://backend.example/res/" + news.getImg()).into(holder.img);
        // Rebinding replaces the click handler, so a tap always reports the News now shown;
        // setOnItemClickListener must have been called first.
        holder.itemView.setOnClickListener((view) -> {
            onItemClickListener.itemClick(news);
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvtitle;
        ImageView img;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvtitle = itemView.findViewById(R.id.tv_title);
            img = itemView.findViewById(R.id.imageView);
        }
    }

    public interface OnItemClickListener {
        void itemClick(News news);
    }
}
