/*
 * Renders the disposition history list in a RecyclerView, one inbox_riwayat_disposisi_list row per
 * RiwayatDisposisi item. onBindViewHolder adds fixed labels to most fields: the note, the two
 * flags and the target get text prefixes, and the time gets an @ sign. The source view shows the
 * disposition type name followed by the source official's name. The holder looks up its six
 * TextViews once, and getItemCount bounds the positions passed to bind.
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
import com.lorderen.officedjbcmobile.data.RiwayatDisposisi;

import java.util.List;

public class RiwayatDisposisiAdapter extends RecyclerView.Adapter<RiwayatDisposisiAdapter.RiwayatViewHolder> {

    private Context ctx;
    /**
     * Stored by reference, so later edits to this list show only after the adapter is notified.
     */
    private List<RiwayatDisposisi> riwayats;

    public RiwayatDisposisiAdapter(Context ctx, List<RiwayatDisposisi> riwayats) {
        this.ctx = ctx;
        this.riwayats = riwayats;
    }

    @NonNull
    @Override
    public RiwayatDisposisiAdapter.RiwayatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Called only for new holders; recycled holders skip inflation and are rebound.
        View view = LayoutInflater.from(ctx).inflate(R.layout.inbox_riwayat_disposisi_list, null);
        RiwayatViewHolder riwayatViewHolder = new RiwayatViewHolder(view);
        return riwayatViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RiwayatDisposisiAdapter.RiwayatViewHolder holder, int i) {
        RiwayatDisposisi riwayatDisposisi = riwayats.get(i);
        // Labels are plain string prefixes, and concatenation turns each flag value into text
        // whatever its type.
        holder.txtCatatanDisposisi.setText("Catatan: "+riwayatDisposisi.getCatatanDisposisi());
        holder.txtFlBaca.setText("Baca? "+riwayatDisposisi.getFlBaca());
        holder.txtFlLead.setText("Lead? " +riwayatDisposisi.getFlLead());
        // Type name and official's name are joined by one space, so type T and official P show as
        // "T P".
        holder.txtNmPejabatAsal.setText(riwayatDisposisi.getNmJenisDisposisi()+ " " +riwayatDisposisi.getNmPejabatAsal());
        holder.txtNmPejabatTujuan.setText("Kepada: " + riwayatDisposisi.getNmPejabatTujuan());
        // A time value of 10:00 would show as "@10:00".
        holder.txtWkDisposisi.setText("@"+riwayatDisposisi.getWkDisposisi());
    }

    @Override
    public int getItemCount() {
        return riwayats.size();
    }

    class RiwayatViewHolder extends RecyclerView.ViewHolder{
TextView txtCatatanDisposisi;
TextView txtFlBaca;
TextView txtFlLead;
TextView txtNmPejabatAsal;
TextView txtNmPejabatTujuan;
TextView txtWkDisposisi;

        /**
         * Each of the six ids must exist in the row layout; a missing one makes findViewById
         * return null and the matching setText fail.
         */
        public RiwayatViewHolder(@NonNull View itemView) {
            super(itemView);
            txtCatatanDisposisi = itemView.findViewById(R.id.txtCatatanDisposisi);
            txtFlBaca = itemView.findViewById(R.id.txtFlBaca);
            txtFlLead = itemView.findViewById(R.id.txtFlLead);
            txtNmPejabatAsal = itemView.findViewById(R.id.txtNmPejabatAsal);
            txtNmPejabatTujuan = itemView.findViewById(R.id.txtNmPejabatTujuan);
            txtWkDisposisi = itemView.findViewById(R.id.txtWkDisposisi);
        }
    }
}
