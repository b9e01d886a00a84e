/*
 * Lists Inbox items in a RecyclerView and opens InboxDetailActivity when a row is tapped.
 * onBindViewHolder writes the item's text fields, loads its thumbnail through Glide from a path
 * under OfficeDJBC.URL_FILE, and picks an urgency icon from the item's code. The two document ids
 * are also written into TextViews, and the click listener set up once in the holder reads them
 * back from those views. Because of this, a tap always carries the ids of the item most recently
 * bound to that row, and binding must keep filling both id fields.
 */
package com.lorderen.officedjbcmobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorderen.officedjbcmobile.InboxDetailActivity;
import com.lorderen.officedjbcmobile.OfficeDJBC;
import com.lorderen.officedjbcmobile.R;
import com.lorderen.officedjbcmobile.data.Inbox;

import java.util.List;

public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.InboxViewHolder>{

    private Context ctx;
    /**
     * Kept by reference; the adapter reads whatever this list holds at bind time.
     */
    private List<Inbox> inboxes;

    public InboxAdapter(Context ctx, List<Inbox> inboxes) {
        this.ctx = ctx;
        this.inboxes = inboxes;
    }

    @NonNull
    @Override
    public InboxAdapter.InboxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.inbox_list, null);
        InboxViewHolder inboxViewHolder = new InboxViewHolder(view);
        return inboxViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull InboxAdapter.InboxViewHolder holder, int i) {
        Inbox inbox = inboxes.get(i);
        holder.txtCatatanDisposisi.setText(inbox.getCatatanDisposisi());
        // Prefixing an empty string makes the argument a String, so setText shows the value as
        // text; if the id is an int, this keeps setText from choosing the overload that takes a
        // resource id.
        holder.txtIdDokumen.setText(""+inbox.getIdDokumen());
        holder.txtIdDokumenDisposisi.setText(""+inbox.getIdDokumenDisposisi());
        holder.txtNmAsal.setText(inbox.getNmAsal());
        holder.txtNmUrgensiPenyelesaian.setText(inbox.getNmUrgensiPenyelesaian());


        holder.txtWkDisposisi.setText(inbox.getWkDisposisi());
        holder.txtPerihal.setText(inbox.getPerihal());
        // Number and date share one view, joined by a single space.
        holder.txtNoDokumen.setText(inbox.getNoDokumen()+ " " + inbox.getTglDokumen());
        holder.txtWkDisposisi.setText(inbox.getWkDisposisi());
        // The thumbnail path is appended to OfficeDJBC.URL_FILE after a slash, so a thumbnail
        // value of a.jpg loads URL_FILE + "/a.jpg". Glide loads it asynchronously into the
        // holder's image view.
        Glide.with(ctx).load(OfficeDJBC.URL_FILE + "/"+inbox.getUrlThumbnail()).into(holder.imgThumbnail);
        // Codes 1, 2 and 3 pick the gray, orange and red icons. Any other code shows none, so a
        // recycled row keeps no icon from its previous binding.
        if(inbox.getKdUrgensiPenyelesaian()==1)
        {
            holder.imgUrgensi.setImageResource(R.drawable.ic_report_gray_24dp);
        }
        else if(inbox.getKdUrgensiPenyelesaian()==2)
        {
            holder.imgUrgensi.setImageResource(R.drawable.ic_report_orange_24dp);
        }
        else if(inbox.getKdUrgensiPenyelesaian()==3)
        {
            holder.imgUrgensi.setImageResource(R.drawable.ic_report_red_24dp);
        }
        else
        {
            holder.imgUrgensi.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return inboxes.size();
    }


    class InboxViewHolder extends RecyclerView.ViewHolder{
        TextView txtCatatanDisposisi;
        TextView txtIdDokumen;
        TextView txtIdDokumenDisposisi;
        TextView txtNmAsal;
        TextView txtNmUrgensiPenyelesaian;
        TextView txtWkDisposisi;
        TextView txtPerihal;
        TextView txtNoDokumen;
        ImageView imgThumbnail;
        ImageView imgUrgensi;

        public InboxViewHolder(@NonNull View itemView) {
            super(itemView);
            txtCatatanDisposisi = itemView.findViewById(R.id.txtCatatanDisposisi);
            txtIdDokumen = itemView.findViewById(R.id.txtIdDokumen);
            txtIdDokumenDisposisi = itemView.findViewById(R.id.txtIdDokumenDisposisi);
            txtNmAsal = itemView.findViewById(R.id.txtNmAsal);
            txtNmUrgensiPenyelesaian = itemView.findViewById(R.id.txtNmUrgensiPenyelesaian);
            txtWkDisposisi = itemView.findViewById(R.id.txtWkDisposisi);
            txtPerihal = itemView.findViewById(R.id.txtPerihal);
            txtNoDokumen = itemView.findViewById(R.id.txtNoDokumen);
            imgThumbnail = itemView.findViewById(R.id.imgThumbnail);
            imgUrgensi = itemView.findViewById(R.id.imgUrgensi);


            // Registered once per holder, not per bind, so the listener must read the row's data
            // at click time rather than capture an item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // These views were filled in onBindViewHolder, so the text is the current
                    // item's ids rendered as strings.
                    String idDokumen=txtIdDokumen.getText().toString();
                    String idDokumenDisposisi = txtIdDokumenDisposisi.getText().toString();

                    Intent intent = new Intent(view.getContext(), InboxDetailActivity.class);
                    // Required when the context that starts the activity may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Both extras are Strings, so InboxDetailActivity has to read them with
                    // getStringExtra under these keys.
                    intent.putExtra("idDokumen", idDokumen);
                    intent.putExtra("idDokumenDisposisi", idDokumenDisposisi);
                    view.getContext().startActivity(intent);
                }
            });
        }
    }
}
