/*
 * Subclass that binds this activity's views and offers intent builders to launch it. onCreate
 * makes its own notifier current while the parent's onCreate runs, so init_ registers this object
 * on that notifier, and then restores the previous one. Setting the layout afterwards fires
 * notifyViewChanged, which calls onViewChanged. That method looks up the views by id and then
 * calls afterViews, so afterViews only runs once the fields are filled.
 */
package com.garvifen.mobile.coupon.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InvestSuccessActivity_
    extends InvestSuccessActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ has to run between the two replaceNotifier calls; registering outside that window
        // would attach the listener to a different notifier, and the view fields would never be
        // set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.dlg_invest_success);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each setContentView overload notifies, so views are bound whichever form is used. Any later
     * call re-runs onViewChanged and therefore afterViews as well.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static InvestSuccessActivity_.IntentBuilder_ intent(Context context) {
        return new InvestSuccessActivity_.IntentBuilder_(context);
    }

    public static InvestSuccessActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new InvestSuccessActivity_.IntentBuilder_(fragment);
    }

    public static InvestSuccessActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new InvestSuccessActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        closeView = ((ImageView) hasViews.findViewById(R.id.closeView));
        // The bannerView field is bound to the investSuccessBanner id rather than to an id
        // matching its name.
        bannerView = ((ImageView) hasViews.findViewById(R.id.investSuccessBanner));
        contentView = ((TextView) hasViews.findViewById(R.id.contentView));
        wxFriendCircleView = ((ImageView) hasViews.findViewById(R.id.btnWXFriendCricle));
        wxFriendView = ((ImageView) hasViews.findViewById(R.id.btnWXFriend));
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<InvestSuccessActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, InvestSuccessActivity_.class);
        }

        /**
         * Both fragment constructors take their context from the fragment's activity, which must
         * already be attached for the intent to be built.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), InvestSuccessActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), InvestSuccessActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * The launcher is chosen in this order: support fragment, platform fragment, activity
         * context, and last a plain start. The support-fragment path does not pass lastOptions. A
         * non-activity context cannot receive a result, so requestCode is dropped there.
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
