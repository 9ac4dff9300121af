/*
 * Shows the user's watchlist with a pull-to-refresh list, an ordering control, an empty view and a
 * login or account prompt. Once injected, the presenter is initialised and asked for the remote
 * list; it answers through loadComplete and onRefresh and reads back the adapter items, current
 * order and scroll state. Scroll state is tracked so a pending load waits until the list is idle.
 * onViewReady may lay a guide cover over the window, and the prompt is recomputed on every resume.
 */
package com.garvifen.phoenix.views.activities.market;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.common.widget.PtrLayout;
import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.domain.model.OptionalBean;
import com.garvifen.model.client.SessionHelper;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.optional.OptionalModule;
import com.garvifen.phoenix.mvp.model.OptionalStockManager;
import com.garvifen.phoenix.mvp.presenter.optional.IOptionalPresenter;
import com.garvifen.phoenix.mvp.view.optional.OptionalEditView;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.prefs.OptionalPromptPrefs;
import com.garvifen.phoenix.prefs.UserInfoPrefs;
import com.garvifen.phoenix.router.AppRouter;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.adapters.OptionalStockAdapter2;
import com.garvifen.phoenix.views.widgets.OrderText;

import java.util.List;

@ModuleName(OptionalModule.class)
public class OptionalActivity extends BaseActivity<IOptionalPresenter> implements OptionalEditView {

    PtrRecyclerView recyclerView;
    TextView emptyView;
    OrderText orderText;
    TextView loginPrompt;
    private OptionalStockAdapter2 adapter;
    /**
     * Last scroll state; its initial 0 equals SCROLL_STATE_IDLE.
     */
    private int scrollState;
    /**
     * When set, the next move to idle reapplies OptionalStockManager's list.
     */
    private boolean pendingLoad;
    /**
     * Both are set only by showCover, which must run before onCoverClick.
     */
    private ViewGroup rootView;
    private View coverView;

    /**
     * Opens trading through the router with 0 and logs the account prompt text.
     */
    void onLeadingTapeClick(View v) {
        AppRouter router = new AppRouter();
        router.openStockTrade(this, 0);
        Analytics.onEvent(activity, "watchlist_leading_tape_click", getResources().getString(R.string.stock_account_prompt_text));
    }

    /**
     * Does nothing once logged in; otherwise it gives the router an intent for OptionalActivity
     * for login routing and logs the login prompt text.
     */
    final void onLoginPromptClick(View v) {
        if (!SessionHelper.isLoggedIn(this)) {
            Intent i = new Intent(this, OptionalActivity.class);
            AppRouter router = new AppRouter();
            router.openLoginRouted(OptionalActivity.this, i);

            Analytics.onEvent(activity, "watchlist_leading_tape_click", getResources().getString(R.string.stock_login_prompt_text));
        }
    }

    final void onCoverClick(View v) {
        coverView.setVisibility(View.GONE);
        rootView.removeView(coverView);
    }

    // Lays the guide cover over the whole window; a click on it removes it again.
    private void showCover() {
        rootView = (ViewGroup) getWindow().getDecorView();
        coverView = View.inflate(this, R.layout.stock_layout_optional_cover, null);
        coverView.setOnClickListener(OptionalCoverClickListener.create(this));
        rootView.addView(coverView);
    }

    /**
     * Three states: not logged in shows the login text and the login click; logged in without a
     * bond number shows the account text and the leading-tape click; otherwise the prompt is
     * hidden. A null prompt view is skipped.
     */
    private void updateLoginPrompt() {
        if (loginPrompt != null) {
            if (!SessionHelper.isLoggedIn(this)) {
                loginPrompt.setVisibility(View.VISIBLE);
                loginPrompt.setText(getResources().getString(R.string.stock_login_prompt_text));
                loginPrompt.setOnClickListener(OptionalLoginPromptClickListener.create(this));
            } else if (!UserInfoPrefs.hasBondNo(this)) {
                loginPrompt.setVisibility(View.VISIBLE);
                loginPrompt.setText(getResources().getString(R.string.stock_account_prompt_text));
                loginPrompt.setOnClickListener(OptionalLeadingTapeClickListener.create(this));
            } else loginPrompt.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onViewReady() {
        Analytics.onEvent(this, "page_watchlist");
        // Each order change logs the same event and asks the presenter to sort up, down or restore
        // the normal order.
        orderText.setOnCheckedChangeListener(new OrderText.OrderChangeListener() {
            @Override
            public void onOrderUp() {
                Analytics.onEvent(OptionalActivity.this.activity, "watchlist_ranking_click");
                presenter.stockUp();
            }

            @Override
            public void onOrderDown() {
                Analytics.onEvent(OptionalActivity.this.activity, "watchlist_ranking_click");
                presenter.stockDown();
            }

            @Override
            public void onOrderNormal() {
                Analytics.onEvent(OptionalActivity.this.activity, "watchlist_ranking_click");
                presenter.stockNormal();
            }
        });
        adapter = new OptionalStockAdapter2(this);
        adapter.setEditMode(false);

        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(new PtrLayout.RefreshListener() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefresh() {
                // A pull-down passes true first, where getOptionalList passes false.
                presenter.getRemoteOptionList(true, false);
            }
        });
        recyclerView.getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Feeds isListScroll; on reaching idle with a load pending, the flag is cleared
                // before the stored list is applied once.
                scrollState = newState;
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE && pendingLoad) {
                    pendingLoad = false;
                    loadComplete(OptionalStockManager.getInstance().getOptionals(), false);
                }
            }
        });
        if (OptionalPromptPrefs.shouldShowPrompt(this)) {
            showCover();
        }
        updateLoginPrompt();
    }

    @Override
    protected String getAppBarTitle() {
        return "我的自选";
    }

    @Override
    public List<OptionalBean> getCurrentAdapterList() {
        return adapter.getItems();
    }

    @Override
    public OrderText.Order2 getCurrentOrder() {
        return orderText.getCurrentOrder();
    }

    /**
     * The null check makes calls before injection a no-op.
     */
    public void getOptionalList() {
        if (presenter != null) {
            presenter.getRemoteOptionList(false, false);
        }
    }

    @Override
    public boolean isListScroll() {
        // Dragging or a settling fling counts as scrolling; idle does not.
        return scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING;
    }

    @Override
    public boolean isLoading() {
        // An empty watchlist also reports true here.
        return adapter.getItems().size() <= 0;
    }

    @Override
    public void loadComplete(List<OptionalBean> list, boolean refresh) {
        // In UP or DOWN order the presenter's sort call runs and the given list is not put into
        // the adapter here; only NORMAL sets it directly.
        switch (orderText.getCurrentOrder()) {
            case UP:
                presenter.stockUp();
                break;
            case DOWN:
                presenter.stockDown();
                break;
            case NORMAL:
                adapter.setItems(list);
                adapter.notifyDataSetChanged();
                break;
        }

        // The empty view follows the given list whatever the order; for example an empty list in
        // NORMAL clears the adapter, hides the recycler and shows emptyView.
        if (list.size() == 0) {
            showEmpty(View.VISIBLE);
        } else {
            showEmpty(View.GONE);
        }
        // Only a refresh-driven result stops the pull indicator.
        if (refresh) {
            recyclerView.setRefreshing(false);
        }

    }

    @Override
    public void moveListItem(int fromPosition, int toPosition) {
        // RecyclerView expects the backing list to already reflect the move; only the adapter is
        // notified here.
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void notifyListItem(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void onEditClick() {
        AppRouter router = new AppRouter();
        router.openEditOptional(this);
    }

    @Override
    public void onPresenterInjectFinish() {
        presenter.init();
        getOptionalList();
    }

    @Override
    public void onRefresh(List<OptionalBean> list) {
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login or bond state may have changed while away, such as after the login flow, so the
        // prompt is recomputed.
        updateLoginPrompt();
    }

    public void onSearchClick() {
        AppRouter router = new AppRouter();
        router.openSearch(this);
        Analytics.onEvent(activity, "watchlist_search_click");
    }

    @Override
    public void setOrderNormal() {
        orderText.setCurrentOrderNormal();
    }

    @Override
    public void setRefreshing(boolean refresh) {
        recyclerView.setRefreshing(refresh);
    }

    public void showEmpty(int visible) {
        // Only View.VISIBLE shows the empty view; any other value, INVISIBLE included, shows the
        // list, and the two are always opposite.
        if (visible == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

}
