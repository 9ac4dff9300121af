/*
 * Builds the fund home screen as a vertical stack of row views from a channel page fetched through
 * FundManager. Each row in the response is sent by its row type to a bind method, which reuses the
 * view cached under the row's identify or else creates, caches and appends a new one, and then
 * pushes the row's data into it. Before binding, handleChannel compares the new rows with the
 * previously stored rows by count and by identify at each position, and clears the container and
 * cache on any difference. This keeps the on-screen order equal to the response order. A load runs
 * on view creation, on pull-down, and one second after the fragment reports it is resumed.
 */
package com.garvifen.mobile.fund.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.fund.FundCmsAdvView;
import com.garvifen.mobile.fund.FundCmsBannerView;
import com.garvifen.mobile.fund.FundCmsHotsView;
import com.garvifen.mobile.fund.FundCmsMarketView;
import com.garvifen.mobile.fund.FundCmsPublicationView;
import com.garvifen.mobile.fund.FundCmsRecyclerView;
import com.garvifen.mobile.fund.FundCmsTopNView;
import com.garvifen.mobile.fund.datamodel.DMRcmsFundChannel;
import com.garvifen.mobile.fund.datamodel.DMcmsFundRow;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.view.BaseFrameLayout;
import com.garvifen.mobile.view.GarvifenLoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FundFrag extends BaseFrag implements PullToRefreshBase.OnRefreshListener2 {
    PullToRefreshScrollView refreshLayout;
    TextView emptyView;
    /**
     * Kept as a field, apart from rowViews, so setOnResume can reach the banner without a lookup.
     */
    FundCmsBannerView bannerView;
    LinearLayout container;
    /**
     * Rows from the last response that had a non-null model; used only to decide whether the next
     * response can reuse the existing views.
     */
    private List<DMcmsFundRow> rows;
    /**
     * Maps a row identify to the view shown for it in container; clearViews empties both together
     * so a cached view is never missing from the screen.
     */
    Map<String, BaseFrameLayout> rowViews = new HashMap<String, BaseFrameLayout>();
    View rootView;
    GarvifenLoadingView loadingView;
    Activity activity;

    /**
     * The cast is unchecked, so the caller's target type must match the view stored under that
     * identify or the assignment throws ClassCastException; a null result means no view is cached
     * and the bind methods then create one.
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseFrameLayout> T findRowView(String identify) {
        T v = (T) rowViews.get(identify);
        return v == null ? null : v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is stored so the bind methods, which run inside the network callback, have
        // a context to construct row views with.
        this.activity = activity;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_fund, container, false);
        refreshLayout = (PullToRefreshScrollView) rootView.findViewById(R.id.pullToRefreshListView);
        // Only pull-from-start is enabled, which is why onPullUpToRefresh has no body.
        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshLayout.setOverScrollMode(View.OVER_SCROLL_NEVER);
        refreshLayout.setOnRefreshListener(this);
        this.container = (LinearLayout) rootView.findViewById(R.id.fund_frag_container);
        // The cache field outlives a re-inflated layout, so it is emptied here to stop it pointing
        // at views from a previous root view.
        clearViews();
        emptyView = (TextView) rootView.findViewById(R.id.empty_view);
        loadingView = (GarvifenLoadingView) rootView.findViewById(R.id.loading);
        loadChannel();
        return rootView;
    }

    @Override
    public void setOnResume(boolean isOnResume) {
        super.setOnResume(isOnResume);
        // On resume the channel is reloaded after 1000 ms through the root view's queue; before
        // onCreateView has run there is no root view and nothing is scheduled.
        if (isOnResume) {
            if (rootView != null) {
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadChannel();
                    }
                }, 1000);
            }
        } else {
            // When the fragment is reported as not resumed, the banner's click listener is applied
            // again, provided a banner row has been bound.
            if(bannerView != null)
                bannerView.applyClickListener();
        }
    }

    public void loadChannel() {
        FundManager.getInstance().getFundChannelPage(new AopResponseListener<DMRcmsFundChannel>() {
            @Override
            public void onSuccess(final DMRcmsFundChannel model, boolean errorDetected) {
                super.onSuccess(model, errorDetected);
                // The refresh indicator is ended in both onSuccess and onFailure, so a failed pull
                // does not leave the spinner running.
                refreshLayout.onRefreshComplete();
                if (model != null && model.getData() != null) {
                    // handleChannel must run before the bind loop, because when it clears the
                    // cache every row below is recreated and appended in response order.
                    handleChannel(model);
                    for (DMcmsFundRow row : model.getData()) {
                        // A row whose type matches none of these cases gets no view and is skipped
                        // silently.
                        switch (row.getFundCmsRowType()) {
                            case APP_FUND_HOME_BANNER:
                                bindBannerRow(row);
                                break;
                            case FUND_MARKET:
                                bindMarketRow(row);
                                break;
                            case APP_FUND_HOME_ADV:
                                bindAdvRow(row);
                                break;
                            case FUND_HOTSPOT:
                                bindHotsRow(row);
                                break;
                            case APP_FUND_HOME_CHOICE:
                                bindRecyclerRow(row);
                                break;
                            case TOP5:
                                bindTopNRow(row);
                                break;
                            case PUBLICATION:
                                bindPublicationRow(row);
                                break;
                        }
                    }
                }
                // rows is stored after binding, so the next response is compared with this one; a
                // model whose data is null stores null, which later counts as zero rows.
                if (null != model) {
                    rows = model.getData();
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                refreshLayout.onRefreshComplete();
                return super.onFailure(error);
            }
        });
    }

    /**
     * Example: the old rows are A,B,C and the new rows are A,C,B. The counts are equal, but
     * isSameRows finds a mismatch at index 1, so the views are cleared and rebuilt as A,C,B. If
     * the new rows are again A,B,C, the cache is kept and each view is updated in place.
     */
    private void handleChannel(DMRcmsFundChannel model) {
        int newRowCount = model.getData().size();
        int oldRowCount = getRowCount();
        if (model != null && model.getData() != null) {
            if (newRowCount != oldRowCount) {
                clearViews();
            } else {    // 总行数一样 但行标识一样吗
                if (!isSameRows(model.getData()))
                    clearViews();
            }
        }
    }

    /**
     * 新老行
     */
    private boolean isSameRows(List<DMcmsFundRow> model) {
        // Returns false when either list is null or the sizes differ, for example on the first
        // load when rows is still null. Otherwise the identifies are compared at each index, and
        // one mismatch is enough.
        boolean isSameRows = true;
        if (model != null && rows != null && model.size() == rows.size()) {
            for (int i = 0; i < model.size(); i++) {
                DMcmsFundRow row1 = rows.get(i);
                DMcmsFundRow row2 = model.get(i);

                if (!row1.getIdentify().equals(row2.getIdentify())) {
                    isSameRows = false;
                }
            }
        } else {
            isSameRows = false;
        }

        return isSameRows;
    }

    private int getRowCount() {
        // Returns 0 before any response has been stored.
        return rows == null ? 0 : rows.size();
    }

    /**
     * 清除所有行
     */
    public void clearViews() {
        // Both steps are guarded, so the call does nothing harmful before the layout has been
        // found.
        if (rowViews != null) {
            rowViews.clear();
        }
        if (container != null) {
            container.removeAllViews();
        }
    }

    /**
     * Each bind method follows this pattern. The lookup uses the row's identify while the cache
     * key is the new view's getIdentify, so reuse depends on the two being equal. A new view is
     * appended, so its position follows the first time its row appeared. setDate runs on every
     * load, including right after construction.
     */
    private void bindPublicationRow(DMcmsFundRow row) {
        FundCmsPublicationView rowView = findRowView(row.getIdentify());
        if (rowView == null) {
            rowView = new FundCmsPublicationView(activity, row, null);
            rowViews.put(rowView.getIdentify(), rowView);
            container.addView(rowView);
        }
        rowView.setDate(row);
    }

    private void bindTopNRow(DMcmsFundRow row) {
        // Same create-or-reuse step as the other bind methods, for the top-N row type.
        FundCmsTopNView rowView = findRowView(row.getIdentify());
        if (rowView == null) {
            rowView = new FundCmsTopNView(activity, row, null);
            rowViews.put(rowView.getIdentify(), rowView);
            container.addView(rowView);
        }
        rowView.setDate(row);
    }

    private void bindRecyclerRow(DMcmsFundRow row) {
        // Same create-or-reuse step, for the choice row shown with FundCmsRecyclerView.
        FundCmsRecyclerView rowView = findRowView(row.getIdentify());
        if (rowView == null) {
            rowView = new FundCmsRecyclerView(activity, row, null);
            rowViews.put(rowView.getIdentify(), rowView);
            container.addView(rowView);
        }
        rowView.setDate(row);
    }

    private void bindHotsRow(DMcmsFundRow row) {
        // Same create-or-reuse step, for the hotspot row type.
        FundCmsHotsView rowView = findRowView(row.getIdentify());
        if (rowView == null) {
            rowView = new FundCmsHotsView(activity, row, null);
            rowViews.put(rowView.getIdentify(), rowView);
            container.addView(rowView);
        }
        rowView.setDate(row);
    }

    private void bindAdvRow(DMcmsFundRow row) {
        // Same create-or-reuse step, for the advertisement row type.
        FundCmsAdvView rowView = findRowView(row.getIdentify());
        if (rowView == null) {
            rowView = new FundCmsAdvView(activity, row, null);
            rowViews.put(rowView.getIdentify(), rowView);
            container.addView(rowView);
        }
        rowView.setDate(row);
    }

    private void bindMarketRow(DMcmsFundRow row) {
        // Same create-or-reuse step, for the market row type.
        FundCmsMarketView rowView = findRowView(row.getIdentify());
        if (rowView == null) {
            rowView = new FundCmsMarketView(activity, row, null);
            rowViews.put(rowView.getIdentify(), rowView);
            container.addView(rowView);
        }
        rowView.setDate(row);
    }

    /**
     * Unlike the other rows, the banner receives the row's items. The constructor takes them
     * directly, and setDate with the items runs only when an existing banner is reused. The result
     * is also stored in bannerView for setOnResume.
     */
    private void bindBannerRow(DMcmsFundRow row) {
        bannerView = findRowView(row.getIdentify());
        if (bannerView == null) {
            bannerView = new FundCmsBannerView(activity, row, row.getItems(), null);
            rowViews.put(bannerView.getIdentify(), bannerView);
            container.addView(bannerView);
        } else {
            bannerView.setDate(row.getItems());
        }
    }

    private void onRowsUpdated(List<DMcmsFundRow> rows) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A pull-down reloads the whole channel page; handleChannel then decides whether the views
        // are reused or rebuilt.
        loadChannel();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }
}
