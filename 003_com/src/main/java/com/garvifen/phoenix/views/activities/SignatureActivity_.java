/*
 * Subclass of SignatureActivity that supplies its view binding and its launch intents. In onCreate
 * it installs its own view-change notifier while the superclass runs, restores the previous one,
 * and then sets the signature layout. Every setContentView overload notifies the registered
 * listener, so onViewChanged looks up the signature panel and three text views and attaches their
 * click handlers. SignatureIntentBuilder starts this class from a Context, a platform Fragment or
 * a support Fragment, and sends the result back to the fragment when one was given.
 */
package com.garvifen.phoenix.views.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.phoenix.R;
import com.garvifen.phoenix.views.widgets.SignatureView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignatureActivity_
        extends SignatureActivity
        implements HasViews, OnViewChangedListener {

    /**
     * This notifier belongs to this instance. The setContentView overloads fire it, and it calls
     * back into onViewChanged on the listener registered during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The non-generic form that HasViews declares.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Registers this activity with whichever notifier is current, which during onCreate is
     * onViewChangedNotifier_.
     */
    private void registerNotifier(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static SignatureIntentBuilder intent(Fragment fragment) {
        return new SignatureIntentBuilder(fragment);
    }

    public static SignatureIntentBuilder intent(Context context) {
        return new SignatureIntentBuilder(context);
    }

    public static SignatureIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new SignatureIntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier before registering, so the listener lands on
        // onViewChangedNotifier_ rather than on the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the prior notifier after super.onCreate, so later registrations are not
        // captured by this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the restore still reaches onViewChanged, because setContentView
        // fires the field onViewChangedNotifier_ directly.
        setContentView(R.layout.stock_activity_signature);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the current layout has no view with that id. That is why
        // each field is null-checked before a listener is attached.
        signatureView = ((SignatureView) hasViews.findViewById(R.id.signature_panel));
        titleView = ((TextView) hasViews.findViewById(R.id.sure));
        saveButton = ((TextView) hasViews.findViewById(R.id.clear));
        clearButton = ((TextView) hasViews.findViewById(R.id.cancel));
        // The view with id clear, held in saveButton, calls clearSignature when tapped.
        if (saveButton != null) {
            saveButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SignatureActivity_.this.clearSignature();
                }

            });
        }
        // The view with id cancel, held in clearButton, calls close when tapped.
        if (clearButton != null) {
            clearButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SignatureActivity_.this.close();
                }

            });
        }
        // The view with id sure, held in titleView, calls saveSignature when tapped.
        if (titleView != null) {
            titleView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SignatureActivity_.this.saveSignature();
                }

            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload lets the platform set the content first and then notifies. The views must
        // exist before onViewChanged looks them up.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Builds an explicit intent for SignatureActivity_. When it is created from a fragment, that
     * fragment is kept so that a result-returning start goes through the fragment instead of its
     * host activity.
     */
    public static class SignatureIntentBuilder
            extends ActivityIntentBuilder<SignatureIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public SignatureIntentBuilder(Fragment fragment) {
            // The fragment's host activity becomes the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), SignatureActivity_.class);
            this.fragment = fragment;
        }

        public SignatureIntentBuilder(Context context) {
            super(context, SignatureActivity_.class);
        }

        public SignatureIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SignatureActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses the launcher in priority order. A support fragment comes first, then a
            // platform fragment, then the context if it is an Activity.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the intent
                        // is started with startActivity and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context, even when the start went through a
            // fragment.
            return new PostActivityStarter(context);
        }
    }

}
