/*
 * Binds AgendaToday items, the same item type AgendaAdapter uses, into rows built from the
 * agenda_today_list layout. onCreateViewHolder inflates a row and wraps it in a holder that keeps
 * its five TextViews. onBindViewHolder fills those views from the item at the row's position.
 * getItemCount reports the list size, so an empty list shows no rows.
 */
package com.lorderen.officedjbcmobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorderen.officedjbcmobile.R;
import com.lorderen.officedjbcmobile.data.AgendaToday;

import java.util.List;

public class AgendaTodayAdapter extends RecyclerView.Adapter<AgendaTodayAdapter.AgendaViewHolder>{

    private Context ctx;
    /**
     * Shared with the caller by reference, so items added or removed elsewhere appear once the
     * adapter is notified.
     */
    private List<AgendaToday> agendaTodays;

    public AgendaTodayAdapter(Context ctx, List<AgendaToday> agendaTodays) {
        this.ctx = ctx;
        this.agendaTodays = agendaTodays;
    }

    @NonNull
    @Override
    public AgendaTodayAdapter.AgendaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Runs only for new holders; a recycled holder skips inflation and goes straight to
        // onBindViewHolder.
        View view = LayoutInflater.from(ctx).inflate(R.layout.agenda_today_list, null);
        AgendaViewHolder agendaViewHolder = new AgendaViewHolder(view);
        return agendaViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AgendaTodayAdapter.AgendaViewHolder agendaViewHolder, int i) {
        AgendaToday agendaToday = agendaTodays.get(i);
        agendaViewHolder.txtNmAgenda.setText(agendaToday.getNmAgenda());
        agendaViewHolder.txtNmLokasi.setText(agendaToday.getNmLokasi());
        agendaViewHolder.txtJamMulai.setText(agendaToday.getJamMulai());
        agendaViewHolder.txtAllPic.setText(agendaToday.getAllPic());
        // Every bind overwrites all five fields, so a recycled row shows no text left over from
        // the item it showed before.
        agendaViewHolder.txtFlSpd.setText("Ada Spd: " + agendaToday.getFlSpd());
    }

    @Override
    public int getItemCount() {
        return agendaTodays.size();
    }

    class AgendaViewHolder extends RecyclerView.ViewHolder{
TextView txtNmAgenda;
TextView txtNmLokasi;
TextView txtJamMulai;
TextView txtAllPic;
TextView txtFlSpd;
        /**
         * Each id must exist in agenda_today_list, because findViewById returns null for a missing
         * id and the later setText call would then fail.
         */
        public AgendaViewHolder(@NonNull View itemView) {
            super(itemView);
            txtNmAgenda = itemView.findViewById(R.id.txtNmAgenda);
            txtNmLokasi= itemView.findViewById(R.id.txtNmLokasi);
            txtJamMulai= itemView.findViewById(R.id.txtJamMulai);
            txtAllPic= itemView.findViewById(R.id.txtAllPic);
            txtFlSpd= itemView.findViewById(R.id.txtFlSpd);
        }
    }
}
