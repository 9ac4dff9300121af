/*
 * Binds EtfTopicActivity to its layout and its title extra. onCreate copies the title extra into
 * the inherited field before the superclass onCreate runs, then sets the layout; every
 * setContentView overload makes the registered notifier call onViewChanged, which binds the
 * recycler and runs onViewReady. setIntent re-reads the extra. The nested builder starts the
 * screen from a context, platform fragment or support fragment.
 */
package com.garvifen.phoenix.views.activities.market;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.market.EtfTopicModule;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(EtfTopicModule.class)
public final class EtfTopicActivity_ extends EtfTopicActivity
        implements HasViews, OnViewChangedListener {

    public final static String TITLE_EXTRA = "title";
    /**
     * Notifier owned by this instance; onCreate registers the activity with it and each
     * setContentView overload fires it.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public static EtfTopicActivity_.EtfTopicIntentBuilder intent(Fragment fragment) {
        return new EtfTopicActivity_.EtfTopicIntentBuilder(fragment);
    }

    public static EtfTopicActivity_.EtfTopicIntentBuilder intent(Context context) {
        return new EtfTopicActivity_.EtfTopicIntentBuilder(context);
    }

    public static EtfTopicActivity_.EtfTopicIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new EtfTopicActivity_.EtfTopicIntentBuilder(supportFragment);
    }

    /**
     * Registers with whatever notifier is current, so it must run between the two replaceNotifier
     * calls in onCreate.
     */
    private void injectAndLoad(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    /**
     * Leaves title unchanged when the key or the whole extras bundle is missing.
     */
    private void injectExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("title")) {
                this.title = extras_.getString("title");
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current only for the injection and the superclass
        // onCreate, then puts back the previous one.
        final OnViewChangedNotifier previousAnnotationHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        injectAndLoad(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousAnnotationHelper);
        // Only here are views bound and onViewReady called, after super.onCreate has returned.
        setContentView(R.layout.stock_activity_etf_more);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;
        switch (item.getItemId()) {
            // Home goes to onBackClick and is reported handled; other items go to the superclass.
            case android.R.id.home:
                this.onBackClick();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }


    /**
     * Binds the pull-to-refresh recycler before onViewReady, which sets its adapter and header.
     */
    @Override
    public void onViewChanged(HasViews view) {
        this.recyclerView = (PtrRecyclerView) view.findViewById(R.id.recycler);
        this.onViewReady();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent's title replaces the field value, but the app-bar title is not reset here.
        super.setIntent(newIntent);
        injectExtras();
    }

    public static class EtfTopicIntentBuilder extends ActivityIntentBuilder<EtfTopicIntentBuilder> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public EtfTopicIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), EtfTopicActivity_.class);
            this.fragment = fragment;
        }

        public EtfTopicIntentBuilder(Context context) {
            super(context, EtfTopicActivity_.class);
        }

        public EtfTopicIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), EtfTopicActivity_.class);
            this.supportFragment = fragment;
        }

        public EtfTopicIntentBuilder setTitle(String title) {
            return super.extra("title", title);
        }

        /**
         * Starts from the support fragment first, then the platform fragment, then an Activity
         * context; any other context starts the activity without a result, ignoring requestCode.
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
