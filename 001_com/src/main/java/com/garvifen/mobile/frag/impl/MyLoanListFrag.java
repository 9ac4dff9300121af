/*
 * Shows one product's loan list in a pull-to-refresh list. While the server's clock is behind its
 * scheduled opening time, it also shows a countdown header with a button that adds or cancels a
 * reminder alarm. request() posts a request event on EventBus. onEventMainThread then takes the
 * response whose product matches, stores serverTime and scheduledTime, fills the adapter and
 * decides whether to attach the countdown header. Each second the countdown timer updates the
 * header text through the handler and recomputes which reminder offsets can be offered. In its
 * last 122 seconds it starts timers that re-request every ten seconds while the fragment is
 * visible. onCreate must run initParam before onCreateView, because the adapter is built from
 * mParam.
 */
package com.garvifen.mobile.frag.impl;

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
import android.support.a.r;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.event.a.am;
import com.garvifen.event.request.x;
import com.garvifen.model.Loan;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.LoanDetailActivity_;
import com.garvifen.mobile.adapter.g;
import com.garvifen.mobile.common.j;
import com.garvifen.mobile.common.o;
import com.garvifen.mobile.common.widget.PageListView;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.util.k;
import com.garvifen.model.FilterParam;
import com.garvifen.model.LoanListWrap;
import com.garvifen.model.MoneyLoan;
import com.garvifen.model.enums.LoanStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * @描述：散标列表
 */
public class MyLoanListFrag extends BaseFrag implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {

	String tag = "MyLoanListFrag";

	/**
	 * Product keys sent as mParam.product and stamped onto each loan; they also select which
	 * statistics event names are used.
	 */
	public static final String TYPE_FENG_CX = "FENG_CX";
	public static final String TYPE_FENG_YY = "FENG_YY";
	public static final String TYPE_FENG_RT = "FENG_RT";

	/**
	 * 122000 ms, that is 122 seconds. It is the window in which the countdown starts the
	 * ten-second polling timers, and the length of each polling timer.
	 */
	public static final int TWO_MINUTES = 122000;
	/**
	 * Alarm offsets in milliseconds stored in typeAlarm; dividing by 60000 gives the minute count,
	 * e.g. 900000 / 60000 = 15.
	 */
	public static final int FIFTEEN_MINUTES = 60 * 15 * 1000;
	public static final int FIVE_MINUTES = 60 * 5 * 1000;
	public static final int THIRTY_MINUTES = 60 * 30 * 1000;

	/**
	 * Message.what used by handler to put a new countdown text into the header.
	 */
	public static final int UPDATE_ALARM_COUNTDOWN_TIME = 1;

	PullToRefreshListView refreshView;
	ListView listView;
	TextView empty;
	View root;
	View loadingView;

	g adapter;

	/**
	 * Defaults to TYPE_FENG_CX; initParam overrides it from the arguments.
	 */
	String loanType = TYPE_FENG_CX;

	/**
	 * Both come from the latest list response. The header appears only when serverTime <
	 * scheduledTime, and the countdown length is their difference.
	 */
	long serverTime;
	long scheduledTime;

	FilterParam mParam;

	// action is huawei.intent.action.HSM_PROTECTED_APPS
	public static final String KEY_SET_APP_PROTECTION_HUAWEI = "set_app_protection_huawei";

	public static final String ACTION_HUAWI_APP = "huawei.intent.action.HSM_PROTECTED_APPS";
	
	

	/**
	 * True while the countdown header is attached. It stops later responses from adding the header
	 * twice and shifts item positions in onItemClick.
	 */
	boolean alarmShowing = false;

	PageListView pageListView;
	View alarmRootView;
	ImageView alarmImage;
	TextView coutdownTextView;
	RelativeLayout alarmRightRect;
	TextView alarmAddClockTextView;

	/**
	 * refresh tells the next response to reset paging and adapter first; loading blocks
	 * overlapping requests until a response or the 30-second retry timer clears it.
	 */
	boolean refresh = false;
	boolean loading = false;

	CountDownTimer retryTimer;
	CountDownTimer timerAlarmCountDown;
	CountDownTimer timerLastTwoMintues, timerAfterKaibiao;

	/**
	 * Remaining countdown in ms, updated on every tick; setRTCAlarm measures the alarm time from
	 * it instead of from scheduledTime.
	 */
	long timeLeftInterval;
	long alarmRTCTime;
	/**
	 * Set by updateAlarmUIAndVarible on each tick; they decide whether the 15 and 30 minute
	 * choices appear in the alarm dialog.
	 */
	boolean showFifteen;
	boolean showThirty;

	private String productName;



	/**
	 * Chosen offset (one of the *_MINUTES values); defaults to FIVE_MINUTES each time the dialog
	 * opens.
	 */
	int typeAlarm;
	long preiviousTimeClickItem;
	/**
	 * Request code read from the "sort" argument and handed to the alarm calls so each list's
	 * alarm is kept apart.
	 */
	int alarmRTCRequestCode;
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Tick messages carry "text=millis"; only the text before the first '=' is shown.
			if (msg.what == UPDATE_ALARM_COUNTDOWN_TIME) {
				String msgInfo = (String) msg.obj;
				String[] arr = msgInfo.split("=");
				String date = arr[0];
				coutdownTextView.setText(date);
			}
		}

		;

	};
	/**
	 * loansInOnePage holds the last response's loans; loansScheduled holds the SCHEDULED ones
	 * among the adapter's first ten rows.
	 */
	List<MoneyLoan> loansInOnePage;
	List<MoneyLoan> loansScheduled;
	boolean visible;

	 public class SortComparator implements Comparator {
		
		 @Override
		 public int compare(Object o1, Object o2) {
		 	Loan zo1 = (Loan) o1;
		 	Loan zo2 = (Loan) o2;
		 	// Orders loans by timeOpen ascending; a non-Loan argument throws ClassCastException on
		 	// the cast.
		 	return Long.compare(zo1.timeOpen, zo2.timeOpen);
		 }
	}

	/**
	 * Stamps every loan with the current loanType and turns a null list into an empty one, so
	 * callers always get a list.
	 */
	private List<MoneyLoan> addKeyToList(List<MoneyLoan> loans) {
		if (loans != null) {
			for (MoneyLoan l :loans) {
				l.productKey = loanType;
			}
		}else {
			loans =  new ArrayList<>();
		}
		
		return loans;
	}

	private void cancelAlarm() {
		toast("提醒已取消");

		// 1. cancel alarm
		k.a(getActivity(), loanType,alarmRTCRequestCode);
	}

	/**
	 * Puts the header button in its "add reminder" look: gray icon, text and background. The
	 * padding is set again because a background resource can replace the view's padding.
	 */
	final void changeToAddAlarmStatus() {
		Log.d(tag, "AAAAAAAAAA changeToAddAlarmStatus()");
		int clockPadding = (int) getResources().getDimension(R.dimen.clockcontent_padding);
		alarmAddClockTextView.setText("添加提醒");
		alarmAddClockTextView.setTextColor(getResources().getColor(R.color.try_text_color));
		alarmImage.setImageResource(R.drawable.add_clock_gray);
		alarmRightRect.setBackgroundResource(R.drawable.bg_btn_add_clock_gray);
		alarmRightRect.setPadding(clockPadding, clockPadding, clockPadding, clockPadding);
	}

	/**
	 * Counterpart of changeToAddAlarmStatus, showing the orange "cancel alarm" look.
	 */
	final void changeToDelAlarmStatus() {
		Log.d(tag, "CCCCCCCCC changeToDelAlarmStatus()");
		int clockPadding = (int) getResources().getDimension(R.dimen.clockcontent_padding);
		alarmAddClockTextView.setText("取消闹钟");
		alarmAddClockTextView.setTextColor(getResources().getColor(R.color.orange));
		alarmImage.setImageResource(R.drawable.add_clock_orange);
		alarmRightRect.setBackgroundResource(R.drawable.bg_btn_add_clock_orange);
		alarmRightRect.setPadding(clockPadding, clockPadding, clockPadding, clockPadding);
	}

	/**
	 * Cancels and nulls the three countdown timers; the null checks in showAlarm and
	 * refreshInLastTwoMinutes rely on null meaning "not running".
	 */
	private void cleanAllTimer() {
		if (timerAlarmCountDown != null) {
			timerAlarmCountDown.cancel();
			timerAlarmCountDown = null;
		}
		if (timerLastTwoMintues != null) {
			timerLastTwoMintues.cancel();
			timerLastTwoMintues = null;
		}
		if (timerAfterKaibiao != null) {
			timerAfterKaibiao.cancel();
			timerAfterKaibiao = null;
		}
	}

	/**
	 * Collects SCHEDULED loans from at most the first ten adapter rows, matching pageSize "10".
	 * With 25 rows only rows 0..9 are checked; with 4 rows all four are. refreshAfterTimeOpen
	 * keeps polling only while this list is non-empty.
	 */
	private void filterLoansScheduled() {
		if (adapter.d() != null) {
			if (loansScheduled == null) {
				loansScheduled = new ArrayList<MoneyLoan>();
			} else {
				loansScheduled.clear();
			}
			
			if (adapter.d().size() > 9) {
				for (int i =0; i < 10; i++) {
					if (adapter.d().get(i).status.contentEquals(LoanStatus.SCHEDULED.name())) {
						loansScheduled.add(adapter.d().get(i));
					}
				}
				
			}else {
				for (int i =0; i < adapter.d().size(); i++) {
					if (adapter.d().get(i).status.contentEquals(LoanStatus.SCHEDULED.name())) {
						loansScheduled.add(adapter.d().get(i));
					}
				}
			}
		}
	}

	private void handleAlarmDialogItemClickEvent(final List<TextView> list) {
		for (final TextView item : list) {
			item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Highlights the tapped item first, then stores its offset; a view with
					// another id leaves typeAlarm unchanged.
					toggleAlarmDialogItemBackgroud(list, item);
					if (item.getId() == R.id.time_5) {
						// 5 minutes
						typeAlarm = FIVE_MINUTES;
						Log.d(tag, "handleAlarmDialogItemClickEvent onClick(),typeAlarm before 5 minutes");
					} else if (item.getId() == R.id.time_15) {
						Log.d(tag, "handleAlarmDialogItemClickEvent onClick(),typeAlarm before 15 minutes");

						// 15 minutes
						typeAlarm = FIFTEEN_MINUTES;
					} else if (item.getId() == R.id.time_30) {
						// 30 minutes
						Log.d(tag, "handleAlarmDialogItemClickEvent onClick(),typeAlarm before 30 minutes");

						typeAlarm = THIRTY_MINUTES;
					}
				}
			});
		}

	}

	private void initAlarmView() {
		alarmRootView = inflater.inflate(R.layout.money_timer, null);
		alarmRightRect = (RelativeLayout) alarmRootView.findViewById(R.id.clock_content);
		alarmImage = (ImageView) alarmRootView.findViewById(R.id.clock_icon);
		coutdownTextView = (TextView) alarmRootView.findViewById(R.id.money_timer_text);
		alarmAddClockTextView = (TextView) alarmRootView.findViewById(R.id.add_clock);
		alarmAddClockTextView.setOnClickListener(this);
	}

	/**
	 * getArguments() must be non-null here, since b is used without a check. Missing "productName"
	 * falls back to the FENG_CX key, and missing "sort" falls back to request code 1.
	 */
	private void initParam() {
		Bundle b = getArguments();
		loanType = b.getString("loanType", TYPE_FENG_CX);
		productName = b.getString("productName", TYPE_FENG_CX);
		alarmRTCRequestCode = b.getInt("sort",1);
		Log.d(tag,"initParam(),loanType: " +loanType + ",alarmRTCRequestCode: " +alarmRTCRequestCode);
		
		mParam = new FilterParam();
		mParam.product = loanType;
		// lastLoanId "0" asks for the first page; request() resets it to "0" again on every call.
		mParam.lastLoanId = "0";
		mParam.pageSize = "10";
	}

	/**
	 * Returns early while detached or while a request is in flight, so repeated refresh ticks do
	 * not stack requests. The full-screen loading view shows only when the adapter is still empty.
	 */
	final void request() {
		Log.d("req", "request() ,loading: " +loading);
		if(getActivity() == null){
			return;
		}
		if (loading) {
			return;
		}
		
		loading = true;
		
		Log.d("req", "adapter.getCount(): " +adapter.getCount());
		if (0 == adapter.getCount()) {
			loadingView.setVisibility(View.VISIBLE);
		} else {
			loadingView.setVisibility(View.GONE);
		}
		// Arms the 30-second fallback before posting, so a lost response cannot leave loading
		// stuck at true.
		resetTimeout();
		
		if (mParam != null && getActivity() != null) {
			mParam.lastLoanId = "0";
			Log.d("http", "post LoansFilterWrapRequest(),loanType: " + loanType);
			EventBus.getDefault().post(new x(getActivity(), mParam));//拉数据
		}

		
	}

	private void resetTimeout() {
		if (retryTimer != null) {
			retryTimer.cancel();
		}
		
		retryTimer = null;
		// Runs for 30 s with unused ticks. If the response still has not come, onFinish clears
		// loading, hides the spinner, shows the empty hint based on the adapter and ends any
		// pull-to-refresh animation.
		retryTimer = new CountDownTimer(30 * 1000, 10 * 1000) {

			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				// Skips UI work if the fragment was detached before the timer fired.
				if (isDetached()) {
					return;
				}

				
				if (loading) {
					loading = false;
					loadingView.setVisibility(View.GONE);
					if (adapter.d() != null && !adapter.d().isEmpty()) {
						empty.setVisibility(View.GONE);
					} else {
						empty.setVisibility(View.VISIBLE);
					}
					if (refreshView.isRefreshing()) {
						refreshView.onRefreshComplete();
					}
				}
				
			}
		};
		
		retryTimer.start();
	}

	/**
	 * Alarm time = now + remaining countdown - chosen offset. Example: 20 minutes left (1200000
	 * ms) and the 15-minute choice gives now + 300000 ms, i.e. five minutes from now.
	 */
	final void setRTCAlarm() {

		long current = System.currentTimeMillis();
		alarmRTCTime = timeLeftInterval - (long) typeAlarm + current;
		String sheduledTimeStr = j.g(new Date(scheduledTime));
		String alarmRTCTimeStr = j.g(new Date(alarmRTCTime));
		String currentTimeStr = j.g(new Date(current));

		// Whole minutes passed along with the alarm, e.g. FIVE_MINUTES / 60000 = 5.
		int typeMinute = typeAlarm / 60000;
		Log.d("tt", "MyLoanListFrag setRTCAlarm(),scheduledTime : " + sheduledTimeStr + ",currentTimeStr " + currentTimeStr + ",alarm RTC time : " + alarmRTCTimeStr + ",typeMinute: " + typeMinute);
		k.b(getActivity(), loanType, alarmRTCRequestCode,alarmRTCTime,productName,typeMinute);
		toast("添加提醒成功");
	}

	private void showAlarm() {
		Log.d("alarm", "MyLoanListFrag showAlarm(),serverTime: " + serverTime + ",scheduledTime: " + scheduledTime);

		// Without a future opening time nothing is shown, so the header only appears for a pending
		// scheduled opening.
		if (serverTime < scheduledTime) {

			// 1. update UI
			if (k.b(getActivity(), loanType)) {
				Log.d(tag, "showAlarmed(),hasSpecAlarm() true");
				changeToDelAlarmStatus();
			} else {
				Log.d(tag, "showAlarmed(),hasSpecAlarm() false");
				changeToAddAlarmStatus();
			}

			// Example: scheduledTime 10:30:00 and serverTime 10:10:00 give 1200000 ms. That is
			// above five minutes, so the reminder button stays visible.
			final long timeLeftBeforeKaiBiao = scheduledTime - serverTime;
			Log.d("time", "timeLeftBeforeKaiBiao: " + j.f(timeLeftBeforeKaiBiao));

			// 5 mins before sheduledTime
			if (timeLeftBeforeKaiBiao < 5 * 60 * 1000) {
				alarmRightRect.setVisibility(View.GONE);
			} else {
				alarmRightRect.setVisibility(View.VISIBLE);
			}

			// update timer count every second
			Log.d("timer", "null == timerAlarmCountDown : " + (null == timerAlarmCountDown));
			// Only one countdown runs at a time; an existing timer is reused and only the header
			// is re-added.
			if (null == timerAlarmCountDown) {
				Log.d("timer", "showAlarm() new timer CountDownTimer(),loanType: " + loanType);

				timerAlarmCountDown = new CountDownTimer(timeLeftBeforeKaiBiao, 1000) {

					@Override
					public void onTick(long millisUntilFinished) {
						final String countDownDate = j.f(millisUntilFinished);
						timeLeftInterval = millisUntilFinished;
						// Ticks under one second remove the header and stop the timer here,
						// because onFinish may not come after a sub-second tick. Later ticks see
						// alarmShowing false.
						if (millisUntilFinished >= 1000) {
							Message msg = handler.obtainMessage(UPDATE_ALARM_COUNTDOWN_TIME);
							msg.what = UPDATE_ALARM_COUNTDOWN_TIME;
							msg.obj = countDownDate + "=" + millisUntilFinished;
							handler.sendMessage(msg);
						} else {
							listView.removeHeaderView(alarmRootView);
							alarmShowing = false;
							timerAlarmCountDown.cancel();
							timerAlarmCountDown = null;
						}

						// On the first tick at or under 122 s it starts the ten-second refresh
						// timer; the null check keeps it to a single instance.
						if (millisUntilFinished <= TWO_MINUTES) {
							if (null == timerLastTwoMintues) {
								refreshInLastTwoMinutes();
							}
						}
						updateAlarmUIAndVarible(millisUntilFinished);
					}

					@Override
					public void onFinish() {
						// When the countdown ends, the header is taken down and alarmShowing is
						// cleared, so the next response may show a new countdown.
						listView.removeHeaderView(alarmRootView);
						alarmShowing = false;
						k.p(getActivity());
						if (timerAlarmCountDown != null) {
							timerAlarmCountDown.cancel();
							timerAlarmCountDown = null;
						}
					}
				};
				timerAlarmCountDown.start();
			}

			alarmShowing = true;
			// Shows the starting value at once instead of waiting for the first tick's handler
			// message.
			coutdownTextView.setText(j.f(timeLeftBeforeKaiBiao));
			listView.addHeaderView(alarmRootView);
			Log.d("alarm", "add header view");
		}
	}

	private void showHuaWeiAppProtectDailog() {

		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View v = inflater.inflate(R.layout.huawei_app_protect, null);
		TextView cancel = (TextView) v.findViewById(R.id.time_cancel);
		TextView ok = (TextView) v.findViewById(R.id.time_ok);
		builder.setView(v);

		final AlertDialog dialog = builder.create();

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});

		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The preference flag is written only when some activity resolves the HUAWEI
				// action. If none resolves, the dialog just closes and will show again on the next
				// tap.
				if (isIntentAvailable(getActivity(), ACTION_HUAWI_APP)) {
					
					app().c_3.b(KEY_SET_APP_PROTECTION_HUAWEI, true);
					startActivity(new Intent(ACTION_HUAWI_APP));
				}
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	private void showSetAlarmDialog() {
		// Resets to five minutes on every open, so pressing OK without choosing sets a five-minute
		// alarm.
		typeAlarm = FIVE_MINUTES;

		Log.d(tag, "showSetAlarmDialog,loanType: " + loanType + ",alarmRTCRequestCode: " + alarmRTCRequestCode);
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View v = inflater.inflate(R.layout.time_dialog, null);
		TextView cancel = (TextView) v.findViewById(R.id.time_cancel);
		TextView ok = (TextView) v.findViewById(R.id.time_ok);
		TextView time5 = (TextView) v.findViewById(R.id.time_5);
		TextView time15 = (TextView) v.findViewById(R.id.time_15);
		TextView time30 = (TextView) v.findViewById(R.id.time_30);
		final List<TextView> list = new ArrayList<TextView>();
		list.add(time5);
		list.add(time15);
		list.add(time30);
		handleAlarmDialogItemClickEvent(list);

		// Offers 15 and 30 minutes only if the last countdown tick left more than that much time.
		// Before the first tick both flags are false, so only five minutes is offered.
		if (showThirty) {
			time30.setVisibility(View.VISIBLE);
		} else {
			time30.setVisibility(View.GONE);
		}

		if (showFifteen) {
			time15.setVisibility(View.VISIBLE);
		} else {
			time15.setVisibility(View.GONE);
		}

		builder.setView(v);

		final AlertDialog dialog = builder.create();

		dialog.show();

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});

		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The alarm is set before the statistics call and the button change, so those read
				// the typeAlarm that was just used.
				setRTCAlarm();
				statisticsAlarmTime();
				changeToDelAlarmStatus();
				dialog.dismiss();
			}
		});

	}

	final void statisticsAlarmTime() {
		if (FIVE_MINUTES == typeAlarm) {
			statisticsEvent(getActivity(), "list_click_alarm5");
		} else if (FIFTEEN_MINUTES == typeAlarm) {
			statisticsEvent(getActivity(), "list_click_alarm15");
		} else if (THIRTY_MINUTES == typeAlarm) {
			statisticsEvent(getActivity(), "list_click_alarm30");
		} else {
			// Any other value is counted as the five-minute event.
			statisticsEvent(getActivity(), "list_click_alarm5");
		}
	}

	private void statisticsItemClickEvent(MoneyLoan mLoan) {

		// Picks the detail-click event name by product; any other loanType sends no event.
		if (TYPE_FENG_CX.equals(loanType)) {
			statisticsEvent(getActivity(), "fbblist_click_detail", mLoan.title, 0, user().user.id);

		} else if (TYPE_FENG_RT.equals(loanType)) {
			statisticsEvent(getActivity(), "frtlist_click_detail", mLoan.title, 0, user().user.id);
		} else if (TYPE_FENG_YY.equals(loanType)) {

			statisticsEvent(getActivity(), "fyylist_click_detail", mLoan.title, 0, user().user.id);
		}

	}

	/**
	 * Resets every choice to gray on white, then marks the chosen one white on orange, so exactly
	 * one item looks selected.
	 */
	final void toggleAlarmDialogItemBackgroud(List<TextView> list, TextView checked) {
		for (TextView item : list) {
			item.setTextColor(Color.parseColor("#5e5e5e"));
			item.setBackgroundColor(getResources().getColor(R.color.white));
		}
		checked.setTextColor(Color.WHITE);
		checked.setBackgroundColor(getResources().getColor(R.color.orange));
	}

	/**
	 * 更新时间状态,及显示时间的变量,如来源0等待页面
	 * 
	 * @param current
	 */
	final void updateAlarmUIAndVarible(final long current) {
		// Example: 20 minutes left (1200000 ms) sets showThirty false, showFifteen true and leaves
		// the button visible; at 4 minutes left all three become false or hidden.
		if (current <= THIRTY_MINUTES) {
			showThirty = false;
		} else {
			showThirty = true;
		}

		if (current <= FIFTEEN_MINUTES) {
			showFifteen = false;
		} else {
			showFifteen = true;
		}

		// 5 mins before sheduledTime
		if (current <= FIVE_MINUTES) {
			alarmRightRect.setVisibility(View.GONE);
		} else {
			alarmRightRect.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * True when at least one activity matches the action under MATCH_DEFAULT_ONLY.
	 */
	public boolean isIntentAvailable(Context context, String action) {
		final PackageManager packageManager = context.getPackageManager();

		final Intent intent = new Intent(action);
		List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return resolveInfo.size() > 0;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_clock:
			// MANUFACTURER:HUAWEI
			if (Build.MANUFACTURER.equals("HUAWEI") && !app().c_3.a(KEY_SET_APP_PROTECTION_HUAWEI, false)) {
				// show hua wei hint dialog
				showHuaWeiAppProtectDailog();

			} else {
				if (!k.b(getActivity(), loanType)) {
					
					showSetAlarmDialog();
					statisticsEvent(getActivity(), "list_click_addalarm");
				} else {
					cancelAlarm();
					changeToAddAlarmStatus();
				}
			}
			break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initParam();
	}

	@Override
	public
	@r
	View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views are looked up in this order because the adapter, PageListView and alarm header all
		// need listView. request() runs last, after loadingView and adapter exist.
		root = inflater.inflate(R.layout.frag_loan_list, container, false);

		empty = (TextView) root.findViewById(R.id.empty_data_hint);
		empty.setText(R.string.no_invest_money_p);
		loadingView = root.findViewById(R.id.loading);
		refreshView = (PullToRefreshListView) root.findViewById(R.id.pullToRefreshListView);
		refreshView.setOnRefreshListener(this);

		refreshView.setOnLastItemVisibleListener(this);
		listView = refreshView.getRefreshableView();
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setDividerHeight(0);
		// mParam must already be built by initParam in onCreate, since the adapter is given it
		// here.
		adapter = new g(getActivity(),mParam);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(this);

		pageListView = new PageListView(getActivity(), listView);
		pageListView.setLoadListener(adapter);

		adapter.a(listView);

		initAlarmView();
		request();
		return root;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cleanAllTimer();
	}

	/**
	 * 接受网络返回数据
	 * @param event 网络请求event
	 */
	public void onEventMainThread(am event) {
		Log.d("http", "onEventMainThread(),end time : " + j.g(new Date(System.currentTimeMillis())));
		//确保数据是同一类型
		if (event.l.n == loanType) {
			Log.d("req", "onEventMainThread(),loanType: " + loanType);

			// Cleared before checking the result, so both the error path and the success path let
			// the next request through.
			loading = false;
			loadingView.setVisibility(View.GONE);
			//当前请求接收数据异常
			if (!handleError(event)) {
				if (adapter.d() != null && !adapter.d().isEmpty()) {
					empty.setVisibility(View.GONE);
				} else {
					empty.setVisibility(View.VISIBLE);
				}
				refreshView.onRefreshComplete();

				return;//出错后停止继续处理
			}
			
			LoanListWrap data = (LoanListWrap) event.a.data;
			// data.data.list may be null; addKeyToList then gives an empty list, and the page
			// shows as empty instead of crashing.
			final List<MoneyLoan> list = addKeyToList(data.data.list);
			serverTime = data.data.serverTime;
			scheduledTime = data.data.scheduled;

			Log.d("time", "onEventMainThread(),serverTime : " + j.g(new Date(serverTime)) + ",sheduledTime: " + j.g(new Date(scheduledTime)) + ",current: " + j.g(new Date(System.currentTimeMillis())));

			//已加载数据防空
			if (null == loansInOnePage) {
				loansInOnePage = new ArrayList<MoneyLoan>();
			} else {
				loansInOnePage.clear();
			}
			loansInOnePage.addAll(list);

			//缓存数据
			Thread t = new Thread(new Runnable() {
				
				@Override
				public void run() {
					o.a().b(list);
				}
			});
			t.start();//子线程存储
			
			// After a pull-to-refresh or requestSilent, paging and adapter are reset before the
			// new page is applied, so the first page replaces old rows.
			if (refresh) {
				
				pageListView.b();
				adapter.b();
				refresh = false;
			}

			//显示数据
			Log.d("http", "onEventMainThread(),loansInOnePage.size(): " + loansInOnePage.size());
			adapter.a(loansInOnePage);

			// 1. show alarm
			// 2. countdown refresh the body
			filterLoansScheduled();
			if(!alarmShowing){
				showAlarm();
			}

			if (adapter.d() != null && !adapter.d().isEmpty()) {
				empty.setVisibility(View.GONE);
			} else {
				empty.setVisibility(View.VISIBLE);
			}

			refreshView.onRefreshComplete();
			adapter.notifyDataSetChanged();

		}

	}

	/**
	 * 散标点击
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Log.d(tag, "onItemClick(),listView.getHeaderViewsCount(): " + listView.getHeaderViewsCount() + ",before minus: pos: " + position);
		long currentTime = System.currentTimeMillis();
		// Subtracts one header position in every case, plus one more while the alarm header is
		// attached. Example: a tap at position 2 with the header showing becomes adapter index 0.
		if (alarmShowing) {
			position = position - 1 - 1;// header width button
		} else {
			position = position - 1;
		}

		Log.d(tag, "onItemClick(),after minus pos: " + position);

		// fix double-click
		if ((System.currentTimeMillis() - preiviousTimeClickItem) < 1000){
			return;
		}
		preiviousTimeClickItem = currentTime;

		// Drops taps on header rows (negative index) and on any row past the adapter data.
		if (position >= adapter.getCount() || position < 0) {
			return;
		}
		MoneyLoan mloan = adapter.d().get(position);
		
		Intent intent = new Intent(getActivity(), LoanDetailActivity_.class);
		intent.putExtra("loanid", mloan.id);
		intent.putExtra("type", loanType);
		startActivity(intent);
		statisticsItemClickEvent(mloan);

	}

	@Override
	public void onLastItemVisible() {

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// refresh is set before request() so the coming response resets paging. If a request is
		// already in flight, request() returns, and that earlier response takes the reset instead.
		refresh = true;
		request();

		if (TYPE_FENG_CX.equals(loanType)) {
			statisticsEvent(getActivity(), "fbblist_dropdown_page");

		} else if (TYPE_FENG_RT.equals(loanType)) {
			statisticsEvent(getActivity(), "frtlist_dropdown_page");
		} else if (TYPE_FENG_YY.equals(loanType)) {
			statisticsEvent(getActivity(), "fyylist_dropdown_page");
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Re-reads the alarm state for this product on each resume, because the alarm may have
		// fired or been cancelled elsewhere meanwhile.
		if (k.b(getActivity(), loanType)) {
			Log.d(tag, "showAlarmed(),hasSpecAlarm() true");
			changeToDelAlarmStatus();
		} else {
			Log.d(tag, "showAlarmed(),hasSpecAlarm() false");
			changeToAddAlarmStatus();
		}
	}

	BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d(tag, "onReceive(),action: " + intent.getAction());
			// Any broadcast of this action sets the add-reminder look without checking k.b.
			changeToAddAlarmStatus();
		}
	};
	BroadcastReceiver notifyClickReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			
			// Unlike mReceiver, this one re-checks k.b(activity, loanType) to choose the button
			// state.
			if (k.b(getActivity(), loanType)) {
				//需取消
				Log.d("notify", "notifyClickReceiver.onReceive(),hasSpecAlarm() true");
				changeToDelAlarmStatus();
			} else {
				Log.d("notify", "notifyClickReceiver.onReceive(),hasSpecAlarm() false");
				changeToAddAlarmStatus();
			}
			
		}};

	@Override
	public void onStart() {
		super.onStart();
		
		if(getActivity() != null){
			// Registered here and unregistered in onStop, so the receivers are active only while
			// the fragment is started.
			IntentFilter successfulFilter = new IntentFilter("com.garvifen.mobile.alarm.activity.show");
			getActivity().registerReceiver(mReceiver, successfulFilter);
			IntentFilter notifyFilter = new IntentFilter("com.garvifen.mobile.action.notify.clicked");
			getActivity().registerReceiver(notifyClickReceiver, notifyFilter);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		
		if(getActivity() != null){
			getActivity().unregisterReceiver(mReceiver);
			getActivity().unregisterReceiver(notifyClickReceiver);
		}
		// Called after unregistering, even if getActivity() is null at this point.
		k.q(getActivity());
	}

	

	/**
	 * 开标后有预约标时每十秒刷新一次列表
	 */
	public void refreshAfterTimeOpen() {
		Log.d("open", "refreshAfterTimeOpen(),loansScheduled: " + loansScheduled);
		if(loansScheduled != null){
			Log.d("open", "refreshAfterTimeOpen(),loansScheduled.size(): " + loansScheduled.size()   + ",null == timerAfterKaibiao : " + (null == timerAfterKaibiao));
		}
		
		// Starts only if scheduled loans were found and no timer of this kind is running.
		if (loansScheduled == null || loansScheduled.size() <= 0 || null != timerAfterKaibiao) {
			return;
		}
		// Polls every ten seconds for 122 s while visible. It stops early once a response leaves
		// no scheduled loans among the first ten rows.
		timerAfterKaibiao = new CountDownTimer(TWO_MINUTES, 10 * 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				if (loansScheduled == null || loansScheduled.size() <= 0) {
					if (timerAfterKaibiao != null) {
						timerAfterKaibiao.cancel();
						timerAfterKaibiao = null;
					}
				} else {
					Log.d("open", " after kaibiao request ");
					if(visible){
						request();
					}
				}
			}

			@Override
			public void onFinish() {
				if (timerAfterKaibiao != null) {
					timerAfterKaibiao.cancel();
					timerAfterKaibiao = null;
				}
			}
		};
		timerAfterKaibiao.start();
	}

	/**
	 * 两分钟before cpuntdown finish
	 */
	public void refreshInLastTwoMinutes() {
		// Started by the countdown; it asks for data every ten seconds while visible. On finish it
		// makes one last request and hands off to refreshAfterTimeOpen.
		timerLastTwoMintues = new CountDownTimer(TWO_MINUTES, 10 * 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				Log.d("tick", "onTick() : left time: " + millisUntilFinished);
				if (visible) {
					Log.d("tick", " last two minutes,request(), loanType: " + loanType);
					request();
				}
			}

			@Override
			public void onFinish() {
				Log.d("tick", "refreshInLastTwoMinutes() onFinish()");
				if (visible) {
					Log.d("tick", "refreshInLastTwoMinutes() onFinish() request");
					request();
				}
				// Runs before timerLastTwoMintues is cleared; this order does not matter, because
				// refreshAfterTimeOpen checks only timerAfterKaibiao.
				refreshAfterTimeOpen();
				if (timerLastTwoMintues != null) {
					timerLastTwoMintues.cancel();
					timerLastTwoMintues = null;
				}
			}
		};
		timerLastTwoMintues.start();
	}

	@Override
	public void requestSilent() {
		super.requestSilent();
		// Scrolls to the top and marks a refresh, so the next response replaces the current rows.
		adapter.notifyDataSetChanged();
		listView.setSelection(0);
		Log.d("refresh", "LoanListFrag ,loanType: " + loanType + ",requestSilent()");
		refresh = true;
		request();
	}

	@Override
	public void setOnResume(boolean isVisibleToUser) {
		// The polling timers call request() only while this is true.
		this.visible = isVisibleToUser;
	}

}
