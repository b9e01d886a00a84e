/*
 * Shows the detail of one disposition and lets the user move on to its history, completion,
 * forwarding or disposition screens. onCreateView reads the user and document ids and the token
 * from the arguments, binds the text views, wires the four cards to the show methods, and then
 * calls loadDetailInbox. That method sends an authenticated GET, fills the views from the JSON
 * reply, and calls updateBaca when kdStatusPenyelesaian is 1. The fields set in onCreateView are
 * shared by both requests and by every click handler, so they must be filled before the load
 * starts.
 */
package com.lorderen.officedjbcmobile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lorderen.officedjbcmobile.util.OfficeRequest;
import com.lorderen.officedjbcmobile.util.SecureOficeDJBC;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InboxDetailFragmentAction extends Fragment {
    /**
     * These are filled once from the arguments bundle in onCreateView. The requests build their
     * URL, form fields and "token" header from them, and the show methods pass the ids on to the
     * next activity.
     */
    private String nip, kdKantor, key, idDokumen, idDokumenDisposisi;
    private TextView txtAgenda, txtNoDokumen, txtPerihal, txtNmAsal, txtNmUrgensiPenyelesaian, txtNmPejabatAsal, txtNmJenisDisposisi, txtNmPejabatTujuan, txtCatatanDisposisi, txtWkDisposisi, txtFlLead, txtTglTarget;
    private ProgressDialog pDialog;
    /**
     * The callbacks use this view's context for toasts and for the request queue, because they run
     * after onCreateView has returned.
     */
    private View parentView;
    /**
     * Set only when the detail reply has result "ok", as OfficeDJBC.URL_FILE + "/" + the reply's
     * urlFile.
     */
    private String urlFile;
    private CardView cardHistory, cardSelesai, cardTeruskan, cardDisposisi;
    private SecureOficeDJBC sod;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox_action, null);
        parentView = view;

        sod = new SecureOficeDJBC();

        // The dialog is built before loadDetailInbox shows it. Because it is not cancelable, it
        // stays on screen until one of the load callbacks hides it.
        pDialog = new ProgressDialog(getContext());
        pDialog.setMessage("Mohon tunggu...");
        pDialog.setCancelable(false);

        //Tangkap data user yang login
        Bundle bundle = getArguments();
        // Bundle.getString returns null for a missing key, and a null id is then concatenated into
        // the URL as the text "null".
        nip = bundle.getString("nip");
        kdKantor = bundle.getString("kdKantor");
        key = bundle.getString("key");
        idDokumen = bundle.getString("idDokumen");
        idDokumenDisposisi = bundle.getString("idDokumenDisposisi");

        txtAgenda = view.findViewById(R.id.txtAgenda);
        txtNoDokumen = view.findViewById(R.id.txtNoDokumen);
        txtPerihal = view.findViewById(R.id.txtPerihal);
        txtNmAsal = view.findViewById(R.id.txtNmAsal);
        txtNmUrgensiPenyelesaian = view.findViewById(R.id.txtNmUrgensiPenyelesaian);
        txtNmPejabatAsal = view.findViewById(R.id.txtNmPejabatAsal);
        txtNmJenisDisposisi = view.findViewById(R.id.txtNmJenisDisposisi);
        txtNmPejabatTujuan = view.findViewById(R.id.txtNmPejabatTujuan);
        txtCatatanDisposisi = view.findViewById(R.id.txtCatatanDisposisi);
        txtWkDisposisi = view.findViewById(R.id.txtWkDisposisi);
        txtFlLead = view.findViewById(R.id.txtFlLead);
        txtTglTarget = view.findViewById(R.id.txtTglTarget);

        cardHistory = view.findViewById(R.id.cardHistory);
        // Each card passes the clicked view along, and that view's context starts the next
        // activity.
        cardHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHistory(v);
            }
        });

        cardSelesai = view.findViewById(R.id.cardSelesai);
        cardSelesai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelesai(v);
            }
        });

        cardTeruskan = view.findViewById(R.id.cardTeruskan);
        cardTeruskan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTeruskan(v);
            }
        });

        cardDisposisi = view.findViewById(R.id.cardDisposisi);
        cardDisposisi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDisposisi(v);
            }
        });

        // The load is started last so that every id field and text view is set before the request
        // is built or its reply arrives.
        loadDetailInbox();

        return view;
    }

    private void loadDetailInbox() {
        // The dialog is hidden on every outcome of the request: any parsed result, a
        // JSONException, or a Volley error.
        showpDialog("Loading detail inbox...");

        // The URL is built by plain concatenation. For example, idDokumenDisposisi "55", nip
        // "1980" and kdKantor "001" give URL_API + "/inboxdetail/55/1980/001".
        StringRequest stringRequest = new StringRequest(Request.Method.GET, OfficeDJBC.URL_API + "/inboxdetail/" + idDokumenDisposisi + "/" + nip + "/" + kdKantor,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("response " + response);

                        try {
                            JSONObject jsonResponse = new JSONObject(response);

                            //cek result returned from server
                            String result = jsonResponse.getString("result");

                            // Any result other than "ok" goes to the else branch. That branch
                            // still needs a "detail" key; without one, getString throws and the
                            // catch shows the generic failure toast.
                            if(result.equals("ok")) {
                                urlFile = OfficeDJBC.URL_FILE + "/"+jsonResponse.getString("urlFile");

                                // getString throws on a missing key. The views already filled keep
                                // their new text, the rest keep their old text, and control jumps
                                // to the catch.
                                txtAgenda.setText(jsonResponse.getString("agenda")+" / "+jsonResponse.getString("tglAgenda"));
                                txtNoDokumen.setText(jsonResponse.getString("noDokumen")+" / "+jsonResponse.getString("tglDokumen"));
                                txtPerihal.setText(jsonResponse.getString("perihal"));
                                txtNmAsal.setText(jsonResponse.getString("nmAsal"));
                                txtNmUrgensiPenyelesaian.setText(jsonResponse.getString("nmUrgensiPenyelesaian"));
                                txtNmPejabatAsal.setText(jsonResponse.getString("nmPejabatAsal"));
                                txtNmJenisDisposisi.setText(jsonResponse.getString("nmJenisDisposisi").toUpperCase());
                                txtNmPejabatTujuan.setText(jsonResponse.getString("nmPejabatTujuan"));
                                txtCatatanDisposisi.setText(jsonResponse.getString("catatanDisposisi"));
                                txtWkDisposisi.setText(jsonResponse.getString("wkDisposisi"));
                                txtFlLead.setText(jsonResponse.getString("flLead"));
                                txtTglTarget.setText(jsonResponse.getString("tglTargetPenyelesaian"));

                                // getInt throws if the key is absent or not numeric, which also
                                // lands in the catch. updateBaca is therefore sent only after
                                // every field has been displayed.
                                if(jsonResponse.getInt("kdStatusPenyelesaian") == 1) {
                                    //update flBaca
                                    updateBaca();
                                }
                            } else {
                                String detail = jsonResponse.getString("detail");
                                //Tampilkan pop up pesan
                                Toast.makeText(parentView.getContext(), "Server message: "+detail+", try again !", Toast.LENGTH_LONG).show();
                            }

                            // The dialog is hidden after both the "ok" and the "detail" branches;
                            // the catch below hides it separately.
                            hidepDialog();
                        } catch(JSONException je) {
                            je.printStackTrace();
                            Toast.makeText(parentView.getContext(), "Gagal load data !", Toast.LENGTH_LONG).show();
                            hidepDialog();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        Toast.makeText(parentView.getContext(), "Error: "+error.getMessage(), Toast.LENGTH_LONG).show();
                        hidepDialog();
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> postParam = new HashMap<>();
                return postParam;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", key);
                return params;
            }
        };

        // The first attempt times out after 10000 ms. Volley's default of one retry with backoff
        // multiplier 1 gives the retry 10000 + 10000 × 1 = 20000 ms, so a silent server can take
        // about 30 s before the error listener hides the dialog.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The app's one queue, whose HTTPS connections use the socket factory that sod builds
        // from the app resources. The view's context stays when the fragment is detached.
        RequestQueue requestQueue = OfficeRequest.queue(parentView.getContext(), sod);
        requestQueue.add(stringRequest);
    }

    /**
     * Posts a form to URL_API_POST and reports the outcome only by toast, without the progress
     * dialog. Its only caller is the detail reply, so it runs after the detail is shown and only
     * for status 1.
     */
    private void updateBaca() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, OfficeDJBC.URL_API_POST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("response " + response);

                        try {
                            JSONObject jsonResponse = new JSONObject(response);

                            //cek result returned from server
                            String result = jsonResponse.getString("result");

                            if(result.equals("ok")) {
                                Toast.makeText(parentView.getContext(), "Success update baca", Toast.LENGTH_LONG).show();
                            } else {
                                String detail = jsonResponse.getString("detail");
                                //Tampilkan pop up pesan
                                Toast.makeText(parentView.getContext(), "Server message: "+detail+", try again !", Toast.LENGTH_LONG).show();
                            }
                        } catch(JSONException je) {
                            je.printStackTrace();
                            Toast.makeText(parentView.getContext(), "Gagal load data !", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        Toast.makeText(parentView.getContext(), "Error: "+error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // For a POST, Volley sends this map as a URL-encoded form body. The content value
                // selects the server action, and the other two fields identify the user and the
                // disposition.
                Map<String, String> postParam = new HashMap<>();
                postParam.put("content", "inbox-update-baca");
                postParam.put("txtNip", nip);
                postParam.put("txtIdDokumenDisposisi", idDokumenDisposisi);
                return postParam;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", key);
                return params;
            }
        };

        postRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // This uses the same shared queue and sod as loadDetailInbox, so the update travels over
        // the same kind of HTTPS connection.
        RequestQueue requestQueue = OfficeRequest.queue(parentView.getContext(), sod);
        requestQueue.add(postRequest);
    }

    /**
     * Each show method passes idDokumenDisposisi to its activity; showSelesai also passes
     * idDokumen.
     */
    public void showDisposisi(final View view) {
        Intent intent = new Intent(view.getContext(), InboxDisposisiActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the view's context is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("idDokumenDisposisi", idDokumenDisposisi);
        view.getContext().startActivity(intent);
    }

    public void showSelesai(final View view) {
        Intent intent = new Intent(view.getContext(), InboxSelesaiActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("idDokumen", idDokumen);
        intent.putExtra("idDokumenDisposisi", idDokumenDisposisi);
        view.getContext().startActivity(intent);
    }

    public void showHistory(final View view) {
        Intent intent = new Intent(view.getContext(), InboxHistoryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("idDokumenDisposisi", idDokumenDisposisi);
        view.getContext().startActivity(intent);
    }

    public void showTeruskan(final View view) {
        Intent intent = new Intent(view.getContext(), InboxTeruskanActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("idDokumenDisposisi", idDokumenDisposisi);
        view.getContext().startActivity(intent);
    }

    /**
     * The isShowing check keeps repeated calls from calling show on a dialog that is already
     * visible.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * The message is replaced only while the dialog is hidden, and show runs either way.
     */
    private void showpDialog(String msg) {
        if (!pDialog.isShowing())
            pDialog.setMessage(msg);
        pDialog.show();
    }

    /**
     * The isShowing check lets every callback call this without first checking whether the dialog
     * is up.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
