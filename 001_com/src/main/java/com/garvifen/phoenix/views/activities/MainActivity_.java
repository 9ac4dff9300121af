/*
 * Concrete subclass that binds MainActivity to its layout and menu and is what IntentBuilder_
 * starts. During super.onCreate its own OnViewChangedNotifier is current so this activity
 * registers with it, and the previous notifier is restored afterwards. Setting the content view
 * notifies that helper, which runs onViewChanged. onViewChanged binds refreshList and calls
 * onViewsReady. Menu inflation and item dispatch are handled here, and the nested builder starts
 * the screen from a Context, a platform Fragment or a support Fragment.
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
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.market.MainModule;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(MainModule.class)
public final class MainActivity_
    extends MainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; every setContentView overload notifies it so refreshList is looked up
     * again after any content change.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is restored after super.onCreate so registration only affects this
        // activity.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        registerHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Notifies viewHelper through the override, which leads to onViewChanged and onViewsReady.
        setContentView(R.layout.stock_frag_stock_list);
    }

    /**
     * savedInstanceState is ignored; this only registers with the current notifier.
     */
    private void registerHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    /**
     * Each factory wraps its caller in an IntentBuilder_ targeting MainActivity_.
     */
    public static MainActivity_.IntentBuilder_ intent(Context context) {
        return new MainActivity_.IntentBuilder_(context);
    }

    public static MainActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MainActivity_.IntentBuilder_(fragment);
    }

    public static MainActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MainActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The refreshList field is filled from the stock_list id; onViewsReady then uses it
        // without a null check.
        refreshList = ((PtrRecyclerView) hasViews.findViewById(R.id.stock_list));
        onViewsReady();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search menu is inflated before the superclass adds its own items.
        getMenuInflater().inflate(R.menu.stock_menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home goes to onBackClick, menu_search goes to onSearchClick, and anything else goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        boolean handled;
        if (itemId == android.R.id.home) {
            onBackClick();
            handled = true;
        } else {
            if (itemId == R.id.menu_search) {
                onSearchClick();
                handled = true;
            } else {
                handled = super.onOptionsItemSelected(item);
            }
        }
        return handled;
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MainActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        /**
         * Uses the fragment's activity as context and keeps the fragment so a result can be routed
         * to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), MainActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Support fragment first (without lastOptions), then platform fragment, then an Activity
         * context. A plain Context uses startActivity, which drops requestCode so no result
         * returns.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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

    }

}
