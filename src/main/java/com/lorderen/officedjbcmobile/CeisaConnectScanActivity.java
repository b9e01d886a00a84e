/*
 * Starts the ZXing scanner as soon as the screen opens, and again from the scan button. The
 * scanner's answer comes back through onActivityResult, which passes any other request up, reports
 * a cancelled scan and hands read contents to connect. connect posts a "ceisa-connect" request
 * carrying the stored NIP and the scanned text, with the stored key as token, and shows a toast on
 * success.
 */
package com.lorderen.officedjbcmobile;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.lorderen.officedjbcmobile.util.OfficeRequest;
import com.lorderen.officedjbcmobile.util.SecureOficeDJBC;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Scans the QR code that a CEISA web session shows and links that session to this user.
 */
public class CeisaConnectScanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ceisa_connect_scan);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setTitle("CEISA Connect Scan");

        // scan never reads its View argument, so null works here and the scan starts without a
        // tap.
        scan(null);

    }

    public void scan(View view) {

        IntentIntegrator integrator = new IntentIntegrator(this);
        // Only QR codes are accepted, and the scanner stays silent on a hit.
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        integrator.setPrompt("Pindai QR Code CEISA");
        integrator.setBeepEnabled(false);
        integrator.initiateScan();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // parseActivityResult yields null for a request code that is not the scanner's, and a
        // result with null contents when the user backs out of the scan.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (result == null) {

            super.onActivityResult(requestCode, resultCode, data);

        } else if (result.getContents() == null) {

            Toast.makeText(getApplicationContext(), "Scan dibatalkan", Toast.LENGTH_LONG).show();

        } else {

            // The scanned text is sent unchanged as the QR parameter.
            connect(result.getContents());

        }

    }

    private void connect(String qr) {

        // Both are empty strings if the device was never activated; the request is still sent.
        String nip = getApplicationContext().getSharedPreferences(getString(R.string.NIP), Context.MODE_PRIVATE).getString(getString(R.string.NIP), "");
        String key = getApplicationContext().getSharedPreferences(getString(R.string.KEY), Context.MODE_PRIVATE).getString(getString(R.string.KEY), "");

        Map<String, String> params = new HashMap<>();
        params.put("content", "ceisa-connect");
        params.put(OfficeDJBC.PARAM_NIP, nip);
        params.put(OfficeDJBC.PARAM_QR, qr);

        // No progress dialog and no extra argument are given (both null); failures are reported
        // through showError.
        OfficeRequest.send(this, new SecureOficeDJBC(), Request.Method.POST, OfficeDJBC.URL_API_POST, params, key, OfficeRequest.whenOk(this, null, null, new OfficeRequest.Reply() {
            @Override
            public void ok(JSONObject jObj) {
                Toast.makeText(getApplicationContext(), "CEISA Connect berhasil", Toast.LENGTH_LONG).show();
            }
        }), OfficeRequest.showError(this, null));

    }
}
