/*
 * Subclass of StockMoreActivity that fills its label and name fields from intent extras, binds the
 * stock list view, maps the home action to onBackClick and builds start intents carrying those
 * extras. In onCreate the extras are read and this instance is registered on helper_ before
 * super.onCreate, and the layout is set afterwards. Each setContentView then fires onViewChanged,
 * which binds stockListView and calls onViewsReady. setIntent re-reads the extras, and
 * IntentBuilder_ writes them under the same keys as LABEL_EXTRA and NAME_EXTRA.
 */
package com.garvifen.phoenix.views.activities;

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
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.market.StockMoreModule;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(StockMoreModule.class)
public final class StockMoreActivity_
        extends StockMoreActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier helper_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While helper_ is the current notifier, the static register call in
        // bindViewChangeListener lands on it; the previous notifier is restored right after
        // super.onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper_);
        // The extras are copied here, before super.onCreate, so label and name are already set
        // when the superclass's creation steps run.
        bindViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Setting the layout triggers onViewChanged through the override below, so onViewsReady
        // runs at the end of onCreate.
        setContentView(R.layout.stock_activity_us_more);
    }

    private void bindViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        loadModuleAsync();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Views are notified only after super has installed the content, so findViewById can see
        // them.
        helper_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper_.notifyViewChanged(((HasViews) this));
    }

    public static StockMoreActivity_.IntentBuilder_ intent(Context context) {
        return new StockMoreActivity_.IntentBuilder_(context);
    }

    public static StockMoreActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new StockMoreActivity_.IntentBuilder_(fragment);
    }

    public static StockMoreActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new StockMoreActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the list by the id stock_list, and onViewsReady dereferences it, so the layout
        // must contain that id. Each content change reruns onViewsReady, which builds a fresh
        // adapter and header.
        stockListView = ((PtrRecyclerView) hasViews.findViewById(R.id.stock_list));
        onViewsReady();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item is consumed here by onBackClick; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackClick();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    // Copies the "label" and "name" extras of the current intent into the fields.
    private void loadModuleAsync() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras bundle both fields keep their current values, and a missing key likewise
        // leaves its field unchanged rather than clearing it.
        if (extras_!= null) {
            if (extras_.containsKey("label")) {
                label = extras_.getString("label");
            }
            if (extras_.containsKey("name")) {
                name = extras_.getString("name");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading after super.setIntent makes getIntent return the new intent; a new intent
        // lacking "label" keeps the old label.
        super.setIntent(newIntent);
        loadModuleAsync();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder< StockMoreActivity_.IntentBuilder_ >
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, StockMoreActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), StockMoreActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), StockMoreActivity_.class);
            supportFragment_ = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment launches without lastOptions. A non-activity context falls back
            // to startActivity, which takes no requestCode, so no result arrives.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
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

        /**
         * The keys match LABEL_EXTRA and NAME_EXTRA, which loadModuleAsync reads back; each method
         * returns the builder for chaining.
         */
        public StockMoreActivity_.IntentBuilder_ withLabel(String label) {
            return super.extra("label", label);
        }

        public StockMoreActivity_.IntentBuilder_ withName(String name) {
            return super.extra("name", name);
        }

    }

    public static final String LABEL_EXTRA = "label";

    public static final String NAME_EXTRA = "name";

}
