/*
 * Binds OptionalActivity to its layout, menu and option items. onCreate registers this activity
 * with its own view notifier between two replaceNotifier calls, runs the superclass onCreate, and
 * then sets the layout, which fires onViewChanged to bind the list, empty view, order control and
 * login prompt before onViewReady. No extras are read. The nested builder starts the screen from a
 * context, platform fragment or support fragment.
 */
package com.garvifen.phoenix.views.activities.market;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.optional.OptionalModule;
import com.garvifen.phoenix.views.widgets.OrderText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(OptionalModule.class)
public final class OptionalActivity_ extends OptionalActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; each setContentView overload fires it after the layout
     * changes.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public static OptionalActivity_.OptionalIntentBuilder intent(Fragment fragment) {
        return new OptionalActivity_.OptionalIntentBuilder(fragment);
    }

    public static OptionalActivity_.OptionalIntentBuilder intent(Context context) {
        return new OptionalActivity_.OptionalIntentBuilder(context);
    }

    public static OptionalActivity_.OptionalIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new OptionalActivity_.OptionalIntentBuilder(supportFragment);
    }

    /**
     * Registers with the notifier that is current, so it must run while annotationHelper is
     * installed.
     */
    private void injectHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate so later registrations go
        // elsewhere.
        OnViewChangedNotifier previousAnnotationHelper = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        injectHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousAnnotationHelper);
        // Views are bound and onViewReady runs only from here, after super.onCreate has returned.
        this.setContentView(R.layout.stock_frag_market_optional);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the search menu, then defers to the superclass, whose return value decides whether
        // the menu is shown.
        this.getMenuInflater().inflate(R.menu.stock_menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;
        // Home goes to onBackClick, the edit item to onEditClick and the search item to
        // onSearchClick; each is reported handled, and any other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackClick();
                returnValue = true;
                break;
            case R.id.menu_edit:
                this.onEditClick();
                returnValue = true;
                break;
            case R.id.menu_search:
                this.onSearchClick();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }


    @Override
    public void onViewChanged(HasViews view) {
        // loginPrompt is null if the layout lacks that view, which updateLoginPrompt tolerates.
        this.recyclerView = (PtrRecyclerView) view.findViewById(R.id.optional_list);
        this.emptyView = (TextView) view.findViewById(R.id.optional_empty);
        this.orderText = (OrderText) view.findViewById(R.id.order);
        this.loginPrompt = (TextView) view.findViewById(R.id.login_prompt);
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

    public static class OptionalIntentBuilder extends ActivityIntentBuilder<OptionalActivity_.OptionalIntentBuilder> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public OptionalIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), OptionalActivity_.class);
            this.fragment = fragment;
        }

        public OptionalIntentBuilder(Context context) {
            super(context, OptionalActivity_.class);
        }

        public OptionalIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OptionalActivity_.class);
            this.supportFragment = fragment;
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
