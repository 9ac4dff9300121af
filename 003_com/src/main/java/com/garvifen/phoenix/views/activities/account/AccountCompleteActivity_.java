/*
 * Wraps AccountCompleteActivity with view binding, the help menu and a typed launch intent. During
 * onCreate this class registers itself as a listener on its own OnViewChangedNotifier. Each
 * setContentView overload then notifies that listener, and onViewChanged looks up the views, hooks
 * the look button to bindModule and calls onViewReady. IntentBuilder starts this activity from a
 * context, a framework fragment or a support fragment.
 */
package com.garvifen.phoenix.views.activities.account;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.account.AccountCompleteModule;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(AccountCompleteModule.class)
public final class AccountCompleteActivity_ extends AccountCompleteActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate. Each setContentView overload fires it, so
     * view lookups run again whenever the content view changes.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped for this instance's notifier around init_ and
        // super.onCreate, so listeners registered in that window land here. It is restored right
        // after, so other components are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate. Inflating it fires onViewChanged, which binds
        // the views.
        setContentView(R.layout.stock_activity_account_complete);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView matters because the views must already exist when
        // onViewChanged looks them up.
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.stock_menu_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int _id = item.getItemId();
        boolean _handled = true;
        // The toolbar home item goes to onBackClick, and the help item inflated above goes to
        // onHelpClick. Any other item falls through to the base class, and its result decides
        // whether the event counts as handled.
        if (_id == android.R.id.home) {
            onBackClick();
        } else if (_id == R.id.menu_help) {
            onHelpClick();
        } else {
            _handled = super.onOptionsItemSelected(item);
        }
        return _handled;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout lacks an id, findViewById returns null. The null check below then skips
        // the listener, so no exception is thrown here.
        lookButton = ((Button) hasViews.findViewById(R.id.look));
        bannerView = ((SimpleDraweeView) hasViews.findViewById(R.id.banner));
        if (lookButton!= null) {
            lookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountCompleteActivity_.this.bindModule();
                }
            });
        }
        // Called whether or not the views were found, so it runs after every content-view change.
        onViewReady();
    }

    /**
     * Builds an intent that targets this generated class, not the base activity, so the binding
     * above takes effect.
     */
    public static AccountCompleteActivity_.IntentBuilder intent(Context context) {
        return new AccountCompleteActivity_.IntentBuilder(context);
    }

    public static AccountCompleteActivity_.IntentBuilder intent(Fragment fragment) {
        return new AccountCompleteActivity_.IntentBuilder(fragment);
    }

    public static AccountCompleteActivity_.IntentBuilder intent(
        android.support.v4.app.Fragment supportFragment) {
        return new AccountCompleteActivity_.IntentBuilder(supportFragment);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, AccountCompleteActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AccountCompleteActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AccountCompleteActivity_.class);
            supportFragment = fragment;
        }

        /**
         * The launcher is picked in a fixed order: support fragment, then framework fragment, then
         * an Activity context. A plain context has no result channel, so it falls back to
         * startActivity and the request code is dropped. The support-fragment branch does not pass
         * lastOptions.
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
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The starter is built from the context that was stored at construction.
            return new PostActivityStarter(context);
        }

    }

}
