/*
 * Renders a vertical list of rows, one inflated row layout for each ItemInfo in the data list,
 * each showing the item's text and a left icon chosen by its ItemType. initViews clears the frame
 * and rebuilds every row from the data field, and bindData does nothing but trigger that rebuild.
 * bindClickListener walks the rows gathered in itemViews, so initViews must run before it. Each
 * row carries its ItemInfo as its view tag, so one shared click listener can tell the rows apart.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class DynamicItemView extends BaseFrameLayout<List<DynamicItemView.ItemInfo>> {

    /**
     * Replaced by a new list on each rebuild and filled in data order, so it only ever holds the
     * rows currently shown.
     */
    public List<View> itemViews;

    public DynamicItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DynamicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicItemView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        // Drops the previous container, so a second bind replaces the rows instead of stacking a
        // new list under the old one.
        removeAllViews();
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // Full width and content height, so the frame grows with the number of rows.
        container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        itemViews = new ArrayList<View>();
        // With null data nothing is added and itemViews stays empty, so bindClickListener loops
        // zero times; an empty list still adds an empty container.
        if (null != data) {
            for (ItemInfo itemInfo : data) {
                // With a null parent the row's root layout params from XML are dropped, and the
                // container gives it LinearLayout defaults.
                View itemView = LayoutInflater.from(context).inflate(R.layout.wt_garvifen_item_view, null);
                TextView itemTextView = (TextView) itemView.findViewById(R.id.item_text);
                ImageView leftImage = (ImageView) itemView.findViewById(R.id.item_left_image);
                ImageView rightImage = (ImageView) itemView.findViewById(R.id.item_right_image);

                // 设置左侧图标
                switch (itemInfo.type) {
                    case INVEST_HISTORY:
                        leftImage.setImageResource(R.drawable.ic_loan_detail_investhistory);
                        break;
                    case JIEKUAN_INFO:
                        leftImage.setImageResource(R.drawable.ic_loan_detail_jiekuan);
                        break;
                    case AGREEMENT:
                        leftImage.setImageResource(R.drawable.ic_loan_detail_agrement);
                        break;
                    case LOAN_DETAIL:
                        leftImage.setImageResource(R.drawable.ic_loan_detail_yuanbiao);
                        break;
                    case REPAYMENT_INFO:
                        leftImage.setImageResource(R.drawable.ic_loan_detail_huankuan);
                        break;
                    case TRANSFER_AGREEMENT:
                        leftImage.setImageResource(R.drawable.ic_loan_detail_transfer_agrement);
                        break;
                    case OTHER_INFO:
                        leftImage.setImageResource(R.drawable.ic_loan_detail_other_info);
                        break;
                    default:
                        break;
                }

                View dividerView = itemView.findViewById(R.id.item_bottom_divider);

                itemTextView.setText(itemInfo.text);

                // Lets a click handler read the ItemInfo back with getTag.
                itemView.setTag(itemInfo);
                container.addView(itemView);
                itemViews.add(itemView);
            }
            addView(container);
        }
    }

    @Override
    protected void bindClickListener(View.OnClickListener clickListener) {
        for (View view : itemViews) {
            view.setOnClickListener(this.clickListener);
        }
    }

    @Override
    protected void bindData(List<ItemInfo> data) {
        initViews();
    }

    /**
     * Of these fields, this view reads only type and text; the rest travel with the row tag for
     * whoever handles the click.
     */
    public static class ItemInfo {
        public String id;
        public String text;
        public String subtitle;
        public String description;
        public int order;
        public ItemType type;
        public String extra;
        public Intent intent;
    }

    /**
     * Each constant keeps a fixed title for getTitle; the rows here show ItemInfo.text, not this
     * title.
     */
    public enum ItemType {
        INVEST_HISTORY("\u6295\u8d44\u8bb0\u5f55"),
        JIEKUAN_INFO("\u4ea7\u54c1\u4fe1\u606f"),
        AGREEMENT("\u4ea7\u54c1\u5408\u540c"),
        LOAN_DETAIL("\u539f\u4ea7\u54c1\u8be6\u60c5"),
        REPAYMENT_INFO("\u8fd8\u6b3e\u8ba1\u5212"),
        TRANSFER_AGREEMENT("\u8f6c\u8ba9\u5408\u540c"),
        OTHER_INFO("\u5176\u5b83\u4fe1\u606f"),
        ;

        ItemType(String str) {
            this.str = str;
        }

        private String str;

        public String getTitle() {
            return str;
        }
    }
}
