/*
 * Reads the document id from the intent and the NIP, office code and key from preferences.
 * onCreate then fills the instruction spinner from OfficeDJBC.fromMemory and starts two GET
 * requests, one for the document details and one for the possible recipients. Only the recipient
 * request shows the progress dialog. saveDisposisi reads both spinner selections and the note,
 * posts them as "inbox-save-disposisi" with the key as token, and leaves the screen when the
 * server's "detail" is "success". The id, NIP and key set in onCreate are read again by every
 * request.
 */
package com.lorderen.officedjbcmobile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.lorderen.officedjbcmobile.data.PetunjukDisposisi;
import com.lorderen.officedjbcmobile.data.TujuanDisposisi;
import com.lorderen.officedjbcmobile.util.OfficeRequest;
import com.lorderen.officedjbcmobile.util.SecureOficeDJBC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for disposing a document to another employee, with an instruction from the fixed
 * petunjukDisposisi list and an optional note.
 */
public class InboxDisposisiActivity extends AppCompatActivity {

    /**
     * Read-only fields, filled from the inboxdetail reply.
     */
    private TextView txtAgenda, txtNoDokumen, txtPerihal, txtNmAsal, txtNmUrgensiPenyelesaian;
    private EditText txtCatatan;
    /**
     * Spinners: the recipients come from the server and the instructions from memory.
     */
    private Spinner txtNipTujuan, txtPetunjukDisposisi;

    /**
     * Kept as the intent's string extra and placed unchanged into the request paths and the save
     * parameters.
     */
    private String idDokumenDisposisi;
    /**
     * Read from preferences in onCreate; key is sent as the token of every request on this screen.
     */
    private String nip, kdKantor, key;
    /**
     * Shared by loadTujuanDisposisi and saveDisposisi; it cannot be cancelled, so the user waits
     * for the reply.
     */
    private ProgressDialog pDialog;
    private SecureOficeDJBC sod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_disposisi);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Form Disposisi Dokumen");

        sod = new SecureOficeDJBC();

        // Null if the extra is missing, and string concatenation then puts "null" into the paths.
        idDokumenDisposisi = getIntent().getStringExtra("idDokumenDisposisi");

        txtAgenda = findViewById(R.id.txtAgenda);
        txtNoDokumen = findViewById(R.id.txtNoDokumen);
        txtPerihal = findViewById(R.id.txtPerihal);
        txtNmAsal = findViewById(R.id.txtNmAsal);
        txtNmUrgensiPenyelesaian = findViewById(R.id.txtNmUrgensiPenyelesaian);
        txtNipTujuan = findViewById(R.id.txtNipTujuan);
        txtPetunjukDisposisi = findViewById(R.id.txtPetunjukDisposisi);
        txtCatatan = findViewById(R.id.txtCatatan);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Mohon tunggu...");
        pDialog.setCancelable(false);

        // Each is an empty string when nothing was stored at activation.
        nip = getApplicationContext().getSharedPreferences(getString(R.string.NIP), Context.MODE_PRIVATE).getString(getString(R.string.NIP),"");
        kdKantor = getApplicationContext().getSharedPreferences(getString(R.string.KANTOR), Context.MODE_PRIVATE).getString(getString(R.string.KANTOR),"");
        key = getApplicationContext().getSharedPreferences(getString(R.string.KEY), Context.MODE_PRIVATE).getString(getString(R.string.KEY),"");

        // The spinner shows each instruction's name; its code is what is sent.
        ArrayAdapter<PetunjukDisposisi> petunjukAdapter = new ArrayAdapter<PetunjukDisposisi>(this, android.R.layout.simple_spinner_item, OfficeDJBC.fromMemory("petunjukDisposisi"));
        petunjukAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        txtPetunjukDisposisi.setAdapter(petunjukAdapter);

        // The two requests run independently, so the details may arrive before or after the
        // recipient list.
        loadDetailInbox();
        loadTujuanDisposisi();
    }

    private void loadDetailInbox(){

        // The path order is document id, then NIP, then office code; no dialog is passed, so the
        // details fill in without blocking the screen.
        OfficeRequest.send(this, sod, Request.Method.GET, OfficeDJBC.URL_API + "/inboxdetail/"+idDokumenDisposisi+"/"+nip+"/"+kdKantor, null, key, OfficeRequest.whenOk(this, null, null, new OfficeRequest.Reply() {
            @Override
            public void ok(JSONObject jObj) throws JSONException {
                // The agenda number and its date, and below them the document number and its date,
                // are each joined with " / ".
                txtAgenda.setText(jObj.getString("agenda")+" / "+jObj.getString("tglAgenda"));
                txtNoDokumen.setText(jObj.getString("noDokumen")+" / "+jObj.getString("tglDokumen"));
                txtPerihal.setText(jObj.getString("perihal"));
                txtNmAsal.setText(jObj.getString("nmAsal"));
                txtNmUrgensiPenyelesaian.setText(jObj.getString("nmUrgensiPenyelesaian"));
            }
        }), OfficeRequest.showError(this, null));

    }

    /**
     * Fills the recipient spinner from the "tujuans" array in server order.
     */
    private void loadTujuanDisposisi(){

        pDialog.show();

        OfficeRequest.send(this, sod, Request.Method.GET, OfficeDJBC.URL_API + "/penerusandisposisi/"+nip, null, key, OfficeRequest.whenOk(this, pDialog, null, new OfficeRequest.Reply() {
            @Override
            public void ok(JSONObject jObj) throws JSONException {

                List<TujuanDisposisi> tujuanDisposisis = new ArrayList<TujuanDisposisi>();

                JSONArray jTujuanDisposisis = jObj.getJSONArray("tujuans");
                // Each entry keeps nip and nmPegawai; the spinner shows each item's toString, as
                // ArrayAdapter displays it.
                for (int i = 0; i<jTujuanDisposisis.length(); i++){
                    JSONObject jTujuanDisposisi = jTujuanDisposisis.getJSONObject(i);
                    tujuanDisposisis.add(new TujuanDisposisi(jTujuanDisposisi.getString("nip"), jTujuanDisposisi.getString("nmPegawai")));
                }

                // Setting this adapter replaces any earlier one; with an empty array the selection
                // stays null and saving does nothing.
                ArrayAdapter<TujuanDisposisi> dataAdapter = new ArrayAdapter<TujuanDisposisi>(InboxDisposisiActivity.this, android.R.layout.simple_spinner_item, tujuanDisposisis);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                txtNipTujuan.setAdapter(dataAdapter);

            }
        }), OfficeRequest.showError(this, pDialog));

    }

    /**
     * Sends nothing while no recipient is selected; only a confirmed success leaves the screen.
     */
    public void saveDisposisi(View view){

        // getSelectedItem is null while the spinner has no adapter or no items, which the check
        // below catches.
        TujuanDisposisi tujuanDisposisi = (TujuanDisposisi)txtNipTujuan.getSelectedItem();
        PetunjukDisposisi petunjukDisposisi = (PetunjukDisposisi)txtPetunjukDisposisi.getSelectedItem();

        // no recipient list loaded yet, nothing to send
        if (tujuanDisposisi == null) {
            return;
        }

        // The parameter names are the server's txt-prefixed form fields, and "content" names the
        // action for URL_API_POST.
        Map<String, String> params = new HashMap<>();
        params.put("content", "inbox-save-disposisi");
        params.put("txtNip", nip);
        params.put("txtIdDokumenDisposisi", idDokumenDisposisi);
        params.put("txtNipTujuan", tujuanDisposisi.getNip());
        // Concatenation turns the instruction code into a string.
        params.put("txtKdPetunjukDisposisi", petunjukDisposisi.getKdPetunjukDisposisi()+"");
        // The note is sent as typed, without trimming, and may be empty.
        params.put("txtCatatan", txtCatatan.getText().toString());

        pDialog.show();

        OfficeRequest.send(this, sod, Request.Method.POST, OfficeDJBC.URL_API_POST, params, key, OfficeRequest.whenOk(this, pDialog, null, new OfficeRequest.Reply() {
            @Override
            public void ok(JSONObject jObj) throws JSONException {

                // getString throws if "detail" is absent; any value other than "success" keeps the
                // form open.
                if (jObj.getString("detail").equals("success")) {

                    Toast.makeText(getApplicationContext(), "Disposisi berhasil disimpan", Toast.LENGTH_LONG).show();

                    //back to previous screen
                    InboxDisposisiActivity.super.onBackPressed();

                } else {

                    // Shows the server's detail text, so the user can correct the form and send it
                    // again.
                    Toast.makeText(getApplicationContext(), "Server message: "+jObj.getString("detail")+", try again !", Toast.LENGTH_LONG).show();

                }

            }
        }), OfficeRequest.showError(this, pDialog));
    }

    /**
     * Bound to a button, to leave the form without sending.
     */
    public void backToDetail(View view){
        super.onBackPressed();
    }

}
