/*
 * Defines the trade list screen. loadTrades answers a first page through showTrades or showEmpty,
 * and each later page through showMoreTrades.
 */
package com.garvifen.mobile.gblficc.finance;

import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.framework.mvp.AppView;
import com.garvifen.mobile.gblficc.bean.TradeFixedBean;

import java.util.List;

interface TradeContract {
    interface TradeView extends AppView{
        void showTrades(List<TradeFixedBean> data);
        void showMoreTrades(List<TradeFixedBean> data);
        void showEmpty();
    }

    abstract class TradePresenter extends BasePresenter2<TradeView>{
        /**
         * When refresh is true the list starts again from the first page; when it is false the
         * next page is requested.
         */
        public abstract void loadTrades(int type, boolean refresh);
    }
}
