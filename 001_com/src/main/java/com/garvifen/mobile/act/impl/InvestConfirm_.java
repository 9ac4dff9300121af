/*
 * Completes InvestConfirm at runtime through the AndroidAnnotations view notifier. onCreate
 * installs this activity's notifier, registers itself, runs the parent's onCreate, restores the
 * earlier notifier and inflates act_invest_confirm. Each setContentView variant then fires
 * onViewChanged, which fills the parent's view fields, wires the confirm, minus and plus buttons
 * to confirmInvest(), minus() and plus(), and ends by calling init(). The static intent() methods
 * return builders that target this class.
 */
package com.garvifen.mobile.act.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.widget.KeyboardLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InvestConfirm_
    extends InvestConfirm
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier belongs to this activity alone. Every setContentView overload notifies it
     * directly, independent of the static current notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registrations made during init_ and the parent's onCreate land on this
        // instance's notifier. The previous notifier is put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This still reaches onViewChanged although the old notifier is back, because
        // setContentView notifies the instance field directly.
        setContentView(R.layout.act_invest_confirm);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView ensures findViewById sees the new hierarchy. Each
        // further call rebinds the fields and attaches fresh listeners.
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
     * For example, InvestConfirm_.intent(ctx).start() launches this subclass, which carries the
     * view wiring, rather than InvestConfirm.
     */
    public static InvestConfirm_$IntentBuilder_ intent(Context context) {
        return new InvestConfirm_$IntentBuilder_(context);
    }

    public static InvestConfirm_$IntentBuilder_ intent(android.app.Fragment fragment) {
        return new InvestConfirm_$IntentBuilder_(fragment);
    }

    public static InvestConfirm_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new InvestConfirm_$IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the back key is routed to onBackPressed here
        if (android.os.Build.VERSION.SDK_INT < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for ids absent from the layout, and the casts accept null, so
        // any of these fields can be null.
        this.etAmount = ((EditText) hasViews.findViewById(com.garvifen.mobile.R.id.etAmount));
        this.amount = ((TextView) hasViews.findViewById(com.garvifen.mobile.R.id.amount));
        this.checkAgreement = ((CheckBox) hasViews.findViewById(com.garvifen.mobile.R.id.checkAgreement));
        // wtHintAmountFrozen, wtHintAmountIncome, wtHintAmountLeft, left and right are kept as
        // plain View without a cast, so any widget type fits them.
        this.wtHintAmountFrozen = hasViews.findViewById(com.garvifen.mobile.R.id.wtHintAmountFrozen);
        this.confirm_mainlayout = ((KeyboardLayout) hasViews.findViewById(com.garvifen.mobile.R.id.confirm_mainlayout));
        this.wtHintAmountIncome = hasViews.findViewById(com.garvifen.mobile.R.id.wtHintAmountIncome);
        this.amountHint = ((TextView) hasViews.findViewById(com.garvifen.mobile.R.id.amountHint));
        this.wtHintAmountLeft = hasViews.findViewById(com.garvifen.mobile.R.id.wtHintAmountLeft);
        this.left = hasViews.findViewById(com.garvifen.mobile.R.id.left);
        this.confirmInvest = ((Button) hasViews.findViewById(com.garvifen.mobile.R.id.confirmInvest));
        this.amountStep = ((TextView) hasViews.findViewById(com.garvifen.mobile.R.id.amountStep));
        this.income = ((TextView) hasViews.findViewById(com.garvifen.mobile.R.id.income));
        this.right = hasViews.findViewById(com.garvifen.mobile.R.id.right);
        {
            // The view is looked up again instead of reusing the confirmInvest field. The null
            // check skips wiring if the layout lacks the view, rather than throwing.
            View view = hasViews.findViewById(R.id.confirmInvest);
            if (view != null) {
                view.setOnClickListener(new InvestConfirmConfirmClickListener(this));
            }
        }
        {
            // The minus and plus views are not kept in fields; they are reached only through these
            // lookups.
            View view = hasViews.findViewById(R.id.minus);
            if (view != null) {
                view.setOnClickListener(new InvestConfirmMinusClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.plus);
            if (view != null) {
                view.setOnClickListener(new InvestConfirmPlusClickListener(this));
            }
        }
        // init() runs last, so every field is assigned and each listener attached before the
        // parent's setup uses them.
        init();
    }

}
