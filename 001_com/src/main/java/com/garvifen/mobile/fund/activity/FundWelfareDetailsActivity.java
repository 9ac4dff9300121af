/*
 * Shows a paged list of welfare records for the one fund named by the intent's code and name
 * extras, plus a bottom banner about prizes being issued. onCreate binds the views, builds the
 * query from the intent, sets the title bar and binds the paging helper to the list. Each onResume
 * checks the network and sends the first-page request. Pull-down reloads from a fresh parameter
 * state; pull-up asks the paging helper for the next page unless it reports the last page. The
 * shared isNeedResetData flag decides whether a successful response replaces or appends to the
 * adapter's rows.
 */
package com.garvifen.mobile.fund.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.common.paging.PagingHelper;
import com.garvifen.common.paging.PagingHelper2;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.SimplePageRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.adapter.FundWelfareListAdapter;
import com.garvifen.mobile.fund.datamodel.DMRfundWelfare;
import com.garvifen.mobile.fund.datamodel.DMfundWelfareList;
import com.garvifen.mobile.fund.datamodel.DMfundWelfareQuery;
import com.garvifen.mobile.fund.manager.FundApiManager;
import com.garvifen.mobile.fund.navigation.FundNavigator;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.NetworkState;
import com.garvifen.mobile.util.PageRouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FundWelfareDetailsActivity extends Base implements PullToRefreshBase.OnRefreshListener2<ListView> {

	/**
	 * CODE and NAME are the intent extra keys read in parseIntent; STATUS is the value sent as the
	 * query's status.
	 */
	public static String CODE = "code";
	public static String NAME = "name";
	public static String STATUS = "ALL";
	/**
	 * True before page-one loads (at start, on pull-down, after a failure) and false on pull-up;
	 * when true, a success clears the adapter first and may show the empty prompt.
	 */
	private boolean isNeedResetData = true;
	private String mFundCode;
	private String mFundName;
	/**
	 * PAGE and SIZE are copied into mQueryData as strings; request separately sets a page size of
	 * 10 on the paging parameters.
	 */
	private String PAGE = "1";
	private String SIZE = "10";
	private String PRIZETYPE = "AMULET";
	private TextView txtAccount;
	private ImageView imageAccount;
	private PullToRefreshListView lvRefresh;
	/**
	 * Holds only the rows of the latest response; the adapter keeps the rows gathered across
	 * pages.
	 */
	private List<DMfundWelfareList> mDataList;
	public RelativeLayout lyPrompt;
	public RelativeLayout lyAccount;
	private DMRfundWelfare dmeData;
	private FundWelfareListAdapter lvRefreshAdapter;
	FengjrNormalLoadingFooterLayout lyFooter;
	ListView lv;
	Context mContext;
	DMfundWelfareQuery mQueryData;
	private PagingParams mPageLoaderParam;
	private PagingHelper2 mPageLoader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// findViews must run first, because parseIntent may change lyPrompt and initPageLoader
		// binds lv; parseIntent must precede resetActionBar, which reads mFundName.
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.act_fund_welfare_details);
		findViews();
		parseIntent();
		resetActionBar();
		initPageLoader();
	}

	private void init() {
		// Offline, no request is sent: a toast and the empty prompt appear, and the loading dialog
		// and the refresh animation are ended.
		if (!com.garvifen.mobile.util.NetworkState.isConnected(mContext)){
			toast(getString(R.string.error_user_network));

			lyPrompt.setVisibility(View.VISIBLE);
			hideLoadingDialog();
			lvRefresh.onRefreshComplete();

		}else {
			request();
		}
	}

	private void request(){
		// mPageLoaderParam is created in initPageLoader during onCreate, so the null check only
		// guards calls made before that.
		if (mPageLoaderParam != null){
			showLoadingDialog(0);

			// The parameters are reset and given their names and page size on every call, so init
			// and pull-down start from the same state.
			mPageLoaderParam.reset();
			mPageLoaderParam.setSizeParam("size");
			mPageLoaderParam.setPageParam("page");
			mPageLoaderParam.setPageSize(10);
			//执行数据请求
			mPageLoader.load(new SimplePageRequest(){

				@Override
				public void sendRequest() {
					super.sendRequest();
					// Both the paging parameters and mQueryData go with the request; mQueryData
					// carries the fixed fund code, status and prize type.
					FundApiManager.getInstance().getWelfareList(new AopResponseListener<DMRfundWelfare>(){

						@Override
						public void onSuccess(DMRfundWelfare dMRfundWelfare, boolean errorDetected) {
							super.onSuccess(dMRfundWelfare, errorDetected);

							if (mContext != null) {
								hideLoadingDialog();

								// A null data object gives an empty list, so the size checks below
								// cannot hit a null list.
								mDataList = dMRfundWelfare.getData() != null
										? dMRfundWelfare.getData().getList()
										: new ArrayList<DMfundWelfareList>();
								dmeData = dMRfundWelfare;

								if (dMRfundWelfare.getData() == null || mDataList.size() == 0) {

									// During a pull-up, an empty page leaves the prompt as it was,
									// so rows already shown stay visible.
									if (isNeedResetData) {
										lyPrompt.setVisibility(View.VISIBLE);
									}
								} else {
									lyPrompt.setVisibility(View.INVISIBLE);
									lyAccount.setVisibility(View.GONE);

									lvRefresh.setVisibility(View.VISIBLE);
								}

								// Clearing only on reset makes page one replace the rows and later
								// pages append to them.
								if (isNeedResetData) {
									lvRefreshAdapter.clearData();

								}
								// Reports this page's row count to the paging helper; this is
								// skipped when the response carries no data object.
								if (dMRfundWelfare.getData() != null) {
									mPageLoader.onPageLoaded(mDataList.size());
								}

								lvRefreshAdapter.addMoreData(mDataList);
								lvRefresh.onRefreshComplete();
								lvRefreshAdapter.notifyDataSetChanged();
								if (lv != null) {
									// The adapter is attached to the list only once, on the first
									// success that finds none set.
									if (lv.getAdapter() == null) {
										lv.setAdapter(lvRefreshAdapter);
									}
								}

								// With an opened account, the first ISSUING row shows a banner
								// with no click and no image; if no row is ISSUING, the last pass
								// hides it. With an empty list, the loop never runs and the banner
								// keeps its earlier state.
								if (dmeData.getData() != null && dmeData.getData().isOpenAccount()) {
									for (int i = 0; i < mDataList.size(); i++) {

										if (mDataList.get(i).getStatus().equals("ISSUING")) {
											//有更多发奖中
											lyAccount.setVisibility(View.VISIBLE);
											lyAccount.setClickable(false);
											txtAccount.setText(getString(R.string.prompt_welfare_details_ralative_txt));
											imageAccount.setVisibility(View.GONE);

											break;
										} else if (i == (mDataList.size() - 1)) {
											lyAccount.setVisibility(View.GONE);
										}
									}


								} else {
									// Without an opened account, a positive issuing amount shows a
									// clickable banner. The amount is formatted with grouping and
									// two decimals, so 1234.5 becomes "1,234.50".
									if (dmeData.getData() != null && dmeData.getData().getIssuingAmount() > 0) {
										lyAccount.setVisibility(View.VISIBLE);
										lyAccount.setClickable(true);

										DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
										String p = decimalFormat.format(dmeData.getData().getIssuingAmount());

										txtAccount.setText(getString(R.string.prompt_welfare_details_ralative_money, p));
										imageAccount.setVisibility(View.VISIBLE);
									} else {
										lyAccount.setVisibility(View.GONE);
									}

								}
							}
						}

						@Override
						public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {

							// Once the context is gone, only the base failure handling runs and
							// the views are left alone.
							if (mContext == null) {
								return super.onFailure(errorModel);
							} else {
								hideLoadingDialog();

								// Only business errors with a non-empty message are shown as a
								// toast; other failures show just the prompt.
								if (errorModel.isBusinessError() && !TextUtils.isEmpty(errorModel.getError().getMessage())) {
									toast(errorModel.getError().getMessage());
								}

								lyPrompt.setVisibility(View.VISIBLE);
								lvRefreshAdapter.clearData();

								lyAccount.setVisibility(View.GONE);
								// Setting the flag back makes the next success replace the rows
								// rather than append to the cleared adapter.
								isNeedResetData = true;
								lyFooter.setNoMoreData(false);


								// The refresh animation is ended 50 ms later rather than at once;
								// the pull-up last-page path does the same.
								lvRefresh.postDelayed(new Runnable() {

									@Override
									public void run() {
										lvRefresh.onRefreshComplete();
									}
								}, 50);
								return super.onFailure(errorModel);
							}
						}

					}, mPageLoaderParam, mQueryData);

				}}, true);
		}
	}

	private void initPageLoader() {
		// A new adapter is built on each call, while the parameters and the helper are created
		// only when absent; bind ties them to the list view.
		if (mContext != null) {
			lvRefreshAdapter = new FundWelfareListAdapter(mContext);

			if (mPageLoaderParam == null) {
				mPageLoaderParam = PagingParams.create();
			}
			if (mPageLoader == null) {
				mPageLoader = PagingHelper.create();
			}
			mPageLoader.bind(lv, lvRefreshAdapter, mPageLoaderParam,null);
		}
	}

	// 下拉刷新
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down clears the no-more-data footer and reloads with the rows to be replaced.
		isNeedResetData = true;
		lyFooter.setNoMoreData(false);
		request();
	}

	//上拉加载
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The flag is cleared before the last-page check, so the next page's rows are appended. On
		// the last page no request is made: the footer shows no more data and the refresh ends.
		isNeedResetData = false;
		if (mPageLoader != null){
			if (mPageLoader.isLastPage()){
				lyFooter.setNoMoreData(true);
				lvRefresh.postDelayed(new Runnable() {

					@Override
					public void run() {
						lvRefresh.onRefreshComplete();
					}
				}, 50);
			}else {
				mPageLoader.loadNextPage();
			}
		}
	}


	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// init runs on every resume, including the first one after onCreate, so the list is
		// requested again each time the screen returns.
		init();
	}

	private void parseIntent() {
		// The query is created before the check, so it is never null; when either extra is empty,
		// the prompt is shown and the query's fields stay unset.
		mQueryData = new DMfundWelfareQuery();
		mFundCode = getIntent().getStringExtra(CODE);
		mFundName = getIntent().getStringExtra(NAME);
		if (TextUtils.isEmpty(mFundCode) || TextUtils.isEmpty(mFundName)) {
			lyPrompt.setVisibility(View.VISIBLE);
			return;
		}
        mQueryData.setSize(SIZE);
        mQueryData.setPage(PAGE);
        mQueryData.setStatus(STATUS);
        mQueryData.setPrizeType(PRIZETYPE);
        mQueryData.setFundCode(mFundCode);

	}


	private void findViews() {

		lvRefresh = (PullToRefreshListView) findViewById(R.id.welfare_details_listview);
		lyAccount = (RelativeLayout) findViewById(R.id.welfare_details_ralative);
		txtAccount = (TextView) findViewById(R.id.welfare_details_ralative_txt);
		lyPrompt = (RelativeLayout) findViewById(R.id.welfare_details_ly);
		imageAccount = (ImageView) findViewById(R.id.fund_welfare_details_image);

		// BOTH mode makes the view call both onPullDownToRefresh and onPullUpToRefresh on this
		// activity.
		lvRefresh.setMode(PullToRefreshBase.Mode.BOTH);
		lvRefresh.setOnRefreshListener(this);
		lyFooter = (FengjrNormalLoadingFooterLayout) lvRefresh.getFooterLayout();
		lyFooter.setNoMoreData(false);
		lv = lvRefresh.getRefreshableView();
		lv.setOverScrollMode(View.OVER_SCROLL_NEVER);
		lvRefresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row's data is read from the clicked view's tag; only a non-null, non-empty
				// prize id opens the coupon detail.
				DMfundWelfareList data = (DMfundWelfareList) view.getTag();

				if (data.getPrizeId() != null && !data.getPrizeId().equals("")) {
					FundNavigator.openCouponDetail(FundWelfareDetailsActivity.this, data.getPrizeId());
				}

			}
		});

		// Setting this listener makes the banner clickable; the ISSUING branch later turns clicks
		// off again with setClickable(false).
		lyAccount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FundNavigator.openBindPayment(FundWelfareDetailsActivity.this);
			}
		});

	}

	@Override
	protected void clickAmount() {
		super.clickAmount();
		// After the base behaviour, opens the page given by the api_fund_welfare_help string
		// through PageRouter.
		PageRouter.routePage(this, getString(R.string.api_fund_welfare_help), false);
	}

	private void resetActionBar() {
		// The title bar is set only when the fund name is present, with the title made from a
		// fixed prefix plus the name.
		if (!TextUtils.isEmpty(mFundName)) {
			TitleBarConfig titleConfig = TitleBarConfig.create();
			titleConfig.setBackIcon(R.drawable.ic_back_black_selector).setTitleText("福利详情-" + mFundName)
					.setRightTextRes(R.string.title_nav_currnet_account_right).setBackgroundColor(R.color.home_title_left).setShowDivider(true);
			resetActionbar(titleConfig).setShowActionbarShadow(false);
		}
	}

}
