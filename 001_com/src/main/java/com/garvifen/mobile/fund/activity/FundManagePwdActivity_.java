package com.garvifen.mobile.fund.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvifen.mobile.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated-style subclass that binds the views and clicks of FundManagePwdActivity. Launch this
 * class rather than FundManagePwdActivity, or the annotated fields stay unset.
 */
public final class FundManagePwdActivity_ extends FundManagePwdActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.act_fund_manage_pwd);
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

    /**
     * Click listeners are attached only to views that were found. init is called last because it
     * uses the bound fields.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        changepasswd = hasViews.findViewById(R.id.changepasswd);
        reviseGesture = hasViews.findViewById(R.id.reviseGesture);
        resetUpay = hasViews.findViewById(R.id.resetUpay);
        resetFundPwd = hasViews.findViewById(R.id.resetFundPwd);
        modifyFundPwd = hasViews.findViewById(R.id.modifyFundPwd);
        manage_fund_pwd = (LinearLayout) hasViews.findViewById(R.id.manage_fund_pwd);
        if (changepasswd != null) {
            changepasswd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changepasswd();
                }
            });
        }
        if (reviseGesture != null) {
            reviseGesture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reviseGesture();
                }
            });
        }
        if (resetUpay != null) {
            resetUpay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resetUpay();
                }
            });
        }
        if (resetFundPwd != null) {
            resetFundPwd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resetFundPwd();
                }
            });
        }
        if (modifyFundPwd != null) {
            modifyFundPwd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    modifyFundPwd();
                }
            });
        }
        init();
    }
}
