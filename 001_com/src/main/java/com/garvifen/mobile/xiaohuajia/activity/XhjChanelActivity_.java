/*
 * Sets the layout and fills the view fields of XhjChanelActivity, then starts its init. onCreate
 * registers this object on its own notifier. Each setContentView overload then calls
 * notifyViewChanged, which reaches onViewChanged, where the views are looked up by id and init is
 * called. As a result, init runs after every content view change, not just once. The static
 * intentBuilder methods return a builder aimed at this class.
 */
package com.garvifen.mobile.xiaohuajia.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.mobile.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class XhjChanelActivity_
        extends XhjChanelActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made current only around super.onCreate, so bindCallbacks registers
        // this activity on it; the previous notifier is put back right after.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        bindCallbacks(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout after super.onCreate fires onViewChanged, so the views and init are
        // ready before onResume reads userSession.
        setContentView(R.layout.base_scrollview_refresh);
    }

    private void bindCallbacks(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    public static XhjChanelActivity_$IntentBuilder_ intentBuilder(Context context) {
        return new XhjChanelActivity_$IntentBuilder_(context);
    }

    public static XhjChanelActivity_$IntentBuilder_ intentBuilder(Fragment fragment) {
        return new XhjChanelActivity_$IntentBuilder_(fragment);
    }

    public static XhjChanelActivity_$IntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new XhjChanelActivity_$IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, a first back-key press calls onBackPressed directly. On later levels,
        // and for other keys, the event goes straight to the parent.
        if (android.os.Build.VERSION.SDK_INT < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        this.onBackPressed();
                    }
                    return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is filled before init is called last, because setupViews sets listeners on
        // these views.
        contentView = hasViews.findViewById(R.id.contents);
        checkButton = ((ImageButton) hasViews.findViewById(R.id.btn_check));
        titleText = ((TextView) hasViews.findViewById(R.id.xiaohj_title));
        titleBackImage = ((ImageView) hasViews.findViewById(R.id.xiaohj_title_back));
        ruleButton = ((ImageButton) hasViews.findViewById(R.id.btn_act_rule));
        prizeSettingButton = ((ImageButton) hasViews.findViewById(R.id.btn_prize_setting));
        uploadButton = ((ImageButton) hasViews.findViewById(R.id.btn_upload));
        actionBar = hasViews.findViewById(R.id.xiaohj_actionbar);
        introduceButton = ((ImageButton) hasViews.findViewById(R.id.btn_act_introduce));
        init();
    }

}
