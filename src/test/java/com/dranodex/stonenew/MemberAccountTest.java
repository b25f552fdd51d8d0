/*
 * Exercises the logged-in member screens, namely the card, account, edit and password-change
 * pages, against the local backend. Each test signs up and logs in through AppTest, opens screens
 * with open and gets each new dialog with tap. Backend state is changed through earn and
 * setMembership, or an invalid-login answer is forced by overwriting the stored session. Results
 * are read as joined TextView texts, drawable resource ids, bitmaps compared with sameAs, and a
 * count of live clock threads.
 */
package com.dranodex.stonenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranodex.stonenew.api.ApiHelper;
import com.dranodex.stonenew.fragment.AccountFragment;
import com.dranodex.stonenew.fragment.EditAccountFragment;
import com.dranodex.stonenew.fragment.LoginFragment;
import com.dranodex.stonenew.fragment.ResetPasswordFragment;
import com.dranodex.stonenew.util.SharedPrefUtils;
import com.dranodex.stonenew.util.Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public class MemberAccountTest extends AppTest {
    /**
     * One phone number serves every test; AppTest starts a new backend for each test, so signUp
     * can reuse it.
     */
    private static final String PHONE = "0922333444";

    @Test
    public void memberCardShowsCodesAndRefetchesPoints() {
        launch();
        signUp(PHONE, "secret1");
        View card = logIn(PHONE, "secret1").getView();
        // The text helper joins the spaced member number and the starting balance of 0.
        waitFor("the card", () -> text(card, R.id.tv_mbrID, R.id.tv_point).equals("M 1000 0001|0"));
        // The barcode and QR images are regenerated with the same Util calls and sizes, then
        // compared pixel for pixel.
        assertTrue(bitmap(card, R.id.img128).sameAs(Util.codeToBitmap128("M10000001", 1600, 400)));
        assertTrue(bitmap(card, R.id.img_qr).sameAs(Util.codeToBitmap("mbrID:M10000001", 1600, 1600)));
        assertEquals(R.drawable.bg_card_1, shadowOf(card.findViewById(R.id.card_background).getBackground()).getCreatedFromResId());
        waitFor("the clock", () -> text(card, R.id.tv_time).matches("請用APP出示集點卡 \\d\\d:\\d\\d:\\d\\d"));
        // The card raises the window brightness to full while it is shown.
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0);

        // Backend changes appear only after the card refetches, which switching tabs away and back
        // triggers; the membership values choose the card background.
        backend.earn(PHONE, 30);
        backend.setMembership(PHONE, 1, 0);
        click(activity.binding.tab1);
        click(activity.binding.tab2);
        waitFor("30 points", () -> text(card, R.id.tv_point).equals("30"));
        assertEquals(R.drawable.bg_card_2, shadowOf(card.findViewById(R.id.card_background).getBackground()).getCreatedFromResId());
        backend.earn(PHONE, 20);
        backend.setMembership(PHONE, 0, 1);
        // Coming back from the account page also refetches, giving 30 + 20 = 50 points and the
        // third background.
        click(open(card, R.id.tv_account, AccountFragment.class).findViewById(R.id.tv_back));
        waitFor("50 points", () -> text(card, R.id.tv_point).equals("50"));
        assertEquals(R.drawable.bg_card_3, shadowOf(card.findViewById(R.id.card_background).getBackground()).getCreatedFromResId());
    }

    @Test
    public void accountLogsOutAndDeletes() {
        launch();
        signUp(PHONE, "secret1");
        backend.earn(PHONE, 40);
        View account = openAccount();
        // A fresh account shows 40 points, an empty name and company, and the plain member level,
        // with ly_status hidden.
        assertEquals("40|||會員", text(account, R.id.tv_point, R.id.tv_name, R.id.tv_company, R.id.tv_vip));
        assertTrue(text(account, R.id.tv_point_time).startsWith("40 點將於"));
        assertEquals(View.GONE, account.findViewById(R.id.ly_status).getVisibility());

        Dialog dialog = tap(account.findViewById(R.id.btn_logout));
        assertEquals("確定要登出【範例餐廳】?", text(dialog, R.id.dialog_content));
        // Clock threads are counted before logout, and logging out must stop the card's clock,
        // leaving one fewer.
        long clocks = clocks();
        click(dialog, R.id.dialog_right_btn);
        assertEquals(PHONE, text(waitForFragment(LoginFragment.class).getView(), R.id.et_account));
        assertFalse(SharedPrefUtils.islogin(activity));
        waitFor("the card's clock to stop", () -> clocks() == clocks - 1);

        account = openAccount();
        // The overwritten session makes the delete request fail as an invalid login. The app then
        // returns to a login form with an empty account field.
        SharedPrefUtils.save(activity, "session", "gone");
        dialog = tap(tap(account.findViewById(R.id.btn_del)).findViewById(R.id.dialog_right_btn));
        assertEquals("登入資訊無效，請重新登入", text(dialog, R.id.dialog_content));
        click(dialog, R.id.dialog_btn_confirm);
        assertEquals("", text(waitForFragment(LoginFragment.class).getView(), R.id.et_account));

        // With both membership values at 1, the account shows the VIP label and ly_status. Delete
        // then succeeds and leaves only login=false in the preferences.
        backend.setMembership(PHONE, 1, 1);
        account = openAccount();
        assertEquals("VIP貴賓", text(account, R.id.tv_vip));
        assertEquals(View.VISIBLE, account.findViewById(R.id.ly_status).getVisibility());
        dialog = tap(tap(account.findViewById(R.id.btn_del)).findViewById(R.id.dialog_right_btn));
        assertEquals("刪除成功", text(dialog, R.id.dialog_content));
        click(dialog, R.id.dialog_btn_confirm);
        assertEquals("", text(waitForFragment(LoginFragment.class).getView(), R.id.et_account));
        assertEquals("{login=false}", activity.getSharedPreferences(activity.getPackageName(), 0).getAll().toString());
        assertFalse(logsIn("secret1"));
    }

    @Test
    public void editAccountSavesThroughInfoModify() {
        launch();
        signUp(PHONE, "secret1");
        View edit = open(openAccount(), R.id.btn_edit, EditAccountFragment.class);
        ((TextView) edit.findViewById(R.id.et_name)).setText("王小明");
        ((TextView) edit.findViewById(R.id.et_company)).setText("石頭公司");
        pick(edit, R.id.tv_gender, picker -> ((NumberPicker) picker).setValue(1));
        // DatePicker months count from zero, so month 2 is shown as 03.
        pick(edit, R.id.tv_birth, picker -> ((DatePicker) picker).updateDate(1990, 2, 5));
        pick(edit, R.id.tv_fav_store, picker -> ((NumberPicker) picker).setValue(1));
        assertEquals("女性|1990-03-05|土城門市", text(edit, R.id.tv_gender, R.id.tv_birth, R.id.tv_fav_store));
        Dialog dialog = tap(edit.findViewById(R.id.btn_ok));
        assertEquals("修改成功", text(dialog, R.id.dialog_content));
        click(dialog, R.id.dialog_btn_confirm);
        View account = waitForFragment(AccountFragment.class).getView();
        assertEquals("王小明|石頭公司", text(account, R.id.tv_name, R.id.tv_company));

        View again = open(account, R.id.btn_edit, EditAccountFragment.class);
        waitFor("the store", () -> text(again, R.id.tv_fav_store).equals("土城門市"));
        assertEquals("王小明|女性|1990-03-05|石頭公司", text(again, R.id.et_name, R.id.tv_gender, R.id.tv_birth, R.id.et_company));
        // Once a birth date is saved, tapping the field brings up a refusal dialog instead of a
        // picker.
        assertEquals("無法修改", text(tap(again.findViewById(R.id.tv_birth)), R.id.dialog_content));

        // Left before the stores come (the stand-in is held): their answer finds no view to fill.
        click(again.findViewById(R.id.tv_back));
        // Holding backend's monitor while the edit page opens and is popped at once means its
        // store request is answered only after the view is gone.
        synchronized (backend) {
            click(account.findViewById(R.id.btn_edit));
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
        boolean[] later = new boolean[1];
        // A new getStoreList answer arriving shows the API still answers after the one that found
        // no view.
        ApiHelper.getStoreList(activity, stores -> later[0] = true);
        waitFor("a later answer", () -> later[0]);
    }

    @Test
    public void changePasswordOnlyWithTheOldOne() {
        launch();
        signUp(PHONE, "secret1");
        View form = open(openAccount(), R.id.btn_reset_password, ResetPasswordFragment.class);
        // An empty form reports all three missing fields in one dialog.
        assertEquals("請輸入舊密碼\n請輸入密碼\n請輸入確認密碼\n", text(tap(form.findViewById(R.id.btn_ok)), R.id.dialog_content));
        fill(form, "wrong11", "hacked1");
        assertEquals("舊密碼錯誤", text(tap(form.findViewById(R.id.btn_ok)), R.id.dialog_content));
        fill(form, "secret1", "newpass1");
        Dialog dialog = tap(form.findViewById(R.id.btn_ok));
        assertEquals("修改成功", text(dialog, R.id.dialog_content));
        click(dialog, R.id.dialog_btn_confirm);
        waitForFragment(AccountFragment.class);
        // After the change, neither the old password nor the rejected attempt's password logs in;
        // only the new one does.
        assertFalse(logsIn("secret1") || logsIn("hacked1"));
        assertTrue(logsIn("newpass1"));
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        launch();
        signUp(PHONE, "secret1");
        // One loop runs the expired-session case on three screens: the card refetch on tab2, the
        // edit form and the password form. Each screen gets a fresh login first.
        for (int button : new int[]{R.id.tab2, R.id.btn_edit, R.id.btn_reset_password}) {
            View view = button == R.id.tab2 ? logIn(PHONE, "secret1").getView()
                    : open(openAccount(), button, button == R.id.btn_edit ? EditAccountFragment.class : ResetPasswordFragment.class);
            if (button == R.id.btn_reset_password) fill(view, "secret1", "newpass1");
            SharedPrefUtils.save(activity, "session", "gone");
            // For the card, the request comes from tapping tab2 again; for the forms, it comes
            // from btn_ok.
            Dialog dialog = tap(button == R.id.tab2 ? activity.binding.tab2 : view.findViewById(R.id.btn_ok));
            assertEquals("登入資訊無效，請重新登入", text(dialog, R.id.dialog_content));
            click(dialog, R.id.dialog_btn_confirm);
            waitForFragment(LoginFragment.class);
            assertFalse(SharedPrefUtils.islogin(activity));
        }
    }

    private View open(View from, int button, Class<? extends Fragment> type) {
        click(from.findViewById(button));
        return waitForFragment(type).getView();
    }

    private View openAccount() {
        return open(logIn(PHONE, "secret1").getView(), R.id.tv_account, AccountFragment.class);
    }

    /**
     * Captures the latest dialog before clicking, so only a dialog opened by this tap is returned.
     */
    private Dialog tap(View view) {
        Dialog before = ShadowDialog.getLatestDialog();
        click(view);
        return waitForDialog(before);
    }

    /** Taps the field until its picker opens (stores come late), sets it and taps 確定. */
    private void pick(View form, int field, Consumer<View> choose) {
        Dialog before = ShadowDialog.getLatestDialog();
        // performClick runs first in the condition, so each poll taps the field again until a new
        // dialog appears.
        waitFor("a picker", () -> form.findViewById(field).performClick() && ShadowDialog.getLatestDialog() != before);
        // The picker dialog's content holds a layout whose first child is the picker and whose
        // second child is the confirm button.
        ViewGroup layout = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        choose.accept(layout.getChildAt(0));
        click(layout.getChildAt(1));
    }

    private static void fill(View form, String oldPwd, String pwd) {
        ((TextView) form.findViewById(R.id.et_old_password)).setText(oldPwd);
        ((TextView) form.findViewById(R.id.et_password)).setText(pwd);
        ((TextView) form.findViewById(R.id.et_password_confirm)).setText(pwd);
    }

    /** Logs in through ApiHelper: true on a session, false on the error dialog. */
    private boolean logsIn(String password) {
        Dialog before = ShadowDialog.getLatestDialog();
        boolean[] ok = new boolean[1];
        ApiHelper.login(activity, PHONE, password, response -> ok[0] = true);
        // The wait ends either when the callback sets ok or when a new dialog appears, and only
        // the first of these returns true.
        waitFor("the login answer", () -> ok[0] || ShadowDialog.getLatestDialog() != before);
        return ok[0];
    }

    /** The member cards' clock threads running in this JVM. */
    private static long clocks() {
        // Counts the threads with a frame anywhere in their stack from a class whose name ends in
        // CountDownRunner.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> Arrays.stream(thread.getStackTrace())
                .anyMatch(frame -> frame.getClassName().endsWith("CountDownRunner"))).count();
    }

    /**
     * Joins the texts of the given ids with "|", so one string compares several fields at once.
     */
    private static String text(View root, int... ids) {
        return Arrays.stream(ids).mapToObj(id -> ((TextView) root.findViewById(id)).getText()).collect(Collectors.joining("|"));
    }

    private static Bitmap bitmap(View root, int id) {
        return ((BitmapDrawable) ((ImageView) root.findViewById(id)).getDrawable()).getBitmap();
    }
}
