package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WDcreditAssignConfimed_ extends WDcreditAssignConfimed implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.credit_assign_confirm);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static WDcreditAssignConfimed_.IntentBuilder_ intent(Context context) {
        return new WDcreditAssignConfimed_.IntentBuilder_(context);
    }

    public static WDcreditAssignConfimed_.IntentBuilder_ intent(Fragment fragment) {
        return new WDcreditAssignConfimed_.IntentBuilder_(fragment);
    }

    public static WDcreditAssignConfimed_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new WDcreditAssignConfimed_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        agreement = ((CheckBox) hasViews.findViewById(R.id.agreement));
        confirmInvest = ((Button) hasViews.findViewById(R.id.confirmInvest));
        tips = ((TextView) hasViews.findViewById(R.id.tips));
        currentPeriodInterest = ((TextView) hasViews.findViewById(R.id.currentPeriodInterest));
        unpayedPrincipal = ((TextView) hasViews.findViewById(R.id.unpayedPrincipal));
        total_price = ((TextView) hasViews.findViewById(R.id.total_price));
        loss_price = ((TextView) hasViews.findViewById(R.id.loss_price));
        deal_price = ((TextView) hasViews.findViewById(R.id.deal_price));
        handling_charge = ((TextView) hasViews.findViewById(R.id.handling_charge));
        receive_money = ((TextView) hasViews.findViewById(R.id.receive_money));
        creditDealRate = ((EditText) hasViews.findViewById(R.id.creditDealRate));
        captcha = ((EditText) hasViews.findViewById(R.id.captcha));
        sendCaptcha = ((TextView) hasViews.findViewById(R.id.sendCaptcha));
        minus = ((ImageButton) hasViews.findViewById(R.id.minus));
        plus = ((ImageButton) hasViews.findViewById(R.id.plus));
        zhuanRangTip = ((ImageView) hasViews.findViewById(R.id.zhuanRangTip));
        scroll_content = ((ScrollView) hasViews.findViewById(R.id.scroll_content));
        credit_assign_rule = ((TextView) hasViews.findViewById(R.id.credit_assign_rule));
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WDcreditAssignConfimed_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), WDcreditAssignConfimed_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), WDcreditAssignConfimed_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
