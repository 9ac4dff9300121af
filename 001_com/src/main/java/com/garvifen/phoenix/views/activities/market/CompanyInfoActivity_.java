/*
 * Subclass of CompanyInfoActivity that loads the symbol and name extras, binds the three text
 * views and provides a builder to launch it. In onCreate the extras are read before the parent's
 * onCreate and the layout is set last. Setting the layout notifies viewHelper, which calls
 * onViewChanged to bind the views and then onViewsReady. Home taps go to onBackClick, and
 * IntentBuilder_ writes the same two keys that loadModuleAsync reads.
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
import com.garvifen.phoenix.di.module.market.CompanyInfoModule;

@ModuleName(CompanyInfoModule.class)
public final class CompanyInfoActivity_
    extends CompanyInfoActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {


public final static String NAME_EXTRA = "name";

public final static String SYMBOL_EXTRA = "symbol";

    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewHelper is the current notifier only for initInjection's registration and is swapped
        // back right after the parent's onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        // Must come before super.onCreate so symbol and name are set before the parent sets up.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // This call binds the views through the setContentView override below; the parent's
        // onCreate runs before any view field is assigned.
        setContentView(R.layout.stock_activity_companyinfo);
    }

    private void initInjection(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        loadModuleAsync();
    }

@Override
public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // In every overload the notification follows the layout change, so onViewChanged finds the new
    // views.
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
        // The ids tv_name, tv_website and tv_intro map to nameView, websiteView and introView, and
        // all three are assigned before onViewsReady writes the name.
        nameView = (android.widget.TextView) hasViews.findViewById(R.id.tv_name);
        websiteView = (android.widget.TextView) hasViews.findViewById(R.id.tv_website);
        introView = (android.widget.TextView) hasViews.findViewById(R.id.tv_intro);
        onViewsReady();
    }

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    // Only home is handled and consumed here; every other id goes to the parent.
    switch (item.getItemId()) {
        case android.R.id.home:
            onBackClick();
            return true;
        default:
            return super.onOptionsItemSelected(item);
    }
}

    /**
     * Fields change only for keys that are present, so a missing name extra leaves name null, and
     * a launch with no extras leaves both fields untouched.
     */
    private void loadModuleAsync() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SYMBOL_EXTRA)) {
                symbol = extras_.getString(SYMBOL_EXTRA);
            }
            if (extras_.containsKey(NAME_EXTRA)) {
                name = extras_.getString(NAME_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Stores the new intent, then rereads it; extras missing from it keep the values from the
        // earlier intent.
        super.setIntent(newIntent);
        loadModuleAsync();
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {

        private android.app.Fragment fragment_;

        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, CompanyInfoActivity_.class);
        }

        /**
         * The fragment constructors take their context from fragment.getActivity(), so the
         * fragment needs to be attached.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), CompanyInfoActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CompanyInfoActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment first, the framework fragment next, then an Activity
            // context; any other context starts the activity without a result and requestCode is
            // dropped.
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
         * Chainable: intent(ctx).setSymbol(s).setName(n) puts both extras on the same Intent.
         */
        public IntentBuilder_ setSymbol(String symbol) {
            return super.extra(SYMBOL_EXTRA, symbol);
        }

        public IntentBuilder_ setName(String name) {
            return super.extra(NAME_EXTRA, name);
        }
    }

}
