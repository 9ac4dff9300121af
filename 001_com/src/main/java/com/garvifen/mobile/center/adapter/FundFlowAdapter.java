/*
 * Renders fund trade records in a paged list. For each record it decides whether the amount column
 * shows money or a share count, and whether the secondary type label is shown. renderViewItem
 * compares the item's trading type with the type constants held by AssetFlowManager, one branch
 * per constant. A type that matches none of them, including an empty one, falls to the last
 * branch.
 */
package com.garvifen.mobile.center.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.autofit.ViewFinder;
import com.garvifen.mobile.center.request2.AssetFlowManager;
import com.garvifen.mobile.center.viewmodel.VMFundItem;

import java.util.List;

public class FundFlowAdapter extends PageLoadAdapter<VMFundItem> {

    public FundFlowAdapter( Context context) {
        super( context );
    }

    public FundFlowAdapter( Context context, List<VMFundItem> data) {
        super( context, data);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.wt_fund_flow_item;
    }

    @Override
    protected void renderViewItem(final int position, final View convertView) {
        VMFundItem item = this.getItem( position );
        TextView txtName = (TextView) ViewFinder.findCachedView( convertView, R.id.txt_name );
        TextView txtAmount = (TextView) ViewFinder.findCachedView( convertView, R.id.txt_amount );
        TextView txtType = (TextView) ViewFinder.findCachedView( convertView, R.id.txt_type );
        TextView txtTime = (TextView) ViewFinder.findCachedView( convertView, R.id.txt_time );
        TextView txtStatus = (TextView) ViewFinder.findCachedView( convertView, R.id.txt_status );
        txtName.setText( item.getName() );
        txtTime.setText( item.getDate() );
        txtStatus.setText( item.getStatus() );
        // txtStatus is made visible again on every bind because the dividend branch hides it, and
        // a recycled row would otherwise stay hidden.
        txtStatus.setTextColor( ContextCompat.getColor( mContext, R.color.ui_base_color_gray_light ) );
        txtStatus.setVisibility(View.VISIBLE);
        // Cleared before the type branches because several of them set the amount only on a
        // condition; without this a reused row could show the previous item's value.
        txtAmount.setText("");

        String bussinessTypeAlias = item.getTradingType();
        // Buy-in rows show the money amount plus the status description in txtType.
        if(!TextUtils.isEmpty(bussinessTypeAlias) && bussinessTypeAlias.equals(AssetFlowManager.BUYIN_TYPE)){
            txtAmount.setText( item.getAmount() );
            txtType.setVisibility(View.VISIBLE);
            txtType.setText(item.getStatusDecs());
        }else if(!TextUtils.isEmpty(bussinessTypeAlias) && bussinessTypeAlias.equals(AssetFlowManager.REDEEM_TYPE)){
            txtAmount.setText( item.getShare() );
            txtType.setVisibility(View.GONE);
        }else if(!TextUtils.isEmpty(bussinessTypeAlias) && bussinessTypeAlias.equals(AssetFlowManager.DIVIDEND_TYPE)){
            // Only the dividend branch hides txtStatus.
            txtStatus.setVisibility(View.GONE);
            // A cash bonus shows a money amount and a reinvested bonus shows shares. Any other
            // dividend type leaves txtAmount blank.
            if(!TextUtils.isEmpty(item.getDividendType()) && item.getDividendType().equals(AssetFlowManager.CASH_BONUS_TYPE)){
                txtAmount.setText( item.getAmount() );
            }else if(!TextUtils.isEmpty(item.getDividendType()) && item.getDividendType().equals(AssetFlowManager.BONUS_REINVEST_TYPE)){
                txtAmount.setText( item.getShare() );
            }
            // txtType is shown only when a dividend description exists.
            if(!TextUtils.isEmpty(item.getDividendTypeDecs())){
                txtType.setText(item.getDividendTypeDecs());
                txtType.setVisibility(View.VISIBLE);
            }else{
                txtType.setVisibility(View.GONE);
            }
        }else if(!TextUtils.isEmpty(bussinessTypeAlias) && bussinessTypeAlias.equals(AssetFlowManager.BUY_PLAN_TYPE)){
            // Buy-plan rows hide txtType and show only the amount.
            txtType.setVisibility(View.GONE);
            // An empty amount leaves txtAmount blank.
            if(!TextUtils.isEmpty(item.getAmount())){
                txtAmount.setText( item.getAmount() );
            }
        }else if(!TextUtils.isEmpty(bussinessTypeAlias) && bussinessTypeAlias.equals(AssetFlowManager.CONVERT_TYPE)){
            // Conversion rows always show the status description in txtType.
            txtType.setVisibility(View.VISIBLE);
            txtType.setText(item.getStatusDecs());
            // Outgoing conversions, CONVERT_OUT or CONVERT, show shares and incoming CONVERT_IN
            // shows money; any other detail type leaves the amount blank. Putting the literal
            // first keeps a null detail type from throwing.
            if("CONVERT_OUT".equals(item.getTradingDetailType()) || "CONVERT".equals(item.getTradingDetailType())){
                if(!TextUtils.isEmpty(item.getShare()) ){
                    txtAmount.setText( item.getShare() );
                }
            }else if("CONVERT_IN".equals(item.getTradingDetailType())){
                if(!TextUtils.isEmpty(item.getAmount())){
                    txtAmount.setText( item.getAmount() );
                }
            }
        }else{
            // An unknown or empty trading type falls back to amount and status description and
            // shows txtType.
            txtAmount.setText( item.getAmount() );
            txtType.setVisibility(View.VISIBLE);
            txtType.setText(item.getStatusDecs());
        }
    }
}
