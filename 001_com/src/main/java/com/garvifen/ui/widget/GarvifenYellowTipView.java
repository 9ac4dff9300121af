package com.garvifen.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.ui.R2;

/**
 * A one-line tip on a light yellow band: an optional image on each side (leftImg, rightImg) and
 * the tip text (tipText, or setTipText).
 */
public class GarvifenYellowTipView extends LinearLayout {

    private final TextView tipView;

    public GarvifenYellowTipView(Context context) {
        this(context, null);
    }

    public GarvifenYellowTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#FFF8E1"));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(padding * 2, padding, padding * 2, padding);

        ImageView leftView = new ImageView(context);
        tipView = new TextView(context);
        tipView.setTextColor(Color.parseColor("#E08A00"));
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        ImageView rightView = new ImageView(context);

        TypedArray a = context.obtainStyledAttributes(attrs, R2.Styleable.GarvifenYellowTipView);
        Drawable left = a.getDrawable(R2.Styleable.GarvifenYellowTipView_leftImg);
        Drawable right = a.getDrawable(R2.Styleable.GarvifenYellowTipView_rightImg);
        CharSequence text = a.getText(R2.Styleable.GarvifenYellowTipView_tipText);
        a.recycle();

        leftView.setImageDrawable(left);
        leftView.setVisibility(left == null ? GONE : VISIBLE);
        rightView.setImageDrawable(right);
        rightView.setVisibility(right == null ? GONE : VISIBLE);
        tipView.setText(text);

        LayoutParams textParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        textParams.leftMargin = padding;
        textParams.rightMargin = padding;
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(tipView, textParams);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTipText(String text) {
        tipView.setText(text);
    }
}
