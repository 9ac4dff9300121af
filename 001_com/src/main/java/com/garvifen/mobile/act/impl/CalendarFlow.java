/*
 * Activity that shows a month calendar card as a list header, with the payback events listed below
 * it. After the views are bound, init builds the header and calls request, which posts a query
 * covering the first to the last instant of the month shown on calCard. The reply arrives in
 * onEventMainThread. There filter groups the events by day key into dateRuturnMoneyMap,
 * initAdapterData appends them to dataList and passes the map to the card, and the header is
 * rebuilt at the shown month's height. Date taps narrow the list to one day, and the month
 * controls move the card and query again. The weekend tip popup is closed after 5 seconds by
 * PopAutoDismissHandler, and PopDismissListener hides the overlay.
 */
package com.garvifen.mobile.act.impl;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.a.a.be;
import b.a.a.c_2;
import b.a.a.k;

import com.garvifen.event.a.by;
import com.garvifen.event.request.av;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.adapter.a_2;
import com.garvifen.mobile.util.e;
import com.garvifen.mobile.util.f;
import com.garvifen.mobile.view.CalendarCard;
import com.garvifen.mobile.view.j;
import com.garvifen.model.ReturnMoneyData;
import com.garvifen.model.ReturnMoneyDayItem;
import com.garvifen.model.ReturnMoneyDayItemEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@k(a = R.layout.act_calendar_flow)
public class CalendarFlow extends Base implements j, AdapterView.OnItemClickListener, View.OnClickListener {

    @be
    RelativeLayout tip_rl;
    @be
    RelativeLayout mengban;

    @be
    RelativeLayout root;

    int mPageSize = 20;

    /**
     * Set by request and cleared when a reply arrives. While it is set, request still shows the
     * dialog but posts nothing, so only one query runs at a time.
     */
    boolean loading;

    @be
    ListView listView;

    @be
    TextView hint;

    CalendarCard calCard;

    ImageView preMonth, nextMonth;
    TextView monthTip;
    a_2 adapter;
    LinearLayout calHeader;

    PopupWindow pop;
    View weekendTipView;

    /**
     * Both sizes are read from tip_rl in onWindowFocusChanged and stay 0 until then.
     * showWeekendTipView treats a 0 height as not yet measured.
     */
    int weekendTipViewViewHeight;
    int weekendTipViewWidth;
    boolean popCanceled = false;
    boolean showLoadingDlg = true;

    double returnMoneyAmount;

    /**
     * Intent extra that holds the millisecond time passed to CalendarCard; init uses the current
     * time when the extra is absent.
     */
    public static final String KEY_SHOW_DATE_TIME = "show_date";
    Handler handler = new PopAutoDismissHandler(this);
    /**
     * The same list instance is handed to a_2 in init, so initAdapterData appends to it in place
     * rather than replacing it.
     */
    private List<ReturnMoneyDayItemEvent> dataList;

    /**
     * Maps a day key in the getDateKeyFromLongDate form to that day's events. filter rebuilds it
     * on every successful reply, and its iteration order follows the sorted items.
     */
    private LinkedHashMap<String, List<ReturnMoneyDayItemEvent>> dateRuturnMoneyMap;

    /**
     * 默认显示当前的时间
     */
    long showDateTime;

    public CalendarFlow() {
        dataList = new ArrayList<>();
        dateRuturnMoneyMap = new LinkedHashMap<>();
    }

    @c_2
    void init() {
        resetActionbar(R.string.title_calendar);
        adapter = new a_2(this, dataList);
        listView.setOnItemClickListener(this);

        calHeader = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.flow_calendar_header, null);

        preMonth = (ImageView) calHeader.findViewById(R.id.btnPreMonth);
        nextMonth = (ImageView) calHeader.findViewById(R.id.btnNextMonth);
        monthTip = (TextView) calHeader.findViewById(R.id.tvCurrentMonth);
        monthTip.setOnClickListener(this);
        preMonth.setOnClickListener(this);
        nextMonth.setOnClickListener(this);

        showDateTime = getIntent().getLongExtra(KEY_SHOW_DATE_TIME, System.currentTimeMillis());
        // The first header height comes from the current year and month; onEventMainThread resizes
        // the header for the month shown once data arrives.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;// 因为月份是从0开始，所以+1
        calCard = new CalendarCard(this, this, showDateTime);
        addCalCard(e.b(year, month));

        TextView emptyTextView = new TextView(this);
        emptyTextView.setText("暂无回款");
        listView.setEmptyView(emptyTextView);
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(adapter);

        weekendTipView = LayoutInflater.from(this).inflate(R.layout.cal_flow_weekend_tip, null);
        hint.setOnClickListener(this);
        request();
    }

    @Override
    protected void clickedLeft() {
        super.clickedLeft();
    }

    /**
     * Gives the card week rows, each one seventh of the screen width, divided by 1.1. widthPixels
     * / 7 is integer division: a 720 px screen with 6 weeks gives 720 / 7 = 102, then 102 * 6 =
     * 612, then 612 / 1.1 = 556.36, which becomes 556 px.
     */
    private void addCalCard(int week) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float ppi = 1.1f;
        float height = (dm.widthPixels / 7 * week / ppi);

        LinearLayout.LayoutParams calParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) height);

        Log.d("null", "addCalCard(),calCard: " + calCard + ",calHeader: " + calHeader + ",calParams: " + calParams);
        calHeader.addView(calCard, calParams);
        listView.addHeaderView(calHeader);
    }

    // 回款界面数据获取
    void request() {
        // startDate and endDate bound the month shown on calCard in the default time zone, so
        // calCard must already show the month wanted when this runs.
        if (showLoadingDlg)
            showLoadingDialog(0);

        if (!loading) {
            loading = true;
            EventBus.getDefault().post(new av(this, user().user.id).a(user()).a("version", "1.1").a("startDate", getStartDate()).a("endDate", getEndDate()));
        }
    }

    /**
     * EventBus delivers by events here on the main thread. loading is cleared first so that a
     * retry is possible whatever the outcome. When handleError returns false, only the hint
     * changes: it is hidden if the list still has rows and shown otherwise.
     */
    public void onEventMainThread(by result) {
        hideLoadingDialog();
        loading = false;
        if (!handleError(result)) {

            if (adapter != null && adapter.getCount() != 0) {
                hint.setVisibility(View.GONE);
            } else {
                hint.setVisibility(View.VISIBLE);
            }

            return;
        }

        // Success path: group the days into the map, append their events, then rebuild the header
        // so that the card height matches the shown month.
        ReturnMoneyData returnMoneyData = (ReturnMoneyData) result.a.data;
        ArrayList<ReturnMoneyDayItem> ruturnMoneyList = returnMoneyData.data;

        filter(ruturnMoneyList);
        initAdapterData();

        if (adapter == null) {
            adapter.b();
        } else if (adapter.getCount() == 0) {
            adapter.b();
        }
        hint.setVisibility(View.GONE);

        // The header is removed before it is added again with the new height, because a view that
        // still has a parent cannot be added a second time.
        removeCard();
        addCalCard(e.b(calCard.getShowDate().a, calCard.getShowDate().b));
        adapter.notifyDataSetChanged();
        showLoadingDlg = true;
    }

    /**
     * Sets the month label from date.a and date.b, which getStartDate uses as the year and the
     * one-based month.
     */
    @Override
    public void changeDate(f date) {
        monthTip.setText(date.a + "年" + date.b + "月");
        Log.d("null", "changeDate(),year: " + date.a + ",month: " + date.b);
    }

    /**
     * Builds a key in the same year-month-day form as getDateKeyFromLongDate, so the map lookup in
     * showOneDay can match, and lists only that day's events.
     */
    @Override
    public void clickDate(f date) {
        Log.d("click", "clickDate() date.key: " + date.b + "-" + date.c);
        showOneDay(date.a + "-" + date.b + "-" + date.c);
        monthTip.setTextColor(getResources().getColor(R.color.canlendar_text_color));
        statisticsEvent(this, "repayment_calendar_click_date");
    }

    @Override
    public void onClick(View v) {
        // Each month control moves calCard before calling request, because getStartDate and
        // getEndDate read calCard.getShowDate(). In the other order the query would cover the
        // month shown before the click. Tapping the hint retries the query.
        switch (v.getId()) {
            case R.id.btnPreMonth:
                calCard.a();
                adapter.a();
                monthTip.setTextColor(getResources().getColor(R.color.tab_text_color_selected));
                request();
                statisticsEvent(this, "repayment_calendar_switch_month_by_click");
                break;

            case R.id.tvCurrentMonth:
                adapter.a();
                calCard.b();
                calCard.d();
                monthTip.setTextColor(getResources().getColor(R.color.tab_text_color_selected));
                statisticsEvent(this, "repayment_calendar_click_month");
                request();
                break;
            case R.id.btnNextMonth:
                calCard.c();
                adapter.a();
                monthTip.setTextColor(getResources().getColor(R.color.tab_text_color_selected));
                request();
                statisticsEvent(this, "repayment_calendar_switch_month_by_click");
                break;
            case R.id.hint:
                request();
                break;
            case R.id.left:
                clickedLeft();
                break;
        }
    }

    /**
     * Detaches the card from the header and the header from the list so that addCalCard can add
     * both again; Android rejects adding a view that still has a parent.
     */
    private void removeCard() {
        if (calCard != null) {
            calHeader.removeView(calCard);
            listView.removeHeaderView(calHeader);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * The lookup yields null for a day with no events, and that null is passed on to the adapter.
     */
    private void showOneDay(String dateKey) {
        Log.d("click", "updateAdapterDate: dateKey: " + dateKey);
        adapter.a((ArrayList<ReturnMoneyDayItemEvent>) dateRuturnMoneyMap.get(dateKey));
    }

    /**
     * Appends every day's events in map order without clearing dataList first, then gives the
     * whole map to the card through setDateRepayType.
     */
    private void initAdapterData() {
        for (Map.Entry<String, List<ReturnMoneyDayItemEvent>> returnMoneyMap : dateRuturnMoneyMap.entrySet()) {
            ArrayList<ReturnMoneyDayItemEvent> returnMoneyList = (ArrayList<ReturnMoneyDayItemEvent>) returnMoneyMap.getValue();
            dataList.addAll(returnMoneyList);
        }
        calCard.setDateRepayType(dateRuturnMoneyMap);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sorts the items in place, then rebuilds the map with one entry for each day that has events;
     * a day with an empty event list gets no key. Two items on the same day share one key, so the
     * later item's events replace the earlier ones but keep the first position.
     */
    private ArrayList<ReturnMoneyDayItem> filter(ArrayList<ReturnMoneyDayItem> returnMoneyList) {

        Collections.sort(returnMoneyList);
        if (dateRuturnMoneyMap != null && dateRuturnMoneyMap.size() > 0) {
            dateRuturnMoneyMap.clear();
        }
        ArrayList<ReturnMoneyDayItem> sourceData = new ArrayList<>();
        for (ReturnMoneyDayItem returnMoneyDayItem : returnMoneyList) {
            List<ReturnMoneyDayItemEvent> events = new ArrayList<>();
            for (ReturnMoneyDayItemEvent event : returnMoneyDayItem.events) {
                events.add(event);
            }
            if (events.size() > 0) {
                dateRuturnMoneyMap.put(getDateKeyFromLongDate(returnMoneyDayItem.date), events);
            }
        }

        return sourceData;
    }

    /**
     * Uses the default time zone with no zero padding and a one-based month, so the 5th day of the
     * ninth month becomes year + "-9-5".
     */
    private String getDateKeyFromLongDate(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        return "" + calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Midnight on day 1 of the shown month, with milliseconds set to zero. date.b is one-based,
     * hence the -1: a shown month of 3 sets Calendar.MONTH to 2.
     */
    private long getStartDate() {

        f date = calCard.getShowDate();
        Log.d("date", "getStartDate(),year: " + date.a + ",month: " + date.b + ",day: " + date.c);

        Calendar calStart = Calendar.getInstance();
        calStart.set(date.a, date.b - 1, 1, 0, 0, 0);
        calStart.set(Calendar.MILLISECOND, 0);

        Log.d("date", "getStartDate(),calStart year: " + calStart.get(Calendar.YEAR) + ",month: " + calStart.get(Calendar.MONTH) + ",day: "
                + calStart.get(Calendar.DATE) + ",hour: " + calStart.get(Calendar.HOUR) + ",minute: " + calStart.get(Calendar.MINUTE) + ",second: " + calStart
                .get(Calendar.SECOND));
        return calStart.getTimeInMillis();
    }

    /**
     * 23:59:59 on the last day of the shown month. For a shown month of 2, getActualMaximum
     * returns 28 or 29 according to the year set just before.
     */
    private long getEndDate() {

        f date = calCard.getShowDate();
        Calendar calEnd = Calendar.getInstance();
        // The day is first reset to 1 so the month cannot roll over. Year and month are set before
        // the last day so that getActualMaximum is asked after them.
        calEnd.set(Calendar.DAY_OF_MONTH, 1);
        calEnd.set(Calendar.YEAR, date.a);
        calEnd.set(Calendar.MONTH, date.b - 1);
        calEnd.set(Calendar.DAY_OF_MONTH, calEnd.getActualMaximum(Calendar.DATE));
        calEnd.set(Calendar.HOUR_OF_DAY, 23);
        calEnd.set(Calendar.MINUTE, 59);
        calEnd.set(Calendar.SECOND, 59);
        Log.d("date",
                "getEndDate(),calEnd year: " + calEnd.get(Calendar.YEAR) + ",month: " + calEnd.get(Calendar.MONTH) + ",day: " + calEnd.get(Calendar.DATE) + ",hour: "
                        + calEnd.get(Calendar.HOUR_OF_DAY) + ",minute: " + calEnd.get(Calendar.MINUTE) + ",second: " + calEnd.get(Calendar.SECOND));
        return calEnd.getTimeInMillis();
    }

    /**
     * tip_rl is measured only once the window has focus, when layout has run; before that its size
     * would read as 0.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            weekendTipViewWidth = tip_rl.getWidth();
            weekendTipViewViewHeight = tip_rl.getHeight();
        }
    }

    /**
     * Places the tip's top-left at (offsetX - width / 2 + 13, offsetY - height + 7). A 200 x 80
     * tip at (300, 500) goes to (213, 427), centred over the point and just above it. If the
     * height was never measured, the tip is shown invisible and the overlay stays hidden. Message
     * 0, sent 5000 ms later, is what dismisses it.
     */
    public void showWeekendTipView(int offsetX, int offsetY) {
        Log.d("pop", "showWeekendTipView(),weekendTipViewWidth: " + weekendTipViewWidth + ",weekendTipViewViewHeight: " + weekendTipViewViewHeight);
        if (weekendTipViewViewHeight == 0) {
            weekendTipView.setVisibility(View.INVISIBLE);
        } else {
            weekendTipView.setVisibility(View.VISIBLE);
            mengban.setVisibility(View.VISIBLE);
        }

        pop = new PopupWindow(weekendTipView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOnDismissListener(new PopDismissListener(this));
        pop.setAnimationStyle(R.style.popwin_anim_style);
        pop.showAtLocation(root, Gravity.LEFT | Gravity.TOP, offsetX - weekendTipViewWidth / 2 + 13, offsetY - weekendTipViewViewHeight + 7);
        popCanceled = false;
        handler.sendEmptyMessageDelayed(0, 5000);
    }

}
