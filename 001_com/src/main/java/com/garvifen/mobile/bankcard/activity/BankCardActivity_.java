/*
 * Binds this screen's views and builds intents that open it. onCreate installs its own notifier,
 * registers itself as the listener, runs the parent onCreate, restores the previous notifier, and
 * then sets the layout. Each setContentView overload then notifies, which calls onViewChanged to
 * look up every view and then call initViews. IntentBuilder_ keeps the caller (a context, a
 * framework fragment or a support fragment) so a result can be delivered back to it.
 */
package com.garvifen.mobile.bankcard.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.view.GarvifenViewPager;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BankCardActivity_
        extends BankCardActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back after the
        // parent onCreate. Registering while viewChangedHelper is current attaches this listener
        // to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHelper);
        registerOnViewChanged(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent onCreate returns, and the override below turns
        // this call into view binding.
        setContentView(R.layout.fg_bank_card);
    }

    private void registerOnViewChanged(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every content-setting overload notifies, so the fields are rebound whichever one is used.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedHelper.notifyViewChanged(this);
    }

    public static BankCardActivity_.IntentBuilder_ intent(Context context) {
        return new BankCardActivity_.IntentBuilder_(context);
    }

    public static BankCardActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new BankCardActivity_.IntentBuilder_(fragment);
    }

    public static BankCardActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new BankCardActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id that is missing from the layout, and initViews and
        // the listeners it installs use these fields, so the ids must exist in the layout.
        upayTabLine = hasViews.findViewById(R.id.tabLine_upay);
        fundTabLine = hasViews.findViewById(R.id.tabLine_fund);
        labelFund = ((TextView) hasViews.findViewById(R.id.label_fund));
        labelUpay = ((TextView) hasViews.findViewById(R.id.label_upay));
        tabTitle = hasViews.findViewById(R.id.tab_title);
        viewPager = ((GarvifenViewPager) hasViews.findViewById(R.id.viewPager));
        // initViews runs only after all six fields are assigned.
        initViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<BankCardActivity_.IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, BankCardActivity_.class);
        }

        /**
         * Uses the fragment's host activity as the context, so the fragment must be attached when
         * the builder is made.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BankCardActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), BankCardActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment takes precedence over the framework fragment, which takes
            // precedence over the context. Only the framework-fragment, activity and plain-start
            // paths pass lastOptions.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that isn't an activity can't receive a result, so this falls
                        // back to a plain start and requestCode is unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context, whichever path started the
            // activity.
            return new PostActivityStarter(context);
        }

    }

}
