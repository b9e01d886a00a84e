package com.lorderen.officedjbcmobile.firebase;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorderen.officedjbcmobile.CeisaConnectTokenActivity;
import com.lorderen.officedjbcmobile.MainActivity;
import com.lorderen.officedjbcmobile.R;

/**
 * Turns each incoming push message into a single system notification that opens an activity.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        int type = 1;

        // A data-only message has no notification payload, and nothing to show.
        if (remoteMessage.getNotification() == null) {
            return;
        }

        String title = remoteMessage.getNotification().getTitle();
        String content = remoteMessage.getNotification().getBody();
        String from = remoteMessage.getFrom();
        String click = remoteMessage.getNotification().getClickAction();

        System.out.println("=== title "+title);
        System.out.println("=== content "+content);
        System.out.println("=== from "+from);
        System.out.println("=== click "+click);

        // Only a title prefix is checked. Titles starting with "CEISA Token" open the token
        // screen; all others, and a missing title, open MainActivity.
        if (title != null && title.startsWith("CEISA Token")){
            type = 2;
        }else{
            type = 1;
        }

        Intent i;

        switch(type) {
            case 1:
                i = new Intent(this, MainActivity.class);
                break;
            case 2:
                i = new Intent(this, CeisaConnectTokenActivity.class);
                // The token screen receives the message body under the "content" extra.
                i.putExtra("content",content);
                break;
            default:
                i = new Intent(this, MainActivity.class);
                break;
        } //switch
        System.out.println("===== "+type);

        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and FLAG_ONE_SHOT make the pending intent usable for a single tap, and
        // FLAG_UPDATE_CURRENT gives a pending one the extras of the newest message.
        PendingIntent pi = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentIntent(pi);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setSound(notificationSound);
        builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
        NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id of 0 makes each new message replace the notification that is showing.
        notifManager.notify(0, builder.build());
    }

}
