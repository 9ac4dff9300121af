/*
 * Shows a row's items as single-line titles in a ViewFlipper that slides up to the next title
 * every three seconds, plus a "more" button. Each bind rebuilds the flipper's children from
 * scratch. Every title and the more button carry two tags: a statistics bean under gua_statis and
 * the URL as the plain tag. RowDataAdapter's shared click listener reads both.
 */
package com.garvifen.mobile.guar_insu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.garvifen.mobile.R;
import com.garvifen.mobile.guar_insu.model.GuaInsRowDataModel;
import com.garvifen.mobile.guar_insu.model.GuaInsRowItemDataModel;
import com.garvifen.mobile.guar_insu.model.StatisBean;

import java.util.List;

public class KnowledgeFlipperHolder extends BaseRowHolder {

    ViewFlipper flipper;
    TextView moreButton;

    public KnowledgeFlipperHolder(Context context, View convertView, View.OnClickListener clickListener) {
        super(context, convertView, clickListener);

        // findChildView is a BaseRowHolder helper; both views come from the inflated row layout.
        flipper = (ViewFlipper) findChildView(convertView, R.id.vf_konwledge);
        moreButton = (TextView) findChildView(convertView, R.id.txt_more);

        moreButton.setOnClickListener(clickListener);

        flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.fp_push_up_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.fp_push_up_out));

        // Flip interval in milliseconds, so each title stays up for three seconds.
        flipper.setFlipInterval(3000);
    }

    @Override
    public void bindData(GuaInsRowDataModel model) {
        // Clears the fresh flag, which RowDataAdapter checks before calling bind.
        model.setIsFresh(false);

        //保存统计信息
        StatisBean bean = new StatisBean();
        bean.setEventKey("insurance_channel_infomore_click");
        bean.setIsClickMore(true);
        // The more button's bean marks a "more" click, so the listener records a plain event
        // without position or URL details.
        bean.setJumpUrl(model.getMoreurl());
        moreButton.setTag(R.id.gua_statis, bean);

        moreButton.setTag(model.getMoreurl());

        // Flipping is stopped before the old titles are removed, so the flipper restarts on a
        // fresh child list rather than advancing over stale views.
        int childCount = flipper.getChildCount();
        if(childCount > 0) {
            flipper.stopFlipping();
            flipper.removeAllViews();
        }

        List<GuaInsRowItemDataModel> items = model.getItems();
        int itemCount = items.size();
        // Each title is 14 dp gray text on one line, cut with an ellipsis at the end. Its bean
        // stores the item index, which the listener logs as "loc:" together with the open URL.
        for(int i = 0; i < itemCount; ++i) {
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setTextColor(Color.parseColor("#FF666666"));
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(items.get(i).getTitle());

            //保存统计信息
            StatisBean statisBean = new StatisBean();
            statisBean.setEventKey("insurance_channel_info_click");
            statisBean.setIsClickItem(true);
            statisBean.setPosition(i);
            statisBean.setJumpUrl(items.get(i).getOpenurl());
            textView.setTag(R.id.gua_statis, statisBean);

            textView.setTag(items.get(i).getOpenurl());
            textView.setOnClickListener(clickListener);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            flipper.addView(textView, params);
        }

        // Flipping only makes sense with two or more titles. With one item the flipper is left
        // stopped and shows it statically. With zero items the flipper stays empty and stopped.
        if(itemCount > 1) {
            if(!flipper.isFlipping()) {
                flipper.startFlipping();
            }
        } else {
            if(flipper.isFlipping()) {
                flipper.stopFlipping();
            }
        }
    }
}
