/*
 * Runs EntrustActivity with its views bound and its menu wired. onCreate installs a private
 * notifier and registers this activity on it. It then runs the superclass onCreate, restores the
 * prior notifier and sets the entrust list layout. Setting content fires onViewChanged, which
 * binds recyclerView and calls onViewsReady, while IntentBuilder_ builds the start Intent and
 * picks who launches it.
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
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.EntrustModule;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(EntrustModule.class)
public final class EntrustActivity_
    extends EntrustActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as listener; every setContentView overload notifies it, so view binding
     * follows each content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in only around prepareInjection and super.onCreate, so listeners registered
        // there land on this activity's notifier and the caller's notifier comes back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        prepareInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored yet still reaches onViewChanged,
        // because the override notifies through the field, not the current notifier.
        setContentView(R.layout.stock_activity_entrustlist);
    }

    private void prepareInjection(Bundle savedInstanceState) {
        // Must happen before setContentView; otherwise notifyViewChanged finds no listener and
        // recyclerView stays null.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the layout is attached so the lookup in onViewChanged finds the list.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The Fragment overloads keep the fragment, so a result started from it returns to that
     * fragment.
     */
    public static EntrustActivity_.IntentBuilder_ intent(Context context) {
        return new EntrustActivity_.IntentBuilder_(context);
    }

    public static EntrustActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new EntrustActivity_.IntentBuilder_(fragment);
    }

    public static EntrustActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new EntrustActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The recyclerView field is bound to the view with id recycler; if the layout lacks it,
        // the field is null and onViewsReady throws NullPointerException at setAdapter.
        recyclerView = ((PtrRecyclerView) hasViews.findViewById(R.id.recycler));
        onViewsReady();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the help menu before the superclass sees the menu, and returns the superclass's
        // answer.
        getMenuInflater().inflate(R.menu.stock_menu_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int itemId = item.getItemId();
        // Home goes to onBackClick and the help item to onAskClick; every other id is left to the
        // superclass and its result is returned.
        switch (itemId) {
            case android.R.id.home:
                onBackClick();
                break;
            case R.id.menu_help:
                onAskClick();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<EntrustActivity_.IntentBuilder_>
    {

        /**
         * Each is set only by its matching Fragment constructor; both are null when the builder
         * was made from a Context.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, EntrustActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // Uses the fragment's activity as context, so the fragment must be attached when the
            // builder is made.
            super(fragment.getActivity(), EntrustActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), EntrustActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment, then an Activity
            // context; otherwise it falls back to startActivity, which gets no requestCode, so no
            // result returns.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            }
            else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                }
                else if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                }
                else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
