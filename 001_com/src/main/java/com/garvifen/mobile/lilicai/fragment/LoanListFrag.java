/*
 * Shows a paged, pull-to-refresh list of loans of one product type, under a header that counts
 * down to the first scheduled loan's opening and lets the user set or cancel a reminder alarm 5,
 * 15 or 30 minutes ahead. loadData asks LoanListRequest for the first page. The DataLoader
 * callback then fills the adapter, marks row titles, collects scheduled loans and starts the
 * countdown and refresh timers. Several CountDownTimers redraw or reload the list around opening
 * time. Broadcast receivers, live between onStart and onStop, deliver alarm times, and the
 * app-wide observable triggers reloads.
 */
package com.garvifen.mobile.lilicai.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.log.Logger;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.LoanDetailActivity_;
import com.garvifen.mobile.act.impl.LoanListActivity;
import com.garvifen.mobile.common.DateUtils;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.loader.DataLoader;
import com.garvifen.mobile.lilicai.adapter.NewUserLoanListAdapter;
import com.garvifen.mobile.lilicai.requester.LoanListRequest;
import com.garvifen.mobile.lilicai.datamodel.DMRMoneyLoan;
import com.garvifen.mobile.lilicai.request.RPLoanList;
import com.garvifen.mobile.util.AlarmUtils;
import com.garvifen.model.MoneyLoan;
import com.garvifen.model.enums.LoanStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class LoanListFrag extends BaseFrag implements OnItemClickListener, OnRefreshListener2 {

    /**
     * Product codes: loanType holds one of these, it is sent as the "product" request parameter,
     * and it picks the statistics event names and the page key.
     */
    public static final String LOAN_TYPE_CX = "FENG_CX";
    public static final String LOAN_TYPE_YY = "FENG_YY";
    public static final String LOAN_TYPE_RT = "FENG_RT";

    public static final int FIRST_PAGE = 1;
    /**
     * Read from the fragment arguments and defaulting to LOAN_TYPE_CX. It filters responses and
     * broadcasts and keys the alarms in AlarmUtils.
     */
    String loanType;
    /**
     * Passed to AlarmUtils.setAlarm; it also defaults to LOAN_TYPE_CX when the argument is
     * missing.
     */
    String productName;

    PullToRefreshListView refreshListView;
    ListView listView;
    NewUserLoanListAdapter adapter;
    LoanListRequest requester;
    DataLoader<DMRMoneyLoan> loanListCallback;
    /**
     * True when the next loaded page should replace the adapter contents, false when a pull-up
     * page should be appended.
     */
    boolean refreshFromTop;

    View loadingView;

    TextView emptyHintView;

    View rootView;

    View headerView;
    LoanListActivity loanListActivity;

    /**
     * 300000 ms is 5 minutes. It is the default reminder lead, and with less time left the clock
     * button is hidden.
     */
    public static final int FIVE_MINUTES_MS = 300000;
    /**
     * 122000 ms is 2 min 2 s. It sets the length of both post-load refresh
     * timers.
     */
    public static final int REFRESH_COUNTDOWN_MS = 122000;
    /**
     * 900000 ms is 15 minutes and 1800000 ms is 30 minutes. The time left must be strictly greater
     * for each option to be offered.
     */
    public static final int FIFTEEN_MINUTES_MS = 900000;
    public static final int THIRTY_MINUTES_MS = 1800000;

    ImageView clockIcon;
    RelativeLayout clockContent;
    ImageView loanPicView;
    TextView kaibiaoTipView;
    TextView clockTimerText;
    View clockTimerView;
    TextView addClockButton;
    /**
     * Set by updateAlarmOptions and read by showTimeDialog to show or hide the 15 and 30 minute
     * choices.
     */
    boolean show15MinuteOption;
    boolean show30MinuteOption;


    /**
     * Per-second countdown to scheduledTime. It is created only while null, so later loads do not
     * restart it, and cancelTimers resets it to null.
     */
    CountDownTimer alarmCountDown;
    /**
     * A 30-second timer that startPollTimer replaces on every loadData.
     */
    CountDownTimer pollCountDown;
    /**
     * Two-minute reload timer started by refreshInLastTwoMinutes.
     */
    CountDownTimer refreshCountDown;

    /**
     * Set to false before each header update and to true once updateAlarmView has shown the
     * countdown.
     */
    boolean clockSet;
    boolean resumed;

    /**
     * Epoch milliseconds: currentTime is the moment of the last header update and scheduledTime is
     * the loan opening time. Their difference drives the header and the alarm options.
     */
    long currentTime, scheduledTime;
    /**
     * Identifies the reminder in AlarmUtils. It stays 0 until an alarm broadcast supplies one.
     */
    int alarmRequestCode;
    /**
     * Reminder lead chosen in the time dialog. It is reset to five minutes each time the dialog
     * opens.
     */
    int alarmIntervalMs;
    long rtcAlarmTime;
    /**
     * Base time read from AlarmUtils when an alarm broadcast arrives. When nonzero, setRtcAlarm
     * uses it instead of scheduledTime minus now.
     */
    long lastAlarmBase;

    /**
     * The SCHEDULED loans among the first ten adapter rows, rebuilt by collectScheduledLoans. A
     * non-empty list lets refreshAfterTimeOpen start its timer.
     */
    List<MoneyLoan> loansSchdeuled;
    /**
     * Time of the last accepted row click, used for a one-second debounce.
     */
    long lastClickTime;
    FengjrNormalLoadingFooterLayout footerLayout;

    /**
     * Intent action for the system's protected-apps settings screen. PROTECT_APP_KEY is the
     * preference set once the user picks the dialog's cancel button.
     */
    public static final String HUAWEI_PROTECTED_APPS_ACTION = "huawei.intent.action.HSM_PROTECTED_APPS";
    public static final String PROTECT_APP_KEY = "set_app_protection_huawei";

    /**
     * Registered in onAttach and removed in onDestroyView. It reloads only while the fragment is
     * added and its view, and so the adapter, exists.
     */
    Observer statusObserver = new Observer() {

        @Override
        public void update(Observable observable, Object data) {
            if (isAdded() && adapter != null) {
                loadData();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Both values fall back to LOAN_TYPE_CX when the key is missing or no arguments were
            // given.
            loanType = getArguments().getString("loanType", LOAN_TYPE_CX);
            productName = getArguments().getString("productName", LOAN_TYPE_CX);
        } else {
            loanType = LOAN_TYPE_CX;
            productName = LOAN_TYPE_CX;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.frag_loan_list, null);
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pullToRefreshListView);
        // Both pull directions start enabled; onDataLoaded narrows this to pull-down only when a
        // page is short.
        refreshListView.setMode(Mode.BOTH);
        refreshListView.setOnRefreshListener(this);
        footerLayout = (FengjrNormalLoadingFooterLayout) refreshListView.getFooterLayout();
        footerLayout.setNoMoreData(false);
        listView = refreshListView.getRefreshableView();
        adapter = new NewUserLoanListAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        headerView = inflater.inflate(R.layout.frag_list_header, null, false);
        loanPicView = (ImageView) headerView.findViewById(R.id.loan_pic);
        kaibiaoTipView = (TextView) headerView.findViewById(R.id.kaibiaoTip);
        // The header takes list position 0, which is why onItemClick subtracts the header count.
        listView.addHeaderView(headerView);
        loadingView = rootView.findViewById(R.id.loading);
        emptyHintView = (TextView) rootView.findViewById(R.id.empty_data_hint);
        // The requester must exist before loadData calls loadFirstPage. The clock views are bound
        // before any response can reach the callback that updates them.
        initRequester();
        initClockViews();
        loadData();
        return rootView;
    }

    private void initClockViews() {

        clockTimerView = headerView.findViewById(R.id.money_timer);
        clockContent = (RelativeLayout) clockTimerView.findViewById(R.id.clock_content);
        clockIcon = (ImageView) clockTimerView.findViewById(R.id.clock_icon);
        clockTimerText = (TextView) clockTimerView.findViewById(R.id.money_timer_text);
        addClockButton = (TextView) clockTimerView.findViewById(R.id.add_clock);
        // Clicks on the add/delete button are handled in onClick below.
        addClockButton.setOnClickListener(this);


    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a LoanListActivity or the cast throws ClassCastException. Attaching
        // also subscribes to the app-wide observable.
        loanListActivity = (LoanListActivity) activity;
        App.getInstance().getObservable().addObserver(statusObserver);
    }


    final void updateEmptyView() {
        if (adapter.getCount() == 0) {
            emptyHintView.setVisibility(View.VISIBLE);
        } else {
            emptyHintView.setVisibility(View.GONE);
        }
    }

    private void initRequester() {
        requester = new LoanListRequest();
        // The page key comes from getUmsPageKey and is null for an unknown loan type.
        requester.setPageKey(getUmsPageKey());
        RPLoanList param = new RPLoanList(getContext());
        param.add("product", loanType);
        requester.setParams(param);

        loanListCallback = new DataLoader<DMRMoneyLoan>() {

            @Override
            protected void onDataLoaded(DMRMoneyLoan data) {
                Logger.log("pull_scroll", "onDataLoaded");
                // A response that arrives after the fragment is detached is dropped before any
                // view is touched.
                if (!isAdded()) return;
                refreshListView.onRefreshComplete();
                refreshListView.setMode(Mode.PULL_FROM_START);
                List<MoneyLoan> loans = data.data;
                // More than nine loans in this page re-enables pull-up paging. For example, 10
                // loans give BOTH and 9 give PULL_FROM_START only.
                if (loans != null && loans.size() > 9) {
                    refreshListView.setMode(Mode.BOTH);
                } else {
                    refreshListView.setMode(Mode.PULL_FROM_START);
                }
                // On a failed response the server message is toasted only when rows are already
                // shown; otherwise the spinner is just hidden. The method returns before the
                // adapter changes.
                if (!data.isSuccess()) {
                    if (requester.getData() != null && requester.getData().getData() != null && requester.getData().getData().size() > 0) {
                        toast(data.getMsg());
                    } else {
                        loadingView.setVisibility(View.GONE);
                    }
                    return;
                }

                loadingView.setVisibility(View.GONE);

                if (data.getData() != null) {
                    int l = data.getData().size();
                    // Every row gets a title, but when a row has the same id as the one before it,
                    // the earlier row loses its title. Ids A, A, B give false, true, true, so the
                    // last row of each run of equal ids keeps the title.
                    for (int i = 0; i < l; i++) {
                        data.getData().get(i).showTitle = true;
                        if (i > 0 && data.getData().get(i - 1).id.equals(data.getData().get(i).id)) {
                            data.getData().get(i - 1).showTitle = false;
                            data.getData().get(i).showTitle = true;
                        }
                    }
                }

                // The header picture is always hidden. The opening tip is shown only for a non-RT
                // type whose first loan reports isKaibiao.
                loanPicView.setVisibility(View.GONE);
                if (data.getData() != null && data.getData().size() >= 1) {
                    if ("FENG_RT".equals(loanType)) {
                        kaibiaoTipView.setVisibility(View.GONE);
                    } else {
                        kaibiaoTipView.setVisibility(data.getData().get(0).isKaibiao() ? View.VISIBLE : View.GONE);
                    }
                }
                // A top refresh restores the gray clock, cancels and nulls the timers so the
                // countdown below is rebuilt, scrolls to the top, and replaces the rows only when
                // the requester's product type matches loanType.
                if (refreshFromTop) {
                    setClockInactive();

                    cancelTimers();

                    listView.setSelection(0);
                    if (requester.getData() != null && requester.getData().getData() != null && loanType.equals(requester.getData().getProductType())) {
                        adapter.clear();
                        adapter.addAll(requester.getData().getData());
                        collectScheduledLoans();
                        refreshAfterTimeOpen();
                    }
                } else if (requester.getData() != null && requester.getData().getData() != null) {
                    adapter.addAll(requester.getData().getData());
                    collectScheduledLoans();
                    refreshAfterTimeOpen();
                }

                // Runs after a top refresh or the first load, when no countdown exists. The first
                // scheduled loan's openTime becomes scheduledTime for the options and the header.
                if (alarmCountDown == null) {
                    MoneyLoan nextLoan = adapter.getFirstScheduledLoan();
                    if (nextLoan != null) {
                        scheduledTime = nextLoan.openTime;
                        clockSet = false;
                        currentTime = System.currentTimeMillis();
                        updateAlarmOptions(scheduledTime - currentTime);
                        updateAlarmView();
                    }
                }
                // Must run after the adapter changes so the hint reflects the new row count.
                updateEmptyView();
            }

            @Override
            protected void onDataError(Throwable error) {
                if (!isAdded()) {
                    return;
                }
                // After a network error paging is limited to pull-down. A toast appears only when
                // rows are already visible; otherwise the spinner is hidden.
                refreshListView.onRefreshComplete();
                refreshListView.setMode(Mode.PULL_FROM_START);
                if (requester.getData() != null && requester.getData().getData() != null && requester.getData().getData().size() > 0) {
                    toast(getString(R.string.str_error_network_reminder));
                } else {
                    loadingView.setVisibility(View.GONE);
                }
            }

        };

    }

    /**
     * Every call is a top refresh. The spinner shows only while the list is empty, and the poll
     * timer restarts.
     */
    final void loadData() {
        refreshFromTop = true;
        if (adapter.getCount() == 0) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
        requester.loadFirstPage(loanListCallback);
        startPollTimer();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        refreshFromTop = true;
        // Clears the footer's no-more-data state so paging can resume after a refresh.
        footerLayout.setNoMoreData(false);
        loadData();
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
        // False makes the next response append instead of replace.
        refreshFromTop = false;
        // On the last page no request is made. The footer is marked and the refresh indicator is
        // closed 50 ms later.
        if (requester.isLastPage()) {
            footerLayout.setNoMoreData(true);
            refreshView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    refreshView.onRefreshComplete();
                }
            }, 50);
        } else {
            requester.loadNextPage(loanListCallback);
        }
    }

    @Override
    public void requestSilent() {
        super.requestSilent();
        // Does nothing before the view is built, since the adapter is null until then.
        if (adapter == null) return;
        adapter.notifyDataSetChanged();
        listView.setSelection(0);
        refreshFromTop = true;
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        long clickTime = System.currentTimeMillis();

        // The list position includes header views. With one header, position 1 is adapter row 0,
        // and the header itself gives -1, which the bounds check rejects.
        int truePostion = position - listView.getHeaderViewsCount();
        // A click less than 1000 ms after the last accepted one is ignored.
        if (System.currentTimeMillis() - lastClickTime >= 1000) {
            lastClickTime = clickTime;
            if (truePostion < adapter.getCount() && truePostion >= 0) {
                MoneyLoan loan = adapter.getData().get(truePostion);
                Intent intent = new Intent(getActivity(), LoanDetailActivity_.class);
                intent.putExtra("loanid", loan.getId());
                intent.putExtra("type", loanType);

                startActivity(intent);
                recordLoanClick(loan);
            }
        }
    }

    private void recordLoanClick(MoneyLoan loan) {
        // The event name depends on the loan type; any other type records nothing.
        if (LOAN_TYPE_CX.equals(loanType)) {
            statisticsEvent(getActivity(), "fbblist_click_detail", loan.getTitle(), 0, user().user.id);
        } else if (LOAN_TYPE_RT.equals(loanType)) {
            statisticsEvent(getActivity(), "frtlist_click_detail", loan.getTitle(), 0, user().user.id);
        } else if (LOAN_TYPE_YY.equals(loanType)) {
            statisticsEvent(getActivity(), "fyylist_click_detail", loan.getTitle(), 0, user().user.id);
        }
    }


    /**
     * Acts only while now is before scheduledTime. It styles the button from the stored alarm,
     * hides it under five minutes, starts one per-second countdown if none exists, shows the clock
     * header and hides the opening tip.
     */
    final void updateAlarmView() {
        if (currentTime < scheduledTime) {
            if (AlarmUtils.hasAlarm(getActivity(), loanType)) {
                setClockActive();
            } else {
                setClockInactive();
            }
            long timeLeftBeforeKaiBiao = scheduledTime - currentTime;
            Logger.log("time", "timeLeftBeforeKaiBiao: " + DateUtils.formatCountdown(timeLeftBeforeKaiBiao));
            if (timeLeftBeforeKaiBiao < FIVE_MINUTES_MS) {
                clockContent.setVisibility(View.GONE);
            } else {
                clockContent.setVisibility(View.VISIBLE);
            }
            Logger.log("timer", "null == timerAlarmCountDown : " + (alarmCountDown == null));
            if (alarmCountDown == null) {
                Logger.log("timer", "showAlarm() new timer CountDownTimer(),loanType: " + loanType);
                // Ticks every second for the time left. It cancels itself once the fragment is
                // detached, and at zero it restyles the button from the stored alarm.
                alarmCountDown = new CountDownTimer(timeLeftBeforeKaiBiao, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isAdded()) {
                            this.cancel();
                            return;
                        }
                        clockTimerText.setText(DateUtils.formatCountdown(millisUntilFinished));
                        if (millisUntilFinished < FIVE_MINUTES_MS) {
                            clockContent.setVisibility(View.GONE);
                        } else {
                            clockContent.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (AlarmUtils.hasAlarm(getActivity(), loanType)) {
                            setClockActive();
                        } else {
                            setClockInactive();
                        }
                    }
                };
                alarmCountDown.start();
            }

            clockSet = true;
            clockTimerText.setText(DateUtils.formatCountdown(timeLeftBeforeKaiBiao));
            clockTimerView.setVisibility(View.VISIBLE);
            kaibiaoTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Gray "add" style. It returns early when detached because getResources and getString need an
     * attached fragment.
     */
    final void setClockInactive() {

        if (!isAdded()) {
            return;
        }
        int paddingValue = (int) getResources().getDimension(R.dimen.clockcontent_padding);
        addClockButton.setText(getString(R.string.add_clock));
        addClockButton.setTextColor(getResources().getColor(R.color.try_text_color));
        clockIcon.setImageResource(R.drawable.add_clock_gray);
        clockContent.setBackgroundResource(R.drawable.bg_btn_add_clock_gray);
        clockContent.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
    }

    /**
     * Orange "delete" style, with the same early return when detached.
     */
    final void setClockActive() {
        if (!isAdded()) {
            return;
        }
        int paddingValue = (int) getResources().getDimension(R.dimen.clockcontent_padding);
        addClockButton.setText(getString(R.string.delete_clock));
        addClockButton.setTextColor(getResources().getColor(R.color.orange));
        clockIcon.setImageResource(R.drawable.add_clock_orange);
        clockContent.setBackgroundResource(R.drawable.bg_btn_add_clock_orange);
        clockContent.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
    }

    /**
     * Runs for 122 s and ticks every 10 s. The tick branch acts only when between 1 and 10 whole
     * seconds remain: 9500 ms gives 9 and acts, 11000 ms gives 11 and does not. Ticks pass
     * currentTime plus 122 s to the adapter, and onFinish passes currentTime itself.
     */
    public void refreshInLastTwoMinutes() {
        Logger.log("request", "refreshInLastTwoMinutes()");
        refreshCountDown = new CountDownTimer(REFRESH_COUNTDOWN_MS, 10000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isAdded()) {
                    this.cancel();
                    return;
                }
                if (millisUntilFinished / 1000 <= 10 && millisUntilFinished / 1000 > 0 && adapter != null) {
                    adapter.reset(currentTime + REFRESH_COUNTDOWN_MS);
                    adapter.notifyDataSetChanged();
                    listView.setSelection(0);
                    refreshFromTop = true;
                    loadData();
                }
            }

            @Override
            public void onFinish() {
                if (isAdded()) {
                    if (adapter == null) return;
                    adapter.reset(currentTime);
                    adapter.notifyDataSetChanged();

                    listView.setSelection(0);
                    refreshFromTop = true;
                    loadData();
                }
            }
        };
        refreshCountDown.start();
    }

    /**
     * Created only by refreshAfterTimeOpen while null; cancelTimers cancels it and sets it back to
     * null.
     */
    CountDownTimer timerAfterKaibiao;

    @Override
    public void setOnResume(boolean resumed) {
        this.resumed = resumed;
    }


    /**
     * Starts one 122-second timer when scheduled loans exist and none is running. Its tick redraws
     * rows, and its finish reloads from the top. That reload runs cancelTimers and then this
     * method again, so the cycle repeats while scheduled loans remain in the first ten rows.
     */
    public void refreshAfterTimeOpen() {
        if (loansSchdeuled != null) {
            Logger.log("tick", "refreshAfterTimeOpen(),loansScheduled.size(): " + loansSchdeuled.size() + ",null == timerAfterKaibiao : " + (timerAfterKaibiao == null));
        }
        if (loansSchdeuled != null && loansSchdeuled.size() > 0 && timerAfterKaibiao == null) {
            timerAfterKaibiao = new CountDownTimer(REFRESH_COUNTDOWN_MS, 10000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (isAdded()) {
                        if (millisUntilFinished / 1000 <= 10 && millisUntilFinished / 1000 > 0 && adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        this.cancel();
                    }

                }

                @Override
                public void onFinish() {
                    if (isAdded()) {
                        if (adapter == null) return;
                        adapter.notifyDataSetChanged();
                        listView.setSelection(0);
                        refreshFromTop = true;
                        loadData();
                    }
                }
            };
            timerAfterKaibiao.start();
        }
    }

    /**
     * Scans the first min(10, size) rows for status SCHEDULED; with 25 rows only rows 0 to 9 are
     * checked. If the adapter has no data the previous list is kept. Each row's status must be
     * non-null for contentEquals.
     */
    final void collectScheduledLoans() {
        if (adapter.getData() != null) {
            if (loansSchdeuled == null) {
                loansSchdeuled = new ArrayList<>();
            } else {
                loansSchdeuled.clear();
            }

            if (adapter.getData().size() > 9) {
                for (int i = 0; i < 10; i++) {
                    if (adapter.getData().get(i).status.contentEquals(LoanStatus.SCHEDULED.name())) {
                        loansSchdeuled.add(adapter.getData().get(i));
                    }
                }
            } else {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).status.contentEquals(LoanStatus.SCHEDULED.name())) {
                        loansSchdeuled.add(adapter.getData().get(i));
                    }
                }
            }
        }
    }


    /**
     * Each option needs strictly more time left than its threshold. For example, 1200000 ms (20
     * minutes) hides the 30-minute option, offers the 15-minute one and shows the clock, and
     * exactly 900000 ms hides the 15-minute option.
     */
    private void updateAlarmOptions(long timeLeftBeforeKaiBiao) {
        if (timeLeftBeforeKaiBiao <= THIRTY_MINUTES_MS) {
            show30MinuteOption = false;
        } else {
            show30MinuteOption = true;
        }
        if (timeLeftBeforeKaiBiao <= FIFTEEN_MINUTES_MS) {
            show15MinuteOption = false;
        } else {
            show15MinuteOption = true;
        }
        if (timeLeftBeforeKaiBiao <= FIVE_MINUTES_MS) {
            clockContent.setVisibility(View.GONE);
        } else {
            clockContent.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_clock:
                // On that manufacturer the protect dialog appears on every tap until its cancel
                // button sets the preference. After that the button toggles: no alarm opens the
                // time dialog, an existing alarm is canceled.
                if (Build.MANUFACTURER.equals("HUAWEI")) {
                    if (!app().preferences.getBoolean(PROTECT_APP_KEY, false)) {
                        showHuaweiProtectDialog();
                        return;
                    }
                }
                if (!AlarmUtils.hasAlarm(getActivity(), loanType)) {
                    showTimeDialog();
                    statisticsEvent(getActivity(), "list_click_addalarm");
                } else {
                    cancelAlarm();
                    setClockInactive();
                }
                break;
            default:
                break;
        }
    }

    /**
     * OK opens the protected-apps screen when some activity resolves the action, and otherwise
     * shows a toast. Cancel stores the preference and then does the same add-or-cancel toggle as
     * onClick.
     */
    private void showHuaweiProtectDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        AlertDialog dialog;
        View protectView = inflater.inflate(R.layout.huawei_app_protect, null);
        TextView mCancel = (TextView) protectView.findViewById(R.id.time_cancel);
        TextView mOK = (TextView) protectView.findViewById(R.id.time_ok);
        alert.setView(protectView);
        dialog = alert.create();
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                app().preferences.putBoolean(PROTECT_APP_KEY, true);
                if (!AlarmUtils.hasAlarm(getActivity(), loanType)) {
                    showTimeDialog();
                    statisticsEvent(getActivity(), "list_click_addalarm");
                } else {
                    cancelAlarm();
                    setClockInactive();
                }
            }
        });
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isIntentAvailable(getActivity(), HUAWEI_PROTECTED_APPS_ACTION)) {
                    startActivity(new Intent(HUAWEI_PROTECTED_APPS_ACTION));
                } else {
                    toast("当前系统不支持锁定后台！");
                }
            }
        });
        dialog.show();
    }

    /**
     * The five-minute choice is always visible; the 15 and 30 minute choices follow the flags from
     * updateAlarmOptions. OK sets the alarm, turns the button orange, closes the dialog and
     * records the chosen lead.
     */
    private void showTimeDialog() {
        alarmIntervalMs = FIVE_MINUTES_MS;
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        AlertDialog dialog;
        View timeView = inflater.inflate(R.layout.time_dialog, null);
        TextView mCancel = (TextView) timeView.findViewById(R.id.time_cancel);
        TextView mOK = (TextView) timeView.findViewById(R.id.time_ok);
        TextView fiveMinute = (TextView) timeView.findViewById(R.id.time_5);
        TextView fifteenMinute = (TextView) timeView.findViewById(R.id.time_15);
        TextView thirtyMinute = (TextView) timeView.findViewById(R.id.time_30);
        List<TextView> timeViews = new ArrayList<>();
        timeViews.add(fiveMinute);
        timeViews.add(fifteenMinute);
        timeViews.add(thirtyMinute);
        bindTimeOptionClicks(timeViews);
        if (show30MinuteOption) {
            thirtyMinute.setVisibility(View.VISIBLE);
        } else {
            thirtyMinute.setVisibility(View.GONE);
        }
        if (show15MinuteOption) {
            fifteenMinute.setVisibility(View.VISIBLE);
        } else {
            fifteenMinute.setVisibility(View.GONE);
        }
        alert.setView(timeView);
        dialog = alert.create();
        dialog.show();
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRtcAlarm();
                setClockActive();
                dialog.dismiss();
                recordAlarmClick();
            }
        });
    }


    final void setRtcAlarm() {
        long inMilis = System.currentTimeMillis();
        // Alarm time is now plus the base minus the interval. Example: a base of 600000 with
        // a 5-minute interval fires 300000 ms from now. Without a broadcast base, the time left
        // until scheduledTime is used.
        long alarmBase = lastAlarmBase != 0 ? lastAlarmBase : scheduledTime - inMilis;
        rtcAlarmTime = alarmBase - alarmIntervalMs + inMilis;
        String scheduledTimeStr = DateUtils.formatDate(new Date(scheduledTime));
        String rtcAlarmTimeStr = DateUtils.formatDate(new Date(
                rtcAlarmTime));
        String inMilisStr = DateUtils.formatDate(new Date(
                inMilis));
        // Whole minutes of the lead, e.g. 900000 / 60 / 1000 = 15.
        int typeMinute = alarmIntervalMs / 60 / 1000;
        Logger.log("tt", "MyLoanListFrag setRTCAlarm(),scheduledTime : " + scheduledTimeStr + ",currentTimeStr " + inMilisStr + ",alarm RTC time : " + rtcAlarmTimeStr + ",typeMinute: " + typeMinute);

        // Uses the same loanType and alarmRequestCode that cancelAlarm passes to
        // AlarmUtils.cancelAlarm.
        AlarmUtils.setAlarm(getActivity(), loanType, alarmRequestCode, rtcAlarmTime, productName, typeMinute);
        toast("添加提醒成功");
    }

    private void cancelAlarm() {
        toast("提醒已取消");
        AlarmUtils.cancelAlarm(getActivity(), loanType, alarmRequestCode);
    }

    final void recordAlarmClick() {
        // Maps the chosen lead to its statistics event; any other value is recorded as the
        // five-minute event.
        if (FIVE_MINUTES_MS == alarmIntervalMs) {
            statisticsEvent(getActivity(), "list_click_alarm5");
        } else if (FIFTEEN_MINUTES_MS == alarmIntervalMs) {
            statisticsEvent(getActivity(), "list_click_alarm15");
        } else if (THIRTY_MINUTES_MS == alarmIntervalMs) {
            statisticsEvent(getActivity(), "list_click_alarm30");
        } else {
            statisticsEvent(getActivity(), "list_click_alarm5");
        }
    }

    /**
     * True when at least one activity matches the action under MATCH_DEFAULT_ONLY.
     */
    public boolean isIntentAvailable(Context context, String action) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(action);
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo.size() > 0) {
            return true;
        }
        return false;
    }

    private void bindTimeOptionClicks(final List<TextView> timeOptionViews) {
        for (final TextView option : timeOptionViews) {
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The option's view id picks the lead; an id outside the three leaves
                    // alarmIntervalMs unchanged before the highlight.
                    if (R.id.time_5 == v.getId()) {
                        alarmIntervalMs = FIVE_MINUTES_MS;
                    } else if (R.id.time_15 == v.getId()) {
                        alarmIntervalMs = FIFTEEN_MINUTES_MS;
                    } else if (R.id.time_30 == v.getId()) {
                        alarmIntervalMs = THIRTY_MINUTES_MS;
                    }
                    highlightTimeOption(timeOptionViews, option);
                }
            });
        }
    }

    private void highlightTimeOption(final List<TextView> options, TextView option) {
        // Every option is reset to gray on white first, so only the tapped one ends up white on
        // orange.
        for (TextView timeOptionView : options) {
            timeOptionView.setTextColor(Color.parseColor("#5e5e5e"));
            timeOptionView.setBackgroundColor(getResources().getColor(R.color.white));
        }
        option.setTextColor(Color.WHITE);
        option.setBackgroundColor(getResources().getColor(R.color.orange));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both receivers are registered here and unregistered in onStop, so broadcasts act only
        // while the fragment is started.
        if (getActivity() != null) {
            IntentFilter int2 = new IntentFilter("com.garvifen.mobile.alarm.activity.show");
            getActivity().registerReceiver(alarmShowReceiver, int2);

            IntentFilter int3 = new IntentFilter("com.garvifen.mobile.action.notify.clicked");
            getActivity().registerReceiver(notifyClickReceiver, int3);
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 scrolls to list position 1, the first row below the header; other
                // values are ignored.
                case 1:
                    listView.setSelection(1);
                    break;
            }
        }
    };

    BroadcastReceiver alarmShowReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.log("alarm", "MyLoanListFragment broadcast receiver call()");
            // Stops an ordered broadcast from reaching lower-priority receivers.
            abortBroadcast();

            String alarm_scheduled_time_str = intent.getStringExtra("alarm_scheduled_time");
            String loanType = intent.getStringExtra("loan_type");
            // Acts only for this fragment's loan type and a non-empty scheduled time. Both the
            // time and the request code must be decimal strings, or parseLong and parseInt throw
            // NumberFormatException.
            if (loanType.contentEquals(LoanListFrag.this.loanType) && !"".equals(alarm_scheduled_time_str)) {
                String requestCodeStr = intent.getStringExtra("alarm_requestcode");
                // The request code and alarm base are updated only when the broadcast carries a
                // request code; otherwise the earlier values remain.
                if (requestCodeStr != null) {
                    LoanListFrag.this.alarmRequestCode = Integer.parseInt(requestCodeStr);
                    LoanListFrag.this.lastAlarmBase = AlarmUtils.getAlarmBaseTime(getActivity(), LoanListFrag.this.loanType);
                }
                scheduledTime = Long.parseLong(alarm_scheduled_time_str);
                clockSet = false;
                currentTime = System.currentTimeMillis();
                updateAlarmOptions(scheduledTime - currentTime);
                updateAlarmView();
            }
        }
    };
    BroadcastReceiver notifyClickReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.log("alarm", "MyLoanListFragment broadcast click call()");
            abortBroadcast();

            // This broadcast uses the extra key "loantype". A match makes the clock button visible
            // again.
            String loanType = intent.getStringExtra("loantype");
            if (loanType.contentEquals(LoanListFrag.this.loanType)) {
                clockContent.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null) {
            getActivity().unregisterReceiver(alarmShowReceiver);
            getActivity().unregisterReceiver(notifyClickReceiver);
        }
        // Called even when the activity is null.
        AlarmUtils.onFragmentStop(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resyncs the button style with the alarm state stored in AlarmUtils every time the
        // fragment resumes.
        if (AlarmUtils.hasAlarm(getActivity(), loanType)) {
            setClockActive();
        } else {
            setClockInactive();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancelTimers covers the alarm, refresh and post-opening timers; the poll timer is
        // canceled in onDestroyView.
        cancelTimers();
    }

    @Override
    public void onDestroyView() {
        // Cancels all four timers but keeps their references; a later top refresh runs
        // cancelTimers, which nulls three of them.
        super.onDestroyView();
        if (statusObserver != null) {
            App.getInstance().getObservable().deleteObserver(statusObserver);
        }

        if (pollCountDown != null) {
            pollCountDown.cancel();
        }

        if (alarmCountDown != null) {
            alarmCountDown.cancel();
        }

        if (refreshCountDown != null) {
            refreshCountDown.cancel();
        }

        if (timerAfterKaibiao != null) {
            timerAfterKaibiao.cancel();
        }
    }

    private void cancelTimers() {
        if (alarmCountDown != null) {
            alarmCountDown.cancel();
            alarmCountDown = null;
        }

        if (refreshCountDown != null) {
            refreshCountDown.cancel();
            refreshCountDown = null;
        }

        if (timerAfterKaibiao != null) {
            timerAfterKaibiao.cancel();
            timerAfterKaibiao = null;
        }
    }

    /**
     * Any running poll timer is replaced. The new one has no tick work and redraws the adapter
     * once after 30 s.
     */
    private void startPollTimer() {
        if (pollCountDown != null) {
            pollCountDown.cancel();
        }
        pollCountDown = null;
        pollCountDown = new CountDownTimer(30000, 10000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (isAdded()) {
                    if (adapter == null) return;
                    adapter.notifyDataSetChanged();
                }
            }
        };
        pollCountDown.start();
    }

    @Override
    protected String getUmsPageKey() {
        // Page key "frt", "fbb" or "fyy" by loan type; null for any other type.
        return LOAN_TYPE_RT.equals(loanType) ? "frt" : LOAN_TYPE_CX.equals(loanType) ? "fbb" : LOAN_TYPE_YY.equals(loanType) ? "fyy" : null;
    }
}
