/*
 * Renders mall goods summaries as tiles for a paging adapter base class, which inflates the layout
 * named by getLayoutResId and calls renderViewItem with each row's view. Each tile shows the first
 * image, the name and the formatted points. The image height comes from AdSize.MALL_GOOD_WATERFALL
 * for the current screen width. A click opens the product's H5 detail page, then reports a
 * statistics event chosen by the goodcid1 value passed to the constructor.
 */
package com.garvifen.mobile.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.util.AppLog;
import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.autofit.ViewFinder;
import com.garvifen.mobile.common.AdSize;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.util.common.FormatUtils;
import com.garvifen.mobile.mall.activity.MallBaseActivity;
import com.garvifen.mobile.mall.viewmodel.MallGoodsSummeryViewModel;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.framework.image.ImageLoader2;
import com.garvifen.framework.mvp.WebPageLauncher;

import java.util.List;

public class GoodsSummeryAdapter extends PageLoadAdapter<MallGoodsSummeryViewModel> {

    /**
     * Selects which statistics event a tile click reports. Only the three-argument constructor
     * sets it.
     */
    GoodsCid1 goodcid1;

    public GoodsSummeryAdapter(Context context) {
        super(context);
    }

    public GoodsSummeryAdapter(Context context, List<MallGoodsSummeryViewModel> mData, GoodsCid1 goodcid1) {
        super(context, mData);
        this.goodcid1 = goodcid1;
    }

    @Override
    protected void renderViewItem(int position, View convertView) {
        ImageView image = (ImageView) ViewFinder.findCachedView(convertView, R.id.goods_image);
        TextView name = (TextView) ViewFinder.findCachedView(convertView, R.id.goods_name);
        TextView points = (TextView) ViewFinder.findCachedView(convertView, R.id.goods_points);
        final MallGoodsSummeryViewModel model = getItem(position);
        // Stays empty when the model has no image list or an empty one. Otherwise only the first
        // image is shown.
        String imageUrl = "";
        List<String> images = model.getImage();
        if (images != null && images.size() > 0) {
            imageUrl = images.get(0);
        }

        // Recomputed on every render. The new LinearLayout params, MATCH_PARENT wide at this
        // height, replace whatever params the template gave the image view.
        int height = (int) AdSize.MALL_GOOD_WATERFALL.getHeight(mContext, ClientInfo.getInstance().getScreenWidth());
        image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        name.setText(model.getName());

        // Points are formatted with the shared number format from FormatUtils rather than shown as
        // a raw number.
        points.setText(FormatUtils.getNumberFormat().format(model.getPointsNeeded()));
        AppLog.debug(TAG, "image url = " + imageUrl);
        ImageLoader2.load(imageUrl, image);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String goodId = model.getId();
                String url = H5Urls.getInstance().getMallProductUrl(goodId);
                WebPageLauncher.open(mContext, url, mContext.getString(R.string.mall_webview_title_goods_detail));
                // GARVIFEN_BOON reports "GSH_allGoods" and GARVIFEN_GIFT_SHOP reports
                // "FJGiftShop_allGoods"; any other value reports nothing. The cast needs the
                // adapter's context to be a MallBaseActivity, and the event is sent after the
                // page-open call.
                switch (goodcid1) {
                    case GARVIFEN_BOON:
                        ((MallBaseActivity) mContext).statisticsEvent(mContext, "GSH_allGoods");// 福利社统计所有商品
                        break;
                    case GARVIFEN_GIFT_SHOP:
                        ((MallBaseActivity) mContext).statisticsEvent(mContext, "FJGiftShop_allGoods");// 礼品店统计所有商品
                        break;
                }
            }
        });
    }

    /**
     * Template inflated by the base class for new rows. renderViewItem expects it to contain
     * goods_image, goods_name and goods_points.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.templet_goods_summery_big;
    }
}
