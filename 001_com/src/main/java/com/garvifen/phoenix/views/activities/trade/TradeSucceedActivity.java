/*
 * Order result screen. It shows the order id and a message chosen by tradeType, and its check
 * button closes this screen and opens the real or simulated trade screen. Both values come from
 * the orderId and tradeType extras.
 */
package com.garvifen.phoenix.views.activities.trade;

import android.view.Menu;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.phoenix.navigation.Navigator;
import com.garvifen.phoenix.views.activities.BaseActivity;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.stock_activity_tradesucceed /** 委托成功界面 */
)
@OptionsMenu(R.menu.stock_menu_help)
public class TradeSucceedActivity extends BaseActivity {

    @ViewById
    TextView orderIdView;
    @ViewById
    TextView stateView;

    @Extra
    String orderId;
    @Extra
    int tradeType;

    @Override
    protected String getToolbarTitle() {
        return "委托结果";
    }


    @Override
    protected void onViewsReady() {
        // For orderId "A12" the label reads 合同号:A12; if the extra is missing, orderId is null and
        // the label ends in "null".
        orderIdView.setText(String.format("合同号:%s", orderId));
        // Only 0 selects the real-trade message; any other value shows the simulated-trade one.
        if (tradeType == 0) {
            stateView.setText("实盘交易委托单已发送");
        } else {
            stateView.setText("模拟交易委托单已发送");
        }
    }

    @OptionsItem(R.id.menu_help)
    public void onAskClick() {
        new Navigator().navigateToHelp(context);
    }

    @Click(R.id.bt_checkOrder)
    public void onCheckClick() {
        // finish runs first so this screen leaves the back stack; the destination uses the same
        // tradeType test as onViewsReady.
        finish();
        if (tradeType == 0) {
            new Navigator().navigateToRealTrade(context, 1);
        } else {
            new Navigator().navigateToSimulatedTrade(context, 1);
        }
    }

    /**
     * The subclass inflates the help item and then calls this method, where clear() removes it
     * again, so the menu ends up empty; the menu_help handler stays in place but has no item to
     * trigger it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 不显示帮助菜单
        menu.clear();
        return super.onCreateOptionsMenu(menu);
    }
}
