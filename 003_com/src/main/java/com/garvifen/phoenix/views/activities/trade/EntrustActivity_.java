/*
 * Subclass that finds this screen's views and wires its menu before handing over to
 * EntrustActivity. onCreate makes injectHelper the current notifier while it registers itself and
 * calls the parent's onCreate. It then restores the previous notifier and inflates the layout.
 * Each setContentView overload tells injectHelper the views changed, which calls onViewChanged.
 * That binds recyclerView and then calls onViewReady, so the parent's setup sees a bound list. The
 * nested IntentBuilder builds the Intent that opens this class, and starts it from a support
 * fragment, a framework fragment or a context.
 */
package com.garvifen.phoenix.views.activities.trade;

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
import com.garvifen.phoenix.di.module.trade.EntrustModule;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(EntrustModule.class)
public final class EntrustActivity_ extends EntrustActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Notifier belonging to this instance. Only listeners registered while it is the current
     * notifier hear its notifyViewChanged calls.
     */
    private final OnViewChangedNotifier injectHelper = new OnViewChangedNotifier();

    private void injectDependencies(Bundle savedInstanceState) {
        // Registers with whatever notifier is current, which onCreate has just made injectHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * The three factories differ only in where the activity is started from, and that decides the
     * branch taken in startForResult.
     */
    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping first makes registration inside injectDependencies and super.onCreate go to
        // this instance's injectHelper. The old notifier is put back right after, so other screens
        // being created keep their own.
        OnViewChangedNotifier previousAnnotationHelper = OnViewChangedNotifier.replaceNotifier(injectHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousAnnotationHelper);
        // Inflating after super.onCreate triggers onViewChanged, so recyclerView and the adapter
        // exist only from this point on.
        setContentView(R.layout.stock_activity_entrustlist);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the help item; selecting it runs onAskClick, which sends the test trade.
        getMenuInflater().inflate(R.menu.stock_menu_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both handled ids return true so default handling is skipped. Any other id goes to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackClick();
                return true;
            case R.id.menu_help:
                onAskClick();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast assumes R.id.recycler in the layout is a PtrRecyclerView. The lookup must come
        // before onViewReady, which calls methods on it.
        recyclerView = (PtrRecyclerView) hasViews.findViewById(R.id.recycler);

        onViewReady();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so views are rebound whichever form of setContentView is used.
        injectHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectHelper.notifyViewChanged(this);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        /**
         * At most one of supportFragment and fragment is set, depending on the constructor; both
         * stay null for the context constructor.
         */
        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity serves as the Intent's context, so the fragment must be
            // attached when this runs.
            super(fragment.getActivity(), EntrustActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(Context context) {
            super(context, EntrustActivity_.class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), EntrustActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starts from the first available source: support fragment, then framework fragment,
            // then an Activity context. A plain context falls back to startActivity, which ignores
            // requestCode. For example, a builder made from an Application context with
            // requestCode 5 opens the screen, but no result comes back.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else
              if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else
                  if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
            return new PostActivityStarter(context);
        }

    }

}
