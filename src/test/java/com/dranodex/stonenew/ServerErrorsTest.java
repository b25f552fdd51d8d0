/*
 * Checks the app's reaction to server problems. A backend restarted with a setting of 200 answers
 * login with an update dialog, and confirming it opens the download address. With no backend at
 * all, the app shows the connection-failure toast and keeps its activity open.
 */
package com.dranodex.stonenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.dranodex.stonenew.api.ApiHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ServerErrorsTest extends AppTest {

    @Test
    public void outdatedAppIsSentToTheDownload() {
        backend.stop();
        // The backend is replaced before launch(), so the app's first calls reach the new one.
        backend = startBackend(200);
        launch();
        ApiHelper.login(activity, "0911111111", "pw1111", response -> { });
        Dialog dialog = waitForDialog();
        assertEquals("請更新至最新版本", text(dialog, R.id.dialog_content));
        click(dialog, R.id.dialog_btn_confirm);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://127.0.0.1:" + PORT + "/download", intent.getDataString());
    }

    @Test
    public void noServerShowsAToast() {
        backend.stop();
        backend = null;
        launch();
        waitFor("a toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.failed_to_connect_server), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
