/*
 * Header view that inflates a fixed layout holding a main value plus a left and a right value,
 * each beside a tip text. setValues fills the three values together.
 */
package com.garvifen.mobile.inscurrent.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.view.AutoAjustSizeTextView;

public class MyInfoHeaderView extends LinearLayout {

    private Context context;

    private AutoAjustSizeTextView mainValue;

    private TextView mainTip;

    private TextView leftTip;

    private TextView leftValue;

    private TextView rightTip;

    private TextView rightValue;

    public MyInfoHeaderView(Context context) {
        this(context, null);
    }

    public MyInfoHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyInfoHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept before initViews runs, because the inflation there uses it.
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating into this view attaches the children here, so the lookups below can find them
        // by id.
        inflate(context, R.layout.financing_my_info_header, this);
        mainValue = (AutoAjustSizeTextView) findViewById(R.id.txt_main_value);
        mainTip = (TextView) findViewById(R.id.txt_tip_main);
        leftTip = (TextView) findViewById(R.id.txt_tip_left);
        leftValue = (TextView) findViewById(R.id.txt_left_value);
        rightTip = (TextView) findViewById(R.id.txt_tip_right);
        rightValue = (TextView) findViewById(R.id.txt_right_value);
    }

    /**
     * All-or-nothing: if any of the three texts is null or empty, nothing changes and the old
     * values stay shown. The tip texts are never set here.
     */
    public void setValues(String mainText, String leftText, String rightText) {
        if (TextUtils.isEmpty(mainText)
                || TextUtils.isEmpty(leftText)
                || TextUtils.isEmpty(rightText)) {
            return;
        }
        mainValue.setText(mainText);
        leftValue.setText(leftText);
        rightValue.setText(rightText);
    }
}
