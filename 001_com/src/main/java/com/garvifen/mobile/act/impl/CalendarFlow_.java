/*
 * Concrete activity behind CalendarFlow. onCreate hands onViewChangedNotifier_ to c.a, runs init_
 * and super.onCreate, restores the value c.a returned, and only then sets act_calendar_flow. Each
 * setContentView overload passes this to the notifier after the superclass call. onViewChanged
 * looks up the five @be views by id before it calls init, so init runs with its views bound. The
 * static intent methods return builders that target this class.
 */
package com.garvifen.mobile.act.impl;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.a.b.c.a_2;
import b.a.b.c.b_2;
import b.a.b.c.c;
import b.a.b.d;

import com.garvifen.mobile.R;

public final class CalendarFlow_
        extends CalendarFlow
        implements a_2, b_2 {

    private final c onViewChangedNotifier_ = new c();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c previousNotifier = c.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        setContentView(R.layout.act_calendar_flow);
    }

    /**
     * Runs before super.onCreate, while onViewChangedNotifier_ is the value last given to c.a.
     */
    private void init_(Bundle savedInstanceState) {
        c.a((b_2) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.a((a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a((a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a((a_2) this);
    }

    /**
     * Views come from the layout just set; an id missing from that layout leaves its field null
     * when init uses it.
     */
    @Override
    public void onViewChanged(a_2 hasViews) {
        listView = ((ListView) hasViews.findViewById(R.id.listView));
        tip_rl = ((RelativeLayout) hasViews.findViewById(R.id.tip_rl));
        mengban = ((RelativeLayout) hasViews.findViewById(R.id.mengban));
        root = ((RelativeLayout) hasViews.findViewById(R.id.root));
        hint = ((TextView) hasViews.findViewById(R.id.hint));
        init();
    }

    /**
     * super.onKeyDown runs whether or not onBackPressed was called, so the key is handled by both
     * when the condition holds.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((d.a() < 5) && (keyCode == android.view.KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static CalendarFlow_$IntentBuilder_ intent(Context context) {
        return new CalendarFlow_$IntentBuilder_(context);
    }

    public static CalendarFlow_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CalendarFlow_$IntentBuilder_(supportFragment);
    }

    public static CalendarFlow_$IntentBuilder_ intent(Fragment fragment) {
        return new CalendarFlow_$IntentBuilder_(fragment);
    }
}
