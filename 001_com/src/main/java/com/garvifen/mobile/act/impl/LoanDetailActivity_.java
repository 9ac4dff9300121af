/*
 * Completes LoanDetailActivity at runtime through the AndroidAnnotations view notifier. onCreate
 * installs this activity's notifier, registers itself, runs the parent's onCreate, restores the
 * earlier notifier and inflates base_scrollview_refresh. Each setContentView variant then fires
 * onViewChanged. That callback fills five of the parent's view fields, wires the back, buy and
 * coupon clicks to clickView or click, and finally calls afterViews(). The static intent() methods
 * return builders that target this class.
 */
package com.garvifen.mobile.act.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garvifen.mobile.R;
import com.garvifen.mobile.view.DynamicItemView;
import com.garvifen.mobile.view.LoanDetailTitleView;
import com.garvifen.mobile.view.LoanGuaranteeView;
import com.garvifen.mobile.view.RegularNewInvestBuyView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoanDetailActivity_
    extends LoanDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier routes registrations made during init_ and the parent's onCreate
        // to this instance. The previous notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This still reaches onViewChanged although the old notifier is back, because
        // setContentView notifies the instance field directly.
        setContentView(R.layout.base_scrollview_refresh);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after super.setContentView ensures findViewById sees the new hierarchy. A
        // repeated call rebinds the fields and attaches fresh listeners.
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

    public static LoanDetailActivity_$IntentBuilder_ intent(Context context) {
        return new LoanDetailActivity_$IntentBuilder_(context);
    }

    public static LoanDetailActivity_$IntentBuilder_ intent(android.app.Fragment fragment) {
        return new LoanDetailActivity_$IntentBuilder_(fragment);
    }

    public static LoanDetailActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new LoanDetailActivity_$IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the back key is routed to onBackPressed here
        if (android.os.Build.VERSION.SDK_INT < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids missing from the layout leave these fields null, since findViewById returns null and
        // a cast of null succeeds.
        this.viewdynamicItem = ((DynamicItemView) hasViews.findViewById(com.garvifen.mobile.R.id.dynamic_item_view));
        this.viewGuarantee = ((LoanGuaranteeView) hasViews.findViewById(com.garvifen.mobile.R.id.loan_guarantee_view));
        this.viewInvestBuy = ((RegularNewInvestBuyView) hasViews.findViewById(com.garvifen.mobile.R.id.invest_buy_view));
        this.viewLoanDetailTitle = ((LoanDetailTitleView) hasViews.findViewById(com.garvifen.mobile.R.id.loan_detail_title_view));
        this.invest_btn_buy = ((Button) hasViews.findViewById(com.garvifen.mobile.R.id.invest_btn_buy));
        {
            View view = hasViews.findViewById(R.id.loan_detail_title_back);
            if (view!= null) {
                view.setOnClickListener(new LoanDetailActivityBackClickListener(this));
            }
        }
        {
            // The buy button is looked up again rather than read from the invest_btn_buy field.
            // Buy and coupon clicks both reach the same click(view) method, with only the view
            // argument differing.
            View view = hasViews.findViewById(R.id.invest_btn_buy);
            if (view!= null) {
                view.setOnClickListener(new LoanDetailActivityBuyClickListener(this));
            }
        }
        {
            // couponLayout is not stored in a field. The null check skips wiring when the layout
            // lacks it.
            View view = hasViews.findViewById(R.id.couponLayout);
            if (view!= null) {
                view.setOnClickListener(new LoanDetailActivityCouponClickListener(this));
            }
        }
        // afterViews() runs last, so every field is assigned and each listener attached before the
        // parent's setup uses them.
        afterViews();
    }

}
