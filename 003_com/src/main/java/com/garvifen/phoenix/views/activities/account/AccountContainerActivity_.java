/*
 * Wraps AccountContainerActivity with extra injection, view binding, the help menu and a typed
 * launch intent. Extras are copied into the step, steps, isCanBack and isCanNext fields before the
 * base onCreate runs, and again on every setIntent. Setting the layout fires onViewChanged, which
 * binds the button and calls onViewReady. IntentBuilder sets the extras under the same keys that
 * injectExtras_ reads.
 */
package com.garvifen.phoenix.views.activities.account;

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
import android.widget.Button;

import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.account.AccountContainerModule;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(AccountContainerModule.class)
public final class AccountContainerActivity_ extends AccountContainerActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by the builder setters and injectExtras_. Both sides must use these same
     * strings, or values are silently left at their defaults.
     */
    public static final String IS_CAN_NEXT_EXTRA = "isCanNext";
    public static final String IS_CAN_BACK_EXTRA = "isCanBack";
    public static final String STEPS_EXTRA = "steps";
    public static final String STEP_EXTRA = "step";
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped so that init_ registers this activity on viewHelper. It is
        // restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate triggers onViewChanged through the overload
        // below.
        setContentView(R.layout.stock_activity_account);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so the wizard fields already hold the launch values when the
        // base class's creation code runs.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Views must exist before the notification, which is why the notify call follows
        // super.setContentView.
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
        // Home goes to onBackClick and the help item goes to onHelpClick. Other items go to the
        // base class.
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
        // Only the button is bound here. The fragments are placed into R.id.frag_group by the base
        // class.
        button = ((Button) hasViews.findViewById(R.id.btn));
        onViewReady();
    }

    /**
     * Re-injects the extras so a replaced intent updates the fields. Keys missing from the new
     * intent keep their previous values.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        injectExtras_();
    }

    public static AccountContainerActivity_.IntentBuilder intent(Context context) {
        return new AccountContainerActivity_.IntentBuilder(context);
    }

    public static AccountContainerActivity_.IntentBuilder intent(Fragment fragment) {
        return new AccountContainerActivity_.IntentBuilder(fragment);
    }

    public static AccountContainerActivity_.IntentBuilder intent(
            android.support.v4.app.Fragment supportFragment) {
        return new AccountContainerActivity_.IntentBuilder(supportFragment);
    }

    private void injectExtras_() {
        // An intent with no extras leaves every field at its declared default: step 0, steps null,
        // and both flags true.
        Bundle bnd_ = getIntent().getExtras();
        if (bnd_ != null) {
            // Each key is checked with containsKey first, so a missing key does not reset a field
            // to the Bundle's default, for example false for the booleans.
            if (bnd_.containsKey(STEP_EXTRA)) {
                step = bnd_.getInt(STEP_EXTRA);
            }
            if (bnd_.containsKey(STEPS_EXTRA)) {
                steps = bnd_.getString(STEPS_EXTRA);
            }
            if (bnd_.containsKey(IS_CAN_BACK_EXTRA)) {
                isCanBack = bnd_.getBoolean(IS_CAN_BACK_EXTRA);
            }
            if (bnd_.containsKey(IS_CAN_NEXT_EXTRA)) {
                isCanNext = bnd_.getBoolean(IS_CAN_NEXT_EXTRA);
            }
        }
    }

    /**
     * Builds the launch intent for AccountContainerActivity_. The constructor records which
     * fragment type, if any, should receive the result.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, AccountContainerActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), AccountContainerActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AccountContainerActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Dispatch order: support fragment, framework fragment, Activity context, then plain
         * context, which cannot return a result. Only the support-fragment call leaves out
         * lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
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
            return new PostActivityStarter(context);
        }

        /**
         * Sets the 1-based entry step. 6 or more sends the user straight to the complete screen.
         */
        public IntentBuilder withStep(int step) {
            return ((AccountContainerActivity_.IntentBuilder) super.extra(STEP_EXTRA, step));
        }

        /**
         * Takes the colon-separated step list, such as "1:3:5".
         */
        public IntentBuilder withSteps(String steps) {
            return ((AccountContainerActivity_.IntentBuilder) super.extra(STEPS_EXTRA, steps));
        }

        /**
         * false limits back moves to those allowed by goBack's step rule.
         */
        public IntentBuilder withCanBack(boolean isCanBack) {
            return ((AccountContainerActivity_.IntentBuilder) super.extra(IS_CAN_BACK_EXTRA, isCanBack));
        }

    }

}
