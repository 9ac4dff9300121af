/*
 * Subclass of BindCardSuccessActivity that is launched in its place. It sets the layout, binds the
 * annotated view fields and then runs init. onCreate swaps in this instance's
 * OnViewChangedNotifier so that init_ registers the activity on it, restores the previous notifier
 * after super.onCreate, and then calls setContentView. Each setContentView overload notifies the
 * listener, so onViewChanged looks up the six views and calls init. IntentBuilder_ builds the
 * launch intent from a context or from either fragment type.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BindCardSuccessActivity_ extends BindCardSuccessActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap surrounds init_, so registerOnViewChangedListener attaches to this instance's
        // notifier rather than to one left by another component.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the old notifier is restored. The notification still arrives
        // because it goes through the instance field.
        setContentView(R.layout.act_bind_card_success);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying rebinds the fields and reruns init, so a second setContentView repeats init
        // and its card-info request.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BindCardSuccessActivity_.IntentBuilder_ intent(Context context) {
        return new BindCardSuccessActivity_.IntentBuilder_(context);
    }

    public static BindCardSuccessActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new BindCardSuccessActivity_.IntentBuilder_(fragment);
    }

    public static BindCardSuccessActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new BindCardSuccessActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bank_card_num = ((TextView) hasViews.findViewById(R.id.bank_card_num));
        finish = ((TextView) hasViews.findViewById(R.id.finish));
        banner_view = hasViews.findViewById(R.id.banner_view);
        recharge = ((TextView) hasViews.findViewById(R.id.recharge));
        next = ((TextView) hasViews.findViewById(R.id.next));
        btns_layout = hasViews.findViewById(R.id.btns_layout);
        // init runs only after all six fields are assigned, because it sets visibility and
        // listeners on them.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<BindCardSuccessActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BindCardSuccessActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // fragment.getActivity() serves as the context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), BindCardSuccessActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BindCardSuccessActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment, then an Activity
            // context. A non-Activity context cannot get a result, so it uses plain startActivity
            // and the request code is dropped.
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
