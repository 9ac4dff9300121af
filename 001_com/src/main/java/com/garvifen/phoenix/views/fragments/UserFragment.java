/*
 * Profile screen bound to stock_frag_user: tapping logout clears the saved account number and then
 * starts the login screen, while the header tap handler is empty.
 */
package com.garvifen.phoenix.views.fragments;

import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.phoenix.utils.AccountNumberUtils;
import com.garvifen.phoenix.views.activities.user.LoginActivity_;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.stock_frag_user)
public class UserFragment extends BaseFragment {

    @ViewById
    ImageView headerImage;
    @ViewById
    TextView logoutText;

    @Click(R.id.header)
    void getSymbol() {

    }

    @Click(R.id.logout)
    void onLogoutClick() {
        // The account number is cleared before navigating, so none is stored when the login screen
        // opens.
        AccountNumberUtils.clearAccountNumber(getActivity());
        LoginActivity_.intent(getActivity()).start();
    }
}
