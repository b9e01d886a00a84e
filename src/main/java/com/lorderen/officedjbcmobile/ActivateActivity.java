package com.lorderen.officedjbcmobile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.lorderen.officedjbcmobile.util.OfficeRequest;
import com.lorderen.officedjbcmobile.util.SecureOficeDJBC;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activates this device: the server checks NIP, email and key code and hands back the office code
 * and the key that every later request sends as its token. They are stored as the other screens
 * read them, and MainActivity then opens with the home screen.
 */
public class ActivateActivity extends AppCompatActivity {

    private EditText txtNip, txtEmail, txtKeyCode;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_activate);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setTitle("Aktivasi Perangkat");

        txtNip = findViewById(R.id.txtNip);
        txtEmail = findViewById(R.id.txtEmail);
        txtKeyCode = findViewById(R.id.txtKeyCode);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Mohon tunggu...");
        pDialog.setCancelable(false);

    }

    public void activate(View view) {

        String nip = txtNip.getText().toString().trim();
        String email = txtEmail.getText().toString().trim();
        String keyCode = txtKeyCode.getText().toString().trim();

        if (nip.equals("") || email.equals("") || keyCode.equals("")) {

            Toast.makeText(getApplicationContext(), "NIP, email dan key code harus diisi !", Toast.LENGTH_LONG).show();

            return;

        }

        Map<String, String> params = new HashMap<>();
        params.put("content", "aktivasi");
        params.put(OfficeDJBC.PARAM_NIP, nip);
        params.put(OfficeDJBC.PARAM_EMAIL, email);
        params.put(OfficeDJBC.PARAM_KEY_CODE, keyCode);
        params.put(OfficeDJBC.PARAM_DEVICE_ID, Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID) + "");
        params.put(OfficeDJBC.PARAM_DEVICE_OS, "Android " + Build.VERSION.RELEASE);
        params.put(OfficeDJBC.PARAM_FIREBASE_ID, getApplicationContext().getSharedPreferences(getString(R.string.FIREBASE_ID), Context.MODE_PRIVATE).getString(getString(R.string.FIREBASE_ID), ""));

        pDialog.show();

        OfficeRequest.send(this, new SecureOficeDJBC(), Request.Method.POST, OfficeDJBC.URL_API_POST, params, "", OfficeRequest.whenOk(this, pDialog, null, new OfficeRequest.Reply() {
            @Override
            public void ok(JSONObject jObj) throws JSONException {

                save(R.string.NIP, jObj.getString("nip"));
                save(R.string.KANTOR, jObj.getString("kdKantor"));
                save(R.string.KEY, jObj.getString("key"));

                Toast.makeText(getApplicationContext(), "Aktivasi berhasil", Toast.LENGTH_LONG).show();

                // a new task, so that back does not return to the greeting or this form
                Intent intentMain = new Intent(ActivateActivity.this, MainActivity.class);
                intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentMain);

                finish();

            }
        }), OfficeRequest.showError(this, pDialog));

    }

    /**
     * Each value in its own preferences file, named by the same string as its key. commit writes
     * before MainActivity reads them.
     */
    private void save(int name, String value) {

        getApplicationContext().getSharedPreferences(getString(name), Context.MODE_PRIVATE).edit().putString(getString(name), value).commit();

    }
}
