/*
 * Subclass that binds this screen's views and then calls init. During super.onCreate it installs
 * its own view notifier so it can register itself as listener. setContentView then notifies it,
 * and onViewChanged looks up each view by id, assigns the fields and runs init. The static intent
 * methods return a builder that starts this screen from a context, a platform fragment or a
 * support fragment.
 */
package com.garvifen.mobile.insurance.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.view.GarvifenCoverFlowView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InsuranceDetailActivity_ extends InsuranceDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that receives this activity's registration; each setContentView
     * override fires it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps this instance's notifier in only for the length of super.onCreate, so the
        // registration below lands on it. The previous notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the override below fires notifyViewChanged, which
        // leads to onViewChanged and then init.
        setContentView(R.layout.act_insurance_detail);
    }

    private void registerAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each setContentView variant re-notifies, so the fields are rebound whenever the content is
     * replaced.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Starting point for building an intent to this screen; the caller adds extras such as the
     * insurance id on the builder.
     */
    public static InsuranceDetailActivity_.IntentBuilder_ intent(Context context) {
        return new InsuranceDetailActivity_.IntentBuilder_(context);
    }

    public static InsuranceDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new InsuranceDetailActivity_.IntentBuilder_(fragment);
    }

    public static InsuranceDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new InsuranceDetailActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // buyButton is bound to R.id.renGou, which is why onClick handles purchase taps under that
        // id.
        buyButton = (TextView) hasViews.findViewById(R.id.renGou);
        coverFlow = (GarvifenCoverFlowView) hasViews.findViewById(R.id.coverflow);
        scrollView = (PullToRefreshScrollView) hasViews.findViewById(R.id.refreshView);
        earningsText = (TextView) hasViews.findViewById(R.id.historyEarnnings);
        productDesLayout = (RelativeLayout) hasViews.findViewById(R.id.productDes);
        faqLayout = (RelativeLayout) hasViews.findViewById(R.id.faq);
        agreementLayout = (RelativeLayout) hasViews.findViewById(R.id.agreement);
        detailParent = (RelativeLayout) hasViews.findViewById(R.id.insurance_detail_parent);
        itemContainer = (LinearLayout) hasViews.findViewById(R.id.ly_insurance_detail_item_content);
        // Called last, so every field above is assigned before init touches the views.
        init();
    }

    /**
     * The builder remembers which kind of caller created it, so startForResult can deliver the
     * result to the right component.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<InsuranceDetailActivity_.IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, InsuranceDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), InsuranceDetailActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), InsuranceDetailActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Uses the support fragment first, then the platform fragment, then an activity context. A
         * plain context falls back to startActivity, which takes no request code. lastOptions is
         * passed in every branch except the support-fragment one.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
