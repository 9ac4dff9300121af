/*
 * Shows loan product categories as swipeable pages with a tab strip. On view setup it builds five
 * default categories, and updateUI gives each one a popup row and a fragment in fragListDefault,
 * which ProductDefaultPagerAdapter serves. While the activity is registered on EventBus (onResume
 * to onPause), a ChannelProductCutResponse replaces items with the server's list. That list is
 * filtered to the known keys, sorted by sort value, has its newcomer category moved first or last,
 * and is then paged through ProductRealPagerAdapter over fragListReal. Page index i, items index i
 * and fragment i must stay aligned, because type lookups, titles and web links all go through
 * items by position.
 */
package com.garvifen.mobile.act.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBar.LayoutParams;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.data.datamodel.DMRuserInvestSummery;
import com.garvifen.event.request.ChannelProductCutRequest;
import com.garvifen.event.response.ChannelProductCutResponse;
import com.garvifen.logging.Logger;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.AppConfig;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.loader.DataLoader;
import com.garvifen.mobile.lilicai.fragment.LoanListFrag;
import com.garvifen.mobile.lilicai.fragment.NewUserLoanListFrag;
import com.garvifen.mobile.lilicai.fragment.TransferLoanListFrag;
import com.garvifen.mobile.manager.ChannelDataManager;
import com.garvifen.mobile.manager.model.ChannelListDataModelWrap;
import com.garvifen.mobile.util.AlarmUtils;
import com.garvifen.mobile.util.StatisticsUtil;
import com.garvifen.mobile.view.PagerSlidingTabStrip;
import com.garvifen.mobile.view.TabItemClickListener;
import com.garvifen.model.ChannelProductItem;
import com.garvifen.model.ChannelProductItemData;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_loan_list)
public class LoanListActivity extends Base implements OnPageChangeListener {
	public static String						KEY_PRODUCT_NAME	= "productName";
	/**
	 * Intent extra key for the category type. Short legacy values such as "cx" are turned into the
	 * full keys by convertOldType.
	 */
	public static String            KEY_PRODUCT_TYPE	= "type";
	/**
	 * Created in initView and handles only DISMISS_POPUP, which a popup row click posts with a 100
	 * ms delay.
	 */
	Handler										handler;
	static final int							DISMISS_POPUP		= 0;

	@ViewById
	PagerSlidingTabStrip				tab_title;

	@ViewById(R.id.title)
	TextView										title;
	@ViewById
	ViewPager										viewPager;
	/**
	 * Serves fragListDefault and is attached first, in initView; pagerAdapterReal replaces it once
	 * server categories arrive.
	 */
	ProductDefaultPagerAdapter	pagerAdapterDefault;
	ProductRealPagerAdapter			pagerAdapterReal;



  /**
   * type = yy	对应	FENG_YY
   * type = cx	对应	FENG_CX
   * type = rt	对应	FENG_RT
   * type = zq	对应	FENG_ZQ
   */
	String											currentType			= "FENG_CX";
	/**
	 * One fragment per item, in items order, filled by addChildView while userServerOrder is
	 * false; the default adapter reads it by position.
	 */
	ArrayList<BaseFrag>					fragListDefault	= new ArrayList<BaseFrag>();
	/**
	 * Fragments built for the server-ordered items after userServerOrder becomes true; read by
	 * ProductRealPagerAdapter.
	 */
	ArrayList<BaseFrag>					fragListReal		= new ArrayList<BaseFrag>();
	LayoutInflater							inflater;
	ImageView										menuMore;
	TextView										notice;
	PopupWindow									popWindow;
	LinearLayout								popupViews;

	ImageView										back;
	int                         currentPosition;
	BaseFrag										currentShowFrag;

	String											tag							= LoanListActivity.class
																														.getSimpleName();

	/**
	 * Chooses which fragment list onPageSelected, toggleFragResumeState and addChildView use; it
	 * turns true only when a server response is applied.
	 */
	boolean											userServerOrder	= false;
	/**
	 * Makes updateNewerPostion put the newcomer item at index 0 (true) or at the end (false);
	 * requestUserNewOrder sets it false only for a logged-in user with a regular invest count
	 * above 0.
	 */
	boolean                     userNewOnTop  = true;

	/**
	 * 将旧版的类型值转换为新的类型键值
	 */
  private void convertOldType() {
    // Any other value passes through unchanged, including full keys such as "FENG_CX"; for example
    // "zq" becomes "FENG_ZQ".
    if (!TextUtils.isEmpty(currentType)) {
      if (currentType.equals("yy")) {
        currentType = KEY_FENG_YY;
      } else if (currentType.equals("cx")) {
        currentType = KEY_FENG_CX;
      } else if (currentType.equals("rt")) {
        currentType = KEY_FENG_RT;
      } else if (currentType.equals("zq")) {
        currentType = KEY_FENG_ZQ;
      }
    }
  }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.debug("mix", "onNewIntent()," + "type: " + intent.getStringExtra(KEY_PRODUCT_TYPE) + ",productName: "
				+ intent.getStringExtra(KEY_PRODUCT_NAME) + ",from: " + intent.getStringExtra("from"));
		// A reused instance gets the new type here. A missing or empty extra falls back to FENG_CX
		// before conversion.
		currentType = intent.getStringExtra(KEY_PRODUCT_TYPE);
		if (currentType == null || TextUtils.isEmpty(currentType)) {
			currentType = KEY_FENG_CX;
		}
    convertOldType();
		// getIndexFromType returns -1 when the type is not in the current items.
		viewPager.setCurrentItem(getIndexFromType(currentType));
	}

	@AfterViews
	void initView() {

		// This inflater must exist before initDefaultItems, because updateUI → addChildView
		// inflates the popup rows with it and adds them to popupViews from initPopupWindow.
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initPopupWindow();
		initDefaultItems();

		/**
		 * 暂时在服务器数据请求回来之前，使用default 数据，数据回来后，更新为服务器分类，
		 * ViewPager和菜单栏都更新
		 */
		requestChannelData();

		initActionBar();

		// Read only after the default items exist, so getIndexFromType can find the type in them.
		currentType = getIntent().getStringExtra(KEY_PRODUCT_TYPE);

		if(currentType == null || TextUtils.isEmpty(currentType)){
			currentType = KEY_FENG_CX;
		}
    convertOldType();
		Logger.debug("switch", "currentType: " + currentType);
		viewPager.setCurrentItem(getIndexFromType(currentType));
		// 首页跳到理理赚，切换到对应的页面
		title.setText(getString(R.string.title_nav_regular));

		// Saves the chosen type in app prefs; a popup row click later overwrites it with the
		// clicked type.
		app().prefs.put("key_prefer_select_loan_type", currentType);
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case DISMISS_POPUP:
					popWindow.dismiss();
					break;
				}
			}
		};
		// With five pages, an offscreen limit of 4 keeps every page's fragment alive on either
		// side of the current one.
		pagerAdapterDefault = new ProductDefaultPagerAdapter(this, getSupportFragmentManager());
		viewPager.setOffscreenPageLimit(4);
		viewPager.setAdapter(pagerAdapterDefault);
		viewPager.setOnPageChangeListener(this);
		tab_title.setViewPager(viewPager);
		tab_title.setIndicatorColor(getResources().getColor(R.color.orange));
		tab_title.setOnPageChangeListener(this);
		// The clicked tab title is compared against the five title strings to pick an analytics
		// event; any other name logs nothing.
		tab_title.setTabItemClickListener(new TabItemClickListener() {

			@Override
			public void onTabItemClicked(String name) {

				if (name.equals(getString(R.string.title_nav_fcx))) {
					StatisticsUtil.onEvent(LoanListActivity.this, "LLCList_FBB_btn");
				} else if (name.equals(getString(R.string.transfer))) {
					StatisticsUtil.onEvent(LoanListActivity.this, "LLCList_ZR_btn");
				} else if (name.equals(getString(R.string.title_nav_fyy))) {
					StatisticsUtil.onEvent(LoanListActivity.this, "LLCList_FYY_btn");
				} else if (name.equals(getString(R.string.title_nav_frt))) {
					StatisticsUtil.onEvent(LoanListActivity.this, "LLCList_FRT_btn");
				} else if (name.equals(getString(R.string.func_title_newer))) {
					StatisticsUtil.onEvent(LoanListActivity.this, "LLCList_novice_btn");
				}
			}
		});

		// The jump is repeated here because the adapter is only attached now, so the page for
		// currentType can be shown.
		int startIndex = getIndexFromType(currentType);
		viewPager.setCurrentItem(startIndex);
	}

	/**
	 * 初始化默认的产品数据
	 */
	private void initDefaultItems() {
		// Defaults in page order: FENG_CX, FENG_YY, FENG_RT, FENG_ZQ, then the newcomer. Each URL
		// comes from AppConfig and is what the notice click opens for that page.
		items.add(new ChannelProductItem(getString(R.string.title_nav_fcx), KEY_FENG_CX, 1, AppConfig
				.getInstance().getFengCxUrl()));
		items.add(new ChannelProductItem(getString(R.string.title_nav_fyy), KEY_FENG_YY, 2, AppConfig
				.getInstance().getFengYyUrl()));
		items.add(new ChannelProductItem(getString(R.string.title_nav_frt), KEY_FENG_RT, 3, AppConfig
				.getInstance().getFengRtUrl()));
		items.add(new ChannelProductItem(getString(R.string.transfer), KEY_FENG_ZQ, 4, AppConfig.getInstance()
				.getFengZqUrl()));
		items.add(new ChannelProductItem(getString(R.string.func_title_newer), KEY_FENG_NEWER, 0,
				AppConfig.getInstance().getNewerUrl()));

		// Builds one popup row and one fragment in fragListDefault per item, in list order.
		updateUI();

	}

	@Override
	public void onPageSelected(int index) {
		// currentPosition is also read by the notice click to title the web page.
		currentPosition = index;
		// Silently refreshes the newly shown fragment, taken from whichever list the active
		// adapter serves.
		if (userServerOrder) {
			fragListReal.get(currentPosition).requestSilent();
		} else {
			fragListDefault.get(currentPosition).requestSilent();
		}

		statisticsEvent(this, "LLCList_switchMenu_by_swipe");

		toggleFragResumeState(index);
	}

	/**
	 * 切换fragment的生命周期
	 * 
	 * @param index
	 */
	private void toggleFragResumeState(int index) {

		// Only the fragment at index is marked resumed; for example, with index 2 of five,
		// fragment 2 gets true and fragments 0, 1, 3 and 4 get false.
		ArrayList<BaseFrag> fragList = userServerOrder ? fragListReal : fragListDefault;
		for (int i = 0; i < fragList.size(); i++) {
			if (i == index) {
				fragList.get(i).setOnResume(true);
			} else {
				fragList.get(i).setOnResume(false);
			}

		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		Logger.debug("scroll", "onPageScrolled()," + "arg0: " + arg0 + ",arg1: " + arg1 + ",arg2: " + arg2);

	}

	/**
	 * Last channel list delivered to requestChannelData's success callback; null until one
	 * arrives.
	 */
	ChannelListDataModelWrap	channelData;

	public ChannelListDataModelWrap getChannelData() {
		return channelData;
	}

	/**
	 * Called from initView and on every onResume. On success it stores the data and broadcasts
	 * "action_refresh_channel_data" through the app's global observable; failures go to
	 * DataLoader's default handling.
	 */
	private void requestChannelData() {

		ChannelDataManager.getInstance(this).requestChannelList(false, new DataLoader<ChannelListDataModelWrap>() {

			@Override
			public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel oedm) {
				return super.onFailure(oedm);
			}

			@Override
			public void onSuccess(ChannelListDataModelWrap data, boolean isCache) {
				super.onSuccess(data, isCache);
				channelData = data;
				Log.d("obs", "onSuccess get channel data");
				App.getInstance().getGlobalObservable().notifyAction("action_refresh_channel_data");
			}
		});

	}

	/**
	 * 切换默认的产品与后台返回的排序
	 */
	List<ChannelProductItem>	items	= new ArrayList<ChannelProductItem>();

	/**
	 * Posts a ChannelProductCutRequest both on error and on any response. A response without data
	 * leaves userNewOnTop unchanged.
	 */
	private void requestUserNewOrder() {
		ChannelDataManager.getInstance(this).requestUserInvestSummary(new DataLoader<DMRuserInvestSummery>() {

			@Override
			public void onErrorResponse(VolleyError t) {
				super.onErrorResponse(t);

				EventBus.getDefault().post(new ChannelProductCutRequest(LoanListActivity.this));
				Log.d("newer", "onErrorResponse()");

			}
			@Override
			public void onResponse(DMRuserInvestSummery dmRus) {
				super.onResponse(dmRus);
				Log.d("rb", "response: " + dmRus + ",response data: " + dmRus.getData());
				if (dmRus != null && dmRus.getData() != null) {
					int count = dmRus.getData().getRegularInvestCount();
					Log.d("newer", "onResponse(),investCount: " + count + ",isLogin: " + isLogin());
					// A logged-out user, or one with no regular investments, keeps the newcomer
					// category on top.
					if (count > 0 && isLogin()) {
						userNewOnTop = false;
					} else {
						userNewOnTop = true;
					}
				}
				Log.d("newer", "onResponse(),userNewOnTop: " + userNewOnTop);

				EventBus.getDefault().post(new ChannelProductCutRequest(LoanListActivity.this));
			}

			@Override
			public void onUserNotLogin() {
				super.onUserNotLogin();

			}

		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Guarded because greenrobot EventBus rejects a second register of the same subscriber.
		// Registration pairs with the unregister in onPause, so server responses are only handled
		// while resumed.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		Logger.debug("last", "LoanListActivity onResume()");
		showGestureIfNeed();
		requestChannelData();
	}

	private void showGestureIfNeed() {
		Logger.debug("last", "showGestureIfNeed(), GarvifenAlarmManager.fromAlarm: " + AlarmUtils.isFromAlarm(this));
		// Runs only when AlarmUtils reports the app came back through the alarm path.
		if (AlarmUtils.isFromAlarm(this)) {
			long lastHomePressedTime = AlarmUtils.getLastHomePressedTime(this);
			Logger.debug("last", "timeInterVal: " + (System.currentTimeMillis() - lastHomePressedTime) + ","
					+ "lastHomePressedTime: " + lastHomePressedTime + "," + "class name " + this.getClass().getSimpleName());

			// 300000 ms is 5 minutes, and a stored time of 0 means none was recorded; for example,
			// a home press 301000 ms ago counts as overdue.
			boolean overTime = (System.currentTimeMillis() - lastHomePressedTime) > 300000
					&& lastHomePressedTime > 0;
			isLogin();
			Logger.debug("last", "overTime: " + overTime + ",isLogin(): " + isLogin());

			if (((System.currentTimeMillis() - lastHomePressedTime) > 300000)
					&& (lastHomePressedTime > 0)) {// 超过5分钟
				// A logged-in user without a gesture code is sent to ReviseGesture_ to set one; a
				// user with a code goes to Gesture_ to enter it.
				if (isLogin()) {
					Intent intent = new Intent();
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					if (user() != null && user().user != null
							&& TextUtils.isEmpty(user().user.gestureCode)) {
						Logger.debug("last", "showGestureIfNeed(),over due to ReviseGesture,  ");
						intent.setClass(this, ReviseGesture_.class);
						startActivity(intent);
					} else if (user() != null && user().user != null
							&& !TextUtils.isEmpty(user().user.gestureCode)) {
						Logger.debug("last", "showGestureIfNeed() ,over due to Input Gesture");
						intent.setClass(this, Gesture_.class);
						startActivity(intent);
					} else {
						Logger.debug("last", "overdue but not login, do nothing");
					}
				}
			} else {
				Logger.debug("last", "not overdue ,do nothing");
			}
			// Clearing the stored time makes the check fire at most once per recorded home press.
			AlarmUtils.setLastHomePressedTime(this, 0L);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Mirrors the register in onResume, so ChannelProductCutResponse events posted while
		// paused reach this activity only through a sticky or later post.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * act title的初始化，带菜单栏箭头和更多
	 */

	private void initActionBar() {
		// Replaces the action bar content with a custom layout holding the notice, title, back and
		// more-menu views.
		ActionBar actionbar = getSupportActionBar();
		// 自定义的布局
		View view = inflater.inflate(R.layout.loanlist_custom_actionbar, root, false);
		notice = (TextView) view.findViewById(R.id.notice);
		notice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent netWebIntent = new Intent(LoanListActivity.this, WebInfo_.class);
				netWebIntent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE.getValue());
				// The URL comes from the item at the pager's current index, and the title from
				// currentPosition; both assume items are in page order.
				netWebIntent.putExtra("webview_inofo_url",
						items.get(viewPager.getCurrentItem()).url);
				netWebIntent.putExtra("webview_inofo_title",
						getProductNameFromIndex(currentPosition));
				startActivity(netWebIntent);

			}

		});
		menuMore = (ImageView) view.findViewById(R.id.menumore);
		// Hidden, so the popup menu cannot be opened from this view while it stays GONE.
		menuMore.setVisibility(View.GONE);

		// Replaces the @ViewById title with the action bar's title view, so initView's later
		// setText writes into the action bar.
		title = (TextView) view.findViewById(R.id.title);

		back = (ImageView) view.findViewById(R.id.left);
		// Tapping the title acts like the back arrow.
		title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleBack();
			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleBack();
				statisticsEvent(LoanListActivity.this, "LLCList_back_btn");

			}
		});

		menuMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				statisticsEvent(LoanListActivity.this, "noviceList_click_change");
				showPopupMenu();
			}
		});

		actionbar.e(true);
		actionbar.setCustomView(view, new ActionBar.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		Toolbar toolbar = (Toolbar) actionbar.c().getParent();
		toolbar.b(0, 0);
		actionbar.g(ActionBar.DISPLAY_SHOW_CUSTOM);

	}

	// 弹出窗体
	private void initPopupWindow() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupViews = (LinearLayout) inflater.inflate(R.layout.popup_loan_list, root, false);
		// Width comes from a dimension resource, and the height wraps the rows that updateUI adds.
		popWindow = new PopupWindow(popupViews, (int) getResources().getDimension(
				R.dimen.pop_up_window_width), LayoutParams.WRAP_CONTENT);
		popupViews.setFocusable(true);
		popupViews.setFocusableInTouchMode(true);
		popWindow.setFocusable(true);
		// A background drawable together with outside-touchable lets a touch outside the window
		// dismiss it.
		popWindow.setBackgroundDrawable(new ColorDrawable(0));
		popWindow.setOutsideTouchable(true);
		popWindow.update();
	}

	/**
	 * 显示弹窗
	 */
	final void showPopupMenu() {
		int leftOffset = (int) getResources().getDimension(R.dimen.pop_menu_offset_left);
		int topOffset = (int) getResources().getDimension(R.dimen.pop_menu_offset_top);
		Logger.debug("pop", "-leftOffset: " + -leftOffset);
		if (!popWindow.isShowing()) {
			// The offsets are negated, moving the popup left and up from the spot below menuMore;
			// it is shown only when not already open.
			popWindow.showAsDropDown(menuMore, -leftOffset, -topOffset);
		}
	}

	/**
	 * Builds the list fragment for FENG_CX, FENG_YY and FENG_RT, passing the type, title and sort
	 * value under the keys "loanType", "productName" and "sort".
	 */
	private LoanListFrag newLoanListFrag(String productType, int sortId, String productTitle) {

		LoanListFrag fragJs = new LoanListFrag();
		Bundle bundle = new Bundle();
		bundle.putString("loanType", productType);
		bundle.putString("productName", productTitle);
		bundle.putInt("sort", sortId);

		fragJs.setArguments(bundle);

		return fragJs;
	}

  /**
   * The five category keys compared with ChannelProductItem.type; only items with one of these get
   * a page.
   */
  public static final String  KEY_FENG_CX     = "FENG_CX";
  public static final String KEY_FENG_YY     = "FENG_YY";
  public static final String KEY_FENG_RT     = "FENG_RT";
  public static final String KEY_FENG_ZQ     = "FENG_ZQ";
	public static final String	KEY_FENG_NEWER	= "FOR_NEW_USER";

	private void addChildView(final ChannelProductItem item) {
		// Each row shows the product name; a click selects that category's page, stores it as the
		// preferred type and dismisses the popup after 100 ms through handler.
		View view = inflater.inflate(R.layout.channel_product_item, null);
		((TextView) view.findViewById(R.id.channel_tile)).setText(item.productname);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentType = item.type;
				viewPager.setCurrentItem(getIndexFromType(item.type));
				app().prefs.put("key_prefer_select_loan_type", item.type);
				handler.sendEmptyMessageDelayed(DISMISS_POPUP, 100);
				staticsByLoanType(item.type);
			}
		});
		// Every row has the fixed item height from resources and is appended to popupViews.
		popupViews.addView(view, LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(
				R.dimen.pop_up_item_height));
		Log.d("frag", "fragList add item.productname: " + item.productname);
		if (!userServerOrder) {
			// Each item adds one fragment, which keeps fragment positions aligned with items.
			fragListDefault.add(getFragFromType(item));
		} else {
			fragListReal.add(getFragFromType(item));
		}

	}

	final String getProductNameFromIndex(int index) {

		String productName = null;

		// Returns null when index is outside the list, for example -1 or items.size().
		for (int i = 0; i < items.size(); i++) {
			if (i == index) {
				productName = items.get(index).productname;
				break;
			}
		}
		return productName;

	}

	/**
	 * Returns the position of the first item with this type, or -1 when there is none; positions
	 * follow the current items order.
	 */
	final int getIndexFromType(String type) {
		int index = -1;
		for (int i = 0; i < items.size(); i++) {
			Log.d("focus", "getIndexFromType():i " + i + ",type: " + items.get(i).type);
			if (items.get(i).type.equals(type)) {
				index = i;
				break;
			}
		}

		return index;
	}

	private String getProductNameFromType(String type) {
		String productName = null;

		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).type.equals(type)) {
				productName = items.get(i).productname;
				break;
			}
		}
		return productName;
	}

	/**
	 * 根据销售类型键值，获取对应的fragment
	 * 
	 * @param item
	 * @return
	 */
	private BaseFrag getFragFromType(ChannelProductItem item) {
		String type = item.type;
		BaseFrag frag = null;
		// The three regular types share LoanListFrag and also pass sort and name. FENG_ZQ and the
		// newcomer key get their own classes with only "loanType". Any other type yields null, so
		// server items are filtered to these keys first.
		if (type.equals(KEY_FENG_CX) || type.equals(KEY_FENG_RT) || type.equals(KEY_FENG_YY)) {
			frag = newLoanListFrag(type, item.sort, item.productname);
		} else if (type.equals(KEY_FENG_ZQ)) {
			TransferLoanListFrag tllf = new TransferLoanListFrag();
			frag = tllf;
			Bundle bundle = new Bundle();
			bundle.putString("loanType", type);
			tllf.setArguments(bundle);
		} else if (type.equals(KEY_FENG_NEWER)) {
			NewUserLoanListFrag nulf = new NewUserLoanListFrag();
			frag = nulf;
			Bundle bundle = new Bundle();
			bundle.putString("loanType", type);
			nulf.setArguments(bundle);
		}

		return frag;
	}

	final void staticsByLoanType(String type) {
	}

	/**
	 * 根据items的数据，更新UI
	 */
	private void updateUI() {

		// Old popup rows are cleared only when there are items to rebuild from; each item then
		// adds a row and a fragment through addChildView.
		if (items != null && items.size() > 0) {
			if (popupViews != null && popupViews.getChildCount() > 0) {
				popupViews.removeAllViews();
			}
		}

		for (ChannelProductItem item : items) {

			addChildView(item);

		}

	}

	/**
	 * Does nothing when handleError(event) returns false or the response has no data.
	 */
	public void onEventMainThread(ChannelProductCutResponse event) {
		Logger.debug(tag, "onEventMainThread()," + "response: " + event);
		if (!handleError(event)) {
			return;
		}
		if (event.response.data != null) {
			// From here on items is the server's list, so later index and type lookups use its
			// order.
			items = ((ChannelProductItemData) event.response.data).data;
			// A type outside the five keys has no page here, so its item is dropped before the
			// tabs, popup rows and fragments are made from items.
			for (int i = items.size() - 1; i >= 0; i--) {
				if (!Arrays.asList(KEY_FENG_CX, KEY_FENG_YY, KEY_FENG_RT, KEY_FENG_ZQ, KEY_FENG_NEWER).contains(items.get(i).type)) {
					items.remove(i);
				}
			}
			// Sorts in ascending sort value, so the server controls page order.
			Collections.sort(items, new SortByOrder(this));
			// Must be set before updateUI, so addChildView puts the new fragments into
			// fragListReal rather than fragListDefault.
			userServerOrder = true;

			// Runs after sorting, so the newcomer item's place depends on userNewOnTop and not on
			// its sort value.
			updateNewerPostion();
			updateUI();

			pagerAdapterReal = new ProductRealPagerAdapter(this, getSupportFragmentManager());
			switchViewPagerAdapter(pagerAdapterReal);

			viewPager.setOffscreenPageLimit(4);

			viewPager.setOnPageChangeListener(this);
			tab_title.setViewPager(viewPager);
			tab_title.setIndicatorColor(getResources().getColor(R.color.orange));
			tab_title.setOnPageChangeListener(this);
			// currentType is located again, because the page order may have changed.
			int startIndex = getIndexFromType(currentType);
			viewPager.setCurrentItem(startIndex);
		}

	}

	/**
	 * 切换viewpager的adapter
	 * 
	 * @param newPagerAdapter
	 */
	private void switchViewPagerAdapter(FragmentPagerAdapter newPagerAdapter) {
		// FragmentPagerAdapter reuses a fragment found under its position tag instead of calling
		// getItem, so fragments still held by the manager are removed first to let the new adapter
		// supply its own.
		if (viewPager.getAdapter() != null) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();

			List<Fragment> fragments = fm.getFragments();

			Log.d("fragv", "fragments size: " + fragments.size());
			int leng = fragments.size();
			for (int index = 0; index < leng; index++) {
				ft.remove(fragments.get(index));
				Log.d("fragv", "fm.remove:i: " + index);
			}
			ft.commit();

		}

		viewPager.setAdapter(newPagerAdapter);
	}

	private void updateNewerPostion() {

		ChannelProductItem tem = null;
		int index = 0;
		// Takes the last newcomer item; for example, with [NEWER, CX, YY, RT, ZQ] and userNewOnTop
		// false, the result is [CX, YY, RT, ZQ, NEWER].
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).type.equals(KEY_FENG_NEWER)) {
				tem = items.get(i);
				index = i;
			}
		}
		// 没有新手专属产品时，不调整顺序
		if (tem == null) {
			return;
		}
		items.remove(index);
		if (userNewOnTop) {
			items.add(0, tem);
		} else {
			items.add(tem);
		}

	}

	@Override
	public void onBackPressed() {
		// super finishes the activity by default; handleBack then may start Main_ and calls finish
		// again.
		super.onBackPressed();
		handleBack();
	}

	final void handleBack() {
		int from = getIntent().getIntExtra("from", -1);
		Logger.debug("back", "LoanListActivity handleBack()," + "from: " + from);

		// For the "from" values 5 and 1001, Main_ is opened with pageIndex 1 and the same "from";
		// the activity finishes in every case.
		if (5 == from ||
            1001 == from) {
			Logger.debug("route", "LoanListActivity ,push route here to LoanListActivity once add");
			Intent intent = new Intent(LoanListActivity.this, Main_.class);
			intent.putExtra("from", from);
			intent.putExtra("pageIndex", 1);
			Logger.debug("push", "go to main ");
			startActivity(intent);
		}

		finish();
	}
}
