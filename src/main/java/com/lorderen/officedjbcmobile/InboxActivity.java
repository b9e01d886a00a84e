/*
 * Shows a document inbox as a vertical list. onCreate reads the stored nip, kdKantor and key, then
 * loadInbox sends a GET with a token header through the shared Volley queue. On an "ok" reply,
 * toInbox turns each JSON row into an Inbox, the rows go into the activity's single inboxes list,
 * and a new InboxAdapter displays them. Any other reply shows the server's detail as a toast. A
 * progress dialog blocks the screen during each request and is dismissed on every outcome, and the
 * reload menu item runs the same load again.
 */
package com.lorderen.officedjbcmobile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lorderen.officedjbcmobile.adapter.InboxAdapter;
import com.lorderen.officedjbcmobile.data.Inbox;
import com.lorderen.officedjbcmobile.util.OfficeRequest;
import com.lorderen.officedjbcmobile.util.SecureOficeDJBC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InboxActivity extends AppCompatActivity {

    /**
     * Handed to OfficeRequest.queue each time a request is queued.
     */
    private SecureOficeDJBC sod;

    private RecyclerView recyclerInbox;
    /**
     * Reused across loads and cleared only when a reply reports "ok", so after a failed reload the
     * last successful list stays bound to the RecyclerView.
     */
    private List<Inbox> inboxes;

    private ProgressDialog pDialog;

    /**
     * Read once in onCreate; nip and kdKantor become path segments of the request URL, and key is
     * sent as the token header.
     */
    private String nip;
    private String kdKantor;
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Inbox Dokumen");

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Mohon tunggu...");
        pDialog.setCancelable(false);

        recyclerInbox = findViewById(R.id.recyclerInbox);
        recyclerInbox.setHasFixedSize(true);
        recyclerInbox.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        inboxes = new ArrayList<>();

        sod = new SecureOficeDJBC();

        // Each value lives in its own preferences file, named by the same string resource as its
        // key. A missing value reads as an empty string, which produces an empty URL segment or an
        // empty token.
        nip = getApplicationContext().getSharedPreferences(getString(R.string.NIP), Context.MODE_PRIVATE).getString(getString(R.string.NIP), "");
        kdKantor = getApplicationContext().getSharedPreferences(getString(R.string.KANTOR), Context.MODE_PRIVATE).getString(getString(R.string.KANTOR), "");
        key = getApplicationContext().getSharedPreferences(getString(R.string.KEY), Context.MODE_PRIVATE).getString(getString(R.string.KEY), "");

        // Loads with an empty noDokumen, so the URL ends in "/noDokumen/".
        loadInbox("");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.inbox_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.reload) {
            // Repeats the same unfiltered load as onCreate; the dialog blocks double taps while it
            // runs.
            loadInbox("");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadInbox(final String noDokumen) {
        // The dialog is not cancelable, so the screen stays blocked until one of the response
        // paths below calls hidepDialog.
        showpDialog("Loading inbox...");

        // For example, nip "N", kdKantor "K" and an empty noDokumen give URL_API +
        // "/inbox/N/K/1/noDokumen/".
        String url = OfficeDJBC.URL_API + "/inbox/"+nip+"/"+kdKantor+"/1/noDokumen/"+noDokumen;

        // Volley delivers both listeners on the main thread, which is why they can touch views and
        // show toasts directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println("response " + response);

                        try {
                            JSONObject jResponse = new JSONObject(response);
                            String result = jResponse.getString("result");
                            if (result.equals("ok")) {
                                // Cleared before refilling, so rows from an earlier load are never
                                // duplicated.
                                inboxes.clear();

                                JSONArray jResult = jResponse.getJSONArray("inboxes");

                                // If any row lacks a field, toInbox throws and control jumps to
                                // the catch below. The rows added so far stay in inboxes, and no
                                // new adapter is set.
                                for (int i=0;i<jResult.length();i++) {
                                    JSONObject inArr = jResult.getJSONObject(i);

                                    inboxes.add(toInbox(inArr));

                                }

                                // A fresh adapter is built on each successful load and replaces
                                // the previous one.
                                InboxAdapter adapter = new InboxAdapter(getApplicationContext(), inboxes);
                                adapter.notifyDataSetChanged();
                                recyclerInbox.setAdapter(adapter);


                            } else {

                                // The non-ok branch needs a "detail" string; if it is absent, the
                                // JSONException path shows the generic failure toast instead.
                                String detail = jResponse.getString("detail");
                                // Only this exact detail text gets the "no inbox" message; any
                                // other detail is echoed back to the user.
                                if (detail.equals("Empty record!")) {
                                    Toast.makeText(getApplicationContext(), "Tidak ada inbox", Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Info: " + detail + ", for inbox !", Toast.LENGTH_LONG).show();
                                }

                            }

                            // Reached after both the ok and the non-ok branch, so the dialog
                            // closes either way.
                            hidepDialog();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Gagal load data !", Toast.LENGTH_LONG).show();
                            hidepDialog();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Shows "Error: null" when the Volley error carries no message.
                Toast.makeText(getApplicationContext(), "Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                hidepDialog();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returns an empty map, so no form parameters are added to the GET.
                Map<String, String> params = new HashMap<>();

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // The stored key authenticates the request; with no stored key the header is sent
                // with an empty value.
                headers.put("token", key);
                return headers;
            }
        };

        // First attempt times out after 10000 ms; the retry count and backoff multiplier are
        // Volley's defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The app's one queue. Its HTTPS connections use the socket factory built from the app
        // resources.
        RequestQueue requestQueue = OfficeRequest.queue(this, sod);

        requestQueue.add(stringRequest);
    }

    /**
     * One inbox row of the server's reply; every field is required.
     */
    static Inbox toInbox(JSONObject inArr) throws JSONException {
        Inbox inbox = new Inbox();
        // Both ids are read as longs and the urgency code as an int; the rest, including
        // tglDokumen and wkDisposisi, stay as strings, so no date parsing happens here.
        inbox.setIdDokumen(inArr.getLong("idDokumen"));
        inbox.setIdDokumenDisposisi(inArr.getLong("idDokumenDisposisi"));
        inbox.setCatatanDisposisi(inArr.getString("catatanDisposisi"));
        inbox.setKdUrgensiPenyelesaian(inArr.getInt("kdUrgensiPenyelesaian"));
        inbox.setNmAsal(inArr.getString("nmAsal"));
        inbox.setNmUrgensiPenyelesaian(inArr.getString("nmUrgensiPenyelesaian"));
        inbox.setNoDokumen(inArr.getString("noDokumen"));
        inbox.setPerihal(inArr.getString("perihal"));
        inbox.setTglDokumen(inArr.getString("tglDokumen"));
        inbox.setWkDisposisi(inArr.getString("wkDisposisi"));
        inbox.setUrlThumbnail(inArr.getString("urlThumbnail"));
        return inbox;
    }

    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void showpDialog(String msg) {
        if (!pDialog.isShowing())
            pDialog.setMessage(msg);
        pDialog.show();
    }

    private void hidepDialog() {
        // Guarded by isShowing, so a call when the dialog is already hidden does nothing.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
