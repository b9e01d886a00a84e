/*
 * Builds the agenda tab. onCreateView reads the stored NIP once, prepares the list and asks for
 * today's agenda, and every day picked in the calendar sends another request for that day.
 * loadAgenda hands the path /agenda/<nip>/<date> to OfficeRequest.list, together with the
 * "agendas" key, an empty-day message and a Rows callback that turns the array into an
 * AgendaAdapter. The two static helpers, tanggal and agendaTodays, hold the date format and the
 * row parsing, and HomeFragment calls both for its own agenda lists.
 */
package com.lorderen.officedjbcmobile;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import com.lorderen.officedjbcmobile.adapter.AgendaAdapter;
import com.lorderen.officedjbcmobile.data.AgendaToday;
import com.lorderen.officedjbcmobile.util.OfficeRequest;
import com.lorderen.officedjbcmobile.util.SecureOficeDJBC;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A calendar and the chosen day's agenda, today's at the start.
 */
public class AgendaFragment extends Fragment {

    /**
     * Application context, kept for the requests and for the adapters built when a reply comes
     * back.
     */
    private Context context;
    /**
     * One SecureOficeDJBC instance serves every agenda request this view makes.
     */
    private SecureOficeDJBC sod;
    private RecyclerView recyclerAgenda;
    /**
     * Read once in onCreateView; it is an empty string if no NIP has been stored, and then the
     * path carries an empty segment, as in /agenda//<date>.
     */
    private String nip;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_agenda, null);

        context = getActivity().getApplicationContext();

        sod = new SecureOficeDJBC();

        // Reads the preferences file and key that are both named by R.string.NIP, the pair
        // ActivateActivity writes on activation.
        nip = context.getSharedPreferences(getString(R.string.NIP), Context.MODE_PRIVATE).getString(getString(R.string.NIP), "");

        recyclerAgenda = view.findViewById(R.id.recyclerAgenda);
        // A layout manager has to be set before the adapter delivered by loadAgenda can show any
        // rows.
        recyclerAgenda.setLayoutManager(new LinearLayoutManager(view.getContext()));

        CalendarView calendarAgenda = view.findViewById(R.id.calendarAgenda);
        // Each day picked starts a separate request for that day; CalendarView passes the month
        // counted from 0, which tanggal corrects.
        calendarAgenda.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView calendarView, int year, int month, int dayOfMonth) {
                loadAgenda(tanggal(year, month, dayOfMonth));
            }
        });

        Calendar today = Calendar.getInstance();

        // Calendar.MONTH is also counted from 0, so today's date goes through the same tanggal
        // conversion as a picked day.
        loadAgenda(tanggal(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)));

        return view;

    }

    private void loadAgenda(String tanggal) {

        // No progress dialog is passed; the reply's "agendas" array goes to the Rows callback, and
        // "Tidak ada agenda" is the empty-day message given to OfficeRequest.list.
        OfficeRequest.list(context, sod, null, "/agenda/" + nip + "/" + tanggal, "agendas", "Tidak ada agenda", recyclerAgenda, new OfficeRequest.Rows() {
            @Override
            public RecyclerView.Adapter adapter(JSONArray items) throws Exception {
                return new AgendaAdapter(context, agendaTodays(items));
            }
        });

    }

    /**
     * yyyy-MM-dd for the server, from a month counted from 0 as Calendar and CalendarView give it.
     */
    static String tanggal(int year, int month, int dayOfMonth) {

        // Example: month 11 from CalendarView reaches getBulan as 12; the year is appended as a
        // plain int, and the month and day parts come from getBulan and getHari, joined by
        // hyphens.
        return year + "-" + OfficeDJBC.getBulan(month + 1) + "-" + OfficeDJBC.getHari(dayOfMonth);

    }

    /**
     * Static so that HomeFragment can reuse it for today's home list. Rows keep the array's order,
     * and a missing key makes a getter throw JSONException, so one bad row fails the whole list.
     */
    static List<AgendaToday> agendaTodays(JSONArray items) throws JSONException {

        List<AgendaToday> agendaTodays = new ArrayList<>();

        for (int i = 0; i < items.length(); i++) {
            JSONObject jAgenda = items.getJSONObject(i);
            AgendaToday agendaToday = new AgendaToday();
            agendaToday.setIdAgenda(jAgenda.getLong("idAgenda"));
            agendaToday.setNmAgenda(jAgenda.getString("nmAgenda"));
            agendaToday.setNmLokasi(jAgenda.getString("nmLokasi"));
            agendaToday.setTglMulai(jAgenda.getString("tglMulai"));
            agendaToday.setJamMulai(jAgenda.getString("jamMulai"));
            agendaToday.setTglSelesai(jAgenda.getString("tglSelesai"));
            agendaToday.setJamSelesai(jAgenda.getString("jamSelesai"));
            agendaToday.setAllPic(jAgenda.getString("allPic"));
            agendaToday.setIdAgendaPic(jAgenda.getLong("idAgendaPic"));
            agendaToday.setKeterangan(jAgenda.getString("keterangan"));
            agendaToday.setFlSpd(jAgenda.getString("flSpd"));
            agendaTodays.add(agendaToday);
        }

        return agendaTodays;

    }

}
