/*
 * Hosts the bank-card screen with the act_add_bank_cards layout as a final subclass of BankCards,
 * using the AndroidAnnotations view API. During onCreate it swaps its own OnViewChangedNotifier in
 * so it can register itself as listener, then sets the layout. Every setContentView overload fires
 * that notifier, whose callback looks up each view field by id and then calls init(). The nested
 * IntentBuilder_ builds the launch intent from a Context, a framework Fragment or a support
 * Fragment and picks how to start it for a result.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BankCards_
        extends BankCards
        implements  HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. It only holds listeners registered while it is installed as the
     * static current notifier in onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public BankCards_() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_ because registerOnViewChangedListener is static and adds
        // to whichever notifier is current. The previous one is put back after super.onCreate so
        // later registrations do not land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the base onCreate has run, so onViewChanged, and with it
        // init(), sees a fully created activity.
        this.setContentView(R.layout.act_add_bank_cards);
    }

    private void init_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call re-runs onViewChanged, so the view fields are read again and init() runs again
        // for every content change.
        this.onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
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
        mycard_layout = ((View) hasViews.findViewById(R.id.mycard_layout));
        add_card_layout = ((View) hasViews.findViewById(R.id.add_card_layout));
        add_card = ((View) hasViews.findViewById(R.id.add_card));
        bank = ((ImageView) hasViews.findViewById(R.id.bank));
        bank_name = ((TextView) hasViews.findViewById(R.id.bank_name));
        card_num = ((TextView) hasViews.findViewById(R.id.card_num));
        name = ((TextView) hasViews.findViewById(R.id.name));
        status = ((TextView) hasViews.findViewById(R.id.status));
        card_type = ((TextView) hasViews.findViewById(R.id.card_type));
        status_view = ((View) hasViews.findViewById(R.id.status_view));
        change_card = ((TextView) hasViews.findViewById(R.id.change_card));
        change_card_title = ((TextView) hasViews.findViewById(R.id.change_card_title));
        no_bank_layout = ((View) hasViews.findViewById(R.id.no_bank_layout));
        bank_layout = ((LinearLayout) hasViews.findViewById(R.id.bank_layout));
        bank_next_info = ((TextView) hasViews.findViewById(R.id.bank_next_info));
        // init() runs last, after every field is assigned, so it can use any of them.
        this.init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * At most one of the two fragment fields is set, by the matching constructor; both stay
         * null when built from a Context.
         */
        private Fragment fragment_;

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BankCards_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BankCards_.class);
            this.fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BankCards_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch target is chosen in order: support fragment, framework fragment, the
            // context as an Activity, then the context alone. The support-fragment path passes no
            // options bundle.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity)(context)), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context can only start the screen plainly, so requestCode
                        // is dropped and no result comes back.
                        context.startActivity(intent, lastOptions);

                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
