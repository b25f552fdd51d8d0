/*
 * Runs the login screen: it prefills the last saved phone, validates input and calls the login
 * API. If the stored login flag is already set when the view is created, it goes straight to
 * MemberFragment. A login callback saves the login flag, session, user JSON and phone in
 * preferences, then shows MemberFragment in R.id.logincontent. Register and forgot-password
 * replace the same container through the child fragment manager. MemberFragment is shown through
 * the parent manager, under a back-stack entry named after this class.
 */
package com.dranodex.stonenew.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.dranodex.stonenew.R;
import com.dranodex.stonenew.api.ApiHelper;
import com.dranodex.stonenew.databinding.FragmentLoginBinding;
import com.dranodex.stonenew.util.SharedPrefUtils;
import com.dranodex.stonenew.util.Util;

public class LoginFragment extends BaseFragment<FragmentLoginBinding> {
    /**
     * The fully qualified class name is used as the back-stack name, the same value that
     * ExchangeInfoFragment pops to inclusively when it gets error 10001.
     */
    String name = getClass().getName();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs before the login check, so the fields are filled even when the screen is
        // replaced right away.
        setData();
        if (SharedPrefUtils.islogin(mContext)) {
            getParentFragmentManager().beginTransaction()
                    .setReorderingAllowed(true)
                    .replace(R.id.logincontent, new MemberFragment(), null)
                    .addToBackStack(name)
                    .commit();
        }
        binding.btnRegister.setOnClickListener(v -> {
            Util.preventTwoClick(v);
            getChildFragmentManager().beginTransaction()
                    .setReorderingAllowed(true)
                    .replace(R.id.logincontent, new RegisterFragment(), null)
                    .addToBackStack(name)
                    .commit();
        });
        binding.btnForgot.setOnClickListener(v -> {
            Util.preventTwoClick(v);
            // Unlike the register transaction, this back-stack entry has no name.
            getChildFragmentManager().beginTransaction()
                    .setReorderingAllowed(true)
                    .replace(R.id.logincontent, new ForgotPasswordFragment(), null)
                    .addToBackStack(null)
                    .commit();

        });
        binding.btnLogin.setOnClickListener(v -> {
            Util.preventTwoClick(v);
            String alert = "";
            if (TextUtils.isEmpty(binding.etAccount.getText())) {
                alert += "請輸入帳號\n";
            } else if (!Util.phoneType(binding.etAccount.getText().toString().trim())) {
                alert += "帳號格式不正確\n";
            }
            if (TextUtils.isEmpty(binding.etPassword.getText())) {
                alert += "請輸入密碼\n";
            }
            if (!alert.equals("")) {
                Util.showCommonDialog(mContext, "提示", alert, null);
                return;
            }
            login(binding.etAccount.getText().toString().trim(), binding.etPassword.getText().toString().trim());

        });

    }

    private void login(String phone, String password) {
        // The handler reads no error code, so any response that reaches it is treated as a
        // completed login.
        ApiHelper.login(mContext, phone, password, response -> ((Activity) mContext).runOnUiThread(() -> {
            SharedPrefUtils.savelogin(mContext, true);
            SharedPrefUtils.save(mContext, SharedPrefUtils.KEY_SESSION, response.getSession());
            SharedPrefUtils.save(mContext, SharedPrefUtils.KEY_USER, new Gson().toJson(response.getUser()));
            // The trimmed phone is stored so that setData can prefill it next time.
            SharedPrefUtils.save(mContext, SharedPrefUtils.KEY_PHONE, phone);
            getParentFragmentManager().beginTransaction()
                    .setReorderingAllowed(true)
                    .replace(R.id.logincontent, new MemberFragment(), null)
                    .addToBackStack(name)
                    .commit();
        }));
    }

    public void setData(){
        Log.i("332235","332235");

        // Reads the phone saved by a previous login. The password field is always cleared.
        binding.etAccount.setText(SharedPrefUtils.read(mContext, SharedPrefUtils.KEY_PHONE));
        binding.etPassword.setText("");

    }
}
