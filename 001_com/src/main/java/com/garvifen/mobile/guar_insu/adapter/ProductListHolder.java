/*
 * Binds a row of insurance products into a vertical container, one inflated item view per product.
 * It reuses existing item views by index, inflates more when needed, and removes the surplus. Each
 * product shows an image sized by the row's height-to-width ratio, a title, two descriptions and a
 * two-decimal price. Every item carries a statistics bean and its open URL as tags, which
 * RowDataAdapter's shared click listener reads.
 */
package com.garvifen.mobile.guar_insu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.guar_insu.model.GuaInsRowDataModel;
import com.garvifen.mobile.guar_insu.model.GuaInsRowItemDataModel;
import com.garvifen.mobile.guar_insu.model.StatisBean;
import com.garvifen.mobile.util.ImageLoadManager;

import java.util.List;

public class ProductListHolder extends BaseRowHolder {

    /**
     * Fallback image ratio, used when the row gives a width or height of zero.
     */
    private static final double DEFAULT_RATIO = 0.437333345413208;

    private LayoutInflater inflater;
    private LinearLayout productContainer;

    public ProductListHolder(Context context, View convertView, View.OnClickListener clickListener) {
        super(context, convertView, clickListener);
        inflater = LayoutInflater.from(context);
        productContainer = (LinearLayout) findViewById(R.id.ll_product_container);
    }

    @Override
    public void bindData(GuaInsRowDataModel model) {
        // Clears the fresh flag, which RowDataAdapter checks before calling bind.
        model.setIsFresh(false);
        int containerCount = productContainer.getChildCount();

        List<GuaInsRowItemDataModel> productDataModels = model.getItems();
        int size = productDataModels.size();
        for(int i = 0; i < size; ++i) {
            GuaInsRowItemDataModel guaInsRowItemDataModel = productDataModels.get(i);

            View productView;
            // Children below the original count are reused. Later items inflate
            // gua_ins_product_item without attaching it, then add it explicitly.
            if(containerCount > i) {
                productView = productContainer.getChildAt(i);
            } else {
                productView = inflater.inflate(R.layout.gua_ins_product_item, productContainer, false);
                productContainer.addView(productView);
            }

            ImageView imageView = (ImageView) findChildView(productView, R.id.iv_product_img);
            TextView title = (TextView) findChildView(productView, R.id.tv_product_title);
            TextView desc = (TextView) findChildView(productView, R.id.tv_product_desc);
            TextView desc2 = (TextView) findChildView(productView, R.id.tv_product_desc2);
            TextView price = (TextView) findChildView(productView, R.id.tv_product_price);

            //根据比例进行设置
            double width = model.getWidth();
            double height = model.getHeight();
            if (0 != width && 0 != height) {
                setHeightByRatio(imageView, height / width);
            } else {
                setHeightByRatio(imageView, DEFAULT_RATIO);
            }

            // The image view's tag remembers the last URL loaded into it. A reused view showing
            // the same URL skips the reload, and a different URL starts a new load and updates the
            // tag.
            String oldUrl = (imageView.getTag() == null ? "" : imageView.getTag().toString());
            String url = guaInsRowItemDataModel.getImage();
            if (!TextUtils.equals(url, oldUrl)) {
                ImageLoadManager.displayWithLongPlaceholder(guaInsRowItemDataModel.getImage(), imageView);
                imageView.setTag(url);
            }

            title.setText(guaInsRowItemDataModel.getTitle());
            desc.setText(guaInsRowItemDataModel.getSell_points());
            desc2.setText(guaInsRowItemDataModel.getDesc());
            // The price is the item's money value formatted to two decimals and prefixed with the
            // yuan sign.
            price.setText("￥" + Formatter.formatAmountTwoDecimals(guaInsRowItemDataModel.getMoney()));

            //保存统计信息
            StatisBean bean = new StatisBean();
            bean.setEventKey("insurance_channel_productList_click");
            bean.setIsClickItem(true);
            bean.setJumpUrl(guaInsRowItemDataModel.getOpenurl());
            productView.setTag(R.id.gua_statis, bean);

            productView.setTag(guaInsRowItemDataModel.getOpenurl());
            productView.setOnClickListener(clickListener);
        }

        // Example: 4 existing item views and 2 products removes views 2 and 3.
        if(containerCount > size) {
            productContainer.removeViews(size, containerCount - size);
        }
    }
}
