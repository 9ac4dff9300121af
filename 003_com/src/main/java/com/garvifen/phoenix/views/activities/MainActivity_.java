/*
 * Completes MainActivity with view binding, the search and home menu actions, and intent builders,
 * using the AndroidAnnotations notifier API. onCreate puts this instance's notifier in place while
 * init_ registers the activity, then restores the old notifier and sets the list layout. Each
 * setContentView overload fires the notifier. That calls onViewChanged, which binds stockList and
 * runs onViewReady. The static intent methods return a builder that targets this class.
 */
package com.garvifen.phoenix.views.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.market.MainModule;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(MainModule.class)
public final class MainActivity_ extends MainActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Its only listener is this activity, added by init_ while it is the current notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static MainIntentBuilder intent(Fragment fragment) {
        return new MainIntentBuilder(fragment);
    }

    public static MainIntentBuilder intent(Context context) {
        return new MainIntentBuilder(context);
    }

    public static MainIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new MainIntentBuilder(supportFragment);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap covers init_ and super.onCreate; the notifier that was current before is then
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so onViewReady runs only once the base setup has
        // returned.
        setContentView(R.layout.stock_frag_stock_list);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the search menu whose R.id.menu_search item is handled below.
        getMenuInflater().inflate(R.menu.stock_menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home goes to onBackClick and search goes to onSearchClick, both consumed; other items
        // fall through to the base class.
        if (itemId == android.R.id.home) {
            this.onBackClick();
            return true;
        } else if (itemId == R.id.menu_search) {
            this.onSearchClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setContentView(int layoutResID) {
        // super runs first so the lookup in onViewChanged finds views in the new hierarchy.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // onViewReady uses stockList at once, so the layout must contain R.id.stock_list.
        stockList = ((PtrRecyclerView) hasViews.findViewById(R.id.stock_list));
        onViewReady();
    }

    /**
     * Keeps the originating Fragment so startForResult can return the result to it.
     */
    public static class MainIntentBuilder
            extends ActivityIntentBuilder<MainIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public MainIntentBuilder(Fragment fragment) {
            // getActivity() gives the context, so the fragment must be attached here.
            super(fragment.getActivity(), MainActivity_.class);
            this.fragment = fragment;
        }

        public MainIntentBuilder(Context context) {
            super(context, MainActivity_.class);
        }

        public MainIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), MainActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment, then the framework fragment, then an Activity context; a
            // plain context gets startActivity with no request code.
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
