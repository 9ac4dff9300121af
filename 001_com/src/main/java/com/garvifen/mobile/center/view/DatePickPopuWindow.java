package com.garvifen.mobile.center.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvifen.mobile.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom popup to pick a date (no later than today); confirming reports it as "yyyy-MM-dd" to the
 * OnSelectListener and closes the popup.
 */
public class DatePickPopuWindow extends PopupWindow {

    private final DatePicker datePicker;
    private OnSelectListener onSelectListener;

    public DatePickPopuWindow(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        TextView confirm = new TextView(context);
        confirm.setText(R.string.dlg_btn_ok);
        confirm.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        confirm.setPadding(padding, padding, padding, padding);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select();
            }
        });
        content.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        datePicker = new DatePicker(context);
        datePicker.setCalendarViewShown(false);
        datePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());
        content.addView(datePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void select() {
        if (onSelectListener != null) {
            onSelectListener.onSelect(String.format(Locale.CHINA, "%04d-%02d-%02d",
                    datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
        }
        dismiss();
    }
}
