/*
 * Subclass of XhjRaiseCharitySaleActivity that binds its views through the androidannotations view
 * API. onCreate swaps in its own OnViewChangedNotifier while injectDependencies registers this
 * activity as listener, then restores the previous one. Every setContentView override notifies
 * that helper, and onViewChanged looks up the action bar and content views and then calls
 * initPage. The static intent methods return an IntentBuilder for starting this activity.
 */
package com.garvifen.mobile.xiaohuajia.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class XhjRaiseCharitySaleActivity_
    extends XhjRaiseCharitySaleActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // The registration in injectDependencies goes to whichever notifier is current, so the
        // swap must surround it; super.onCreate also runs inside the swap.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Called after the previous notifier is restored, this triggers onViewChanged, and so
        // initPage, with the base_scrollview_refresh layout in place.
        setContentView(com.garvifen.mobile.R.layout.base_scrollview_refresh);
    }

    private void injectDependencies(Bundle bundle) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    public static XhjRaiseCharitySaleActivity_$IntentBuilder_ intent(Context context) {
        return new XhjRaiseCharitySaleActivity_$IntentBuilder_(context);
    }

    public static XhjRaiseCharitySaleActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new XhjRaiseCharitySaleActivity_$IntentBuilder_(fragment);
    }

    public static XhjRaiseCharitySaleActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new XhjRaiseCharitySaleActivity_$IntentBuilder_(fragment);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here only below API 5, on the first key-down (repeat count 0), so
        // holding the key does not call onBackPressed again. Later versions leave it to the
        // superclass.
        if (android.os.Build.VERSION.SDK_INT < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // The view fields are assigned before initPage so it can use them; findViewById returns
        // null when the layout lacks the id.
        actionBarView = ((View) hasViews.findViewById(com.garvifen.mobile.R.id.xiaohj_actionbar));
        contentView = ((LinearLayout) hasViews.findViewById(com.garvifen.mobile.R.id.content_v));
        initPage();
    }

}
