package com.garvifen.mobile.fund.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garvifen.mobile.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated-style subclass that binds the views and clicks of FundIdentifyVerificationActivity.
 * Launch this class rather than FundIdentifyVerificationActivity, or the annotated fields stay
 * unset.
 */
public final class FundIdentifyVerificationActivity_ extends FundIdentifyVerificationActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.act_fund_identify_verification);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        fund_identify_id_card = (EditText) hasViews.findViewById(R.id.fund_identify_id_card);
        fund_identify_captcha = (EditText) hasViews.findViewById(R.id.fund_identify_captcha);
        fund_identify_send_captcha = (TextView) hasViews.findViewById(R.id.fund_identify_send_captcha);
        fund_identify_submit = (TextView) hasViews.findViewById(R.id.fund_identify_submit);
        if (fund_identify_send_captcha != null) {
            fund_identify_send_captcha.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fund_identify_send_captcha();
                }
            });
        }
        if (fund_identify_submit != null) {
            fund_identify_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fund_identify_submit();
                }
            });
        }
        init();
    }
}
