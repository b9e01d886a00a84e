/*
 * Shows the page at OfficeDJBC.URL_FILE + "/petunjuk.html" in a portrait WebView with JavaScript
 * on, so the page comes from whichever server the "officedjbc.url" property selects.
 */
package com.lorderen.officedjbcmobile;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class PetunjukActivity extends AppCompatActivity {

    private WebView webViewPetunjuk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_petunjuk);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setTitle("Petunjuk Penggunaan");

        webViewPetunjuk = findViewById(R.id.webViewPetunjuk);

        webViewPetunjuk.getSettings().setJavaScriptEnabled(true);

        webViewPetunjuk.loadUrl(OfficeDJBC.URL_FILE + "/petunjuk.html");

    }
}
