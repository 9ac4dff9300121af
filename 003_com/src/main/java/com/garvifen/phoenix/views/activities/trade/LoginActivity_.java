/*
 * Subclass that reads the launch extra, finds the login views, and wires the login button and menu
 * before LoginActivity's setup runs. onCreate makes injectHelper the current notifier while it
 * registers itself, reads extras and calls the parent's onCreate. It then restores the previous
 * notifier and inflates the layout. Inflating calls onViewChanged through injectHelper, which
 * binds the three inputs and the button and then calls onViewReady. The requestType value travels
 * as an int extra. IntentBuilder.requestType writes it, and injectExtras reads it back both at
 * creation and whenever setIntent replaces the intent.
 */
package com.garvifen.phoenix.views.activities.trade;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.LoginModule;
import com.garvifen.phoenix.views.widgets.AccountInfoItemView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(LoginModule.class)
public final class LoginActivity_ extends LoginActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by the builder's requestType and by injectExtras; the value only arrives if both
     * use it.
     */
    public static final String REQUEST_TYPE_EXTRA = "requestType";
    private final OnViewChangedNotifier injectHelper = new OnViewChangedNotifier();

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so requestType is already set when the parent's
        // onCreate runs.
        injectExtras();
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Only a present key overwrites requestType. An intent without it keeps the previous
        // value, which is 0 on first creation.
        if (extras_!= null&&extras_.containsKey(REQUEST_TYPE_EXTRA)) {
            requestType = extras_.getInt(REQUEST_TYPE_EXTRA);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping first makes registration inside injectDependencies and super.onCreate go to
        // this instance's injectHelper. The old notifier is restored right after.
        OnViewChangedNotifier previousAnnotationHelper = OnViewChangedNotifier.replaceNotifier(injectHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousAnnotationHelper);
        // Inflating triggers onViewChanged, so the inputs are bound and onViewReady runs from
        // here.
        setContentView(R.layout.stock_activity_trade_login);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the help item; selecting it opens the stock help screen through onHelpClick.
        getMenuInflater().inflate(R.menu.stock_menu_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both handled ids return true, so default handling is skipped. Any other id goes to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackClick();
                return true;
            case R.id.menu_help:
                onHelpClick();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // onViewReady calls methods on all three fields, so the layout must contain each of these
        // ids.
        accountInput = (AccountInfoItemView) hasViews.findViewById(R.id.et_account);
        passwordInput = (AccountInfoItemView) hasViews.findViewById(R.id.et_password);
        pinInput = (AccountInfoItemView) hasViews.findViewById(R.id.et_pin);
        View view_ = hasViews.findViewById(R.id.bt_login);
        // The click is wired only when the layout has R.id.bt_login; each click calls
        // onLoginClick.
        if (view_!= null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onLoginClick();
                }

            }
            );
        }
        // Runs last, after every field it configures has been bound.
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

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Rereads the extras so requestType follows the replaced intent.
        injectExtras();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(Context context) {
            super(context, LoginActivity_.class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starts from the first available source: support fragment, then framework fragment,
            // then an Activity context. A plain context falls back to startActivity, which gives
            // no result for requestCode.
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

        public IntentBuilder requestType(int requestType) {
            // Stores requestType as an int under REQUEST_TYPE_EXTRA, matching the getInt in
            // injectExtras, and returns the builder for chaining.
            return super.extra(REQUEST_TYPE_EXTRA, requestType);
        }

    }

}
