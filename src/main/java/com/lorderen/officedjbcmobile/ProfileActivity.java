/*
 * Shows the signed-in user's NIP and office code on a portrait-only screen titled "Profil". Each
 * value is read from a private preferences file whose name is the same string resource as its key,
 * and it shows as empty text when nothing is stored there.
 */
package com.lorderen.officedjbcmobile;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows the NIP and office code stored at activation.
 */
public class ProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setTitle("Profil");

        ((TextView) findViewById(R.id.txtNip)).setText(getApplicationContext().getSharedPreferences(getString(R.string.NIP), Context.MODE_PRIVATE).getString(getString(R.string.NIP), ""));

        ((TextView) findViewById(R.id.txtKdKantor)).setText(getApplicationContext().getSharedPreferences(getString(R.string.KANTOR), Context.MODE_PRIVATE).getString(getString(R.string.KANTOR), ""));

    }
}
