/*
 * Builds the home banner pages by inflating a data-bound item layout for each page, binding the
 * item's view model, and routing its open URL through PageRouter on tap. Pages are added to and
 * removed from the ViewPager container directly. The page's root view also serves as the key
 * object the pager tracks.
 */
package com.garvifen.mobile.mall.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.mobile.R;
import com.garvifen.mobile.databinding.MallHomeBannerItemBinding;
import com.garvifen.mobile.mall.viewmodel.MallHomeRawItemViewModel;
import com.garvifen.mobile.util.PageRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager that reports Integer.MAX_VALUE pages (none while the list is empty) so the banner can
 * keep being swiped. Each page maps back to an item by its position modulo the list size.
 */
public class MallHomeBannerViewPagerAdapter extends PagerAdapter {
    Context ctx;
    private List<MallHomeRawItemViewModel> itemViewModelList = new ArrayList<>();

    public MallHomeBannerViewPagerAdapter(Context ctx, List<MallHomeRawItemViewModel> itemViewModelList) {
        this.ctx = ctx;
        this.itemViewModelList = itemViewModelList;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // This works because instantiateItem returns the inflated root view itself as the page
        // key.
        return view == o;
    }

    @Override
    public int getCount() {
        // The size is read here each time, so the list passed in is used live; items added to it
        // appear once the pager recounts.
        return itemViewModelList.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d("posv", "instantiateItem ,position: " + position);
        // Holds the wrapped index, not a count. With 3 items, page 7 gives 7 % 3 = 1, the second
        // item.
        int realCount = 0;
        if (itemViewModelList.size() != 0) {
            realCount = position % (itemViewModelList.size());
        } else {
            realCount = 0;
        }
        final MallHomeRawItemViewModel itemViewModel = itemViewModelList.get(realCount);
        // Inflated with attachToParent false so the view can be added to the container explicitly
        // just below.
        MallHomeBannerItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.mall_home_banner_item, container, false);
        binding.setRowItemViewModel(itemViewModel);
        View rootView = binding.getRoot();
        // The listener captures this page's view model, so each page opens its own URL even though
        // many pages share one item.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("bannerC", "open url: " + itemViewModel.getOpenurl());
                PageRouter.routePage(ctx, itemViewModel.getOpenurl(), false);
            }
        });
        ((ViewPager) container).addView(rootView);
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        ((ViewPager) container).removeView((View) view);
    }


    public void click(View view) {
    }

}
