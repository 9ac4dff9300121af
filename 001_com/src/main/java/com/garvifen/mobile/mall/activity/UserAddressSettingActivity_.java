package com.garvifen.mobile.mall.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garvifen.mobile.R;

import org.a.b.c.a_2;
import org.a.b.c.b;
import org.a.b.c.c;
import org.a.b.d;

/**
 * The notifier is passed to c.a for init_ and super.onCreate only; the value c.a returned is
 * handed back to c.a right after.
 */
public final class UserAddressSettingActivity_
        extends UserAddressSettingActivity
        implements a_2, b {

    private final c onViewChangedNotifier_ = new c();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c previousNotifier = c.a(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        // This runs after super.onCreate, so no view field is filled while the base onCreate runs.
        setContentView(R.layout.act_user_address_edit);
    }

    private void init_(Bundle savedInstanceState) {
        c.a((b) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // onViewChanged looks views up by id, so the notifier gets this activity only after super
        // has set the layout.
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.a((a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.a((a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.a((a_2) this);
    }

    public static UserAddressSettingActivity_$IntentBuilder_ intent(Context context) {
        return new UserAddressSettingActivity_$IntentBuilder_(context);
    }

    public static UserAddressSettingActivity_$IntentBuilder_ intent(android.app.Fragment fragment) {
        return new UserAddressSettingActivity_$IntentBuilder_(fragment);
    }

    public static UserAddressSettingActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new UserAddressSettingActivity_$IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first Back press (repeat count 0) goes to onBackPressed, and only while d.a() is
        // below 5; super still receives every key event.
        if (d.a() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(a_2 hasViews) {
        this.error_name = ((TextView) hasViews.findViewById(R.id.error_name));
        this.phone = ((EditText) hasViews.findViewById(R.id.phone));
        this.name_line = hasViews.findViewById(R.id.name_line);
        this.error_addr = ((TextView) hasViews.findViewById(R.id.error_addr));
        this.phone_line = hasViews.findViewById(R.id.phone_line);
        this.error_phone = ((TextView) hasViews.findViewById(R.id.error_phone));
        this.address = ((EditText) hasViews.findViewById(R.id.address));
        this.address_line = hasViews.findViewById(R.id.address_line);
        this.name = ((EditText) hasViews.findViewById(R.id.name));
        this.done = ((TextView) hasViews.findViewById(R.id.done));
        // Called last, so init can rely on every field above being assigned.
        init();
    }
}
