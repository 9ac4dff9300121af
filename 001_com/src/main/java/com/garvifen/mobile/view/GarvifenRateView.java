/*
 * Shows a rate as a main value plus a separate extra value, inflated from layout_rate_view into
 * this LinearLayout. Both setters ignore null, so a missing value keeps whatever text the layout
 * or an earlier call left.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;

public class GarvifenRateView extends LinearLayout {

    private TextView mainRateView;
    private TextView extraRateView;
    private Context context;

    public enum RateMode {
        // 列表形式
        LIST,
        // 详情界面
        DETAIL,
    }

    public GarvifenRateView(Context context) {
        this(context, null);
    }

    public GarvifenRateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GarvifenRateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Passing this as the root attaches the inflated views here, so findViewById in initViews
        // finds them directly.
        inflate(context, R.layout.layout_rate_view, this);
        initViews();
    }

    private void initViews() {
        mainRateView = (TextView) findViewById(R.id.txt_rate);
        extraRateView = (TextView) findViewById(R.id.txt_extra);
    }

    public void setMainRate(String mainRate) {
        if (mainRate != null) {
            mainRateView.setText(mainRate);
        }
    }

    public void setExtraRate(String extraRate) {
        if (extraRate != null) {
            // The extra value gets a leading plus sign, e.g. "1.5%" is shown as "+1.5%"; the
            // caller supplies any unit.
            extraRateView.setText("+" + extraRate);
        }
    }

    public void setMode(RateMode mode) {
        // Only DETAIL changes anything, setting the extra text to a pixel size from the dimension
        // resource; LIST keeps the layout's size, and calling with LIST after DETAIL does not
        // restore it.
        if (mode == RateMode.DETAIL) {
            extraRateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.regular_loan_item_extra_rate));
        }
    }
}
