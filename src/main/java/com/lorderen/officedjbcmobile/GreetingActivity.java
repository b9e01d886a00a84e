/*
 * Titles the portrait screen with the app name and OfficeDJBC.VERSION, and opens ActivateActivity
 * from its button.
 */
package com.lorderen.officedjbcmobile;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Shown by MainActivity while the device has no NIP stored; its button opens activation.
 */
public class GreetingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_greeting);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setTitle("Office DJBC " + OfficeDJBC.VERSION);

    }

    /**
     * Starts activation without flags, so back returns here; a successful activation clears this
     * task itself.
     */
    public void showActivate(View view) {

        Intent intentActivate = new Intent(this, ActivateActivity.class);

        startActivity(intentActivate);

    }
}
