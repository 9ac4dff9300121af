package com.garvifen.mobile.crowdfunding.view.impl.activity;

import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import butterknife.BindView;

import com.garvifen.mobile.crowdfunding.R;

/**
 * The screen that DemoActivity's click button opens; TextActivity_ViewBinding binds its two buttons.
 */
public class TextActivity extends AppCompatActivity {
    @BindView(R.id.btn_user)
    Button btnUser;

    @BindView(R.id.btn_click)
    Button btnClick;
}
