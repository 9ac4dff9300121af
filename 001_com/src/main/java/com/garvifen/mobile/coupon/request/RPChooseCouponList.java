/*
 * Builds the request that lists coupons usable for a given loan and investment amount, parsed into
 * DMRChooseCouponList at API version v3, sub-version 1.2. The two constructors differ only in how
 * paging is set: one hands PagingParams to the base class, while the other fixes the first page at
 * six items.
 */
package com.garvifen.mobile.coupon.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.mobile.R;
import com.garvifen.mobile.coupon.datamodel.DMRChooseCouponList;

public class RPChooseCouponList extends VolleyRequestParam<DMRChooseCouponList> {

    private static final String TAG = "RPChooseCouponList";

    /**
     * Paging comes from pagingParams through the super constructor, so page and size are not added
     * by hand here.
     */
    public RPChooseCouponList(Context context,  String loanId, String amount, PagingParams pagingParams) {

        super(context, context.getString(R.string.api_choose_coupon_list), pagingParams);

        add("loanId", loanId);

        add("amount", amount);
    }

    /**
     * Without PagingParams, the request always asks for page "1" with size "6"; the values are
     * sent as strings.
     */
    public RPChooseCouponList(Context context,  String loanId, String amount) {

        super(context, context.getString(R.string.api_choose_coupon_list));

        add("loanId", loanId);

        add("amount", amount);

        add("page", "1");

        add("size", "6");
    }

    @Override
    public Class<? extends DMRChooseCouponList> getDataModelClass() {
        return DMRChooseCouponList.class;
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
    protected String requestApiSubVersion() {
        return "1.2";
    }
}
