/*
 * Builds a vertical list of white, centered text rows from categories. Each row reports its id to
 * a single item-click listener when tapped.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.domain.model.CategoryBean;
import com.garvifen.mobile.R;

import java.util.List;

public class MyLinearLayout extends LinearLayout implements View.OnClickListener {

    private Context context;
    private ItemClickListener itemClickListener;

    public MyLinearLayout(Context context) {
        this(context, null);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Adds to any rows already present. Each new row's id is the child count before it is added,
     * so with two rows already there, three categories get ids 2, 3 and 4. The text fills the
     * stock_category_list_text format with the category's name and number.
     */
    public void addCategoryItems(List<CategoryBean> categories) {
        for (CategoryBean category : categories) {
            TextView tv = new TextView(context);
            tv.setPadding(20, 10, 20, 10);
            tv.setText(String.format(getResources().getString(R.string.stock_category_list_text), category.categoryName, category.categoryNum));
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.WHITE);
            tv.setOnClickListener(this);
            tv.setId(getChildCount());
            addView(tv);
        }
    }

    public void setmOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Passes on the row id, which equals the row's position when rows were only added through
        // addCategoryItems. A listener must be set before any row is tapped.
        itemClickListener.onItemClick(view.getId());
    }

    public interface ItemClickListener {
        void onItemClick(int id);
    }
}
