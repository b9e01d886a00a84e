/*
 * Reads the "content" extra on creation, and a non-null value goes straight into txtToken without
 * contacting the server. Otherwise loadToken sends a GET to /ceisatoken/<nip> with the stored key
 * as token and shows the reply's "token" field, while errors go to showError.
 */
package com.lorderen.officedjbcmobile;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.android.volley.Request;
import com.lorderen.officedjbcmobile.util.OfficeRequest;
import com.lorderen.officedjbcmobile.util.SecureOficeDJBC;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a CEISA Connect token: the one a push message brought in its "content" extra, or, opened
 * from the menu, a new one from the server.
 */
public class CeisaConnectTokenActivity extends AppCompatActivity {

    private TextView txtToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ceisa_connect_token);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setTitle("CEISA Connect Token");

        txtToken = findViewById(R.id.txtToken);

        // Null when the intent has no such extra, as when the screen is opened from the menu; an
        // empty string still counts as present and is shown.
        String content = getIntent().getStringExtra("content");

        if (content != null) {

            txtToken.setText(content);

        } else {

            loadToken();

        }

    }

    private void loadToken() {

        String nip = getApplicationContext().getSharedPreferences(getString(R.string.NIP), Context.MODE_PRIVATE).getString(getString(R.string.NIP), "");
        String key = getApplicationContext().getSharedPreferences(getString(R.string.KEY), Context.MODE_PRIVATE).getString(getString(R.string.KEY), "");

        // A GET carries no parameters, so null is passed for them; the stored key is the token.
        OfficeRequest.send(this, new SecureOficeDJBC(), Request.Method.GET, OfficeDJBC.URL_API + "/ceisatoken/" + nip, null, key, OfficeRequest.whenOk(this, null, null, new OfficeRequest.Reply() {
            @Override
            public void ok(JSONObject jObj) throws JSONException {
                // getString throws JSONException if the reply lacks "token", and then the text is
                // left unchanged.
                txtToken.setText(jObj.getString("token"));
            }
        }), OfficeRequest.showError(this, null));

    }
}
