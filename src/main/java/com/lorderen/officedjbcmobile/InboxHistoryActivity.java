/*
 * Takes the disposition id from the intent and the NIP and office code from preferences, then
 * lists the completion records from /inboxpenyelesaian/<id>/<nip>/<office>. OfficeRequest.list
 * receives the progress dialog, the "penyelesaians" key, the empty-list message and a Rows
 * callback. The callback maps each array element to an InboxPenyelesaian in server order and wraps
 * the list in an InboxPenyelesaianAdapter.
 */
package com.lorderen.officedjbcmobile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lorderen.officedjbcmobile.adapter.InboxPenyelesaianAdapter;
import com.lorderen.officedjbcmobile.data.InboxPenyelesaian;
import com.lorderen.officedjbcmobile.util.OfficeRequest;
import com.lorderen.officedjbcmobile.util.SecureOficeDJBC;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the completion records of the document of one disposition.
 */
public class InboxHistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_history);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("History Penyelesaian");

        // A local dialog handed to OfficeRequest.list; this activity keeps no other reference to
        // it.
        ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Mohon tunggu...");
        pDialog.setCancelable(false);

        RecyclerView recyclerPenyelesaian = findViewById(R.id.recyclerPenyelesaian);
        // The application context is enough for the LinearLayoutManager here.
        recyclerPenyelesaian.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // A string extra, null if absent, concatenated into the path unchanged.
        String idDokumenDisposisi = getIntent().getStringExtra("idDokumenDisposisi");
        // Both are empty strings when the preferences hold nothing.
        String nip = getApplicationContext().getSharedPreferences(getString(R.string.NIP), Context.MODE_PRIVATE).getString(getString(R.string.NIP), "");
        String kdKantor = getApplicationContext().getSharedPreferences(getString(R.string.KANTOR), Context.MODE_PRIVATE).getString(getString(R.string.KANTOR), "");

        // Unlike the home and agenda lists, this passes the activity itself as context, plus a
        // dialog to show while loading.
        OfficeRequest.list(this, new SecureOficeDJBC(), pDialog, "/inboxpenyelesaian/" + idDokumenDisposisi + "/" + nip + "/" + kdKantor, "penyelesaians", "Belum ada penyelesaian", recyclerPenyelesaian, new OfficeRequest.Rows() {
            @Override
            public RecyclerView.Adapter adapter(JSONArray items) throws Exception {
                List<InboxPenyelesaian> inboxPenyelesaians = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject jObj = items.getJSONObject(i);
                    InboxPenyelesaian inboxPenyelesaian = new InboxPenyelesaian();
                    // kdJenisPenyelesaian is read as an int; every other field is kept as a
                    // string, including wkRekam, which HomeFragment's info rows parse into a date
                    // instead.
                    inboxPenyelesaian.setKdJenisPenyelesaian(jObj.getInt("kdJenisPenyelesaian"));
                    inboxPenyelesaian.setNmJenisPenyelesaian(jObj.getString("nmJenisPenyelesaian"));
                    inboxPenyelesaian.setUraianPenyelesaian(jObj.getString("uraianPenyelesaian"));
                    inboxPenyelesaian.setNipRekam(jObj.getString("nipRekam"));
                    inboxPenyelesaian.setNmPegawaiRekam(jObj.getString("nmPegawaiRekam"));
                    inboxPenyelesaian.setKdUnitOrganisasiRekam(jObj.getString("kdUnitOrganisasiRekam"));
                    inboxPenyelesaian.setKdKantorRekam(jObj.getString("kdKantorRekam"));
                    inboxPenyelesaian.setWkRekam(jObj.getString("wkRekam"));
                    inboxPenyelesaian.setUrlFilePenyelesaian(jObj.getString("urlFilePenyelesaian"));
                    inboxPenyelesaians.add(inboxPenyelesaian);
                }
                // The adapter gets the application context, as the home lists' adapters do.
                return new InboxPenyelesaianAdapter(getApplicationContext(), inboxPenyelesaians);
            }
        });
    }
}
