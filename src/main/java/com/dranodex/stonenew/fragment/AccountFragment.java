/*
 * Shows the signed-in member's cached profile and offers logout, account deletion and three
 * sub-screens. Profile data comes from the user JSON stored in SharedPrefUtils, parsed with Gson
 * in setData, which runs at view creation and again on every parent back-stack change. Edit,
 * reset-password and terms screens are added on top of this one in the accountcontent container.
 * Logout and deletion both end in logout, which unregisters the listener, refreshes any
 * LoginFragment and pops the stack back through the LoginFragment entry.
 */
package com.dranodex.stonenew.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.dranodex.stonenew.R;
import com.dranodex.stonenew.api.ApiHelper;
import com.dranodex.stonenew.api.BaseResponse;
import com.dranodex.stonenew.databinding.FragmentAccountBinding;
import com.dranodex.stonenew.util.SharedPrefUtils;
import com.dranodex.stonenew.util.Util;

public class AccountFragment extends BaseFragment<FragmentAccountBinding> {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData();
        binding.tvBack.setOnClickListener(view1 -> onBackPressed());
        // Confirming calls logout(false): the cached user stays, only the login flag is cleared.
        binding.btnLogout.setOnClickListener( view1 -> {
            Util.showTwoBtnCommonDialog(mContext, "提示", "確定要登出【" + getString(R.string.app_name) +"】?", "取消", "確定", null, v -> logout(false));
        });

        // The screen is added over this one rather than replacing it and goes on the back stack,
        // so popping it returns here and the back-stack listener reloads the data.
        binding.btnEdit.setOnClickListener(view1 -> {
            Util.preventTwoClick(view1);
            getParentFragmentManager()
                    .beginTransaction()
                    .setReorderingAllowed(true)
                    .add(R.id.accountcontent, new EditAccountFragment(), null)
                    .addToBackStack(null)
                    .commit();

        });

        binding.btnResetPassword.setOnClickListener(view1 -> {
            Util.preventTwoClick(view1);
            getParentFragmentManager()
                    .beginTransaction()
                    .setReorderingAllowed(true)
                    .add(R.id.accountcontent, new ResetPasswordFragment(), null)
                    .addToBackStack(null)
                    .commit();
        });

        binding.btnTerm.setOnClickListener(view1 -> {
            Util.preventTwoClick(view1);
            getParentFragmentManager()
                    .beginTransaction()
                    .setReorderingAllowed(true)
                    .add(R.id.accountcontent, new TermsFragment(), null)
                    .addToBackStack(null)
                    .commit();
        });

        binding.btnDel.setOnClickListener(view1 -> {
            Util.preventTwoClick(view1);
            // Only the "刪除會員帳號" button of the dialog starts deletion; "取消" passes no handler.
            Util.showTwoBtnCommonDialog(mContext, "刪除會員帳號", "請確定是否刪除帳號？", "取消", "刪除會員帳號", null, v -> deleteAccount());
        });

        // Re-reads the cached user on every back-stack change, so data saved by
        // EditAccountFragment appears once it pops. Kept in backStackListener, which logout and
        // onDestroyView remove.
        backStackListener = this::setData;
        getParentFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    private void deleteAccount(){
        ApiHelper.deleteAccount(mContext, response -> {
            ((Activity) mContext).runOnUiThread(() -> {
                // Codes 0 and 10001 both lead to the dialog and logout(true); any other code shows
                // nothing.
                if (response.getError().getCode() == 0 || response.getError().getCode() == 10001){
                    String description = response.getError().getDescription();
                    // An empty description falls back to "刪除成功"; a non-empty one is shown as sent.
                    Util.showCommonDialog(mContext, "提示", description.isEmpty() ? "刪除成功" : description,
                            v -> logout(true)
                    );
                }
            });
        });
    }

    private void logout(boolean isDeleteUser){
        if(isDeleteUser){
            // Only deletion wipes all stored prefs; a plain logout leaves the cached user in
            // place.
            SharedPrefUtils.clear(mContext);
        }
        // Unregistered before popping, so the pops below do not call setData on this fragment.
        if (backStackListener != null){
            getParentFragmentManager().removeOnBackStackChangedListener(backStackListener);
            backStackListener = null;
        }

        // Only the first LoginFragment found in the parent manager is refreshed before the pop.
        for (Fragment fragment : getParentFragmentManager().getFragments()) {
            if (fragment instanceof LoginFragment) {
                ((LoginFragment)fragment).setData();
                Log.i("332235", "33223511111111");
                break;
            }else {
                Log.i("332235", "33223500000000");

            }
        }
        // POP_BACK_STACK_INCLUSIVE also removes the entry recorded under LoginFragment's class
        // name, not just the ones above it.
        getParentFragmentManager().popBackStack(LoginFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        SharedPrefUtils.savelogin(mContext,false);

    }

    public void onBackPressed() {
        getParentFragmentManager().popBackStack();
    }

    /**
     * Reads the stored user JSON each time rather than keeping a copy, so edits saved by
     * EditAccountFragment show up here. The binding check matters because the back-stack listener
     * can fire when no view exists.
     */
    private void setData(){
        BaseResponse.User user = new Gson().fromJson(SharedPrefUtils.read(mContext, SharedPrefUtils.KEY_USER), BaseResponse.User.class);
        if (user != null &&  binding != null){
            binding.tvPoint.setText(String.valueOf(user.getPoint()));
            binding.tvCompany.setText(user.getCompanyName());
            binding.tvName.setText(user.getName());
            Log.i("12313145--AccountFragment", user.getName());
            // The expired-point text is parsed as HTML, so markup in it is rendered rather than
            // shown literally.
            binding.tvPointTime.setText(Html.fromHtml(user.getExpiredPoint()));
            // Values other than 0 or 1 leave lyStatus's visibility unchanged.
            if(user.getHasDiscount() == 0){
                binding.lyStatus.setVisibility(View.GONE);
            }else if(user.getHasDiscount() == 1){
                binding.lyStatus.setVisibility(View.VISIBLE);
            }
            // Only a value of 1 sets the label; otherwise tvVip keeps whatever text it already
            // has.
            if(user.getIsVIP() == 1){
                binding.tvVip.setText("VIP貴賓");
            }

        }
    }
}
