package com.garvifen.mobile.center.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.view.wheel.WheelView;
import com.garvifen.mobile.view.wheel.adapters.AddressWheelAdapter;

/**
 * Bottom popup with one wheel of choices and a confirm button; confirming hands the chosen item
 * to the OnSelectListener and closes the popup.
 */
public class WheelPopuWindow extends PopupWindow {

    private static final int VISIBLE_ITEMS = 5;

    private final WheelView wheelView;
    private AddressWheelAdapter<?> adapter;
    private OnSelectListener onSelectListener;

    public WheelPopuWindow(Context context) {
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

        wheelView = new WheelView(context);
        wheelView.setVisibleItems(VISIBLE_ITEMS);
        content.addView(wheelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setAdapter(AddressWheelAdapter<?> adapter) {
        this.adapter = adapter;
        wheelView.setViewAdapter(adapter);
        wheelView.setCurrentItem(0);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Shows the popup at the bottom of the window that holds anchor. Nothing shows until the
     * choices have arrived.
     */
    public void show(View anchor) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void select() {
        if (onSelectListener != null && adapter != null && adapter.getItemsCount() > 0) {
            onSelectListener.onSelect(adapter.getItemData(wheelView.getCurrentItem()));
        }
        dismiss();
    }
}
