/*
 * Turns the history JSON array into RiwayatDisposisi objects, one per element, each with eight
 * string fields, and shows them in a vertical RecyclerView through RiwayatDisposisiAdapter.
 * Parsing and binding both happen inside onCreateView.
 */
package com.lorderen.officedjbcmobile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorderen.officedjbcmobile.adapter.RiwayatDisposisiAdapter;
import com.lorderen.officedjbcmobile.data.RiwayatDisposisi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists a disposition's history from a JSON array string passed as the "riwayats" argument;
 * nothing is fetched here.
 */
public class InboxDetailFragmentRiwayat extends Fragment {
    private RecyclerView recyclerRiwayat;
    private View parentView;
    private List<RiwayatDisposisi> riwayatDisposisis;
    private String riwayats;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox_riwayat, null);
        parentView = view;

        // JSON list of the disposition history
        Bundle bundle = getArguments();
        riwayats = bundle.getString("riwayats");

        recyclerRiwayat = view.findViewById(R.id.recyclerRiwayat);
        // This tells the RecyclerView that its own size does not depend on how many rows the
        // adapter holds.
        recyclerRiwayat.setHasFixedSize(true);
        recyclerRiwayat.setLayoutManager(new LinearLayoutManager(view.getContext()));
        riwayatDisposisis = new ArrayList<>();

        try {
            riwayatDisposisis.clear();
            // A null or malformed riwayats, or any element missing a key, throws and goes to the
            // empty catch.
            JSONArray jArray = new JSONArray(riwayats);

            // getJSONObject throws if an element is not an object. The loop is then abandoned,
            // like it is for a missing key.
            for(int i=0; i<jArray.length(); i++) {
                JSONObject jObj = jArray.getJSONObject(i);

                RiwayatDisposisi riwayatDisposisi = new RiwayatDisposisi();

                String wkDisposisi = jObj.getString("wkDisposisi");
                riwayatDisposisi.setWkDisposisi(wkDisposisi);

                String tglTargetPenyelesaian = jObj.getString("tglTargetPenyelesaian");
                riwayatDisposisi.setTglTargetPenyelesaian(tglTargetPenyelesaian);

                String nmPejabatTujuan = jObj.getString("nmPejabatTujuan");
                riwayatDisposisi.setNmPejabatTujuan(nmPejabatTujuan);

                String nmPejabatAsal = jObj.getString("nmPejabatAsal");
                riwayatDisposisi.setNmPejabatAsal(nmPejabatAsal);

                String flLead = jObj.getString("flLead");
                riwayatDisposisi.setFlLead(flLead);

                // org.json's getString also accepts numeric or boolean values and returns them in
                // text form, so flBaca may arrive as any of these.
                String flBaca = jObj.getString("flBaca");
                riwayatDisposisi.setFlBaca(flBaca);

                String catatanDisposisi = jObj.getString("catatanDisposisi");
                riwayatDisposisi.setCatatanDisposisi(catatanDisposisi);

                String nmJenisDisposisi = jObj.getString("nmJenisDisposisi");
                riwayatDisposisi.setNmJenisDisposisi(nmJenisDisposisi);

                riwayatDisposisis.add(riwayatDisposisi);
            }

            // The adapter is created only after every element has parsed. If any element fails, no
            // adapter is set and the list stays blank.
            RiwayatDisposisiAdapter riwayatDisposisiAdapter = new RiwayatDisposisiAdapter(view.getContext(), riwayatDisposisis);
            riwayatDisposisiAdapter.notifyDataSetChanged();
            recyclerRiwayat.setAdapter(riwayatDisposisiAdapter);
        } catch (Exception e) {

        }

        return view;
    }
}
