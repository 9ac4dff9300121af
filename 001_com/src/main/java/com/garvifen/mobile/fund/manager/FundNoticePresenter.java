/*
 * Loads a paged list of notices for one fund code into an IFundNoticeView, records which notices
 * were opened, and opens a chosen notice. refresh fetches the first page and resets currentPage on
 * success. loadMore asks for currentPage + 1 and advances currentPage after each success. Both
 * build their request through buildRequest and send it through the FundManager singleton. Along
 * with each page, the view gets a ConditionChecker that reports whether more pages may follow.
 * Opened notice ids are kept as one comma-joined string in app preferences under
 * BROWSED_NOTICE_KEY.
 */
package com.garvifen.mobile.fund.manager;

import android.content.Context;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.activity.IFundNoticeView;
import com.garvifen.mobile.fund.datamodel.DMRfundNotice;
import com.garvifen.mobile.guar_insu.adapter.BasePagerRecyclerAdapter;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

import java.util.Arrays;
import java.util.List;

public class FundNoticePresenter extends Manager {

    public static final String BROWSED_NOTICE_KEY = "browsed_fund_notice_record";

    private static final int PAGE_SIZE = 20;

    private static final int MODE_FIRST_PAGE = 0;

    private static final int MODE_NEXT_PAGE = 1;

    private int firstPage = 1;

    private String fundCode;
    private int currentPage = 1;
    /**
     * Becomes true the first time refresh gets a non-empty page and then stays true. After that,
     * an empty or failed refresh no longer shows the no-data state.
     */
    private boolean hasLoaded;

    IFundNoticeView view;

    public FundNoticePresenter(Context context, IFundNoticeView view, String fundCode) {

        super(context);
        this.view = view;
        this.fundCode = fundCode;

    }

    /**
     * Every request carries the fund code given to the constructor and a size of 20. The
     * first-page mode asks for firstPage, and any other mode asks for currentPage + 1.
     */
    private VolleyRequestParam buildRequest(int mode) {

        VolleyRequestParam param = VolleyRequestParam.newInstance(mContext, R.string.api_fund_notice);
        param.setHostType(ApiRequest.HostType.h5);
        param.setMethod(0);
        param.setApiVersion("v2");
        param.add("size", PAGE_SIZE);
        param.add("code", fundCode);
        if (mode == MODE_FIRST_PAGE) {

            param.add("page", firstPage);

        } else {

            param.add("page", currentPage + 1);

        }

        param.setDataModelClass(DMRfundNotice.class);
        param.build();
        return param;

    }

    public void refresh(final boolean showLoading) {

        // showLoading is captured by both callbacks, so hideLoading is only called when this call
        // showed the loader.
        if (showLoading) {

            view.showLoading();

        }

        FundManager.getInstance().sendRequest(buildRequest(MODE_FIRST_PAGE), new AopResponseListener<DMRfundNotice>() {
            @Override
            public void onSuccess(final DMRfundNotice data, boolean errorDetected) {

                super.onSuccess(data, errorDetected);

                if (showLoading) view.hideLoading();

                List<DMRfundNotice.DMfundNotice> notices = data.getData();

                if (notices.size() == 0 && !hasLoaded) {

                    view.showNoData();

                } else {

                    view.hideNoData();
                    hasLoaded = true;

                }

                // The checker reports that more pages may exist only when the page was full: 20
                // items gives true, 19 gives false.
                view.onRefreshFinish(notices, new BasePagerRecyclerAdapter.ConditionChecker() {

                    @Override
                    public boolean check() {

                        return data.getData().size() >= PAGE_SIZE;

                    }


                });

                // Resets paging so the next loadMore asks for page firstPage + 1.
                currentPage = firstPage;

            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel failureData) {

                if (showLoading) view.hideLoading();

                if (!hasLoaded) {

                    view.showNoData();

                }
                // On failure the view gets no items and a checker that always reports no further
                // pages.
                view.onRefreshFinish(null, new BasePagerRecyclerAdapter.ConditionChecker() {
                    @Override
                    public boolean check() {

                        return false;
                    }


                });

                return super.onFailure(failureData);
            }

        });

    }

    public void loadMore() {

        FundManager.getInstance().sendRequest(buildRequest(MODE_NEXT_PAGE), new AopResponseListener<DMRfundNotice>() {


            @Override
            public void onSuccess(final DMRfundNotice data, boolean errorDetected) {

                super.onSuccess(data, errorDetected);
                // Each next page is handed over with the same full-page check, so 20 items keep
                // paging on and fewer stop it.
                view.onLoadMoreSuccess(data.getData(), new BasePagerRecyclerAdapter.ConditionChecker() {

                    @Override
                    public boolean check() {

                        return data.getData().size() >= PAGE_SIZE;

                    }


                });
                // currentPage advances after every successful response, including one with no
                // items.
                currentPage++;

            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel failureData) {

                // Only failures flagged as Volley errors reach the view. Other failures are only
                // passed to the base listener.
                if (failureData.isVolleyError()) {

                    view.onLoadMoreError();

                }

                return super.onFailure(failureData);

            }


        });

    }


    /**
     * Uses the same read-marking as news items, but the notice id is already a String and is
     * compared as is. The detail page opens whether or not the id was new.
     */
    public void onItemClick(int position, DMRfundNotice.DMfundNotice notice) {
        String str = App.getInstance().prefs.getString(BROWSED_NOTICE_KEY);

        StringBuilder sb = new StringBuilder(str);
        List<String> browsedRecords = Arrays.asList(sb.toString().split(","));

        String id = notice.getId();
        if (!browsedRecords.contains(id)) {
            App.getInstance().prefs.putString(BROWSED_NOTICE_KEY, sb.append(",").append(id).toString());
            view.updateItemBg(position);
        }

        view.jumpToFundNoticeDetail(notice.getUrl());
    }
}
