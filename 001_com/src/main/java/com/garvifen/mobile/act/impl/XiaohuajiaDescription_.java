/*
 * Binds the XiaohuajiaDescription screen to act_xiaohuajia_description and supplies a builder for
 * launching it. onCreate makes this class's notifier current, registers the activity with it and
 * runs the superclass onCreate. It then restores the previous notifier and sets the layout. Any
 * setContentView overload then notifies onViewChanged, which assigns the seven view fields and
 * calls init, the step that starts loading. The intent methods build an IntentBuilder_ aimed at
 * this class from a context or from either kind of fragment.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.garvifen.mobile.R;

public final class XiaohuajiaDescription_ extends XiaohuajiaDescription
        implements HasViews, OnViewChangedListener {

    /**
     * Stored on the instance because the setContentView overloads notify through it after onCreate
     * has put back the previous static notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ and super.onCreate run before previousNotifier is handed back to replaceNotifier, and the
        // layout is set after that.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.act_xiaohuajia_description);
    }

    /**
     * Registers with the notifier onCreate has just installed, which ties later notifyViewChanged
     * calls to onViewChanged below.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notification follows super.setContentView so that the lookups in onViewChanged see the
        // new content.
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

    /**
     * Every field is assigned before init runs, because init posts the load request whose response
     * fills these views; an id absent from the content leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mAuthorIntroduction = (TextView) hasViews.findViewById(R.id.author_introduction);
        mAuthorAvatar = (ImageView) hasViews.findViewById(R.id.author_avatar);
        mImage = (ImageView) hasViews.findViewById(R.id.paint_big_image);
        mAuthorName = (TextView) hasViews.findViewById(R.id.author_name);
        mPaintName = (TextView) hasViews.findViewById(R.id.paint_name);
        mAuthorLayout = (RelativeLayout) hasViews.findViewById(R.id.author_layout);
        mPaintIntroduction = (TextView) hasViews.findViewById(R.id.paint_introduction);
        init();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the SDK level is below 5, a first back press (repeat count 0) calls onBackPressed.
        // super.onKeyDown still gets the event.
        if (android.os.Build.VERSION.SDK_INT < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        /**
         * init reads the "xiaohuajiaid" extra from this intent, so callers add it through get()
         * before starting.
         */
        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context_, XiaohuajiaDescription_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            fragment_ = fragment;
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, XiaohuajiaDescription_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            fragmentSupport_ = fragment;
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, XiaohuajiaDescription_.class);
        }

        public Intent get() {
            return intent_;
        }

        /**
         * Overwrites any flags set earlier instead of combining with them.
         */
        public IntentBuilder_ flags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * The support fragment is checked first, then the framework fragment, then an Activity
         * context, and only the first one present receives the result. A plain context falls back
         * to startActivity and ignores requestCode.
         */
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent_, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent_, requestCode);
                } else {
                    if (context_ instanceof Activity) {
                        ((Activity) context_).startActivityForResult(intent_, requestCode);
                    } else {
                        context_.startActivity(intent_);
                    }
                }
            }
        }

    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragmentSupport) {
        return new IntentBuilder_(fragmentSupport);
    }

}
