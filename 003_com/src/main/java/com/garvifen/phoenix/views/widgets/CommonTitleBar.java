/*
 * Title bar layout with a left image button, a center title and a right image button; by default
 * the left button closes the hosting Activity. The constructor reads icon, title and layout-choice
 * attributes, then inflates one of two layouts into itself. onFinishInflate then finds the three
 * child views and applies the icons and title. Every later setter works on those found children.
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

import com.garvifen.phoenix.R;

public class CommonTitleBar extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private String title;
    private int leftIconRes;
    private int rightIconRes;
    private ImageButton leftButton;
    private TextView titleView;
    private ImageButton rightButton;

    public CommonTitleBar(Context context) {
        this(context, null);
        // A bar made in code is never inflated from XML, so onFinishInflate is called here by hand
        // to bind the children and apply the attributes.
        onFinishInflate();
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Attributes are read by fixed index: 1 is the left icon, 2 the title, 3 the right icon
        // and 4 a background string, where an empty string or no value picks the default layout.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StockCommonTitleBar);

        leftIconRes = a.getResourceId(1, 0);
        title = a.getString(2);
        rightIconRes = a.getResourceId(3, 0);
        String layoutBG = a.getString(4);
        if (TextUtils.isEmpty(layoutBG)) {
            LayoutInflater.from(context).inflate(R.layout.stock_view_title_bar, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.stock_layout_main_optional_title, this);
        }

        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        leftButton = (ImageButton) findViewById(R.id.left_btn);
        leftButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_middle);
        rightButton = (ImageButton) findViewById(R.id.right_btn);

        // With no left icon the button keeps whatever visibility the inflated layout gives it,
        // while the right button is hidden whenever it has no icon.
        if (leftIconRes != 0) {
            leftButton.setImageResource(leftIconRes);
            leftButton.setVisibility(View.VISIBLE);
        }
        if (rightIconRes != 0) {
            rightButton.setImageResource(rightIconRes);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
        setTitleTxt(title);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                ((Activity) context).finish();
                break;
            default:
                break;
        }
    }

    public void setLeftBtnEnable(boolean enable) {
        View leftBtn = findViewById(R.id.left_btn);
        leftBtn.setEnabled(enable);
    }

    /**
     * Replacing this listener drops the default Activity-finishing behavior on the left button.
     */
    public void setLeftBtnOnclickListener(OnClickListener listener) {
        View leftBtn = findViewById(R.id.left_btn);
        leftBtn.setOnClickListener(listener);
    }
    /**
     * Takes a View visibility constant such as VISIBLE or GONE; it needs onFinishInflate to have
     * run so that leftButton is set.
     */
    public void setLeftBtnVisiable(int visiable){
        leftButton.setVisibility(visiable);
    }

    /**
     * 设置右边按钮的点击事件
     */
    public void setRightBtnOnclickListener(OnClickListener listener) {
        View rightBtn = findViewById(R.id.right_btn);
        rightBtn.setOnClickListener(listener);
    }

    public void setTitleTxt(String title) {
        titleView.setText(title);
    }


}
