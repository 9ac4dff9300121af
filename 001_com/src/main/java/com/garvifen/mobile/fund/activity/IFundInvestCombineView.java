/*
 * View contract that a presenter fills with either a loaded investment combination or a no-data or
 * error state.
 */
package com.garvifen.mobile.fund.activity;

import com.garvifen.mobile.fund.datamodel.DMRinvestCombine;

/**
 * 功能描述：投资组合的UI接口
 */
public interface IFundInvestCombineView {

    void showInvestCombine(DMRinvestCombine dMRinvestCombine);

    void showNoDataOrError();

}
