/*
 * List view for one product: onDataChange appends rows, replacing them first when its flag is
 * true, plus end-of-data, error and empty-state signals.
 */
package com.garvifen.mobile.p2p.view;

import com.garvifen.mobile.p2p.model.DMGarvifenLoan;

import java.util.List;

public interface ILoanListFragView extends IGarvifenView {


    String getPageUms();

    void onDataChange(List<DMGarvifenLoan> data, boolean refresh);


    void noMoreData();

    void onErrorOccurWhenLoadData();

    void showEmptyView(boolean show);
}
