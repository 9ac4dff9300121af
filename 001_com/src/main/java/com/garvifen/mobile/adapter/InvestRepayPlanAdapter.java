/*
 * Builds each row of an investment's repayment plan list from an InvestRecordRepayPlanItem,
 * showing a date, a title, a signed amount and a status label, and draws a timeline grouped by
 * day. getView first styles the row by the item's status. It then picks the title from the item's
 * type and the adapter-wide repayType, which callers assign on the public field. Coupon-interest
 * and FLOAT_RATE rows then override the amount, date and status set earlier. Finally it sets the
 * visibility of the timeline, the day header and the divider by comparing sortDate with
 * neighbouring items, so same-day items are grouped only when they sit next to each other in the
 * list.
 */
package com.garvifen.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.autofit.ViewFinder;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.util.DateUtils;
import com.garvifen.model.InvestRecordRepayPlanItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class InvestRepayPlanAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<InvestRecordRepayPlanItem> items;
    /**
     * The constructor does not set this, so it stays null until assigned. While it is null or
     * empty, the whole type block in getView is skipped, including the coupon-interest handling.
     */
    public String repayType;
    /**
     * These two statuses are compared against item.status only for couponInterest rows, which use
     * them in place of the repayment statuses.
     */
    public static final String returnedStatus = "RETURNED";
    public static final String unreturnedStatus = "UNRETURN";

    /**
     * Compared against repayType. Only the monthly-interest type chooses its title from the
     * principal and interest values; the other three always give principal_and_interest.
     */
    public static final String monthlyInterestType = "MonthlyInterest";
    public static final String equalInstallmentType = "EqualInstallment";
    public static final String bulletRepaymentType = "BulletRepayment";
    public static final String dayBulletRepaymentType = "DayBulletRepayment";

    private HashMap<String,InvestRecordRepayPlanItem> cache=new HashMap<>();

    public InvestRepayPlanAdapter(Context context, ArrayList<InvestRecordRepayPlanItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated only when the list has none to recycle. The ViewFinder lookups
        // below run against whichever row is used.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.invest_detail_repay_item, null);
        }

        InvestRecordRepayPlanItem item = items.get(position);

        TextView txtDate = ViewFinder.findCachedView(convertView, R.id.txt_date_time);
        TextView txtTitle = ViewFinder.findCachedView(convertView, R.id.title);
        TextView txtAmount = ViewFinder.findCachedView(convertView, R.id.amount);
        TextView payStatus = ViewFinder.findCachedView(convertView, R.id.payStatus);
        RelativeLayout rLTitle = ViewFinder.findCachedView(convertView, R.id.rl_title);
        View divider = ViewFinder.findCachedView(convertView, R.id.divider);

        // Reset on every bind, because the DEPRECATED branch sets this view to GONE and a recycled
        // row would otherwise keep it hidden.
        payStatus.setVisibility(View.VISIBLE);

        // Repaid rows show a "+" amount in orange and the actual repayment date (doRepaymentDate).
        // The other statuses show the scheduled repaymentDate. The amount is principal plus
        // interest, so principal 1000 and interest 12.5 format 1012.5.
        if (item.status.equals("REPAYED")) {
            payStatus.setText(context.getString(R.string.repayed));
            txtAmount.setText("+" + Formatter.getAmountFormat().format(item.principal + item.interest));
            txtAmount.setTextColor(context.getResources().getColor(R.color.orange));
            txtDate.setText(Formatter.formatYmdDate(new Date(item.doRepaymentDate)));
        } else if (item.status.equals("UNDUE")) {
            payStatus.setText(context.getString(R.string.undue));
            txtAmount.setText(Formatter.getAmountFormat().format(item.principal + item.interest));
            txtAmount.setTextColor(context.getResources().getColor(R.color.invest_time));
            txtDate.setText(Formatter.formatYmdDate(new Date(item.repaymentDate)));
        } else if (item.status.equals("OVERDUE")) {
            payStatus.setText(context.getString(R.string.undue));
            txtAmount.setText(Formatter.getAmountFormat().format(item.principal + item.interest));
            txtAmount.setTextColor(context.getResources().getColor(R.color.invest_time));
            txtDate.setText(Formatter.formatYmdDate(new Date(item.repaymentDate)));
        } else if (item.status.equals("BREACH")) {
            payStatus.setText(context.getString(R.string.breach));
            txtAmount.setText(Formatter.getAmountFormat().format(item.principal + item.interest));
            txtAmount.setTextColor(context.getResources().getColor(R.color.invest_time));
            txtDate.setText(Formatter.formatYmdDate(new Date(item.repaymentDate)));
        } else if (item.status.equals("DEPRECATED")) {
            txtDate.setText(Formatter.formatYmdDate(new Date(item.repaymentDate)));
            txtAmount.setTextColor(context.getResources().getColor(R.color.invest_time));
            txtAmount.setText(Formatter.getAmountFormat().format(0L));
            payStatus.setVisibility(View.GONE);
        }


        // Interest is the default title. It is kept when repayType or item.type is empty, or when
        // item.type matches neither branch below.
        String title = context.getString(R.string.interest);
        if (!TextUtils.isEmpty(repayType) && !TextUtils.isEmpty(item.type)) {
            if (item.type.equals("repayment")) {
                if (repayType.equals(monthlyInterestType)) {
                    // The title follows whichever parts are non-zero. Principal 0 with interest 30
                    // gives interest; principal 1000 with interest 0 gives principal; both
                    // non-zero gives principal_and_interest. Both zero leaves the default.
                    if (item.principal == 0 && item.interest != 0) {
                        title = context.getString(R.string.interest);
                    } else if (item.principal != 0 && item.interest == 0) {
                        title = context.getString(R.string.principal);
                    } else if (item.principal != 0 && item.interest != 0) {
                        title = context.getString(R.string.principal_and_interest);
                    }
                } else if (repayType.equals(equalInstallmentType)) {
                    title = context.getString(R.string.principal_and_interest);
                } else if (repayType.equals(bulletRepaymentType)) {
                    title = context.getString(R.string.principal_and_interest);
                } else if (repayType.equals(dayBulletRepaymentType)) {
                    title = context.getString(R.string.principal_and_interest);
                }

                // Applied after the repay-type choice, so a deprecated repayment always reads as
                // interest whatever its type.
                if (item.status.equals("DEPRECATED")) {
                    title = context.getString(R.string.interest);
                }

            } else if (item.type.equals("couponInterest")) {
                title = context.getString(R.string.jiaxi_faxian);

                // If the status is neither RETURNED nor UNRETURN, the amount is left empty and the
                // label falls back to un_returned.
                String amount = "";
                String status = context.getResources().getString(R.string.un_returned);
                if (returnedStatus.equals(item.status)) {
                    amount = "+ " + Formatter.formatTwoDecimalsString("" + item.couponInterest);
                    txtAmount.setTextColor(context.getResources().getColor(R.color.orange));
                    status = context.getResources().getString(R.string.returned);
                    txtDate.setText(Formatter.formatYmdDate(new Date(item.doRepaymentDate)));
                } else if (unreturnedStatus.equals(item.status)) {
                    amount = Formatter.formatTwoDecimalsString("" + item.couponInterest);
                    txtAmount.setTextColor(context.getResources().getColor(R.color.invest_time));
                    status = context.getResources().getString(R.string.un_returned);
                    txtDate.setText(Formatter.formatYmdDate(new Date(item.repaymentDate)));
                }
                txtAmount.setText(amount);
                payStatus.setText(status);
            }
        }

        txtTitle.setText(title);
        // The timeline is stretched from the top of second_line to the bottom of the divider.
        // addRule replaces any earlier anchor for the same verb, so repeating this on a recycled
        // row is harmless.
        View line = ViewFinder.findCachedView(convertView, R.id.timeline);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) line.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_TOP, R.id.second_line);
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.divider);
        line.setLayoutParams(lp);

        // Checked independently of repayType and after the title is set, so FLOAT_RATE rows always
        // replace the date, amount and title.
        if (!TextUtils.isEmpty(item.type)) {
            if (item.type.equals("FLOAT_RATE")) {
                if (item.status.equals("REPAYED")) {

                    txtDate.setText(Formatter.formatYmdDate(new Date(item.repaymentDate)));
                    txtAmount.setText("+" + item.floatRateInterest);

                } else {

                    // Rows that are not yet repaid show a fixed label in place of a date.
                    txtDate.setText(context.getString(R.string.in_future_seven_days));
                    txtAmount.setText(item.floatRateInterest);

                }
                txtTitle.setText(context.getString(R.string.float_interest));
            }
        }

        // The timeline is hidden on every row that shares a day with the last item, so the line
        // stops at the final date group.
        if (DateUtils.isSameDay(items.get(items.size() - 1).sortDate, item.sortDate)) {
            line.setVisibility(View.INVISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        // The day header shows only on the first row of each day. Position 0 always shows it;
        // position 3 hides it when it falls on the same day as position 2.
        if (position > 0) {
            if (DateUtils.isSameDay(items.get(position).sortDate, items.get(position - 1).sortDate)) {
                rLTitle.setVisibility(View.GONE);
            } else {
                rLTitle.setVisibility(View.VISIBLE);
            }
        } else {
            rLTitle.setVisibility(View.VISIBLE);
        }

        // The divider is hidden between rows of the same day and shown after the last row of each
        // group, including the final row.
        if ((position + 1) < items.size()) {
            if (DateUtils.isSameDay(items.get(position).sortDate, items.get(position + 1).sortDate)) {
                divider.setVisibility(View.INVISIBLE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


}
