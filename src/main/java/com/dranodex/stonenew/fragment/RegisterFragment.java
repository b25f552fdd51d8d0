/*
 * Registers a member in two steps inside one view. ly1 holds the phone, password, confirmation and
 * terms checkbox, and btnSms validates them and calls register. Code 0 swaps to ly2, which shows
 * the phone and an SMS code field. btnOk sends that code through registerVerify. Success saves the
 * login flag, session, user and phone, then shows MemberFragment. Back from ly2, by button or
 * hardware key, returns to ly1 instead of leaving.
 */
package com.dranodex.stonenew.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.dranodex.stonenew.R;
import com.dranodex.stonenew.api.ApiHelper;
import com.dranodex.stonenew.databinding.FragmentRegisterBinding;
import com.dranodex.stonenew.util.SharedPrefUtils;
import com.dranodex.stonenew.util.Util;

public class RegisterFragment extends BaseFragment<FragmentRegisterBinding> {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Makes the root view focusable and gives it focus so its key listener receives the
        // hardware back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {

            // Only ACTION_DOWN is handled. The matching ACTION_UP returns false, so back triggers
            // onBackPressed once per press.
            if ( event.getAction() != KeyEvent.ACTION_DOWN )
                return false;

            if ( keyCode == KeyEvent.KEYCODE_BACK ) {
                onBackPressed();
                return true;
            }

            return false;
        });

        binding.tvBack.setOnClickListener(v -> {
            onBackPressed();
        });

        binding.btnSms.setOnClickListener(v -> {
            // msg collects every failed check, each ending in a newline, so one dialog lists all
            // problems. For example, an empty phone with an unticked box gives two lines, and
            // register is not called.
            String msg = "";
            if(TextUtils.isEmpty(binding.etAccount.getText())){
                msg += "請輸入手機號碼\n";
            }else{
                if(!Util.phoneType(binding.etAccount.getText().toString().trim())){
                    msg += "帳號格式不正確\n";
                }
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
            if(!binding.checkBox.isChecked()){
                msg += "請勾選並同意會員條款\n";
            }
            if(!msg.equals("")){
                Util.showCommonDialog(mContext, "提示", msg, null);
                return;
            }

            register(binding.etAccount.getText().toString().trim(), binding.etPassword.getText().toString().trim());
        });
        binding.btnOk.setOnClickListener(v -> {
            if(TextUtils.isEmpty(binding.etSms.getText())){
                Util.showCommonDialog(mContext, "提示", "請輸入認證碼", null);
                return;
            }
            // Uses the phone copied into tvPhone when register succeeded, not the editable field,
            // which may have changed since.
            registerVerify(binding.tvPhone.getText().toString(), binding.etSms.getText().toString());
        });
        binding.tvTerms.setOnClickListener(v -> {
            getParentFragmentManager().beginTransaction().setReorderingAllowed(true)
                    .replace(R.id.registercontent, new TermsFragment(), null)
                    .addToBackStack(null)
                    .commit();
        });
    }



    private void register(String phone, String pwd){
        ApiHelper.register(mContext, phone, pwd, (resp) -> {
            ((Activity) mContext).runOnUiThread(() -> {
                // Nonzero codes change nothing and show no message, so the form stays on ly1.
                if(resp.getCode() == 0){
                    binding.ly1.setVisibility(View.GONE);
                    binding.ly2.setVisibility(View.VISIBLE);
                    binding.tvPhone.setText(binding.etAccount.getText().toString().trim());
                }
            });
        });
    }

    private void registerVerify(String phone, String auth){
        ApiHelper.registerVerify(mContext, phone, auth, (response) -> {
            ((Activity) mContext).runOnUiThread(() -> {
                if(response.getError().getCode() == 0){

                    // All saves and the screen switch wait until the user dismisses the success
                    // dialog.
                    Util.showCommonDialog(mContext, "提示", "註冊成功!!", v -> {
                        SharedPrefUtils.savelogin(mContext, true);
                        SharedPrefUtils.save(mContext, SharedPrefUtils.KEY_SESSION, response.getSession());
                        SharedPrefUtils.save(mContext, SharedPrefUtils.KEY_USER, new Gson().toJson(response.getUser()));
                        SharedPrefUtils.save(mContext, SharedPrefUtils.KEY_PHONE, phone);
                        // Pops this screen, then shows MemberFragment where LoginFragment puts it,
                        // under its class name. The logout paths pop to that name inclusive.
                        getParentFragmentManager().popBackStack();
                        getParentFragment().getParentFragmentManager().beginTransaction().setReorderingAllowed(true)
                                .replace(R.id.logincontent, new MemberFragment(), null)
                                .addToBackStack(LoginFragment.class.getName())
                                .commit();

                    });

                }
            });
        });
    }

    /**
     * With ly1 showing it leaves the screen. From ly2 it returns to the form with the entered
     * values still in place.
     */
    private void onBackPressed() {
        if(binding.ly1.getVisibility() == View.VISIBLE){
            getParentFragmentManager().popBackStack();
        }else{
            binding.ly1.setVisibility(View.VISIBLE);
            binding.ly2.setVisibility(View.GONE);
        }
    }


}
