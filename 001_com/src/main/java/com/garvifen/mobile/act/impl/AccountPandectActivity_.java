/*
 * Runs the account overview screen on top of AccountPandectActivity and wires its layout and view
 * fields. onCreate installs this instance's notifier while the parent's onCreate runs, then sets
 * the act_account_pandect layout. Every setContentView variant fires the notifier, which calls
 * onViewChanged to look up the charts, text views and pull-to-refresh scroll view and then call
 * init(). The static intent() methods hand out an intent builder for launching the screen.
 */
package com.garvifen.mobile.act.impl;

import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountPandectActivity_ extends AccountPandectActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in around init_ and super.onCreate so that listeners registered
        // during them attach to this activity's notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, after registration, so the notification it triggers reaches
        // onViewChanged.
        setContentView(R.layout.act_account_pandect);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds all view fields and runs init() again.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static AccountPandectActivity_$IntentBuilder_ intent(Context context) {
        return new AccountPandectActivity_$IntentBuilder_(context);
    }

    public static AccountPandectActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new AccountPandectActivity_$IntentBuilder_(fragment);
    }

    public static AccountPandectActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AccountPandectActivity_$IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below Eclair, the first, non-repeated back key press is sent to onBackPressed here; the
        // key event still goes to the superclass either way.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up in the new content; a view id absent from the layout leaves its
        // field null.
        total_income_chart_title_tv = ((TextView)hasViews.findViewById(R.id.total_income_chart_title_tv));
        total_income_chart_info_tv = ((TextView)hasViews.findViewById(R.id.total_income_chart_info_tv));
        frozen_amount_tv = ((TextView)hasViews.findViewById(R.id.frozen_amount_tv));
        income_line_cahrt = ((LineChart)hasViews.findViewById(R.id.income_line_cahrt));
        collection_principal_tv = ((TextView)hasViews.findViewById(R.id.collection_principal_tv));
        already_income_tv = ((TextView)hasViews.findViewById(R.id.already_income_tv));
        base_pull_to_refresh_scrollview = ((PullToRefreshScrollView)hasViews.findViewById(R.id.base_pull_to_refresh_scrollview));
        collection_income__chart2_tv = ((TextView)hasViews.findViewById(R.id.collection_income__chart2_tv));
        account_chart = ((PieChart) hasViews.findViewById(R.id.account_chart));
        income_line_title = ((TextView)hasViews.findViewById(R.id.income_line_title));
        collection_income_tv = ((TextView)hasViews.findViewById(R.id.collection_income_tv));
        available_amount_tv = ((TextView)hasViews.findViewById(R.id.available_amount_tv));
        income_detail = ((TextView)hasViews.findViewById(R.id.income_detail));
        total_income_chart = ((PieChart) hasViews.findViewById(R.id.total_income_chart));
        // init() runs only after all the fields above are assigned, so it can use any of them.
        init();
    }

}
