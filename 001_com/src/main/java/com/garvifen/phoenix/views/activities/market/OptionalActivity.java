/*
 * Watchlist screen: a pull-to-refresh list of OptionalBean rows with a sort toggle, an empty view,
 * a login or account prompt and a first-use cover. onViewsReady wires the sort toggle, adapter,
 * refresh and scroll listeners, may add the cover, and sets the prompt. Once the presenter is
 * injected it initialises and requests the remote list. The presenter reports back through
 * loadComplete and the item notify and move calls, and reads the current order, adapter list and
 * scroll state from this view. The toolbar menu opens the edit and search screens.
 */
package com.garvifen.phoenix.views.activities.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView.OnScrollListener;
import android.widget.TextView;

import com.garvifen.common.utils.AccountUtils;
import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.domain.model.OptionalBean;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.Login_;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.optional.OptionalModule;
import com.garvifen.phoenix.mvp.view.optional.OptionalView;
import com.garvifen.phoenix.mvp.presenter.optional.IOptionalPresenter;
import com.garvifen.phoenix.navigation.Navigator;
import com.garvifen.phoenix.utils.AccountNumberUtils;
import com.garvifen.phoenix.utils.AnalyticsTracker;
import com.garvifen.phoenix.utils.ConnectivityUtils;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.adapters.OptionalListAdapter;
import com.garvifen.phoenix.views.widgets.OrderText;

import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@ModuleName(OptionalModule.class)
@OptionsMenu(R.menu.stock_menu_search)
@EActivity(R.layout.stock_frag_market_optional)
public class OptionalActivity extends BaseActivity<IOptionalPresenter> implements OptionalView {

    @ViewById
    PtrRecyclerView recyclerView;
    @ViewById
    TextView emptyView;
    @ViewById
    OrderText orderText;
    @ViewById
    TextView loginPromptView;

    private OptionalListAdapter adapter;

    int listScrollState; //列表滚动状态
    boolean listFlag;

    /**
     * rootView and coverView are set only by loadModuleAsync, so hideCover relies on that having
     * run.
     */
    private ViewGroup rootView;
    private View coverView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onViewsReady() {
        orderText.setOnCheckedChangeListener(new OptionalCheckedListener(this));

        adapter = new OptionalListAdapter(this);
        adapter.setEditMode(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(new OptionalRefreshListener(this));
        recyclerView.getRecyclerView().setOnScrollListener(new OptionalScrollListener(this));
        if (ConnectivityUtils.shouldShowOptionalCover(this)) {
            loadModuleAsync();
        }
        updateLoginPrompt();
    }

    private void loadModuleAsync() {
        // The cover goes onto the window's decor view, so it lies over the whole window, toolbar
        // included; a tap on it calls hideCover.
        rootView = (ViewGroup) getWindow().getDecorView();
        coverView = View.inflate(this, R.layout.stock_layout_optional_cover, null);
        coverView.setOnClickListener(this::hideCover);
        rootView.addView(coverView);
    }

    final void hideCover(View v) {
        // Hides the cover, then detaches it from the decor view.
        coverView.setVisibility(View.GONE);
        rootView.removeView(coverView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the prompt on each resume, so it follows login or account changes made on
        // other screens.
        updateLoginPrompt();
    }

    @Override
    public void onPresenterInjectFinish() {
        presenter.init();
        getOptionalList();
    }

    public void getOptionalList() {
        if (presenter != null) {
            // Does nothing while presenter is null.
            presenter.getRemoteOptionList(false, false);
        }
    }

    @Override
    public OrderText.OrderType getCurrentOrder() {
        return orderText.getCurrentOrder();
    }

    @Override
    public List<OptionalBean> getCurrentAdapterList() {
        return adapter.getData();
    }

    @Override
    public void loadComplete(List<OptionalBean> list, boolean isRefresh) {
        // With UP or DOWN order the presenter re-sorts through stockUp or stockDown and list is
        // not set on the adapter here; only NORMAL puts list into the adapter directly.
        switch (orderText.getCurrentOrder()) {
            case UP:
                presenter.stockUp();
                break;
            case DOWN:
                presenter.stockDown();
                break;
            case NORMAL:
                adapter.setData(list);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        // The empty state follows the list size: size 0 passes 0, which equals View.VISIBLE, so
        // the list is hidden and emptyView shown; any other size passes View.GONE.
        if (list.size() == 0) {
            showEmpty(0);
        } else {
            showEmpty(View.GONE);
        }
        // Only a refresh load ends the pull-to-refresh spinner.
        if (isRefresh) {
            recyclerView.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh(List<OptionalBean> list) {
        adapter.setData(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyListItem(int pos) {
        adapter.notifyItemChanged(pos);
    }

    @Override
    public void moveListItem(int from, int to) {
        adapter.notifyItemMoved(from, to);
    }

    @Override
    public void setOrderNormal() {
        orderText.resetToNormal();
    }

    @Override
    public void showEmpty(int visibility) {
        // Any value other than View.VISIBLE, INVISIBLE included, shows the list and hides
        // emptyView.
        if (visibility == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        recyclerView.setRefreshing(refreshing);
    }

    @Override
    public boolean isListScroll() {
        // Compares listScrollState with AbsListView's touch-scroll and fling constants, so the
        // idle state gives false.
        return listScrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL ||
                listScrollState == OnScrollListener.SCROLL_STATE_FLING;
    }

    @Override
    public boolean isLoading() {
        // True while the adapter is empty, for example before the first load or after an empty
        // list.
        return adapter.getData().size() <= 0;
    }

    @Override
    protected String getToolbarTitle() {
        return "我的自选";
    }

    @OptionsItem(R.id.menu_item_edit)
    public void onEditClick() {
        new Navigator().navigateToOptionalEdit(this);
    }

    @OptionsItem(R.id.menu_item_search)
    public void onSearchClick() {
        new Navigator().navigateToSearch(this);
    }

    private void updateLoginPrompt() {
        // Not logged in shows the login text, logged in without a stock account shows the account
        // text, and otherwise the prompt is hidden. The whole check is skipped when the layout has
        // no loginPromptView.
        if (loginPromptView != null) {
            if (!AccountUtils.isLoggedIn()) {
                loginPromptView.setVisibility(View.VISIBLE);
                loginPromptView.setText(getResources().getString(R.string.stock_login_prompt_text));
                loginPromptView.setOnClickListener(this::onLoginPromptClick);
            } else if (!AccountNumberUtils.hasStockAccount(this)) {
                loginPromptView.setVisibility(View.VISIBLE);
                loginPromptView.setText(getResources().getString(R.string.stock_account_prompt_text));
                loginPromptView.setOnClickListener(this::onAccountPromptClick);
            } else {
                loginPromptView.setVisibility(View.GONE);
            }
        }
    }

    private void onLoginPromptClick(View v) {
        // Rechecks login at click time; navigateWithLogin receives the login intent and an intent
        // back to this screen, with request code 1024.
        if (!AccountUtils.isLoggedIn()) {
            Intent intent = new Intent(this, OptionalActivity.class);
            Intent intent1 = new Intent(this, Login_.class);
            new Navigator().navigateWithLogin(this, intent1, intent, 1024);
            AnalyticsTracker.trackEventWithLabel(activity, "watchlist_leading_tape_click", getResources().getString(R.string.stock_login_prompt_text));
        }
    }

    private void onAccountPromptClick(View v) {
        // Opens the account flow with argument 0 and logs the click, labelled with the account
        // prompt text.
        new Navigator().navigateToOpenAccount(this, 0);
        AnalyticsTracker.trackEventWithLabel(activity, "watchlist_leading_tape_click", getResources().getString(R.string.stock_account_prompt_text));
    }

}
