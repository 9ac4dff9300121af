/*
 * Wraps the password-change screen. onCreate routes the view-change registration to this
 * activity's own notifier, runs the superclass onCreate, restores the prior notifier and inflates
 * the layout. Inflating through any setContentView override fires onViewChanged, which binds the
 * three password inputs, the confirm button and two note labels, attaches the confirm click and
 * then calls init(). IntentBuilder_ launches the screen from a Context or from either kind of
 * Fragment.
 */
package com.garvifen.mobile.fund.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.widget.ExtEditText;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FundModifyPwdActivity_ extends FundModifyPwdActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this one must be swapped
        // in first. The caller's notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the content here triggers onViewChanged, so the view fields stay unset until
        // after super.onCreate.
        setContentView(R.layout.act_fund_modify_pwd);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * All three variants set the content before notifying. Notifying first would run the lookups
     * against the old hierarchy.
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

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FundModifyPwdActivity_.class);
        }

        /**
         * Routes the result back to the fragment. Its host activity supplies the context, so the
         * fragment should already be attached, because getActivity returns null otherwise.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FundModifyPwdActivity_.class);
            this.fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FundModifyPwdActivity_.class);
            this.fragmentSupport_ = fragment;
        }

        /**
         * Support fragments take precedence over platform fragments, and both take precedence over
         * an Activity context. Only a Context that is not an Activity starts the screen without
         * asking for a result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragmentSupport_ != null) {
                this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }
            return new PostActivityStarter(this.context);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The three ExtEditText fields are cast from the views that were found, so these layout
        // ids must point at that widget type or a ClassCastException follows.
        this.cur_password = (ExtEditText) hasViews.findViewById(R.id.cur_password);
        this.new_password = (ExtEditText) hasViews.findViewById(R.id.new_password);
        this.confirm_password = (ExtEditText) hasViews.findViewById(R.id.confirm_password);
        this.pwd_confirm = (TextView) hasViews.findViewById(R.id.pwd_confirm);
        this.pwd_note = (TextView) hasViews.findViewById(R.id.pwd_note);
        this.cur_pwd_note = (TextView) hasViews.findViewById(R.id.cur_pwd_note);
        // pwd_confirm is the only clickable view bound here. If its id is absent, the field stays
        // null and no listener is set.
        if (this.pwd_confirm != null) {
            this.pwd_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FundModifyPwdActivity_.this.pwd_confirm();
                }
            });
        }
        // init() follows the bindings so that it can use every field assigned above.
        init();
    }
}
