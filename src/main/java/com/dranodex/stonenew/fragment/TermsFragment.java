/*
 * Shows the privacy text from a string resource, rendered from HTML, with a back label that pops
 * the parent fragment manager's back stack.
 */
package com.dranodex.stonenew.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranodex.stonenew.R;
import com.dranodex.stonenew.databinding.FragmentTermsBinding;

public class TermsFragment extends BaseFragment<FragmentTermsBinding> {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.tvBack.setOnClickListener(v -> onBackPressed());
        // Html.fromHtml turns the resource's markup into styled text instead of showing raw tags.
        binding.tvTerms.setText(Html.fromHtml(getString(R.string.privacy)));
    }

    public void onBackPressed() {
        getParentFragmentManager().popBackStack();
    }
}
