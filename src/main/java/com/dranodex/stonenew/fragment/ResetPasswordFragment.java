/*
 * Changes the password. The screen collects the old password, the new one and its confirmation,
 * and checks that all are filled and the two new ones match. It then calls modifyPassword and pops
 * itself after a successful change.
 */
package com.dranodex.stonenew.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.dranodex.stonenew.api.ApiHelper;
import com.dranodex.stonenew.databinding.FragmentResetPasswordBinding;
import com.dranodex.stonenew.util.SharedPrefUtils;
import com.dranodex.stonenew.util.Util;

public class ResetPasswordFragment extends BaseFragment<FragmentResetPasswordBinding> {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvBack.setOnClickListener(v -> {
            onBackPressed();
        });

        binding.btnOk.setOnClickListener(v -> {
            Util.preventTwoClick(v);
            // msg collects every failed check as its own line, so one dialog lists them all. For
            // example, a filled old password with both new fields empty yields two lines.
            String msg = "";
            if(TextUtils.isEmpty(binding.etOldPassword.getText())){
                msg += "請輸入舊密碼\n";
            }
            if(TextUtils.isEmpty(binding.etPassword.getText())){
                msg += "請輸入密碼\n";
            }
            if(TextUtils.isEmpty(binding.etPasswordConfirm.getText())){
                msg += "請輸入確認密碼\n";
            }else{
                if(!binding.etPassword.getText().toString().equals(binding.etPasswordConfirm.getText().toString())){
                    msg += "密碼與確認密碼不相符\n";
                }
            }
            if(!msg.equals("")){
                Util.showCommonDialog(mContext, "提示", msg, null);
                return;
            }

            // Sends the fields exactly as typed, without trimming, so spaces count as part of the
            // password.
            modifyPassword(binding.etOldPassword.getText().toString(), binding.etPassword.getText().toString());
        });
    }

    private void modifyPassword(String oldPassword, String password){
        ApiHelper.modifyPassword(mContext, oldPassword, password, response -> {
            ((Activity) mContext).runOnUiThread(() -> {
                // Success closes the screen after its dialog. Code 10001 forces logout through the
                // LoginFragment-named entry. Other codes, such as a wrong old password, show the
                // server's description.
                if(response.getError().getCode() == 0){
                    // The pop waits for the user to dismiss the success dialog.
                    Util.showCommonDialog(mContext, "提示", "修改成功", v -> onBackPressed());
                }else if(response.getError().getCode() == 10001){
                    Util.showCommonDialog(mContext, "提示", response.getError().getDescription(), v -> {
                        getParentFragmentManager().popBackStack(LoginFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        SharedPrefUtils.savelogin(mContext,false);
                    });
                }else{
                    Util.showCommonDialog(mContext, "提示", response.getError().getDescription(), null);
                }
            });
        });
    }

    public void onBackPressed(){
        getParentFragmentManager().popBackStack();
    }
}
