/*
 * Binds RepaymentDetailActivity's two views and offers launch builders through the
 * AndroidAnnotations notifier API. onCreate installs this instance's notifier around the parent's
 * onCreate, restores the previous one, then sets act_repayment_detail. Each setContentView
 * overload fires onViewChanged. onViewChanged fills pullToRefreshListView and hint and then calls
 * afterViews, which starts the repayment request, so the request goes out only after the list has
 * been looked up.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RepaymentDetailActivity_ extends RepaymentDetailActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged and thus afterViews; the parent's
        // onCreate has already returned by then.
        setContentView(com.garvifen.mobile.R.layout.act_repayment_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later setContentView call rebinds both fields and runs afterViews again, which posts
        // another repayment request.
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

    /**
     * afterViews reads KEY_TRANSFER_ID from the resulting intent, and without it no request is
     * sent.
     */
    public static RepaymentDetailActivity_.IntentBuilder_ intent(Context context) {
        return new RepaymentDetailActivity_.IntentBuilder_(context);
    }

    public static RepaymentDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new RepaymentDetailActivity_.IntentBuilder_(fragment);
    }

    public static RepaymentDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new RepaymentDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pullToRefreshListView = ((PullToRefreshListView) hasViews.findViewById(com.garvifen.mobile.R.id.pullToRefreshListView));
        hint = ((TextView) hasViews.findViewById(com.garvifen.mobile.R.id.hint));
        // Called after both lookups because afterViews sets the refresh listener on
        // pullToRefreshListView.
        afterViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<RepaymentDetailActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RepaymentDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RepaymentDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RepaymentDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Support fragment first, then framework fragment, then an Activity context; a plain
            // Context falls back to startActivity, where requestCode has no effect.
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
