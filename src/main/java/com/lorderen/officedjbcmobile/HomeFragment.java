/*
 * Reads the stored NIP and office code, wires the My Office card and fires three independent list
 * requests through OfficeRequest.list, one for each RecyclerView. The info list is fetched by
 * office code, and the two agenda lists by NIP and a date from one shared Calendar: first today,
 * then tomorrow once a day has been added. Each Rows callback turns its JSON array into model
 * objects and an adapter. Today's list reuses AgendaFragment.agendaTodays, while tomorrow's builds
 * AgendaTomorrow objects from the same keys.
 */
package com.lorderen.officedjbcmobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorderen.officedjbcmobile.adapter.AgendaTodayAdapter;
import com.lorderen.officedjbcmobile.adapter.AgendaTomorrowAdapter;
import com.lorderen.officedjbcmobile.adapter.InfoAdapter;
import com.lorderen.officedjbcmobile.data.AgendaTomorrow;
import com.lorderen.officedjbcmobile.data.Info;
import com.lorderen.officedjbcmobile.util.OfficeRequest;
import com.lorderen.officedjbcmobile.util.SecureOficeDJBC;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * First screen: the infos of the user's office, today's and tomorrow's agenda, and a card that
 * opens My Office.
 */
public class HomeFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, null);

        // The replies may come after this fragment is replaced, so they use the application context.
        final Context context = getActivity().getApplicationContext();

        // One SecureOficeDJBC instance is shared by all three requests.
        SecureOficeDJBC sod = new SecureOficeDJBC();

        // Both are read from preference files written at activation; a missing value is an empty
        // string, which leaves an empty segment in its path.
        String nip = context.getSharedPreferences(getString(R.string.NIP), Context.MODE_PRIVATE).getString(getString(R.string.NIP), "");
        String kdKantor = context.getSharedPreferences(getString(R.string.KANTOR), Context.MODE_PRIVATE).getString(getString(R.string.KANTOR), "");

        view.findViewById(R.id.cardMyOffice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), MyOfficeActivity.class);
                // The new-task flag lets the start work from the view's context even if that
                // context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            }
        });

        // Passes null in place of an empty-list message and no progress dialog, unlike the agenda
        // tab; the reply's "infos" array is mapped below.
        OfficeRequest.list(context, sod, null, "/info/" + kdKantor, "infos", null, recycler(view, R.id.recyclerInfo), new OfficeRequest.Rows() {
            @Override
            public RecyclerView.Adapter adapter(JSONArray items) throws Exception {
                List<Info> infos = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject jInfo = items.getJSONObject(i);
                    Info info = new Info();
                    info.setIdInfo(jInfo.getLong("idInfo"));
                    info.setTitle(jInfo.getString("title"));
                    info.setIsiInfo(jInfo.getString("isiInfo"));
                    info.setNipRekam(jInfo.getString("nipRekam"));
                    // wkRekam is the only field converted, through OfficeDJBC.getDate with the
                    // server's pattern; the other fields are copied as strings or longs.
                    info.setWkRekam(OfficeDJBC.getDate(jInfo.getString("wkRekam"), "yyyy-MM-dd HH:mm:ss"));
                    info.setKdKantor(jInfo.getString("kdKantor"));
                    infos.add(info);
                }
                return new InfoAdapter(context, infos);
            }
        });

        Calendar calendar = Calendar.getInstance();

        // Today's path is built here, before the Calendar is moved, so this request uses today's
        // date.
        OfficeRequest.list(context, sod, null, "/agenda/" + nip + "/" + AgendaFragment.tanggal(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)), "agendas", null, recycler(view, R.id.recyclerAgendaToday), new OfficeRequest.Rows() {
            @Override
            public RecyclerView.Adapter adapter(JSONArray items) throws Exception {
                return new AgendaTodayAdapter(context, AgendaFragment.agendaTodays(items));
            }
        });

        // Calendar.add carries over the ends of months and years, so the last day of a month
        // becomes the first of the next. This step must follow the today request, because both
        // requests use the same Calendar.
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        OfficeRequest.list(context, sod, null, "/agenda/" + nip + "/" + AgendaFragment.tanggal(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)), "agendas", null, recycler(view, R.id.recyclerAgendaTomorrow), new OfficeRequest.Rows() {
            @Override
            public RecyclerView.Adapter adapter(JSONArray items) throws Exception {
                // Uses the same keys as AgendaFragment.agendaTodays, but fills AgendaTomorrow
                // objects for the tomorrow adapter.
                List<AgendaTomorrow> agendaTomorrows = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject jAgenda = items.getJSONObject(i);
                    AgendaTomorrow agendaTomorrow = new AgendaTomorrow();
                    agendaTomorrow.setIdAgenda(jAgenda.getLong("idAgenda"));
                    agendaTomorrow.setNmAgenda(jAgenda.getString("nmAgenda"));
                    agendaTomorrow.setNmLokasi(jAgenda.getString("nmLokasi"));
                    agendaTomorrow.setTglMulai(jAgenda.getString("tglMulai"));
                    agendaTomorrow.setJamMulai(jAgenda.getString("jamMulai"));
                    agendaTomorrow.setTglSelesai(jAgenda.getString("tglSelesai"));
                    agendaTomorrow.setJamSelesai(jAgenda.getString("jamSelesai"));
                    agendaTomorrow.setAllPic(jAgenda.getString("allPic"));
                    agendaTomorrow.setIdAgendaPic(jAgenda.getLong("idAgendaPic"));
                    agendaTomorrow.setKeterangan(jAgenda.getString("keterangan"));
                    agendaTomorrow.setFlSpd(jAgenda.getString("flSpd"));
                    agendaTomorrows.add(agendaTomorrow);
                }
                return new AgendaTomorrowAdapter(context, agendaTomorrows);
            }
        });

        return view;

    }

    /**
     * Looks up a RecyclerView in the inflated layout and gives it a vertical LinearLayoutManager
     * before its list request is sent.
     */
    private RecyclerView recycler(View view, int id) {

        RecyclerView recyclerView = view.findViewById(id);

        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        return recyclerView;

    }

}
