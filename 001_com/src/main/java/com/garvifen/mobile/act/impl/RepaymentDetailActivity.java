/*
 * Shows the repayment schedule of one transfer in a pull-to-refresh list. afterViews reads the
 * transfer id from the launching intent and calls requestRepayInfo, which posts a
 * TransferRepayRequest on the default EventBus. The answer comes back as a TransferRepayResponse
 * in onEventMainThread. That handler stops the refresh indicator; when handleError accepts the
 * response, it builds a fresh RepaymentAdapter from the returned investRepayments and sets it on
 * the list. Pull-to-refresh and last-item-visible both repeat the same request, and
 * RepaymentAdapter renders each InvestRepayment with a colour scheme chosen by its
 * RepayMentStatus.
 */
package com.garvifen.mobile.act.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.event.request.TransferRepayRequest;
import com.garvifen.event.response.TransferRepayResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.model.InvestRepayment;
import com.garvifen.model.TransferRepayInfo;
import com.garvifen.model.enums.RepayMentStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 还款明细列表
 */
@EActivity(R.layout.act_repayment_detail)
public class RepaymentDetailActivity extends Base implements
        AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * 债权转让id
     */
    public static final String KEY_TRANSFER_ID = "transferId";

    /**
     * actionbar title
     */
    public static final String KEY_TITLE = "title";

    @ViewById(R.id.pullToRefreshListView)
    public PullToRefreshListView pullToRefreshListView;

    @ViewById(R.id.hint)
    public TextView hint;

    public RepaymentAdapter adapter;

    public String transferId;

    @AfterViews
    public void afterViews() {
        resetActionbar(R.string.title_nav_repayment_detail_info);
        // Read once here; every later request reuses this value.
        transferId = getIntent().getStringExtra(KEY_TRANSFER_ID);
        pullToRefreshListView.setOnRefreshListener(this);
        requestRepayInfo();
    }

    public void requestRepayInfo() {
        // A null, empty or whitespace-only id returns without posting; for example, an id of three
        // spaces trims to empty and is skipped.
        if (transferId == null || TextUtils.isEmpty(transferId.trim())) {
            return;
        }
        EventBus.getDefault().post(new TransferRepayRequest(this, transferId));
    }

    /**
     * EventBus delivers this on the main thread because of the method name, and that matters
     * because the body touches views.
     */
    public void onEventMainThread(TransferRepayResponse response) {
        // Called before the error check so the refresh indicator stops whether or not the response
        // succeeds.
        pullToRefreshListView.onRefreshComplete();
        if (handleError(response)) {
            TransferRepayInfo info = (TransferRepayInfo) response.result.data;
            List<InvestRepayment> investRepayments = info.investRepayments;
            // A new adapter replaces the old one on each success, so a refresh replaces the rows
            // instead of appending to them.
            adapter = new RepaymentAdapter(this);
            adapter.setData(investRepayments);
            pullToRefreshListView.setAdapter(adapter);
        }
    }

    @Override
    public void onLastItemVisible() {
        // Repeats the full request for the same transfer rather than asking for a further page.
        requestRepayInfo();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        requestRepayInfo();
    }

    /**
     * getView and setTextViewStyle share one holder field. getView sets it for the row being
     * bound, and setTextViewStyle styles whichever row that is, so setTextViewStyle must only be
     * called from getView after the holder is assigned.
     */
    class RepaymentAdapter extends BaseAdapter {

        List<InvestRepayment> investRepayments;

        RepaymentHolder holder = null;

        private Context context;

        public RepaymentAdapter(Context context) {
            this.context = context;
        }

        public void setData(List<InvestRepayment> data) {
            investRepayments = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so no rows show before the first response.
            return investRepayments == null ? 0 : investRepayments.size();
        }

        @Override
        public Object getItem(int position) {
            return investRepayments != null ? investRepayments.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, since rows have no other key here.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A row is inflated only when there is no recycled view; a recycled view brings its
            // holder back through its tag.
            if (view == null) {
                holder = new RepaymentHolder();
                view = LayoutInflater.from(context).inflate(R.layout.wt_repayment_list_item, null);
                holder.labelTitleView = view.findViewById(R.id.label_repayment_title);
                holder.labelReturnDate = (TextView) view.findViewById(R.id.label_return_date);
                holder.labelReturnMoney = (TextView) view.findViewById(R.id.label_return_money);
                holder.labelReturnStatus = (TextView) view.findViewById(R.id.label_return_status);
                holder.repayDate = (TextView) view.findViewById(R.id.repayment_date);
                holder.repayStatus = (TextView) view.findViewById(R.id.repayment_status);
                holder.repayMoney = (TextView) view.findViewById(R.id.repayment_money);
                view.setTag(holder);
            } else {
                holder = (RepaymentHolder) view.getTag();
            }
            InvestRepayment item = (InvestRepayment) getItem(position);
            // Only the first row shows the column labels. Both branches set visibility because a
            // recycled view may come from either kind of position.
            if (position == 0) {
                holder.setTitleVisibility(View.VISIBLE);
            } else {
                holder.setTitleVisibility(View.GONE);
            }
            // When repayment is null, the date and the amount are cleared.
            if (item.repayment != null && !TextUtils.isEmpty(item.repayment.dueDate)) {
                holder.repayDate.setText(item.repayment.dueDate);
            } else {
                holder.repayDate.setText("");
            }
            if (item.repayment != null) {
                holder.repayMoney.setText(Formatter.formatTwoDecimalsString(String.valueOf(item.repayment.amount)));
            } else {
                holder.repayMoney.setText("");
            }
            // Both colours are parsed on every call; grayTextColor goes to REPAYED, OVERDUE and
            // BREACH rows, and whiteColor to UNDUE and DEPRECATED rows.
            int grayTextColor = Color.parseColor("#878787");
            int whiteColor = Color.parseColor("#939393");

            RepayMentStatus repayMentStatus = RepayMentStatus.getInstance(item.status);
            // Reset to visible first because a recycled row may have been hidden by the UNDEFINED
            // case.
            view.setVisibility(View.VISIBLE);

            // REPAYED, OVERDUE and BREACH get grey date, status and amount. UNDUE and DEPRECATED
            // get whiteColor for date and status and an orange amount. UNDEFINED hides the row and
            // leaves its text and colours untouched.
            switch (repayMentStatus) {
                case REPAYED:
                    setTextViewStyle(repayMentStatus.getDescription(), grayTextColor, grayTextColor, grayTextColor);
                    break;
                case UNDUE:
                    setTextViewStyle(repayMentStatus.getDescription(), whiteColor, whiteColor, getResources().getColor(R.color.orange));
                    break;
                case OVERDUE:
                    setTextViewStyle(repayMentStatus.getDescription(), grayTextColor, grayTextColor, grayTextColor);
                    break;
                case BREACH:
                    setTextViewStyle(repayMentStatus.getDescription(), grayTextColor, grayTextColor, grayTextColor);
                    break;
                case DEPRECATED:
                    setTextViewStyle(repayMentStatus.getDescription(), whiteColor, whiteColor, getResources().getColor(R.color.orange));
                    break;
                case UNDEFINED:
                    view.setVisibility(View.GONE);
                    break;
            }

            return view;

        }

        /**
         * Writes the status text and the three colours onto the current holder's views; the
         * parameters go to date, status and money in that order.
         */
        private void setTextViewStyle(String statusStr, int dateColor, int statusColor, int moneyColor) {
            holder.repayStatus.setText(statusStr);
            holder.repayDate.setTextColor(dateColor);
            holder.repayStatus.setTextColor(statusColor);
            holder.repayMoney.setTextColor(moneyColor);
        }
    }

    /**
     * Caches a row's views so a recycled row skips findViewById; setTitleVisibility toggles the
     * four label views together.
     */
    static class RepaymentHolder {
        public View labelTitleView;
        public TextView labelReturnDate;
        public TextView labelReturnMoney;
        public TextView labelReturnStatus;
        public TextView repayDate;
        public TextView repayMoney;
        public TextView repayStatus;

        public void setTitleVisibility(int visible) {
            labelTitleView.setVisibility(visible);
            labelReturnDate.setVisibility(visible);
            labelReturnMoney.setVisibility(visible);
            labelReturnStatus.setVisibility(visible);
        }
    }

}
