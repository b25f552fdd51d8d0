/*
 * Shows a list of stores passed in as a serialized argument, lets the user open one store's
 * details and toggles the list's sort order. Tapping a row wraps that store in a new
 * StoreInfoFragment and swaps it into the storecontent container on the back stack. The back label
 * hands off to the hosting MainActivity.
 */
package com.dranodex.stonenew.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.dranodex.stonenew.MainActivity;
import com.dranodex.stonenew.R;
import com.dranodex.stonenew.adapter.StoreListAdapter;
import com.dranodex.stonenew.data.Store;
import com.dranodex.stonenew.databinding.FragmentStoreListBinding;

import java.util.List;

public class StoreListFragment extends BaseFragment<FragmentStoreListBinding> {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments must hold a serialized List<Store> under "storeList"; the cast is unchecked,
        // so the caller must really store a list of Store there.
        List<Store> storeList = (List<Store>) getArguments().getSerializable("storeList");
        StoreListAdapter adapter = new StoreListAdapter(mContext);
        adapter.setItem(storeList);
        binding.storeList.setAdapter(adapter);

        binding.tvBack.setOnClickListener(view1 -> {
            onBackPressed();
        });

        adapter.setOnItemClickListener(store -> {
            Bundle b = new Bundle();
            StoreInfoFragment fragment = new StoreInfoFragment();
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            b.putSerializable("store", store);

            fragment.setArguments(b);

            transaction.replace(R.id.storecontent, fragment);
            // Adding the swap to the back stack lets a pop restore this list instead of leaving
            // the container with the details view.
            transaction.addToBackStack(null);
            transaction.commit();
        });

        binding.tvSort.setOnClickListener(v -> {
            // The label's own text is the only toggle state. Matching this literal runs
            // storeIdSort and swaps in the other label; otherwise distanceSort runs. Both literals
            // must stay identical to the ones set below.
            if (binding.tvSort.getText().toString().equals("依距離排序")) {
                binding.tvSort.setText("依店家排序");
                adapter.storeIdSort();
            } else {
                binding.tvSort.setText("依距離排序");
                adapter.distanceSort();
            }
        });
    }

    public void onBackPressed() {
        ((MainActivity) mContext).onBackPressed();
    }
}
