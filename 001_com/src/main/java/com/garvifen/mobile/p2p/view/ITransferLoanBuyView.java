/*
 * Transfer-loan buy screen callbacks: three text updates, a buy result carrying an order number or
 * an error message, and the end of a refresh.
 */
package com.garvifen.mobile.p2p.view;

public interface ITransferLoanBuyView {

    void updateUserBalance(String balance);

    void updateExpectInterest(String interest);

    void updateLeftKetTou(String ketou);



    void buyFailure(String errorCodeMsg);

    void buySuccess(String orderNumber);

    void onRefreshComplete();
}
