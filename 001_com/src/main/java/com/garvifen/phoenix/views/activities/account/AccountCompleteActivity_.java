/*
 * Subclass of AccountCompleteActivity that wires up its annotated members at runtime. onCreate
 * installs a view-changed notifier, calls the parent onCreate and then sets the layout. Each
 * setContentView overload tells the notifier, which calls back into onViewChanged. That callback
 * binds lookButton and bannerView, attaches the look click handler and calls onViewsReady. The
 * nested IntentBuilder_ starts this activity from a Context, a framework Fragment or a support
 * Fragment.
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
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.account.AccountCompleteModule;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(AccountCompleteModule.class)
public final class AccountCompleteActivity_
    extends AccountCompleteActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity's own notifier is swapped in for the length of super.onCreate, so listeners
        // registered meanwhile (including this one in init_) go to it. The previous notifier is
        // put back straight after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Parent creation runs after init_ has registered the listener, so if the parent sets
        // content, view binding still reaches onViewChanged.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the old notifier is restored. The setContentView override
        // then notifies this activity's own notifier, which triggers onViewChanged.
        setContentView(R.layout.stock_activity_account_complete);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds the views. Calling setContentView again re-runs
        // onViewChanged and onViewsReady.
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

    public static AccountCompleteActivity_ .IntentBuilder_ intent(Context context) {
        return new AccountCompleteActivity_ .IntentBuilder_(context);
    }

    public static AccountCompleteActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new AccountCompleteActivity_ .IntentBuilder_(fragment);
    }

    public static AccountCompleteActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AccountCompleteActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up on whatever content is current. If the layout lacks either id, that
        // field is left null.
        lookButton = ((Button) hasViews.findViewById(R.id.look));
        bannerView = ((SimpleDraweeView) hasViews.findViewById(R.id.banner));
        // The click handler is attached only when the button exists, so a layout without R.id.look
        // gets no listener and no crash.
        if (lookButton != null) {
            lookButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onLookClick();
                }

            }
            );
        }
        // onViewsReady runs after both fields are assigned, so overrides can use them.
        onViewsReady();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.stock_menu_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button is sent to onBackClick and the help item to onHelpClick.
            // Both return true to mark the item as handled, and any other item falls through to
            // the parent.
            case android.R.id.home:
                this.onBackClick();
                return true;
            case R.id.menu_help:
                this.onHelpClick();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AccountCompleteActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AccountCompleteActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The Fragment must already be attached, since its activity serves as the Context for
            // the intent.
            super(fragment.getActivity(), AccountCompleteActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AccountCompleteActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch source is chosen in a fixed order: support fragment, then framework
            // fragment, then an Activity context. Only the support-fragment path drops
            // lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity Context cannot receive results, so the request code is
                        // ignored and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
