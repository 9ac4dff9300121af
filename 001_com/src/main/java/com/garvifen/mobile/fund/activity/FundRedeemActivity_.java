/*
 * Extends FundRedeemActivity with view binding and an intent builder. onCreate installs this
 * instance's OnViewChangedNotifier while it registers itself and runs the parent onCreate, then
 * sets act_fund_redeem as the content. Each setContentView overload fires the notifier, which
 * calls onViewChanged. onViewChanged looks up every view field the parent declares and then calls
 * the parent's init(). IntentBuilder_ starts the screen from a context, a framework fragment or a
 * support fragment.
 */
package com.garvifen.mobile.fund.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.home.view.MoreInfoListView;
import com.garvifen.ui.widget.GarvifenYellowTipView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FundRedeemActivity_ extends FundRedeemActivity implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier; listeners registered while it is the current notifier are called each
     * time content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so this one is installed first and
        // the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set after super.onCreate, so the view fields are still null during the
        // parent's onCreate and are filled only when this call notifies.
        setContentView(R.layout.act_fund_redeem);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * All three overloads notify, so any way of setting content rebinds the fields and runs init()
     * again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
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


    /**
     * An id missing from the layout leaves its field null. init() runs last so that it sees every
     * field already assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.fund_tips = (GarvifenYellowTipView) hasViews.findViewById(R.id.fund_tips);
        this.fund_bank_info = hasViews.findViewById(R.id.fund_bank_info);
        this.fund_redeem_amount_input = (EditText) hasViews.findViewById(R.id.fund_redeem_amount_input);
        this.fund_redeem_amount_input_delete = (ImageView) hasViews.findViewById(R.id.fund_redeem_amount_input_delete);
        this.fund_redeem_all = (TextView) hasViews.findViewById(R.id.fund_redeem_all);
        this.error_tips = (TextView) hasViews.findViewById(R.id.error_tips);
        this.bottom_info_view = hasViews.findViewById(R.id.bottom_info_view);
        this.fund_bottom_des_percent = (TextView) hasViews.findViewById(R.id.fund_bottom_des_percent);
        this.fund_bottom_des_end = (TextView) hasViews.findViewById(R.id.fund_bottom_des_end);
        this.checkbox = (CheckBox) hasViews.findViewById(R.id.checkbox);
        this.contract_info = (TextView) hasViews.findViewById(R.id.contract_info);
        this.fund_buy_confirm = (TextView) hasViews.findViewById(R.id.fund_buy_confirm);
        this.fund_redeem_fee_tip = (ImageView) hasViews.findViewById(R.id.fund_redeem_fee_tip);
        this.bank_list = (MoreInfoListView) hasViews.findViewById(R.id.bank_list);
        this.error_view = hasViews.findViewById(R.id.error_view);
        this.error_title = (TextView) hasViews.findViewById(R.id.error_title);
        this.error_end = (TextView) hasViews.findViewById(R.id.error_end);
        this.fund_bottom_des_percent_value = (TextView) hasViews.findViewById(R.id.fund_bottom_des_percent_value);
        this.whiteView = hasViews.findViewById(R.id.whiteView);
        this.type_xjb_view = hasViews.findViewById(R.id.type_xjb_view);
        this.type_bank_view = hasViews.findViewById(R.id.type_bank_view);
        this.fund_des_tip = (TextView) hasViews.findViewById(R.id.fund_des_tip);
        init();
    }

    /**
     * Remembers which fragment, if any, created it, so startForResult can send the result back to
     * that fragment.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FundRedeemActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FundRedeemActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FundRedeemActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference: support fragment (without lastOptions), then framework
            // fragment, then an Activity context. Any other context gets a plain startActivity,
            // which cannot deliver a result for requestCode.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            // The returned starter wraps the same context that was used for the launch.
            return new PostActivityStarter(context);
        }

    }
}
