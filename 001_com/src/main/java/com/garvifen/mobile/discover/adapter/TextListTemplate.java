/*
 * Renders a component's entries as rows of text in a LinearLayout, reusing the rows already in the
 * container. Each entry fills the row at its position, and a row is inflated and appended only
 * when the container runs short. Rows left from a longer earlier list are removed after the loop.
 * The last row hides its divider.
 */
package com.garvifen.mobile.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.discover.model.ComponentsBeanX;
import com.garvifen.mobile.discover.model.ImgsBean;
import com.garvifen.mobile.home_optization.HomeItem;

import java.util.List;

public class TextListTemplate extends ComponentHolder {

    private LayoutInflater inflater;
    private LinearLayout container;

    public TextListTemplate(Context context, View itemView, View.OnClickListener itemClickListener) {
        super(context, itemView, itemClickListener);
        inflater = LayoutInflater.from(context);
        container = (LinearLayout) findView(R.id.ll_container);
    }

    @Override
    public void bind(ComponentsBeanX item) {
        item.setFresh(false);
        // Taken before the loop, so rows appended during this bind are not counted as surplus
        // later.
        int childSize = container.getChildCount();
        List<ImgsBean> items = item.getData().getImgs();

        int dataSize = items.size();
        for (int i = 0; i < dataSize; i++) {
            ImgsBean temp7Item = items.get(i);
            View itemView;

            // Rows below the original child count are reused, and new rows are only appended after
            // them.
            if (childSize > i) {
                itemView = container.getChildAt(i);
            } else {
                itemView = inflater.inflate(R.layout.discover_template_9_item, container, false);
                container.addView(itemView);
            }
            TextView tvContent = (TextView) findViewIn(itemView, R.id.txt_content);
            tvContent.setText(temp7Item.getDesc());

            if (i == dataSize-1) {
                // 最后一条
                findViewIn(itemView, R.id.v_divider).setVisibility(View.INVISIBLE);
            } else {
                findViewIn(itemView, R.id.v_divider).setVisibility(View.VISIBLE);
            }

            //页面统计代码
            HomeItem staticsInfo = new HomeItem();
            staticsInfo.setTemplateId(Integer.parseInt("9"));
            staticsInfo.setIndex(i);
            staticsInfo.setAppUrl(temp7Item.getAppUrl());
            // The click listener receives the row, whose tag holds the entry's app URL.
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
