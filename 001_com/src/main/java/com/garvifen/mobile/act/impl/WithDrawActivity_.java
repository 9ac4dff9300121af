/*
 * Subclass that wires WithDrawActivity to its layout. onCreate registers this instance as a
 * view-change listener on its own notifier and then sets the layout, and every setContentView
 * overload fires that notifier. The listener looks up each view by id, attaches the tip-icon click
 * and then calls init, so init runs only after all views are assigned. IntentBuilder_ builds
 * intents for this class and starts it for a result from a support fragment, a platform fragment
 * or a context.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.widget.KeyboardLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WithDrawActivity_
        extends WithDrawActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that the setContentView overloads fire after each layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around init_ and super.onCreate, so the listener
        // registration lands on this instance's notifier; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, which binds the views and runs init.
        setContentView(R.layout.act_withdraw);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the base call, so the views exist by lookup time. Setting
        // the content view again rebinds the fields and runs init again.
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    public static WithDrawActivity_.IntentBuilder_ intent(Context context) {
        return new WithDrawActivity_.IntentBuilder_(context);
    }

    public static WithDrawActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new WithDrawActivity_.IntentBuilder_(fragment);
    }

    public static WithDrawActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new WithDrawActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is taken from the layout by id and is null when the id is absent. Only the
        // tip icon is null-checked before use.
        next = ((View) hasViews.findViewById(R.id.next));
        withdraw_amount = ((EditText) hasViews.findViewById(R.id.withdraw_amount));
        free_amount = ((TextView) hasViews.findViewById(R.id.free_amount));
        card_info = ((TextView) hasViews.findViewById(R.id.card_info));
        amount = ((TextView) hasViews.findViewById(R.id.amount));
        withdraw_detail = ((TextView) hasViews.findViewById(R.id.withdraw_detail));
        withdraw_tip = ((ImageView) hasViews.findViewById(R.id.withdraw_tip));
        main_layout = ((KeyboardLayout) hasViews.findViewById(R.id.main_layout));
        if (withdraw_tip != null) {
            withdraw_tip.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WithDrawActivity_.this.withdraw_tip();
                }

            });
        }
        // init runs last, after every field above has been assigned.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<WithDrawActivity_.IntentBuilder_> {

        /**
         * The constructor used sets at most one of these. startForResult tries the support
         * fragment first, then the platform fragment, then the context.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WithDrawActivity_.class);
        }

        /**
         * The fragment's activity becomes the builder's context, and the fragment is kept so it
         * can start the activity for a result.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), WithDrawActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), WithDrawActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A context that is not an Activity cannot receive a result, so it falls back to a plain
         * startActivity and the requestCode is not used.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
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

    }

}
