/*
 * Subclass of PhotosPreview that binds its views and offers a builder for launching it. onCreate
 * installs its own OnViewChangedNotifier, and init_ registers this activity as a listener while
 * the parent's onCreate runs. It then restores the previous notifier and sets the photo_preview
 * layout. Each setContentView overload notifies listeners, so onViewChanged looks up viewPager and
 * indicator and then calls init(); init() therefore runs after the layout exists. The static
 * intent factories return an IntentBuilder_ whose startForResult picks a launcher from the
 * fragment or context it was built with.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotosPreview_ extends PhotosPreview
        implements
            HasViews,
            OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so swapping first makes
        // this activity listen on its own notifier. Restoring afterwards leaves any outer notifier
        // as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate, so the views exist from here on. The
        // setContentView override then triggers onViewChanged.
        setContentView(
            com.garvifen.mobile.R.layout.photo_preview);
    }

    private void init_(
            Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static PhotosPreview_.IntentBuilder_ intent(Context context) {
        return new PhotosPreview_.IntentBuilder_(context);
    }

    public static PhotosPreview_.IntentBuilder_ intent(Fragment fragment) {
        return new PhotosPreview_.IntentBuilder_(fragment);
    }

    public static PhotosPreview_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new PhotosPreview_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id that is missing from the current layout. init() is
        // called only after both fields are assigned.
        viewPager = ((ViewPager) hasViews.findViewById(com.garvifen.mobile.R.id.viewPager));
        indicator = ((CirclePageIndicator) hasViews.findViewById(com.garvifen.mobile.R.id.indicator));
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PhotosPreview_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PhotosPreview_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context. The fragment is kept so that
            // startForResult can launch from it and the result goes back to that fragment.
            super(fragment.getActivity(), PhotosPreview_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PhotosPreview_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch order is a support fragment first, then a platform fragment, then an Activity
         * context. The support fragment path does not pass lastOptions. A plain context cannot
         * receive a result, so it falls back to startActivity and requestCode is not used.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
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
