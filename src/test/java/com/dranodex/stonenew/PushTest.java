package com.dranodex.stonenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.onesignal.OneSignal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.UUID;

/** A push reaches OneSignal's receiver as FCM would send it, through the app as it starts and its manifest. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Starts WorkManager for this test's app as a process start would (it would keep an earlier test's app here).
     * Robolectric leaves processName null where a device gives the package name; WorkManager runs work only then.
     * OneSignal's HTTP goes to the proxy on 127.0.0.1 that the build sets.
     */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        Configuration config = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor())));
    }

    @After
    public void tearDown() {
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void showsAPushStyledByTheExtension() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("", MyApplication.getInstance().getOneSignalID());
        assertEquals("", MyApplication.getInstance().getPushToken());
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The app sets no app id; OneSignal loads the manifest's extension only once it has one.
        OneSignal.setAppId(UUID.randomUUID().toString());

        Notification notification = push(app, "Weekend sale", "Half price on all stone pots");
        assertEquals(0xFF00FF00, notification.color);
        assertEquals(30 * 1000, notification.getTimeoutAfter());
        CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence body = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
        assertEquals("Weekend sale", title.toString());
        assertEquals("Half price on all stone pots", body.toString());
        assertEquals(Color.RED, colourOver(title));
        assertEquals(Color.BLUE, colourOver(body));

        // The title is optional: a push with only a body is still shown, its body blue.
        body = push(app, null, "Doors open at noon").extras.getCharSequence(Notification.EXTRA_TEXT);
        assertEquals(Color.BLUE, colourOver(body));
    }

    /** Sends a push as FCM would and returns the notification shown for it. */
    private static Notification push(Application app, String title, String alert) throws InterruptedException {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .addCategory(app.getPackageName())
                .putExtra("custom", "{\"i\":\"" + UUID.randomUUID() + "\"}").putExtra("alert", alert);
        if (title != null) push.putExtra("title", title);
        app.sendOrderedBroadcast(push, null);
        ShadowNotificationManager shown = shadowOf(app.getSystemService(NotificationManager.class));
        for (long end = System.currentTimeMillis() + 15000; true; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Notification notification : shown.getAllNotifications()) {
                CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
                if (text != null && text.toString().equals(alert)) return notification;
            }
            assertTrue("timed out waiting for the notification", System.currentTimeMillis() < end);
        }
    }

    /** The colour of the one ForegroundColorSpan that covers the whole text. */
    private static int colourOver(CharSequence text) {
        Spanned spanned = (Spanned) text;
        ForegroundColorSpan[] spans = spanned.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, spanned.getSpanStart(spans[0]));
        assertEquals(text.length(), spanned.getSpanEnd(spans[0]));
        return spans[0].getForegroundColor();
    }
}
