/*
 * Subclass that is the activity actually started. It registers itself for view-change
 * notification, sets the content view, assigns every @ViewById field in onViewChanged and then
 * calls the parent's init. During onCreate it briefly installs its own notifier so that
 * registration lands on this instance's helper. Each setContentView overload re-notifies, so
 * fields are rebound and init runs again after any content change. Static intent builders start
 * the screen from a Context, a platform Fragment or a support Fragment.
 */
package com.garvifen.mobile.inscurrent.activity;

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
import com.garvifen.mobile.view.GarvifenLoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InsCurrentDetailActivity_
        extends InsCurrentDetailActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per instance; the setContentView overrides fire it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While viewHelper is the current notifier, registerCallbacks attaches this activity to
        // it. The previous notifier is restored after super.onCreate, so other notifiers are not
        // affected.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        registerCallbacks(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Called after super.onCreate, so Base's setup runs before the views are bound. This call
        // triggers onViewChanged and therefore init.
        setContentView(R.layout.act_ins_current_detail);
    }

    private void registerCallbacks(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Forwards to the platform first so that the new views exist before the fields are looked up.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    public static InsCurrentDetailActivity_.IntentBuilder_ intent(Context context) {
        return new InsCurrentDetailActivity_.IntentBuilder_(context);
    }

    public static InsCurrentDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new InsCurrentDetailActivity_.IntentBuilder_(fragment);
    }

    public static InsCurrentDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new InsCurrentDetailActivity_.IntentBuilder_(fragment);
    }

    /**
     * The fields must be assigned before init, which uses buyButton, refreshView and the other
     * views right away. An id missing from the layout leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        rateText = ((TextView) hasViews.findViewById(R.id.historyInterestRate));
        buyButton = ((TextView) hasViews.findViewById(R.id.renGou));
        refreshView = ((PullToRefreshScrollView) hasViews.findViewById(R.id.refreshView));
        productDesLayout = ((RelativeLayout) hasViews.findViewById(R.id.productDes));
        faqLayout = ((RelativeLayout) hasViews.findViewById(R.id.faq));
        agreementLayout = ((RelativeLayout) hasViews.findViewById(R.id.agreement));
        infoContainer = ((LinearLayout) hasViews.findViewById(R.id.produciInfoView));
        emptyDataHint = hasViews.findViewById(R.id.empty_data_hint);
        contentLayout = hasViews.findViewById(R.id.layout_content);
        loadingView = ((GarvifenLoadingView) hasViews.findViewById(R.id.loading));
        init();
    }

    /**
     * Builds the start Intent for this class and remembers which caller should start it.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, InsCurrentDetailActivity_.class);
        }

        /**
         * The fragment's activity serves as the Context, and the fragment is kept so that
         * startForResult can deliver results to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), InsCurrentDetailActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), InsCurrentDetailActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Sources are tried in order: support fragment, platform fragment, Activity context. Any
         * other Context falls back to startActivity, which carries no request code. lastOptions is
         * passed on every path except the support-fragment one.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned for every path, and built on the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
