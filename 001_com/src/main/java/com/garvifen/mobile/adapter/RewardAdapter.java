/*
 * Renders a project's reward tiers. Each tier shows its price, backer count, remaining slots,
 * description, delivery fee and delivery time, plus buttons for supporting and for applying for an
 * experience. getView treats an item whose projectId is "0" as the section title row and inflates
 * a new view for every position. A support button is enabled only when the tier has slots left and
 * the status passed to setStatus, which defaults to OPENED, is OPENED. The support and experience
 * buttons share one click listener and carry their FundingReward as tag.
 */
package com.garvifen.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.autofit.ViewFinder;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.crowdfunding.model.FundingReward;
import com.garvifen.model.enums.ProjectStatus;

public class RewardAdapter extends PageListAdapter<FundingReward> {

    /**
     * Only isSupportable reads this, comparing it with OPENED.
     */
    private String status = ProjectStatus.OPENED.name();
    View.OnClickListener clickListener;

    public RewardAdapter(Context context, View.OnClickListener listener) {
        super(context, R.layout.wt_act_project_reward);
        clickListener = listener;
    }

    /**
     * Rewards are not paged, so there is nothing to load.
     */
    @Override
    public void onLoadMore() {

    }

    public void setStatus(String status) {
        this.status = status;
    }


    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        View view;
        // an item with project id "0" is the section title row
        if (items.get(position).projectId.equals("0")) {
            // Each call inflates a fresh view rather than reusing convertview, so title rows and
            // reward rows never share a view.
            view = LayoutInflater.from(context).inflate(R.layout.wt_act_project_reward_title, null);
            TextView questionView = (TextView) view.findViewById(R.id.left);
            questionView.setText(R.string.select_reward);
        } else {
            view = LayoutInflater.from(context).inflate(layoutResId, null);
            renderView(position, view);
        }

        return view;
    }


    @Override
    protected void renderView(int position, View convertView) {

        final FundingReward reward = items.get(position);

        TextView price = ViewFinder.findCachedView(convertView, R.id.price);
        TextView tick = ViewFinder.findCachedView(convertView, R.id.tick);
        TextView btn_support = ViewFinder.findCachedView(convertView, R.id.btn_support);
        TextView remain = ViewFinder.findCachedView(convertView, R.id.remain);
        TextView detail = ViewFinder.findCachedView(convertView, R.id.detail);
        TextView delivery = ViewFinder.findCachedView(convertView, R.id.delivery);
        TextView timeout = ViewFinder.findCachedView(convertView, R.id.timeout);
        TextView experience = ViewFinder.findCachedView(convertView, R.id.apply_experience);
        setExperienceButton(experience,reward);
        setSupportButton(btn_support, reward);
        price.setText(String.format("%1$s", context.getString(R.string.money_logo) + Formatter.formatAmountTwoDecimals(reward.amount)));
        tick.setText(String.format("已有%1$d" + "人支持", reward.raiseNumber));

        // A limit of one million or more is shown as unlimited. Below that, leftNumber is
        // formatted into the remaining-count text.
        if (reward.limitNumber >= 1000000) {
            remain.setText(R.string.reward_limitless);
        } else {
            remain.setText(String.format(context.getString(R.string.reward_remain_), reward.leftNumber));
        }

        detail.setText(String.format("%1$s", reward.description));

        try {
            // Text that does not parse as a number falls into the catch and is shown as it is. A
            // parsed value of zero or less selects the without-fee wording.
            double deliveryDetail = org.springframework.util.NumberUtils.parseNumber(reward.deliveryDetail, Double.class);
            if (deliveryDetail <= 0) {
                deliveryDetail = 0;
            }
            CharSequence spannedDetail;
            if (deliveryDetail <= 0) {
                spannedDetail = Html.fromHtml(String.format(context.getString(R.string.delivery_fee_new), "<b>", "</b>", context.getString(R.string.delivery_without_fee)));

            } else {
                spannedDetail = Html.fromHtml(String.format(context.getString(R.string.delivery_fee_new) + " 元", "<b>", "</b>", reward.deliveryDetail));

            }
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(spannedDetail);
            // Colours the first 5 characters of the rendered text grey. The 9-character span on
            // the delivery-time line below works the same way.
            spannableBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#5e5e5e")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            delivery.setText(spannableBuilder);

        } catch (NumberFormatException e) {
            delivery.setText(reward.deliveryDetail);
        }

        // An empty delivery time is replaced by a fixed placeholder word.
        String deliveryTime = TextUtils.isEmpty(reward.deliveryTime) ? "无" : reward.deliveryTime;
        Spanned spannedText = Html.fromHtml(String.format(context.getString(R.string.payback_date_new), "<b>", "</b>", deliveryTime));
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(spannedText);
        spannableBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#5e5e5e")), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        timeout.setText(spannableBuilder);
    }

    @Override
    public void clearItems() {
        // There is no page counter here, so clearing only empties the list.
        if (items != null) {
            items.clear();
        }
    }

    private void setSupportButton(TextView btnSupport, FundingReward reward){
        // Example: raiseNumber 10 with limitNumber 10 gives the full label and disabled
        // background. At 9 of 10 the support label shows, but the button is still disabled unless
        // the status is OPENED.
        if (reward.raiseNumber < reward.limitNumber) {
            btnSupport.setText(R.string.my_support);
            btnSupport.setBackgroundResource(R.drawable.bg_btn_orange);
        } else {
            btnSupport.setText(R.string.label_support_user_full);
            btnSupport.setBackgroundResource(R.drawable.bg_btn_rect_orange_disable);
        }

        btnSupport.setOnClickListener(clickListener);
        btnSupport.setTag(reward);
        btnSupport.setEnabled(isSupportable(reward));
    }

    private boolean isSupportable(FundingReward reward){
        return ProjectStatus.OPENED.name().equals(status) && (reward.raiseNumber < reward.limitNumber);
    }

    private void setExperienceButton(View experienceButton,FundingReward reward) {
        // State 4 shows an enabled button, 2 or 3 a visible but disabled one, and anything else
        // hides it. Tag and listener are set in every case.
        int applyExperienceState = reward.getRewardApplyExperienceState();
        if(4 == applyExperienceState){
            experienceButton.setVisibility(View.VISIBLE);
            experienceButton.setEnabled(true);
        }else if(2 == applyExperienceState || 3 == applyExperienceState){
            experienceButton.setVisibility(View.VISIBLE);
            experienceButton.setEnabled(false);
        }else{
            experienceButton.setVisibility(View.GONE);
        }
        experienceButton.setTag(reward);
        experienceButton.setOnClickListener(clickListener);
    }
}
