package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.widget.ExtEditText;
import com.garvifen.mobile.view.TimerTextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Login_ extends Login implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.act_login);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static Login_.IntentBuilder_ intent(Context context) {
        return new Login_.IntentBuilder_(context);
    }

    public static Login_.IntentBuilder_ intent(Fragment fragment) {
        return new Login_.IntentBuilder_(fragment);
    }

    public static Login_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new Login_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        switchserver = (TextView) hasViews.findViewById(R.id.switchserver);
        forgot_passwd = (TextView) hasViews.findViewById(R.id.forgot_passwd);
        register = (TextView) hasViews.findViewById(R.id.register);
        customer = (TextView) hasViews.findViewById(R.id.customer);
        mobile_list = (LinearLayout) hasViews.findViewById(R.id.mobile_list);
        password = (ExtEditText) hasViews.findViewById(R.id.password);
        mobile_drop_down = (ImageView) hasViews.findViewById(R.id.mobile_drop_down);
        img_password_visible = (ImageView) hasViews.findViewById(R.id.img_password_visible);
        mobile = (ExtEditText) hasViews.findViewById(R.id.mobile);
        login_sendCaptcha_ed = (ExtEditText) hasViews.findViewById(R.id.login_sendCaptcha_ed);
        login_sendCaptcha = (TimerTextView) hasViews.findViewById(R.id.login_sendCaptcha);
        scrollView1 = (ScrollView) hasViews.findViewById(R.id.scrollView1);
        bottom_layout = (View) hasViews.findViewById(R.id.bottom_layout);
        layout_login_sms = (ViewGroup) hasViews.findViewById(R.id.layout_login_sms);
        login = (TextView) hasViews.findViewById(R.id.login);
        mobile_layout_inside = (RelativeLayout) hasViews.findViewById(R.id.mobile_layout_inside);
        if (register!= null) {
            register.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Login_.this.register();
                }

            }
            );
        }
        if (switchserver!= null) {
            switchserver.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Login_.this.switchserver();
                }

            }
            );
        }
        if (forgot_passwd!= null) {
            forgot_passwd.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Login_.this.forgot_passwd();
                }

            }
            );
        }
        if (login_sendCaptcha!= null) {
            login_sendCaptcha.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Login_.this.login_sendCaptcha();
                }

            }
            );
        }
        if (customer!= null) {
            customer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Login_.this.customer();
                }

            }
            );
        }
        if (login!= null) {
            login.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Login_.this.login();
                }

            }
            );
        }
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, Login_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), Login_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), Login_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
