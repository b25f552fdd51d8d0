/*
 * Exercises the member tab's login, registration and forgotten-password screens end to end on
 * MainActivity, backed by the local backend. Each test reaches a form through loginForm, types
 * into views by id, and clicks. It then waits for dialogs or fragments through AppTest's polling
 * helpers and checks both the dialog text and what SharedPrefUtils stored. Persistence is checked
 * by building a fresh MainActivity, which reads the same shared preferences.
 */
package com.dranodex.stonenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dranodex.stonenew.fragment.AccountFragment;
import com.dranodex.stonenew.fragment.ForgotPasswordFragment;
import com.dranodex.stonenew.fragment.LoginFragment;
import com.dranodex.stonenew.fragment.MemberFragment;
import com.dranodex.stonenew.fragment.RegisterFragment;
import com.dranodex.stonenew.fragment.TermsFragment;
import com.dranodex.stonenew.util.SharedPrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginRegisterTest extends AppTest {

    private static void type(View screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String textOf(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns the visible login form's view after launching and opening the member tab.
     */
    private View loginForm() {
        launch();
        click(activity.binding.tab2);
        return waitForFragment(LoginFragment.class).getView();
    }

    @Test
    public void formChecksGatherEveryProblemInOneDialog() {
        View form = loginForm();
        click(form.findViewById(R.id.btn_login));
        // Both empty fields are reported in one dialog, one line each, each ending in a newline.
        assertEquals("請輸入帳號\n請輸入密碼\n", text(waitForDialog(), R.id.dialog_content));
        type(form, R.id.et_account, "12345");
        click(form.findViewById(R.id.btn_login));
        // A five-digit account fails the format check while the password is still missing, and
        // neither failure marks the user logged in or stores a session.
        assertEquals("帳號格式不正確\n請輸入密碼\n", text(waitForDialog(), R.id.dialog_content));
        assertFalse(SharedPrefUtils.islogin(activity));
        assertEquals("", SharedPrefUtils.read(activity, SharedPrefUtils.KEY_SESSION));
    }

    @Test
    public void logsInAndKeepsThePhone() {
        View form = loginForm();
        // signUp comes after loginForm because it needs activity, which launch sets.
        signUp("0922222222", "pw2222");
        type(form, R.id.et_account, "0922222222");
        type(form, R.id.et_password, "wrong");
        click(form.findViewById(R.id.btn_login));
        // A wrong password is answered by the backend with a single message that has no trailing
        // newline, unlike the local form checks.
        assertEquals("帳號或密碼錯誤", text(waitForDialog(), R.id.dialog_content));
        logIn("0922222222", "pw2222");
        assertTrue(SharedPrefUtils.islogin(activity));
        assertFalse(SharedPrefUtils.read(activity, SharedPrefUtils.KEY_SESSION).isEmpty());
        assertTrue(SharedPrefUtils.read(activity, SharedPrefUtils.KEY_USER).contains("M10000001"));
        assertEquals("0922222222", SharedPrefUtils.read(activity, SharedPrefUtils.KEY_PHONE));

        // A second activity over the same preferences opens straight onto the member card, because
        // the login flag is still set.
        activity = Robolectric.setupActivity(MainActivity.class);
        click(activity.binding.tab2);
        waitForFragment(MemberFragment.class);

        // With only the login flag cleared, the next activity shows the login form with the
        // account prefilled from KEY_PHONE and the password empty.
        SharedPrefUtils.savelogin(activity, false);
        activity = Robolectric.setupActivity(MainActivity.class);
        click(activity.binding.tab2);
        View again = waitForFragment(LoginFragment.class).getView();
        assertEquals("0922222222", textOf(again, R.id.et_account));
        assertEquals("", textOf(again, R.id.et_password));
    }

    @Test
    public void registersWithTheSmsCode() {
        // Registration runs in one fragment with two steps: ly1 holds the phone and passwords, and
        // ly2 holds the SMS code. btn_sms moves to the second step only once the terms box is
        // checked.
        click(loginForm().findViewById(R.id.btn_register));
        View step = waitForFragment(RegisterFragment.class).getView();
        type(step, R.id.et_account, "0933333333");
        type(step, R.id.et_password, "pw3333");
        type(step, R.id.et_password_confirm, "pw3333");
        click(step.findViewById(R.id.btn_sms));
        assertEquals("請勾選並同意會員條款\n", text(waitForDialog(), R.id.dialog_content));

        click(step.findViewById(R.id.tv_terms));
        View terms = waitForFragment(TermsFragment.class).getView();
        assertTrue(textOf(terms, R.id.tv_terms).startsWith("會員條款"));
        click(terms.findViewById(R.id.tv_back));
        // step.isShown turns true again once the terms page is left and the register form is back
        // in view.
        waitFor("the form again", () -> step.isShown());

        ((CheckBox) step.findViewById(R.id.checkBox)).setChecked(true);
        click(step.findViewById(R.id.btn_sms));
        waitFor("step 2", () -> step.findViewById(R.id.ly2).getVisibility() == View.VISIBLE);
        assertEquals("0933333333", textOf(step, R.id.tv_phone));
        assertEquals(View.GONE, step.findViewById(R.id.ly1).getVisibility());

        // The latest showing dialog is captured so that the answer to btn_ok must be a different
        // dialog.
        Dialog previous = waitForDialog();
        // Types a code sure to differ from the one the backend sent: "111111" when it sent
        // "000000", otherwise "000000".
        type(step, R.id.et_sms, "000000".equals(backend.smsCode("0933333333")) ? "111111" : "000000");
        click(step.findViewById(R.id.btn_ok));
        assertEquals("認證碼錯誤", text(waitForDialog(previous), R.id.dialog_content));

        // tv_back returns to step one with the typed passwords kept, so btn_sms can be pressed
        // again without retyping.
        click(step.findViewById(R.id.tv_back));
        assertEquals(View.VISIBLE, step.findViewById(R.id.ly1).getVisibility());
        assertEquals("pw3333", textOf(step, R.id.et_password_confirm));
        click(step.findViewById(R.id.btn_sms));
        waitFor("step 2", () -> step.findViewById(R.id.ly2).getVisibility() == View.VISIBLE);

        previous = waitForDialog();
        // The code is read after the second request, so the value typed is the one the backend
        // holds at that point.
        type(step, R.id.et_sms, backend.smsCode("0933333333"));
        click(step.findViewById(R.id.btn_ok));
        Dialog done = waitForDialog(previous);
        assertEquals("註冊成功!!", text(done, R.id.dialog_content));
        click(done, R.id.dialog_btn_confirm);
        View card = waitForFragment(MemberFragment.class).getView();
        assertTrue(SharedPrefUtils.islogin(activity));
        assertEquals("0933333333", SharedPrefUtils.read(activity, SharedPrefUtils.KEY_PHONE));

        activity.onBackPressed();
        Dialog leave = waitForDialog(done);
        assertEquals("確定要離開【範例餐廳】?", text(leave, R.id.dialog_content));
        click(leave, R.id.dialog_left_btn);
        assertTrue(card.isShown());
        click(card.findViewById(R.id.tv_account));
        click(waitForFragment(AccountFragment.class).getView().findViewById(R.id.btn_logout));
        // The logout confirmation is newer than the leave dialog, so waitForDialog(leave) waits
        // for it. Its right button logs out, and the login form then shows the kept phone.
        click(waitForDialog(leave), R.id.dialog_right_btn);
        assertEquals("0933333333", textOf(waitForFragment(LoginFragment.class).getView(), R.id.et_account));
    }

    @Test
    public void resetsAForgottenPassword() {
        View form = loginForm();
        signUp("0944444444", "old444");
        click(form.findViewById(R.id.btn_forgot));
        View step = waitForFragment(ForgotPasswordFragment.class).getView();
        type(step, R.id.et_account, "0944444444");
        type(step, R.id.et_password, "new444");
        type(step, R.id.et_password_confirm, "new444");
        // The forgot-password fragment uses the same two-step layout as registration: ly1 for the
        // phone and new password, ly2 for the SMS code.
        click(step.findViewById(R.id.btn_sms));
        waitFor("step 2", () -> step.findViewById(R.id.ly2).getVisibility() == View.VISIBLE);
        type(step, R.id.et_sms, backend.smsCode("0944444444"));
        click(step.findViewById(R.id.btn_ok));
        Dialog done = waitForDialog();
        assertEquals("重設密碼完成，請於之後用重設密碼登入", text(done, R.id.dialog_content));
        click(done, R.id.dialog_btn_confirm);

        // After the confirmation, the login form sits inside the forgot-password fragment's
        // forgotcontent container, so its fields are found there and not through waitForFragment.
        View login = step.findViewById(R.id.forgotcontent).findViewById(R.id.logincontent);
        type(login, R.id.et_account, "0944444444");
        type(login, R.id.et_password, "old444");
        click(login.findViewById(R.id.btn_login));
        // The old password is now rejected; waitForDialog(done) skips the confirmation that is
        // still the latest dialog.
        assertEquals("帳號或密碼錯誤", text(waitForDialog(done), R.id.dialog_content));
        type(login, R.id.et_password, "new444");
        click(login.findViewById(R.id.btn_login));
        waitForFragment(MemberFragment.class);
        assertTrue(SharedPrefUtils.islogin(activity));
    }
}
