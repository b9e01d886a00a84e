/*
 * Robolectric tests of the four screens opened from one inbox document: completion, forwarding,
 * disposition and history. Each form loads its choices and takes a note; Simpan posts to the test
 * server. A success toast finishes the screen, while a refusal leaves it open. Posted fields are
 * read back through lastPost() and, for forwarding and disposition, through the recipients'
 * inboxes.
 */
package com.lorderen.officedjbcmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;

/** Completion, forwarding, disposition and history of one inbox document. */
public class FormsTest extends OfficeTestBase {

    /**
     * Selects the spinner item whose toString equals name, which for recipients is the employee
     * name. If no item matches, the assertion fails; if several match, the last one stays
     * selected.
     */
    private static void choose(Spinner spinner, String name) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (spinner.getAdapter().getItem(i).toString().equals(name)) {
                spinner.setSelection(i);
            }
        }
        assertEquals(name, spinner.getSelectedItem().toString());
    }

    private static void save(Activity form, String note) {
        ((EditText) form.findViewById(R.id.txtCatatan)).setText(note);
        form.findViewById(R.id.btnSimpan).performClick();
    }

    @Test
    public void penyelesaianIsSavedAndGoesBack() throws Exception {
        login(BUDI, "050100");
        InboxSelesaiActivity form = start(InboxSelesaiActivity.class, "idDokumen", "101", "idDokumenDisposisi", "1001");
        waitFor(() -> text(form, R.id.txtPerihal).equals("Permohonan Izin Kawasan Berikat"));
        Spinner kinds = form.findViewById(R.id.txtJenisPenyelesaian);
        // Six completion kinds are offered, and the label chosen below is posted as code "4".
        assertEquals(6, kinds.getAdapter().getCount());
        choose(kinds, "Penyelesaian: Masih Proses");
        save(form, "masih dikaji");
        waitFor(() -> toast("Penyelesaian berhasil disimpan"));
        assertTrue(form.isFinishing());
        assertEquals("4", lastPost().get("txtKdJenisPenyelesaian"));
        assertEquals("masih dikaji", lastPost().get("txtCatatan"));
        // OfficeRequest keeps one Volley queue for the app, and a Volley queue runs four network
        // threads by default. The bound checks that the screens share that queue instead of making
        // their own.
        assertTrue(networkThreads() <= 4);
    }

    @Test
    public void penyelesaianRefusedStays() throws Exception {
        login(BUDI, "050100");
        // Document 1003 is already finished on the server, so saving is refused with that detail
        // and the form stays open.
        InboxSelesaiActivity form = start(InboxSelesaiActivity.class, "idDokumen", "103", "idDokumenDisposisi", "1003");
        save(form, "");
        waitFor(() -> toast("Server message: Disposisi sudah selesai, try again !"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void penerusanForwardsToChosenRecipient() throws Exception {
        login(BUDI, "050100");
        InboxTeruskanActivity form = start(InboxTeruskanActivity.class, "idDokumenDisposisi", "1001");
        Spinner to = form.findViewById(R.id.txtNipTujuan);
        waitFor(() -> to.getAdapter() != null);
        // BUDI has two possible recipients here. Forwarding moves the document out of BUDI's inbox
        // and into AGUS's.
        assertEquals(2, to.getAdapter().getCount());
        choose(to, "Agus Wijaya");
        save(form, "mohon ditindaklanjuti");
        waitFor(() -> toast("Dokumen berhasil diteruskan"));
        assertTrue(form.isFinishing());
        assertTrue(inboxOf(AGUS, "050100").contains("S-101"));
        assertFalse(inboxOf(BUDI, "050100").contains("S-101"));
        assertTrue(networkThreads() <= 4);
    }

    @Test
    public void penerusanIsSentOnceWhenTheReplyIsLate() throws Exception {
        login(BUDI, "050100");
        InboxTeruskanActivity form = start(InboxTeruskanActivity.class, "idDokumenDisposisi", "1001");
        waitFor(() -> ((Spinner) form.findViewById(R.id.txtNipTujuan)).getAdapter() != null);
        // the server answers after the 10 s timeout
        synchronized (server) {
            // Holding the server's monitor keeps it from answering for 11 s, past the 10 s timeout
            // OfficeRequest sets. A POST gets no retry, so the timeout surfaces as a VolleyError
            // whose null message gives "Error: null". The server still sees only one post.
            save(form, "");
            Thread.sleep(11000);
        }
        waitFor(() -> toast("Error: null") && server.posts().size() == 1);
        assertFalse(form.isFinishing());
    }

    @Test
    public void penerusanWithoutRecipientSendsNothing() throws Exception {
        login(DEWI, "040300");
        InboxTeruskanActivity form = start(InboxTeruskanActivity.class, "idDokumenDisposisi", "1001");
        // DEWI has no recipients, so the list request is refused with "Empty record!" and shown as
        // a plain server message; Simpan then posts nothing.
        waitFor(() -> toast("Server message: Empty record!, try again !"));
        save(form, "");
        assertTrue(server.posts().isEmpty());
    }

    @Test
    public void disposisiSendsTheInstructionCodeToTheRecipient() throws Exception {
        login(BUDI, "050100");
        InboxDisposisiActivity form = start(InboxDisposisiActivity.class, "idDokumenDisposisi", "1001");
        Spinner to = form.findViewById(R.id.txtNipTujuan);
        waitFor(() -> to.getAdapter() != null && text(form, R.id.txtPerihal).length() > 0);
        choose(to, "Agus Wijaya");
        choose(form.findViewById(R.id.txtPetunjukDisposisi), "Teliti & Selesaikan");
        save(form, "segera");
        waitFor(() -> toast("Disposisi berhasil disimpan"));
        assertTrue(form.isFinishing());
        // The chosen instruction is posted as code "21" together with the recipient's NIP. The
        // recipient's inbox shows the instruction name and the note joined by a colon.
        assertEquals("21", lastPost().get("txtKdPetunjukDisposisi"));
        assertEquals(AGUS, lastPost().get("txtNipTujuan"));
        assertTrue(inboxOf(AGUS, "050100").contains("Teliti & Selesaikan: segera"));
    }

    @Test
    public void disposisiWithoutRecipientSendsNothingAndRefusedStays() throws Exception {
        login(DEWI, "040300");
        InboxDisposisiActivity lonely = start(InboxDisposisiActivity.class, "idDokumenDisposisi", "1001");
        waitFor(() -> toast("Server message: Empty record!, try again !"));
        save(lonely, "");
        assertTrue(server.posts().isEmpty());

        login(BUDI, "050100");
        // With recipients loaded, saving on the finished disposition 1003 is refused and the form
        // stays open.
        InboxDisposisiActivity form = start(InboxDisposisiActivity.class, "idDokumenDisposisi", "1003");
        waitFor(() -> ((Spinner) form.findViewById(R.id.txtNipTujuan)).getAdapter() != null);
        save(form, "");
        waitFor(() -> toast("Server message: Disposisi sudah selesai, try again !"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void historyListsSavedCompletions() throws Exception {
        login(BUDI, "050100");
        // Saves a completion of kind "3" directly on the server so the history has one row; that
        // kind is listed as "Selesai: Arsip".
        post("content", "inbox-save-penyelesaian", "txtNip", BUDI, "txtIdDokumenDisposisi", "1001", "txtCatatan", "diarsipkan", "txtKdJenisPenyelesaian", "3");
        InboxHistoryActivity history = start(InboxHistoryActivity.class, "idDokumenDisposisi", "1001");
        RecyclerView list = history.findViewById(R.id.recyclerPenyelesaian);
        waitFor(() -> rows(list) == 1);
        assertEquals("Selesai: Arsip", rowTexts(list, R.id.txtNmJenisPenyelesaian).get(0));
        assertEquals("diarsipkan", rowTexts(list, R.id.txtUraianPenyelesaian).get(0));
    }

    @Test
    public void historyWithoutCompletionsSaysSo() throws Exception {
        login(BUDI, "050100");
        InboxHistoryActivity history = start(InboxHistoryActivity.class, "idDokumenDisposisi", "1001");
        // With no saved completions the list stays empty and a toast says so.
        waitFor(() -> toast("Belum ada penyelesaian"));
        assertEquals(0, rows(history.findViewById(R.id.recyclerPenyelesaian)));
    }
}
