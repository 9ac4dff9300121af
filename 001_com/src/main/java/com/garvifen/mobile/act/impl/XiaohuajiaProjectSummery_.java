package com.garvifen.mobile.act.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.view.GarvifenLoadingView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The screen that starts as XiaohuajiaProjectSummery (a painting's project), generated as ProjectSummary_ is: sets
 * act_project_summary, binds its views and the layout inflater, then runs initView(); getProjectRecommands and
 * getLoanRecommands run on the main thread.
 */
public final class XiaohuajiaProjectSummery_ extends XiaohuajiaProjectSummery implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.act_project_summary);
    }

    private void init_(Bundle savedInstanceState) {
        mInflater = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (android.os.Build.VERSION.SDK_INT < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mEmptyView = ((TextView) hasViews.findViewById(R.id.empty_view));
        mGarvifenLoadingView = ((GarvifenLoadingView) hasViews.findViewById(R.id.loading));
        mRewardList = ((ListView) hasViews.findViewById(R.id.act_project_main_list));
        initView();
    }

    @Override
    public void getProjectRecommands() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                XiaohuajiaProjectSummery_.super.getProjectRecommands();
            }
        }, 0L);
    }

    @Override
    public void getLoanRecommands() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                XiaohuajiaProjectSummery_.super.getLoanRecommands();
            }
        }, 0L);
    }
}
