/*
 * Extends OptionalActivity so that its view fields get bound, its menu items get routed and other
 * screens can launch it. onCreate installs this instance's notifier as the current one, registers
 * the activity as its listener, runs the parent onCreate, restores the old notifier and then sets
 * the layout. Each setContentView overload fires the notifier, which calls onViewChanged to look
 * up four views and then onViewsReady. IntentBuilder_ starts the activity from a Context, a
 * platform Fragment or a support Fragment.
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
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.optional.OptionalModule;
import com.garvifen.phoenix.views.widgets.OrderText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(OptionalModule.class)
public final class OptionalActivity_ extends OptionalActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; onViewChanged is only called on listeners registered on this object,
     * so it must be the current notifier while injectExtras runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    private void injectExtras(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, which onCreate has
        // just swapped to this instance's own, so the registration lands here.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be put back once this activity's setup no longer
        // needs its own as the current one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored after super.onCreate, so registrations made during the parent's setup still
        // reach this instance's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so the views are bound and onViewsReady runs only once the
        // parent setup has finished.
        setContentView(R.layout.stock_frag_market_optional);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each time content is set, the views are looked up again and onViewsReady runs again.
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
        // All four fields are assigned before onViewsReady, so that method can use any of them; a
        // missing id leaves its field null.
        this.recyclerView = ((PtrRecyclerView) hasViews.findViewById(R.id.optional_list));
        this.emptyView = ((TextView) hasViews.findViewById(R.id.optional_empty));
        this.orderText = ((OrderText) hasViews.findViewById(R.id.order));
        this.loginPromptView = ((TextView) hasViews.findViewById(R.id.login_prompt));
        onViewsReady();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.stock_menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true, so the three matched ids report the event as consumed (for example,
        // menu_search calls onSearchClick and returns true); only the else branch takes the
        // parent's answer.
        boolean handled = true;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackClick();
        } else if (id == R.id.menu_edit) {
            onEditClick();
        } else if (id == R.id.menu_search) {
            onSearchClick();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * At most one of these is set, by the constructor used; a plain Context leaves both null,
         * and startForResult checks them in order.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, OptionalActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), OptionalActivity_.class);
            this.supportFragment = supportFragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), OptionalActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Priority is support fragment, then platform fragment, then an Activity context, so
            // the result goes back to the most specific caller.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // A non-Activity context can only start the activity, so the request code is
                // dropped and no result comes back.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
