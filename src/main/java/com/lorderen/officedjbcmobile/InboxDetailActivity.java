/*
 * Shows one inbox document as three tabs. onCreate takes idDokumen and idDokumenDisposisi from the
 * launching intent and the credentials from preferences, then loadDetailInbox requests the
 * document's detail. Only an "ok" reply sets urlFile and riwayats and then calls setupTab, which
 * hands every value to the Action, Flow Disposisi and Preview fragments in one bundle. The
 * download and share menu items act on urlFile and do nothing while it is still null, that is,
 * before a successful reply.
 */
package com.lorderen.officedjbcmobile;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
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
import com.lorderen.officedjbcmobile.adapter.ViewPagerAdapter;
import com.lorderen.officedjbcmobile.util.OfficeRequest;
import com.lorderen.officedjbcmobile.util.SecureOficeDJBC;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InboxDetailActivity extends AppCompatActivity {

    /**
     * Passed to OfficeRequest.queue when the detail request is queued.
     */
    private SecureOficeDJBC sod;

    private ProgressDialog pDialog;

    /**
     * Set only by a successful reply, just before setupTab reads it.
     */
    private String riwayats;

    private String nip;
    private String kdKantor;
    private String key;

    /**
     * getStringExtra gives null if the intent did not carry these as strings, and a null here
     * becomes the text "null" in the request URL.
     */
    private String idDokumenDisposisi;
    private String idDokumen;

    /**
     * Stays null until the detail reply arrives. Both menu actions check it, so tapping them
     * earlier has no effect.
     */
    private String urlFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inbox_detail);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Detail Dokumen");

        sod = new SecureOficeDJBC();

        pDialog = new ProgressDialog(getApplicationContext());
        pDialog.setMessage("Mohon tunggu...");
        pDialog.setCancelable(false);

        Intent intent = getIntent();
        idDokumen = intent.getStringExtra("idDokumen");
        idDokumenDisposisi = intent.getStringExtra("idDokumenDisposisi");
        nip = getApplicationContext().getSharedPreferences(getString(R.string.NIP), Context.MODE_PRIVATE).getString(getString(R.string.NIP), "");
        kdKantor = getApplicationContext().getSharedPreferences(getString(R.string.KANTOR), Context.MODE_PRIVATE).getString(getString(R.string.KANTOR), "");
        key = getApplicationContext().getSharedPreferences(getString(R.string.KEY), Context.MODE_PRIVATE).getString(getString(R.string.KEY), "");

        // The tabs are built only inside this request's success path, so the pager stays empty
        // until the reply arrives.
        loadDetailInbox();

    }

    /**
     * All three fragments receive the same bundle. This runs only from a successful reply, after
     * urlFile and riwayats are set.
     */
    private void setupTab() {

        Bundle bundle = new Bundle();
        bundle.putString("nip", nip);
        bundle.putString("kdKantor", kdKantor);
        bundle.putString("key", key);
        bundle.putString("idDokumen", idDokumen);
        bundle.putString("idDokumenDisposisi", idDokumenDisposisi);
        bundle.putString("urlFile", urlFile);
        System.out.println("------ riwayats " + riwayats);
        // riwayats holds the reply's "riwayats" array serialized back to JSON text for the
        // fragments.
        bundle.putString("riwayats", riwayats);

        // Pages are added in the order Action, Flow Disposisi, Preview, and the tab strip follows
        // the pager's adapter.
        ViewPager viewPager = findViewById(R.id.pager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        InboxDetailFragmentAction inboxDetailFragmentAction = new InboxDetailFragmentAction();
        inboxDetailFragmentAction.setArguments(bundle);
        adapter.addFragment(inboxDetailFragmentAction, "Action");

        InboxDetailFragmentRiwayat inboxDetailFragmentRiwayat = new InboxDetailFragmentRiwayat();
        inboxDetailFragmentRiwayat.setArguments(bundle);
        adapter.addFragment(inboxDetailFragmentRiwayat, "Flow Disposisi");

        InboxDetailFragmentPreview inboxDetailFragmentPreview = new InboxDetailFragmentPreview();
        inboxDetailFragmentPreview.setArguments(bundle);
        adapter.addFragment(inboxDetailFragmentPreview, "Preview");

        // The adapter must be set before setupWithViewPager, because the TabLayout builds its tabs
        // from the pager's adapter.
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void loadDetailInbox() {

        // For example, idDokumenDisposisi "D", nip "N" and kdKantor "K" give URL_API +
        // "/inboxdetail/D/N/K".
        String url = OfficeDJBC.URL_API + "/inboxdetail/"+idDokumenDisposisi+"/"+nip+"/"+kdKantor;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println("response " + response);

                        try {
                            JSONObject jResponse = new JSONObject(response);
                            String result = jResponse.getString("result");
                            if (result.equals("ok")) {

                                // The reply's urlFile is relative and is joined to URL_FILE with a
                                // slash, so "a/b.pdf" becomes URL_FILE + "/a/b.pdf".
                                urlFile = OfficeDJBC.URL_FILE + "/"+jResponse.getString("urlFile");

                                // If "riwayats" is missing, the JSONException skips setupTab, but
                                // urlFile is already set, so download and share still work without
                                // tabs.
                                riwayats = jResponse.getJSONArray("riwayats").toString();
                                setupTab();

                            } else {

                                String detail = jResponse.getString("detail");
                                // The request is not retried automatically; the user has to reopen
                                // the screen.
                                Toast.makeText(getApplicationContext(), "Server message: " + detail + ", try again !", Toast.LENGTH_LONG).show();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed reply leaves the screen without tabs; only this toast
                            // reports it.
                            Toast.makeText(getApplicationContext(), "Gagal load data !", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            // A network error is shown as a toast, and the tabs never appear.
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(getApplicationContext(), "Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returns an empty map, so the GET carries no form parameters.
                Map<String, String> params = new HashMap<>();

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Sends the same stored key as the inbox list, under the header name "token".
                headers.put("token", key);
                return headers;
            }
        };

        System.out.println("x idDokumenDisposisi " + idDokumenDisposisi);
        System.out.println("x nip " + nip);
        System.out.println("x kdKantor " + kdKantor);

        // Uses the same timeout and retry settings as the inbox list: 10000 ms for the first
        // attempt, and Volley's default retries and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = OfficeRequest.queue(this, sod);

        requestQueue.add(stringRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.inbox_detail_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true for download and share marks them handled even when urlFile is null and
        // nothing opens.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.download) {

            if (urlFile != null) {
                try {
                    // First tries to open the file URL in Chrome's launcher activity by explicit
                    // component. If that component is not present, startActivity throws
                    // ActivityNotFoundException and the catch falls back to a plain ACTION_VIEW.
                    Intent i = new Intent("android.intent.action.MAIN");
                    i.setComponent(ComponentName.unflattenFromString("com.android.chrome/com.android.chrome.Main"));
                    i.addCategory(Intent.CATEGORY_LAUNCHER);
                    i.setData(Uri.parse(urlFile));
                    startActivity(i);
                } catch (ActivityNotFoundException ex) {
                    // Chrome browser presumably not installed so allow user to choose instead
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(urlFile));
                    startActivity(i);
                }
            }
            return true;
        } else if (id == R.id.share) {
            if (urlFile != null) {
                // Shares only the file URL as plain text, not the file itself.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, urlFile);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
            return true;
        }

        // Other items, including any added by the superclass, go to the default handling.
        return super.onOptionsItemSelected(item);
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
        // Checking isShowing first lets this be called whether or not the dialog is up.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}
