/*
 * Supplies banner pages for a pager, built on the mall pager base adapter. Each page inflates
 * home_banner_item and loads the item's image URL into its image view. On a tap it routes to the
 * item's openurl and records a homePage_banner count event with the URL as its label.
 */
package com.garvifen.mobile.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.home.viewmodel.RowItemViewModel;
import com.garvifen.mobile.mall.adapter.MallBaseViewPagerAdapter;
import com.garvifen.mobile.util.BitmapRecycler;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.StatisticsManager;

import java.util.List;

public class MultiPageViewPagerAdapter extends MallBaseViewPagerAdapter<RowItemViewModel> {

    public static final String TAG = MultiPageViewPagerAdapter.class.getSimpleName();
    public static final int PAGE_COUNT = 3;

    public MultiPageViewPagerAdapter(Context context, List<RowItemViewModel> itemViewModels) {
        super(context, itemViewModels);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The base getPosition maps the pager position to a data index; the final copy lets the
        // click listener open the same item that was drawn.
        final int realPosition = getPosition(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.home_banner_item, null, false);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Looked up on every bind, so the holder field is refreshed even for recycled views.
        viewHolder.imageView = (ImageView) convertView.findViewById(R.id.page_item_image_view);

        BitmapRecycler.recycleImageView(viewHolder.imageView);

        ImageLoadManager.displayImage(getItem(realPosition).getImage(), viewHolder.imageView);
        // A new listener replaces the old one on each bind, so a recycled page opens its current
        // item; the data check runs at tap time.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getData() != null) {
                    String url = getItem(realPosition).getOpenurl();
                    PageRouter.routePage(v.getContext(), url, false);
                    StatisticsManager.recordEventWithCount(v.getContext(),"homePage_banner",url,0);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
    }
}
