/*
 * Binds FundingReward items into two row kinds: an item whose projectId is "0" becomes a fixed
 * title row, and every other item becomes a reward card. A card shows price, backer count,
 * remaining places, description, delivery fee and payback date. One click listener is shared by
 * each card's support button and apply-experience view, and both carry the bound FundingReward as
 * their tag so the listener can find the reward. The status given to setProjectStatus is read only
 * while binding, so it has to be set before rows are bound to affect their support buttons.
 */
package com.garvifen.mobile.crowdfunding.view.impl.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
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

import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.crowdfunding.model.FundingReward;
import com.garvifen.model.enums.ProjectStatus;
import com.garvifen.mobile.crowdfunding.widget.Format;
import com.garvifen.ui.listview.adapter.BaseAdapter;

import org.springframework.util.NumberUtils;

public class ProjectRewardAdapter extends BaseAdapter<RecyclerView.ViewHolder , FundingReward> {

    Context mContext;
    /**
     * Shared by the support and apply-experience views; the clicked view's tag holds its
     * FundingReward.
     */
    View.OnClickListener mClickListener;
    //众筹回报被众筹当前状态
    private String projectStatus = ProjectStatus.OPENED.name();

    public ProjectRewardAdapter(Context ctx ,View.OnClickListener clickListener){
        this.mClickListener = clickListener;
        this.mContext = ctx;
    }

    /**
     * Only stores the value; cards already bound keep their enabled state until they are bound
     * again.
     */
    public void setProjectStatus(String projectStatus) {
        this.projectStatus = projectStatus;
    }

    protected void renderViewItem(MyViewHolder holder, FundingReward data) {
        setApplyExprienceViewState(holder.applyExprience, data);
        setSupportViewState(holder.right, data);

        holder.amount.setText(String.format("%1$s", mContext.getString(R.string.money_logo) + Format.getCurrency(data.amount)));
        holder.number.setText(String.format("已有%1$d人支持", data.raiseNumber));
        String temp;
        // A limit of 1,000,000 or more counts as unlimited and shows the limitless text instead of
        // leftNumber.
        if (data.limitNumber >= 1000000) {
            temp = mContext.getString(R.string.reward_limitless);
        } else {
            temp = String.format(mContext.getString(R.string.reward_remain_), data.leftNumber);
        }
        holder.remain.setText(temp);
        temp = String.format("%1$s", data.description);
        holder.detail.setText(temp);
        Spanned textspan = null;
        try {
            // deliveryDetail is parsed as a Double. Zero or a negative value shows the
            // free-delivery text, and a positive fee shows the original text plus a currency
            // suffix. A value that is not a number lands in the catch and is shown raw.
            double fee = NumberUtils.parseNumber(data.deliveryDetail, Double.class);
            if (fee <= 0) {
                fee = 0;
            }
            if (fee <= 0) {
                temp = String.format(mContext.getString(R.string.delivery_fee_new), "<b>", "</b>", mContext.getString(R.string.delivery_without_fee));
            } else {
                temp = String.format(mContext.getString(R.string.delivery_fee_new) + " 元", "<b>", "</b>", data.deliveryDetail);
            }
            textspan = Html.fromHtml(temp);
            SpannableStringBuilder style = new SpannableStringBuilder(textspan);
            // The colour span covers characters 0 to 5 of the text left after Html.fromHtml strips
            // the bold tags, so it depends on the string resource's wording. Rendered text shorter
            // than 5 characters makes setSpan throw.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#5e5e5e")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.delivery.setText(style);
        } catch (NumberFormatException e) {
            holder.delivery.setText(data.deliveryDetail);
        }

        // An empty or null deliveryTime shows a fixed placeholder. The span below covers the first
        // 9 rendered characters, under the same rule as the delivery line.
        String time = TextUtils.isEmpty(data.deliveryTime) ? "无" : data.deliveryTime;
        textspan = Html.fromHtml(String.format(mContext.getString(R.string.payback_date_new), "<b>", "</b>", time));
        SpannableStringBuilder style = new SpannableStringBuilder(textspan);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#5e5e5e")), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.paybackDate.setText(style);
    }

    /**
     * The label and selected state follow whether places remain, meaning raiseNumber is below
     * limitNumber; being enabled also needs the project to be OPENED. Example: 10 of 10 taken
     * shows the full label, unselected and disabled.
     */
    private void setSupportViewState(TextView supportView, FundingReward data) {
        if (data.raiseNumber < data.limitNumber) {
            supportView.setText(R.string.my_support);
            supportView.setSelected(true);
        } else {
            supportView.setText(R.string.label_support_user_full);
            supportView.setSelected(false);
        }
        supportView.setOnClickListener(mClickListener);
        supportView.setTag(data);
        supportView.setEnabled(isSupportViewEnable(data));
    }

    private boolean isSupportViewEnable(FundingReward data) {
        // An exact, case-sensitive match on OPENED, unlike the case-insensitive status checks in
        // the project list adapter.
        return ProjectStatus.OPENED.name().equals(projectStatus) && data.raiseNumber < data.limitNumber;
    }

    private void setApplyExprienceViewState(View applyExprienceView, FundingReward data) {
        // State 4 shows an enabled view, 2 or 3 a disabled one, and any other value hides it. The
        // tag and listener are set in every case.
        int state = data.getRewardApplyExperienceState();
        if (4 == state) {
            applyExprienceView.setVisibility(View.VISIBLE);
            applyExprienceView.setEnabled(true);
        } else if (2 == state ||
                3 == state) {
            applyExprienceView.setVisibility(View.VISIBLE);
            applyExprienceView.setEnabled(false);
        } else {
            applyExprienceView.setVisibility(View.GONE);
        }
        applyExprienceView.setTag(data);
        applyExprienceView.setOnClickListener(mClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        FundingReward data = items.get(position);
        // Type 1 marks the title row and 0 a reward card; onCreateViewHolder and onBindViewHolder
        // both rely on these two values.
        return data.projectId.equals("0")?1:0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        int viewType = getItemViewType(position);
        FundingReward data = items.get(position);
        // The title row shows a fixed string and ignores the item's other fields.
        if (viewType == 1){
            MyTextViewHolder viewhoder = (MyTextViewHolder) holder;
            viewhoder.title.setText(R.string.select_reward);
        } else{
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            renderViewItem(myViewHolder, data);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any type other than 0 gets the title layout.
        if (viewType == 0){
            holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.wt_act_project_reward, parent, false));
        }else{
            holder = new MyTextViewHolder(LayoutInflater.from(mContext).inflate(R.layout.wt_act_project_reward_title, parent, false));
        }
        return holder;
    }

    private class MyViewHolder  extends RecyclerView.ViewHolder{

        TextView amount;
        TextView number;
        TextView right;
        TextView remain;
        TextView detail;
        TextView delivery;
        TextView paybackDate;

        TextView applyExprience;

        public MyViewHolder(View itemView) {
            super(itemView);
            amount = (TextView) itemView.findViewById(R.id.price);
            number = (TextView) itemView.findViewById(R.id.tick);
            right = (TextView) itemView.findViewById(R.id.btn_support);
            remain = (TextView) itemView.findViewById(R.id.remain);
            detail = (TextView) itemView.findViewById(R.id.detail);
            delivery = (TextView) itemView.findViewById(R.id.delivery);
            paybackDate = (TextView) itemView.findViewById(R.id.timeout);
            applyExprience = (TextView) itemView.findViewById(R.id.apply_experience);
        }
    }

    private class MyTextViewHolder  extends RecyclerView.ViewHolder{

        TextView title;

        public MyTextViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.left);
        }
    }

}
