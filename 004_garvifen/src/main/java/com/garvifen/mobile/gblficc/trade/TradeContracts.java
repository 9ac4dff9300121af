/*
 * Holds the MVP contracts for three trade screens: order entry, trade detail, and trade record
 * list. Each pairs an abstract presenter base, bound through BasePresenter2 to its view type, with
 * the view interface the matching activity implements. Presenters push loaded data and UI state to
 * the screen only through these view methods.
 */
package com.garvifen.mobile.gblficc.trade;

import android.widget.EditText;

import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.framework.mvp.AppView;
import com.garvifen.mobile.gblficc.bean.OrderInfoBean;
import com.garvifen.mobile.gblficc.bean.TradeDetailBean;
import com.garvifen.mobile.gblficc.bean.TradeRecordBean;

import java.util.List;

public interface TradeContracts {

    /**
     * 订单处理相关的presenter
     */
    abstract class ManageTradeBasePresenter extends BasePresenter2<ManageTradeView> {
    }

    /**
     * 订单处理页面封装
     */
    interface ManageTradeView extends AppView {
        void showOrderInfo(OrderInfoBean bean);

        void orderComplete(String day, String url);

        void setSignatureUrl(String url);

        /**
         * Hands out the live EditText itself rather than its text.
         */
        EditText getInputText();

        void setBuyBtnEnable(boolean enabled);

        void refreshComplete();

        void showAgreementInfo(String url);
    }

    /**
     * 交易详情相关presenter
     */
    abstract class TradeDetailBasePresenter extends BasePresenter2<TradeDetailView> {
    }

    /**
     * 交易详情页面封装
     */
    interface TradeDetailView extends AppView {
        void showTradeDetail(TradeDetailBean bean);
    }

    /**
     * 交易记录相关的Presenter
     */
    abstract class TradeRecordBasePresenter extends BasePresenter2<TradeRecordView> {
    }

    /**
     * 交易记录页面
     */
    interface TradeRecordView extends AppView {
        /**
         * TradeRecordActivity replaces all adapter items here, for a first load or refresh.
         */
        void showTradeList(List<TradeRecordBean> list);

        /**
         * Adds a later page after the items already shown.
         */
        void appendTradeList(List<TradeRecordBean> list);

        /**
         * TradeRecordActivity treats this as the end of data when items already exist.
         */
        void showEmpty();
    }
}
