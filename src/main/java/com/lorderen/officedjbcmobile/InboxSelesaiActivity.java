/*
 * Shows one disposed document and lets the user record how it was settled. onCreate reads the
 * user's nip, office code and token from shared preferences. It then starts a GET for the document
 * detail and fills a spinner from a fixed local list of settlement kinds. saveDisposisi takes a
 * View, as click handlers do. It POSTs the chosen kind's code together with the note, and goes
 * back only when the server answers result "ok" and detail "success". Both requests carry the
 * stored token in a "token" header and use one SecureOficeDJBC instance; the non-cancelable
 * progress dialog covers only the save.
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

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lorderen.officedjbcmobile.data.JenisPenyelesaian;
import com.lorderen.officedjbcmobile.util.OfficeRequest;
import com.lorderen.officedjbcmobile.util.SecureOficeDJBC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InboxSelesaiActivity extends AppCompatActivity {

    /**
     * Read-only document fields filled by loadDetailInbox; each is set only from an "ok" reply.
     */
    private TextView txtAgenda, txtNoDokumen, txtPerihal, txtNmAsal, txtNmUrgensiPenyelesaian;
    private EditText txtCatatan;
    private Spinner txtJenisPenyelesaian;

    /**
     * Taken from the launching intent's "idDokumenDisposisi" extra; if the extra is absent it is
     * null, and string joining then puts "null" into the detail URL path.
     */
    private String idDokumenDisposisi;
    /**
     * Read once in onCreate, and each defaults to "" when its preference is missing; an empty nip
     * and office code give a URL such as ".../inboxdetail/42//".
     */
    private String nip, kdKantor, key;
    private ProgressDialog pDialog;
    /**
     * Handed to every queue call, so both requests of this screen share the same instance.
     */
    private SecureOficeDJBC sod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_selesai);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Penyelesaian Dokumen");

        sod = new SecureOficeDJBC();

        idDokumenDisposisi = getIntent().getStringExtra("idDokumenDisposisi");
        System.out.println("==========> idDokumenDisposisi "+idDokumenDisposisi);

        txtAgenda = findViewById(R.id.txtAgenda);
        txtNoDokumen = findViewById(R.id.txtNoDokumen);
        txtPerihal = findViewById(R.id.txtPerihal);
        txtNmAsal = findViewById(R.id.txtNmAsal);
        txtNmUrgensiPenyelesaian = findViewById(R.id.txtNmUrgensiPenyelesaian);
        txtJenisPenyelesaian = findViewById(R.id.txtJenisPenyelesaian);
        txtCatatan = findViewById(R.id.txtCatatan);

        // Built once and reused by both show and hide. setCancelable(false) stops the back key
        // from dismissing it while a save is pending.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Mohon tunggu...");
        pDialog.setCancelable(false);

        // Each value lives in its own preferences file whose name equals its key, and both are
        // taken from the same string resource.
        nip = getApplicationContext().getSharedPreferences(getString(R.string.NIP), Context.MODE_PRIVATE).getString(getString(R.string.NIP),"");
        kdKantor = getApplicationContext().getSharedPreferences(getString(R.string.KANTOR), Context.MODE_PRIVATE).getString(getString(R.string.KANTOR),"");
        key = getApplicationContext().getSharedPreferences(getString(R.string.KEY), Context.MODE_PRIVATE).getString(getString(R.string.KEY),"");

        System.out.println("========nip = "+nip);
        System.out.println("========kdKantor = "+kdKantor);

        // The two calls do not depend on each other: the detail request runs asynchronously, while
        // the spinner is filled at once without any network access.
        loadDetailInbox();
        loadJenisPenyelesaian();
    }

    /**
     * The display order here is not the code order (3, 2, 6, 7, 4, 1), so the first entry, code 3,
     * is selected by default. Save reads the code from the selected object rather than from its
     * position, so reordering these lines changes only what appears where.
     */
    private void loadJenisPenyelesaian(){

        List<JenisPenyelesaian> jenisPenyelesaians = new ArrayList<>();

        jenisPenyelesaians.add(new JenisPenyelesaian(3,"Selesai: Arsip"));
        jenisPenyelesaians.add(new JenisPenyelesaian(2,"Selesai: Dengan Catatan"));
        jenisPenyelesaians.add(new JenisPenyelesaian(6,"Selesai: Dikembalikan ke Pejabat Sebelumnya"));
        jenisPenyelesaians.add(new JenisPenyelesaian(7,"Selesai: Dikembalikan ke TU"));
        jenisPenyelesaians.add(new JenisPenyelesaian(4,"Penyelesaian: Masih Proses"));
        jenisPenyelesaians.add(new JenisPenyelesaian(1,"Penyelesaian: Surat Keluar"));

        // ArrayAdapter renders each item through its toString(), so the label the spinner shows
        // comes from JenisPenyelesaian's toString().
        ArrayAdapter<JenisPenyelesaian> dataAdapter = new ArrayAdapter<JenisPenyelesaian>(this, android.R.layout.simple_spinner_item, jenisPenyelesaians);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        txtJenisPenyelesaian.setAdapter(dataAdapter);

    }

    /**
     * Fills the read-only detail fields, with path segments joined unencoded. No progress dialog
     * is used here, and a network error is shown as a toast, so the fields keep their layout values.
     */
    private void loadDetailInbox(){

        // The URL is base + "/inboxdetail/" + id + "/" + nip + "/" + office code. For example, id
        // 42, nip 1980 and office 050 give ".../inboxdetail/42/1980/050".
        StringRequest strReq = new StringRequest(Request.Method.GET, OfficeDJBC.URL_API + "/inboxdetail/"+idDokumenDisposisi+"/"+nip+"/"+kdKantor, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                System.out.println("response "+response);
                try {

                    JSONObject jObj = new JSONObject(response);

                    // A missing "result" key throws JSONException and lands in the catch below;
                    // any value other than "ok" is shown raw in the toast.
                    if (jObj.getString("result").equals("ok")) {

                        // Each line joins two server values with " / ". If a key is missing,
                        // getString throws part-way, so the fields set before it keep the new text
                        // and the later ones keep the old.
                        txtAgenda.setText(jObj.getString("agenda")+" / "+jObj.getString("tglAgenda"));
                        txtNoDokumen.setText(jObj.getString("noDokumen")+" / "+jObj.getString("tglDokumen"));
                        txtPerihal.setText(jObj.getString("perihal"));
                        txtNmAsal.setText(jObj.getString("nmAsal"));
                        txtNmUrgensiPenyelesaian.setText(jObj.getString("nmUrgensiPenyelesaian"));


                    } else {

                        Toast.makeText(getApplicationContext(),
                                "Server message: "+jObj.getString("result")+", try again !", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Gagal load data !", Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // getMessage() can be null, which gives the text "Error: null".
                Toast.makeText(getApplicationContext(), "Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            // Volley builds a body from getParams only for POST or PUT, so this empty map has no
            // effect on the GET.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String>  params = new HashMap<>();
                return params;
            }

            // The stored key travels as the "token" header.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String>  params = new HashMap<>();
                params.put("token", key);
                return params;
            }

        };

        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The app's one queue, whose HTTPS connections use sod's socket factory. The policy gives
        // 10000 ms, one retry (Volley's default) and backoff multiplier 1, so the retry waits
        // 20000 ms: about 30 s in all before the error listener runs.
        OfficeRequest.queue(this, sod).add(strReq);

    }

    /**
     * Shows the dialog, then POSTs the settlement form. Every path through both listeners hides
     * the dialog: success, a server refusal, bad JSON and a network error alike. Only success also
     * leaves the screen.
     */
    public void saveDisposisi(View view){

        showpDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST, OfficeDJBC.URL_API_POST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                System.out.println("response "+response);
                try {

                    JSONObject jObj = new JSONObject(response);

                    // Two checks must pass: result must be "ok" and detail must be "success". Both
                    // else branches show the server's detail. If "detail" itself is missing,
                    // getString throws and the catch shows the generic message instead.
                    if (jObj.getString("result").equals("ok")) {

                        if (jObj.getString("detail").equals("success")){

                            Toast.makeText(getApplicationContext(),
                                    "Penyelesaian berhasil disimpan", Toast.LENGTH_LONG).show();

                            // Dismissed before going back, because a dialog still showing when its
                            // activity finishes is reported as a leaked window.
                            hidepDialog();

                            //back to previous screen
                            InboxSelesaiActivity.super.onBackPressed();

                        }else {

                            Toast.makeText(getApplicationContext(),
                                    "Server message: "+jObj.getString("detail")+", try again !", Toast.LENGTH_LONG).show();

                            hidepDialog();
                        }

                    } else {

                        Toast.makeText(getApplicationContext(),
                                "Server message: "+jObj.getString("detail")+", try again !", Toast.LENGTH_LONG).show();
                        hidepDialog();
                    }

                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Gagal load data !", Toast.LENGTH_LONG).show();
                    hidepDialog();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(getApplicationContext(), "Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                hidepDialog();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the request body, after saveDisposisi has
                // returned, so the note and selection are read at send time. The kind code is
                // turned into text by string joining.
                Map<String, String>  params = new HashMap<>();
                params.put("content", "inbox-save-penyelesaian");
                params.put("txtNip", nip);
                params.put("txtIdDokumenDisposisi", idDokumenDisposisi);
                params.put("txtCatatan", txtCatatan.getText().toString());

                JenisPenyelesaian kdJenis = (JenisPenyelesaian)txtJenisPenyelesaian.getSelectedItem();
                params.put("txtKdJenisPenyelesaian", kdJenis.getKdJenisPenyelesaian()+"");

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String>  params = new HashMap<>();
                params.put("token", key);
                return params;
            }

        };

        System.out.println("===========nip = "+nip);
        System.out.println("===========cat = "+txtCatatan.getText().toString());
        // The local list is fixed and never empty, so a selection always exists for this cast.
        JenisPenyelesaian kdJenis = (JenisPenyelesaian)txtJenisPenyelesaian.getSelectedItem();
        System.out.println("===========kjp = "+kdJenis.getKdJenisPenyelesaian());


        // Adding request to request queue
        // 10 s as for the detail load, but no retry: a POST sent again could be saved twice.
        strReq.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        OfficeRequest.queue(this, sod).add(strReq);
    }

    /**
     * Goes back without sending anything, through AppCompatActivity's onBackPressed. The View
     * parameter is the form a layout onClick handler needs.
     */
    public void backToDetail(View view){
        super.onBackPressed();
    }

    /**
     * Guarded, so repeated calls neither show a visible dialog again nor dismiss a hidden one.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
