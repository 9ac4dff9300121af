/*
 * Shows a pull-to-refresh list of coupon tickets for the loan id and amount passed in the
 * launching intent, and returns the chosen ticket to the caller. setup reads the extras,
 * configures the list and calls loadFirstPage, which builds a PagingHelper2 whose request goes
 * through FundManager to responseListener. A pull-down reloads from page 1 with the refreshing
 * flag set, so the next response replaces the rows; a pull-up asks the helper for the next page,
 * which is appended. The response handler and the row renderer share firstAvailableIndex to mark
 * one row. A tap checks the amount against the ticket's minimum; if it passes, the row index goes
 * into the "position" pref and the activity finishes with result code 1 carrying the ticket.
 */
package com.garvifen.mobile.coupon.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.common.paging.PagingHelper2;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.SimplePageRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.coupon.adapter.CouponCommentAdapter;
import com.garvifen.mobile.coupon.datamodel.DMCouponTicket;
import com.garvifen.mobile.coupon.datamodel.DMRChooseCouponList;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.AppUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_choose_coupon_list)
public class ChooseCouponListActivity extends Base implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    private static final String TAG = "ChooseCouponListActivity";

    @ViewById
    View emptyDataView;

    @ViewById
    PullToRefreshListView pullToRefreshListView;
    /**
     * Set in initListView from the pull-to-refresh wrapper; this inner ListView holds the header
     * and the adapter and is bound to the paging helper.
     */
    ListView listView;
    /**
     * The wrapper's footer; setNoMoreData(true) is set only when a pull-up finds the helper on its
     * last page, and each pull-down sets it back to false.
     */
    FengjrNormalLoadingFooterLayout footerLayout;

    /**
     * The list given to the adapter; onItemClick reads tickets from it by list position minus two,
     * and the response handler uses its size when computing firstAvailableIndex.
     */
    private List<DMCouponTicket> couponTickets;
    private CouponTicketAdapter adapter;

    /**
     * Created and bound again on every loadFirstPage, so a pull-down starts with fresh paging
     * state; it stays null until the first load, which onPullUpToRefresh checks.
     */
    private PagingHelper2 pageLoader;
    /**
     * One object shared by the helper and the request: it is reset and refilled on each first load
     * and passed to FundManager on every page request.
     */
    private PagingParams pageParams = PagingParams.create();
    private String loanId;
    /**
     * True only between a pull-down and its response, so the handler clears the rows instead of
     * appending; a pull-up sets it back to false.
     */
    private boolean refreshing = false;
    /**
     * The empty default is replaced in readIntentExtras by the intent extra, which is null when
     * the extra is absent; onItemClick's TextUtils.isEmpty check covers both cases.
     */
    private String amount = "";
    /**
     * Adapter index of the first loaded ticket whose isInvestAmountLimit() is false;
     * Integer.MAX_VALUE means none has been found yet and matches no row.
     */
    private int firstAvailableIndex = Integer.MAX_VALUE;
    /**
     * Extra keys a caller must use for the loan id and the investment amount; both are read as
     * strings.
     */
    public static final String CHOOSE_COUPON_LOANID = "choose_coupon_loadid";
    public static final String CHOOSE_COUPON_AMOUNT = "choose_coupon_amount";


    @AfterViews
    void setup() {
        // Order matters: the extras must be read before loadFirstPage sends loanId and amount, and
        // initListView must run first so the helper can bind listView and adapter.
        readIntentExtras();
        resetActionbar(TitleBarConfig.create()
                .setTitleRes(R.string.loan_buy_choose_coupon)
                .setRightTextRes(R.string.dont_use_card)
                .setShowDivider(true));
        initListView();
        loadFirstPage();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            loanId = intent.getStringExtra(CHOOSE_COUPON_LOANID);
            amount = intent.getStringExtra(CHOOSE_COUPON_AMOUNT);
        }
    }

    private void initListView() {
        pullToRefreshListView.setOnRefreshListener(this);
        // BOTH turns on pull-down (onPullDownToRefresh) and pull-up (onPullUpToRefresh) on the
        // same list.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnLastItemVisibleListener(this);
        // The cast assumes the wrapper's footer is this loading footer type; it is kept so the
        // pull callbacks can toggle its no-more-data state.
        footerLayout = (FengjrNormalLoadingFooterLayout) pullToRefreshListView.getFooterLayout();
        footerLayout.setNoMoreData(false);
        couponTickets = new ArrayList<DMCouponTicket>();
        adapter = new CouponTicketAdapter(this, couponTickets);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The header is inflated without a parent and added before setAdapter, which older
        // ListView versions require; it shifts item positions in onItemClick.
        View headerView = LayoutInflater.from(this).inflate(R.layout.act_choose_coupon_list_header, null);
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        // Single choice with a transparent selector draws no tap highlight; the chosen index is
        // kept in the "position" pref instead.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setSelector(R.color.transparent);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tapping the view with id amount clears any stored choice and returns result code 1 with
        // a null coupon_ticket_object, so the caller receives no ticket; super.onClick still runs
        // for every click, this one included, after finish().
        switch (v.getId()) {
            case R.id.amount:
                statisticsEvent(this, "dqlc_detail_no_welfare_btn", "选择福利", 0, user().user.id);
                App.getInstance().prefs.remove("position");
                Intent intent = new Intent();
                intent.putExtra("coupon_ticket_object", (Serializable) null);
                setResult(1, intent);
                finish();
                break;
        }
        super.onClick(v);
    }

    private void loadFirstPage() {
        // Does nothing once the activity is finishing. Paging starts at page 1 with 40 items per
        // page, sent under the keys "page" and "size"; a pull-down goes through this same path, so
        // it also restarts at page 1.
        if (!isFinishing()) {
            showLoadingDialog(0);
            pageParams.reset();
            pageParams.setPageKey("page");
            pageParams.setSizeKey("size");
            pageParams.setStartPage(1);
            pageParams.setPageSize(40);
            pageLoader = PagingHelper2.create();
            pageLoader.bind(listView, adapter, pageParams, null);
            // The helper calls sendRequest for each page it loads; every call sends loanId, amount
            // and the shared pageParams to FundManager, with responseListener as the callback.
            pageLoader.startLoad(new SimplePageRequest() {
                @Override
                public void sendRequest() {
                    FundManager.getInstance().loadChooseCouponList(responseListener, loanId, amount, pageParams);
                }
            }, true);
        }
    }

    /**
     * One listener serves every page request; onSuccess casts the model to DMRChooseCouponList and
     * passes it to handleSuccess.
     */
    private AopResponseListener<DMRChooseCouponList> responseListener = new AopResponseListener() {
        @Override
        public void onSuccess(IDataModel iDataModel, boolean errorDetected) {
            DMRChooseCouponList dataModelResponse = (DMRChooseCouponList) iDataModel;
            handleSuccess(dataModelResponse, errorDetected);
        }

        public void handleSuccess(DMRChooseCouponList data, boolean errorDetected) {
            super.onSuccess(data, errorDetected);
            // The loading dialog is hidden before the finishing check, so it is dismissed even
            // while the activity is closing.
            hideLoadingDialog();
            if (!isFinishing()) {
                // Ends a running pull animation; the empty-page branch below also calls
                // onRefreshComplete without this check.
                if (pullToRefreshListView.isRefreshing()) {
                    pullToRefreshListView.onRefreshComplete();
                }
                List<DMCouponTicket> couponTickets = data.getData().getResults();
                // The total size is handed to the helper before any rows are added, so the helper
                // has it when a later pull-up asks isLastPage.
                pageLoader.setTotalSize(data.getData().getTotalSize());
                // A pull-down replaces the rows: the adapter is cleared and the marker reset, so
                // the scan below can pick a new first index.
                if (refreshing) {
                    adapter.clearData();
                    firstAvailableIndex = Integer.MAX_VALUE;
                }
                if (couponTickets != null && couponTickets.size() > 0) {
                    emptyDataView.setVisibility(View.GONE);
                    // Records the first ticket in the loaded list whose isInvestAmountLimit() is false.
                    // The index counts from the start of the whole list, not the received page.
                    for (int i = 0; firstAvailableIndex == Integer.MAX_VALUE && i < couponTickets.size(); i++) {
                        if (!couponTickets.get(i).isInvestAmountLimit()) {
                            // Example: with 40 rows already held and the first false ticket at i =
                            // 3 of this page, the index becomes 43; once it is set, the loop
                            // condition keeps later pages from moving it.
                            firstAvailableIndex = ChooseCouponListActivity.this.couponTickets.size() + i;
                            break;
                        }
                    }
                    // Rows are appended through the adapter, then notifyDataSetChanged redraws,
                    // and the marked row is rendered again.
                    adapter.addMoreData(couponTickets);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty page shows the empty view only when nothing has been loaded before,
                    // e.g. a first page with no results; an empty later page keeps the current
                    // list on screen.
                    if (adapter.isEmpty()) {
                        emptyDataView.setVisibility(View.VISIBLE);
                    } else {
                        emptyDataView.setVisibility(View.GONE);
                    }
                    pullToRefreshListView.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel err) {
            // On failure the empty view is shown and the helper is told the load failed; the base
            // listener's result is returned even when the activity is finishing.
            if (!isFinishing()) {
                hideLoadingDialog();
                pullToRefreshListView.onRefreshComplete();
                emptyDataView.setVisibility(View.VISIBLE);
                pageLoader.onLoadFailed();
            }
            return super.onFailure(err);
        }
    };


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (couponTickets != null) {
            // The try catches an index outside couponTickets and an amount that Integer.parseInt
            // cannot read; either one is only logged, and the tap does nothing.
            try {
                // list positions are offset by the header rows
                DMCouponTicket ticket = couponTickets.get(position - 2);
                // A missing, empty or "0" amount blocks the choice with a prompt to enter an
                // amount first.
                if (TextUtils.isEmpty(amount) || amount.equals("0")) {
                    toast("请输入投资金额后再选择卡券");
                    statisticsEvent(this, "dqlc_detail_enter_amount_toast", "选择福利" + ticket.getPrizeId(), 0, user().user.id);
                } else if (!TextUtils.isEmpty(amount) && Integer.parseInt(amount) < ticket.getMinInvestAmount()) {
                    toast("此卡券需投资满" + ticket.getMinInvestAmount() + "元（含）以上才可使用。");
                } else {
                    // The stored value is the couponTickets index, i.e. position minus two;
                    // updateSelectionState compares it with a row index, and onClick removes it.
                    App.getInstance().prefs.putString("position", String.valueOf(position - 2));
                    statisticsEvent(this, "dqlc_detail_choose_welfare_btn", "选择福利" + ticket.getPrizeId(), 0, user().user.id);
                    Intent intent = new Intent();
                    intent.putExtra("coupon_ticket_object", ticket);
                    // Result code 1 is also used by the no-ticket path in onClick; the caller
                    // tells the two apart by whether coupon_ticket_object is null.
                    setResult(1, intent);
                    finish();
                }
            } catch (Exception e) {
                AppLog.debug(TAG, "error " + e.getMessage());
            }
        }
    }

    @Override
    public void onLastItemVisible() {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshing = true;
        footerLayout.setNoMoreData(false);
        loadFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-up only appends, so refreshing is cleared. On the last page the footer switches
        // to no-more-data and the pull ends 50 ms later rather than inside this callback. Nothing
        // happens while pageLoader is still null.
        refreshing = false;
        if (pageLoader != null) {
            if (pageLoader.isLastPage()) {
                footerLayout.setNoMoreData(true);
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 50);
            } else {
                pageLoader.loadNextPage();
            }
        }
    }

    /**
     * Renders each ticket into act_choose_coupon_item. Header style and colors come from the prize
     * type; the limit check and the firstAvailableIndex marker are then applied on top.
     */
    class CouponTicketAdapter extends PageLoadAdapter<DMCouponTicket> {
        /**
         * The period view's original text colors, captured from the first rendered row and
         * reapplied to every row, so a recycled row greyed by the limit check gets its colors
         * back.
         */
        private ColorStateList periodColors;

        public CouponTicketAdapter(Context context, List<DMCouponTicket> data) {
            super(context, data);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return super.getViewTypeCount();
        }

        @Override
        public int getLayoutResId() {
            return R.layout.act_choose_coupon_item;
        }

        @Override
        protected void renderViewItem(int position, View convertView) {
            View header_view = convertView.findViewById(R.id.view_header);
            TextView faceValue = (TextView) convertView.findViewById(R.id.faceValue);
            TextView faceValue_extra = (TextView) convertView.findViewById(R.id.faceValue_extra);
            TextView couponName = (TextView) convertView.findViewById(R.id.couponName);
            TextView description = (TextView) convertView.findViewById(R.id.description);
            TextView period = (TextView) convertView.findViewById(R.id.period);
            TextView status = (TextView) convertView.findViewById(R.id.choose);
            View comment = convertView.findViewById(R.id.ly_comment);
            RecyclerView commentView = (RecyclerView) convertView.findViewById(R.id.rv_comment);
            View disable = convertView.findViewById(R.id.ly_disable);
            DMCouponTicket ticket = getItem(position);
            // A null item leaves the recycled view as it was.
            if (ticket != null) {
                if (periodColors == null) {
                    periodColors = period.getTextColors();
                }
                period.setTextColor(periodColors);
                // The package grid is hidden by default and shown again only for an
                // OPTIONAL_PACKAGE ticket that has at least one prize ticket.
                comment.setVisibility(View.GONE);
                String type = ticket.getPrizeType();
                // Three prize types are styled: REBATE in red, INTEREST in blue, OPTIONAL_PACKAGE
                // in yellow. Any other type keeps whatever header and colors the recycled view
                // had, apart from the grey override below.
                if (!TextUtils.isEmpty(type) && type.equals("REBATE")) {
                    header_view.setBackgroundResource(R.drawable.shape_bg_coupon_header_red);
                    faceValue.setTextColor(ContextCompat.getColor(ChooseCouponListActivity.this, R.color.interest_rates_red_color));
                    couponName.setTextColor(ContextCompat.getColor(ChooseCouponListActivity.this, R.color.interest_rates_red_color));
                    status.setTextColor(ContextCompat.getColor(ChooseCouponListActivity.this, R.color.interest_rates_red_color));
                    // Example: face value 50 gives "￥50", with the 16dp span on the first
                    // character only, the currency sign.
                    SpannableString redMoney = new SpannableString("￥" + ticket.getFaceValue());
                    redMoney.setSpan(new AbsoluteSizeSpan(AppUtil.dip2px(App.getInstance(), 16.0F)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    faceValue.setText(redMoney);
                    couponName.setText(ticket.getPrizeTypeDisplay());
                    description.setText(ticket.getRedpacketDiscription());
                    period.setText(ticket.getPeriodTimeString());
                    status.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(type) && type.equals("INTEREST")) {
                    header_view.setBackgroundResource(R.drawable.shape_bg_coupon_header_blue);
                    faceValue.setTextColor(ContextCompat.getColor(ChooseCouponListActivity.this, R.color.interest_rates_blue_color));
                    couponName.setTextColor(ContextCompat.getColor(ChooseCouponListActivity.this, R.color.interest_rates_blue_color));
                    status.setTextColor(ContextCompat.getColor(ChooseCouponListActivity.this, R.color.interest_rates_blue_color));
                    // Example: face value 1.5 gives "1.5%", with the 16dp span on the last
                    // character only, the percent sign.
                    SpannableString redMoney = new SpannableString(ticket.getFaceValue() + "%");
                    redMoney.setSpan(new AbsoluteSizeSpan(AppUtil.dip2px(App.getInstance(), 16.0F)), redMoney.length() - 1, redMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    faceValue.setText(redMoney);
                    couponName.setText(ticket.getPrizeTypeDisplay());
                    description.setText(ticket.getRatesTime());
                    period.setText(ticket.getPeriodTimeString());
                    status.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(type) && type.equals("OPTIONAL_PACKAGE")) {
                    header_view.setBackgroundResource(R.drawable.shape_bg_coupon_header_yellow);
                    faceValue.setTextColor(ContextCompat.getColor(ChooseCouponListActivity.this, R.color.interest_rates_yellow_color));
                    couponName.setTextColor(ContextCompat.getColor(ChooseCouponListActivity.this, R.color.interest_rates_yellow_color));
                    status.setTextColor(ContextCompat.getColor(ChooseCouponListActivity.this, R.color.interest_rates_yellow_color));
                    faceValue.setText(ticket.getCouponValueDesc());
                    couponName.setText(ticket.getPrizeTypeDisplay());
                    description.setText(ticket.getRatesTime());
                    period.setText(ticket.getPeriodTimeString());
                    status.setVisibility(View.VISIBLE);
                    if ((ticket.getOptionalPackageExt() != null) && (ticket.getOptionalPackageExt().getPrizeTickets() != null) && (ticket.getOptionalPackageExt().getPrizeTickets().size() > 0)) {
                        comment.setVisibility(View.VISIBLE);
                        // A two-column grid lists the package's prize tickets; a new layout
                        // manager and adapter are set each time the row is rendered.
                        commentView.setLayoutManager(new GridLayoutManager(ChooseCouponListActivity.this, 2));
                        commentView.setAdapter(new CouponCommentAdapter(ChooseCouponListActivity.this, ticket.getOptionalPackageExt().getPrizeTickets()));
                    }
                }
                // tickets that are not usable for the entered amount are greyed out
                if (!ticket.isInvestAmountLimit()) {
                    header_view.setBackgroundResource(R.drawable.shape_bg_coupon_header_gray);
                    faceValue.setTextColor(ContextCompat.getColor(ChooseCouponListActivity.this, R.color.ui_base_color_main_gray));
                    couponName.setTextColor(ContextCompat.getColor(ChooseCouponListActivity.this, R.color.ui_base_color_main_gray));
                    period.setTextColor(ContextCompat.getColor(ChooseCouponListActivity.this, R.color.ui_base_color_main_gray));
                    status.setVisibility(View.GONE);
                }
                // position is the adapter index, compared with the index recorded across the
                // loaded list.
                if (position == firstAvailableIndex) {
                    // Only the row at firstAvailableIndex shows ly_disable; every other row hides
                    // it, which also resets recycled views.
                    disable.setVisibility(View.VISIBLE);
                } else {
                    disable.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Marks the row whose index equals the stored "position" pref with a check image (red if
         * isRedPacket, otherwise blue) and "已选择"; other rows get the image hidden and "点击选择". When
         * no position is stored the views are left as they are, and a non-numeric stored value
         * throws from Integer.valueOf.
         */
        private void updateSelectionState(boolean isRedPacket, ImageView image, int pos, TextView status) {
            if (!TextUtils.isEmpty(App.getInstance().prefs.getString("position"))) {
                if (Integer.valueOf(App.getInstance().prefs.getString("position")).intValue() == pos) {
                    image.setVisibility(View.VISIBLE);
                    if (isRedPacket) {
                        image.setBackgroundResource(R.drawable.red_right_check);
                    } else {
                        image.setBackgroundResource(R.drawable.blue_right_check);
                    }
                    status.setText("已选择");
                } else {
                    image.setVisibility(View.GONE);
                    status.setText("点击选择");
                }
            }
        }
    }
}
