/*
 * Builds the account menu as a vertical list of four text rows, one for each of the profile,
 * loyalty, address and account-deletion entries. Each row's click goes to a ProfileClickListener
 * that carries this fragment and the row's type string.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.matkit.base.R;

import app.callbacks.ProfileClickListener;

/** The account's rows: profile, loyalty, addresses and account deletion. */
public class CommonProfileFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        // The types and titles arrays are read by the same index, so they must stay the same
        // length and in the same order. Index 2, for example, pairs "TYPE_ADDRESS" with the
        // address title.
        String[] types = {"TYPE_PROFILE", "TYPE_LOYALTY", "TYPE_ADDRESS", "TYPE_DELETE_ACCOUNT"};
        int[] titles = {R.string.profile_row_profile, R.string.profile_row_loyalty, R.string.profile_row_address, R.string.profile_row_delete_account};
        for (int i = 0; i < types.length; i++) {
            TextView row = new TextView(getActivity());
            row.setText(titles[i]);
            row.setTextSize(18);
            row.setPadding(32, 24, 32, 24);
            // The row holds no state of its own. The listener only gets the fragment and the type
            // string, so which screen opens is decided by that type.
            row.setOnClickListener(new ProfileClickListener(this, types[i]));
            layout.addView(row);
        }
        return layout;
    }
}
