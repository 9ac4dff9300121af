/*
 * Binds a component's image list as one header entry followed by a list of text rows. Item 0 fills
 * the header's title, time and picture, and each later item fills one row view inside a container.
 * Existing rows are reused, missing ones are inflated and leftovers are removed, so the row count
 * always ends equal to the item count minus one. The header and every row carry the app URL and a
 * statistics record for the shared click listener.
 */
package com.garvifen.mobile.discover.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.discover.model.ComponentsBeanX;
import com.garvifen.mobile.discover.model.ImgsBean;
import com.garvifen.mobile.home_optization.HomeItem;
import com.garvifen.mobile.util.ImageLoadManager;

import java.util.List;

public class FirstTitleListHolder extends ComponentHolder {

    /**
     * Used only to inflate extra rows when the container has fewer children than bind needs.
     */
    private LayoutInflater inflater;

    private TextView firstTitle;
    private TextView firstTime;
    private LinearLayout firstContainer;
    private ImageView firstPic;
    private View divider;

    private LinearLayout container;


    public FirstTitleListHolder(Context context, View root, View.OnClickListener clickListener) {
        super(context, root, clickListener);

        inflater = LayoutInflater.from(context);

        firstContainer = (LinearLayout) findView(R.id.ll_first_container);
        firstTitle = (TextView) findView(R.id.txt_first_title);
        firstTime = (TextView) findView(R.id.txt_first_time);
        firstPic = (ImageView) findView(R.id.img_first_pic);
        divider = findView(R.id.v_divider);

        container = (LinearLayout) findView(R.id.ll_container);
    }

    @Override
    public void bind(ComponentsBeanX component) {
        component.setFresh(false);

        List<ImgsBean> items = component.getData().getImgs();
        int len = items.size();

        // 设置Header
        ImgsBean model = items.get(0);
        // The list must hold at least one item, because item 0 feeds the header without any guard.
        firstTitle.setText(model.getDesc());
        firstTime.setText(model.getTag());

        setHeightByColumns(firstPic, 1, 28f, 0.3995983898639679d);

        // 以URL的值为标准判断是否重新loadImage
        String imgUrl = model.getImgUrl();
        // The header picture caches its last URL in its plain tag. That tag is free because clicks
        // are read from firstContainer, not from the picture.
        String oldUrl = firstPic.getTag() == null ? "" : firstPic.getTag().toString();
        if (!TextUtils.equals(imgUrl, oldUrl)) {
            ImageLoadManager.displayWithLongPlaceholder(imgUrl, firstPic);
            firstPic.setTag(imgUrl);
        }

        // 放入统计所需要的信息
        HomeItem homeItem = new HomeItem();
        homeItem.setTemplateId(Integer.parseInt("11"));
        homeItem.setLocation(0);
        homeItem.setUrl(model.getAppUrl());
        firstContainer.setTag(R.string.id_discover_statics, homeItem);

        // 放入要跳转到的URL
        firstContainer.setTag(model.getAppUrl());
        firstContainer.setOnClickListener(clickListener);

        // The header divider is visible only when at least one row follows the header.
        if (len > 1) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.INVISIBLE);
        }
        // The child count is read before the loop, so rows inflated during the loop are not
        // counted when surplus children are trimmed below.
        int count = container.getChildCount();
        View view;
        ImageView iconView;
        TextView titleView;
        TextView timeView;
        // Row i shows item i + 1. Example: with 4 items and 1 existing child, child 0 is reused
        // for item 1 and two rows are inflated for items 2 and 3.
        for (int i = 0; i < len - 1; ++i) {
            model = items.get(i + 1);

            if (count > i) {
                view = container.getChildAt(i);
            } else {
                view = inflater.inflate(R.layout.discover_template_11_item, container, false);
                container.addView(view);
            }
            iconView = (ImageView) findViewIn(view, R.id.img_icon);
            titleView = (TextView) findViewIn(view, R.id.txt_content);
            timeView = (TextView) findViewIn(view, R.id.txt_date);

            // 以URL的值为标准判断是否重新loadImage
            imgUrl = model.getImgUrl();
            // Reused rows keep their icon's cached URL, so an unchanged image is not reloaded.
            oldUrl = iconView.getTag() == null ? "" : iconView.getTag().toString();
            if (!TextUtils.equals(imgUrl, oldUrl)) {
                ImageLoadManager.displayWithLongPlaceholder(imgUrl, iconView);
                iconView.setTag(imgUrl);
            }

            titleView.setText(model.getDesc());
            timeView.setText(model.getTag());

            // The last row, at index len - 2, has its divider hidden and every other row has it
            // shown. Both branches are needed because a reused row may have been the last row on
            // an earlier bind.
            if (i == len - 2) {
                findViewIn(view, R.id.v_divider).setVisibility(View.INVISIBLE);
            } else {
                findViewIn(view, R.id.v_divider).setVisibility(View.VISIBLE);
            }

            // 放入统计所需要的信息
            HomeItem item = new HomeItem();
            item.setTemplateId(Integer.parseInt("11"));
            // Row locations continue after the header, so row i records location i + 1.
            item.setLocation(i + 1);
            item.setUrl(model.getAppUrl());
            view.setTag(R.string.id_discover_statics, item);

            view.setTag(model.getAppUrl());
            view.setOnClickListener(clickListener);
        }

        // Drops the children beyond the rows needed. Example: with 5 children and 3 items, 2 rows
        // are kept and 3 views are removed starting at index 2. A single item removes every row.
        if (count > len - 1) {
            container.removeViews(len - 1, count - (len - 1));
        }
    }

}
