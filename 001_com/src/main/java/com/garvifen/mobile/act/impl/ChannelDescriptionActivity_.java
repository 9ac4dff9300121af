/*
 * Subclass of ChannelDescriptionActivity that finds seven views by id once its layout is set, then
 * calls afterViews. In onCreate, c.a receives this activity's c instance and its return value is
 * kept. The activity registers itself through c.a in init_, runs the parent onCreate, and gives
 * the kept value back to c.a. Only then does it call setContentView. Each setContentView overload
 * then passes this activity to onViewChangedNotifier_.a. The static intent methods create the
 * builder for the caller's type.
 */
package com.garvifen.mobile.act.impl;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.mobile.R;

import org.a.b.c.a_2;
import org.a.b.c.b;
import org.a.b.c.c;
import org.a.b.d;

public final class ChannelDescriptionActivity_ extends ChannelDescriptionActivity
    implements a_2, b {

    private final c onViewChangedNotifier_ = new c();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order is fixed: both init_ and the parent onCreate sit between the two c.a calls,
        // and the layout is set only after the second one.
        c previousNotifier = c.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        setContentView(R.layout.act_channel_description);
    }

    private void init_(Bundle savedInstanceState) {
        c.a(((b) this));
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying after the parent call means the views from this layout already exist when they
        // are looked up.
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

    public static ChannelDescriptionActivity_$IntentBuilder_ intent(Context context) {
        return new ChannelDescriptionActivity_$IntentBuilder_(context);
    }

    public static ChannelDescriptionActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new ChannelDescriptionActivity_$IntentBuilder_(fragment);
    }

    public static ChannelDescriptionActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ChannelDescriptionActivity_$IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed is called directly only if d.a() returns less than 5 and this is the first
        // back event with no repeats. In all cases the parent onKeyDown decides the return value.
        if ((d.a() <5)
            && (keyCode == KeyEvent.KEYCODE_BACK)
            && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(a_2 hasViews) {
        // Field names and ids differ here: btnEnter is looked up as btn_detail, animationView as
        // container_view, and channelDesc as channel_detail_description. A cast throws
        // ClassCastException if the layout holds another view type under that id. afterViews runs
        // last, so it can use every field.
        btnClose = ((ImageView) hasViews.findViewById(R.id.btn_close));
        btnEnter = ((Button) hasViews.findViewById(R.id.btn_detail));
        channelName = ((TextView) hasViews.findViewById(R.id.channel_name));
        channelTag = ((ImageView) hasViews.findViewById(R.id.channel_tag));
        animationView = ((View) hasViews.findViewById(R.id.container_view));
        channelDesc = ((TextView) hasViews.findViewById(R.id.channel_detail_description));
        channelSubDesc = ((TextView) hasViews.findViewById(R.id.channel_sub_description));
        afterViews();
    }

}
