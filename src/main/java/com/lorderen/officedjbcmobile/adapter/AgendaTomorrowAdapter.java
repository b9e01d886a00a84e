/*
 * Shows AgendaTomorrow items in a RecyclerView, one agenda_tomorrow_list row per list entry. The
 * constructor stores the context used for inflation and the item list. onCreateViewHolder builds a
 * row and a holder that looks up its five TextViews once, and onBindViewHolder copies the name,
 * location, start time, people and flag of the item at the given position into them.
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
import com.lorderen.officedjbcmobile.data.AgendaTomorrow;

import java.util.List;

public class AgendaTomorrowAdapter extends RecyclerView.Adapter<AgendaTomorrowAdapter.AgendaViewHolder>{

    private Context ctx;
    /**
     * Not copied, so the adapter always reads the caller's current list; changes need a notify
     * call before rows refresh.
     */
    private List<AgendaTomorrow> agendaTomorrows;

    public AgendaTomorrowAdapter(Context ctx, List<AgendaTomorrow> agendaTomorrows) {
        this.ctx = ctx;
        this.agendaTomorrows = agendaTomorrows;
    }

    @NonNull
    @Override
    public AgendaTomorrowAdapter.AgendaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.agenda_tomorrow_list, null);
        AgendaViewHolder agendaViewHolder = new AgendaViewHolder(view);
        return agendaViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AgendaTomorrowAdapter.AgendaViewHolder agendaViewHolder, int i) {
        // Positions run from 0 to getItemCount() - 1, so a list of three items is read at 0, 1 and
        // 2.
        AgendaTomorrow agendaTomorrow = agendaTomorrows.get(i);
        agendaViewHolder.txtNmAgenda.setText(agendaTomorrow.getNmAgenda());
        agendaViewHolder.txtNmLokasi.setText(agendaTomorrow.getNmLokasi());
        agendaViewHolder.txtJamMulai.setText(agendaTomorrow.getJamMulai());
        agendaViewHolder.txtAllPic.setText(agendaTomorrow.getAllPic());
        // With a flag value of Y, this row reads "Ada Spd: Y".
        agendaViewHolder.txtFlSpd.setText("Ada Spd: "+agendaTomorrow.getFlSpd());
    }

    @Override
    public int getItemCount() {
        // A size of zero makes the RecyclerView draw no rows and never call onBindViewHolder.
        return agendaTomorrows.size();
    }

    class AgendaViewHolder extends RecyclerView.ViewHolder{
TextView txtNmAgenda;
TextView txtNmLokasi;
TextView txtJamMulai;
TextView txtAllPic;
TextView txtFlSpd;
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
