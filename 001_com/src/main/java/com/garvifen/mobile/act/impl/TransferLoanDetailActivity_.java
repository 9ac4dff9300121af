/*
 * Subclass of TransferLoanDetailActivity that does its view binding and click wiring. onCreate
 * registers this object with a private OnViewChangedNotifier, and each setContentView overload
 * then fires onViewChanged, which looks up every @ViewById field, attaches the two click listeners
 * and finally calls init(). Because init() runs from there, the views are bound before the detail
 * request is posted. The nested IntentBuilder_ creates intents targeting this class from a Context
 * or either kind of Fragment.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TransferLoanDetailActivity_
    extends TransferLoanDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // Installing this activity's notifier around init_ and super.onCreate makes the
        // registration in init_ land on it; the previous notifier is put back before the layout is
        // set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here goes through the overridden setContentView, which triggers
        // onViewChanged and thus init().
        setContentView(R.layout.wt_at_transfer_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies only after the content is in place, so
        // findViewById in onViewChanged can see the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TransferLoanDetailActivity_.IntentBuilder_ intent(android.content.Context context) {
        return new TransferLoanDetailActivity_.IntentBuilder_(context);
    }

    public static TransferLoanDetailActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new TransferLoanDetailActivity_.IntentBuilder_(fragment);
    }

    public static TransferLoanDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new TransferLoanDetailActivity_.IntentBuilder_(supportFragment);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only platform versions below 5 route the back key to onBackPressed here, and only on the
        // first press rather than on repeats; every version still passes the event to super.
        if (android.os.Build.VERSION.SDK_INT < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        this.onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fields are assigned straight from findViewById, while click listeners are attached only when
     * their view exists.
     */
    public void onViewChanged(HasViews hasViews) {
        confirmInvest = ((Button) hasViews.findViewById(R.id.confirmInvest));
        tip_securty = ((TextView) hasViews.findViewById(R.id.tip_securty));
        wtItem0 = hasViews.findViewById(R.id.wtItem0);
        wtItem1 = hasViews.findViewById(R.id.wtItem1);
        transfer_mode = ((TextView) hasViews.findViewById(R.id.transfer_mode));
        loan_detail_layout = hasViews.findViewById(R.id.loan_detail_layout);
        transfer_corporation_layout = hasViews.findViewById(R.id.transfer_corporation_layout);
        loan_detail_title = hasViews.findViewById(R.id.loan_detail_title);
        transfer_time = ((TextView) hasViews.findViewById(R.id.transfer_time));
        repay_mode = ((TextView) hasViews.findViewById(R.id.repay_mode));
        wtItem3 = ((TextView) hasViews.findViewById(R.id.wtItem3));
        transfer_detail_title = hasViews.findViewById(R.id.transfer_detail_title);
        transfer_repayment_layout = hasViews.findViewById(R.id.transfer_repayment_layout);
        repay_list = ((LinearLayout) hasViews.findViewById(R.id.repay_list));
        {
            View view = hasViews.findViewById(R.id.confirmInvest);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    public void onClick(View view) {
                        TransferLoanDetailActivity_.this.confirmInvest();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.loan_detail_layout);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    public void onClick(View view) {
                        TransferLoanDetailActivity_.this.loan_detail_layout();
                    }

                }
                );
            }
        }
        // init() runs last so every field it uses is already bound.
        init();
    }

    public static class IntentBuilder_ {

        private Context context_;
        /**
         * The intent is created once in each constructor and never replaced, so flags() and
         * callers of get() change the same intent that start() sends.
         */
        private final Intent intent_;
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context_, TransferLoanDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            fragment_ = fragment;
            // Fragment constructors take the fragment's activity as the context.
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, TransferLoanDetailActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            fragmentSupport_ = fragment;
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, TransferLoanDetailActivity_.class);
        }

        /**
         * The builder puts no extras on the intent; for the detail screen to load, callers must
         * add "transferId" to the returned intent themselves.
         */
        public Intent get() {
            return intent_;
        }

        public TransferLoanDetailActivity_ .IntentBuilder_ flags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * Result routing prefers the support fragment, then the platform fragment, then an
         * Activity context; any other context falls back to startActivity, so no result is
         * delivered.
         */
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent_, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent_, requestCode);
                } else {
                    if (context_ instanceof Activity) {
                        ((Activity) context_).startActivityForResult(intent_, requestCode);
                    } else {
                        context_.startActivity(intent_);
                    }
                }
            }
        }

    }

}
