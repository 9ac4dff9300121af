/*
 * Shows an investment's repayment schedule as a progress bar with a repaid/total label above a
 * pull-to-refresh list of repayment items. init reads the loan id, investment id and plan type
 * from the intent, wires the list, adapter and pager, and then calls request. request chooses a
 * route by type: an EventBus request whose answer arrives in onEventMainThread, or a direct
 * request through FundManager. Both routes end in handleRepaymentResponseData, which fills the
 * adapter and the progress. The loading flag is shared by these paths so that only one load runs
 * at a time, and each success and failure path shown clears it and completes the refresh.
 */
package com.garvifen.mobile.act.impl;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.event.request.RepaymentPlanRequest;
import com.garvifen.event.response.RepaymentPlanCreditAssignResponse;
import com.garvifen.event.response.RepaymentPlanResponse;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.adapter.RepaymentPlanAdapter;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.widget.PageListView;
import com.garvifen.mobile.common.widget.ProjectSeekBar;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.model.DMRrepaymentPlan;
import com.garvifen.model.RepaymentPlanItem;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_repayment_plan)
public class RepaymentPlan extends Base implements PullToRefreshBase.OnRefreshListener<ListView> {

    @ViewById
    ProjectSeekBar project_item_seekbar;
    @ViewById
    TextView project_progress_tv;
    @ViewById
    PullToRefreshListView pullToRefreshListView;
    @ViewById
    TextView hint;

    /**
     * Intent extra key whose value chooses the route in request: TYPE_NORMAL goes over EventBus,
     * and any other value takes the FundManager route.
     */
    public static final String KEY_TYPE = "key_type";
    public static final String TYPE_NORMAL = "0";
    public static final String TYPE_WD = "1";

    ListView listView;
    RepaymentPlanAdapter adapter;

    String loanId, investId;

    /**
     * True from the start of request until that load's response or failure has been handled.
     */
    private boolean loading = false;

    List<RepaymentPlanItem> repaymentPlanList;

    com.garvifen.model.RepaymentPlan repaymentPlan;
    private String type = TYPE_NORMAL;
    PageListView pageListView;

    /**
     * Counts of repaid and total installments, kept as doubles so that their ratio in
     * handleRepaymentResponseData is a floating-point division.
     */
    double numAll, numRepayed;

    @AfterViews
    void init() {
        resetActionbar(R.string.title_nav_repayment_plan);

        loanId = getIntent().getStringExtra("loanId");
        investId = getIntent().getStringExtra("investId");
        pullToRefreshListView.setOnRefreshListener(this);
        listView = pullToRefreshListView.getRefreshableView();
        adapter = new RepaymentPlanAdapter(this, 10);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);


        // PageListView wraps the same inner ListView and reports its load events to the adapter.
        pageListView = new PageListView(this, listView);
        pageListView.setLoadListener(adapter);

        // Replaces the TYPE_NORMAL default with the caller's extra. initSeekBar runs before
        // request so that the label listener is in place when the first response sets the
        // progress.
        type = getIntent().getStringExtra(KEY_TYPE);
        initSeekBar();
        request();
    }

    private void initSeekBar() {


        project_item_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                String str = project_progress_tv.getText().toString();
                // Keep the progress label centered over the thumb, shifting it near the right end
                if (progress >= 0) {

                    if (progress <= 50) {
                        params.gravity = Gravity.LEFT;
                        // The left margin is the thumb's center minus half the label width, so the
                        // label sits centered over the thumb: a thumb center of 300 and a label
                        // width of 80 give a margin of 260. Negative results clamp to 0.
                        int w = ((ProjectSeekBar) seekBar).getSeekBarThumb().getBounds().centerX() - project_progress_tv.getWidth() / 2;
                        params.leftMargin = w >= 0 ? w : 0;
                    } else if (progress > 50 && progress < 95) {
                        params.gravity = Gravity.LEFT;
                        // From 51 to 94 the label is pulled a further 20 pixels left, so the same
                        // thumb center of 300 and width of 80 give 240.
                        int w = ((ProjectSeekBar) seekBar).getSeekBarThumb().getBounds().centerX() - 20 - project_progress_tv.getWidth() / 2;
                        params.leftMargin = w >= 0 ? w : 0;
                    } else if (progress >= 95) {
                        // At 95 and above the gravity switches to RIGHT and 110 more pixels are
                        // taken off, moving the label away from the right end of the bar.
                        params.gravity = Gravity.RIGHT;
                        int w = ((ProjectSeekBar) seekBar).getSeekBarThumb().getBounds().centerX() - 110 - project_progress_tv.getWidth() / 2;
                        params.leftMargin = w >= 0 ? w : 0;

                    }

                }

                // The new params are applied through a zero-delay post, so the layout change runs
                // after this callback returns rather than inside the seek bar's progress update.
                project_progress_tv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        project_progress_tv.setLayoutParams(params);

                    }
                },0);

            }
        });
    }

    private void request() {

        // Drops calls while a load is in flight. The response and failure paths clear the flag.
        if (!loading) {
            loading = true;
            // The blocking dialog shows only while the adapter holds an empty list, as on the
            // first load. A pull-to-refresh over items already shown relies on the list's own
            // header instead.
            if (adapter.getItems() != null && adapter.getItems().size() == 0) {
                showLoadingDialog(0);
            }
            // Normal plans are requested over EventBus with the user attached, and the answer
            // comes back through onEventMainThread.
            if (type.equals(TYPE_NORMAL))
                EventBus.getDefault().post(new RepaymentPlanRequest(this, loanId, investId).ext(user()));
            else {
                // Other types call the API directly, with investId inserted into the path string
                // and the response body parsed as DMRrepaymentPlan.
                VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), getString(R.string.api_wd_convery_repayment_plan, investId));
                param.setApiVersion("v3");
                param.setHostType(ApiRequest.HostType.api_server);
                param.setApiSubVersion("1.0");
                param.setResourceType(ApiRequest.ServiceType.P2P);
                param.setDataModelClass(DMRrepaymentPlan.class);
                param.build();


                FundManager.getInstance().sendRequest(param, new AopResponseListener<DMRrepaymentPlan>() {

                    public void onSuccess(DMRrepaymentPlan dmRrepaymentPlan, boolean errorDetected) {
                        super.onSuccess(dmRrepaymentPlan, errorDetected);
                        // On success, the plan in the data field goes through the same handler as
                        // the EventBus route, and that handler clears the loading state.
                        handleRepaymentResponseData(dmRrepaymentPlan.data);
                    }

                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                        // A failure must reset the flag, the dialog and the refresh header here,
                        // because handleRepaymentResponseData is never reached on this path.
                        loading = false;
                        hideLoadingDialog();
                        pullToRefreshListView.onRefreshComplete();
                        return super.onFailure(error);
                    }
                });
            }

        }
    }


    /**
     * Answer for the TYPE_NORMAL path. If handleError returns false, the load ends and the shown
     * data stays as it was.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(RepaymentPlanResponse event) {

        if (!handleError(event)) {
            loading = false;
            pullToRefreshListView.onRefreshComplete();
            return;
        }

        handleRepaymentResponseData((com.garvifen.model.RepaymentPlan) event.result.data);
    }

    /**
     * Handled exactly like RepaymentPlanResponse, with the result data cast to the same plan
     * model.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(RepaymentPlanCreditAssignResponse event) {

        if (!handleError(event)) {
            loading = false;
            pullToRefreshListView.onRefreshComplete();
            return;
        }

        handleRepaymentResponseData((com.garvifen.model.RepaymentPlan) event.result.data);
    }

    /**
     * Applies a loaded plan: it stores the plan, rebuilds repaymentPlanList from investRepayments,
     * counts REPAYED items, and updates the label, bar, list and empty hint.
     */
    private void handleRepaymentResponseData(com.garvifen.model.RepaymentPlan data) {
        AppLog.debug("plan", "onEventMainThread()");
        loading = false;
        hideLoadingDialog();
        repaymentPlan = data;

        // The list object is reused and cleared on later loads, so it holds only the latest
        // response's items before they are added to the adapter.
        if (repaymentPlanList == null) {
            repaymentPlanList = new ArrayList<RepaymentPlanItem>();
        } else {
            repaymentPlanList.clear();
        }

        // Adapter items, the pager count and the counters are cleared only when the response
        // arrives during a pull-to-refresh. On the first load they start empty and at zero.
        if (pullToRefreshListView.isRefreshing()) {
            pageListView.resetItemCount();
            adapter.clearItems();
            numAll = 0;
            numRepayed = 0;

        }

        repaymentPlanList.addAll(repaymentPlan.investRepayments);
        for (RepaymentPlanItem item : repaymentPlan.investRepayments) {
            if (item.status.equals("REPAYED")) {
                numRepayed += 1;
            }
        }

        // A prepaid plan counts as fully repaid: the total becomes the loan's totalMonths and
        // repaid is set equal to it, giving 100 percent. Otherwise the total is the number of
        // returned items, so 3 REPAYED items out of 12 show as 3/12.
        if (repaymentPlan.izPreRepayed) {
            numAll = repaymentPlan.loanExt.duration.totalMonths;
            numRepayed = numAll;
        } else {
            numAll = repaymentPlan.investRepayments.size();

        }
        project_progress_tv.setText((int) numRepayed + "/" + (int) numAll);


        // The ratio becomes a whole percent by truncation: 3/12 gives 25, and 2/3 gives 66.666 and
        // then 66. Formatting with pattern 0 and parsing back yields the same integer for the seek
        // bar, whose listener then moves the label.
        int repaidPercent = (int) (((numRepayed / numAll) * 100));
        DecimalFormat df = new DecimalFormat("0");
        String format = df.format(repaidPercent);

        project_item_seekbar.setProgress(Integer.parseInt(format));
        adapter.addItems(repaymentPlanList);
        // The empty hint shows when the response held no repayment items.
        if (repaymentPlanList == null || repaymentPlanList.size() == 0) {
            hint.setVisibility(View.VISIBLE);
        } else {
            hint.setVisibility(View.GONE);
        }

        // Completing the refresh after the data is in place ends the pull-to-refresh header, and
        // notifyDataSetChanged then redraws the list.
        pullToRefreshListView.onRefreshComplete();
        adapter.notifyDataSetChanged();
    }

    /**
     * Merges items that share a due date by adding their amounts into the first item seen for that
     * date, which changes that item's amount in place. For example, two items due the same day
     * with 100 and 50 become one item of 150. It then returns the merged items sorted by
     * RepaymentPlanItem's natural ordering.
     */
    private List<RepaymentPlanItem> deduplication(List<RepaymentPlanItem> investRepayments) {
        HashMap<String, RepaymentPlanItem> map = new HashMap<String, RepaymentPlanItem>();
        for (RepaymentPlanItem item : investRepayments) {
            String key = item.repayment.dueDate;
            if (!map.containsKey(key))
                map.put(key, item);
            else {
                double amount = item.repayment.amount;
                RepaymentPlanItem existedItem = map.get(key);
                existedItem.repayment.amount += amount;
            }
        }

        List<RepaymentPlanItem> list = new ArrayList<RepaymentPlanItem>(map.values());
        Collections.sort(list);
        return list;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Calls request. If a load is already running, the call is ignored, and that running
        // load's completion ends the refresh.
        request();

    }
}
