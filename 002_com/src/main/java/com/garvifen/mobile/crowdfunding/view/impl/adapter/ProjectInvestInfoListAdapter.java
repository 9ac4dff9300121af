/*
 * Binds a user's crowdfunding investment records into RecyclerView rows, with clicks routed to a
 * FundingRecordFragment. onCreateViewHolder inflates the record layout into MyViewHolder.
 * onBindViewHolder fills the amount, title, reward text, purchase date, delivery fee and order
 * number from each FundingInvestExt. It also sets the reward-confirm button, the contract link and
 * the contact details, which are shown only when setIsInvest(true) was called. Many views share
 * the fragment as click listener and carry the record as tag, so the fragment can tell which row
 * and item were clicked.
 */
package com.garvifen.mobile.crowdfunding.view.impl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.baselayer.log.Logger2;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.crowdfunding.model.FundingInvestExt;
import com.garvifen.mobile.crowdfunding.model.enums.ProjectCategory;
import com.garvifen.mobile.crowdfunding.view.impl.fragment.FundingRecordFragment;
import com.garvifen.mobile.crowdfunding.widget.Format;
import com.garvifen.ui.listview.adapter.BaseAdapter;

import java.util.Date;

public class ProjectInvestInfoListAdapter extends BaseAdapter<RecyclerView.ViewHolder, FundingInvestExt> {

    public static final String TAG = "ProjectInvestInfoListAdapter";
    public Context ctx;
    public boolean isInvest;
    /**
     * The fragment doubles as the OnClickListener for the row's clickable views.
     */
    public FundingRecordFragment mClickListener;
    public ProjectInvestInfoListAdapter(Context ctx,FundingRecordFragment fundingRecordFragment) {
        this.ctx = ctx;
        this.mClickListener = fundingRecordFragment;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        FundingInvestExt invest = items.get(position);
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        // Buttons are set first from the nested invest record. Both helpers read
        // invest.invest.invest, so each item needs that chain to be non-null.
        setRewardConfirmViewState(viewHolder.mRewardConfirm, invest);
        setReadContractViewState(viewHolder.readContract, invest);
        // setIsInvest only takes effect on rows bound afterwards, so callers must notify the
        // adapter to refresh rows already shown.
        if (isInvest){
            viewHolder.personInfo.setVisibility(View.VISIBLE);
        }else {
            viewHolder.personInfo.setVisibility(View.GONE);
        }
        // A recycled holder may still show the expanded detail section from an earlier row.
        // Collapsing it and resetting the arrow makes each bind start collapsed.
        if (viewHolder.view_.getVisibility() == View.VISIBLE){
            viewHolder.view_.setVisibility(View.GONE);
            viewHolder.arrow.setImageResource(R.mipmap.ic_arrow_down);
        }
        // FENG_DJ gets a different icon from FENG_SF, FENG_CZ and null. Any other category keeps
        // the holder's previous background.
        if (invest.project.category == null) {
            viewHolder.logo.setBackgroundResource(R.mipmap.ic_dream_publish);
        }else {
            if (invest.project.category.contentEquals(ProjectCategory.FENG_SF.name())){
                viewHolder.logo.setBackgroundResource(R.mipmap.ic_dream_publish);
            }else if(invest.project.category.contentEquals(ProjectCategory.FENG_CZ.name())){
                viewHolder.logo.setBackgroundResource(R.mipmap.ic_dream_publish);
            }else if(invest.project.category.contentEquals(ProjectCategory.FENG_DJ.name())){
                viewHolder.logo.setBackgroundResource(R.mipmap.ic_dream_exclusive);
            }
        }
        viewHolder.detail.setOnClickListener(mClickListener);
        viewHolder.title.setOnClickListener(mClickListener);
        viewHolder.order_num.setOnClickListener(mClickListener);
        viewHolder.date.setOnClickListener(mClickListener);
        viewHolder.arrow.setOnClickListener(mClickListener);
        // Only these views carry the record as tag, for the fragment's click handling.
        viewHolder.detail.setTag(invest);
        viewHolder.title.setTag(invest);
        viewHolder.delivery.setTag(invest);
        if (invest.invest != null) {
            viewHolder.amount.setText(String.format("%1$s", ctx.getString(R.string.money_logo) + Format.getCurrency(invest.invest.invest.amount)));
            // The title has its 《 and 》 brackets removed, and the rest is parsed as HTML.
            Spanned textspan = Html.fromHtml(invest.project.title.replace("《","").replace("》",""));
            viewHolder.title.setText(textspan);
            if (invest.reward != null && !TextUtils.isEmpty(invest.reward.description)) {
                textspan = Html.fromHtml(String.format("%1$s", invest.reward.description).trim());
                viewHolder.detail.setText(textspan.toString().trim());
                viewHolder.detail.setVisibility(View.VISIBLE);
            }else {
                viewHolder.detail.setVisibility(View.GONE);
            }
            // submitTime is read as epoch milliseconds and formatted as a date without time. The
            // two empty arguments fill the buy_date resource's first two placeholders.
            String dataFormat = String.format("%1$s", Format.simpleDateTimeformatWithoutTime(new Date(invest.invest.invest.submitTime)));
            textspan = Html.fromHtml(String.format(ctx.getString(R.string.buy_date), "", "", dataFormat));
            viewHolder.date.setText(textspan);
            double fee = 0;
            // An empty deliveryDetail means no fee. A non-numeric value makes Double.valueOf throw
            // NumberFormatException and fails the bind.
            if (TextUtils.isEmpty(invest.invest.invest.deliveryDetail)) {
                fee = 0;
            } else {
                fee = Double.valueOf(invest.invest.invest.deliveryDetail);
            }
            String format = "";
            // Zero or negative fees show the no-fee text in bold. A positive fee shows the raw
            // deliveryDetail string, not the parsed number, followed by a currency suffix.
            if(fee <= 0){
                format = String.format(ctx.getString(R.string.delivery_fee), "<b>", "</b>", ctx.getString(R.string.delivery_without_fee));
            }else{
                format = String.format(ctx.getString(R.string.delivery_fee)+" 元","<b>","</b>",invest.invest.invest.deliveryDetail);
            }
            textspan = Html.fromHtml(format);
            viewHolder.delivery.setText(textspan);
            // Only the part after the last dash is shown. Example: "A-B-123" gives "123". With no
            // dash, lastIndexOf returns -1 and the whole id is kept.
            int pos = invest.invest.invest.orderId.lastIndexOf("-");
            String OrderStr = invest.invest.invest.orderId.substring(pos+1,invest.invest.invest.orderId.length());
            Logger2.debug("fund","OrderStr: "+OrderStr);
            textspan = Html.fromHtml(String.format(ctx.getString(R.string.order_num),"","",OrderStr));
            viewHolder.order_num.setText(textspan);
        }
        if (!TextUtils.isEmpty(invest.invest.realName)){
            viewHolder.name.setText(generateTextSpanned(R.string.name_,invest.invest.realName));
        }else {
            viewHolder.name.setText("");
        }
        if (!TextUtils.isEmpty(invest.invest.contact)){
            viewHolder.mobile.setText(generateTextSpanned(R.string.mobile_,invest.invest.contact));
        }else {
            viewHolder.mobile.setText("");
        }
        if (!TextUtils.isEmpty(invest.invest.shippingAddress)){
            viewHolder.address.setText(generateTextSpanned(R.string.address_,invest.invest.shippingAddress));
            viewHolder.address.setText(invest.invest.shippingAddress);
        }else {
            viewHolder.address.setText("");
        }
        // A fixed placeholder email value is treated like an empty one and shows nothing.
        if (!TextUtils.isEmpty(invest.invest.email) && !invest.invest.email.equals("notavailable@placeholder.example")){
            viewHolder.email.setText(generateTextSpanned(R.string.email_,invest.invest.email));
        }else {
            viewHolder.email.setText("");
        }
        if (!TextUtils.isEmpty(invest.invest.description)){
            viewHolder.mark.setText(generateTextSpanned(R.string.mark_,invest.invest.description));
        }else {
            viewHolder.mark.setText("");
        }
    }

    public void setIsInvest(boolean isInvest){
        this.isInvest = isInvest;
    }
    /**
     * Builds "<b>label</b>" plus a tab and the value in grey, then parses it as HTML. The label
     * resource is placed inside the format string, so any % in it would be read as a format
     * specifier.
     */
    private Spanned generateTextSpanned(int string_strId,String param) {
        StringBuffer sb = new StringBuffer();
        sb.append("<font color='#a5a5a5'>");
        sb.append(param);
        sb.append("</font>");
        String format= String.format("%1$s"+ctx.getString(string_strId)+"%2$s\t%3$s", "<b>", "</b>", sb.toString());
        return Html.fromHtml(format);
    }
    /**
     * Reward states 2, 3 and 4 show the confirm, finished and overdue labels, and only state 2
     * leaves the button enabled. Every other state hides it. The listener is attached in all
     * cases, but only an enabled, visible button receives clicks.
     */
    private void setRewardConfirmViewState(TextView recordConfirmView, FundingInvestExt invest) {
        int state = invest.invest.invest.getRecowardConfirmState();

        if (2 == state) {
            recordConfirmView.setVisibility(View.VISIBLE);
            recordConfirmView.setEnabled(true);
            recordConfirmView.setText(R.string.label_reward_confirm);
        } else if (3 == state) {
            recordConfirmView.setVisibility(View.VISIBLE);
            recordConfirmView.setEnabled(false);
            recordConfirmView.setText(R.string.label_reward_finish);
        } else if (4 == state) {
            recordConfirmView.setVisibility(View.VISIBLE);
            recordConfirmView.setEnabled(false);
            recordConfirmView.setText(R.string.label_reward_overdue);
        } else {
            recordConfirmView.setVisibility(View.GONE);
        }
        recordConfirmView.setOnClickListener(mClickListener);
    }
    /**
     * The contract link is shown only when the record reports a readable contract. It is tagged
     * with the record so the fragment's click handler can open the right contract.
     */
    private void setReadContractViewState(View readContractView, FundingInvestExt invest) {
        boolean canRead = invest.invest.invest.hasContractCanRead();
        if (canRead) {
            readContractView.setVisibility(View.VISIBLE);
        } else {
            readContractView.setVisibility(View.GONE);
        }
        readContractView.setOnClickListener(mClickListener);
        readContractView.setTag(invest);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = null;
        View view = LayoutInflater.from(ctx).inflate(R.layout.wt_act_funding_record, parent, false);
        holder = new MyViewHolder(view);
        return holder;
    }
    /**
     * Caches every row view the binder touches, including the collapsible detail section and its
     * arrow.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        TextView amount;
        LinearLayout personInfo;
        TextView readContract;
        TextView mRewardConfirm;
        TextView title ;
        TextView detail ;
        TextView date;
        TextView delivery ;
        TextView payback_date;
        TextView order_num ;
        ImageView logo;
        TextView name;
        TextView mobile;
        TextView address;
        TextView email;
        TextView mark;
        View view_;
        ImageView arrow;
        MyViewHolder(View itemView) {
            super(itemView);
            amount = (TextView) itemView.findViewById(R.id.amount);
            personInfo = (LinearLayout) itemView.findViewById(R.id.personInfo);
            readContract = (TextView) itemView.findViewById(R.id.read_contract);
            mRewardConfirm = (TextView) itemView.findViewById(R.id.reward_confirm);
            title = (TextView) itemView.findViewById(R.id.title);
            detail = (TextView) itemView.findViewById(R.id.detail);
            date = (TextView) itemView.findViewById(R.id.date);
            delivery = (TextView) itemView.findViewById(R.id.delivery);
            payback_date = (TextView) itemView.findViewById(R.id.payback_date);
            order_num = (TextView) itemView.findViewById(R.id.order_num);
            logo = (ImageView) itemView.findViewById(R.id.ivLogo);
            name = (TextView) itemView.findViewById(R.id.name);
            mobile = (TextView) itemView.findViewById(R.id.mobile);
            address = (TextView) itemView.findViewById(R.id.address);
            email = (TextView) itemView.findViewById(R.id.email);
            mark = (TextView) itemView.findViewById(R.id.mark);
            arrow = (ImageView) itemView.findViewById(R.id.arrow);
            view_ = itemView.findViewById(R.id.wtActDetail);
        }
    }
}
