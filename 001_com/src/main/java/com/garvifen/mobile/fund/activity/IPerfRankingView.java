/*
 * View contract with a single callback that receives a fund category response.
 */
package com.garvifen.mobile.fund.activity;

import com.garvifen.mobile.fund.datamodel.DMRfundCategory;

public interface IPerfRankingView {
    void showFundCategoryList(DMRfundCategory dMRfundCategory);
}
