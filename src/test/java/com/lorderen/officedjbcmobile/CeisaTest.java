/*
 * Robolectric tests of the token screen, the QR scan screen and the Firebase messaging service
 * that turns a push into a notification. The token screen either shows an intent extra or fetches
 * a token from the test server. The scan screen posts the scanned text with the user's NIP. Push
 * tests read back a notification's content intent to see which screen a tap would open.
 */
package com.lorderen.officedjbcmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.lorderen.officedjbcmobile.firebase.MyFirebaseMessagingService;

import java.util.Objects;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** CEISA Connect token and scan, and the push message that brings a token. */
public class CeisaTest extends OfficeTestBase {

    @Test
    public void tokenScreenShowsPushContentOrAServerToken() throws Exception {
        // With a "content" extra, the token screen shows that value as given, before any login.
        assertEquals("123456", text(start(CeisaConnectTokenActivity.class, "content", "123456"), R.id.txtToken));

        login(BUDI, "050100");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.ceisaconnecttoken);
        // Opened from the menu, the screen fetches its token over the network, so the test polls
        // until any six digits appear rather than a fixed value.
        CeisaConnectTokenActivity token = open(nextStarted());
        waitFor(() -> text(token, R.id.txtToken).matches("\\d{6}"));
    }

    @Test
    public void scannedQrIsLinkedOnceAndACancelledScanSendsNothing() throws Exception {
        login(BUDI, "050100");
        CeisaConnectScanActivity scan = start(CeisaConnectScanActivity.class);
        // Starting the scan screen at once launches the barcode capture screen for a result; its
        // returned intent is fed back below.
        ShadowActivity.IntentForResult capture = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), capture.intent.getComponent().getClassName());

        Intent scanned = new Intent().putExtra(Intents.Scan.RESULT, "ceisa-session-42");
        shadowOf(scan).receiveResult(capture.intent, Activity.RESULT_OK, scanned);
        waitFor(() -> toast("CEISA Connect berhasil"));
        assertEquals("ceisa-session-42", lastPost().get(OfficeDJBC.PARAM_QR));
        assertEquals(BUDI, lastPost().get(OfficeDJBC.PARAM_NIP));

        // The server refuses the same QR a second time, and the refusal detail reaches the user
        // through whenOk's "Server message: ..., try again !" toast.
        shadowOf(scan).receiveResult(capture.intent, Activity.RESULT_OK, scanned);
        waitFor(() -> toast("Server message: QR sudah digunakan, try again !"));

        // A cancelled scan carries no data and only toasts, so the post count stays at the two
        // made above.
        shadowOf(scan).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertTrue(toast("Scan dibatalkan"));
        assertEquals(2, server.posts().size());
    }

    /**
     * Delivers one push with the given title and body to a fresh service and returns the intent
     * its notification would start. The count check runs after every call within one test, so each
     * push has to leave exactly one notification posted.
     */
    private static Intent push(String title, String body) {
        Bundle message = new Bundle();
        message.putString("title", title);
        message.putString("body", body);
        message.putString("from", "officedjbc");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // Objects.toString with a null default keeps a missing title as null, so push(null, ...)
        // compares null with null.
        assertEquals(title, Objects.toString(shadowOf(notification).getContentTitle(), null));
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void pushOpensTheTokenScreenOrMain() {
        Bundle dataOnly = new Bundle();
        dataOnly.putString("from", "officedjbc");
        // A message with no title or body posts no notification at all.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(dataOnly));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        // The token title routes a tap to the token screen with the body as its "content" extra.
        // An untitled push, or one with another title, opens the main screen.
        Intent token = push("CEISA Token Anda", "654321");
        assertEquals(CeisaConnectTokenActivity.class.getName(), token.getComponent().getClassName());
        assertEquals("654321", token.getStringExtra("content"));
        assertEquals("112233", push("CEISA Token Anda", "112233").getStringExtra("content"));
        assertEquals(MainActivity.class.getName(), push(null, "Tanpa judul").getComponent().getClassName());

        Intent info = push("Dokumen Baru", "Ada disposisi baru");
        assertEquals(MainActivity.class.getName(), info.getComponent().getClassName());
    }
}
