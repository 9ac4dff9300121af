/*
 * Shows a pull-to-refresh list of entrusted orders, and routes paging and order cancellation
 * through the injected presenter. The presenter sends data back through the OrderListView methods.
 * All of them forward to the adapter created in onViewReady, so none may run before the views are
 * bound. Cancelling takes several steps. A five-argument cancel click hands an order's fields to
 * the presenter, and showCancelDialog opens a confirmation dialog with four of those fields. The
 * no-argument onCancelClick then asks the presenter to cancel, and onConfirmPin forwards a typed
 * PIN. The help menu item posts a fixed test trade instead.
 */
package com.garvifen.phoenix.views.activities.trade;

import com.garvifen.common.util.GsonUtils;
import com.garvifen.common.util.Logger2;
import com.garvifen.common.widget.PtrLayout;
import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.domain.model.Order;
import com.garvifen.model.entities.TradeTest;
import com.garvifen.model.factory.ModelFactory;
import com.garvifen.model.rest.model.trade.IOrderModel;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.EntrustModule;
import com.garvifen.phoenix.mvp.presenter.trade.IEntrustPresenter;
import com.garvifen.phoenix.mvp.view.account.OrderListView;
import com.garvifen.phoenix.prefs.UserInfoPrefs;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.adapters.OrderAdapter;
import com.garvifen.phoenix.views.dialogs.CancelEntrustDialogFragment;
import com.garvifen.phoenix.views.dialogs.CancelEntrustDialogFragment_;
import com.garvifen.phoenix.views.dialogs.EnterPinDialogFragment;

import java.util.List;
import java.util.Random;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ModuleName(EntrustModule.class)
public class EntrustActivity extends BaseActivity<IEntrustPresenter> implements OrderListView,
        OrderAdapter.OnCancelClickListener, CancelEntrustDialogFragment.CancelListener,
        EnterPinDialogFragment.PinConfirmListener {

    /**
     * Bound from R.id.recycler by EntrustActivity_.onViewChanged before onViewReady runs.
     */
    PtrRecyclerView recyclerView;

    /**
     * Created in onViewReady and holds the rows shown in recyclerView. getDataList returns its
     * item list, so the presenter can read the current rows.
     */
    private OrderAdapter adapter;

    /**
     * Error path of the webhook call in onAskClick. Only the throwable's message is logged, not
     * its stack trace.
     */
    void showError(Throwable throwable) {
        logger.logWithTag(throwable.getMessage());
    }

    /**
     * Success callback for the webhook call in onAskClick; the response is ignored.
     */
    static void logTest(TradeTest tradeTest) {

    }

    @Override
    public void appendListData(List<Order> list) {
        // Adds a loaded page after the rows already shown, while setListData replaces them all.
        adapter.addItems(list);
    }

    @Override
    protected void onViewReady() {
        // The adapter must exist before setAdapter and before any OrderListView method forwards to
        // it.
        adapter = new OrderAdapter(activity);
        // Registers this activity, so cancel clicks on a row come back through the cancel
        // callbacks below.
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Pulling down reloads from the start via getEntrustList. Scrolling to the end asks for
        // the next page via loadEntrustList.
        recyclerView.setOnRefreshListener(new PtrLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getEntrustList();
            }

            @Override
            public void onLoadMore() {
                presenter.loadEntrustList();
            }
        });
    }

    @Override
    protected String getAppBarTitle() {
        return getString(R.string.stock_entrust_order);
    }

    @Override
    public List<Order> getDataList() {
        return adapter.getItems();
    }

    @Override
    public void notifyItemChange(int position) {
        // Redraws only the row at position, for when an item in getDataList has changed in place.
        adapter.notifyItemChanged(position);
    }

    // Sends a test trade to the order webhook
    public void onAskClick() {
        // Reached from the help menu item in EntrustActivity_. The account comes from the stored
        // bond number, while exeshare, quantity and ordernum are fixed values.
        TradeTest tradeTest = new TradeTest();
        tradeTest.account = UserInfoPrefs.getBondNo(activity);
        // Data is an inner class, so it needs an enclosing TradeTest. A second, separate instance
        // is built for that, and only tradeTest is sent.
        TradeTest.Data data = new TradeTest().new Data();
        data.exeshare = "1";
        data.quantity = "2";
        data.ordernum = "B00008-5519";
        new Random();

        tradeTest.data = data;
        // The object is serialized once for the debug log and again for the request body.
        Logger2.debug("info:" + GsonUtils.toJson(tradeTest));

        // The request runs on the IO scheduler and its result is delivered on the main thread.
        // Success goes to logTest and failure to showError.
        ModelFactory.create(IOrderModel.class).webhook(GsonUtils.toJson(tradeTest)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(EntrustActivity::logTest, this::showError);

    }

    @Override
    public void onCancelClick() {
        // Carries no order data, unlike the five-argument variant below.
        presenter.cancelOrder();
    }

    @Override
    public void onCancelClick(String id, String symbol, String name, String price, String number) {
        // Hands the chosen order's id and display fields to the presenter. Of the five, only id is
        // not among the values showCancelDialog receives.
        presenter.toCancelOrder(id, symbol, name, price, number);
    }

    @Override
    public void onConfirmPin(String pin) {
        presenter.enterPin(pin);
    }

    @Override
    public void showCancelDialog(String symbol, String name, String price, String number) {
        // The builder carries the four display values into the dialog, and the dialog's own tag
        // field names it in the fragment manager.
        CancelEntrustDialogFragment cancelEntrustDialogFragment =
                CancelEntrustDialogFragment_.builder().symbol(symbol).name(name)
                        .price(price).number(number).build();


        cancelEntrustDialogFragment.show(getSupportFragmentManager(), cancelEntrustDialogFragment.tag);
    }

    @Override
    protected void onPresenterInjectFinish() {
        // Loads the first list as soon as the presenter is available; a pull to refresh repeats
        // the same call later.
        presenter.getEntrustList();
    }

    @Override
    public void setCanLoad(boolean load) {
    }

    @Override
    public void setListData(List<Order> data) {
        adapter.setItems(data);
    }

    @Override
    public void setRefreshing(boolean status) {
        recyclerView.setRefreshing(status);
    }

    @Override
    public void showPinDialog() {

    }
}
