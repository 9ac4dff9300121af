/*
 * Subclass of InsuranceRedeemSuccessActivity that binds its views and provides a builder for
 * launching it. In onCreate, a private notifier is swapped in while super.onCreate runs, and then
 * the layout is set. Each setContentView override fires that notifier, which calls onViewChanged
 * to look up views by id into the parent's fields and then run the parent's init(). IntentBuilder_
 * targets this class and can start it from a Context, a platform Fragment or a support Fragment.
 */
package com.garvifen.mobile.insurance.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InsuranceRedeemSuccessActivity_ extends InsuranceRedeemSuccessActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping helper in around init and super.onCreate makes the registration in init attach
        // to this instance's notifier. The previous notifier is put back afterwards so other
        // components keep theirs.
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(helper);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injector);
        // The layout is set only after super.onCreate, so the view fields are still null while
        // super.onCreate runs. This call is what triggers onViewChanged.
        setContentView(com.garvifen.mobile.R.layout.act_insurance_redeem_success);
    }

    private void init(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is helper because onCreate swapped
        // it in first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the view tree exists, so the findViewById calls in onViewChanged can
        // resolve ids.
        helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup casts to TextView or Button, so a view of another type under that id would
        // throw ClassCastException.
        amountText = ((TextView) hasViews.findViewById(com.garvifen.mobile.R.id.amount));
        arrivalDateText = ((TextView) hasViews.findViewById(com.garvifen.mobile.R.id.back_date_des));
        userRow = hasViews.findViewById(com.garvifen.mobile.R.id.user);
        orderRow = hasViews.findViewById(com.garvifen.mobile.R.id.order);
        amountRow = hasViews.findViewById(com.garvifen.mobile.R.id.redeem_amount);
        accountButton = ((Button) hasViews.findViewById(com.garvifen.mobile.R.id.account));
        buyButton = ((Button) hasViews.findViewById(com.garvifen.mobile.R.id.buy));
        cardTipText = ((TextView) hasViews.findViewById(com.garvifen.mobile.R.id.cardid));
        // Called only after every field is assigned, so init can use them; a field stays
        // null if the layout lacks its id.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder< IntentBuilder_ > {

        /**
         * At most one of fragment and supportFragment is set, depending on which constructor was
         * used.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, InsuranceRedeemSuccessActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() is read at construction time, so the fragment must already be
            // attached.
            super(fragment.getActivity(), InsuranceRedeemSuccessActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), InsuranceRedeemSuccessActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
