/*
 * Shows one disposed document and forwards it to a chosen recipient. onCreate reads nip, office
 * code and token from shared preferences, then starts two independent GETs: the document detail,
 * and the recipient list for this nip, which fills the spinner. saveDisposisi POSTs the note with
 * the selected recipient's nip. It returns early without sending when nothing is selected, and
 * goes back only on result "ok" with detail "success". The progress dialog covers the recipient
 * load and the save; the detail load runs without it.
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

public class InboxTeruskanActivity extends AppCompatActivity {

    private TextView txtAgenda, txtNoDokumen, txtPerihal, txtNmAsal, txtNmUrgensiPenyelesaian;
    private EditText txtCatatan;
    /**
     * Recipient spinner. It has no adapter until the recipient request succeeds, and its items
     * come only from that reply.
     */
    private Spinner txtNipTujuan;

    private String idDokumenDisposisi;
    /**
     * Read once in onCreate; each defaults to "" when its preference is missing, and all requests
     * send key as the "token" header.
     */
    private String nip, kdKantor, key;
    private ProgressDialog pDialog;
    private SecureOficeDJBC sod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_teruskan);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Form Penerusan Dokumen");

        sod = new SecureOficeDJBC();

        idDokumenDisposisi = getIntent().getStringExtra("idDokumenDisposisi");
        System.out.println("==========> idDokumenDisposisi "+idDokumenDisposisi);

        txtAgenda = findViewById(R.id.txtAgenda);
        txtNoDokumen = findViewById(R.id.txtNoDokumen);
        txtPerihal = findViewById(R.id.txtPerihal);
        txtNmAsal = findViewById(R.id.txtNmAsal);
        txtNmUrgensiPenyelesaian = findViewById(R.id.txtNmUrgensiPenyelesaian);
        txtNipTujuan = findViewById(R.id.txtNipTujuan);
        txtCatatan = findViewById(R.id.txtCatatan);

        // Shared by the recipient load and the save, each of which sets its own message through
        // showpDialog(String).
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Mohon tunggu...");
        pDialog.setCancelable(false);

        nip = getApplicationContext().getSharedPreferences(getString(R.string.NIP), Context.MODE_PRIVATE).getString(getString(R.string.NIP),"");
        kdKantor = getApplicationContext().getSharedPreferences(getString(R.string.KANTOR), Context.MODE_PRIVATE).getString(getString(R.string.KANTOR),"");
        key = getApplicationContext().getSharedPreferences(getString(R.string.KEY), Context.MODE_PRIVATE).getString(getString(R.string.KEY),"");

        System.out.println("========nip = "+nip);
        System.out.println("========kdKantor = "+kdKantor);

        // Only the recipient load shows the dialog. The detail load never touches it, so the
        // dialog goes away once the recipient reply is handled, whatever the detail request is
        // doing.
        loadDetailInbox();
        loadTujuanPenerusan();
    }

    /**
     * Builds the spinner from the reply's "tujuans" array, one item per element, from its "nip"
     * and "nmPegawai". An empty array leaves an empty spinner, and a non-ok reply leaves no
     * adapter at all. In both cases saveDisposisi finds no selection and sends nothing.
     */
    private void loadTujuanPenerusan(){

        showpDialog("Load tujuan penerusan...");

        // The URL is base + "/penerusandisposisi/" + nip. For example, nip 1980 gives
        // ".../penerusandisposisi/1980", and an empty nip ends the path with a slash.
        StringRequest strReq = new StringRequest(Request.Method.GET, OfficeDJBC.URL_API + "/penerusandisposisi/"+nip, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                System.out.println("response "+response);
                try {

                    JSONObject jObj = new JSONObject(response);

                    if (jObj.getString("result").equals("ok")) {

                        List<TujuanDisposisi> tujuanDisposisis = new ArrayList<TujuanDisposisi>();

                        // A missing key in any element throws before setAdapter runs, so a partly
                        // bad list shows no recipients at all.
                        JSONArray jTujuanDisposisis = jObj.getJSONArray("tujuans");
                        int size = jTujuanDisposisis.length();
                        for (int i = 0; i<size; i++){
                            JSONObject jTujuanDisposisi = jTujuanDisposisis.getJSONObject(i);
                            tujuanDisposisis.add(new TujuanDisposisi(jTujuanDisposisi.getString("nip"), jTujuanDisposisi.getString("nmPegawai")));
                        }

                        // The outer instance must be named here, because inside the listener plain
                        // this would be the listener.
                        ArrayAdapter<TujuanDisposisi> dataAdapter = new ArrayAdapter<TujuanDisposisi>(InboxTeruskanActivity.this, android.R.layout.simple_spinner_item, tujuanDisposisis);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        txtNipTujuan.setAdapter(dataAdapter);

                    } else {

                        // The server text comes from "detail" here, whereas the detail load shows
                        // "result".
                        Toast.makeText(getApplicationContext(),
                                "Server message: "+jObj.getString("detail")+", try again !", Toast.LENGTH_LONG).show();
                    }

                    // Runs after either branch. When the else branch throws on a missing "detail",
                    // the catch hides the dialog instead.
                    hidepDialog();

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

            // Volley builds a body from getParams only for POST or PUT, so this empty map does
            // nothing for the GET.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String>  params = new HashMap<>();
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String>  params = new HashMap<>();
                params.put("token", key);
                return params;
            }

        };

        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The app's one queue, on the application context. The retry policy allows about 30 s
        // (10 s, then one 20 s retry) before the error listener hides the dialog.
        OfficeRequest.queue(this, sod).add(strReq);

    }

    /**
     * Same request as the settlement screen. It fills the five read-only fields on an "ok" reply
     * and otherwise only shows a toast; no dialog is involved.
     */
    private void loadDetailInbox(){

        // For example, id 42, nip 1980 and office 050 give ".../inboxdetail/42/1980/050"; the
        // segments are joined without encoding.
        StringRequest strReq = new StringRequest(Request.Method.GET, OfficeDJBC.URL_API + "/inboxdetail/"+idDokumenDisposisi+"/"+nip+"/"+kdKantor, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                System.out.println("response "+response);
                try {

                    JSONObject jObj = new JSONObject(response);

                    if (jObj.getString("result").equals("ok")) {

                        // If a key is missing, getString throws part-way, so the fields set before
                        // it keep the new text and the later ones keep their layout text.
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
                // getMessage() can be null, which gives "Error: null".
                Toast.makeText(getApplicationContext(), "Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String>  params = new HashMap<>();
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String>  params = new HashMap<>();
                params.put("token", key);
                return params;
            }

        };

        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        OfficeRequest.queue(this, sod).add(strReq);

    }

    /**
     * Shows the dialog first, builds the POST, then checks that a recipient is selected. With none
     * selected, it hides the dialog and returns, so the request is never queued. Otherwise every
     * listener path hides the dialog, and only result "ok" with detail "success" goes back.
     */
    public void saveDisposisi(View view){

        showpDialog("Mengirimkan dokumen...");

        StringRequest strReq = new StringRequest(Request.Method.POST, OfficeDJBC.URL_API_POST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                System.out.println("response "+response);
                try {

                    JSONObject jObj = new JSONObject(response);

                    if (jObj.getString("result").equals("ok")) {

                        // The failure toasts differ by branch: "Hasil meneruskan" when result is
                        // ok but detail is not "success", and "Error meneruskan" when result is
                        // not ok. Both show the server's detail, and a missing detail falls to the
                        // catch.
                        if (jObj.getString("detail").equals("success")){

                            Toast.makeText(getApplicationContext(),
                                    "Dokumen berhasil diteruskan", Toast.LENGTH_LONG).show();

                            // Dismissed before going back, because a dialog still showing when its
                            // activity finishes is reported as a leaked window.
                            hidepDialog();

                            //back to previous screen
                            InboxTeruskanActivity.super.onBackPressed();

                        }else {

                            Toast.makeText(getApplicationContext(),
                                    "Hasil meneruskan: "+jObj.getString("detail")+", try again !", Toast.LENGTH_LONG).show();

                            hidepDialog();
                        }

                    } else {

                        Toast.makeText(getApplicationContext(),
                                "Error meneruskan: "+jObj.getString("detail")+", try again !", Toast.LENGTH_LONG).show();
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
                Map<String, String>  params = new HashMap<>();
                // "content" names the server operation. This screen sends "inbox-save-diteruskan",
                // where the settlement screen sends "inbox-save-penyelesaian".
                params.put("content", "inbox-save-diteruskan");
                params.put("txtNip", nip);
                params.put("txtIdDokumenDisposisi", idDokumenDisposisi);
                params.put("txtCatatan", txtCatatan.getText().toString());
                TujuanDisposisi tujuanDisposisi = (TujuanDisposisi)txtNipTujuan.getSelectedItem();
                params.put("txtNipTujuan", tujuanDisposisi.getNip()+"");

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
        // The null check below must run before the request is queued, since getParams casts this
        // same selection and calls getNip on it.
        TujuanDisposisi tujuanDisposisi = (TujuanDisposisi)txtNipTujuan.getSelectedItem();
        // no recipient list loaded yet, nothing to send
        if (tujuanDisposisi == null) {
            // The dialog was already shown at the top of this method, so this early exit has to
            // hide it as well.
            hidepDialog();
            return;
        }
        System.out.println("===========nip = "+tujuanDisposisi.getNip());


        // Adding request to request queue
        // No retry: a forward sent again after a timeout could reach the server twice.
        strReq.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        OfficeRequest.queue(this, sod).add(strReq);
    }

    /**
     * Goes back without sending anything, through AppCompatActivity's onBackPressed; it takes a
     * View, in the form a layout onClick handler needs.
     */
    public void backToDetail(View view){
        super.onBackPressed();
    }

    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * The message is replaced only while the dialog is hidden, so a call made while it shows keeps
     * the current text; show() runs in either case.
     */
    private void showpDialog(String message) {
        if (!pDialog.isShowing())
            pDialog.setMessage(message);
        pDialog.show();
    }

    /**
     * Guarded so that dismiss runs only on a dialog that is showing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}
