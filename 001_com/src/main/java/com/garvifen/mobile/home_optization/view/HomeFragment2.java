/*
 * Builds the home screen as a fragment that shows a RecyclerView list fed by a HomePresenter,
 * which calls back into this class through the HomeView show and hide methods. onViewCreated wires
 * up the views, attaches the presenter and starts the first load. Pull-to-refresh and setOnResume
 * reload later through loadHomeData(false). A scroll listener shrinks and fades three views in the
 * user info header as it scrolls away, and resetUserInfoSize puts them back. Red packet data goes
 * to the host activity through RedPacketCallback, and the promotion dialog opens on its own at
 * most once every 24 hours.
 */
package com.garvifen.mobile.home_optization.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.data.datamodel.DMuserInvestSummery;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.home.model.HomeDataModel;
import com.garvifen.mobile.home.model.RowDataModel;
import com.garvifen.mobile.home.model.RowItemDataModel;
import com.garvifen.mobile.home.viewmodel.RedPacketViewModel;
import com.garvifen.mobile.home_optization.FJRPtrHeader;
import com.garvifen.mobile.home_optization.LinearLayoutManagerWrapper;
import com.garvifen.mobile.guar_insu.GuaInsPtrHTFrameLayout;
import com.garvifen.mobile.home_optization.adapter.HomeRvAdapter;
import com.garvifen.mobile.fund.RecyclerViewHolder;
import com.garvifen.mobile.home_optization.model.DMuserMsg;
import com.garvifen.mobile.home_optization.presenter.HomePresenter;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.view.GarvifenLoadingView;
import com.garvifen.mobile.view.MaskDialog;
import com.garvifen.model.GlobleCount;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment2 extends BaseFrag implements HomeRvAdapter.HomeItemClickListener, HomeView {

    /**
     * Preference key holding the System.currentTimeMillis() value from the last time the promotion
     * dialog opened on its own.
     */
    private static final String LAST_SHOW_TIME_KEY = "last_show_time";
    MaskDialog promotionDialog;
    ImageView leftImage;
    ImageView rightImage;
    GuaInsPtrHTFrameLayout refreshLayout;
    FJRPtrHeader refreshHeader;
    RecyclerView recyclerView;
    GarvifenLoadingView loadingView;
    ViewGroup noDataView;
    HomeRvAdapter adapter;
    HomePresenter presenter;
    /**
     * Host activity, cast in onAttach; red packet lists are handed to it instead of being drawn
     * here.
     */
    private RedPacketCallback redPacketCallback;
    /**
     * Height in pixels of the user info header, updated on each scroll while that header is the
     * first attached child; updateHeaderAlpha divides by it.
     */
    private int headerHeight;
    private float scaleFactor = 1.0f; //数值越大,渐变形越快

    public static HomeFragment2 newInstance() {
        HomeFragment2 fragment = new HomeFragment2();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // RedPacketCallback, so every host activity must implement it.
        redPacketCallback = (RedPacketCallback) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_home2, container, false);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        promotionDialog = new MaskDialog(getActivity(), R.style.Dialog_FullScreen);
        leftImage = (ImageView) view.findViewById(R.id.img_left);
        rightImage = (ImageView) view.findViewById(R.id.img_right);
        refreshLayout = (GuaInsPtrHTFrameLayout) view.findViewById(R.id.ptr_frame);
        // leftImage uses this fragment's onClick, while rightImage has its own listener that opens
        // the promotion dialog.
        leftImage.setOnClickListener(this);
        rightImage.setOnClickListener(promotionClickListener);
        initPtrHeader(refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        final LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getContext());
        recyclerView.setLayoutManager(layoutManager);
        loadingView = (GarvifenLoadingView) view.findViewById(R.id.fjr_loading_view);
        noDataView = (ViewGroup) view.findViewById(R.id.tv_no_data);
        adapter = new HomeRvAdapter(getContext(), this, new ArrayList<RowDataModel>());
        adapter.setPtrFrameLayout(refreshLayout);
        recyclerView.setAdapter(adapter);
        // The presenter is attached only after the adapter and all views are set, because its show
        // and hide callbacks use these fields.
        presenter = new HomePresenter();
        presenter.attachView(this);
        // true is passed only for this first load; pull-to-refresh and resume pass false.
        presenter.loadHomeData(true);// init load

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // getChildAt(0) is the topmost attached child, which after scrolling can be any
                // row, so the view type check below picks out the header.
                View view = recyclerView.getChildAt(0);//first view
                RecyclerViewHolder holder = (RecyclerViewHolder) recyclerView.getChildViewHolder(view);
                int viewType = holder.getItemViewType();
                // view type 5 is the user info header
                if (viewType == 5) {
                    headerHeight = view.getHeight();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // Runs only when adapter position 0 is the first visible item. The offset is
                    // the negated top, so a header scrolled 100 px above the list top gives 100.
                    if (firstVisibleItem == 0) {//first item
                        float currentTopOffset = (float) -view.getTop();
                        updateHeaderAlpha(holder, currentTopOffset);
                        AppLog.debug("HomeFragment2", "currentTopOffset: " + currentTopOffset);
                    }
                }
            }
        });


    }

    /**
     * Shrinks and fades the profit text, eye icon and assets type label as the header scrolls
     * away. percent is the offset divided by headerHeight, times scaleFactor, and each view gets
     * scale and alpha of 1 - percent. For example, height 400 and offset 100 give percent 0.25, so
     * all three views end at 0.75. headerHeight must already have been set by the scroll listener.
     */
    private void updateHeaderAlpha(RecyclerViewHolder holder, float currentTopOffset) {
        TextView overTimeProfitTV = holder.getTextView(R.id.tv_profit);
        ImageView imgEye = holder.getImageView(R.id.iv_eye);
        TextView assetsType = holder.getTextView(R.id.tv_assets_type);
        float percent = currentTopOffset / headerHeight;
        percent = percent * scaleFactor;
        ViewHelper.setScaleX(overTimeProfitTV, 1.0f - percent);
        ViewHelper.setScaleY(overTimeProfitTV, 1.0f - percent);
        ViewHelper.setAlpha(overTimeProfitTV, 1.0f - percent);
        ViewHelper.setScaleX(imgEye, 1.0f - percent);
        ViewHelper.setScaleY(imgEye, 1.0f - percent);
        ViewHelper.setAlpha(imgEye, 1.0f - percent);
        ViewHelper.setScaleX(assetsType, 1.0f - percent);
        ViewHelper.setScaleY(assetsType, 1.0f - percent);
        ViewHelper.setAlpha(assetsType, 1.0f - percent);
        AppLog.debug("HomeFragment2", "percent: " + percent);
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the view is torn down so it does not stay on screen with
        // no fragment view behind it.
        promotionDialog.dismiss();
        super.onDestroyView();
        // The attached check guards detachView, so it is called only while the presenter still
        // holds this view.
        if (presenter.isViewAttached()) {
            presenter.detachView(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending presenter requests are cancelled only when the fragment itself is destroyed,
        // which comes after the view has been detached.
        presenter.cancelRequests();
    }

    @Override
    protected boolean isEnableUms() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the logo image is handled here; rightImage clicks go to promotionClickListener.
        if (R.id.img_left == v.getId()) {
            statisticsEvent(getContext(), "homepage_garvifen_logo_click");
            AppNavigator.openAboutWebInfo(getActivity());
        }
    }

    /**
     * Sets up pull-to-refresh. refreshHeader serves as both the header view and a UI handler, a
     * pull calls refreshHomeData, and the header's completion callback calls refreshComplete on
     * the frame to close it.
     */
    private void initPtrHeader(final PtrFrameLayout frameLayout) {
        refreshHeader = new FJRPtrHeader(getContext());
        refreshHeader.setmInvokeOnOuterRefreshComplete(new FJRPtrHeader.RefreshCompleteListener() {
            @Override
            public void onComplete() {
                frameLayout.refreshComplete();
            }
        });
        // The header stays visible while a refresh runs and takes 800 ms to close.
        frameLayout.setKeepHeaderWhenRefresh(true);
        frameLayout.setDurationToCloseHeader(800);
        frameLayout.setHeaderView(refreshHeader);
        frameLayout.addPtrUIHandler(refreshHeader);
        frameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                refreshHomeData();
            }
        });
    }

    @Override
    public void refreshHomeData() {
        presenter.loadHomeData(false);
    }

    @Override
    public void showHomeData(HomeDataModel data) {
        // A null model, a null list or an empty list leaves the current adapter rows as they are.
        if (data != null && data.getData() != null && !data.getData().isEmpty()) {
            adapter.setItems(data.getData());
        }
        // The refresh header is completed even when no rows arrived, so a pull-to-refresh does not
        // stay open.
        if (refreshHeader.isRefreshing()) {
            refreshHeader.notifyRefreshComplete();
        }
    }

    @Override
    public void showInvestSummary(DMuserInvestSummery summery) {
        adapter.setInvestSummary(summery);
    }

    @Override
    public void showUserMsg(DMuserMsg.MsgData data) {
        adapter.setUserMsg(data);
    }

    @Override
    public void showGlobalCount(GlobleCount count) {
        adapter.setGlobalCount(count);
    }

    @Override
    public void showRedPackets(List<RedPacketViewModel> packList) {
        // swap from here to activity
        redPacketCallback.onRedPackageDataCome(packList);
    }

    @Override
    public void hideRedPackets() {
        redPacketCallback.onRedPackageDataGo();
    }

    @Override
    public void showLoading() {
        // Changes visibility only from GONE to VISIBLE, so an INVISIBLE loading view stays as it
        // is; hideLoading likewise only goes from VISIBLE to GONE.
        if (loadingView != null && loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoData() {
        // noDataView has no null check, unlike loadingView, and relies on onViewCreated having set
        // it.
        if (noDataView.getVisibility() == View.GONE) {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideNoData() {
        if (noDataView.getVisibility() == View.VISIBLE) {
            noDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUrlClick(String url) {
        // The register source is stored before routing, so it is already written when the target
        // page opens.
        markRegisterFrom(url);
        PageRouter.routePage(getContext(), url, false);
    }

    private void markRegisterFrom(String url) {
        // Any URL containing "/AppRegister" stores REGISTER_FROM as 1; a null or empty URL stores
        // nothing.
        if (!TextUtils.isEmpty(url) && url.contains("/AppRegister")) {
            App.getInstance().prefs.putInt("REGISTER_FROM", 1);
        }
    }

    @Override
    public void onActionClick() {
        promotionDialog.dismiss();
    }

    @Override
    public void setOnResume(boolean frameShowing) {
        // Does nothing when frameShowing is false. Otherwise it reloads the data and returns the
        // header views to full size, undoing any shrink left over from scrolling.
        if (frameShowing) {
            presenter.loadHomeData(false);
            resetUserInfoSize();
        }
    }

    /**
     * Sets scale and alpha back to 1 on the same three header views that updateHeaderAlpha
     * changes. This happens only when the first attached child is the view type 5 header; a null
     * child or any other row leaves everything untouched.
     */
    private void resetUserInfoSize() {
        try {
            View view = recyclerView.getChildAt(0);
            if (view != null) {
                RecyclerViewHolder holder = (RecyclerViewHolder) recyclerView.getChildViewHolder(view);
                if (holder != null) {
                    int viewType = holder.getItemViewType();
                    if (viewType == 5) {
                        TextView overTimeProfitTV = holder.getTextView(R.id.tv_profit);
                        ImageView imgEye = holder.getImageView(R.id.iv_eye);
                        TextView assetsType = holder.getTextView(R.id.tv_assets_type);
                        ViewHelper.setScaleX(overTimeProfitTV, 1.0f);
                        ViewHelper.setScaleY(overTimeProfitTV, 1.0f);
                        ViewHelper.setAlpha(overTimeProfitTV, 1.0f);
                        ViewHelper.setScaleX(imgEye, 1.0f);
                        ViewHelper.setScaleY(imgEye, 1.0f);
                        ViewHelper.setAlpha(imgEye, 1.0f);
                        ViewHelper.setScaleX(assetsType, 1.0f);
                        ViewHelper.setScaleY(assetsType, 1.0f);
                        ViewHelper.setAlpha(assetsType, 1.0f);
                        AppLog.debug("HomeFragment2", "reseeUserInfoNormalSize(),set to 1");
                    }
                    AppLog.debug("HomeFragment2", "reseeUserInfoNormalSize()");
                }
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void showPromotionEntry(String imgUrl) {
        ImageLoader.getInstance().displayImage(imgUrl, rightImage);
        rightImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePromotionEntry() {
        rightImage.setVisibility(View.GONE);
    }

    @Override
    public void showPromotionDialog(List<RowItemDataModel> itemDataModels) {
        promotionDialog.setItems(itemDataModels);
        // Dialog items use the adapter's item click listener, so a tap in the dialog is handled
        // the same way as a tap on a list item.
        promotionDialog.setItemClickListener(adapter.getItemClickListener());
        final long lastShowTime = app().prefs.getLong(LAST_SHOW_TIME_KEY);
        // 24 * 3600 * 1000 is 86,400,000 ms. If the dialog last opened 90,000,000 ms ago, the
        // current time is saved and the dialog opens; if it opened 3,600,000 ms ago, nothing
        // happens. The time is saved before show() is called.
        if (System.currentTimeMillis() - lastShowTime > 24 * 3600 * 1000) {
            app().prefs.putLong(LAST_SHOW_TIME_KEY, System.currentTimeMillis());
            promotionDialog.show();
        }

    }
    /**
     * Implemented by the host activity to receive red packet lists as they arrive and to be told
     * when to remove them.
     */
    public interface RedPacketCallback {
        void onRedPackageDataCome(List<RedPacketViewModel> packList);

        void onRedPackageDataGo();
    }

    /**
     * Tapping the promotion entry opens the dialog directly, skipping the 24 hour check in
     * showPromotionDialog, and records a statistics event.
     */
    private View.OnClickListener promotionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            promotionDialog.show();
            StatisticsManager.recordEvent(getContext(), "homepage_promotion_entry_click");
        }
    };
}
