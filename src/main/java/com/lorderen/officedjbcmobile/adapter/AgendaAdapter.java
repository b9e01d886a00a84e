/*
 * Feeds a RecyclerView with one row per AgendaToday in the list it is given, inflating the
 * agenda_list layout for each new row and filling five TextViews on bind. RecyclerView asks
 * getItemCount for the row count, calls onCreateViewHolder only when it has no recycled holder to
 * reuse, and calls onBindViewHolder to fill a holder for a position. The holder finds its
 * TextViews once, so binding does no view lookups.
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

public class AgendaAdapter extends RecyclerView.Adapter<AgendaAdapter.AgendaViewHolder>{

    private Context ctx;
    /**
     * Kept by reference, not copied, so rows show later changes to this list only after the owner
     * notifies the adapter.
     */
    private List<AgendaToday> agendaTodays;

    public AgendaAdapter(Context ctx, List<AgendaToday> agendaTodays) {
        this.ctx = ctx;
        this.agendaTodays = agendaTodays;
    }

    @NonNull
    @Override
    public AgendaAdapter.AgendaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.agenda_list, null);
        AgendaViewHolder agendaViewHolder = new AgendaViewHolder(view);
        return agendaViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AgendaAdapter.AgendaViewHolder agendaViewHolder, int i) {
        // RecyclerView passes a position below getItemCount, so get(i) reads the item for this
        // row.
        AgendaToday agendaToday = agendaTodays.get(i);
        agendaViewHolder.txtNmAgenda.setText(agendaToday.getNmAgenda());
        agendaViewHolder.txtNmLokasi.setText(agendaToday.getNmLokasi());
        agendaViewHolder.txtJamMulai.setText(agendaToday.getJamMulai());
        agendaViewHolder.txtAllPic.setText(agendaToday.getAllPic());
        // The flag comes after the fixed "Ada Spd: " label, and string concatenation turns the
        // value into text whatever its type.
        agendaViewHolder.txtFlSpd.setText("Ada Spd: "+agendaToday.getFlSpd());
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
