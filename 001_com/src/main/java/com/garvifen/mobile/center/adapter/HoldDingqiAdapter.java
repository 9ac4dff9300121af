/*
 * Renders each held fixed-term investment as a row showing status, rate, privilege badge, period
 * progress, transfer button and contract link, and handles taps on those controls. The
 * constructors cast the context to MyInvestRecord, and both the row code and the click code call
 * back into that activity for tip popups, dialogs, the confirm-transfer screen, statistics and
 * resources. renderViewItem stores the item as the tag of the contract and assign views so the
 * shared onClick can recover it. transferInfo gets the same listener without a tag, and its branch
 * never reads one.
 */
package com.garvifen.mobile.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.InvestRecordDetailActivity_;
import com.garvifen.mobile.act.impl.WebInfo;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.autofit.ViewFinder;
import com.garvifen.mobile.center.activity.MyInvestRecord;
import com.garvifen.mobile.center.viewmodel.VMHoldDingqiListItem;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.model.PrivilegeListHandler;
import com.garvifen.model.PrivilegeWraper;
import com.garvifen.model.enums.InvestStatus;

import java.util.Date;
import java.util.List;

public class HoldDingqiAdapter extends PageLoadAdapter<VMHoldDingqiListItem> implements OnClickListener {


    /**
     * The same object as the context, cast to the activity; building the adapter with any other
     * context type throws ClassCastException.
     */
    private MyInvestRecord investRecord;

    public HoldDingqiAdapter( Context context ) {
        super( context );
        investRecord = (MyInvestRecord) context;
    }

    public HoldDingqiAdapter( Context context, List<VMHoldDingqiListItem> data ) {
        super( context, data );
        investRecord = (MyInvestRecord) context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.wt_my_invest_record_hold;
    }

    @Override
    protected void renderViewItem( final int position, View convertView ) {
        final VMHoldDingqiListItem vmItem = mData.get( position );
        TextView status = (TextView) ViewFinder.findCachedView( convertView, R.id.investStatus );
        TextView rate = (TextView) ViewFinder.findCachedView( convertView, R.id.rate );
        TextView rateLabel = (TextView) ViewFinder.findCachedView( convertView, R.id.rateLabel );
        TextView privilege = (TextView) ViewFinder.findCachedView( convertView, R.id.tequan );
        final ImageView tip = (ImageView) ViewFinder.findCachedView( convertView, R.id.tip );

        TextView time = (TextView) ViewFinder.findCachedView( convertView, R.id.time );
        // submitTime is read as epoch milliseconds and formatted as a year-month-day date inside
        // the invest_date_ template.
        time.setText(String.format(mContext.getString(R.string.invest_date_),Formatter.formatYmdDate ( new Date(vmItem.getSubmitTime()  ) )));

        // Enum valueOf needs the status to match a constant name exactly: it throws
        // IllegalArgumentException on an unknown name and NullPointerException on null.
        // getStatusLabel looks the status up through InvestStatus.getInstance instead.
        status.setText( InvestStatus.valueOf( vmItem.getStatus() ).getKey() );

        TextView status_flag = (TextView) ViewFinder.findCachedView( convertView, R.id.status_flag );
        TextView qixian_current = (TextView) ViewFinder.findCachedView( convertView, R.id.qixian_current );
        String status_flag_title = getStatusLabel( vmItem.getStatus() );
        if ( status_flag_title != null ) {
            // The earning label is drawn in orange and every other label in gray.
            if ( status_flag_title.equals( "收益中" ) ) {
                status_flag.setTextColor( Color.parseColor( "#f66634" ) );
            } else {
                status_flag.setTextColor( Color.parseColor( "#7c7c7c" ) );
            }
            status_flag.setText( status_flag_title );
            status_flag.setVisibility( View.VISIBLE );
        } else {
            status_flag.setVisibility( View.INVISIBLE );
        }

        updateLineVisibility( convertView, position );

        double rateD = vmItem.getPercentRate();
        AppLog.debug( "rate", "invest.rate : " + rateD );
        rate.setText( Formatter.getOptionalTwoDecimalFormat().format( rateD ) );
        // When the item carries a privilege, the badge takes the place of the plain rate label.
        final PrivilegeWraper privilegeWraper = PrivilegeListHandler.getWrapedPrivilege( vmItem.getPrivileges() );
        if ( privilegeWraper != null ) {
            rateLabel.setVisibility( View.GONE );
            String userPrivilegeTitle = privilegeWraper.getPrivilegeDisplayString();
            // A non-empty investment status combined with a privilege repayment status of REPAYED
            // switches the badge to the form without the name.
            if ( !TextUtils.isEmpty( vmItem.getStatus() )) {
                if(privilegeWraper.getRepaymentStatus().equals("REPAYED")){
                    userPrivilegeTitle = privilegeWraper.getPrivilegeDisplayStringNoName();
                }
            }
            privilege.setText( userPrivilegeTitle );
            privilege.setVisibility( View.VISIBLE );
            // Titles of 8 or more characters use the invest_record_item_tequan_size dimension and
            // shorter ones use loan_item_textsize_extra_rate. The sizes are pixel offsets, so
            // COMPLEX_UNIT_PX applies them without rescaling.
            if(userPrivilegeTitle.length() >= 8){
                privilege.setTextSize(TypedValue.COMPLEX_UNIT_PX ,mContext.getResources().getDimensionPixelOffset(R.dimen.invest_record_item_tequan_size));
            }else{
                privilege.setTextSize(TypedValue.COMPLEX_UNIT_PX ,mContext.getResources().getDimensionPixelOffset(R.dimen.loan_item_textsize_extra_rate));
            }

            // The tip icon appears only for a float-rate privilege that is already repaid; every
            // other case hides it.
            if ( privilegeWraper.isFloatRatePrivilege()) {
                if(privilegeWraper.getRepaymentStatus().equals("REPAYED")){
                    tip.setVisibility(View.VISIBLE);
                    // A new listener is attached on each bind and replaces the one left on a
                    // recycled icon.
                    tip.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int[] location = new int[2];
                            // The icon's on-screen position is passed to showTipView so the popup
                            // is placed near the tapped icon, with the privilege value filled into
                            // its text.
                            tip.getLocationOnScreen(location);
                            investRecord.showTipView(location[0],location[1],investRecord.getString(R.string.tip_invest_float_rate,privilegeWraper.getPrivilegeValue()));
                        }
                    });
                }else{
                    tip.setVisibility(View.GONE);
                }
            }else{
                tip.setVisibility(View.GONE);
            }

        } else {
            privilege.setVisibility( View.GONE );
            rateLabel.setVisibility( View.VISIBLE );
            tip.setVisibility(View.GONE);
        }
        //本金
        TextView amount = (TextView) ViewFinder.findCachedView( convertView, R.id.amount );
        amount.setText( vmItem.getAmount() );

        //标题
        TextView title = (TextView) ViewFinder.findCachedView( convertView, R.id.title );
        title.setText( vmItem.getTitle() );

        TextView qixian_newest = (TextView) ViewFinder.findCachedView( convertView, R.id.qixian_value );

        // Period progress is split across two views, for example "3" and "/12".
        qixian_current.setText( vmItem.getPaidPeriod() + "" );
        qixian_newest.setText( "/" + vmItem.getTotalPeriod() );

        TextView viewContract = (TextView) ViewFinder.findCachedView( convertView, R.id.view_contract );
        TextView assign = (TextView) ViewFinder.findCachedView( convertView, R.id.assign );
        //转出Tag，为了后面调用获取当前itemInfo
        assign.setTag( vmItem );
        AppLog.debug( "zr", "renderViewItem(),invest title: " + title.getText().toString() +",transferStatus: " + vmItem.getTransferStatus());
        //区别转出失败,列表会显示转出信息
        ImageView transferInfo = (ImageView) ViewFinder.findCachedView( convertView, R.id.transferInfo );
        transferInfo.setOnClickListener( this );
        // transferInfo is hidden by default and shown again only for the FAILED transfer status
        // below.
        transferInfo.setVisibility( View.GONE );
        // SCHEDULED and TIMEOUTFAILED enable the apply button, FAILED disables it and shows the
        // info icon, and OPEN disables it as in progress. Any other status shows the
        // not-transferable text but leaves the button enabled; onClick only acts on SCHEDULED and
        // TIMEOUTFAILED. A null transfer status throws NullPointerException here.
        if ( vmItem.getTransferStatus().equals( "SCHEDULED" ) || vmItem.getTransferStatus().equals( "TIMEOUTFAILED" ) ) {
            assign.setText( "申请转让" );
            assign.setEnabled( true );
            assign.setTextColor( investRecord.getResources().getColor( R.color.try_text_color ) );
        } else if ( vmItem.getTransferStatus().equals( "FAILED" ) ) {
            assign.setText( "不可转让" );
            assign.setEnabled( false );
            transferInfo.setVisibility( View.VISIBLE );
            assign.setTextColor( investRecord.getResources().getColor( R.color.gray_1 ) );
        } else if(vmItem.getTransferStatus().equals("OPEN")){
            assign.setText("转让中");
            assign.setEnabled(false);
            assign.setTextColor(investRecord.getResources().getColor(R.color.gray_1));
        } else {
            assign.setText( "不可转让" );
            assign.setEnabled( true );
            assign.setTextColor( investRecord.getResources().getColor( R.color.try_text_color ) );
        }

        AppLog.debug("invest","status: "+vmItem.getStatus());


        View centerLine = ViewFinder.findCachedView( convertView, R.id.centerLine );
        View rightLine = ViewFinder.findCachedView( convertView, R.id.rightLine );
        // The contract link and both divider lines go back to their enabled, visible defaults
        // before the switch, since a recycled row may carry a previous FAILED or CANCELED item's
        // settings.
        viewContract.setEnabled( true );
        viewContract.setTextColor( investRecord.getResources().getColor( R.color.try_text_color ) );
        centerLine.setVisibility( View.VISIBLE );
        rightLine.setVisibility( View.VISIBLE );
        // 根据投资状态进行操作
        switch ( InvestStatus.valueOf( vmItem.getStatus() ) ) {
            case FAILED:
                viewContract.setEnabled( false );
                viewContract.setTextColor( investRecord.getResources().getColor( R.color.gray_1 ) );
                // falls through to CANCELED
            case CANCELED:
                rightLine.setVisibility( View.GONE );
                centerLine.setVisibility( View.GONE );
                viewContract.setText( "查看详情" );
                break;
            case FROZEN:
            case FROZEN_FAILED:
            case FINISHED:
            case OPENED:
                centerLine.setVisibility( View.GONE );
                viewContract.setText( "查看详情" );
                break;

            case SETTLED:
            case CLEARED:
            case OVERDUE:
            case BREACH:
                // Settled-type statuses make the transfer button visible and hide both divider
                // lines.
                assign.setVisibility( View.VISIBLE );
                rightLine.setVisibility( View.GONE );
                centerLine.setVisibility( View.GONE );
                viewContract.setText( "查看详情" );
                break;

        }

        viewContract.setTag( vmItem );
        viewContract.setOnClickListener( this );
        assign.setOnClickListener( this );

        convertView.findViewById( R.id.bottomBtnContent ).setVisibility( View.GONE );
    }

    /**
     * Maps a status string to the row's label using InvestStatus.getInstance. Statuses with no
     * case keep the default earning label, so "CLEARED" gives 已结清 while an unlisted status gives
     * 收益中.
     */
    private String getStatusLabel( String statusStr ) {
        String retStatus = "收益中";
        InvestStatus status = InvestStatus.getInstance( statusStr );
        switch ( status ) {
            case SETTLED:
            case OVERDUE:
            case BREACH:
                retStatus = "收益中";
                break;
            case CLEARED:
                retStatus = "已结清";
                break;
            case FINISHED:
            case OPENED:
            case FROZEN:
                retStatus = "待收益";
                break;
            case PROPOSED:
                retStatus = "支付中";
                break;
            case FAILED:
                retStatus = "支付失败";
                break;
            case FROZEN_FAILED:
                retStatus = "冻结失败";
                break;
            case CANCELED:
                retStatus = "已取消";
                break;
            default:
                break;
        }
        return retStatus;
    }


    private void updateLineVisibility( View convertView, int position ) {
        ViewFinder.findCachedView( convertView, R.id.divider );
        View bottom = ViewFinder.findCachedView( convertView, R.id.bottom_line );
        if ( position == getCount() - 1 ) {
            bottom.setVisibility( View.GONE );
        } else {
            bottom.setVisibility( View.GONE );
        }

    }

    @Override
    public void onClick( View v ) {
        // The tag is the item for view_contract and assign. transferInfo has no tag, so vmItem is
        // null there, and that branch does not use it.
        VMHoldDingqiListItem vmItem = (VMHoldDingqiListItem) v.getTag();
        Intent intent;
        switch ( v.getId() ) {
            case R.id.view_contract:
                ((Base)mContext).statisticsEvent( mContext, "myinvestment_holding_view_details", vmItem.getInvestId(), 0);
                intent = new Intent( mContext, InvestRecordDetailActivity_.class );
                intent.putExtra( "investid", vmItem.getInvestId() );
                mContext.startActivity( intent );
                break;
            case R.id.assign:
                // Only SCHEDULED opens the confirm-transfer screen and records the click event.
                // TIMEOUTFAILED shows a dialog whose button only dismisses it, and any other
                // status does nothing.
                if ( vmItem.getTransferStatus().equals( "SCHEDULED" ) ) {
                    investRecord.startConfirmAssignActivity( vmItem.getInvestId() );
                    investRecord.statisticsEvent(mContext, "click_to_transfer", vmItem.getInvestId(), 1);

                } else if(vmItem.getTransferStatus().equals("TIMEOUTFAILED")){
                    investRecord.showNormalTipsDlg(null,mContext.getString(R.string.transfer_time_out),new OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            investRecord.hideNormalDialog();
                        }
                    });
                }
                break;
            case R.id.transferInfo:
                // A tap that the activity reports as too fast is dropped before any event is
                // recorded or page opened.
                if(investRecord.clickTooFast()){
                    break;
                }
                StatisticsManager.recordEvent(mContext,"my_dq_holding_info_btn");
                // Opens the generic web page screen with the special transfer URL from H5Urls and
                // the notice string as its title.
                intent = new Intent( investRecord, WebInfo_.class );
                intent.putExtra( WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE.getCode() );
                intent.putExtra( "webview_inofo_url", H5Urls.getInstance().getZhaizhuanSpecialUrl() );
                intent.putExtra("webview_inofo_title",investRecord.getResources().getString(R.string.notice));
                investRecord.startActivity( intent );
                break;
            default:
                break;
        }

    }
}
