/*
 * Shows one news item passed in the arguments under "news". Glide loads its image from the shop
 * resource path, and its HTML content is rendered after style blocks are stripped.
 */
package com.dranodex.stonenew.fragment;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dranodex.stonenew.MainActivity;
import com.dranodex.stonenew.data.News;
import com.dranodex.stonenew.databinding.FragmentNewsInfoBinding;

public class NewsInfoFragment extends BaseFragment<FragmentNewsInfoBinding> {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.textView.setOnClickListener(v -> {
            Log.i("fdfsd123", binding.textView.getTextSize()+"  ");
        });
        News news = (News) getArguments().getSerializable("news");
        Glide.with(mContext).load("http://shop.example/res/" + news.getContentImg()).into(binding.imageView);
        // The lazy (.|\n|\r)*? stops at the first closing style tag, so text between two style
        // blocks survives and line breaks inside a block are still matched.
        String str = news.getContent().replaceAll("<style((.|\\n|\\r)*?)<\\/style>", "");
        binding.tvContent.setText(Html.fromHtml(str));
        binding.tvBack.setOnClickListener(v -> ((MainActivity)(mContext)).onBackPressed());
    }
}
