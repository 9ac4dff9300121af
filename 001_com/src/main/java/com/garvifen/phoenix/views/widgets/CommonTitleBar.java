/*
 * Title bar that inflates one of two layouts, depending on whether an option-title attribute is
 * set. From styled attributes it sets up a left back button that finishes the hosting Activity, an
 * optional right icon button and a centre title. The constructor reads attributes into fields and
 * inflates, and onFinishInflate then looks up the child views. That lookup must happen before
 * setLeftBtnVisiable or setTitleTxt, which use the stored view fields.
 */
package com.garvifen.phoenix.views.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.mobile.AppStyleables;
import com.garvifen.mobile.R;

public class  CommonTitleBar extends RelativeLayout implements View.OnClickListener {
    private ImageButton rightButton, leftButton;
    private TextView titleView;

    private Context context;
    private int leftIconRes, rightIconRes;
    private String title;

    /**
     * Code-built instances get no XML inflate-finished callback, so this constructor calls
     * onFinishInflate itself to bind the child views.
     */
    public CommonTitleBar(Context context) {
        this(context, null);
        onFinishInflate();
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Indexes 1 to 4 are positions in the styleable array; an unset resource reads as 0 and an
        // unset string as null.
        TypedArray ta = context.obtainStyledAttributes(attrs, AppStyleables.Styleable.StockCommonTitleBar);
        leftIconRes = ta.getResourceId(1, 0);
        title = ta.getString(2);
        rightIconRes = ta.getResourceId(3, 0);
        String optionTitle = ta.getString(4);
        // An empty or absent option title selects the standard layout. Both layouts need left_btn,
        // title_middle and right_btn, because onFinishInflate looks them up and uses them
        // directly.
        if (TextUtils.isEmpty(optionTitle)) {
            LayoutInflater.from(context).inflate(R.layout.stock_view_title_bar, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.stock_layout_main_optional_title, this);
        }
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        leftButton = (ImageButton) findViewById(R.id.left_btn);
        leftButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_middle);
        rightButton = (ImageButton) findViewById(R.id.right_btn);
        // The left button is shown only when an icon was given, otherwise it keeps the layout's
        // visibility; the right button is hidden explicitly without an icon.
        if (leftIconRes != 0) {
            leftButton.setImageResource(leftIconRes);
            leftButton.setVisibility(VISIBLE);
        }
        if (rightIconRes != 0) {
            rightButton.setImageResource(rightIconRes);
            rightButton.setVisibility(VISIBLE);
        } else {
            rightButton.setVisibility(GONE);
        }
        setTitleTxt(title);
    }

    public void setLeftBtnVisiable(int visiable) {
        leftButton.setVisibility(visiable);
    }

    public void setTitleTxt(String text) {
        titleView.setText(text);
    }

    /**
     * Replaces this bar as the left button's listener, so its default finish-Activity click is no
     * longer run.
     */
    public void setLeftBtnOnclickListener(OnClickListener listener) {
        findViewById(R.id.left_btn).setOnClickListener(listener);
    }

    public void setRightBtnOnclickListener(OnClickListener listener) {
        findViewById(R.id.right_btn).setOnClickListener(listener);
    }

    public void setLeftBtnEnable(boolean enable) {
        findViewById(R.id.left_btn).setEnabled(enable);
    }


    /**
     * The context must be an Activity, or the cast throws ClassCastException when the left button
     * is clicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                ((Activity) context).finish();
                break;
        }
    }
}
