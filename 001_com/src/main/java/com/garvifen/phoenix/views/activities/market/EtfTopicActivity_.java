/*
 * Subclass of EtfTopicActivity that loads the title extra, binds the recycler view and provides a
 * builder to launch it. onCreate reads the extra before the parent's onCreate, then sets the
 * layout. That triggers viewHelper to call onViewChanged, which binds recyclerView and calls
 * onViewsReady. Home taps go to onBackClick, and IntentBuilder_ writes the single title key that
 * loadModuleAsync reads.
 */
package com.garvifen.phoenix.views.activities.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.market.EtfTopicModule;

@ModuleName(EtfTopicModule.class)
public final class EtfTopicActivity_
    extends EtfTopicActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {


public final static String TITLE_EXTRA = "title";

    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the listener registration in initInjection attach to this instance's
        // viewHelper; the old notifier is restored after the parent's onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        // title is filled before the parent's onCreate runs.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Sets the layout last; the override notifies viewHelper and so binds recyclerView.
        setContentView(R.layout.stock_activity_etf_more);
    }

    private void initInjection(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        loadModuleAsync();
    }

@Override
public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
}

@Override
public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
}

@Override
public void setContentView(View view) {
    super.setContentView(view);
    viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
}

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Binds R.id.recycler to recyclerView before onViewsReady, which attaches the adapter and
        // the header to it.
        recyclerView = (com.garvifen.common.widget.PtrRecyclerView) hasViews.findViewById(R.id.recycler);
        onViewsReady();
    }

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
        case android.R.id.home:
            onBackClick();
            return true;
        default:
            return super.onOptionsItemSelected(item);
    }
}

    /**
     * Reads title only when the key is present; otherwise title keeps its current value, which is
     * null on a fresh launch.
     */
    private void loadModuleAsync() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Rereads the extras after storing the new intent, so title follows the new intent when it
        // carries one.
        super.setIntent(newIntent);
        loadModuleAsync();
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {

        private android.app.Fragment fragment_;

        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, EtfTopicActivity_.class);
        }

        /**
         * Takes its context from the fragment's activity, so the fragment should be attached.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), EtfTopicActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), EtfTopicActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Picks the launcher in the order support fragment, framework fragment, Activity
            // context, other context; the last path returns no result and ignores requestCode.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        /**
         * Stores title under the key that loadModuleAsync reads and returns the builder for
         * chaining.
         */
        public IntentBuilder_ setTitle(String title) {
            return super.extra(TITLE_EXTRA, title);
        }
    }

}
