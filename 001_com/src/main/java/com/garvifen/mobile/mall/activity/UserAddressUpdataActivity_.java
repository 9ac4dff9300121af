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

public final class UserAddressUpdataActivity_
        extends UserAddressUpdataActivity
        implements a_2, b {

    private final c onViewChangedNotifier_ = new c();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is passed to c.a for init_ and super.onCreate only; the value c.a returned
        // is handed back to c.a right after.
        c previousNotifier = c.a(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        // Shares the layout with UserAddressSettingActivity_, and runs after super.onCreate, so no
        // view field is filled during the base onCreate.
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

    public static UserAddressUpdataActivity_$IntentBuilder_ intent(Context context) {
        return new UserAddressUpdataActivity_$IntentBuilder_(context);
    }

    public static UserAddressUpdataActivity_$IntentBuilder_ intent(android.app.Fragment fragment) {
        return new UserAddressUpdataActivity_$IntentBuilder_(fragment);
    }

    public static UserAddressUpdataActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new UserAddressUpdataActivity_$IntentBuilder_(supportFragment);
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
        this.name = ((EditText) hasViews.findViewById(R.id.name));
        this.error_addr = ((TextView) hasViews.findViewById(R.id.error_addr));
        this.error_name = ((TextView) hasViews.findViewById(R.id.error_name));
        this.address = ((EditText) hasViews.findViewById(R.id.address));
        this.phone_line = hasViews.findViewById(R.id.phone_line);
        this.error_phone = ((TextView) hasViews.findViewById(R.id.error_phone));
        this.done = ((TextView) hasViews.findViewById(R.id.done));
        this.address_line = hasViews.findViewById(R.id.address_line);
        this.phone = ((EditText) hasViews.findViewById(R.id.phone));
        this.name_line = hasViews.findViewById(R.id.name_line);
        // Called last, so init can rely on every field above being assigned.
        init();
    }
}
