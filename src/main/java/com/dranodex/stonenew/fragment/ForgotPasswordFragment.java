/*
 * Runs a two-step password reset on one screen. In step one (ly1), the account and new password
 * are validated, and resetPassword sends them. On error code 0 it switches to step two (ly2) and
 * shows the phone number. Step two sends that phone and the typed code to resetPasswordVerify. On
 * success it shows a dialog and then replaces the forgot container with LoginFragment. The
 * hardware back key and the back text both go through onBackPressed, which returns from step two
 * to step one before leaving the screen.
 */
package com.dranodex.stonenew.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dranodex.stonenew.R;
import com.dranodex.stonenew.api.ApiHelper;
import com.dranodex.stonenew.databinding.FragmentForgotPasswordBinding;
import com.dranodex.stonenew.util.Util;

public class ForgotPasswordFragment extends BaseFragment<FragmentForgotPasswordBinding> {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // The root view has to be focusable and focused before its key listener receives the back
        // key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            // Acting only on ACTION_DOWN handles one press once instead of on both down and up.
            // Returning true consumes the key.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackPressed();
                    return true;
                }
            }
            return false;
        });
        binding.tvBack.setOnClickListener(v -> {
            onBackPressed();
        });

        binding.btnSms.setOnClickListener(v -> {
            // All problems are gathered into one message. An empty account skips the format check,
            // and the mismatch check runs only when the confirmation is non-empty.
            String alert = "";
            if (TextUtils.isEmpty(binding.etAccount.getText())) {
                alert += "請輸入帳號\n";
            } else if (!Util.phoneType(binding.etAccount.getText().toString().trim())) {
                alert += "帳號格式不正確\n";
            }
            if (TextUtils.isEmpty(binding.etPassword.getText())) {
                alert += "請輸入密碼\n";
            }
            if (TextUtils.isEmpty(binding.etPasswordConfirm.getText())) {
                alert += "請輸入確認密碼\n";
            } else {
                // The passwords are compared as typed, but the request below sends the trimmed
                // password.
                if (!binding.etPassword.getText().toString().equals(binding.etPasswordConfirm.getText().toString())) {
                    alert += "密碼與確認密碼不相符\n";
                }
            }
            if (!alert.equals("")) {
                Util.showCommonDialog(mContext, "提示", alert, null);
                return;
            }
            resetPassword(binding.etAccount.getText().toString().trim(), binding.etPassword.getText().toString().trim());

        });

        binding.btnOk.setOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.etSms.getText())) {
                Util.showCommonDialog(mContext, "提示", "請輸入認證碼", null);
            } else {
                // Uses the phone shown in tvPhone, which the step-one success handler set, not the
                // live account field.
                resetPasswordVerify(binding.tvPhone.getText().toString(), binding.etSms.getText().toString());
            }
        });
    }

    private void resetPassword(String phone, String password) {
        ApiHelper.resetPassword(mContext, phone, password, error -> ((Activity) mContext).runOnUiThread(() -> {
            // Any non-zero code leaves step one visible and shows no message.
            if (error.getCode() == 0) {
                binding.ly1.setVisibility(View.GONE);
                binding.ly2.setVisibility(View.VISIBLE);
                binding.tvPhone.setText(binding.etAccount.getText().toString().trim());
            }
        }));
    }

    private void resetPasswordVerify(String phone, String code) {
        ApiHelper.resetPasswordVerify(mContext, phone, code, error -> ((Activity) mContext).runOnUiThread(() -> {
            if (error.getCode() == 0) {
                Util.showCommonDialog(mContext, "提示", "重設密碼完成，請於之後用重設密碼登入", view -> {
                    // The transaction replaces the content of R.id.forgotcontent without adding to
                    // the back stack.
                    getParentFragmentManager().beginTransaction()
                            .setReorderingAllowed(true)
                            .replace(R.id.forgotcontent, new LoginFragment(), null)
                            .commit();
                });
            }
        }));
    }

    private void onBackPressed() {
        // In step one, back leaves the fragment. In step two, it only swaps back to the first
        // layout.
        if (binding.ly1.getVisibility() == View.VISIBLE)
            getParentFragmentManager().popBackStack();
        else {
            binding.ly1.setVisibility(View.VISIBLE);
            binding.ly2.setVisibility(View.GONE);
        }
    }
}
