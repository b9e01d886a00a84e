/*
 * Robolectric tests of app start, activation, the main screen's navigation and menu, and the
 * profile and about screens. Without a stored activation, the main screen finishes at once and
 * hands over to the greeting screen. Activation posts the NIP, email, key code, Firebase id and
 * device OS. When accepted, it stores the NIP and office code in shared preferences.
 */
package com.lorderen.officedjbcmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;

import com.lorderen.officedjbcmobile.util.SecureOficeDJBC;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Start, activation, navigation and the options menu. */
public class MainActivityTest extends OfficeTestBase {

    @Test
    public void homeNavigationAndMenu() throws Exception {
        login(BUDI, "050100");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen's title is the app name with its version, and starting it stores a
        // Firebase id.
        assertEquals("Office DJBC 1.0.4", main.getTitle().toString());
        assertTrue(pref(R.string.FIREBASE_ID).length() > 0);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);

        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        int[] items = {R.id.navigation_pesan, R.id.navigation_dokumen, R.id.navigation_teamwork, R.id.navigation_agenda, R.id.navigation_home};
        String[] titles = {"Pesan Kedinasan", "Dokumen", "Teamwork", "Agenda Dinas", "Office DJBC 1.0.4"};
        Class<?>[] fragments = {PesanFragment.class, DokumenFragment.class, TeamworkFragment.class, AgendaFragment.class, HomeFragment.class};
        // Each bottom navigation item swaps the fragment in fragment_container and sets its own
        // title, and the loop ends back on Home. The looper is idled after each selection so the
        // swap has happened before the checks.
        for (int i = 0; i < items.length; i++) {
            navigation.setSelectedItemId(items[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titles[i], main.getTitle().toString());
            assertEquals(fragments[i], main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
        }

        shadowOf(main).clickMenuItem(R.id.petunjuk);
        PetunjukActivity petunjuk = open(nextStarted());
        // The help screen loads petunjuk.html from URL_FILE into a WebView.
        assertEquals(OfficeDJBC.URL_FILE + "/petunjuk.html", shadowOf((WebView) petunjuk.findViewById(R.id.webViewPetunjuk)).getLastLoadedUrl());
        assertEquals("Outbox Dokumen", start(OutboxActivity.class).getTitle().toString());
        // The socket factory that OfficeRequest's queue uses for HTTPS is built from the app's
        // resources.
        assertNotNull(new SecureOficeDJBC().getSocketFactory(main.getResources()));

        shadowOf(main).clickMenuItem(R.id.exit);
        assertTrue(main.isFinishing());
    }

    /**
     * Fills the three activation fields and presses Aktivasi, returning the screen so it can be
     * filled again.
     */
    private static ActivateActivity fill(ActivateActivity activate, String nip, String email, String keyCode) {
        ((EditText) activate.findViewById(R.id.txtNip)).setText(nip);
        ((EditText) activate.findViewById(R.id.txtEmail)).setText(email);
        ((EditText) activate.findViewById(R.id.txtKeyCode)).setText(keyCode);
        activate.findViewById(R.id.btnAktivasi).performClick();
        return activate;
    }

    @Test
    public void freshInstallActivatesThroughGreeting() throws Exception {
        // No activation is stored yet, so MainActivity finishes immediately and starts the
        // greeting screen.
        assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
        GreetingActivity greeting = open(nextStarted());
        greeting.findViewById(R.id.btnAktivasi).performClick();
        ActivateActivity activate = fill(open(nextStarted()), BUDI, "budi@kantor.test", "KODE-1001");
        waitFor(activate::isFinishing);

        Map<String, String> sent = lastPost();
        assertEquals("aktivasi", sent.get("content"));
        assertEquals(pref(R.string.FIREBASE_ID), sent.get(OfficeDJBC.PARAM_FIREBASE_ID));
        assertTrue(sent.get(OfficeDJBC.PARAM_DEVICE_OS).startsWith("Android "));
        // The accepted activation stores the NIP and the office code, which was not typed in and
        // so comes from the server reply.
        assertEquals(BUDI, pref(R.string.NIP));
        assertEquals("050100", pref(R.string.KANTOR));

        // After activation, the main screen opens and loads its three infos.
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        MainActivity main = open(home);
        RecyclerView infos = main.findViewById(R.id.recyclerInfo);
        waitFor(() -> rows(infos) == 3);
    }

    @Test
    public void wrongKeyCodeIsRefusedAndEmptyFieldSendsNothing() throws Exception {
        // An empty key code is caught before sending, giving a toast and no post.
        ActivateActivity activate = fill(start(ActivateActivity.class), BUDI, "budi@kantor.test", "");
        assertTrue(toast("NIP, email dan key code harus diisi !"));
        assertTrue(server.posts().isEmpty());

        // A wrong key code reaches the server and is refused, and the NIP and key stay empty in
        // preferences.
        fill(activate, BUDI, "budi@kantor.test", "KODE-9999");
        waitFor(() -> toast("Server message: NIP, email atau key code salah, try again !"));
        assertEquals("", pref(R.string.NIP));
        assertEquals("", pref(R.string.KEY));
    }

    @Test
    public void profileAndAboutShowTheirValues() {
        login(BUDI, "050100");
        // The profile screen shows the NIP and office code stored at login, and the about screen
        // shows the version.
        ProfileActivity profile = start(ProfileActivity.class);
        assertEquals(BUDI, text(profile, R.id.txtNip));
        assertEquals("050100", text(profile, R.id.txtKdKantor));
        assertEquals("Office DJBC 1.0.4", text(start(AboutActivity.class), R.id.txtVersion));
    }
}
