/*
 * A FrameLayout that inflates a tab made of a title and an up/down arrow pair, for use as one sort
 * tab in a row of such tabs. toggleOrder flips which arrow is selected and maps viewType to an
 * order-type id, while orderTypeId holds the result for callers to read. View type 4 picks between
 * two ids depending on the arrow direction. updateSelection and syncSelectState let every tab in a
 * row react to the chosen one: the chosen tab toggles or is marked selected, and the others are
 * cleared.
 */
package com.garvifen.mobile.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;

public class DownUpIndicatorView extends FrameLayout {

    public static final int    VIEW_TYPE_1 = 1;

    public static final int    VIEW_TYPE_2 = 2;

    public static final int    VIEW_TYPE_3 = 3;

    public static final int    VIEW_TYPE_4 = 4;

    public static final String ORDER_TYPE_ID_1 = "1";

    public static final String ORDER_TYPE_ID_2 = "2";

    public static final String ORDER_TYPE_ID_3 = "3";

    public static final String ORDER_TYPE_ID_4 = "4";

    public static final String ORDER_TYPE_ID_5 = "5";

    /**
     * Chooses which order id toggleOrder assigns; any value other than the four VIEW_TYPE
     * constants falls back to ORDER_TYPE_ID_1.
     */
    private int                viewType;                                           // 用于标志当前View类型

    private String             orderTypeId;                                       // 记录排序类型

    private String             value;

    private LayoutInflater     inflater;
    private View               rootView;
    private View               indicatorView;
    private TextView           titleView;
    private View               upIndicator;
    private View               downIndicator;

    private ObjectAnimator     rotationAnimator;

    private boolean            indicatorVisible = false;

    public DownUpIndicatorView(Context context) {
        super(context);
        init(context);
    }

    public DownUpIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DownUpIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        // Inflating with a null parent drops the layout's own root layout_* attributes, so addView
        // below gives the root FrameLayout's default params.
        rootView = inflater.inflate(R.layout.templet_search_indicator, null);
        indicatorView = rootView.findViewById(R.id.down_up_indicator); // 箭头Indicator的容器
        titleView = (TextView) rootView.findViewById(R.id.search_bar_item_title);

        /*---------- 向上 向下 箭头原图形  -----------*/
        upIndicator = rootView.findViewById(R.id.up_indicator);
        downIndicator = rootView.findViewById(R.id.down_indicator);
        upIndicator.setSelected(false);
        downIndicator.setSelected(false);

        // Built but not started; toggleOrder checks isRunning on whatever animator this field
        // holds.
        rotationAnimator = ObjectAnimator.ofFloat(indicatorView, "rotationX", 0.0f, 180.0f);
        rotationAnimator.setDuration(300);
        rotationAnimator.setRepeatCount(0);

        addView(rootView);
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getOrderTypeId() {
        return orderTypeId;
    }

    public void setOrderTypeId(String orderTypeId) {
        this.orderTypeId = orderTypeId;
    }

    public void toggleOrder() {

        // While a rotation runs, the arrows and order id stay unchanged, but the title is still
        // marked selected below.
        if (!rotationAnimator.isRunning()) {

            // Both arrows start unselected, so the first toggle selects up, and after that up and
            // down alternate with exactly one selected.
            final boolean upSelected = upIndicator.isSelected();

            /*---------- 箭头交替显示的逻辑 -----------*/
            upIndicator.setSelected(!upSelected);
            downIndicator.setSelected(upSelected);

            /*---------- 根据视图类型更新排序类型 -----------*/
            switch (getViewType()) {
                case VIEW_TYPE_1:
                    setOrderTypeId(ORDER_TYPE_ID_1);
                    break;
                case VIEW_TYPE_2:
                    setOrderTypeId(ORDER_TYPE_ID_2);
                    break;
                case VIEW_TYPE_3:
                    setOrderTypeId(ORDER_TYPE_ID_3);
                    break;
                case VIEW_TYPE_4:
                    // The arrows were just flipped, so this reads the new direction: the first
                    // toggle leaves down unselected and gives "5", the second gives "4".
                    if (downIndicator.isSelected()) {
                        setOrderTypeId(ORDER_TYPE_ID_4);
                    } else {
                        setOrderTypeId(ORDER_TYPE_ID_5);
                    }
                    break;
                default:
                    setOrderTypeId(ORDER_TYPE_ID_1);
                    break;
            }
        }

        setSelectStatus(true);
    }

    /** One tab of a row of tabs: shows itself selected when it is the chosen one, else not. */
    public void syncSelectState(DownUpIndicatorView selected) {
        setSelectStatus(selected == this);
    }

    private void setSelectStatus(boolean b) {
        titleView.setSelected(b);
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setIndicatorVisibility(boolean visible) {
        this.indicatorVisible = visible;
        // GONE also removes the arrows' space from the layout, not just their drawing.
        indicatorView.setVisibility(visible ? VISIBLE : GONE);
    }

    private void animateRotation() {
        final boolean upSelected = isUpSelected();// after Selected

        // The rotation direction follows the current up-arrow state: selected turns 0 to 180
        // degrees, unselected turns 180 back to 0. The new animator replaces the one toggleOrder
        // checks.
        if (upSelected) {
            rotationAnimator = ObjectAnimator.ofFloat(indicatorView, "rotationX", 0.0f, 180.0f);
        } else {
            rotationAnimator = ObjectAnimator.ofFloat(indicatorView, "rotationX", 180.0f, 0.0f);
        }
        rotationAnimator.setDuration(300);
        rotationAnimator.setRepeatCount(0);
        rotationAnimator.start();
    }

    public boolean isUpSelected() {
        return upIndicator.isSelected();
    }

    public boolean isDownSelected() {
        return downIndicator.isSelected();
    }

    public void updateSelection(DownUpIndicatorView selectedIndicatorView) {

        // View does not override equals, so this matches only the same instance; other tabs lose
        // both arrows and the title highlight.
        if (this.equals(selectedIndicatorView)) {
            toggleOrder();
        } else {
            upIndicator.setSelected(false);
            downIndicator.setSelected(false);
            titleView.setSelected(false);
        }
    }
}
