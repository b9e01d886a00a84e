/*
 * Shows the about screen: it inflates activity_about, locks the screen to portrait, titles it
 * "Tentang" and fills txtVersion with "Office DJBC " followed by OfficeDJBC.VERSION.
 */
package com.lorderen.officedjbcmobile;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setTitle("Tentang");

        ((TextView) findViewById(R.id.txtVersion)).setText("Office DJBC " + OfficeDJBC.VERSION);

    }
}
