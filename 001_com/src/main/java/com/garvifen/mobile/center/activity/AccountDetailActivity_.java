/*
 * Subclass of AccountDetailActivity that performs what its annotations ask for: it sets the
 * act_account_detail layout, looks up each annotated view by id once the content view is set, and
 * then calls init. onCreate swaps in its own notifier while the superclass onCreate runs, so the
 * listener registered in injectExtras_ lands on this instance, and restores the previous notifier
 * afterwards. Each setContentView overload fires the notifier, so onViewChanged, and with it init,
 * runs after every content change. The nested builder creates intents for this class and chooses
 * how to start it for a result.
 */
package com.garvifen.mobile.center.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.view.GarvifenViewPager;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountDetailActivity_
    extends AccountDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance has its own notifier. injectExtras_ registers this activity on it, and the
     * setContentView overrides fire it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be restored after
        // super.onCreate. injectExtras_ must run while this instance's notifier is in place.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectExtras_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate fires onViewChanged, so the fields are bound and
        // init runs within onCreate.
        setContentView(R.layout.act_account_detail);
    }

    /**
     * It reads no extras; it only registers this activity with the notifier currently in place,
     * which is onViewChangedNotifier_.
     */
    private void injectExtras_(Bundle savedInstanceState) {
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
     * These are entry points for building a launch intent from a Context, a platform Fragment or a
     * support Fragment. The fragment forms make startForResult launch through that fragment.
     */
    public static AccountDetailActivity_.IntentBuilder_ intent(Context context) {
        return new AccountDetailActivity_.IntentBuilder_(context);
    }

    public static AccountDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AccountDetailActivity_.IntentBuilder_(fragment);
    }

    public static AccountDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AccountDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field names and view ids differ (upayTabLine comes from tabLine_upay, for example), and
        // this mapping is what binds them. A view missing from the layout leaves its field null.
        upayTabLine = ((View) hasViews.findViewById(R.id.tabLine_upay));
        insuranceTabLine = ((View) hasViews.findViewById(R.id.tabLine_insurance));
        currentTabLine = ((View) hasViews.findViewById(R.id.tabLine_current));
        insuranceLabel = ((TextView) hasViews.findViewById(R.id.label_insurance));
        upayLabel = ((TextView) hasViews.findViewById(R.id.label_upay));
        tabTitle = ((View) hasViews.findViewById(R.id.tab_title));
        currentLabel = ((TextView) hasViews.findViewById(R.id.label_current));
        fundLabel = ((TextView) hasViews.findViewById(R.id.label_fund));
        fundTabLine = ((View) hasViews.findViewById(R.id.tabLine_fund));
        balanceLabel = ((TextView) hasViews.findViewById(R.id.label_balance));
        balanceTabLine = ((View) hasViews.findViewById(R.id.tabLine_balance));
        financeLabel = ((TextView) hasViews.findViewById(R.id.label_finance));
        financeTabLine = ((View) hasViews.findViewById(R.id.tabLine_finance));
        tabTitleScroll = ((HorizontalScrollView) hasViews.findViewById(R.id.tab_title_scroll));
        viewPager = ((GarvifenViewPager) hasViews.findViewById(R.id.viewPager));
        // Called last so init sees every view already assigned.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AccountDetailActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, AccountDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AccountDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AccountDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the support fragment first, then the platform fragment, then the context. Only an
         * Activity context can receive a result, so any other context falls back to startActivity
         * and the request code goes unused. Returns a starter tied to the context.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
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
