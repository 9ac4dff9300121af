/*
 * Extends MoreActivity so that the menu screen gets its layout and view fields set when it is
 * created. onCreate makes this instance's OnViewChangedNotifier current while it registers itself
 * and runs the parent's onCreate, restores the previous notifier, and then sets act_more. Each
 * setContentView overload fires the notifier, and onViewChanged binds the five row views and the
 * version label before calling init(). IntentBuilder_ launches this class from a Context, a
 * framework Fragment or a support Fragment.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MoreActivity_
        extends MoreActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; it is the only route into onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous static notifier is kept so it can be restored once the parent's onCreate
        // has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the parent's onCreate, so Base's onCreate runs before the menu fields exist.
        setContentView(R.layout.act_more);
    }

    private void init_(Bundle savedInstanceState) {
        // Registration goes to the current notifier, which at this point is this instance's own.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload notifies after the content changes, so calling any of them again rebinds
        // the fields and reruns init(), which attaches the row listeners again.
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

    /**
     * Builder for an intent that targets MoreActivity_, the class that does the view wiring.
     */
    public static MoreActivity_.IntentBuilder_ intent(Context context) {
        return new MoreActivity_.IntentBuilder_(context);
    }

    public static MoreActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MoreActivity_.IntentBuilder_(fragment);
    }

    public static MoreActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MoreActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        more_power = hasViews.findViewById(R.id.more_power);
        more_securty = hasViews.findViewById(R.id.more_securty);
        more_news = hasViews.findViewById(R.id.more_news);
        more_invest = hasViews.findViewById(R.id.more_invest);
        more_performance = hasViews.findViewById(R.id.more_performance);
        // Only the version label is cast, because init calls setText on it; the rows are used as
        // plain Views.
        more_version_text = (TextView) hasViews.findViewById(R.id.more_version_text);
        // init dereferences every field bound above, so all six ids have to be present in the
        // layout.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<MoreActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MoreActivity_.class);
        }

        /**
         * A framework fragment supplies its activity as the context and is kept so that
         * startForResult can launch from it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MoreActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MoreActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment wins over a framework fragment, and a non-Activity context falls
            // back to startActivity without a request code, which means no result comes back.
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
            // The returned PostActivityStarter wraps the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
