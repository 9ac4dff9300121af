/*
 * Runs the bind-card screen as a final subclass of BindCardActivity. In onCreate it registers
 * itself with a temporarily installed OnViewChangedNotifier and then sets act_bind_card. Each
 * setContentView overload triggers onViewChanged, which fills the six @ViewById fields and calls
 * init(). The nested IntentBuilder_ creates the intent for this class from a Context or either
 * fragment type and starts it for a result.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BindCardActivity_
        extends BindCardActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public BindCardActivity_() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is installed while init_ registers the listener and super.onCreate
        // runs, and the earlier one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the base onCreate means init() runs on a created activity with
        // its views bound.
        this.setContentView(R.layout.act_bind_card);
    }

    private void init_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the content is in place lets onViewChanged find the views by id.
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
        card_type = ((TextView) hasViews.findViewById(R.id.card_type));
        card_num = ((EditText) hasViews.findViewById(R.id.card_num));
        next = ((TextView) hasViews.findViewById(R.id.next));
        userName = ((TextView) hasViews.findViewById(R.id.userName));
        wenxin_info_text = ((TextView) hasViews.findViewById(R.id.wenxin_info_text));
        banner_view = ((View) hasViews.findViewById(R.id.banner_view));
        // init() is the @AfterViews method, so it runs only after card_type, card_num, next,
        // userName, wenxin_info_text and banner_view are assigned.
        this.init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * Set only by the framework-fragment constructor.
         */
        private Fragment fragment_;

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BindCardActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BindCardActivity_.class);
            this.fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BindCardActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers a support fragment, then a framework fragment, so the result goes to the
            // fragment that asked; otherwise an Activity context receives it.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity)(context)), intent, requestCode, lastOptions);
                    } else {
                        // With a context that is not an Activity, the request code is lost and the
                        // start carries only the options.
                        context.startActivity(intent, lastOptions);

                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
