package com.garvifen.mobile.view.horizontalscrollview;

import android.content.Context;

import com.garvifen.mobile.R;
import com.garvifen.mobile.home.viewmodel.RowItemViewModel;
import com.garvifen.mobile.home.viewmodel.RowViewModel;
import com.garvifen.mobile.util.ClientInfo;

import java.util.List;

/**
 * Item size of a home row that scrolls sideways: about {@code row.getRate()} items fit across the
 * screen (with a divider between them), each keeping the row's design aspect ratio.
 */
public class HorizontalLayoutHelper {
    public static final double DEFAULT_RATE = 2.2;
    public static final double DEFAULT_WIDTH = 456;
    public static final double DEFAULT_HEIGHT = 294;

    private final int itemWidth;
    private final int itemHeight;
    private final int dividerWidth;

    public HorizontalLayoutHelper(Context context, RowViewModel row, List<RowItemViewModel> items) {
        dividerWidth = context.getResources().getDimensionPixelSize(R.dimen.home_recycler_view_item_margin);
        double rate = row != null && row.getRate() > 0 ? row.getRate() : DEFAULT_RATE;
        double width = row != null && row.getWidth() > 0 ? row.getWidth() : DEFAULT_WIDTH;
        double height = row != null && row.getHeight() > 0 ? row.getHeight() : DEFAULT_HEIGHT;
        int screenWidth = ClientInfo.getInstance().getScreenWidth();
        itemWidth = (int) ((screenWidth - Math.ceil(rate) * dividerWidth) / rate);
        itemHeight = (int) (itemWidth * height / width);
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    /** The gap between two items. */
    public int getDividerWidth() {
        return dividerWidth;
    }
}
