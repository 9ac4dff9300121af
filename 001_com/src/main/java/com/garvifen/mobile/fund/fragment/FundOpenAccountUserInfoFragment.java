package com.garvifen.mobile.fund.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.activity.FundBaseOpenActivity;
import com.garvifen.mobile.fund.datamodel.DMfundAccountInfo;
import com.garvifen.mobile.fund.openaccount.OpenAccountNavigator;

/**
 * First step of opening a fund account: shows whose account is opened (name and ID card the
 * server already knows, if any) and goes on to the bank card step.
 */
public class FundOpenAccountUserInfoFragment extends Fragment implements View.OnClickListener {
    private FundBaseOpenActivity activity;

    public static FundOpenAccountUserInfoFragment newInstance(Bundle extras) {
        FundOpenAccountUserInfoFragment fragment = new FundOpenAccountUserInfoFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a FundBaseOpenActivity, which runs the steps.
        this.activity = (FundBaseOpenActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_open_account_user_info, container, false);
        DMfundAccountInfo accountInfo = getArguments() == null ? null
                : (DMfundAccountInfo) getArguments().getSerializable(OpenAccountNavigator.ACCOUNT_INFO_KEY);
        showValue((TextView) v.findViewById(R.id.fund_open_account_user_name_tv), accountInfo == null ? null : accountInfo.getName());
        showValue((TextView) v.findViewById(R.id.fund_open_account_user_code_tv), accountInfo == null ? null : accountInfo.getIdCard());
        v.findViewById(R.id.fund_open_account_user_info_bt).setOnClickListener(this);
        return v;
    }

    /**
     * A value the server does not know yet is asked for in the bank card step, so its row hides.
     */
    private void showValue(TextView view, String value) {
        if (TextUtils.isEmpty(value)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(value);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fund_open_account_user_info_bt && activity != null) {
            activity.jumpToNext();
        }
    }
}
