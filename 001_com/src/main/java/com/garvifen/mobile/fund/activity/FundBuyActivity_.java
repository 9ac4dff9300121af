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
 * Subclass that sets the layout of FundBuyActivity and binds its view fields before init() runs.
 */
public final class FundBuyActivity_ extends FundBuyActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.act_fund_buy);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.fund_buy_tips = (TextView) hasViews.findViewById(R.id.fund_buy_tips);
        this.fund_buy_name = (TextView) hasViews.findViewById(R.id.fund_buy_name);
        this.fund_buy_net_value = (TextView) hasViews.findViewById(R.id.fund_buy_net_value);
        this.fund_buy_rate = (TextView) hasViews.findViewById(R.id.fund_buy_rate);
        this.fund_buy_bank = (TextView) hasViews.findViewById(R.id.fund_buy_bank);
        this.fund_buy_amount_input = (EditText) hasViews.findViewById(R.id.fund_buy_amount_input);
        this.fund_buy_error_tips = (TextView) hasViews.findViewById(R.id.fund_buy_error_tips);
        this.fund_buy_confirm = (TextView) hasViews.findViewById(R.id.fund_buy_confirm);
        init();
    }
}
