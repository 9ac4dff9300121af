/*
 * Shows one investment channel with its name, description, rate and tips, and lets the user choose
 * an amount with a ruler wheel or a text field, then shows the daily and yearly interest for that
 * amount. Channel data comes from InsCurrentChannelManager when the view is created, on
 * pull-to-refresh, and when a global notification arrives. A successful load stores the channel,
 * rate and min/max amounts, which the input validation, interest figures and buy navigation then
 * read. Views must be bound in initViews before the first load, because both response handlers
 * write to them.
 */
package com.garvifen.mobile.inscurrent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.base.viewmodel.IViewModel;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.inscurrent.manager.InsCurrentChannelManager;
import com.garvifen.mobile.inscurrent.activity.InsCurrentDetailActivity_;
import com.garvifen.mobile.inscurrent.view.RulerWheel;
import com.garvifen.mobile.inscurrent.viewmodel.VMInscurrentChannel;
import com.garvifen.mobile.util.AppUtil;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.view.GarvifenLoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.Observable;
import java.util.Observer;

/**
 * Receives pull-to-refresh events and soft-keyboard show/hide callbacks; clicks on the title area,
 * buy button and day-income tip icon are routed to onClick, because initViews registers this
 * fragment as their click listener.
 */
public class InsCurrentFrag extends BaseFrag implements Base.OnSoftKeyboardStateChangeListener, PullToRefreshBase.OnRefreshListener<ScrollView> {

    private PullToRefreshScrollView pullRefreshScrollView;
    private GarvifenLoadingView loadingView;

    // detail

    private TextView titleView;
    private TextView descView;
    private TextView rateView;
    private TextView tipView;

    // bottom
    private RulerWheel rulerWheel;
    private EditText amountInput;
    private TextView dayValueView;
    private TextView yearValueView;

    /**
     * These defaults set the ruler range in initRuler until showChannel replaces them with the
     * channel's limits.
     */
    private int minAmount = 1000;
    private int maxAmount = 199000;
    private int stepValue = 1;
    /**
     * Stored as a fraction: showChannel displays it times 100, and updateInterest multiplies
     * amounts by it directly. It stays 0 until a channel loads, so the interest figures start at
     * zero.
     */
    private double rate;


    /**
     * Starts as an empty model rather than null, so hasValidProduct can be called before any
     * response arrives.
     */
    private VMInscurrentChannel channel = new VMInscurrentChannel();
    private View scrollContent;
    private InsCurrentChannelManager channelRequest;
    private View titleContent;
    private TextView buyButton;
    private ImageView dayLabelTipView;
    private View whiteContent;
    private boolean refreshing;
    /**
     * Must stay a plain integer string, because showDefaultValues passes it to Integer.parseInt.
     */
    private String defaultAmount = "10000";
    View rootView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        rootView = inflater.inflate(R.layout.frag_inscurrent, group, false);
        // Views are bound before the request starts, so the success and failure handlers always
        // find them.
        initViews();
        channelRequest = new InsCurrentChannelManager();
        loadChannelData();
        return rootView;
    }

    /**
     * Used for the first load, for pull-to-refresh and for the global refresh notification.
     * Success replaces the stored channel; failure leaves it unchanged and restores the default
     * amount.
     */
    private void loadChannelData() {

        channelRequest.loadChannels(getContext(), new ViewModelResponseListener() {

            @Override
            public void onSuccess(final IViewModel viewModel, boolean cache) {
                handleChannel((VMInscurrentChannel) viewModel, cache);
            }

            // Declared inside the anonymous listener, so super.onSuccess here runs the listener's
            // base success handling, not the fragment's. onRefreshComplete stops the pull
            // indicator whether or not a pull started this load.
            public void handleChannel(VMInscurrentChannel inscurrentChannel, boolean cache) {
                super.onSuccess(inscurrentChannel, cache);

                pullRefreshScrollView.onRefreshComplete();
                InsCurrentFrag.this.channel = inscurrentChannel;
                showChannel(inscurrentChannel);
                refreshing = false;
            }

            /**
             * 通道详情请求失败
             */
            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                // The failure path still ends the refresh indicator, then recomputes the default
                // figures using whatever rate is already stored.
                pullRefreshScrollView.onRefreshComplete();
                showDefaultValues();
                return super.onFailure(error);

            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The observer is registered on attach and removed on detach, so a detached fragment never
        // reloads on a notification.
        App.getInstance().getGlobalObservable().addObserver(globalObserver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        App.getInstance().getGlobalObservable().deleteObserver(globalObserver);
    }

    /**
     * 展示通道数据
     *
     * @param channel
     */
    private void showChannel(VMInscurrentChannel channel) {
        // A response can arrive after the fragment has been removed; without this guard, getString
        // and view updates would run on a detached fragment.
        if (!isAdded()) return;
        titleView.setText(channel.getName());
        descView.setText(channel.getDesc());
        rate = channel.getRate();
        // rate is assigned first, so the recomputed interest uses the new channel's rate. For
        // example, a rate of 0.035 is shown as 3.5 after being multiplied by 100.
        updateInterest();
        if (rate == 0) {
            rateView.setText("--");
        } else {
            rateView.setText(Formatter.getHalfUpFormat().format(channel.getRate() * 100));
        }

        tipView.setText(channel.getTips());
        // The tip is hidden only when the user is logged in and already holds this product; in
        // every other case it is visible.
        if (App.getInstance().isLogin()) {
            if (channel.isInvestCurrent()) {
                tipView.setVisibility(View.INVISIBLE);
            } else {
                tipView.setVisibility(View.VISIBLE);
            }
        } else {
            tipView.setVisibility(View.VISIBLE);
        }
        minAmount = channel.getMinBuyAmount();
        maxAmount = channel.getMaxBuyAmount();
        buyButton.setText(channel.getStatus());

        // The button is enabled only when the status text matches the subscribe string; any other
        // status disables it and sets its text to white.
        if (!buyButton.getText().equals(App.getInstance().getString(R.string.huoqi_rengou))) {
            buyButton.setEnabled(false);
            buyButton.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.white));
        } else {
            buyButton.setEnabled(true);
        }

        // Reapplies the 100-step scale, because the minimum and maximum amounts have just changed.
        rulerWheel.setNumericRange(minAmount, maxAmount, 100);
    }

    /**
     * Order matters: amountInput must be bound before initRuler writes to it, and the day and year
     * views must be bound before the final updateInterest. The cast requires the host activity to
     * be a Base.
     */
    private void initViews() {
        pullRefreshScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.pull_to_refresh_scrollview);
        pullRefreshScrollView.setOnRefreshListener(this);

        loadingView = (GarvifenLoadingView) rootView.findViewById(R.id.loading_view);
        // 跳转详情
        titleContent = rootView.findViewById(R.id.titleContent);
        titleContent.setOnClickListener(this);

        titleView = (TextView) rootView.findViewById(R.id.inscurrent_title);
        descView = (TextView) rootView.findViewById(R.id.inscurrent_title_des);
        rateView = (TextView) rootView.findViewById(R.id.rate);
        tipView = (TextView) rootView.findViewById(R.id.tip);

        // 转入金额
        amountInput = (EditText) rootView.findViewById(R.id.zhuanru_value);
        amountInput.setTypeface(ClientInfo.getInstance().getLightTypeface());
        // 监听焦点变化
        amountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Runs when focus is lost and validates the typed amount. With maxAmount 199000 (6
                // digits), "1234567" has 7 digits, so it is replaced by "199000" before parsing.
                // An empty field falls back to minAmount. The result is then clamped to the range
                // from minAmount to maxAmount.
                if (!b) {
                    String value = amountInput.getText().toString();
                    String max = maxAmount + "";
                    if (value != null && value.length() > max.length()) {
                        //最大金额限制
                        ToastUtils.showToast(getString(R.string.inscurrent_max_value_error, maxAmount));
                        value = max;
                    }

                    int amountInt;
                    // 输入金额为空时，设置为最小金额
                    if (TextUtils.isEmpty(amountInput.getText().toString())) {
                        ToastUtils.showToast(getString(R.string.inscurrent_min_value_error, minAmount));
                        amountInt = minAmount;
                        value = amountInt + "";
                    } else {
                        amountInt = Integer.parseInt(value);
                    }
                    if (amountInt < minAmount) {
                        //最小金额限制
                        ToastUtils.showToast(getString(R.string.inscurrent_min_value_error, minAmount));
                        amountInt = minAmount;
                    } else if (amountInt > maxAmount) {
                        // 最大金额限制
                        ToastUtils.showToast(getString(R.string.inscurrent_max_value_error, maxAmount));
                        amountInt = maxAmount;
                    }
                    amountInput.setText(amountInt + "");

                    //金额选择。软键盘点击其他区域隐藏时尺子要有相应移动
                    amountInput.setSelection(amountInput.getText().toString().length());
                    // The ruler moves in steps of 100, so the amount is rounded for the ruler
                    // only. 12345 becomes 12300 and 12360 becomes 12400, while 12350 stays as it
                    // is. The text field keeps the unrounded value, and updateInterest reads that
                    // value.
                    if (amountInt % 100 > 50) {
                        amountInt = amountInt + 100 - amountInt % 100;
                    } else if (amountInt % 100 < 50) {
                        amountInt = amountInt - amountInt % 100;
                    }
                    rulerWheel.setSelectedValue(amountInt + "");

                    rulerWheel.invalidate();
                    updateInterest();
                } else {
                    // Gaining focus only records a statistics event.
                    StatisticsManager.recordEvent(getContext(), "llc_hqlc_amount_input");
                }
            }
        });
        // Without focus the input triggers no validation until the user has touched it.
        amountInput.clearFocus();
        scrollContent = rootView.findViewById(R.id.scrollContent);
        whiteContent = rootView.findViewById(R.id.whiteContent);
        scrollContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Moving focus to the content triggers the input's focus-lost validation.
                // Returning false lets the touch continue to scroll.
                scrollContent.requestFocus();
                AppUtil.hideKeyboard(amountInput);// 关闭键盘
                return false;
            }
        });
        // 可转收益
        dayValueView = (TextView) rootView.findViewById(R.id.kezhuan_day_value);
        yearValueView = (TextView) rootView.findViewById(R.id.kezhuan_year_value);

        // 尺子
        initRuler();

        // 认购点击
        buyButton = (TextView) rootView.findViewById(R.id.rengou);
        buyButton.setOnClickListener(this);

        dayLabelTipView = (ImageView) rootView.findViewById(R.id.dayLabelTip);
        dayLabelTipView.setOnClickListener(this);

        ((Base) getActivity()).setSoftKeyboardStateChangeListener(this);

        updateInterest();
    }

    /**
     * The ruler's scrolling listener is attached only after the default value is set, then keeps
     * the input text and interest figures in step with each ruler change.
     */
    private void initRuler() {
        rulerWheel = (RulerWheel) rootView.findViewById(R.id.ruler_view);
        //刻度范围
        rulerWheel.setNumericRange(minAmount, maxAmount, 100);
        // 默认选择金额
        rulerWheel.setSelectedValue(defaultAmount);

        amountInput.setText(defaultAmount);
        amountInput.setSelection(amountInput.getText().toString().length());

        rulerWheel.setScrollingListener(new RulerWheel.ScrollingListener<String>() {

            @Override
            public void onScrollStarted(RulerWheel wheel) {

            }

            @Override
            public void onScrollStopped(RulerWheel wheel) {
                StatisticsManager.recordEvent(getContext(), "llc_hqlc_amount_swipe");
            }

            @Override
            public void onValueChanged(RulerWheel wheel, String oldValue, String newValue) {
                // The cursor is moved to the end of the new text so that further typing appends to
                // it.
                amountInput.setText(newValue + "");

                //金额选择。软键盘点击其他区域隐藏时尺子要有相应移动
                amountInput.setSelection(amountInput.getText().toString().length());

                updateInterest();
            }
        });
    }

    /**
     * 展示默认数据
     */
    private void showDefaultValues() {
        amountInput.setText(defaultAmount);
        rulerWheel.setSelectedValue(defaultAmount);
        int amountInt = Integer.parseInt(defaultAmount);

        dayValueView.setText(Formatter.formatTwoDecimalsString(amountInt * rate / 365 + ""));
        yearValueView.setText(Formatter.formatHalfUp(amountInt * rate));
    }

    /**
     * Day interest is amount*rate/365 and year interest is amount*rate. For example, 10000 at
     * 0.0365 gives 1.00 per day and 365 per year. An empty field leaves the previous figures
     * shown.
     */
    private void updateInterest() {
        if (!TextUtils.isEmpty(amountInput.getText() + "")) {
            int amountInt = Integer.parseInt(amountInput.getText() + "");
            dayValueView.setText(Formatter.formatTwoDecimalsString(amountInt * rate / 365 + ""));
            yearValueView.setText(Formatter.formatHalfUp(amountInt * rate));
        }
    }

    @Override
    public void onClick(View v) {

        // Both the detail and buy actions need a loaded channel with an id; without one, the click
        // does nothing beyond the detail statistics event.
        switch (v.getId()) {
            case R.id.titleContent:
                StatisticsManager.recordEvent(getContext(), "llc_hqlc_detail_click");
                if (!hasValidProduct()) break;
                // 跳转产品详情
                Intent intent = new Intent(getContext(), InsCurrentDetailActivity_.class);
                intent.putExtra("PRODUCT_DATA_KEY", channel.getId());
                intent.putExtra("STEP_AMOUNT", channel.getMinBuyAmount());
                getContext().startActivity(intent);
                break;
            case R.id.rengou:
                if (!hasValidProduct()) break;
                String value = amountInput.getText().toString();
                String max = maxAmount + "";
                if (value != null && value.length() > max.length()) {
                    value = max;
                }
                // 输入金额为空时，设置为最小金额
                if (TextUtils.isEmpty(value)) {
                    ToastUtils.showToast(getString(R.string.inscurrent_min_value_error, minAmount));
                    value = minAmount + "";
                    amountInput.setText(value);
                    return;
                }
                int amountInt = Integer.parseInt(value);
                if (amountInt < minAmount) {
                    //最小金额限制
                    amountInt = minAmount;
                } else if (amountInt > maxAmount) {
                    // 最大金额限制
                    amountInt = maxAmount;
                }

                AppNavigator.openCurrentBuyWithId(getActivity(), channel.getId(), amountInt);
                StatisticsManager.recordEvent(getContext(), "llc_hqlc_buy_click");
                break;
            case R.id.dayLabelTip:
                // The tip is positioned at the icon's screen coordinates and shows the channel's
                // day-income text.
                int[] location = new int[2];
                dayLabelTipView.getLocationOnScreen(location);
                showContetTipView(location[0], location[1], channel.getDayIncomeTips());
                break;
        }
    }

    private boolean hasValidProduct() {
        // A channel counts as usable only when it is non-null and its id is non-empty.
        return channel != null && !TextUtils.isEmpty(channel.getId());
    }


    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Reuses the normal load path; its success handler resets this flag.
        refreshing = true;
        loadChannelData();
    }

    @Override
    public void onSoftKeyboardShow(int defaultScreenWidth, int defaultScreenHeight, int nowScreenWidth, int nowScreenHeight, int diff, int threshold) {
        scrollToInputVisible(nowScreenHeight);
    }

    /**
     * bottom is the visible screen height while the keyboard is open. The target is the bottom of
     * the white content plus 20px. For example, a view at y=900 with height 300 gives a target of
     * 1220; with bottom 1000, the view scrolls down a further 220px.
     */
    private void scrollToInputVisible(int bottom) {

        View view = whiteContent;
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        int viewHeight = view.getHeight();

        //软键盘起始坐标
        ScrollView scrollView = pullRefreshScrollView.getRefreshableView();
        int targetTop = y + viewHeight + 20;
        if (bottom < targetTop) {
            scrollView.scrollTo(scrollView.getScrollX(), targetTop - bottom + scrollView.getScrollY());
        }
    }

    @Override
    public void onSoftKeyboardHide(int defaultScreenWidth, int defaultScreenHeight, int nowScreenWidth, int nowScreenHeight, int diff, int threshold) {
        // Taking focus away from the input when the keyboard closes runs its focus-lost
        // validation.
        scrollContent.requestFocus();
    }

    /**
     * <p/>
     * 全局通知
     */
    Observer globalObserver = new Observer() {

        @Override
        public void update(Observable observable, Object data) {
            // Only this exact String action triggers a reload; any other notification is ignored.
            if (data != null && data instanceof String
                    && data.toString()
                    .equals("ACTION_REFRESH_HQ_CHANNEL_FRAG")) {
                loadChannelData();
            }
        }
    };

    @Override
    public void setOnResume(boolean onresume) {
        super.setOnResume(onresume);
        // The keyboard is hidden when the fragment stops being the resumed page.
        if (!onresume) {
            AppUtil.hideKeyboard(amountInput);// 关闭键盘
        }
    }
}
