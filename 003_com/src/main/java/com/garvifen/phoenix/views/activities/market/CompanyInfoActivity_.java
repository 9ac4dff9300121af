/*
 * Binds CompanyInfoActivity to its layout and launch extras. onCreate copies the symbol and name
 * extras into the inherited fields before the superclass onCreate runs, then sets the layout; each
 * setContentView overload fires the notifier this activity registered with, which binds the three
 * text views and calls onViewReady. setIntent re-reads the extras. The nested builder starts the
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
import android.widget.TextView;

import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.market.CompanyInfoModule;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(CompanyInfoModule.class)
public final class CompanyInfoActivity_ extends CompanyInfoActivity
        implements HasViews, OnViewChangedListener {

    public final static String NAME_EXTRA = "name";
    public final static String SYMBOL_EXTRA = "symbol";
    /**
     * Notifier owned by this instance; it holds the registration made in onCreate and calls
     * onViewChanged after each layout change.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public static CompanyInfoActivity_.CompanyInfoIntentBuilder intent(Fragment fragment) {
        return new CompanyInfoActivity_.CompanyInfoIntentBuilder(fragment);
    }

    public static CompanyInfoActivity_.CompanyInfoIntentBuilder intent(Context context) {
        return new CompanyInfoActivity_.CompanyInfoIntentBuilder(context);
    }

    public static CompanyInfoActivity_.CompanyInfoIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new CompanyInfoActivity_.CompanyInfoIntentBuilder(supportFragment);
    }

    /**
     * Registers with the notifier that is current, so it must run while annotationHelper is
     * installed.
     */
    private void injectAndLoad(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    /**
     * A missing key leaves its field unchanged, and with no extras bundle nothing is read.
     */
    private void injectExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("symbol")) {
                this.symbol = extras_.getString("symbol");
            }

            if (extras_.containsKey("name")) {
                this.name = extras_.getString("name");
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier just for injection and super.onCreate, then restores
        // the previous one so later registrations are unaffected.
        OnViewChangedNotifier previousAnnotationHelper = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        injectAndLoad(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousAnnotationHelper);
        // Views are bound and onViewReady runs only here, after super.onCreate has returned.
        this.setContentView(R.layout.stock_activity_companyinfo);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = false;
        switch (item.getItemId()) {
            // Home goes to onBackClick and counts as handled; any other item goes to the
            // superclass.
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
     * Binds all three text views first, so onViewReady finds them set.
     */
    @Override
    public void onViewChanged(HasViews view) {
        this.nameView = (TextView) view.findViewById(R.id.tv_name);
        this.websiteView = (TextView) view.findViewById(R.id.tv_website);
        this.introView = (TextView) view.findViewById(R.id.tv_intro);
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

    /**
     * A new intent's symbol and name replace the fields, but the presenter is not asked again
     * here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    public static class CompanyInfoIntentBuilder extends ActivityIntentBuilder<CompanyInfoActivity_.CompanyInfoIntentBuilder> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public CompanyInfoIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CompanyInfoActivity_.class);
            this.fragment = fragment;
        }

        public CompanyInfoIntentBuilder(Context context) {
            super(context, CompanyInfoActivity_.class);
        }

        public CompanyInfoIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CompanyInfoActivity_.class);
            this.supportFragment = fragment;
        }

        /**
         * Symbol is the only extra with a dedicated setter.
         */
        public CompanyInfoActivity_.CompanyInfoIntentBuilder setSymbol(String symbol) {
            return super.extra("symbol", symbol);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers the support fragment, then the platform fragment, then an Activity context;
            // a plain context cannot get a result back, so it just starts the activity and
            // requestCode is dropped.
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
