/*
 * Shows an asset calendar: a CalendarCard for one month sits in a list header, and the list below
 * shows either that month's overview rows or one selected day's events. The month on display in
 * calCard sets the start and end millis of both requests, which request() sends together behind
 * the loading flag. The day-events reply fills dayAssetEventMap; the card uses it to mark days,
 * and clickDate reads it to switch the list to AssetCalendarAdapter. The month reply and the
 * month-review button switch the list back to AssetMonthAdapter, and the month arrows move the
 * card, resize its header and fetch again.
 */
package com.garvifen.mobile.act.impl;

import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.adapter.AssetCalendarAdapter;
import com.garvifen.mobile.center.adapter.AssetMonthAdapter;
import com.garvifen.mobile.center.datamodel.DMAssetCalendarDayPerEventNew;
import com.garvifen.mobile.center.datamodel.DMAssetCalendarMonthData;
import com.garvifen.mobile.center.datamodel.DMRAssetCalendar;
import com.garvifen.mobile.center.datamodel.DMRAssetCalenderMonth;
import com.garvifen.mobile.center.datamodel.DRMAssetCalendarDay;
import com.garvifen.mobile.center.request.RPAssetCalendarDayEventsRequest;
import com.garvifen.mobile.center.request.RPAssetCalendarMonth;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.util.CalendarDate;
import com.garvifen.mobile.util.CalendarUtil;
import com.garvifen.mobile.view.CalendarCard;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_calendar_flow)
public class AssetsCalendarActivity extends TipActivity implements View.OnClickListener, CalendarCard.CalendarListener {
    /**
     * root, tip_rl and mengban are handed to TipActivity through the three getters at the end of
     * the class.
     */
    @ViewById
    RelativeLayout root;
    @ViewById
    RelativeLayout tip_rl;
    @ViewById
    RelativeLayout mengban;
    AssetCalendarAdapter assetDayEventAdapter;
    AssetMonthAdapter assetMonthAdapter;
    /**
     * Header inflated in init(); it holds the month arrows, the month label, the overview button
     * and calCard, and is reattached whenever the row count changes.
     */
    LinearLayout calHeader;
    ImageView preMonth, nextMonth;
    TextView monthTip;
    TextView monthOverView;
    CalendarCard calCard;
    @ViewById
    ListView listView;
    @ViewById
    TextView hint;
    public static final String TYPE_DEPOSIT = "DEPOSIT";
    public static final String TYPE_WITHDRAW = "WITHDRAW";
    public static final String STATUS_REPAYED = "REPAYED";//已经还款
    public static final String STATUS_RETURNED = "RETURNED";//已经还款
    public static final String STATUS_BREACH = "BREACH";  //标记为逾期
    public static final String STATUS_OVERDUE = "OVERDUE";
    /**
     * Intent extra holding the epoch millis of the date to show first; if it is absent, init()
     * falls back to the current time.
     */
    public static final String KEY_SHOW_DATE_TIME = "show_date";
    long showDateTime;
    /**
     * Set in request() and cleared only by the day-events callback, on success or failure, so a
     * second request() sends nothing while a pair is in flight.
     */
    boolean loading;
    boolean showLoadingDlg = true;
    /**
     * Keys come from Formatter.formatDateNoPad and are looked up with clickDate's unpadded
     * "year-month-day" string, so the two formats must stay identical. Insertion order follows the
     * server's day order.
     */
    private LinkedHashMap<String, List<DMAssetCalendarDayPerEventNew>> dayAssetEventMap = new LinkedHashMap<String, List<DMAssetCalendarDayPerEventNew>>();

    @AfterViews
    void init() {
        resetActionbar(R.string.title_calendar);
        calHeader = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.flow_calendar_header, null);
        preMonth = (ImageView) calHeader.findViewById(R.id.btnPreMonth);
        nextMonth = (ImageView) calHeader.findViewById(R.id.btnNextMonth);
        monthTip = (TextView) calHeader.findViewById(R.id.tvCurrentMonth);
        monthOverView = (TextView) calHeader.findViewById(R.id.monthReview);
        monthOverView.setOnClickListener(this);
        preMonth.setOnClickListener(this);
        nextMonth.setOnClickListener(this);
        // Calendar.MONTH is 0-based while CalendarUtil and CalendarDate use 1-based months, hence
        // the +1.
        showDateTime = getIntent().getLongExtra(KEY_SHOW_DATE_TIME, System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(showDateTime);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        calCard = new CalendarCard(this, this, showDateTime);
        listView.setVerticalScrollBarEnabled(false);
        assetMonthAdapter = new AssetMonthAdapter(this);
        assetDayEventAdapter = new AssetCalendarAdapter(this);
        // The header is attached before setAdapter; later month switches call addCalCardHeader
        // again to rebuild it.
        addCalCardHeader(CalendarUtil.getWeekRows(year, month));
        listView.setAdapter(assetMonthAdapter);
        hint.setOnClickListener(this);
        request();
    }

    private void addCalCardHeader(int row) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Height is one seventh of the screen width per week row, shrunk by 1.1. widthPixels / 7
        // is integer division: with a width of 1080 and 5 rows, 1080/7 = 154, 154*5 = 770, and
        // 770/1.1f ≈ 700 px.
        float height = dm.widthPixels / 7 * row / 1.1f;
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) height);
        // A view can have only one parent, so calCard is detached first; removeView is a no-op the
        // first time, when it is not yet a child.
        calHeader.removeView(calCard);
        calHeader.addView(calCard, lps);
        // Removing and re-adding keeps a single header, which now carries the new height;
        // calHeader is the only header added in this class.
        if (listView.getHeaderViewsCount() > 0) {
            listView.removeHeaderView(calHeader);
        }
        listView.addHeaderView(calHeader);
    }

    private long getStartDate() {
        CalendarDate date = calCard.getShowDate();
        Calendar calendar = Calendar.getInstance();
        // Start of range: day 1 of the shown month at 00:00:00.000 in the device's default time
        // zone; CalendarDate.month is 1-based, so month 3 becomes Calendar index 2.
        calendar.set(date.year, date.month - 1, 1, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private long getEndDate() {
        CalendarDate date = calCard.getShowDate();
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, milliseconds included, and getActualMaximum is read after
        // year and month are set. It therefore yields that month's length (28 to 31, e.g. 29 for
        // February in a leap year), and the range ends at 23:59:59.000.
        calendar.clear();
        calendar.set(Calendar.YEAR, date.year);
        calendar.set(Calendar.MONTH, date.month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        return calendar.getTimeInMillis();
    }

    private void request() {
        // The dialog is shown before the loading check, so a repeat call during a load shows it
        // again but sends no request.
        if (showLoadingDlg)
            showLoadingDialog(0);
        if (!loading) {
            loading = true;
            requestAssetMonthOverViewData();
            requestAssetDayEventsData();
        }
    }

    private void requestAssetMonthOverViewData() {
        VolleyRequestParam param = new RPAssetCalendarMonth(this).ext(user());
        param.add("startDate", getStartDate());
        param.add("endDate", getEndDate());
        // Year and month are set before sending, so the rows label the month actually being
        // requested.
        assetMonthAdapter.setYear(calCard.getShowDate().year);
        assetMonthAdapter.setMonth(calCard.getShowDate().month);
        FundManager.getInstance().sendRequest(param, new AopResponseListener<DMRAssetCalenderMonth>() {

            @Override
            public void onSuccess(final DMRAssetCalenderMonth element, boolean errorDetected) {
                super.onSuccess(element, errorDetected);
                assetMonthAdapter.setData(getMonthData(element.getData()));
                assetMonthAdapter.notifyDataSetChanged();
                // Re-attaching the month adapter swaps the list back after clickDate has shown a
                // day's events.
                listView.setAdapter(assetMonthAdapter);
            }
        });
    }

    /**
     * An empty or null reply becomes one placeholder row named "empty" so the adapter has
     * something to render; otherwise the server list itself is returned.
     */
    private List<DMAssetCalendarMonthData> getMonthData(List<DMAssetCalendarMonthData> originData) {
        List<DMAssetCalendarMonthData> alteredData = new ArrayList<DMAssetCalendarMonthData>();
        if (null == originData || originData.size() <= 0) {
            DMAssetCalendarMonthData dummy = new DMAssetCalendarMonthData();
            dummy.setEventNameApp("empty");
            alteredData.add(dummy);
            return alteredData;
        }
        return originData;
    }

    private void requestAssetDayEventsData() {
        VolleyRequestParam param = new RPAssetCalendarDayEventsRequest(AssetsCalendarActivity.this).ext(user());
        param.add("startDate", getStartDate());
        param.add("endDate", getEndDate());
        FundManager.getInstance().sendRequest(param, new AopResponseListener<DMRAssetCalendar>() {
            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                // Both outcomes hide the dialog and clear loading; otherwise request() would stay
                // blocked for the rest of the activity's life.
                hideLoadingDialog();
                loading = false;
                return super.onFailure(model);
            }

            @Override
            public void onSuccess(final DMRAssetCalendar element, boolean errorDetected) {
                hideLoadingDialog();
                loading = false;
                handleDayEvents(element.getData());
                // The card gets the rebuilt map and is invalidated so the marks for the new month
                // are redrawn; hint is hidden because it is only needed as a retry button.
                calCard.setDateRepayType(dayAssetEventMap);
                calCard.invalidate();
                hint.setVisibility(View.GONE);
                showLoadingDlg = true;
                super.onSuccess(element, errorDetected);

            }
        });
    }

    /**
     * 处理有资产信息的数据
     */
    private synchronized void handleDayEvents(List<DRMAssetCalendarDay> days) {
        // Clearing first keeps days from a previously shown month out of the map.
        if (dayAssetEventMap != null && dayAssetEventMap.size() > 0) {
            dayAssetEventMap.clear();
        }
        for (DRMAssetCalendarDay day : days) {
            List<DMAssetCalendarDayPerEventNew> events = day.getEvents();
            for (DMAssetCalendarDayPerEventNew e : events) {
                // Each event is stamped with its day's millis, and the day key comes from the same
                // millis; two days that format to the same key keep only the later list.
                e.setDate(day.getDate());
            }
            dayAssetEventMap.put(Formatter.formatDateNoPad(new Date(day.getDate())), events);
        }
    }

    /**
     * 显示当前天的日志信息
     */
    private void showOneDayEvents(String currentDate) {
        // Missing or empty days get a single "empty" placeholder, mirroring getMonthData, and the
        // list switches to the day adapter.
        List<DMAssetCalendarDayPerEventNew> events = dayAssetEventMap.get(currentDate);
        if (events == null || events.size() == 0) {
            events = new ArrayList<DMAssetCalendarDayPerEventNew>();
            final DMAssetCalendarDayPerEventNew dummy = new DMAssetCalendarDayPerEventNew();
            dummy.setEventNameApp("empty");
            events.add(dummy);
        }

        assetDayEventAdapter.setEvents(events);
        assetDayEventAdapter.notifyDataSetChanged();
        listView.setAdapter(assetDayEventAdapter);
    }

    @Override
    public void clickDate(CalendarDate date) {
        // Key example: year, month 3 and day 7 give year + "-3-7", which must match the
        // formatDateNoPad keys.
        showOneDayEvents(date.year + "-" + date.month + "-" + date.day);
        // The overview button turns orange while a single day is shown; the arrows and monthReview
        // set it back to calendar_item_title.
        monthOverView.setTextColor(ContextCompat.getColor(this, R.color.orange));
        statisticsEvent(this, "repayment_calendar_click_date");
    }

    @Override
    public void changeDate(CalendarDate date) {
        monthTip.setText(date.year + "年" + date.month + "月");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                clickedLeft();
                break;
            case R.id.hint:
                request();
                break;
            case R.id.btnPreMonth:
                // After moving the card, the header is resized to the new month's week count
                // before both requests are sent for the new range.
                calCard.prevMonth();
                monthOverView.setTextColor(ContextCompat.getColor(this, R.color.calendar_item_title));
                addCalCardHeader(CalendarUtil.getWeekRows(calCard.getShowDate().year, calCard.getShowDate().month));
                request();
                statisticsEvent(this, "repayment_calendar_switch_month_by_click");
                break;
            case R.id.tvCurrentMonth:
                // Clears the selected day and redraws the card, then fetches both data sets for
                // the same month again.
                calCard.resetSelection();
                calCard.refresh();
                statisticsEvent(this, "repayment_calendar_click_month");
                request();
                break;
            case R.id.btnNextMonth:
                calCard.nextMonth();
                monthOverView.setTextColor(ContextCompat.getColor(this, R.color.calendar_item_title));
                addCalCardHeader(CalendarUtil.getWeekRows(calCard.getShowDate().year, calCard.getShowDate().month));
                request();
                statisticsEvent(this, "repayment_calendar_switch_month_by_click");
                break;
            case R.id.monthReview:
                calCard.resetSelection();
                calCard.refresh();
                monthOverView.setTextColor(ContextCompat.getColor(this, R.color.calendar_item_title));
                // Only the month overview is fetched here, bypassing request(), so the loading
                // flag and the loading dialog are not involved.
                requestAssetMonthOverViewData();
                statisticsEvent(this, "repayment_calendar_monthly_view_btn");
                break;
        }
    }

    @Override
    protected void clickedLeft() {
        super.clickedLeft();
    }

    /**
     * The three overrides supply the views TipActivity uses: the popup parent, the tip container
     * and the mask layer.
     */
    @Override
    public ViewGroup getPopUpParentView() {
        return root;
    }

    @Override
    public RelativeLayout getMeasureTipView() {
        return tip_rl;
    }

    @Override
    public View getMengbanView() {
        return mengban;
    }
}
