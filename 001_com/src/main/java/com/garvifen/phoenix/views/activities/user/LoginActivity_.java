/*
 * Login activity that Android actually launches. It copies the jumpType extra from the intent,
 * inflates the login layout, looks up the widgets by id and attaches click listeners, then signals
 * the base class through onViewsReady. View binding runs through a per-instance
 * OnViewChangedNotifier, which fires each time setContentView is called. The nested IntentBuilder_
 * builds the launch intent from a Context, a framework Fragment or a support Fragment, and starts
 * it for a result through whichever of these it holds.
 */
package com.garvifen.phoenix.views.activities.user;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatButton;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.user.LoginModule;
import com.garvifen.phoenix.views.widgets.ExtEditText;

import org.androidannotations.api.builder.PostActivityStarter;

@ModuleName(LoginModule.class)
public final class LoginActivity_
        extends LoginActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * The builder's jumpType method and loadModuleAsync both use this key, so writer and reader
     * stay in step.
     */
    public static final String JUMP_TYPE_EXTRA = "jumpType";
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier makes this instance's notifier the current one, so the
        // registration inside setupInjection lands on onViewChangedNotifier_; the previous
        // notifier is restored after super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so jumpType is already set when LoginActivity.onCreate and
        // the base class run.
        setupInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation comes after the whole parent onCreate chain returns, and it still happens when
        // that chain has already called finish().
        setContentView(R.layout.stock_activity_login);
    }

    private void setupInjection(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadModuleAsync();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the super call, so onViewChanged searches the new
        // hierarchy; calling setContentView again re-runs the whole binding.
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
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Field names and layout ids differ (accountEditText is et_account, passwordEditText is
        // et_password), so renaming either side means changing this mapping; a missing id leaves
        // the field null.
        accountEditText = ((ExtEditText) hasViews.findViewById(R.id.et_account));
        passwordEditText = ((ExtEditText) hasViews.findViewById(R.id.et_password));
        registerText = ((TextView) hasViews.findViewById(R.id.register));
        jumpButton = ((AppCompatButton) hasViews.findViewById(R.id.jump));
        // The login button is not kept in a field; only its click listener is attached, and only
        // when the view exists.
        View view_login = hasViews.findViewById(R.id.bt_login);
        if (view_login != null) {
            view_login.setOnClickListener(new LoginClickListener(this));
        }
        if (registerText != null) {
            registerText.setOnClickListener(new RegisterClickListener(this));
        }
        if (jumpButton != null) {
            jumpButton.setOnClickListener(new JumpClickListener(this));
        }
        // Called last, after every field and listener is in place, so the base class can rely on
        // the views.
        onViewsReady();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result_;
        // The toolbar Up arrow (android.R.id.home) goes to onBackClick and is reported as
        // consumed; other items fall through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackClick();
            result_ = true;
        } else {
            result_ = super.onOptionsItemSelected(item);
        }
        return result_;
    }

    /**
     * Reads only the jumpType extra; with no extras or no such key, jumpType keeps its current
     * value, which is null on a first launch.
     */
    private void loadModuleAsync() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(JUMP_TYPE_EXTRA)) {
                jumpType = extras_.getString(JUMP_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so jumpType follows any intent installed through setIntent.
        loadModuleAsync();
    }

    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() supplies the Context, so the fragment must already be attached when
            // the builder is created.
            super(fragment.getActivity(), LoginActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), LoginActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

        public IntentBuilder_ jumpType(String jumpType) {
            // Puts the value under JUMP_TYPE_EXTRA and returns the builder, so calls can be
            // chained before start().
            return super.extra(JUMP_TYPE_EXTRA, jumpType);
        }

    }
}
