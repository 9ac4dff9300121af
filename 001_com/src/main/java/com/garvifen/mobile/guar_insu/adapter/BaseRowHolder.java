/*
 * Base class for list rows. Each holder keeps the row's root view, a context and one click
 * listener shared by its clickable views. bind fills the optional title bar and then calls the
 * subclass's bindData, so subclasses render only their own content. Helpers look up views with an
 * unchecked cast, apply color strings, and give views a height derived from the screen width.
 */
package com.garvifen.mobile.guar_insu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.guar_insu.model.GuaInsRowDataModel;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.ClientInfo;

public abstract class BaseRowHolder {

    protected View rootView;
    protected Context context;
    protected View.OnClickListener clickListener;
    /**
     * Read once when the holder is created; setHeightByRatio multiplies ratios by this width.
     */
    protected int screenWidth = ClientInfo.getInstance().getScreenWidth();

    public BaseRowHolder(Context context, View v, View.OnClickListener clickListener) {
        this.context = context;
        this.rootView = v;
        this.clickListener = clickListener;
    }

    public abstract void bindData(GuaInsRowDataModel datax);

    /**
     * Fills the title bar first, then the content; some bindData implementations skip work when
     * the data is unchanged, but the title bar is refreshed on every call.
     */
    public void bind(GuaInsRowDataModel datax) {
        bindTitleBar(datax);
        bindData(datax);
    }


    /**
     * Does nothing when the row layout has no title bar, and an empty title hides the whole bar in
     * every mode. With a title, the more-URL mode shows the more area and the arrow, and makes the
     * bar clickable with the more URL as its tag. The more-without-URL mode hides the arrow, and
     * the no-more mode hides the more area. The remaining mode shows both the more area and the
     * arrow. Every mode except the URL mode clears the click listener, so a reused bar does not
     * keep an earlier listener.
     */
    protected void bindTitleBar(GuaInsRowDataModel data) {
        LinearLayout llTitleBar = findViewById(R.id.ll_item_bar_container);
        if (llTitleBar != null) {
            if (data.isShowTitle()) {
                String title = data.getTitle();
                String desc = data.getBrief();
                String desc_color= data.getBrief_color();
                String moreStr = data.getMore();
                String more_color= data.getMore_color();
                LinearLayout llMoreContainer = findViewById(R.id.ll_more_container);
                ImageView ivArrow = findViewById(R.id.iv_arrow);
                TextView tvTitle = findViewById(R.id.tv_title);
                TextView tvDesc = findViewById(R.id.tv_desc);
                TextView tvMore = findViewById(R.id.tv_more);

                // A null title becomes an empty string, giving just the spaced bullet.
                tvTitle.setText(new StringBuilder(title == null ? "" : title).append(" ").append("\u2022").append(" ").toString());
                tvDesc.setText(desc);
                tvMore.setText(moreStr);
                setTextColorSafely(tvDesc, desc_color);
                setTextColorSafely(tvMore, more_color);

                if (data.isShowTitleWithMoreURL()) {
                    if (TextUtils.isEmpty(title)) {
                        llTitleBar.setVisibility(View.GONE);
                    } else {
                        llTitleBar.setVisibility(View.VISIBLE);
                        llMoreContainer.setVisibility(View.VISIBLE);
                        ivArrow.setVisibility(View.VISIBLE);
                        llTitleBar.setTag(data.getMoreurl());
                        llTitleBar.setOnClickListener(clickListener);
                    }
                } else if (data.isShowTitleWithMoreNoURL()) {
                    if (TextUtils.isEmpty(title)) {
                        llTitleBar.setVisibility(View.GONE);
                    } else {
                        llTitleBar.setVisibility(View.VISIBLE);
                        llMoreContainer.setVisibility(View.VISIBLE);
                        ivArrow.setVisibility(View.GONE);
                        llTitleBar.setOnClickListener(null);
                    }
                } else if (data.isShowTitleWithNoMore()) {
                    if (TextUtils.isEmpty(title)) {
                        llTitleBar.setVisibility(View.GONE);
                    } else {
                        llTitleBar.setVisibility(View.VISIBLE);
                        llMoreContainer.setVisibility(View.GONE);
                        llTitleBar.setOnClickListener(null);
                    }
                } else {
                    if (TextUtils.isEmpty(title)) {
                        llTitleBar.setVisibility(View.GONE);
                    } else {
                        llTitleBar.setVisibility(View.VISIBLE);
                        llMoreContainer.setVisibility(View.VISIBLE);
                        ivArrow.setVisibility(View.VISIBLE);
                        llTitleBar.setOnClickListener(null);
                    }
                }

            } else {
                llTitleBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The cast is unchecked: a wrong target type fails with ClassCastException where the result is
     * assigned, and a missing id yields null.
     */
    public <V extends View> V findViewById(int viewId) {
        return (V) rootView.findViewById(viewId);
    }

    public <V extends View> V findChildView(View parent, int childId) {
        return (V) parent.findViewById(childId);
    }

    /**
     * Null or empty strings leave the current color unchanged. A string that Color.parseColor
     * cannot read throws IllegalArgumentException, which is caught and logged, so the color also
     * stays unchanged.
     */
    private void setTextColorSafely(TextView tv, String strColor) {
        if (!TextUtils.isEmpty(strColor)) {
            try {
                tv.setTextColor(Color.parseColor(strColor));
            } catch (Exception e) {
                AppLog.error("BaseHolder","color config is incorrect");
            }
        }

    }

    /**
     * Changes only the height; e.g. ratio 0.5 on a 1080-pixel screen gives 540 pixels.
     */
    protected void setHeightByRatio(View view, double ratio) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) (ratio * screenWidth);
        view.setLayoutParams(layoutParams);
    }
}
