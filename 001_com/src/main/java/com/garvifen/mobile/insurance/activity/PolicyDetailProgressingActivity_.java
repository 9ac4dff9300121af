/*
 * Subclass of PolicyDetailProgressingActivity that fills its @ViewById fields, calls init once the
 * content view is set, and builds Intents that start the screen. onCreate registers this instance
 * as a view-change listener on its own notifier, runs the parent's onCreate, restores the previous
 * notifier and then sets the layout. Every setContentView overload notifies the listener, which
 * looks up each view by id and only then calls init, so init sees the fields assigned. The nested
 * builder starts the screen from an Activity context, a platform Fragment or a support Fragment.
 */
package com.garvifen.mobile.insurance.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PolicyDetailProgressingActivity_ extends PolicyDetailProgressingActivity implements HasViews, OnViewChangedListener {
    /**
     * Notifier through which onViewChanged is called for this screen.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in initAnnotations go to annotationHelper; the previous
        // notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Because the layout is set last, the view lookups and init run after the base onCreate
        // has finished.
        setContentView(R.layout.act_policy_detail_progressing);
    }

    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Calling any setContentView overload again repeats the lookups and init, and with them
        // another detail load.
        this.annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.annotationHelper.notifyViewChanged(this);
    }

    public static PolicyDetailProgressingActivity_.IntentBuilder_ intent(Context context) {
        return new PolicyDetailProgressingActivity_.IntentBuilder_(context);
    }

    public static PolicyDetailProgressingActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PolicyDetailProgressingActivity_.IntentBuilder_(fragment);
    }

    public static PolicyDetailProgressingActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PolicyDetailProgressingActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts expect each id to have the stated widget type and would throw
        // ClassCastException otherwise.
        this.refreshView = ((PullToRefreshScrollView) hasViews.findViewById(R.id.refreshView));
        this.productNameView = ((TextView) hasViews.findViewById(R.id.productName));
        this.buyAmountView = ((TextView) hasViews.findViewById(R.id.buyAmount));
        this.buyTimeView = ((TextView) hasViews.findViewById(R.id.buyTime));
        this.holdPeriodView = ((TextView) hasViews.findViewById(R.id.suggestHoldTime));
        this.orderIdView = ((TextView) hasViews.findViewById(R.id.orderIdText));
        this.buyAgainView = ((TextView) hasViews.findViewById(R.id.buyAgain));
        this.policyTitleView = ((RelativeLayout) hasViews.findViewById(R.id.policyTitle));
        // hotlineView is declared as a plain View, so it needs no cast.
        this.hotlineView = hasViews.findViewById(R.id.hotline_view);
        this.hotlineNumView = ((TextView) hasViews.findViewById(R.id.hotline_num));
        // init is called only after every field above is set, because it attaches listeners to
        // them.
        this.init();
    }

    /**
     * The fragment, if there is one, is remembered so that the result goes back to it rather than
     * to its Activity.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<PolicyDetailProgressingActivity_.IntentBuilder_> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, PolicyDetailProgressingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's Activity is used as the context, so the fragment must be attached
            // when the builder is made.
            super(fragment.getActivity(), PolicyDetailProgressingActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), PolicyDetailProgressingActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order of choice is support Fragment, then platform Fragment, then Activity
            // context. A context that is not an Activity cannot get a result and falls back to a
            // plain start. The support Fragment call is the only one made without lastOptions.
            if(this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if(this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if(this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }

            return new PostActivityStarter(this.context);
        }
    }
}
