/*
 * Fetches the user's transaction history and point balance as soon as the view exists, then fills
 * the list and shows the balance. On success it also writes the balance back into the user JSON
 * kept in shared preferences. A positive error code raises a dialog whose button may log the user
 * out or leave the screen.
 */
package com.dranodex.stonenew.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dranodex.stonenew.adapter.TradeRecordListAdapter;
import com.dranodex.stonenew.api.ApiHelper;
import com.dranodex.stonenew.api.BaseResponse;
import com.dranodex.stonenew.data.TradeRecord;
import com.dranodex.stonenew.databinding.FragmentTradeRecordBinding;
import com.dranodex.stonenew.util.SharedPrefUtils;
import com.dranodex.stonenew.util.Util;

import java.util.List;

public class TradeRecordFragment extends BaseFragment<FragmentTradeRecordBinding> {
    TradeRecordListAdapter tradeRecordListAdapter;
    String point;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tradeRecordListAdapter = new TradeRecordListAdapter(mContext);
        binding.tradeList.setAdapter(tradeRecordListAdapter);

        getTxList();

        binding.tvBack.setOnClickListener(v -> onBackPressed());
    }

    public void onBackPressed() {
        getParentFragmentManager().popBackStack();
    }

    private void getTxList() {
        // The result is handled inside runOnUiThread so that view and adapter updates run on the
        // main thread; this requires mContext to be an Activity.
        ApiHelper.getTxList(mContext, response -> {
            ((Activity) mContext).runOnUiThread(() -> {
                if (response.getError().getCode() == 0) {
                    this.point = response.getPoint();
                    binding.tvPoint.setText(this.point);

                    // Keep the stored user's point balance in sync with the server
                    BaseResponse.User user = new Gson().fromJson(SharedPrefUtils.read(mContext, SharedPrefUtils.KEY_USER),
                            BaseResponse.User.class);
                    // The point string is parsed as an int for the stored user, e.g. "120" becomes
                    // 120, while the text view keeps the raw string.
                    user.setPoint(Integer.parseInt(this.point));
                    SharedPrefUtils.save(mContext, SharedPrefUtils.KEY_USER, new Gson().toJson(user));

                    // contentlist is turned back into JSON text and parsed with a TypeToken so
                    // that Gson keeps the List<TradeRecord> element type instead of producing
                    // generic maps.
                    List<TradeRecord> txList = new Gson().fromJson(response.getContentlist().toString(),
                            new TypeToken<List<TradeRecord>>(){}.getType());
                    tradeRecordListAdapter.setItem(txList);
                } else if (response.getError().getCode() > 0) {
                    Util.showCommonDialog(mContext, "提示", response.getError().getDescription(), view -> {
                        if (response.getError().getCode() == 10001) {
                            // Pops every entry down to and including the one named after
                            // LoginFragment, then clears the login flag. This relies on that
                            // transaction having been added under that class name.
                            getParentFragmentManager().popBackStack(LoginFragment.class.getName(),
                                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            SharedPrefUtils.savelogin(mContext, false);
                        } else if (response.getError().getCode() == 20100) {
                            onBackPressed();
                        }
                    });
                }
            });
        });
    }
}
