/*
 * Renders one row of a loan's repayment plan from a RepaymentPlanItem: its date, amount, status
 * text and colours. PageListAdapter owns the items and the row inflation and calls renderView for
 * each row. onLoadMore is empty, so this adapter never asks for further pages itself.
 */
package com.garvifen.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.autofit.ViewFinder;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.util.DateUtils;
import com.garvifen.model.RepaymentPlanItem;

public class RepaymentPlanAdapter extends PageListAdapter<RepaymentPlanItem> {

    /**
     * Used to resolve colour resources in renderView.
     */
    Context mContext;

    public int pageSize = 20;

    public RepaymentPlanAdapter(Context context, int pageSize) {
        super(context, R.layout.wt_repayment_plan_item);
          this.mContext = context;
        this.pageSize = pageSize;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected void renderView(int position, View convertView) {

        RepaymentPlanItem item = items.get(position);
        TextView txtDate = ViewFinder.findCachedView(convertView, R.id.date);
        TextView txtReturnStatus = ViewFinder.findCachedView(convertView, R.id.return_status);
        TextView txtReturnMoneyValue = ViewFinder.findCachedView(convertView, R.id.return_money_value);

        String dateText ="";
        String returnMonetText="";
       // Repaid rows show the actual repay date formatted yyyy-MM-dd and repayAmount. All other
       // statuses show the plan's dueDate string as given and repayment.amount, so item.repayment
       // must be non-null for those rows.
       if(item.status.equals("REPAYED")){
           dateText = DateUtils.formatTime(item.repayDate,"yyyy-MM-dd");
           returnMonetText = Formatter.formatTwoDecimalsString("" + item.repayAmount);
       }else{
           dateText = item.repayment.dueDate;
           returnMonetText = Formatter.formatTwoDecimalsString("" + item.repayment.amount);
        }


        txtDate.setText(dateText);


        if(item.status.equals("REPAYED")){
            String txtState = "";
            // izPreRepayment chooses the early-repayment variant of the repaid label.
            if(item.izPreRepayment){
                txtState = "已还（提前还款）";
            }else{
                txtState = "已还";
            }
            txtReturnMoneyValue.setText("" + returnMonetText);
            txtReturnMoneyValue.setTextColor(mContext.getResources().getColor(R.color.shallow_gray));
            txtDate.setTextColor(mContext.getResources().getColor(R.color.try_text_color));
            txtReturnStatus.setText(txtState);
            txtReturnStatus.setTextColor(mContext.getResources().getColor(R.color.try_text_color));
        }else if(item.status.equals("UNDUE")){
            txtReturnMoneyValue.setText("" + returnMonetText);
            txtReturnMoneyValue.setTextColor(mContext.getResources().getColor(R.color.orange));
            txtDate.setTextColor(mContext.getResources().getColor(R.color.shallow_gray));
            txtReturnStatus.setText("待还");
            txtReturnStatus.setTextColor(mContext.getResources().getColor(R.color.shallow_gray));

        }else if(item.status.equals("OVERDUE")){
            txtReturnMoneyValue.setText("" + returnMonetText);
            txtReturnMoneyValue.setTextColor(mContext.getResources().getColor(R.color.shallow_gray));
            txtDate.setTextColor(mContext.getResources().getColor(R.color.shallow_gray));
            txtReturnStatus.setText("待还");
            txtReturnStatus.setTextColor(mContext.getResources().getColor(R.color.shallow_gray));

        }else if(item.status.equals("BREACH")){
            txtReturnMoneyValue.setText(returnMonetText);
            txtReturnMoneyValue.setTextColor(mContext.getResources().getColor(R.color.shallow_gray));
            txtDate.setTextColor(mContext.getResources().getColor(R.color.shallow_gray));
            txtReturnStatus.setText("违约");
            txtReturnStatus.setTextColor(mContext.getResources().getColor(R.color.shallow_gray));
        }else{
            txtReturnMoneyValue.setText("" + returnMonetText);
            txtReturnMoneyValue.setTextColor(mContext.getResources().getColor(R.color.orange));
            txtDate.setTextColor(mContext.getResources().getColor(R.color.shallow_gray));
            txtReturnStatus.setText("待还");
            txtReturnStatus.setTextColor(mContext.getResources().getColor(R.color.shallow_gray));
        }

    }

    @Override
    public void clearItems() {
        // Only empties the list; there is no page counter here to reset.
        items.clear();
    }

}
