package com.lorderen.officedjbcmobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import officedjbc.stub.OfficeServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starts the replacement server with its seed data for each test, and what the tests share. */
@RunWith(RobolectricTestRunner.class)
public abstract class OfficeTestBase {

    static final String BUDI = "198001012005011001", SITI = "198502022008012002", AGUS = "199003032012011003", DEWI = "197804042003122004";

    OfficeServer server;

    @Before
    public void startServer() {
        server = OfficeServer.get();
        server.reset();
    }

    /** Stores what activation stores, with a key the server issued. */
    void login(String nip, String kdKantor) {
        pref(R.string.NIP, nip);
        pref(R.string.KANTOR, kdKantor);
        pref(R.string.KEY, server.activate(nip));
    }

    static void pref(int name, String value) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getString(name), 0).edit().putString(app.getString(name), value).commit();
    }

    static String pref(int name) {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getString(name), 0).getString(app.getString(name), "");
    }

    /** Runs the main looper until done holds; the server answers on Volley's threads. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Volley's network threads alive in this JVM; one request queue runs four. */
    static long networkThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getName().equals("com.android.volley.NetworkDispatcher")).count();
    }

    static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> activity, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Starts the activity that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The text of view id in each row, after laying the list out. */
    static List<String> rowTexts(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The inbox that the server gives nip now. */
    String inboxOf(String nip, String kdKantor) {
        return server.call("GET", "/officedjbcapi/inbox/" + nip + "/" + kdKantor + "/1/noDokumen/", null, server.activate(nip));
    }

    /** A POST to the server as the logged-in user, not through a screen. */
    String post(String... fields) {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            form.put(fields[i], fields[i + 1]);
        }
        return server.call("POST", "/officedjbcapi.html", form, pref(R.string.KEY));
    }

    Map<String, String> lastPost() {
        List<Map<String, String>> posts = server.posts();
        return posts.get(posts.size() - 1);
    }
}
