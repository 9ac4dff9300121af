/*
 * Renders ranked fund rows in a paged list, each with a rank badge, name, code, score and
 * six-month change. The first three positions get numbered badge images, and later rows clear the
 * image so a recycled row keeps no badge. A missing score or change shows a dash placeholder.
 * After rendering, the row view's tag holds the bound item.
 */
package com.garvifen.mobile.fund.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.datamodel.DMfundIntellgentList;

import java.text.DecimalFormat;
import java.util.List;

public class IntelligentListAdapter extends PageLoadAdapter<DMfundIntellgentList> {

    /**
     * Kept to read colour resources while rendering.
     */
    Context context;

    public IntelligentListAdapter(Context context, List<DMfundIntellgentList> items) {
        super(context, items);
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_fund_intellgent_listview_item;
    }

    @Override
    protected void renderViewItem(int position, View convertView) {
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        TextView intellgentName = (TextView) convertView.findViewById(R.id.intellgent_name);//基金名字
        TextView intellgentNumber = (TextView) convertView.findViewById(R.id.intellgent_number);  //基金代码
        TextView intellgentRise = (TextView) convertView.findViewById(R.id.intellgent_rise);  //涨幅
        TextView Fraction = (TextView) convertView.findViewById(R.id.intellgent_Fraction);   //分数

        DMfundIntellgentList item = getItem(position);

        // Badges follow list position only, not any field of the item.
        switch (position){
            case 0:
                image.setImageResource(R.drawable.no1);
                break;
            case 1:
                image.setImageResource(R.drawable.no2);
                break;
            case 2:
                image.setImageResource(R.drawable.no3);
                break;
            default:{
                image.setImageDrawable(null);
            }
        }

        intellgentName.setText(item.getName());
        intellgentNumber.setText(item.getCode());
        if (item.getPoint() != null) {
            // The score is truncated, not rounded: 87.9 shows as 87 followed by the suffix.
            Fraction.setText(((int) item.getPoint().doubleValue())+"分");
        } else {
            Fraction.setText("  --");
        }
        if (item.getSixMonthsIncrease() != null) {
            // Example: 1234.5 formats as "1,234.50", shown as "+1,234.50%" in red because it is
            // positive.
            DecimalFormat df = new DecimalFormat("#,##0.00");
            String result = df.format(item.getSixMonthsIncrease());
            if (item.getSixMonthsIncrease() > 0) {
                intellgentRise.setText("+" + result + "%");
                intellgentRise.setTextColor(context.getResources().getColor(R.color.fund_list_red));
            } else if (item.getSixMonthsIncrease() == 0){
                intellgentRise.setText("0.00%");
                intellgentRise.setTextColor(Color.BLACK);
            } else if (item.getSixMonthsIncrease() < 0) {
                intellgentRise.setText(result + "%");
                intellgentRise.setTextColor(context.getResources().getColor(R.color.fund_center_item_green));
            }
        } else {
            intellgentRise.setText("  --");
            intellgentRise.setTextColor(context.getResources().getColor(R.color.home_list_footer_company_des));
        }
        convertView.setTag(item);

    }
}
