/*
 * Subclass of InsuranceRedeemActivity that looks up its views and then calls init once the layout
 * is set, and that also offers intent builders for launching it. In onCreate it registers itself
 * with its own OnViewChangedNotifier, restores the previous notifier, then sets
 * act_insurance_redeem as the content view. Every setContentView overload notifies that injector,
 * which calls onViewChanged, where each view field is assigned from the view tree before init
 * runs.
 */
package com.garvifen.mobile.insurance.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.view.CountDownButton;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InsuranceRedeemActivity_
    extends InsuranceRedeemActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives this instance as a listener during onCreate and calls it back whenever a content
     * view is set.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so injector is swapped in first and
        // the previous one is restored after super.onCreate; without the swap onViewChanged would
        // not be called on this instance.
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(injector);
        injectExtras_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
        // Setting the layout after the swap-back fires notifyViewChanged, which fills the fields
        // and runs init.
        setContentView(R.layout.act_insurance_redeem);
    }

    private void injectExtras_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies after the view is set, so calling any of them again re-assigns the
     * fields and runs init again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    public static InsuranceRedeemActivity_.IntentBuilder_ intent(Context context) {
        return new InsuranceRedeemActivity_.IntentBuilder_(context);
    }

    public static InsuranceRedeemActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new InsuranceRedeemActivity_.IntentBuilder_(fragment);
    }

    public static InsuranceRedeemActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new InsuranceRedeemActivity_.IntentBuilder_(fragment);
    }

    /**
     * Every field must be assigned before init, which reads them; contentView and loadingView come
     * from content_view and loading_view, and an id missing from the layout leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = ((TextView) hasViews.findViewById(R.id.insurance_title));
        orderPriceText = ((TextView) hasViews.findViewById(R.id.insurance_order_price));
        redeemFeeText = ((TextView) hasViews.findViewById(R.id.insurance_redeem_fee));
        redeemFeeTipsIcon = ((ImageView) hasViews.findViewById(R.id.insurance_redeem_fee_tips));
        canRedeemAmountText = ((TextView) hasViews.findViewById(R.id.insurance_can_redeem_amount));
        bankCardText = ((TextView) hasViews.findViewById(R.id.insurance_redeem_to_bankcard));
        tipsText = ((TextView) hasViews.findViewById(R.id.insurance_tips));
        phoneInput = ((EditText) hasViews.findViewById(R.id.insurance_phone));
        validateCodeInput = ((EditText) hasViews.findViewById(R.id.validate_code_input_text));
        sendSmsButton = ((CountDownButton) hasViews.findViewById(R.id.send_validate_sms));
        submitButton = ((Button) hasViews.findViewById(R.id.btn_redeem));
        contentView = hasViews.findViewById(R.id.content_view);
        loadingView = hasViews.findViewById(R.id.loading_view);
        init();
    }

    /**
     * Builds an intent targeting this class; the constructor used records which fragment, if any,
     * will start it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, InsuranceRedeemActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), InsuranceRedeemActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), InsuranceRedeemActivity_.class);
            this.supportFragment = fragment;
        }

        /**
         * Picks the launcher in order: support fragment (without lastOptions), platform fragment,
         * an Activity context via ActivityCompat, and otherwise a plain startActivity, where the
         * request code is dropped and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity)context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
