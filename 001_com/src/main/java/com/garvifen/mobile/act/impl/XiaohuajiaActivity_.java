/*
 * Wires the XiaohuajiaActivity screen to its layout and gives callers a builder for launching it.
 * onCreate makes this class's notifier current and registers the activity with it. It then runs
 * the superclass setup, restores the previous notifier and sets act_xiaohuajia. Each
 * setContentView overload then notifies the listener, so onViewChanged binds the superclass view
 * fields, attaches click handlers and calls init last. The static intent methods return an
 * IntentBuilder_ that targets this class and starts it from a context or from either kind of
 * fragment.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.garvifen.mobile.R;
import com.garvifen.mobile.view.GarvifenGallery;

public final class XiaohuajiaActivity_ extends XiaohuajiaActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Kept per instance because the setContentView overloads notify through this field directly,
     * so binding still reaches onViewChanged after onCreate has put back the previous static
     * notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is handed back to replaceNotifier right after super.onCreate, so init_ and
        // super.onCreate both run between the two calls.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.act_xiaohuajia);
    }

    /**
     * Registration goes to whichever notifier replaceNotifier last installed, which onCreate
     * arranges to be onViewChangedNotifier_; that is what links later setContentView calls to
     * onViewChanged.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The superclass has to install the content first so that the notification below finds the
        // new views by id.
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
     * Looks up each view by id in the content just set, and findViewById gives null for an id the
     * layout lacks. Listeners are attached next, and init comes last so it sees every field
     * already assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        
        mPaintTitle = (TextView) hasViews.findViewById(R.id.paint_title);
        mPaintAuthor = (TextView) hasViews.findViewById(R.id.paint_author);
        mImageSwitcher = (ImageSwitcher) hasViews.findViewById(R.id.paint_image_switcher);
        mEmptyView = hasViews.findViewById(R.id.empty_view);
        mPaintTitleLayout = (RelativeLayout) hasViews.findViewById(R.id.paint_title_layout);
        mPaintDesc = (TextView) hasViews.findViewById(R.id.paint_description);
        mGallery = (GarvifenGallery) hasViews.findViewById(R.id.paint_gallery);
        mPaintDetailArrow = (ImageView) hasViews.findViewById(R.id.paint_detail_arrow);
        mPaintNumIndicator = (TextView) hasViews.findViewById(R.id.paint_num_indicator);
        mEditSearch = (EditText) hasViews.findViewById(R.id.search_text);
        mBtnSearch = (Button) hasViews.findViewById(R.id.search_button);
        // The search button, image switcher and title layout each forward their clicks, with the
        // clicked view, to searchPainterList; each listener is attached only when its view exists
        // in the layout.
        View view_search = hasViews.findViewById(R.id.search_button);
        if (view_search != null) {
            view_search.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    XiaohuajiaActivity_.this.searchPainterList(view);
                }
            });
        }
        View view_paint_image_switch = hasViews.findViewById(R.id.paint_image_switcher);
        if (view_paint_image_switch != null) {
            view_paint_image_switch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    XiaohuajiaActivity_.this.searchPainterList(view);
                }
            });
        }
        View view_paint_title_layout = hasViews.findViewById(R.id.paint_title_layout);
        if (view_paint_title_layout != null) {
            view_paint_title_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    XiaohuajiaActivity_.this.searchPainterList(view);
                }
            });
        }
        // Runs once per setContentView call, since every overload triggers this method.
        init();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only while the SDK level is below 5 does a first back press (repeat count 0) call onBackPressed.
        // The key event still goes to super.onKeyDown either way.
        if (android.os.Build.VERSION.SDK_INT < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Holds the target intent and the caller; which constructor was used decides how
     * startForResult launches the activity.
     */
    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context_, XiaohuajiaActivity_.class);
        }

        /**
         * The context is the fragment's host activity, so the fragment should be attached when the
         * builder is made.
         */
        public IntentBuilder_(Fragment fragment) {
            fragment_ = fragment;
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, XiaohuajiaActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            fragmentSupport_ = fragment;
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, XiaohuajiaActivity_.class);
        }

        /**
         * Returns the builder's own intent, so extras put on it also go out with a later start
         * call.
         */
        public Intent get() {
            return intent_;
        }

        /**
         * setFlags replaces the flags already on the intent rather than adding to them; flags(A)
         * followed by flags(B) leaves only B.
         */
        public IntentBuilder_ flags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

        /**
         * Always starts through the stored context and asks for no result, whichever constructor
         * was used.
         */
        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * Checks the support fragment first, then the framework fragment, then an Activity
         * context, so the result returns to whatever the builder was made from. A context that is
         * not an Activity cannot receive a result, so the intent is started plainly and
         * requestCode is dropped.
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

    /**
     * Entry points that pair this activity with its caller, used as
     * intent(context).flags(f).start().
     */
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
