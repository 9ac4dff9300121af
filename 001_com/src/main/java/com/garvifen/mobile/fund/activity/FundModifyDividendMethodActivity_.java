/*
 * Wraps the dividend-method screen so that its views are bound and its click handlers attached
 * without code in the superclass. onCreate registers this object with its own
 * OnViewChangedNotifier, runs the superclass setup and then inflates the layout. Each
 * setContentView override fires that notifier, which calls onViewChanged to look up the views,
 * attach the three click listeners and finally call init(). The nested IntentBuilder_ opens this
 * activity from a Context, a platform Fragment or a support Fragment, and picks the matching start
 * call when a result is requested.
 */
package com.garvifen.mobile.fund.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.ui.widget.GarvifenYellowTipView;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FundModifyDividendMethodActivity_ extends FundModifyDividendMethodActivity implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier, and this activity is the only listener registered with it, so
     * notifyViewChanged reaches just this object's onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped in before init_ so that
        // registerOnViewChangedListener attaches to this instance's notifier. The previous one is
        // restored after super.onCreate, so later registrations by other objects do not land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here, after super.onCreate has returned, is what triggers onViewChanged
        // through the override below, so the view lookups and init() come after the superclass
        // setup.
        setContentView(R.layout.act_fund_modify_dividend_method);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every setContentView variant notifies only after the content is set, so the findViewById
     * calls in onViewChanged see the new view hierarchy.
     */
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FundModifyDividendMethodActivity_.class);
        }

        /**
         * Uses the fragment's host activity as the context and keeps the fragment so that the
         * result is delivered to the fragment. A null fragment throws a NullPointerException at
         * getActivity.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FundModifyDividendMethodActivity_.class);
            this.fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FundModifyDividendMethodActivity_.class);
            this.fragmentSupport_ = fragment;
        }

        /**
         * Picks the starter in a fixed priority: support fragment, then platform fragment, then an
         * Activity context. The support-fragment path passes no options bundle. A Context that is
         * not an Activity falls back to startActivity, which ignores requestCode and returns no
         * result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragmentSupport_ != null) {
                this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }
            return new PostActivityStarter(this.context);
        }
    }

    /**
     * Runs each time content is set and assigns fourteen superclass fields from findViewById. Each
     * result is cast to its declared widget type, so an id that is bound to a different widget
     * class throws ClassCastException.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.trade_time_note = (GarvifenYellowTipView) hasViews.findViewById(R.id.trade_time_note);
        this.cash_dividends = (LinearLayout) hasViews.findViewById(R.id.cash_dividends);
        this.cash_left_flag = (TextView) hasViews.findViewById(R.id.cash_left_flag);
        this.dividend_to = (TextView) hasViews.findViewById(R.id.dividend_to);
        this.cash_choice = (ImageView) hasViews.findViewById(R.id.cash_choice);
        this.bonus_reinvestment = (LinearLayout) hasViews.findViewById(R.id.bonus_reinvestment);
        this.bonus_left_flag = (TextView) hasViews.findViewById(R.id.bonus_left_flag);
        this.invest_to = (TextView) hasViews.findViewById(R.id.invest_to);
        this.bonus_choice = (ImageView) hasViews.findViewById(R.id.bonus_choice);
        this.dividend_confirm = (TextView) hasViews.findViewById(R.id.dividend_confirm);
        this.reinvest = (TextView) hasViews.findViewById(R.id.reinvest);
        this.now_reinvest = (TextView) hasViews.findViewById(R.id.now_reinvest);
        this.cash = (TextView) hasViews.findViewById(R.id.cash);
        this.now_cash = (TextView) hasViews.findViewById(R.id.now_cash);
        // Listeners are attached only to the views that were found. A layout without one of these
        // ids leaves that field null and that action without a handler, instead of failing.
        if (this.cash_dividends != null) {
            this.cash_dividends.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FundModifyDividendMethodActivity_.this.cash_dividends();
                }
            });
        }
        if (this.bonus_reinvestment != null) {
            this.bonus_reinvestment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FundModifyDividendMethodActivity_.this.bonus_reinvestment();
                }
            });
        }
        if (this.dividend_confirm != null) {
            this.dividend_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FundModifyDividendMethodActivity_.this.dividend_confirm();
                }
            });
        }
        // init() is called last, after every field and listener is in place, so it can rely on
        // them.
        init();
    }
}
