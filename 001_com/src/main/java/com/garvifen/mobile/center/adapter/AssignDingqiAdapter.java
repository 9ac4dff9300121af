/*
 * Renders each transferred investment as a row of a paged list, and opens the investment detail
 * screen when a row's contract link is tapped. renderViewItem fills the row from the item at its
 * position. It derives the transferred principal and the discount percentage, then stores the item
 * as the link's tag. onClick reads that tag back, records a statistics event and starts the detail
 * activity. The mode given to setMode decides the loanType extra, so it has to be set before a tap
 * for that tap to use it.
 */
package com.garvifen.mobile.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.InvestRecordDetailActivity_;
import com.garvifen.mobile.autofit.ViewFinder;
import com.garvifen.mobile.center.viewmodel.VMAssignDingqiListItem;
import com.garvifen.mobile.common.Formatter;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Simple list adapter using viewholder pattern
 */
public class AssignDingqiAdapter extends PageLoadAdapter<VMAssignDingqiListItem>
        implements OnClickListener {


    /**
     * MODE_ALT sends loanType 2 to the detail screen; any other mode value, MODE_DEFAULT included,
     * sends 1.
     */
    public final static int MODE_DEFAULT = 0;
    public final static int MODE_ALT = 1;
    private int mode = MODE_DEFAULT;

    public AssignDingqiAdapter(Context context) {
        super(context);
    }

    public AssignDingqiAdapter( Context context, List<VMAssignDingqiListItem> mData ) {
        super( context, mData );
    }


    public void setMode( int mode ) {
        this.mode = mode;
    }

    @Override
    protected void renderViewItem( int position, View convertView ) {
        // Reads the list from getData() by position, so the position must lie inside the current
        // data.
        VMAssignDingqiListItem vmItem = getData().get( position );
        TextView title = (TextView) ViewFinder.findCachedView( convertView, R.id.title );
        title.setText( vmItem.getTitle() );


        TextView tv_assignPrincipal = (TextView) ViewFinder.findCachedView( convertView, R.id.assignPrincipal_value );

        TextView time = (TextView) ViewFinder.findCachedView( convertView, R.id.time );
        TextView tv_leftPrincipal = (TextView) ViewFinder.findCachedView( convertView, R.id.leftPrincipal_value );
        TextView discount_rate = (TextView) ViewFinder.findCachedView( convertView, R.id.discount_rate );

        TextView status_flag = (TextView) ViewFinder.findCachedView( convertView, R.id.status_flag );
        // A null or empty status leaves status_flag's previous text in place. Only the exact value
        // PARTFINISHED shows the partial-transfer label, and any other non-empty status shows the
        // full-transfer label.
        if ( !TextUtils.isEmpty( vmItem.getStatus() ) ) {
            if ( vmItem.getStatus().equals( "PARTFINISHED" ) ) {
                status_flag.setText( "部分转让" );
            } else {
                status_flag.setText( "全部转让" );
            }
        }


        // Transferred principal is the transfer amount minus the amount still left, for example
        // 1000 - 400 = 600. The number is turned into a string before it is formatted to two
        // decimals.
        tv_assignPrincipal.setText(
                Formatter.formatTwoDecimalsString( vmItem.getTransferAmount() -vmItem.getLeftAmount() + ""));
        tv_leftPrincipal.setText( Formatter.formatTwoDecimalsString( vmItem.getLeftAmount() + "" ) );

        // settledTime is read as epoch milliseconds, formatted as a year-month-day date and placed
        // into the discount_date_ string template.
        time.setText( String.format( mContext.getString( R.string.discount_date_ ), Formatter.formatYmdDate( new Date(vmItem.getSettledTime()  ) ) ) );
        updateLineVisibility( convertView, position );
        double rate = vmItem.getPercentDiscount();
        // The discount is held as a fraction and shown as a percentage with one decimal, so 0.985
        // becomes "98.5". Locale.CHINA fixes the decimal separator as a dot whatever the device
        // locale.
        discount_rate.setText( String.format( Locale.CHINA, "%1$.1f", rate * 100 ) );

        TextView view_contract = (TextView) ViewFinder.findCachedView( convertView, R.id.view_contract );
        // The item rides on the view's tag so the single onClick can tell which row was tapped
        // without tracking positions.
        view_contract.setTag( vmItem );
        view_contract.setOnClickListener( this );


        // The bottom button area is hidden on every row of this list.
        convertView.findViewById( R.id.bottomBtnContent ).setVisibility( View.GONE );

    }


    private void updateLineVisibility( View convertView, int position ) {
        ViewFinder.findCachedView( convertView, R.id.top_line );
        ViewFinder.findCachedView( convertView, R.id.divider );
        View bottom = ViewFinder.findCachedView( convertView, R.id.bottom_line );
        if ( position == getCount() - 1 ) {
            bottom.setVisibility( View.GONE );
        } else {
            bottom.setVisibility( View.GONE );

        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.wt_my_invest_record_assigned_already;
    }


    @Override
    public void onClick( View v ) {
        // The tag was set in renderViewItem, and view_contract is the only view given this
        // listener here.
        VMAssignDingqiListItem item = ( VMAssignDingqiListItem ) v.getTag();
        switch ( v.getId() ) {
            case R.id.view_contract:
                ((Base)mContext).statisticsEvent( mContext, "myinvestment_transferred_view_details", item.getId(), 0 );
                Intent intent = new Intent( mContext, InvestRecordDetailActivity_.class );
                intent.putExtra( "investid", item.getId() );
                if ( mode == MODE_ALT ) {
                    intent.putExtra( "loanType", 2 );
                } else {
                    intent.putExtra( "loanType", 1 );
                }
                mContext.startActivity( intent );
                break;

            default:
                break;
        }
    }
}
