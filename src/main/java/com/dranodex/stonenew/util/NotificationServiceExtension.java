/*
 * Intercepts OneSignal remote notifications before they are shown and restyles them. It edits a
 * mutable copy through an extender that changes the NotificationCompat builder, logs the payload's
 * additional data, and then hands the copy back through complete. The extender reads the title and
 * body from the original notification captured here.
 */
package com.dranodex.stonenew.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.onesignal.OSMutableNotification;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

public class NotificationServiceExtension implements OneSignal.OSRemoteNotificationReceivedHandler {
    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent) {
        OSNotification notification = notificationReceivedEvent.getNotification();


        OSMutableNotification mutableNotification = notification.mutableCopy();
        mutableNotification.setExtender(builder -> {
            // Sets the builder's accent colour, given as an ARGB int.
            builder.setColor(0xFF00FF00);

            // Title and body are each optional and are coloured only when present. Each span
            // covers the whole string.
            if (notification.getTitle() != null) {
                Spannable spannableTitle = new SpannableString(notification.getTitle());
                spannableTitle.setSpan(new ForegroundColorSpan(Color.RED), 0, notification.getTitle().length(), 0);
                builder.setContentTitle(spannableTitle);
            }
            if (notification.getBody() != null) {
                Spannable spannableContent = new SpannableString(notification.getBody());
                spannableContent.setSpan(new ForegroundColorSpan(Color.BLUE), 0, notification.getBody().length(), 0);
                builder.setContentText(spannableContent);
            }
            // setTimeoutAfter takes milliseconds, so a notification still showing is cancelled
            // after 30 000 ms, i.e. 30 seconds.
            builder.setTimeoutAfter(30 * 1000);
            return builder;
        });

        Log.i("OneSignalExample", "Received Notification Data: " + notification.getAdditionalData());

        // complete must receive the modified copy, because the styling exists only on that copy
        // and not on the original notification.
        notificationReceivedEvent.complete(mutableNotification);
    }
}
