/*
 * Builds a screen with a row of entry buttons and two horizontal rank lists, and sends taps to web
 * pages, the login flow or other screens. createPresenter keeps the presenter, and
 * onPresenterCreated then asks it for the publish status (only when logged in) and for two school
 * rank lists. Results arrive through the view callbacks initCurrentRankList and
 * initJinYuYiRankList, which fill the lists behind the two adapters built in afterView. The
 * JINYUYI list is paged: each result is appended and advances currentPage, and the school adapter,
 * holding mHandler, posts LOAD_MORE to fetch the next page while hasMore is set.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.crowdfunding.common.WebViewType;
import com.garvifen.mobile.crowdfunding.intent.HostIntent;
import com.garvifen.mobile.crowdfunding.intent.InternalIntent;
import com.garvifen.mobile.crowdfunding.xiaohuajia.adapter.XhjRankListAdapter;
import com.garvifen.mobile.crowdfunding.xiaohuajia.adapter.XhjSchoolRankListAdapter;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMRXhjSchoolRankList;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMXhjSchoolRankList;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMXiaohjUploadInfoData;
import com.garvifen.mobile.crowdfunding.xiaohuajia.pressenter.XhjGetPublishStatusPresenter;
import com.garvifen.mobile.crowdfunding.xiaohuajia.view.IXhjGetPublishStatusView;
import com.garvifen.mobile.crowdfunding.xiaohuajia.widget.GarvifenRecyclerView;
import com.garvifen.ui.widget.GarvifenDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IXhjGetPublishStatusView so the presenter can hand back rank lists, and acts as the
 * single click listener for every button wired in initEvents.
 */
public class XhjChanelActivity extends BaseScrollRefresh implements View.OnClickListener, IXhjGetPublishStatusView {
    public static final String TAG = XhjChanelActivity.class.getSimpleName();
    private static final int XHJ_LOGIN = 17;
    private static final String JINYUYI = "金羽翼康复中心";
    public static final String TOTAL = "total";
    public static final String SCHOOL = "school";
    private static final String SCHOOLFAVORITE = "schoolfavorite";
    private static final String WEEKFAVORITE = "weekfavorite";
    public static final int FLAG_LOGIN_REQUEST_FROM_XIAOHUAJIA = 21;
    public static final int DEFAULT_PAGE_SIZE = 10;
    public static final int LOAD_MORE = 8704;
    public static final int WEEK_ITEM = 8721;
    public static final int TOTAL_ITEM = 8738;
    private static int firstWeek = 0;
    public static final int DRAWER_TIMEOUT = 1013;
    public static final int FULL_FAVORITE = 1005;


    private boolean isTimeout = false; /*keep the request timeout status*/
    private int currentPage = 1; /*current page of the rank list*/
    private boolean hasMore = false; /*if it has more pages when get list information*/
    /**
     * Accumulates every loaded page of the JINYUYI rank list; the school adapter is built with
     * this same list object, and the click and result handlers index into it by position.
     */
    private List<DMXiaohjUploadInfoData> dmXiaohjJinYuYiDatas = new ArrayList<DMXiaohjUploadInfoData>();
    /**
     * Starts as the list given to the week adapter, but initCurrentRankList replaces this
     * reference with each non-empty response.
     */
    private List<DMXiaohjUploadInfoData> dmXiaohjMostHighDatas = new ArrayList<DMXiaohjUploadInfoData>();

    @BindView(R.id.xiaohj_actionbar)
    View xiaohj_actionbar;

    @BindView(R.id.contents)
    View contents;


    @BindView(R.id.btn_act_rule)
    ImageView btn_act_rule;

    @BindView(R.id.btn_prize_setting)
    ImageView btn_prize_setting;

    @BindView(R.id.btn_ranking_list)
    ImageView btn_ranking_list;

    @BindView(R.id.btn_my_work)
    ImageView btn_my_work;


    @BindView(R.id.xiaohj_title_back)
    ImageView xiaohj_title_back;

    @BindView(R.id.xiaohj_title)
    TextView xiaohj_title;


    @BindView(R.id.cur_week_recyclerview)
    GarvifenRecyclerView cur_week_recyclerview;

    @BindView(R.id.jinyuyi_recyclerview)
    GarvifenRecyclerView jinyuyi_recyclerview;

    @BindView(R.id.tv_more_work)
    TextView tv_more_work;
    @BindView(R.id.tv_jinyuyi_introduce)
    TextView tv_jinyuyi_introduce;

    private LinearLayoutManager weekLinearLayoutManager;
    private LinearLayoutManager schoolLinearLayoutManager;
    private XhjRankListAdapter xhjRankListAdapter;
    /**
     * Set in createPresenter; used later by onPresenterCreated, the my-work button and the
     * LOAD_MORE handler.
     */
    XhjGetPublishStatusPresenter mPresenter;
    private XhjSchoolRankListAdapter xhjSchoolRankListAdapter;
    private DMRXhjSchoolRankList dmrXhjSchoolRankList;
    private DMXhjSchoolRankList dmXhjSchoolRankList;
    private String projectId;
    public static final int ERROR_USER_NOT_EXIST = 1001;
    public static final int ERROR_HAS_PUBLISHED = 1002;
    public static final int ERROR_SERVER_EXCEPTION = 9999;
    private int weekPosition;
    /**
     * Position of the last tapped school item, kept so onActivityResult knows which item's
     * favorite to update when the detail screen returns.
     */
    private int schoolPosition;

    @Override
    protected void onPresenterCreated() {
        // The publish status is user-specific, so it is fetched only for a logged-in user; the
        // rank lists are fetched either way.
        if (isLogin()) {
            mPresenter.requestPublishStatus();
        }
        // An empty school name with the current page (1 at this point) asks for the unfiltered
        // list; the JINYUYI list always starts at page 1.
        mPresenter.requestSchoolRankList("", currentPage, DEFAULT_PAGE_SIZE);
        mPresenter.requestSchoolRankList(JINYUYI, 1, DEFAULT_PAGE_SIZE);
    }

    @Override
    protected void setView() {
        setContentView(R.layout.base_scrollview_refresh);
        // Binding must come after setContentView so the views exist, and before afterView, which
        // configures the bound views.
        ButterKnife.bind(this);
        afterView();
    }

    @Override
    protected int getCustomContentView() {
        return R.layout.act_xiaohj_chanel;
    }

    @Override
    protected XhjGetPublishStatusPresenter createPresenter() {
        mPresenter = new XhjGetPublishStatusPresenter();
        return mPresenter;
    }

    /**
     * Both lists scroll horizontally, with fixed size and no focus so they do not pull focus away
     * from the surrounding layout.
     */
    public void afterView() {
        initEvents();

        weekLinearLayoutManager = new LinearLayoutManager(this);
        weekLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cur_week_recyclerview.setLayoutManager(weekLinearLayoutManager);
        cur_week_recyclerview.setHasFixedSize(true);
        cur_week_recyclerview.setFocusable(false);
        cur_week_recyclerview.setBackgroundResource(R.color.listback);

        schoolLinearLayoutManager = new LinearLayoutManager(this);
        schoolLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        jinyuyi_recyclerview.setLayoutManager(schoolLinearLayoutManager);
        jinyuyi_recyclerview.setHasFixedSize(true);
        jinyuyi_recyclerview.setFocusable(false);
        jinyuyi_recyclerview.setBackgroundResource(R.color.listback);
        dmrXhjSchoolRankList = new DMRXhjSchoolRankList();
        dmXhjSchoolRankList = new DMXhjSchoolRankList();

        // The school adapter gets mHandler so it can post LOAD_MORE back here, and the SCHOOL tag.
        xhjSchoolRankListAdapter = new XhjSchoolRankListAdapter(this, dmXiaohjJinYuYiDatas, mHandler, SCHOOL);
        jinyuyi_recyclerview.setAdapter(xhjSchoolRankListAdapter);

        xhjRankListAdapter = new XhjRankListAdapter(this, dmXiaohjMostHighDatas);
        cur_week_recyclerview.setAdapter(xhjRankListAdapter);
    }

    private void initEvents() {
        xiaohj_title.setText(getString(R.string.string_xiaohuajia_title));

        xiaohj_title_back.setOnClickListener(this);
        btn_act_rule.setOnClickListener(this);
        btn_prize_setting.setOnClickListener(this);
        btn_ranking_list.setOnClickListener(this);
        btn_my_work.setOnClickListener(this);
        tv_more_work.setOnClickListener(this);
        tv_jinyuyi_introduce.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_act_rule:
                HostIntent.intentWebInfo(this, WebViewType.getXhjJinyuyi(webPageUrl), getString(R.string.xiaohj_title_jinyuyi));
                break;
            case R.id.btn_prize_setting:
                HostIntent.intentWebInfo(this, WebViewType.getXhjSellDesc(webPageUrl), getString(R.string.xiaohj_title_sell_desc));
                break;
            case R.id.btn_ranking_list:
                HostIntent.intentWebInfo(this, WebViewType.getXhjFeedback(webPageUrl), getString(R.string.xiaohj_title_feedback));
                break;
            // Logged in with a known status: an existing publication (true) shows the tip dialog,
            // otherwise the check screen opens. A null status means it never arrived, so a network
            // error is shown and the request is sent again. Not logged in: the login flow runs
            // with an intent that reopens this screen.
            case R.id.btn_my_work:
                if (isLogin()) {
                    if (null != mPresenter.getPublishState()) {
                        if (mPresenter.getPublishState().get()) {
                            showTipDialog();
                        } else {
                            Intent viewIntent = new Intent(this, XhjCheckSelfCharitySaleActivity.class);
                            startActivity(viewIntent);
                        }
                    } else {
                        showToast(getResources().getString(R.string.network_error));
                        mPresenter.requestPublishStatus();
                    }
                } else {
                    Intent selfIntent = new Intent(this, XhjChanelActivity.class);
                    HostIntent.toLoginWithNextIntent(this, selfIntent, FLAG_LOGIN_REQUEST_FROM_XIAOHUAJIA);
                }

                break;
            case R.id.tv_more_work:
                InternalIntent.toMoreWorks(this);
                break;
            case R.id.tv_jinyuyi_introduce:
                HostIntent.intentWebInfo(this, WebViewType.getJinYuYi(webPageUrl), getString(R.string.jinyuyi_introduction));
                break;
            case R.id.xiaohj_title_back:
                finish();
                break;
        }
    }

    /**
     * Confirm and cancel both only dismiss the dialog; it informs and takes no further action.
     */
    private void showTipDialog() {
        GarvifenDialog dialog = new GarvifenDialog.DialogBuilder(this)
                .setSubTitleText(R.string.xiaohj_to_prize_note)
                .setPositiveText(R.string.dlg_btn_ok)
                .setNegativeText(R.string.dlg_btn_cancel)
                .create();
        dialog.setButtonClickListener(new GarvifenDialog.ButtonClickListener() {

            @Override
            public void onOKButtonClick(GarvifenDialog dialog) {
                dialog.dismiss();

            }

            @Override
            public void onCancelButtonClick(GarvifenDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A null or empty response changes nothing, so the last shown list and its click listener stay
     * in place.
     */
    private void initCurrentRankList(List<DMXiaohjUploadInfoData> response) {
        if (response != null && response.size() > 0) {
            dmXiaohjMostHighDatas = response;
            xhjRankListAdapter.setData(dmXiaohjMostHighDatas);
            notifyData(cur_week_recyclerview, WEEKFAVORITE);
            xhjRankListAdapter.setOnRecyclerViewItemClickListener(new XhjRankListAdapter.OnRecyclerViewItemClickListener() {

                @Override
                public void onItemClick(View view, DMXiaohjUploadInfoData data, int position) {
                    weekPosition = position;
                    switch (view.getId()) {
                        case R.id.child_work:
                            // Both branches read from the captured response, which is the same
                            // list now held by the adapter, so the tapped position maps to the
                            // shown item.
                            projectId = response.get(position).getId();
                            InternalIntent.toXhjWorkDetail(projectId, XhjChanelActivity.this);
                            break;
                        case R.id.txt_support:
                            // gotoBuy
                            if (isLogin()) {
                                gotoBuy(response.get(position).getId());
                            } else {
                                Intent selfIntent = new Intent(XhjChanelActivity.this, XhjChanelActivity.class);
                                HostIntent.toLoginWithNextIntent(XhjChanelActivity.this, selfIntent, FLAG_LOGIN_REQUEST_FROM_XIAOHUAJIA);
                            }
                            break;
                    }

                }
            });
        }
    }


    private void gotoBuy(String paintId) {
        HostIntent.intentWebInfo(this, WebViewType.getXhjBuy(webPageUrl, paintId), getString(R.string.xiaohj_title_buy));
    }

    /**
     * Only results for TOTAL_ITEM, the request code used when opening a school item's detail, are
     * handled. A non-null "favorite" extra is written into the item at schoolPosition and the
     * school list is redrawn; a missing extra leaves the item as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TOTAL_ITEM) {
            if (null != data && null != data.getStringExtra("favorite")) {
                dmXiaohjJinYuYiDatas.get(schoolPosition).setFavorite(data.getStringExtra("favorite"));
                xhjSchoolRankListAdapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * Only null-checks its argument; the data shown comes from dmXiaohjJinYuYiDatas, already
     * filled by the overload below, which is wrapped into the two model objects after the adapter
     * is refreshed.
     */
    public void initJinYuYiRankList(DMXhjSchoolRankList response) {
        if (response != null) {
            notifyData(jinyuyi_recyclerview, SCHOOLFAVORITE);
            dmXhjSchoolRankList.setResults(dmXiaohjJinYuYiDatas);
            dmrXhjSchoolRankList.setData(dmXhjSchoolRankList);
            xhjSchoolRankListAdapter.setOnRecyclerViewItemClickListener(new XhjSchoolRankListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    schoolPosition = position;
                    switch (view.getId()) {
                        case R.id.child_work:

                            projectId = dmXiaohjJinYuYiDatas.get(position).getId();
                            // Opens the detail screen for a result with request code TOTAL_ITEM,
                            // which onActivityResult uses to sync the favorite state back.
                            InternalIntent.toXhjWorkDetailBackReset(projectId, XhjChanelActivity.this, TOTAL_ITEM);
                            break;
                        case R.id.txt_support:

                            // gotoBuy
                            if (isLogin()) {
                                gotoBuy(dmXiaohjJinYuYiDatas.get(position).getId());
                            } else {
                                Intent selfIntent = new Intent(XhjChanelActivity.this, XhjChanelActivity.class);
                                HostIntent.toLoginWithNextIntent(XhjChanelActivity.this, selfIntent, FLAG_LOGIN_REQUEST_FROM_XIAOHUAJIA);
                            }
                            break;
                    }

                }
            });
        }
    }

    /**
     * Appends a page only when the result reports valid data, then decides paging. Example: the
     * first JINYUYI result with hasmoreData(1, 10) true moves currentPage to 2 and sets hasMore,
     * so the next LOAD_MORE requests page 2. When no more pages remain, currentPage stays put and
     * later LOAD_MORE messages send nothing.
     */
    @Override
    public void initJinYuYiRankList(DMRXhjSchoolRankList rankLists) {
        if (rankLists != null) {
            if (rankLists.isDataValide()) {
                dmXiaohjJinYuYiDatas.addAll(rankLists.getShoolList());
            }
            if (rankLists.hasmoreData(currentPage, DEFAULT_PAGE_SIZE)) {
                currentPage++;
                hasMore = true;
            } else {
                hasMore = false;
            }
            initJinYuYiRankList(rankLists.getData());
        }
    }

    @Override
    public void initCurrentRankList(DMRXhjSchoolRankList rankLists) {
        // Passes the model's school list on; its argument is used without a null check.
        initCurrentRankList(rankLists.getShoolList());
    }

    /**
     * Paging for the JINYUYI list is driven from here: the adapter posts LOAD_MORE, and a request
     * goes out only while hasMore is true. Other message codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_MORE:
                    if (hasMore) {
                        mPresenter.requestSchoolRankList(JINYUYI, currentPage, DEFAULT_PAGE_SIZE);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Picks which adapter to refresh from the type string. An unknown type does nothing, and a
     * skipped refresh is not retried.
     */
    private void notifyData(RecyclerView recyclerView, String favoriteType) {
        if (WEEKFAVORITE.equals(favoriteType)) {
            // Calling notifyDataSetChanged while RecyclerView computes layout throws
            // IllegalStateException, so the update is skipped then.
            if (!recyclerView.isComputingLayout()) {
                xhjRankListAdapter.notifyDataSetChanged();
            }
        } else if (SCHOOLFAVORITE.equals(favoriteType)) {
            if (!recyclerView.isComputingLayout()) {
                xhjSchoolRankListAdapter.notifyDataSetChanged();
            }

        }
    }


}
