/*
 * Extends SearchActivity so that its views get bound, the searchText extra gets read, the left
 * button gets a click listener and callers get a builder to launch it. onCreate installs this
 * instance's notifier, registers the activity and reads the extra before the parent onCreate runs,
 * then restores the old notifier and sets the layout. Each setContentView overload fires
 * onViewChanged, which binds three views and then calls onViewsReady. setIntent reads the extra
 * again, so a replacing intent updates searchText. IntentBuilder_.withSearchText writes the extra
 * under the same key that readSearchText reads.
 */
package com.garvifen.phoenix.views.activities.market;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.market.SearchModule;
import com.garvifen.phoenix.views.widgets.WordWrapView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(SearchModule.class)
public final class SearchActivity_
    extends SearchActivity
    implements HasViews, OnViewChangedListener {

    /**
     * The same key as the literal in withSearchText; if one changes, the other must change with
     * it.
     */
    public final static String SEARCH_TEXT_EXTRA = "searchText";
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    private void injectExtras(Bundle savedInstanceState) {
        // The listener registration lands on this instance's notifier, which onCreate made current
        // just before.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Read before super.onCreate, so searchText is already set when the parent's lifecycle
        // hooks run.
        readSearchText();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The old notifier is kept and put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, which binds the views and runs onViewsReady.
        setContentView(R.layout.stock_activity_search);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so the views are rebound and onViewsReady runs again whenever
        // content is set.
        this.onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {

        this.hotSearchList = ((WordWrapView) hasViews.findViewById(R.id.hot_search_list));
        this.searchList = ((RecyclerView) hasViews.findViewById(R.id.search_list));
        this.hotSearchTitle = ((TextView) hasViews.findViewById(R.id.hot_search_title));
        // left_btn is optional in the layout; the CloseClickListener is attached only when the
        // view exists.
        final View view_left_btn = hasViews.findViewById(R.id.left_btn);
        if (view_left_btn != null) {
            view_left_btn.setOnClickListener(new CloseClickListener(this));
        }

        // Runs after all three fields are assigned, so SearchActivity's setup can rely on them.
        onViewsReady();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is consumed here, via onBackClick; every other id takes the parent's
        // answer.
        boolean handled = true;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackClick();
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    private void readSearchText() {
        // With no extras, or no key, searchText keeps its current value (null on first creation),
        // and search() then treats it as empty.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SEARCH_TEXT_EXTRA)) {
                this.searchText = extras_.getString(SEARCH_TEXT_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacing intent without the key leaves the old searchText in place.
        super.setIntent(newIntent);
        readSearchText();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, SearchActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), SearchActivity_.class);
            this.supportFragment = supportFragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SearchActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Support fragment first, then platform fragment, then an Activity context, so the
            // result reaches the caller that built the intent.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain Context cannot receive results, so the request code is not used
                        // here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Adds the text that readSearchText later copies into searchText; a null value still
         * counts as present for containsKey.
         */
        public IntentBuilder_ withSearchText(String searchText) {
            return super.extra("searchText", searchText);
        }

    }

}
