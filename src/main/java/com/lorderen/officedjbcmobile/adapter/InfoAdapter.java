/*
 * Lists Info entries in a RecyclerView using the info_list layout. Each row shows the title, the
 * body text and the record time, which OfficeDJBC.getStringDate formats with a day-month-year and
 * 24-hour time pattern. The holder caches the three TextViews so that binding only sets text.
 */
package com.lorderen.officedjbcmobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorderen.officedjbcmobile.OfficeDJBC;
import com.lorderen.officedjbcmobile.R;
import com.lorderen.officedjbcmobile.data.Info;

import java.util.List;

public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.InfoViewHolder>{

    private Context ctx;
    /**
     * Kept by reference, so rows show the caller's later changes only after the adapter is
     * notified.
     */
    private List<Info> infos;

    public InfoAdapter(Context ctx, List<Info> infos) {
        this.ctx = ctx;
        this.infos = infos;
    }

    @NonNull
    @Override
    public InfoAdapter.InfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.info_list, null);
        InfoViewHolder infoViewHolder = new InfoViewHolder(view);
        return infoViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull InfoAdapter.InfoViewHolder holder, int i) {
        Info info = infos.get(i);
        holder.txtTitle.setText(info.getTitle());
        holder.txtIsi.setText(info.getIsiInfo());
        // The time goes through OfficeDJBC.getStringDate with the pattern dd-MM-yyyy HH:mm:ss, in
        // which MM is the month, mm the minutes and HH the 24-hour hour.
        holder.txtWkRekam.setText(OfficeDJBC.getStringDate(info.getWkRekam(), "dd-MM-yyyy HH:mm:ss"));
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }


    class InfoViewHolder extends RecyclerView.ViewHolder{
TextView txtTitle;
TextView txtIsi;
TextView txtWkRekam;
        public InfoViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtIsi = itemView.findViewById(R.id.txtIsi);
            txtWkRekam = itemView.findViewById(R.id.txtWkRekam);
        }
    }
}
