package com.lorderen.officedjbcmobile.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lorderen.officedjbcmobile.OfficeDJBC;
import com.lorderen.officedjbcmobile.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends one request the way the screens do: the stored key as the "token" header, 10 s with
 * Volley's default retry for a GET and none for a POST, on the app's one queue. A POST sends
 * params as form fields; a GET carries everything in its path.
 */
public class OfficeRequest {

    private static RequestQueue queue;

    /**
     * The app's one request queue, made on first use on the application context; its HTTPS
     * connections use SecureOficeDJBC's socket factory.
     */
    public static synchronized RequestQueue queue(Context context, SecureOficeDJBC sod) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(null, sod.getSocketFactory(context.getResources())));
        }
        return queue;
    }

    public static void send(Context context, SecureOficeDJBC sod, int method, String url, final Map<String, String> params, final String key,
                            Response.Listener<String> listener, Response.ErrorListener errorListener) {

        StringRequest request = new StringRequest(method, url, listener, errorListener) {

            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put(OfficeDJBC.PARAM_TOKEN, key);
                return headers;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(10000, method == Request.Method.POST ? 0 : DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue(context, sod).add(request);
    }

    /**
     * Takes an "ok" reply.
     */
    public interface Reply {
        void ok(JSONObject reply) throws Exception;
    }

    /**
     * Hands an "ok" reply to reply, and an "Empty record!" one to empty when it is given; any other
     * reply's detail, or a reply that can't be read, is shown as a toast. A given dialog is
     * dismissed after.
     */
    public static Response.Listener<String> whenOk(Context context, final ProgressDialog pDialog, final Reply empty, final Reply reply) {

        final Context app = context.getApplicationContext();

        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                System.out.println("response " + response);

                try {

                    JSONObject jObj = new JSONObject(response);

                    if (jObj.getString("result").equals("ok")) {

                        reply.ok(jObj);

                    } else if (empty != null && jObj.getString("detail").equals(OfficeDJBC.EMPTY_ROW)) {

                        empty.ok(jObj);

                    } else {

                        Toast.makeText(app, "Server message: " + jObj.getString("detail") + ", try again !", Toast.LENGTH_LONG).show();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(app, "Gagal load data !", Toast.LENGTH_LONG).show();
                }

                dismiss(pDialog);
            }
        };
    }

    /**
     * Shows a network error as a toast and dismisses a given dialog.
     */
    public static Response.ErrorListener showError(Context context, final ProgressDialog pDialog) {

        final Context app = context.getApplicationContext();

        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(app, "Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                dismiss(pDialog);
            }
        };
    }

    private static void dismiss(ProgressDialog pDialog) {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Makes the adapter for the rows of one reply.
     */
    public interface Rows {
        RecyclerView.Adapter adapter(JSONArray items) throws Exception;
    }

    /**
     * GETs URL_API + path with the stored key and shows the reply's array field in recycler.
     * "Empty record!" shows no rows, with the empty text as a toast when one is given; any other
     * refusal is shown as a toast. A given dialog shows until the reply is handled.
     */
    public static void list(Context context, SecureOficeDJBC sod, final ProgressDialog pDialog, String path, final String field, final String empty, final RecyclerView recycler, final Rows rows) {

        final Context app = context.getApplicationContext();
        String key = app.getSharedPreferences(app.getString(R.string.KEY), Context.MODE_PRIVATE).getString(app.getString(R.string.KEY), "");

        if (pDialog != null) {
            pDialog.show();
        }

        send(context, sod, Request.Method.GET, OfficeDJBC.URL_API + path, null, key, whenOk(context, pDialog, new Reply() {
            @Override
            public void ok(JSONObject reply) throws Exception {
                recycler.setAdapter(rows.adapter(new JSONArray()));
                if (empty != null) {
                    Toast.makeText(app, empty, Toast.LENGTH_LONG).show();
                }
            }
        }, new Reply() {
            @Override
            public void ok(JSONObject reply) throws Exception {
                recycler.setAdapter(rows.adapter(reply.getJSONArray(field)));
            }
        }), showError(context, pDialog));
    }
}
