/*
 * Renders a component's entries as rows in a LinearLayout. Each row shows an icon, a description
 * and a second text taken from the entry's tag. Rows are reused by position, inflated and appended
 * only when entries outnumber rows, and surplus rows are removed after the loop. Each icon view
 * keeps its last loaded URL in its own default tag, separate from the row's tag, which holds the
 * app URL for the click listener.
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

public class VerticalIconListTemplate extends ComponentHolder {
    private LayoutInflater inflater;
    private LinearLayout container;

    public VerticalIconListTemplate(Context context, View itemView, View.OnClickListener itemClickListener) {
        super(context, itemView, itemClickListener);
        inflater = LayoutInflater.from(context);
        container = (LinearLayout) findView(R.id.ll_container);
    }

    @Override
    public void bind(ComponentsBeanX item) {
        item.setFresh(false);
        // Counted before any rows are appended, so the surplus count after the loop compares the
        // original rows with the new data.
        int childSize = container.getChildCount();
        List<ImgsBean> items = item.getData().getImgs();

        int dataSize = items.size();
        for (int i = 0; i < dataSize; i++) {
            ImgsBean temp7Item = items.get(i);
            View itemView;

            // Reused rows still hold the previous bind's texts and icon, and each is overwritten
            // below.
            if (childSize > i) {
                itemView = container.getChildAt(i);
            } else {
                itemView = inflater.inflate(R.layout.discover_template_8_item, container, false);
                container.addView(itemView);
            }

            ImageView imageView = (ImageView) findViewIn(itemView, R.id.img_icon);
            TextView tvContent = (TextView) findViewIn(itemView, R.id.txt_content);
            TextView tvDate = (TextView) findViewIn(itemView, R.id.txt_date);

            // The icon's default tag records its last URL, read as "" when absent. An unchanged
            // URL skips the load, so scrolling back over a bound row does not reload its icon.
            String preUrl = imageView.getTag() == null ? "" : imageView.getTag().toString();
            String url = temp7Item.getImgUrl();
            if (!TextUtils.equals(url, preUrl)) {
                ImageLoadManager.displayWithLongPlaceholder(url, imageView);
                imageView.setTag(url);
            }
            tvContent.setText(temp7Item.getDesc());
            // The entry's tag fills the date text. An empty tag leaves the view empty rather than
            // hidden.
            tvDate.setText(temp7Item.getTag());
            if (i == dataSize-1) {
                // 最后一条
                findViewIn(itemView, R.id.v_divider).setVisibility(View.INVISIBLE);
            } else {
                findViewIn(itemView, R.id.v_divider).setVisibility(View.VISIBLE);
            }

            //页面统计代码
            HomeItem staticsInfo = new HomeItem();
            staticsInfo.setTemplateId(Integer.parseInt("8"));
            staticsInfo.setIndex(i);
            staticsInfo.setAppUrl(temp7Item.getAppUrl());
            // The click listener receives the row, whose tag holds the app URL.
            itemView.setTag(temp7Item.getAppUrl());
            itemView.setOnClickListener(clickListener);
        }

        // 多余的移除
        int surplusChilds = childSize - dataSize;
        if (surplusChilds > 0) {
            container.removeViews(dataSize, surplusChilds);
        }
    }
}
