package com.dranodex.stonenew;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranodex.stonenew.api.ApiHelper;
import com.dranodex.stonenew.fragment.LoginFragment;
import com.dranodex.stonenew.fragment.MemberFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import backend.StoneBackend;

/**
 * Runs MainActivity against the backend stand-in on 127.0.0.1. ApiFactory reads its base URL once,
 * so one port serves every test in the JVM, with a fresh stand-in for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final int PORT = port();
    protected StoneBackend backend;
    protected MainActivity activity;

    private static int port() {
        String url = System.getProperty("stonenew.baseUrl");
        if (url != null) return Integer.parseInt(url.replaceAll(".*:(\\d+)/.*", "$1"));
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("stonenew.baseUrl", "http://127.0.0.1:" + socket.getLocalPort() + "/api/");
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void startBackend() {
        MainActivity.setUpdateListener(null); // static: a member card of an earlier test must not answer
        backend = startBackend(0);
    }

    protected StoneBackend startBackend(int minVersion) {
        return StoneBackend.start(PORT, minVersion);
    }

    @After
    public void stopBackend() {
        if (backend != null) backend.stop();
    }

    protected MainActivity launch() {
        activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        return activity;
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, while the API thread and the stand-in work. */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for a showing dialog other than the given one (null: any) and returns it. */
    protected Dialog waitForDialog(Dialog other) {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != other
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    protected Dialog waitForDialog() {
        return waitForDialog(null);
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    protected void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** The row at a list position, scrolled into view. */
    protected View row(RecyclerView list, int position) {
        waitFor("row " + position, () -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected <T extends Fragment> T waitForFragment(Class<T> type) {
        Fragment[] found = new Fragment[1];
        waitFor(type.getSimpleName(), () -> (found[0] = find(activity.getSupportFragmentManager().getFragments(), type)) != null);
        return type.cast(found[0]);
    }

    private static Fragment find(java.util.List<Fragment> fragments, Class<?> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.isVisible()) return fragment;
            Fragment child = find(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** Makes an account on the stand-in through ApiHelper, with the SMS code it sent. */
    protected void signUp(String phone, String password) {
        ApiHelper.register(activity, phone, password, error -> { });
        waitFor("an SMS code", () -> backend.smsCode(phone) != null);
        boolean[] done = new boolean[1];
        ApiHelper.registerVerify(activity, phone, backend.smsCode(phone), response -> done[0] = true);
        waitFor("the account", () -> done[0]);
    }

    /** Logs in on the member tab's form and returns the member card. */
    protected MemberFragment logIn(String phone, String password) {
        click(activity.binding.tab2);
        LoginFragment login = waitForFragment(LoginFragment.class);
        ((TextView) login.getView().findViewById(R.id.et_account)).setText(phone);
        ((TextView) login.getView().findViewById(R.id.et_password)).setText(password);
        click(login.getView().findViewById(R.id.btn_login));
        return waitForFragment(MemberFragment.class);
    }
}
