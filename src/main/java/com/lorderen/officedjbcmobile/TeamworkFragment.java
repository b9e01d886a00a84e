/*
 * Fragment that MainActivity shows for the navigation_teamwork tab; it only inflates
 * R.layout.fragment_teamwork. With a null parent, the layout's root gets no layout params from the
 * container.
 */
package com.lorderen.officedjbcmobile;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TeamworkFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_teamwork, null);

        return view;

    }

}
