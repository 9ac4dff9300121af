package com.garvifen.mobile.view.horizontalscrollview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvifen.mobile.R;
import com.garvifen.mobile.home.viewmodel.RowItemViewModel;
import com.garvifen.mobile.home.viewmodel.RowViewModel;
import com.garvifen.mobile.util.ImageLoadManager;

import java.util.List;

/**
 * The items of a home row for a {@link GarvifenHorizontalScrollView}: each item's image, sized by
 * {@link HorizontalLayoutHelper}, with a divider before every item but the first.
 */
public class HorizontalScrollAdapter {
    private final Context context;
    private final List<RowItemViewModel> items;
    private final HorizontalLayoutHelper layoutHelper;

    public HorizontalScrollAdapter(Context context, RowViewModel row, List<RowItemViewModel> items) {
        this.context = context;
        this.items = items;
        this.layoutHelper = new HorizontalLayoutHelper(context, row, items);
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public RowItemViewModel getItem(int position) {
        return items.get(position);
    }

    public View getView(int position, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutHelper.getItemWidth(), layoutHelper.getItemHeight());
        params.leftMargin = layoutHelper.getDividerWidth();
        params.rightMargin = position == getCount() - 1 ? layoutHelper.getDividerWidth() : 0;
        imageView.setLayoutParams(params);
        ImageLoadManager.displayWithOptions(getItem(position).getImage(), imageView,
                com.garvifen.mobile.util.ImageLoadConfig.defaultOptions(R.drawable.ic_default_image_home_gallery));
        return imageView;
    }
}
