package com.garvifen.mobile.gblficc.finance;

import com.garvifen.framework.mvp2.BasePresenter2;
import com.garvifen.framework.mvp2.LoadingView;
import com.garvifen.mobile.gblficc.bean.BalanceBean;

interface BalanceContract {
    interface BalanceView extends LoadingView{
        void renderBalanceView(BalanceBean data);
    }

    /**
     * loadBalance answers through renderBalanceView. The hidden flag is kept apart from the loaded
     * data.
     */
    abstract class BalancePresenter extends BasePresenter2<BalanceView>{
        public abstract void loadBalance();
        public abstract void setBalanceHidden(boolean flag);
        public abstract boolean isBalanceHidden();
    }
}
