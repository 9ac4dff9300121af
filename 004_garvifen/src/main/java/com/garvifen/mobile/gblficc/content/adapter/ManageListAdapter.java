/*
 * Binds project entries into a RecyclerView of cards. Each card has a main image and a secondary
 * image loaded by ImageLoader2, formatted yield and starting-amount texts, a term, and up to two
 * tag labels. onCreateViewHolder inflates list_manage_item into a ManageListViewHolder, and
 * onBindViewHolder fills it from the inherited items list. The bind also resizes the image area so
 * that its height follows the screen width. The adapter's context serves for inflation, string
 * formats, resources and the screen-width lookup, so it must be an AppCompatActivity.
 */
package com.garvifen.mobile.gblficc.content.adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.framework.image.ImageLoader2;
import com.garvifen.mobile.gblficc.R;
import com.garvifen.mobile.gblficc.bean.ManageListBean;
import com.garvifen.mobile.util.DeviceUtils;
import com.garvifen.ui.listview.adapter.BaseAdapter;

public class ManageListAdapter extends BaseAdapter<RecyclerView.ViewHolder, ManageListBean.ProjectInfo> {

    private Context context;
    /**
     * Width-to-height ratio of the image group; the height is the usable width divided by this
     * value.
     */
    private float aspectRatio = 2.86f;

    public ManageListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ManageListBean.ProjectInfo data = items.get(position);
        ImageLoader2.load(data.image,((ManageListViewHolder) holder).image);
        ImageLoader2.load(data.subimg,((ManageListViewHolder) holder).subImage);
        ((ManageListViewHolder) holder).yearIncomePercent.setText(String.format(context.getResources().getString(R.string.text_manage_income_year_per), data.taxValue));
        ((ManageListViewHolder) holder).yearIncomeText.setText(data.taxDes);
        ((ManageListViewHolder) holder).subtitle.setText(data.title);
        ((ManageListViewHolder) holder).taxTime.setText(String.valueOf(data.term));
        // The starting amount and its unit fill the two placeholders of text_manage_start_money,
        // with the amount first and converted to a string.
        String avail = String.format(context.getResources().getString(R.string.text_manage_start_money), String.valueOf(data.mCount), data.munit);
        ((ManageListViewHolder) holder).taxMoney.setText(avail);
        ((ManageListViewHolder) holder).labelGroup.removeAllViews();

        // scale image group height to the available screen width
        int screenWidth = DeviceUtils.getScreenWidth((AppCompatActivity) context);
        // Subtracting the list margin on both sides gives the card's inner width. With a
        // 1080-pixel screen and a 30-pixel margin this is 1020, and 1020 / 2.86 truncates to a
        // height of 356.
        screenWidth -= context.getResources().getDimensionPixelOffset(R.dimen.manage_list_margin) * 2;
        int height =(int)(screenWidth / aspectRatio);
        ((RelativeLayout.LayoutParams)((ManageListViewHolder) holder).imageGroup.getLayoutParams()).height = height;

        // Tags arrive as one comma-separated string, and the regex treats a run of commas as one
        // separator, so "a,,b" yields "a" and "b". The label group was cleared above because a
        // recycled row still holds the labels of its previous item.
        String[] labels = data.words.split("[,]+");
        for (String label : labels) {
            View view = View.inflate(context, R.layout.layout_tax_label, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_tax_label);
            textView.setText(label);
            ((ManageListViewHolder) holder).labelGroup.addView(view);
            // Stops once two labels are in the group, so any later tags are not shown.
            if (((ManageListViewHolder) holder).labelGroup.getChildCount() >= 2) {
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ManageListViewHolder(LayoutInflater.from(context).inflate(R.layout.list_manage_item, parent, false));
    }

    /**
     * Holds the row's views, looked up once when the row is inflated so that binds reuse them.
     */
    private class ManageListViewHolder extends RecyclerView.ViewHolder {

        ImageView image, subImage;
        TextView yearIncomePercent, yearIncomeText, subtitle, taxTime, taxMoney;
        ViewGroup labelGroup, imageGroup;

        ManageListViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image_manage);
            subImage = (ImageView) itemView.findViewById(R.id.image_manage_sub);
            yearIncomePercent = (TextView) itemView.findViewById(R.id.tv_year_income_per);
            yearIncomeText = (TextView) itemView.findViewById(R.id.tv_year_income_text);
            subtitle = (TextView) itemView.findViewById(R.id.tv_manage_sub);
            taxTime = (TextView) itemView.findViewById(R.id.tv_tax_time);
            taxMoney = (TextView) itemView.findViewById(R.id.tv_tax_money);
            labelGroup = (ViewGroup) itemView.findViewById(R.id.label_group);
            imageGroup = (RelativeLayout) itemView.findViewById(R.id.image_group);
        }
    }
}
