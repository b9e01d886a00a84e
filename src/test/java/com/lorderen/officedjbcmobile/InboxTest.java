/*
 * Robolectric tests of the inbox list and of the document detail screen with its three tabs. The
 * list loads BUDI's inbox and reloads from the menu. The detail's first tab marks an unread
 * disposition as read with one post and opens the action screens; the other tabs show the
 * disposition flow and a PDF preview. One test checks that a reply arriving after the detail
 * screen is destroyed still ends in a toast.
 */
package com.lorderen.officedjbcmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class InboxTest extends OfficeTestBase {

    @Test
    public void inboxListsReloadsAndOpensDetail() throws Exception {
        login(BUDI, "050100");
        InboxActivity inbox = start(InboxActivity.class);
        RecyclerView list = inbox.findViewById(R.id.recyclerInbox);
        waitFor(() -> rows(list) == 2);
        assertEquals("Undangan Rapat Koordinasi Pengawasan", rowTexts(list, R.id.txtPerihal).get(0));

        // Completing disposition 1002 straight on the server removes it from the inbox, which the
        // reload then shows as one row.
        post("content", "inbox-save-penyelesaian", "txtNip", BUDI, "txtIdDokumenDisposisi", "1002", "txtCatatan", "", "txtKdJenisPenyelesaian", "3");
        shadowOf(inbox).clickMenuItem(R.id.reload);
        waitFor(() -> rows(list) == 1);
        assertTrue(networkThreads() <= 4);

        rowTexts(list, R.id.txtPerihal);
        // Tapping the first row passes both the document id and the disposition id to the detail
        // screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals(InboxDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("idDokumen"));
        assertEquals("1001", detail.getStringExtra("idDokumenDisposisi"));
    }

    @Test
    public void emptyInboxSaysSo() throws Exception {
        // SITI has no inbox documents, so the list shows a toast instead.
        login(SITI, "050100");
        start(InboxActivity.class);
        waitFor(() -> toast("Tidak ada inbox"));
    }

    /**
     * Opens the detail of document 101 under the given disposition and waits until the pager and
     * the subject text are filled in.
     */
    private InboxDetailActivity openDetail(String idDokumenDisposisi) throws Exception {
        InboxDetailActivity detail = start(InboxDetailActivity.class, "idDokumen", "101", "idDokumenDisposisi", idDokumenDisposisi);
        ViewPager pager = detail.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null && text(detail, R.id.txtPerihal).length() > 0);
        return detail;
    }

    @Test
    public void detailHasThreeTabsAndDownloadsOrSharesTheFile() throws Exception {
        login(BUDI, "050100");
        InboxDetailActivity detail = openDetail("1001");
        ViewPager pager = detail.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // "Flow Disposisi" is the title at index 1, the middle tab.
        assertEquals("Flow Disposisi", pager.getAdapter().getPageTitle(1));

        String urlFile = OfficeDJBC.URL_FILE + "/files/dok1.pdf";
        // Download opens the file URL, and Share sends the same URL as plain text with
        // ACTION_SEND.
        shadowOf(detail).clickMenuItem(R.id.download);
        assertEquals(urlFile, nextStarted().getDataString());
        shadowOf(detail).clickMenuItem(R.id.share);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(urlFile, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void actionTabMarksUnreadAsReadAndOpensItsScreens() throws Exception {
        login(BUDI, "050100");
        InboxDetailActivity detail = openDetail("1001");
        assertEquals("Permohonan Izin Kawasan Berikat", text(detail, R.id.txtPerihal));
        assertEquals("DISPOSISI", text(detail, R.id.txtNmJenisDisposisi));
        // Disposition 1001 is unread, so opening it posts inbox-update-baca, after which the
        // server reports its status as 2.
        waitFor(() -> toast("Success update baca"));
        assertEquals("inbox-update-baca", lastPost().get("content"));
        assertTrue(server.call("GET", "/officedjbcapi/inboxdetail/1001/" + BUDI + "/050100", null, pref(R.string.KEY)).contains("\"kdStatusPenyelesaian\":2"));

        int[] cards = {R.id.cardDisposisi, R.id.cardSelesai, R.id.cardTeruskan, R.id.cardHistory};
        Class<?>[] screens = {InboxDisposisiActivity.class, InboxSelesaiActivity.class, InboxTeruskanActivity.class, InboxHistoryActivity.class};
        // Each action card starts its own screen with disposition 1001 as the extra.
        for (int i = 0; i < cards.length; i++) {
            detail.findViewById(cards[i]).performClick();
            Intent intent = nextStarted();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals("1001", intent.getStringExtra("idDokumenDisposisi"));
        }

        // already read: nothing more is sent
        openDetail("1002");
        assertEquals(1, server.posts().size());
        assertTrue(networkThreads() <= 4);
    }

    @Test
    public void leavingBeforeTheActionTabIsAnsweredDoesNotCrash() throws Exception {
        login(BUDI, "050100");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InboxDetailActivity.class).putExtra("idDokumen", "101").putExtra("idDokumenDisposisi", "1002");
        ActivityController<InboxDetailActivity> controller = Robolectric.buildActivity(InboxDetailActivity.class, intent).setup();
        ViewPager pager = controller.get().findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null && text(controller.get(), R.id.txtPerihal).length() > 0);
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Activating BUDI again on the server makes the key stored at login invalid, so the action
        // tab's reload is refused with "Token tidak valid".
        server.activate(BUDI);
        // the action tab loads again, and its refusal arrives after the screen is gone
        synchronized (server) {
            pager.setCurrentItem(0, false);
            shadowOf(Looper.getMainLooper()).idle();
            // The screen is destroyed while the server is held, so the refusal reaches whenOk
            // afterwards. Its toast uses the application context and can still be shown.
            controller.pause().stop().destroy();
        }
        waitFor(() -> toast("Server message: Token tidak valid, try again !"));
    }

    @Test
    public void flowTabListsDispositionsAndPreviewShowsThePdf() throws Exception {
        login(BUDI, "050100");
        InboxDetailActivity detail = openDetail("1002");
        ViewPager pager = detail.findViewById(R.id.pager);
        RecyclerView flow = detail.findViewById(R.id.recyclerRiwayat);
        // Disposition 1002 has two entries in its flow list.
        assertEquals(2, rows(flow));

        pager.setCurrentItem(2);
        // The third tab renders the PDF. Its view exists only once that tab is built, hence the
        // null check in the poll.
        waitFor(() -> detail.findViewById(R.id.viewFile) != null && text(detail, R.id.viewFile).startsWith("PDF: halaman 1 dari 1"));
    }
}
