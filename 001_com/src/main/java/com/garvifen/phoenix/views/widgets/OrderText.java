/*
 * A text view that works as a sort-order toggle. Each click moves it through NORMAL, DOWN and UP,
 * tells the listener which order was chosen and shows the matching icon on the right.
 * resetToNormal and setDownOrder set the state and icon from code without notifying the listener.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garvifen.mobile.R;

public class OrderText extends TextView implements View.OnClickListener {

    /**
     * When false, UP goes straight back to DOWN, so clicks only alternate between DOWN and UP.
     */
    private boolean normalEnabled = true;
    /**
     * The constructor sets no icon; one appears only after a click, resetToNormal or setDownOrder.
     */
    private OrderType currentOrder = OrderType.NORMAL;
    private Drawable upDrawable, normalDrawable, downDrawable;
    private Context context;
    private OrderChangeListener orderListener;

    public OrderText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setOnClickListener(this);
        upDrawable = getResources().getDrawable(R.drawable.stock_change_up);
        normalDrawable = getResources().getDrawable(R.drawable.stock_change_normal);
        downDrawable = getResources().getDrawable(R.drawable.stock_change_down);
    }

    public void setIsNormal(boolean isNormal) {
        this.normalEnabled = isNormal;
    }

    public OrderType getCurrentOrder() {
        return currentOrder;
    }

    public void resetToNormal() {
        currentOrder = OrderType.NORMAL;
        // Bounds must be set because setCompoundDrawables draws each drawable at its own bounds;
        // here the drawable's minimum size is used.
        normalDrawable.setBounds(0, 0, normalDrawable.getMinimumWidth(), normalDrawable.getMinimumHeight());
        setCompoundDrawables(null, null, normalDrawable, null);
    }

    public void setDownOrder() {
        currentOrder = OrderType.DOWN;
        downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
        setCompoundDrawables(null, null, downDrawable, null);
    }

    public void setOnCheckedChangeListener(OrderChangeListener listener) {
        this.orderListener = listener;
    }

    public interface OrderChangeListener {
        void onOrderUp();

        void onOrderDown();

        void onOrderNormal();
    }

    @Override
    public void onClick(View v) {
        switch (currentOrder) {
            case UP:
                if (normalEnabled) {
                    currentOrder = OrderType.NORMAL;
                    orderListener.onOrderNormal();
                    normalDrawable.setBounds(0, 0, normalDrawable.getMinimumWidth(), normalDrawable.getMinimumHeight());
                    setCompoundDrawables(null, null, normalDrawable, null);
                } else {
                    currentOrder = OrderType.DOWN;
                    orderListener.onOrderDown();
                    downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
                    setCompoundDrawables(null, null, downDrawable, null);
                }
                break;
            case DOWN:
                currentOrder = OrderType.UP;
                orderListener.onOrderUp();
                upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
                setCompoundDrawables(null, null, upDrawable, null);
                break;
            case NORMAL:
                currentOrder = OrderType.DOWN;
                orderListener.onOrderDown();
                downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
                setCompoundDrawables(null, null, downDrawable, null);
                break;
        }
    }


    public enum OrderType {
        UP, DOWN, NORMAL;
    }

}
