// Stand-in for the UMeng community SDK (not served here): the community tab, which says the community is not available.
package com.umeng.comm.ui.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class CommunityMainFragment extends Fragment {
    public static final String NOT_AVAILABLE = "The community is not available.";

    /** This page has no back button, so there is nothing to show or hide. */
    public void setBackButtonVisibility(int visibility) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only a centred notice here, in place of the SDK's community feed.
        TextView text = new TextView(inflater.getContext());
        text.setText(NOT_AVAILABLE);
        text.setGravity(Gravity.CENTER);
        return text;
    }
}
