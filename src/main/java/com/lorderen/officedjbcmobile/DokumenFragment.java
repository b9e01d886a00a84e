/*
 * Inflates two cards and wires each to open its activity through show: cardInbox opens
 * InboxActivity and cardOutbox opens OutboxActivity.
 */
package com.lorderen.officedjbcmobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two cards that open the inbox and the outbox.
 */
public class DokumenFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dokumen, null);

        view.findViewById(R.id.cardInbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(v, InboxActivity.class);
            }
        });

        view.findViewById(R.id.cardOutbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(v, OutboxActivity.class);
            }
        });

        return view;

    }

    /**
     * Starts the given activity from the tapped view's context; FLAG_ACTIVITY_NEW_TASK allows that
     * start even when the context is not an Activity.
     */
    private void show(View view, Class<?> activity) {

        Intent intent = new Intent(view.getContext(), activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);

    }

}
