/*
 * Lists the home page's big-picture products using a data-bound row layout. Each row binds its
 * view model, with the activity as event handler. Only the final row shows the "more
 * recommendations" area, and the description is given half the screen width. Tapping the image or
 * the info block opens the product's detail web page and records a statistics event on the
 * activity.
 */
package com.garvifen.mobile.mall.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.databinding.MallHomeTypeBigPicItemBinding;
import com.garvifen.mobile.mall.activity.MallHomeActivity;
import com.garvifen.mobile.mall.viewmodel.MallHomeRawItemViewModel;
import com.garvifen.framework.mvp.WebPageLauncher;
import com.garvifen.mobile.util.ClientInfo;

import java.util.ArrayList;
import java.util.List;

public class MallHomeBigPicAdapter extends BaseAdapter {
    private List<MallHomeRawItemViewModel> itemViewModelList = new ArrayList<>();
    /**
     * Typed as the activity rather than a plain Context because it acts as the binding's event
     * handler and supplies statisticsEvent for click tracking.
     */
    private MallHomeActivity ctx;

    public MallHomeBigPicAdapter(MallHomeActivity ctx, List<MallHomeRawItemViewModel> itemViewModelList) {
        this.ctx = ctx;
        this.itemViewModelList = itemViewModelList;
    }

    @Override
    public int getCount() {
        return itemViewModelList.size();
    }

    @Override
    public Object getItem(int i) {
        return itemViewModelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MallHomeRawItemViewModel itemViewModel = itemViewModelList.get(i);
        MallHomeTypeBigPicItemBinding binding;
        // A fresh row keeps its binding in the view's tag, so a recycled row rebinds without
        // inflating again.
        if (view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.mall_home_type_big_pic_item, viewGroup, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (MallHomeTypeBigPicItemBinding) view.getTag();
        }

        // Only the row at index size - 1 gets VISIBLE. Every other row is set to GONE explicitly,
        // so the flag never carries over. For 4 items, only index 3 shows it. The flag is set
        // before binding so the layout reads the new value.
        if (i == (itemViewModelList.size() - 1)) {
            itemViewModel.setMoreRecommendVisible(View.VISIBLE);
        } else {
            itemViewModel.setMoreRecommendVisible(View.GONE);
        }
        binding.setEventHandler(ctx);
        binding.setRowItemViewModel(itemViewModel);

        View productImageView = view.findViewById(R.id.productImg);
        View infoContentView = view.findViewById(R.id.infoContent);
        View desView = view.findViewById(R.id.des);
        // The existing params object is changed in place to half the screen width. The description
        // view must sit in a RelativeLayout for this cast to hold.
        RelativeLayout.LayoutParams desLayoutParams = (RelativeLayout.LayoutParams) desView.getLayoutParams();
        desLayoutParams.width = (ClientInfo.getInstance().getScreenWidth() / 2);

        // New listeners on each bind tie the clicks to the item now shown in a recycled row.
        productImageView.setOnClickListener(new ItemClickListener(itemViewModel));
        infoContentView.setOnClickListener(new ItemClickListener(itemViewModel));


        return view;
    }

    /**
     * Builds the product page URL from the item's id through H5Urls, opens it with the
     * goods-detail title, then logs the click as a statistics event.
     */
    class ItemClickListener implements View.OnClickListener {
        private MallHomeRawItemViewModel itemViewModel;

        public ItemClickListener(MallHomeRawItemViewModel itemViewModel) {
            this.itemViewModel = itemViewModel;
        }

        @Override
        public void onClick(View v) {
            String productUrl = H5Urls.getInstance().getMallProductUrl(itemViewModel.getPcId());
            WebPageLauncher.open(ctx, productUrl, ctx.getString(R.string.mall_webview_title_goods_detail));
            ctx.statisticsEvent(ctx, "mall_promotedGoods");
        }
    }
}
