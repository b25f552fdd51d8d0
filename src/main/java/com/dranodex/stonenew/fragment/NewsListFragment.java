/*
 * Lists news items from getActivityList. A tapped item opens its details in NewsInfoFragment,
 * inside this fragment's own child container.
 */
package com.dranodex.stonenew.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranodex.stonenew.R;
import com.dranodex.stonenew.adapter.NewsAdapter;
import com.dranodex.stonenew.api.ApiHelper;
import com.dranodex.stonenew.databinding.FragmentNewsListBinding;

public class NewsListFragment extends BaseFragment<FragmentNewsListBinding> {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NewsAdapter adapter = new NewsAdapter(mContext);
        binding.newsList.setAdapter(adapter);

        // Passes the tapped News as a Serializable under "news", the key NewsInfoFragment reads.
        // addToBackStack lets back return to the list.
        adapter.setOnItemClickListener(news -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("news", news);
            NewsInfoFragment fragment = new NewsInfoFragment();
            fragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().setReorderingAllowed(true)
                    .replace(R.id.newcontent, fragment, null)
                    .addToBackStack(null)
                    .commit();
        });

        // The adapter stays empty until this callback delivers the list.
        ApiHelper.getActivityList(mContext, news -> {
            adapter.setItem(news);
        });
    }
}
