/*
 * Extends AccountTotalDetailActivity so that its views are bound by id once the content view is
 * set, and then initPager is called. While the parent's onCreate runs, onCreate installs its own
 * notifier so that the listener registration lands on it. It then restores the prior notifier and
 * only after that sets the layout, whose notification fills the label, tab-line and pager fields.
 * Static intent factories return an IntentBuilder for each kind of caller.
 */
package com.garvifen.mobile.center.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.view.GarvifenViewPager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountTotalDetailActivity_ extends AccountTotalDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during onCreate. Each setContentView override notifies it so
     * that onViewChanged runs.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier $superTemp = OnViewChangedNotifier.replaceNotifier(helper);
        setUpEvents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier($superTemp);
        // Setting the layout before setUpEvents would notify an empty helper and leave the view
        // fields unbound, so this must come last.
        setContentView(R.layout.act_account_total_detail);
    }

    private void setUpEvents(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static AccountTotalDetailActivity_$IntentBuilder_ intent(Context context) {
        return new AccountTotalDetailActivity_$IntentBuilder_(context);
    }

    public static AccountTotalDetailActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new AccountTotalDetailActivity_$IntentBuilder_(fragment);
    }

    public static AccountTotalDetailActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AccountTotalDetailActivity_$IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is mapped to onBackPressed here only on platforms older than ECLAIR, and
        // only on its first press, not on auto-repeat. The event still goes to super either way.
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
        yesterdayTotalLabel = ((TextView) hasViews.findViewById(R.id.label_yestoday));
        insuranceTotalLabel = ((TextView) hasViews.findViewById(R.id.label_insurance));
        insuranceTabLine = hasViews.findViewById(R.id.tabLine_insurance);
        viewPager = ((GarvifenViewPager) hasViews.findViewById(R.id.viewPager));
        yesterdayTabLine = hasViews.findViewById(R.id.tabLine_yestoday);
        totalTotalLabel = ((TextView) hasViews.findViewById(R.id.label_total));
        totalTabLine = hasViews.findViewById(R.id.tabLine_total);
        // Runs after every field above is bound, so initPager may use them.
        initPager();
    }
}
