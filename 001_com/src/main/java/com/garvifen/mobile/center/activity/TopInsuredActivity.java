/*
 * Shows the user's saved insured persons in a pull-to-refresh list, loaded from InsuranceManager
 * ten at a time, with buttons that open the add screen and per-row edit and delete actions wired
 * through TopInsuredAdapter. onCreate builds the views and the paging helper. onResume sets
 * isRefreshing and calls loadData, so the list starts again from the first page each time the
 * screen comes back to the front, for example after the add or edit screen finishes. loadData
 * resets the shared pagingParams and gives PagingHelper2 a request whose success handler replaces
 * or appends rows and then shows either the empty layout or the add button. A delete runs as
 * adapter click, then showDeleteDialog, then onDialogButtonClick, then deleteInsured, which
 * removes the row locally once the server succeeds.
 */
package com.garvifen.mobile.center.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.common.paging.CommonAdapter;
import com.garvifen.common.paging.PagingHelper2;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.SimplePageRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.datamodel.DMRTopInsured;
import com.garvifen.mobile.center.datamodel.DMTopInsured;
import com.garvifen.mobile.manager.InsuranceManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

public class TopInsuredActivity extends Base implements PullToRefreshBase.OnRefreshListener2 {

    /**
     * Set by TopInsuredAdapter just before the delete dialog opens. The delete takes the row at
     * this index when it is sent, so it must still match the row when the user confirms.
     */
    int clickedPosition;
    /**
     * True after a pull-down or a resume. The next loaded page then replaces the rows instead of
     * being appended to them.
     */
    boolean isRefreshing = false;
    /**
     * Drives page requests for listView through adapter and the shared pagingParams; assigned once
     * in setupPaging.
     */
    private PagingHelper2 pagingHelper;
    private LinearLayout addInsuredButton;
    private LinearLayout emptyLayout;
    /**
     * Shared with pagingHelper through init, so loadData's reset and its key and size settings
     * take effect for the helper's next request.
     */
    private PagingParams pagingParams = PagingParams.create();

    /**
     * Filled by TopInsuredAdapter.onEditClick from the tapped row and sent as the "insuredmodel"
     * extra; the same object is reused for every edit.
     */
    DMTopInsured insuredModel = new DMTopInsured();

    private TextView addContactsText;
    private PullToRefreshListView refreshListView;
    private ListView listView;

    private CommonAdapter<DMTopInsured> adapter;

    private FengjrNormalLoadingFooterLayout footerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_topinsured_view);
        setupActionBar();
        initViews();
        // The load itself starts in onResume, which runs after onCreate; the load's success and
        // failure handlers both hide this dialog.
        showLoadingDialog(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before loading so the first page replaces the current rows instead of being added
        // after them, which would show every entry twice when returning from the add screen.
        isRefreshing = true;
        loadData();
    }

    private void initViews() {
        emptyLayout = (LinearLayout) findViewById(R.id.empty_view);
        addContactsText = (TextView) findViewById(R.id.add_contacts);
        refreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        addInsuredButton = (LinearLayout) findViewById(R.id.add_addinsrued_btn);
        addContactsText.setOnClickListener(this);
        addInsuredButton.setOnClickListener(this);

        // Only pulling from the start of the list is enabled, and its callbacks come to this
        // activity.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.setOnRefreshListener(this);

        listView = refreshListView.getRefreshableView();

        // The adapter holds this activity so row buttons can set clickedPosition, fill
        // insuredModel and open the delete dialog.
        adapter = new TopInsuredAdapter(this, this, null, R.layout.item_topinsured_view);

        footerLayout = (FengjrNormalLoadingFooterLayout) refreshListView.getFooterLayout();
        // Puts the footer back to its "more data" state; only onPullUpToRefresh sets it to
        // no-more-data, and a pull-down clears that again.
        footerLayout.setNoMoreData(false);

        // Must follow the adapter and listView assignments above, since init receives both.
        setupPaging();
    }

    /**
     * insuredId picks what the server deletes, while the local list loses one row without a
     * reload; on failure the server's message is toasted and the rows stay as they were.
     */
    private void deleteInsured(String insuredId) {
        // Captured now, so a later tap that overwrites clickedPosition cannot change which row
        // this request removes.
        final Object clickedItem = adapter.getData().get(clickedPosition);
        InsuranceManager.getInstance().deleteInsured(insuredId, new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                handleResponse((ObjectErrorDetectableModel) model, errorDetected);
            }

            // Removes the row object that was at the stored position when the delete was sent.
            public void handleResponse(ObjectErrorDetectableModel model, boolean errorDetected) {
                toast(R.string.mypolicy_top_delete_contacts_success);
                hideLoadingDialog();
                adapter.getData().remove(clickedItem);
                adapter.notifyDataSetInvalidated();
                super.onSuccess(model, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                toast(model.getError().getMessage());
                hideLoadingDialog();
                return super.onFailure(model);
            }
        });
    }

    final void showDeleteDialog(final String insuredId) {
        // Both dialog buttons go to onDialogButtonClick, with insuredId captured by the lambda.
        showCustomNormalDlg(v -> onDialogButtonClick(insuredId, v),
                getString(R.string.mypolicy_top_delete_contacts), "确定", "取消");
    }

    /**
     * Cancel only closes the dialog. OK shows the loading dialog before sending the delete, and
     * the delete callbacks hide it. Any other view id is ignored.
     */
    final void onDialogButtonClick(final String insuredId, View v) {
        switch (v.getId()) {
            case R.id.cancel:
                hideCustomNormalDialog();
                break;
            case R.id.ok:
                showLoadingDialog(R.string.loading);
                hideCustomNormalDialog();
                deleteInsured(insuredId);
                break;
        }
    }

    private void setupActionBar() {
        TitleBarConfig config = TitleBarConfig.create();
        config.setTitleText(getString(R.string.mypolicy_top_contacts))
                .setBackgroundColor(R.color.white).setShowDivider(false)
                .setBackIcon(R.drawable.ic_back_white_selector).setShowMenu(true);

        resetActionbar(config).setShowActionbarShadow(false).configActionBar(
                R.color.common_dark_orange);
    }

    @Override
    public void onClick(View v) {
        // Both views open the same add screen; when it closes, onResume reloads the list.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.add_contacts:
                AppNavigator.openTopInsuredAdd(this);
                break;
            case R.id.add_addinsrued_btn:
                AppNavigator.openTopInsuredAdd(this);
                break;
        }
    }

    private void setupPaging() {
        pagingHelper = PagingHelper2.create();
        pagingHelper.init(listView, adapter, pagingParams, null);
    }

    /**
     * Each call restarts from a reset pagingParams, using "page" and "size" as the request keys
     * and 10 rows per page, and replaces the request the helper holds.
     */
    private void loadData() {
        pagingParams.reset();
        pagingParams.setPageKey("page");
        pagingParams.setSizeKey("size");
        pagingParams.setPageSize(10);
        pagingHelper.setRequest(new SimplePageRequest() {
            @Override
            public void sendRequest() {
                super.sendRequest();
                InsuranceManager.getInstance().getTopInsureds(new AopResponseListener() {
                    @Override
                    public void onSuccess(IDataModel model, boolean errorDetected) {
                        handleResponse((DMRTopInsured) model, errorDetected);
                    }

                    // Order matters here: the row count is reported to the helper first, the old
                    // rows are cleared only on a refresh, and the new rows are then appended and
                    // drawn before the empty state is checked.
                    public void handleResponse(DMRTopInsured insured, boolean errorDetected) {
                        super.onSuccess(insured, errorDetected);
                        hideLoadingDialog();
                        // Ends the pull-to-refresh state 50 ms later instead of calling it
                        // directly.
                        refreshListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshListView.onRefreshComplete();
                            }
                        }, 50);

                        // Reports to the paging helper how many rows this page returned.
                        pagingHelper.onPageLoaded(insured.getData().size());

                        // Only the first page after a pull-down or resume clears the old rows.
                        // Other loads append to what is already shown.
                        if (isRefreshing) {
                            adapter.clearData();
                            isRefreshing = false;
                        }

                        adapter.addMoreData(insured.getData());
                        adapter.notifyDataSetChanged();

                        // Runs after the rows change, so the empty layout reflects the rows now in
                        // the adapter.
                        updateEmptyState();
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(
                            ObjectErrorDetectableModel errorDetectableModel) {
                        // isRefreshing is left as it is here, so after a failed refresh the next
                        // successful load still clears the old rows.
                        hideLoadingDialog();
                        refreshListView.onRefreshComplete();
                        pagingHelper.onLoadFailed();
                        return super.onFailure(errorDetectableModel);
                    }
                });
            }
        }, true);
    }

    /**
     * The empty layout and the add button are never shown together. Zero rows shows the empty
     * layout; one or more rows shows the button.
     */
    private void updateEmptyState() {
        if (adapter.getCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            addInsuredButton.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            addInsuredButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clears a no-more-data footer left by an earlier last page, because the reload starts
        // again from the first page.
        footerLayout.setNoMoreData(false);
        isRefreshing = true;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up loads must append, so the flag is cleared. On the last page it only marks the
        // footer and ends the refresh after 50 ms; otherwise the helper loads the next page.
        isRefreshing = false;
        if (pagingHelper != null) {
            if (pagingHelper.isLastPage()) {
                footerLayout.setNoMoreData(true);
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshListView.onRefreshComplete();
                    }
                }, 50);
            } else {
                pagingHelper.loadMore();
            }
        }
    }

}
