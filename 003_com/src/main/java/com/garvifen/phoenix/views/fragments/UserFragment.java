/*
 * A fragment base with two view fields and click hooks that do nothing.
 */
package com.garvifen.phoenix.views.fragments;

import android.widget.ImageView;
import android.widget.TextView;

public class UserFragment extends BaseFragment {

    ImageView headerImage;

    TextView logoutButton;

    void onHeaderClick() {
    }

    void onLogoutClick() {
    }
}
