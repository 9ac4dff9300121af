/*
 * Subclass of BindNewCardActivity that binds three layout views and then runs init. onCreate
 * passes this activity's c instance to c.a and keeps the returned value. It then registers itself
 * through c.a in init_, runs the parent onCreate, hands the kept value back to c.a, and sets the
 * layout last. Every setContentView overload passes this activity to onViewChangedNotifier_.a once
 * the parent has set the content. The static intent methods return the builder that matches the
 * caller's type.
 */
package com.garvifen.mobile.act.impl;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.mobile.R;

import org.a.b.c.a_2;
import org.a.b.c.b;
import org.a.b.c.c;
import org.a.b.d;

public final class BindNewCardActivity_ extends BindNewCardActivity
    implements a_2, b {

    private final c onViewChangedNotifier_ = new c();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ and the parent onCreate must run between the two c.a calls, and setContentView
        // must run only after the second call.
        c previousNotifier = c.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        setContentView(R.layout.act_bind_card);
    }

    private void init_(Bundle savedInstanceState) {
        c.a(((b) this));
    }

    @Override
    public void setContentView(int layoutResID) {
        // The parent sets the content first, so findViewById in onViewChanged can see the new
        // views.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.a(((a_2) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a(((a_2) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a(((a_2) this));
    }

    public static BindNewCardActivity_$IntentBuilder_ intent(Context context) {
        return new BindNewCardActivity_$IntentBuilder_(context);
    }

    public static BindNewCardActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new BindNewCardActivity_$IntentBuilder_(fragment);
    }

    public static BindNewCardActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new BindNewCardActivity_$IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed is called here only when d.a() returns below 5 and the key is a first,
        // non-repeated back press. The parent onKeyDown still runs and supplies the return value.
        if ((d.a() <5)
            && (keyCode == KeyEvent.KEYCODE_BACK)
            && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(a_2 hasViews) {
        // A view id missing from the layout leaves its field null. init runs only after all three
        // lookups, so it can use the fields.
        add_card_layout = ((View) hasViews.findViewById(R.id.add_card_layout));
        mycard_layout = ((View)hasViews.findViewById(R.id.mycard_layout));
        add_card = ((View)hasViews.findViewById(R.id.add_card));
        init();
    }

}
