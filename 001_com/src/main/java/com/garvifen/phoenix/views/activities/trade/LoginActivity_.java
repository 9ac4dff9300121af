/*
 * Adds view binding, intent-extra reading, the options menu and a launch builder to LoginActivity,
 * using the AndroidAnnotations runtime. onCreate makes this instance's notifier current, registers
 * itself as a listener and copies the requestType extra, then runs the parent's onCreate and sets
 * the login layout. Setting the layout fires the notifier, which calls onViewChanged to look up
 * the account, password and PIN fields, wire the login button and call onViewsReady.
 * IntentBuilder_ is the caller-side partner: it stores requestType under the same key and starts
 * this subclass.
 */
package com.garvifen.phoenix.views.activities.trade;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.LoginModule;
import com.garvifen.phoenix.views.widgets.AccountInfoItemView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * IntentBuilder_ targets LoginActivity_.class, so this subclass, not LoginActivity, is the
 * activity that gets launched.
 */
@ModuleName(LoginModule.class)
public final class LoginActivity_
        extends LoginActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Key shared by setRequestType, which writes the extra, and loadModuleAsync, which reads it;
     * both must use this same string.
     */
    public static final String REQUEST_TYPE_EXTRA = "requestType";

    /**
     * Per-instance notifier fired by every setContentView overload; onCreate registers this
     * activity on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier the static current one during injection and super.onCreate, so
        // registrations in that span attach to it; the previous notifier is kept so it can be put
        // back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(
                this.onViewChangedNotifier_);
        injectBeforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The layout call below still reaches onViewChanged after the restore, because
        // setContentView fires the instance field directly rather than the static current
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // View fields stay null until this call, and onViewsReady runs from inside it.
        setContentView(R.layout.stock_activity_trade_login);
    }

    private void injectBeforeCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Reads requestType before super.onCreate, so the parent's onCreate already sees the
        // launched value.
        loadModuleAsync();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the content is in place, so findViewById in onViewChanged can see the new
        // views; each later call rebinds the fields and runs onViewsReady again.
        this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that id; the casts assume these ids name
        // AccountInfoItemView widgets.
        accountView = ((AccountInfoItemView) hasViews.findViewById(R.id.et_account));
        passwordView = ((AccountInfoItemView) hasViews.findViewById(R.id.et_password));
        pinView = ((AccountInfoItemView) hasViews.findViewById(R.id.et_pin));
        View view_bt_login = hasViews.findViewById(R.id.bt_login);
        if (view_bt_login!= null) {
            view_bt_login.setOnClickListener(new LoginClickListener(this));
        }
        // Runs only after every field above is assigned, so the parent can use them.
        onViewsReady();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.stock_menu_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
            // Home goes to onBackClick and the help item to onHelpClick, and both report the event
            // as handled; any other id falls through to the parent.
            if (itemId_ == android.R.id.home) {
            onBackClick();
        } else {
            if (itemId_ == R.id.menu_help) {
                onHelpClick();
            } else {
                return super.onOptionsItemSelected(item);
            }
        }
        return true;
    }

    private void loadModuleAsync() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras or no key present, requestType keeps its current value rather than being
        // reset.
        if (extras_ != null) {
            if (extras_.containsKey(REQUEST_TYPE_EXTRA)) {
                requestType = ((int) extras_.getInt(REQUEST_TYPE_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads requestType whenever the intent is replaced; the views are not rebound.
        loadModuleAsync();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context and keeps the fragment, so
            // startForResult can route the result back to it.
            super(fragment.getActivity(), LoginActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), LoginActivity_.class);
            supportFragment_ = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starter order: support fragment, then platform fragment, then an Activity context; a
            // plain Context just starts the activity, and requestCode is ignored. The
            // support-fragment path does not pass lastOptions.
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

        public LoginActivity_.IntentBuilder_ setRequestType(int requestType) {
            // Stores the value under REQUEST_TYPE_EXTRA and returns this builder for chaining.
            return ((LoginActivity_.IntentBuilder_) super.extra(REQUEST_TYPE_EXTRA, requestType));
        }

    }

}
