/*
 * Extends AssetFlowActivity so that its pager view is bound by id once the layout is set, and then
 * initPager runs. While the parent's onCreate runs, its own notifier is swapped in so that
 * registerOnViewChangedListener attaches this activity to it. The previous notifier is then put
 * back and the layout is set, which fires onViewChanged. Static intent factories hand out an
 * IntentBuilder for a Context or either Fragment type.
 */
package com.garvifen.mobile.center.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.widget.AutoScrollViewPager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AssetFlowActivity_ extends AssetFlowActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier $superTemp = OnViewChangedNotifier.replaceNotifier(helper);
        setUpEvents(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is put back after super.onCreate so that the swap only covers the
        // parent's setup.
        OnViewChangedNotifier.replaceNotifier($superTemp);
        setContentView(R.layout.act_assets_flow);
    }

    private void setUpEvents(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies helper, so the pager is rebound whenever the
        // content view changes.
        helper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View viewID, ViewGroup.LayoutParams p) {
        super.setContentView(viewID, p);
        helper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged(((HasViews) this));
    }

    public static AssetFlowActivity_$IntentBuilder_ intent(Context context) {
        return new AssetFlowActivity_$IntentBuilder_(context);
    }

    public static AssetFlowActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new AssetFlowActivity_$IntentBuilder_(fragment);
    }

    public static AssetFlowActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AssetFlowActivity_$IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below ECLAIR, the back key's first press calls onBackPressed. The event is passed to
        // super in all cases.
        if ((android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ECLAIR)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if ((event.getRepeatCount() == 0)) {
                        onBackPressed();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((AutoScrollViewPager) hasViews.findViewById(R.id.viewPager));
        // initPager is reached only after viewPager is set, since it attaches the adapter to it.
        initPager();
    }
}
