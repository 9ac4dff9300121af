/*
 * Subclass of AccountContainerActivity that wires in intent extras and views. During onCreate it
 * registers itself for view changes and reads the step, steps, isCanBack and isCanNext extras into
 * the parent fields, then calls the parent onCreate and sets the layout. Each setContentView
 * overload fires onViewChanged, which binds the button and calls onViewsReady. setIntent reads the
 * extras again, and the nested IntentBuilder_ writes the same four keys that readExtras consumes.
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

import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.account.AccountContainerModule;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(AccountContainerModule.class)
public final class AccountContainerActivity_
        extends AccountContainerActivity
        implements HasViews, OnViewChangedListener {

    public static final String STEP_EXTRA = "step";
    public static final String STEPS_EXTRA = "steps";
    public static final String IS_CAN_BACK_EXTRA = "isCanBack";
    public static final String IS_CAN_NEXT_EXTRA = "isCanNext";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier stays installed only for the length of super.onCreate, so listeners
        // registered in init_ attach to this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the previous notifier is restored, and the override then
        // triggers onViewChanged for this activity.
        setContentView(R.layout.stock_activity_account);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so the fields already hold intent values by the
        // time the parent's creation runs.
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static AccountContainerActivity_.IntentBuilder_ intent(Context context) {
        return new AccountContainerActivity_.IntentBuilder_(context);
    }

    public static AccountContainerActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new AccountContainerActivity_.IntentBuilder_(fragment);
    }

    public static AccountContainerActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AccountContainerActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.stock_menu_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackClick();
                return true;
            case R.id.menu_help:
                this.onHelpClick();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the button is bound here, and it is left null if the layout lacks R.id.btn.
        button = (Button) hasViews.findViewById(R.id.btn);
        onViewsReady();
    }

    private void readExtras() {
        // With no extras bundle, the parent's defaults stay: step 0, steps null, and back and next
        // both enabled.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Each field is overwritten only when its key is present, so an absent key keeps the
            // default rather than reading as 0 or false.
            if (extras_.containsKey("step")) {
                step = extras_.getInt("step");
            }
            if (extras_.containsKey("steps")) {
                steps = extras_.getString("steps");
            }
            if (extras_.containsKey("isCanBack")) {
                canBack = extras_.getBoolean("isCanBack");
            }
            if (extras_.containsKey("isCanNext")) {
                canNext = extras_.getBoolean("isCanNext");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Replacing the intent reloads the four fields, but the fragment list built in
        // onPostCreated is not rebuilt here.
        super.setIntent(newIntent);
        readExtras();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<AccountContainerActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AccountContainerActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The Fragment must be attached to an activity, because that activity becomes the
            // intent's Context.
            super(fragment.getActivity(), AccountContainerActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AccountContainerActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first, then the framework fragment, then an Activity
            // context. A plain Context can only start the activity without a result.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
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


        /**
         * @param step 步骤
         * @return this
         */
        public AccountContainerActivity_.IntentBuilder_ setStep(int step) {
            // Stored under "step" and read back into the parent's one-based step field.
            return super.extra("step", step);
        }

        public AccountContainerActivity_.IntentBuilder_ setSteps(String step) {
            // Despite the parameter name, this stores the colon-separated step list, such as
            // "1:3", under "steps".
            return super.extra("steps", step);
        }

        /**
         * @param canBack 是否可点击回退按钮
         * @return this
         */
        public AccountContainerActivity_.IntentBuilder_ setCanBack(boolean canBack) {
            // Stored under "isCanBack", which goBack reads through canBack.
            return super.extra("isCanBack", canBack);
        }

        /**
         * @param canNext 是否可点击下一步
         * @return this
         */
        public AccountContainerActivity_.IntentBuilder_ setCanNext(boolean canNext) {
            // When false, next does nothing at all, including the final status check.
            return super.extra("isCanNext", canNext);
        }
    }

}
