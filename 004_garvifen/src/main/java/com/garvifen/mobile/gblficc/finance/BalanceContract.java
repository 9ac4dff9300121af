package com.garvifen.mobile.gblficc.finance;

import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.framework.mvp.AppView;
import com.garvifen.mobile.gblficc.bean.BalanceBean;

interface BalanceContract {
    interface BalanceView extends AppView{
        void renderBalanceView(BalanceBean data);
    }

    /**
     * loadBalance answers through renderBalanceView. The visible flag is kept apart from the loaded
     * data.
     */
    abstract class BalancePresenter extends BasePresenter2<BalanceView>{
        public abstract void loadBalance();
        public abstract void setBalanceVisible(boolean flag);
        public abstract boolean isBalanceVisible();
    }
}
