/*
 * Shows a row's items as a vertical stack of single-line clickable titles inside a container.
 * Existing TextViews are reused by index and new ones are created only for extra items. Views left
 * over from a longer earlier list are removed at the end, so the container ends with exactly one
 * view per item. Each title carries only its open URL as tag, so RowDataAdapter's listener jumps
 * without logging statistics.
 */
package com.garvifen.mobile.guar_insu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.guar_insu.model.GuaInsRowDataModel;
import com.garvifen.mobile.guar_insu.model.GuaInsRowItemDataModel;
import com.garvifen.mobile.util.AppUtil;

import java.util.List;

public class NewsListHolder extends BaseRowHolder {


    LinearLayout newsContainer;

    public NewsListHolder(Context context, final View convertView, View.OnClickListener clickListener) {
        super(context, convertView, clickListener);

        newsContainer = (LinearLayout) convertView.findViewById(R.id.ll_news_container);
    }

    @Override
    public void bindData(GuaInsRowDataModel model) {
        model.setIsFresh(false);
        // Number of views before this bind. Indices below it are reused and the rest are created.
        int textCount = this.newsContainer.getChildCount();

        List<GuaInsRowItemDataModel> rowItemDataModelList = model.getItems();
        int itemNum = rowItemDataModelList.size();
        for(int i = 0; i < itemNum; ++i) {
            TextView tv;
            if(textCount > i) {
                tv = (TextView) this.newsContainer.getChildAt(i);
            } else {
                tv = new TextView(context);
                tv.setTextColor(Color.parseColor("#666666"));
                tv.setBackgroundResource(R.drawable.ui_base_bg_white_gray);
                // Padding comes from AppUtil.dip2px: 17 for top and bottom, 14 for left and right.
                int vPadding = AppUtil.dip2px(context, 17);
                int hPadding = AppUtil.dip2px(context, 14);
                tv.setPadding(hPadding, vPadding, hPadding, vPadding);
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Every created view except the last item of this bind gets a 1-pixel bottom
                // margin, leaving a thin gap between titles.
                if(i != itemNum - 1) {
                    lp.setMargins(0, 0, 0, 1);
                }
                this.newsContainer.addView(tv, lp);
            }

            tv.setText(rowItemDataModelList.get(i).getTitle());
            tv.setTag(rowItemDataModelList.get(i).getOpenurl());
            tv.setOnClickListener(clickListener);
        }

        // Example: 5 existing views and 3 items removes 2 views starting at index 3.
        if(textCount > itemNum) {
            this.newsContainer.removeViews(itemNum, textCount - itemNum);
        }
    }
}
