/*
 * Subclass of AllFunctionActivity that binds its views and offers intent builders for launching
 * it. onCreate briefly makes this instance's OnViewChangedNotifier the current one, so init_
 * registers the activity on it, and puts the previous notifier back after super.onCreate. The
 * final setContentView inflates act_all_function and, through the overridden setContentView,
 * notifies the listener. onViewChanged then looks up each RelativeLayout and the ScrollView by id
 * and calls the parent's init(). IntentBuilder_ starts the activity from a Context, a platform
 * Fragment or a support Fragment.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AllFunctionActivity_
        extends AllFunctionActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier; it reaches onViewChanged only because init_ registered this activity
     * on it while it was the current notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, so it can be restored once
        // setup is done; registrations made in between land on onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the old notifier is restored. The override below fires notifyViewChanged,
        // which binds the fields and calls init(), so the parent's onCreate runs before any of its
        // view fields are set.
        setContentView(R.layout.act_all_function);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each content change through any of the three overloads re-runs onViewChanged, so the
        // fields are rebound and init() is called again every time.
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
        // findViewById gives null for an id missing from the current layout, leaving that field
        // null; a view of another type at that id throws ClassCastException at the cast.
        garvifen_shili = ((RelativeLayout) hasViews. findViewById(R.id.garvifen_shili));
        garvifen_baozhang = ((RelativeLayout) hasViews. findViewById(R.id.garvifen_baozhang));
        garvifen_media = ((RelativeLayout) hasViews. findViewById(R.id.garvifen_media));
        regular = ((RelativeLayout) hasViews. findViewById(R.id.regular));
        insurance_current = ((RelativeLayout) hasViews. findViewById(R.id.insurance_current));
        insurance = ((RelativeLayout) hasViews. findViewById(R.id.insurance));
        current = ((RelativeLayout) hasViews. findViewById(R.id.current));
        transfer = ((RelativeLayout) hasViews. findViewById(R.id.transfer));
        newer = ((RelativeLayout) hasViews. findViewById(R.id.newer));
        zhongchou = ((RelativeLayout) hasViews. findViewById(R.id.zhongchou));
        mallhome = ((RelativeLayout) hasViews. findViewById(R.id.mallhome));
        personCenter = ((RelativeLayout) hasViews. findViewById(R.id.personCenter));
        my_redpackage = ((RelativeLayout) hasViews. findViewById(R.id.my_redpackage));
        invest_friend = ((RelativeLayout) hasViews. findViewById(R.id.invest_friend));
        help_center = ((RelativeLayout) hasViews. findViewById(R.id.help_center));
        mLyAccountSafe = ((RelativeLayout) hasViews. findViewById(R.id.ly_account_safe));
        new_guide = ((RelativeLayout) hasViews. findViewById(R.id.new_guide));
        weekend_redpacket = ((RelativeLayout) hasViews. findViewById(R.id.weekend_redpacket));
        hotline = ((RelativeLayout) hasViews. findViewById(R.id.hotline));
        feedback = ((RelativeLayout) hasViews. findViewById(R.id.feedback));
        doMeFavor = ((RelativeLayout) hasViews. findViewById(R.id.doMeFavor));
        scrollview = ((ScrollView) hasViews. findViewById(R.id.scrollview));
        member_privilege = ((RelativeLayout) hasViews. findViewById(R.id.member_privilege));
        fuwuhao = ((RelativeLayout) hasViews. findViewById(R.id.fuwuhao));
        // init() runs only after every field above has been assigned, so it can use all of them.
        init();
    }

    /**
     * Builds the launch Intent for AllFunctionActivity_; the fragment constructors use the
     * fragment's activity as the context and keep the fragment so results can be routed back to
     * it.
     */
    public static class IntentBuilder_
            extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AllFunctionActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AllFunctionActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AllFunctionActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
            // The returned starter wraps the same context for calls made after the launch.
            return new PostActivityStarter(context);
        }
    }

}
