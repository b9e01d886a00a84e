/*
 * Shows InboxPenyelesaian records in a RecyclerView, one inbox_penyelesaian_list row each.
 * onCreateViewHolder inflates the layout with the stored context and wraps it in a holder that
 * finds its four TextViews. onBindViewHolder copies the record's type name, the recording
 * employee, the description and the record time into those views. getItemCount returns the list
 * size, which bounds the positions RecyclerView passes to bind.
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
import com.lorderen.officedjbcmobile.data.InboxPenyelesaian;

import java.util.List;

public class InboxPenyelesaianAdapter extends RecyclerView.Adapter<InboxPenyelesaianAdapter.InboxViewHolder> {
    private Context ctx;
    /**
     * The caller's list itself, not a copy; after changing it, the caller must notify the adapter
     * so the rows refresh.
     */
    private List<InboxPenyelesaian> inboxPenyelesaians;

    public InboxPenyelesaianAdapter(Context ctx, List<InboxPenyelesaian> inboxPenyelesaians) {
        this.ctx = ctx;
        this.inboxPenyelesaians = inboxPenyelesaians;
    }

    @NonNull
    @Override
    public InboxPenyelesaianAdapter.InboxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Runs only when RecyclerView has no spare holder; recycled holders are rebound instead of
        // reinflated.
        View view = LayoutInflater.from(ctx).inflate(R.layout.inbox_penyelesaian_list, null);
        InboxViewHolder inboxViewHolder = new InboxViewHolder(view);
        return inboxViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull InboxPenyelesaianAdapter.InboxViewHolder holder, int i) {
        // The position is always below getItemCount, so this get stays in range.
        InboxPenyelesaian inboxPenyelesaian = inboxPenyelesaians.get(i);
        holder.txtNmJenisPenyelesaian.setText(inboxPenyelesaian.getNmJenisPenyelesaian());
        holder.txtNmPegawaiRekam.setText(inboxPenyelesaian.getNmPegawaiRekam());
        holder.txtUraianPenyelesaian.setText(inboxPenyelesaian.getUraianPenyelesaian());
        // All four fields are set on every bind, so a reused row shows nothing from its earlier
        // item.
        holder.txtWkRekam.setText(inboxPenyelesaian.getWkRekam());
    }

    @Override
    public int getItemCount() {
        return inboxPenyelesaians.size();
    }

    class InboxViewHolder extends RecyclerView.ViewHolder{
TextView txtNmJenisPenyelesaian;
TextView txtNmPegawaiRekam;
TextView txtUraianPenyelesaian;
TextView txtWkRekam;

        /**
         * The four ids have to exist in inbox_penyelesaian_list; findViewById returns null for a
         * missing id, and binding would then fail.
         */
        public InboxViewHolder(@NonNull View itemView) {
            super(itemView);
            txtNmJenisPenyelesaian = itemView.findViewById(R.id.txtNmJenisPenyelesaian);
            txtNmPegawaiRekam = itemView.findViewById(R.id.txtNmPegawaiRekam);
            txtUraianPenyelesaian = itemView.findViewById(R.id.txtUraianPenyelesaian);
            txtWkRekam = itemView.findViewById(R.id.txtWkRekam);
        }
    }
}
