/*
 * Binds a horizontal row of style-7 image cards in a RecyclerView. A CarouselLayoutHelper, built
 * from the item count, applies each card's size and spacing. Lists of one or two images are padded
 * with blank entries to three, both in the constructor and in setData. The helper is rebuilt with
 * the padded count before the list is redrawn. Each card carries a statistics item and its app URL
 * for the shared click listener.
 */
package com.garvifen.mobile.discover.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.discover.model.ImgsBean;
import com.garvifen.mobile.home_optization.HomeItem;
import com.garvifen.mobile.home_optization.adapter.BaseRecyclerAdapter;
import com.garvifen.mobile.fund.RecyclerViewHolder;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.view.LabelView;
import com.garvifen.mobile.view.horizontalscrollview.CarouselLayoutHelper;

import java.util.List;

public class Template7Adapter extends BaseRecyclerAdapter<ImgsBean> {
    int screenWidth = 0;
    int itemSpacing = 0;
    int itemOffset = 0;
    CarouselLayoutHelper layoutHelper;
    private View.OnClickListener clickListener;

    public Template7Adapter(Context context, List<ImgsBean> list, View.OnClickListener clickListener) {
        // padList runs before super, so the getItemCount call below already counts the padding
        // entries.
        super(context, padList(list));
        this.screenWidth = ClientInfo.getInstance().getScreenWidth();
        this.clickListener = clickListener;
        // getDimensionPixelSize rounds the dp_7 size to a whole pixel count of at least one.
        itemSpacing = this.context.getResources().getDimensionPixelSize(R.dimen.dp_7);
        itemOffset = this.context.getResources().getDimensionPixelOffset(R.dimen.dp_20);
        layoutHelper = new CarouselLayoutHelper(this.context, 2.2, 450.0, 270.0, 0, getItemCount(),
                                                itemSpacing, itemSpacing, itemSpacing, itemSpacing,
                                                itemSpacing, false, false, false);

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.discover_template_7_item;
    }

    @Override
    public void bindItem(RecyclerViewHolder viewHolder, int position, ImgsBean item) {
        FrameLayout container = (FrameLayout) viewHolder.getView(R.id.fl_container);
        ImageView imageView = (ImageView) viewHolder.getView(R.id.img_ad);
        LabelView labelView = (LabelView) viewHolder.getView(R.id.lv);
        RecyclerView.LayoutParams layoutParams =
                (RecyclerView.LayoutParams) container.getLayoutParams();
        // The layout for this position comes from the helper, which was built with the padded
        // count.
        layoutHelper.applyItemLayout(container, layoutParams, position);

        ImageLoadManager.displayHomeGalleryAlt(item.getImgUrl(), imageView);
        if (TextUtils.isEmpty(item.getTag())) {
            labelView.setVisibility(View.INVISIBLE);
        } else {
            labelView.setVisibility(View.VISIBLE);
            labelView.setText(item.getTag());
        }
        HomeItem homeItemBanner = new HomeItem();
        homeItemBanner.setStyle(Integer.parseInt("7"));
        // Padding entries also get positions, so a one-image list yields positions 0, 1 and 2.
        homeItemBanner.setPosition(position);
        homeItemBanner.setAppUrl(item.getAppUrl());

        viewHolder.itemView.setTag(R.string.id_discover_statics, homeItemBanner);
        viewHolder.itemView.setTag(item.getAppUrl());

        viewHolder.itemView.setOnClickListener(clickListener);
    }

    public void setData(List<ImgsBean> list) {
        // Padding and the helper update both happen before notifyDataSetChanged, so the rebinds
        // see the new count.
        this.items = padList(list);
        layoutHelper.update(context, 2.2, 450.0, 270.0, 0, getItemCount(), itemSpacing, itemSpacing,
                       itemSpacing, itemSpacing, itemSpacing, false, false, false);
        notifyDataSetChanged();
    }

    /**
     * Entries are added to the caller's own list. One entry becomes three and two become three,
     * while empty lists and lists of three or more come back unchanged.
     */
    private static List<ImgsBean> padList(List<ImgsBean> list) {
        if (list.size() <= 2) {
            if (list.size() == 2) {
                list.add(new ImgsBean());
            } else if (list.size() == 1) {
                list.add(new ImgsBean());
                list.add(new ImgsBean());
            }
        }
        return list;
    }
}
