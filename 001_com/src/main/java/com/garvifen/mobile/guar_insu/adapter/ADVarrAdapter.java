/*
 * Binds a row of ad images for a RecyclerView, sizing each image through a CarouselLayoutHelper
 * built from the row's rate, width, height, item count and a 7dp spacing. bindItem applies the
 * helper's layout for the position, loads the image and puts the item's open URL on the item view
 * as its tag, next to the shared click listener. refreshData swaps the items and rebuilds the
 * helper with the new count before redrawing.
 */
package com.garvifen.mobile.guar_insu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.guar_insu.model.GuaInsRowDataModel;
import com.garvifen.mobile.guar_insu.model.GuaInsRowItemDataModel;
import com.garvifen.mobile.home_optization.adapter.BaseRecyclerAdapter;
import com.garvifen.mobile.fund.RecyclerViewHolder;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.view.horizontalscrollview.CarouselLayoutHelper;

public class ADVarrAdapter extends BaseRecyclerAdapter<GuaInsRowItemDataModel> {
    CarouselLayoutHelper layoutHelper;
    int screenWidth = 0;
    int itemSpacing = 0;
    int edgeOffset = 0;
    private View.OnClickListener clickListener;

    public ADVarrAdapter(Context context, GuaInsRowDataModel dataModel, View.OnClickListener clickListener) {
        super(context, dataModel.getItems());
        screenWidth = ClientInfo.getInstance().getScreenWidth();
        this.clickListener = clickListener;
        itemSpacing = this.context.getResources().getDimensionPixelSize(R.dimen.dp_7);
        edgeOffset = this.context.getResources().getDimensionPixelOffset(R.dimen.dp_20);
        // The item count is fixed into the helper here, so changing items without refreshData
        // leaves the layout sized for the old count.
        layoutHelper = new CarouselLayoutHelper(this.context, dataModel.getRate(), dataModel.getWidth(), dataModel.getHeight(), 0, getItemCount(), itemSpacing, itemSpacing, itemSpacing, itemSpacing, itemSpacing, false, false, false);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.gua_ins_home_ad_varr_item;
    }

    @Override
    public void bindItem(RecyclerViewHolder viewHolder, int position, GuaInsRowItemDataModel data) {

        ImageView imageView = (ImageView) viewHolder.getView(R.id.img_ad);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) imageView.getLayoutParams();
        layoutHelper.applyLayoutParams(imageView, params, position);
        ImageLoadManager.displayHomeGalleryAlt(data.getImage(), imageView);
        viewHolder.itemView.setTag(data.getOpenurl());
        viewHolder.itemView.setOnClickListener(clickListener);
    }

    private void setItemWidth(View itemView, int span) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Integer division of the screen width: 1080 px with span 3 gives 360 px each; span must
        // be nonzero.
        int itemWidth = screenWidth / span;
        params.width = itemWidth;
        itemView.setLayoutParams(params);
    }

    public void refreshData(GuaInsRowDataModel rowDataModel) {
        // Items are set first so getItemCount, passed to the helper next, counts the new list.
        items = rowDataModel.getItems();
        layoutHelper.update(context, rowDataModel.getRate(), rowDataModel.getWidth(), rowDataModel.getHeight(), 0, getItemCount(), itemSpacing, itemSpacing, itemSpacing, itemSpacing, itemSpacing, false, false, false);
        notifyDataSetChanged();
    }
}
