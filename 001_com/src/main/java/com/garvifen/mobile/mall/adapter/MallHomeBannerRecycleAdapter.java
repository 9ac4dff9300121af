package com.garvifen.mobile.mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvifen.framework.image.ImageLoader2;
import com.garvifen.mobile.mall.viewmodel.MallHomeRawItemViewModel;
import com.garvifen.mobile.util.PageRouter;

import java.util.List;

/**
 * The mall home's banner pager: one picture a page (recycled), looping when set so; a tap opens the item's page.
 */
public class MallHomeBannerRecycleAdapter extends MallBaseViewPagerAdapter<MallHomeRawItemViewModel> {

    public MallHomeBannerRecycleAdapter(Context context, List<MallHomeRawItemViewModel> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MallHomeRawItemViewModel item = getItem(position);
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        ImageLoader2.load(item.getImage(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.routePage(context, item.getOpenurl(), false);
            }
        });
        return imageView;
    }
}
