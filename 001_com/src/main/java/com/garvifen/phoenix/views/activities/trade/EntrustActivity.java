/*
 * Shows orders in a pull-to-refresh list backed by EntrustAdapter, with loading and cancelling
 * left to the injected IEntrustPresenter. The presenter's first getEntrustList call comes once
 * injection finishes and later ones come on each pull to refresh. The presenter pushes results
 * back through setListData, appendListData and setRefreshing. Cancel events arrive as listener
 * callbacks and go on to the presenter, while the help menu item posts a fixed test trade to a
 * webhook.
 */
package com.garvifen.phoenix.views.activities.trade;

import com.garvifen.common.utils.JsonUtils;
import com.garvifen.common.utils.Logger;
import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.domain.model.Order;
import com.garvifen.mobile.R;
import com.garvifen.model.engine.NetEngine;
import com.garvifen.model.entities.TradeTest;
import com.garvifen.model.rest.model.trade.IOrderModel;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.EntrustModule;
import com.garvifen.phoenix.mvp.presenter.trade.IEntrustPresenter;
import com.garvifen.phoenix.mvp.view.trade.EntrustView;
import com.garvifen.phoenix.utils.AccountNumberUtils;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.adapters.EntrustAdapter;
import com.garvifen.phoenix.views.dialogs.CancelEntrustDialogFragment;
import com.garvifen.phoenix.views.dialogs.CancelEntrustDialogFragment_;
import com.garvifen.phoenix.views.dialogs.EnterPinDialogFragment;

import java.util.List;
import java.util.Random;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ModuleName(EntrustModule.class)
@EActivity(R.layout.stock_activity_entrustlist)
@OptionsMenu(R.menu.stock_menu_help)
public class EntrustActivity extends BaseActivity<IEntrustPresenter> implements EntrustView, EntrustAdapter.OnCancelClickListener, CancelEntrustDialogFragment.CancelClickListener, EnterPinDialogFragment.PinConfirmListener {

    @ViewById
    PtrRecyclerView    recyclerView;

    /**
     * Created in onViewsReady; the list-related EntrustView methods below all go through it, so
     * they must not run before views are ready.
     */
    private EntrustAdapter adapter;

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.stock_entrust_order);
    }

    @Override
    protected void onPresenterInjectFinish() {
        // Triggers the first list load as soon as the presenter exists.
        presenter.getEntrustList();
    }

    @Override
    protected void onViewsReady() {
        adapter = new EntrustAdapter(activity);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Each pull repeats the full load with the same call as the first load.
        recyclerView.setOnRefreshListener(() -> presenter.getEntrustList());
    }

    @Override
    public void setListData(List<Order> orders) {
        // setListData replaces the shown orders, while appendListData adds to the end of them.
        adapter.setData(orders);
    }

    @Override
    public void appendListData(List<Order> orders) {
        adapter.appendData(orders);
    }

    @Override
    public void showCancelDialog(String symbol, String name, String price, String number) {
        CancelEntrustDialogFragment dialog = CancelEntrustDialogFragment_.builder()
                .withSymbol(symbol)
                .withName(name)
                .withPrice(price)
                .withNumber(number)
                .build();
        // The dialog's own tag field is used as the fragment tag.
        dialog.show(getSupportFragmentManager(), dialog.tag);
    }

    @Override
    public void showPinDialog() {

    }

    @Override
    public void notifyItemChange(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public List<Order> getDataList() {
        // Gives the presenter the adapter's current list; notifyItemChange redraws only the row at
        // the given position.
        return adapter.getData();
    }

    @Override
    public void setCanLoad(boolean enable) {

    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        recyclerView.setRefreshing(isRefreshing);
    }

    @Override
    public void onCancelClick() {
        // Takes no arguments, so which order gets cancelled rests with the presenter.
        presenter.cancelOrder();
    }

    @Override
    public void onCancelClick(String id, String symbol, String name, String price, String number) {
        // Hands the row's order id and its display fields to the presenter.
        presenter.toCancelOrder(id, symbol, name, price, number);
    }

    @Override
    public void onConfirmPin(String pin) {
        presenter.enterPin(pin);
    }

    @OptionsItem(R.id.menu_help)
    public void onAskClick() {
        // Builds a test trade carrying the current account number and fixed share, quantity and
        // order number values, then logs its JSON.
        TradeTest tradeTest = new TradeTest();
        tradeTest.account = AccountNumberUtils.getAccountNumber(activity);

        TradeTest testData = new TradeTest();
        TradeTest.Data tempData = testData.new Data();
        tempData.exeshare = "1";
        tempData.quantity = "2";
        tempData.ordernum = "B00008-5519";

        new Random();

        tradeTest.data = tempData;

        Logger.info("info:" + JsonUtils.toJson(tradeTest));

        // Sends the JSON through the webhook call; the last call in the chain is given
        // discardTestTrade and logError.
        NetEngine.create(IOrderModel.class)
                .webhook(JsonUtils.toJson(tradeTest))
                .d(Schedulers.io())
                .g(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(EntrustActivity::discardTestTrade, this::logError);
    }

    // The webhook response is not used.
    private static void discardTestTrade(TradeTest tradeTest){
    }

    /**
     * Logs only the throwable's message, which can be null.
     */
    private void logError(Throwable throwable) {
        logger.error(throwable.getMessage());
    }

}
