/*
 * A result screen shown after an entrust order is sent. It shows the order id in a formatted label
 * and a sent message chosen by tradeType. The check action closes this screen and opens the live
 * or simulated stock trade screen, and the help action opens the stock helper.
 */
package com.garvifen.phoenix.views.activities.trade;

import android.view.Menu;
import android.widget.TextView;

import com.garvifen.phoenix.router.AppRouter;
import com.garvifen.phoenix.views.activities.BaseActivity;

public class TradeSucceedActivity extends BaseActivity {

    TextView idView;
    TextView stateView;

    String orderId;

    // 0 is live trading, anything else is simulated trading
    int tradeType;

    @Override
    protected void onViewReady() {
        idView.setText(String.format("合同号:%s", orderId));
        // If no tradeType extra arrived, the field stays 0, so the live-trading message is shown.
        if (tradeType == 0) {
            stateView.setText("实盘交易委托单已发送");
        } else {
            stateView.setText("模拟交易委托单已发送");
        }

    }

    @Override
    protected String getAppBarTitle() {
        return "委托结果";
    }



    public void onAskClick() {
        AppRouter router = new AppRouter();
        router.openStockHelper(activity);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        return super.onCreateOptionsMenu(menu);
    }

    public void onCheckClick() {
        finish();
        AppRouter router = new AppRouter();
        if (tradeType == 0) {
            router.openStockTrade(activity, 1);
        } else {
            router.openSimStockTrade(activity, 1);
        }

    }

}
