/*
 * Screen that lists the user's inbox above a map. onCreate must set up the progress dialog, the
 * RecyclerView and the stored nip and kdKantor before loadKantor runs, because the request path
 * and the list view come from those fields. The map is requested asynchronously, and onMapReady
 * fills it in later.
 */
package com.lorderen.officedjbcmobile;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lorderen.officedjbcmobile.adapter.InboxAdapter;
import com.lorderen.officedjbcmobile.data.Inbox;
import com.lorderen.officedjbcmobile.util.OfficeRequest;
import com.lorderen.officedjbcmobile.util.SecureOficeDJBC;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MyOfficeActivity extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap mMap;

    private List<Inbox> inboxes;

    private SecureOficeDJBC sod;

    private ProgressDialog pDialog;

    private RecyclerView recyclerInbox;

    private String nip, kdKantor, key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_office);

        setTitle("My Office");

        pDialog = new ProgressDialog(this);

        pDialog.setMessage("Mohon tunggu...");

        pDialog.setCancelable(false);

        recyclerInbox = findViewById(R.id.recyclerInbox);

        // setHasFixedSize tells the RecyclerView that changes to its content do not change its own
        // size, so it skips a relayout on each update.
        recyclerInbox.setHasFixedSize(true);

        recyclerInbox.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        inboxes = new ArrayList<>();

        sod = new SecureOficeDJBC();

        // Missing preferences yield "", which leaves empty path segments in the inbox request:
        // "/inbox///1/noDokumen/".
        nip = getApplicationContext().getSharedPreferences(getString(R.string.NIP), Context.MODE_PRIVATE).getString(getString(R.string.NIP), "");

        kdKantor = getApplicationContext().getSharedPreferences(getString(R.string.KANTOR), Context.MODE_PRIVATE).getString(getString(R.string.KANTOR), "");

        key = getApplicationContext().getSharedPreferences(getString(R.string.KEY), Context.MODE_PRIVATE).getString(getString(R.string.KEY), "");

        loadKantor();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // getMapAsync returns at once, and onMapReady runs later on the main thread once the map
        // exists.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;

        // The marker and camera use fixed coordinates; nothing from the inbox data or the
        // preferences moves them.
        LatLng sydney = new LatLng(-34, 151);

        mMap.addMarker(new MarkerOptions().position(sydney).title("Marker in Sydney"));

        mMap.moveCamera(CameraUpdateFactory.newLatLng(sydney));
    }

    /**
     * Fills the list with the user's inbox.
     */
    private void loadKantor() {

        // Example path: with nip "123" and kdKantor "050" the request path is
        // "/inbox/123/050/1/noDokumen/".
        OfficeRequest.list(this, sod, pDialog, "/inbox/" + nip + "/" + kdKantor + "/1/noDokumen/", "inboxes", "Tidak ada inbox", recyclerInbox, new OfficeRequest.Rows() {
            @Override
            public RecyclerView.Adapter adapter(JSONArray items) throws Exception {
                // Clearing first stops a repeated response from appending duplicates; the adapter
                // is given this same list object.
                inboxes.clear();
                for (int i = 0; i < items.length(); i++) {
                    // Each JSON object is converted by InboxActivity.toInbox, and any exception it
                    // throws leaves adapter() through its throws clause.
                    inboxes.add(InboxActivity.toInbox(items.getJSONObject(i)));
                }
                return new InboxAdapter(getApplicationContext(), inboxes);
            }
        });

    }
}
