/*
 * Lists exchangeable items with the member's current points and opens ExchangeInfoFragment for a
 * tapped item. The item and the point string go along as arguments. getExchangeList fetches both
 * values in one response, shows them, and writes the point count back into the cached user under
 * KEY_USER. The fetch runs once on view creation and again whenever the back stack returns to this
 * screen. Code 10001 logs out by popping to the LoginFragment-named entry.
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
import com.dranodex.stonenew.R;
import com.dranodex.stonenew.adapter.ExchangeListAdapter;
import com.dranodex.stonenew.api.ApiHelper;
import com.dranodex.stonenew.api.BaseResponse;
import com.dranodex.stonenew.data.ExchangeItem;
import com.dranodex.stonenew.databinding.FragmentPointShopBinding;
import com.dranodex.stonenew.util.SharedPrefUtils;
import com.dranodex.stonenew.util.Util;

import java.util.List;

public class PointShopFragment extends BaseFragment<FragmentPointShopBinding> {
    ExchangeListAdapter exchangeListAdapter;
    /**
     * Last point string from a successful response, forwarded to the details screen. It stays null
     * until the first success.
     */
    String point;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvBack.setOnClickListener(v -> onBackPressed());
        exchangeListAdapter = new ExchangeListAdapter(mContext);
        binding.exchangeList.setAdapter(exchangeListAdapter);
        // Replaces exchangecontent in the parent manager, so this screen's own back stack entry
        // stays beneath the details screen.
        exchangeListAdapter.setOnItemClickListener(exchangeItem -> {
            ExchangeInfoFragment fragment = new ExchangeInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("exchangeItem", exchangeItem);
            bundle.putString("point", point);
            fragment.setArguments(bundle);
            getParentFragmentManager().beginTransaction().setReorderingAllowed(true)
                    .replace(R.id.exchangecontent, fragment, null)
                    .addToBackStack(null)
                    .commit();
        });
        getExchangeList();
        // Depth 2 means only the member card's entry and this screen's remain. Coming back from
        // exchange details therefore refetches points and items. isAdded skips calls once this
        // fragment has left. Kept in backStackListener, which onDestroyView removes.
        backStackListener = () -> {
            if(isAdded() && getParentFragmentManager().getBackStackEntryCount() == 2){
                getExchangeList();
            }
        };
        getParentFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    public void onBackPressed(){
        getParentFragmentManager().popBackStack();
    }

    private void getExchangeList(){
        ApiHelper.getExchangeList(mContext, response -> {
            ((Activity)mContext).runOnUiThread(() -> {
                // Skips the update once the binding is gone, for example when the response arrives
                // after the view was destroyed.
                if(response.getError().getCode() == 0 && binding != null){
                    point = response.getPoint();
                    binding.tvPoint.setText(point);
                    String userstr = SharedPrefUtils.read(mContext, SharedPrefUtils.KEY_USER);
                    BaseResponse.User user = new Gson().fromJson(userstr, BaseResponse.User.class);
                    // point must be a plain integer string, since parseInt throws otherwise.
                    // Saving it keeps the cached user's count in step with this screen.
                    user.setPoint(Integer.parseInt(point));
                    SharedPrefUtils.save(mContext, SharedPrefUtils.KEY_USER, new Gson().toJson(user));

                    // The TypeToken subclass keeps List<ExchangeItem> available at runtime, so
                    // Gson builds typed items from the content list's JSON text.
                    List<ExchangeItem> list = new Gson().fromJson(response.getContentlist().toString(), new TypeToken<List<ExchangeItem>>() {}.getType());
                    exchangeListAdapter.setItem(list);
                }else if(response.getError().getCode() == 10001){
                    Util.showCommonDialog(mContext, "提示", response.getError().getDescription(), v -> {
                        getParentFragmentManager().popBackStack(LoginFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        SharedPrefUtils.savelogin(mContext,false);
                    });
                }
            });

        });
    }
}
