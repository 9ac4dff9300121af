/*
 * Adapts the logged-in user's paged investment records into expandable rows. Each row shows the
 * amount, project title, reward description, purchase date, delivery fee, short order number and
 * optional contact details. onLoadMore posts a ProjectInvestsRequest for the next page on the
 * default EventBus; clearItems or setFirstPage(true) rewind the counter to 1. Clicks on the title,
 * detail, order number, date, arrow, reward-confirm and contract views all go to the owning
 * fragment. Several of these views carry the row's FundingInvestExt as their tag.
 */
package com.garvifen.mobile.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.event.request.ProjectInvestsRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.autofit.ViewFinder;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.crowdfunding.model.FundingInvestExt;
import com.garvifen.mobile.crowdfunding.model.enums.ProjectCategory;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class InvestRecordAdapter extends PageListAdapter<FundingInvestExt> {
    public static final String TAG = "ProjectInvestInfoListAdapter";
    public Context localContext = null;
    public BaseFrag fragment;
    /**
     * When false, the personal-info block holding name, mobile, address, email and note is hidden
     * in every row.
     */
    public boolean showPersonInfo;

    /**
     * Incremented before each load-more request, so starting from 1 the first one asks for page 2.
     */
    public int page = 1;
    public int pageSize = 10;

    public InvestRecordAdapter(Context context, int pageSize, BaseFrag fragment) {
        super(context, R.layout.wt_act_funding_record);
        this.pageSize = pageSize;
        this.fragment = fragment;
        this.localContext = context;
    }

    public void setShowPersonInfo(boolean show) {
        this.showPersonInfo = show;
    }

    /** Called before page 1 is requested again: the next load-more asks for page 2. */
    public void setFirstPage(boolean firstPage) {
        if (firstPage) {
            page = 1;
        }
    }

    @Override
    public void onLoadMore() {
        // No request is sent until the first page has filled the list.
        if (items.size() == 0) {
            return;
        }

        ProjectInvestsRequest request = new ProjectInvestsRequest(context);
        request.ext(getLoginUser());
        page++;
        request.add("page", page);
        request.add("pageSize", pageSize);

        EventBus.getDefault().post(request);
        onLoadStart();
    }

    @Override
    protected void renderView(int position, View convertView) {
        final FundingInvestExt ext = items.get(position);

        TextView price = ViewFinder.findCachedView(convertView, R.id.amount);
        TextView title = ViewFinder.findCachedView(convertView, R.id.title);
        TextView detail = ViewFinder.findCachedView(convertView, R.id.detail);
        TextView date = ViewFinder.findCachedView(convertView, R.id.date);
        TextView delivery = ViewFinder.findCachedView(convertView, R.id.delivery);
        TextView deliveryDate = ViewFinder.findCachedView(convertView, R.id.payback_date);
        TextView orderNum = ViewFinder.findCachedView(convertView, R.id.order_num);
        ImageView investIcon = ViewFinder.findCachedView(convertView, R.id.ivLogo);
        TextView name = ViewFinder.findCachedView(convertView, R.id.name);
        TextView mobile = ViewFinder.findCachedView(convertView, R.id.mobile);
        TextView address = ViewFinder.findCachedView(convertView, R.id.address);
        TextView email = ViewFinder.findCachedView(convertView, R.id.email);
        TextView mark = ViewFinder.findCachedView(convertView, R.id.mark);
        View infoDetail = ViewFinder.findCachedView(convertView, R.id.wtActDetail);
        TextView reward_confirm = ViewFinder.findCachedView(convertView, R.id.reward_confirm);
        TextView read_contract = ViewFinder.findCachedView(convertView, R.id.read_contract);
        // Both helpers set visibility, enabled state or tag on every call, so a recycled row's
        // buttons reflect this record.
        setRewardConfirm(reward_confirm,ext);
        setContractButton(read_contract,ext);
        LinearLayout personal = ViewFinder.findCachedView(convertView, R.id.personInfo);

        if (showPersonInfo) {
            personal.setVisibility(View.VISIBLE);
        } else {
            personal.setVisibility(View.GONE);
        }

        ImageView arrow = ViewFinder.findCachedView(convertView, R.id.arrow);

        // recycled rows start collapsed
        if (infoDetail.getVisibility() == View.VISIBLE) {
            // Only an expanded row needs resetting; the arrow is switched back to its down image
            // to match.
            infoDetail.setVisibility(View.GONE);
            arrow.setImageResource(R.drawable.ic_arrow_down);
        }

        // FENG_DJ gets the exclusive icon; a null category, FENG_SF and FENG_CZ share the publish
        // icon.
        if (ext.project.category == null) {
            investIcon.setBackgroundResource(R.drawable.ic_dream_publish);
        } else {
            if (ext.project.category.contentEquals(ProjectCategory.FENG_SF.name())) {
                investIcon.setBackgroundResource(R.drawable.ic_dream_publish);
            } else if (ext.project.category.contentEquals(ProjectCategory.FENG_CZ.name())) {
                investIcon.setBackgroundResource(R.drawable.ic_dream_publish);
            } else if (ext.project.category.contentEquals(ProjectCategory.FENG_DJ.name())) {
                investIcon.setBackgroundResource(R.drawable.ic_dream_exclusive);
            }
        }

        // The fragment is the single click handler for these views, and the tags set below give it
        // the record behind the clicked row.
        detail.setOnClickListener(fragment);
        title.setOnClickListener(fragment);
        orderNum.setOnClickListener(fragment);
        date.setOnClickListener(fragment);
        arrow.setOnClickListener(fragment);

        detail.setTag(ext);
        title.setTag(ext);
        delivery.setTag(ext);

        if (ext.invest != null) {
            price.setText(String.format("%1$s", localContext.getString(R.string.money_logo) + Formatter.formatAmountTwoDecimals(ext.invest.invest.amount)));
            // The 《 and 》 marks are stripped before the title is rendered through Html.fromHtml.
            title.setText(Html.fromHtml(ext.project.title.replace("《", "").replace("》", "")));

            if (ext.reward != null && !TextUtils.isEmpty(ext.reward.description)) {
                String content = String.format("%1$s", ext.reward.description).trim();

                // The reward description is parsed as HTML and reduced to plain text, so only its
                // text shows. With no reward or an empty description, the detail line is hidden.
                String buyStr = Html.fromHtml(content).toString().trim();
                detail.setText(buyStr);
                detail.setVisibility(View.VISIBLE);
            } else {
                detail.setVisibility(View.GONE);
            }

            String submitTime = String.format("%1$s", Formatter.formatFullDate(new Date(ext.invest.invest.submitTime)));
            // Empty strings fill the first two placeholders of buy_date, so no bold tags wrap its
            // label.
            date.setText(Html.fromHtml(
                    String.format(context.getString(R.string.buy_date), "", "", submitTime)));

            // An empty deliveryDetail counts as zero. Zero or less selects the without-fee
            // wording; a positive value is shown in bold with a yuan suffix.
            double deliveryDetail = TextUtils.isEmpty(ext.invest.invest.deliveryDetail) ? 0 : Double.valueOf(ext.invest.invest.deliveryDetail);

            CharSequence spannedDetail;
            if (deliveryDetail <= 0) {
                spannedDetail = Html.fromHtml(String.format(context.getString(R.string.delivery_fee), "<b>", "</b>", context.getString(R.string.delivery_without_fee)));
            } else {
                spannedDetail = Html.fromHtml(String.format(context.getString(R.string.delivery_fee) + " 元", "<b>", "</b>", ext.invest.invest.deliveryDetail));
            }

            delivery.setText(spannedDetail);

            // Only the part after the last hyphen is shown, so "AB-2-0457" displays as "0457".
            // With no hyphen, lastIndexOf gives -1 and the whole id is kept.
            int beginIndex = ext.invest.invest.orderId.lastIndexOf("-");
            String orderStr = ext.invest.invest.orderId.substring(beginIndex + 1, ext.invest.invest.orderId.length());

            AppLog.debug("fund", "OrderStr: " + orderStr);
            orderNum.setText(Html.fromHtml(String.format(context.getString(R.string.order_num), "", "", orderStr)));
        }

        // Each contact field shows a bold label and a grey value when present and is blanked
        // otherwise, so recycled rows never keep a previous record's details.
        if (!TextUtils.isEmpty(ext.invest.realName)) {
            name.setText(buildLabel(R.string.name_, ext.invest.realName));
        } else {
            name.setText("");
        }

        if (!TextUtils.isEmpty(ext.invest.contact)) {
            mobile.setText(buildLabel(R.string.mobile_, ext.invest.contact));
        } else {
            mobile.setText("");
        }

        if (!TextUtils.isEmpty(ext.invest.shippingAddress)) {
            address.setText(buildLabel(R.string.address_, ext.invest.shippingAddress));
        } else {
            address.setText("");
        }

        // An email equal to the fixed placeholder address is treated as absent.
        if (!TextUtils.isEmpty(ext.invest.email) && !ext.invest.email.equals("notavailable@lender.example")) {
            email.setText(buildLabel(R.string.email_, ext.invest.email));
        } else {
            email.setText("");
        }

        if (!TextUtils.isEmpty(ext.invest.description)) {
            mark.setText(buildLabel(R.string.mark_, ext.invest.description));
        } else {
            mark.setText("");
        }


    }

    @Override
    public void clearItems() {
        items.clear();
        page = 1;
    }

    /**
     * Wraps the value in a grey font tag and puts the label resource between bold tags. The two
     * are joined with a tab and rendered with Html.fromHtml.
     */
    private Spanned buildLabel(int labelId, String param) {
        StringBuffer info = new StringBuffer();

        info.append("<font color='#a5a5a5'>").append(param).append("</font>");
        return Html.fromHtml(String.format("%1$s" + context.getString(labelId) + "%2$s\t%3$s", "<b>", "</b>", info.toString()));
    }

    /**
     * Confirm states map to the button: 2 shows an enabled confirm action, 3 a disabled finished
     * label, 4 a disabled overdue label, and any other value hides it. The click listener is
     * attached in every case.
     */
    private void setRewardConfirm(TextView confirmReward,FundingInvestExt investExt){
        int rewardConfirmState = investExt.invest.invest.getRecowardConfirmState();
        if(2 == rewardConfirmState){
            confirmReward.setVisibility(View.VISIBLE);
            confirmReward.setEnabled(true);
            confirmReward.setText(R.string.label_reward_confirm);
        }else if (3 == rewardConfirmState){
            confirmReward.setVisibility(View.VISIBLE);
            confirmReward.setEnabled(false);
            confirmReward.setText(R.string.label_reward_finish);
        }else if(4 == rewardConfirmState){
            confirmReward.setVisibility(View.VISIBLE);
            confirmReward.setEnabled(false);
            confirmReward.setText(R.string.label_reward_overdue);
        }else{
            confirmReward.setVisibility(View.GONE);
        }
        confirmReward.setOnClickListener(fragment);
    }

    /**
     * The button is visible only when the record has a readable contract. The tag lets the
     * fragment's click handler find the record.
     */
    private void setContractButton(TextView read_contract,FundingInvestExt investExt){
        if(investExt.invest.invest.hasContractCanRead()) {
            read_contract.setVisibility(View.VISIBLE);
        }else{
            read_contract.setVisibility(View.GONE);
        }
        read_contract.setOnClickListener(fragment);
        read_contract.setTag(investExt);
    }
}
