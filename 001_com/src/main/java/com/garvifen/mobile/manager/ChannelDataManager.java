package com.garvifen.mobile.manager;

import android.content.Context;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.coupon.datamodel.DMRChooseCouponList;

/**
 * Loads the money tab's data for the older invest boxes: the signed-in user's coupons usable for a loan and an
 * amount (the first page of the coupon list that ChooseCouponListActivity pages through).
 */
public class ChannelDataManager {
    private static final int COUPON_PAGE_SIZE = 40;
    private static ChannelDataManager instance;
    private final Context context;

    private ChannelDataManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ChannelDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelDataManager(context);
        }
        return instance;
    }

    /** The coupons usable for the loan and amount; a user who is not signed in gets a failed load. */
    public void loadCoupons(final DataLoadListener listener, String loanId, String amount) {
        listener.onDataStartLoading();
        PagingParams pagingParams = PagingParams.create();
        pagingParams.setPageKey("page");
        pagingParams.setSizeKey("size");
        pagingParams.setStartPage(1);
        pagingParams.setPageSize(COUPON_PAGE_SIZE);
        FundManager.getInstance(context).loadChooseCouponList(new AopResponseListener<DMRChooseCouponList>() {
            @Override
            public void onSuccess(DMRChooseCouponList result, boolean errorDetected) {
                listener.onDataLoadFinished(true, result);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                listener.onDataLoadFinished(false, model);
                return model;
            }

            @Override
            public void onUserNotLogin() {
                listener.onDataLoadFinished(false, null);
            }
        }, loanId, amount, pagingParams);
    }
}
