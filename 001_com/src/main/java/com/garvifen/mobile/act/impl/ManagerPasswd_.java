/*
 * Extends ManagerPasswd so that the password screen gets its layout, view fields and click
 * handlers wired when it is created. onCreate registers this activity with its own
 * OnViewChangedNotifier, lets the parent's onCreate run, and then sets the act_manager_passwd
 * layout. Each setContentView overload then fires the notifier, which lands in onViewChanged: it
 * binds the four views, attaches the two button listeners and calls init(). The nested
 * IntentBuilder_ builds launch intents for this class from a Context or from either kind of
 * Fragment.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ManagerPasswd_
        extends ManagerPasswd
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; onViewChanged is reached only through it, so it has to be
     * the current notifier when init_ registers the listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier and returns the old one, so
        // registrations made by init_ and by the parent's onCreate go to this instance until the
        // old notifier is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so the parent's onCreate runs before any
        // view field is bound or init() has run; this call leads to onViewChanged through the
        // overrides below.
        setContentView(R.layout.act_manager_passwd);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which is why this must run between the two
        // replaceNotifier calls.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifies after the parent has installed the content, so findViewById in onViewChanged
        // sees the new tree; any later setContentView call rebinds the fields and runs init()
        // again.
        super.setContentView(layoutResID);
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

    public static ManagerPasswd_.IntentBuilder_ intent(Context context) {
        return new ManagerPasswd_.IntentBuilder_(context);
    }

    public static ManagerPasswd_.IntentBuilder_ intent(Fragment fragment) {
        return new ManagerPasswd_.IntentBuilder_(fragment);
    }

    public static ManagerPasswd_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ManagerPasswd_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are looked up in the current content; an id absent from the layout leaves its
        // field null.
        feng_passwd = hasViews.findViewById(R.id.feng_passwd);
        upay_passwd = hasViews.findViewById(R.id.upay_passwd);
        changeFengPasswd = hasViews.findViewById(R.id.change_feng_passwd);
        resetUpayPasswd = hasViews.findViewById(R.id.reset_upay_passwd);
        // The listener is attached only when the button exists; a click calls change_feng_passwd
        // on ManagerPasswd.
        if (changeFengPasswd != null) {
            changeFengPasswd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ManagerPasswd_.this.change_feng_passwd();
                }
            });
        }
        if (resetUpayPasswd != null) {
            resetUpayPasswd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ManagerPasswd_.this.reset_upay_passwd();
                }
            });
        }
        // init() runs last, so it sees every bound field and both listeners.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ManagerPasswd_.IntentBuilder_> {

        /**
         * At most one of these two is set, by whichever constructor ran; startForResult checks
         * them to pick the launcher.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ManagerPasswd_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ManagerPasswd_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ManagerPasswd_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launcher order: support fragment first, with no options bundle passed; then
            // framework fragment with lastOptions, so the result returns to that fragment; then an
            // Activity context via ActivityCompat; finally a plain context, which can only
            // startActivity with no request code, so no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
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
            // The returned PostActivityStarter wraps this builder's context.
            return new PostActivityStarter(context);
        }

    }

}
