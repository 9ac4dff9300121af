/*
 * TextView that steps through sort orders on each click and shows the current order as a
 * right-hand compound drawable. It registers itself as its own click listener. onClick moves
 * NORMAL to DOWN, DOWN to UP, and UP to either NORMAL or DOWN depending on isNormalOrder, calling
 * the matching OrderChangeListener method each time. The setCurrentOrder methods change the state
 * and icon without notifying the listener.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garvifen.phoenix.R;

public class OrderText extends TextView implements View.OnClickListener {
    private Context context;
    private Drawable downDrawable;
    private Drawable upDrawable;
    private Drawable normalDrawable;

    private OrderChangeListener orderChangeListener;


    public enum Order2 {
        UP, DOWN, NORMAL;
    }

    /**
     * When true (the default), the clicks cycle NORMAL, DOWN, UP, NORMAL; when false, UP goes back
     * to DOWN, so after the first click the view only alternates between DOWN and UP.
     */
    private boolean isNormalOrder = true;
    /**
     * Starts as NORMAL, but no icon is set here, so until the first click or setter call the text
     * shows whatever drawable it was given elsewhere.
     */
    private Order2 currentOrder = Order2.NORMAL;

    public OrderText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setOnClickListener(this);
        upDrawable = (getResources()
                .getDrawable(R.drawable.stock_change_up));
        normalDrawable = getResources().getDrawable(R.drawable.stock_change_normal);
        downDrawable = getResources().getDrawable(
                R.drawable.stock_change_down);
    }


    public Order2 getCurrentOrder() {
        return currentOrder;
    }

    @Override
    public void onClick(View v) {
        // Each branch calls the listener before swapping the icon, so a listener must be set
        // through setOnCheckedChangeListener before the first click.
        switch (currentOrder) {
            case UP:
                if (isNormalOrder) {
                    currentOrder = Order2.NORMAL;
                    orderChangeListener.onOrderNormal();

                    // setCompoundDrawables uses the drawables' existing bounds, so each one is
                    // sized to its minimum width and height right before it is set.
                    normalDrawable.setBounds(0, 0, normalDrawable.getMinimumWidth(), normalDrawable.getMinimumHeight());
                    this.setCompoundDrawables(null, null, normalDrawable, null);
                } else {
                    currentOrder = Order2.DOWN;
                    orderChangeListener.onOrderDown();
                    downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
                    this.setCompoundDrawables(null, null, downDrawable, null);
                }
                break;
            case DOWN:
                currentOrder = Order2.UP;
                orderChangeListener.onOrderUp();
                upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
                this.setCompoundDrawables(null, null, upDrawable, null);
                break;
            case NORMAL:
                currentOrder = Order2.DOWN;
                orderChangeListener.onOrderDown();
                downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
                this.setCompoundDrawables(null, null, downDrawable, null);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the state and icon without calling the listener, to sync the view with an order chosen
     * elsewhere; the next click then moves it from DOWN to UP.
     */
    public void setCurrentOrderDown() {
        currentOrder = Order2.DOWN;
        downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
        this.setCompoundDrawables(null, null, downDrawable, null);
    }

    /**
     * Same as setCurrentOrderDown but for NORMAL; the next click then moves it to DOWN.
     */
    public void setCurrentOrderNormal() {
        currentOrder = Order2.NORMAL;
        normalDrawable.setBounds(0, 0, normalDrawable.getMinimumWidth(), normalDrawable.getMinimumHeight());
        this.setCompoundDrawables(null, null, normalDrawable, null);
    }

    /**
     * Only changes where UP leads on the next click; the current state and icon stay as they are.
     */
    public void setIsNormal(boolean needNormal) {
        this.isNormalOrder = needNormal;
    }

    public void setOnCheckedChangeListener(OrderChangeListener orderChangeListener) {
        this.orderChangeListener = orderChangeListener;
    }

    public interface OrderChangeListener {
        public void onOrderUp();

        public void onOrderDown();

        public void onOrderNormal();
    }
}
