/*
 * Binds the parent activity's views and offers intent builders for launching it. onCreate makes
 * its own notifier current, registers itself as the listener, runs the parent onCreate, and
 * restores the previous notifier. It then sets the layout. Each setContentView override fires the
 * notifier, which calls onViewChanged; that looks up every annotated view by id and then runs
 * init(), so views are bound before init touches them.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InstantAgreementActivity_
        extends InstantAgreementActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity's view-changed listener. It is called directly from the setContentView
     * overrides, so it works after the global notifier is restored.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current is what makes the registration in init_ attach to it rather
        // than to whatever notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.act_agreement);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    /**
     * Every content change re-binds the view fields and runs init again, which registers the
     * receiver and posts a request again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * Entry points for building a launch intent from a Context, a platform Fragment or a support
     * Fragment.
     */
    public static InstantAgreementActivity_.IntentBuilder_
    intent(Context context) {
        return new InstantAgreementActivity_.IntentBuilder_(context);
    }

    public static InstantAgreementActivity_.IntentBuilder_
    intent(Fragment fragment) {
        return new InstantAgreementActivity_.IntentBuilder_(fragment);
    }

    public static InstantAgreementActivity_.IntentBuilder_
    intent(android.support.v4.app.Fragment supportFragment) {
        return new InstantAgreementActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Field assignment must stay ahead of init(), because init reads next, banner_view and the
     * card views at once.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        next = ((TextView) hasViews.findViewById(R.id.next));
        banner_view = hasViews.findViewById(R.id.banner_view);
        bank_name = ((TextView) hasViews.findViewById(R.id.bank_name));
        card_num = ((TextView) hasViews.findViewById(R.id.card_num));
        name = ((TextView) hasViews.findViewById(R.id.name));
        card_type = ((TextView) hasViews.findViewById(R.id.card_type));
        bank = ((ImageView) hasViews.findViewById(R.id.bank));
        status_view = hasViews.findViewById(R.id.status_view);
        init();
    }

    /**
     * Remembers the launching fragment so a started-for-result activity reports back to that
     * fragment rather than to its host activity.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<InstantAgreementActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, InstantAgreementActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), InstantAgreementActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), InstantAgreementActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the support fragment, then the platform fragment, then an Activity context. A
         * plain Context falls back to startActivity, where requestCode is dropped and no result
         * returns.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
            return new PostActivityStarter(context);
        }

    }

}
