/*
 * Fragment for the stock_frag_business layout, holding an open-account button whose click handler
 * does nothing; with no @ModuleName, no presenter is injected.
 */
package com.garvifen.phoenix.views.fragments;

import android.widget.Button;

import com.garvifen.mobile.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(
        value = R.layout.stock_frag_business
)
public class BusinessFragment extends BaseFragment {
    @ViewById
    Button openAccountButton;

    @Click(
            value = R.id.open_account
    )
    void onOpenAccountClick() {
    }
}
