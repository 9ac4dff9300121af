/*
 * Shows the user's crowdfunding investment records in a pull-to-refresh list, and lets the user
 * open a record's project, expand its details, confirm a reward and read its contract PDF.
 * Requests are posted to the default EventBus, and the replies reach the onEventMainThread
 * overloads, which update the adapter, the hint text and the loading view. request() asks for page
 * 1 with a page size of 10, while pulling up hands paging to the adapter. The needResetData flag,
 * set by the pull direction, decides whether a reply clears the rows already shown, and the
 * loading flag stops request() from posting while it is set.
 */
package com.garvifen.mobile.frag.impl;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.event.request.ReadRewardContractRequest;
import com.garvifen.event.request.ProjectInvestsRequest;
import com.garvifen.event.request.RewardConfirmRequest;
import com.garvifen.event.response.ReadRewardContractResponse;
import com.garvifen.event.response.ProjectInvestsResponse;
import com.garvifen.event.response.RewardConfirmResponse;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.ProjectSummary_;
import com.garvifen.mobile.adapter.InvestRecordAdapter;
import com.garvifen.mobile.common.widget.PageListView;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.crowdfunding.model.FundingInvesetExts;
import com.garvifen.mobile.crowdfunding.model.FundingInvestExt;
import com.garvifen.mobile.crowdfunding.model.FundingProjectExt;
import com.garvifen.model.Order;
import com.garvifen.crypto.ImageFileUtil;
import com.garvifen.baselayer.log.Logger2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

public class FundingRecordFragment extends BaseFrag implements OnClickListener, OnItemClickListener,
        PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    PullToRefreshListView pullToRefreshListView;
    PageListView pageListView;
    TextView hint;
    ListView listView;
    InvestRecordAdapter adapter;
    List<Order> orders;
    /**
     * Set to true in request(); nothing else in this class reads it.
     */
    private boolean isInvest = true;

    View root;

    /**
     * Guard for request(): it is set when a page-1 request is posted and cleared by the list
     * reply, by a pull-down and by the refresh timer.
     */
    boolean loading;

    int id;
    CountDownTimer timer;
    View mLoadingView;
    LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.act_funding_record, container, false);
        pullToRefreshListView = (PullToRefreshListView) root.findViewById(R.id.pullToRefreshListView);
        hint = (TextView) root.findViewById(R.id.hint);
        mLoadingView = root.findViewById(R.id.loading);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnLastItemVisibleListener(this);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        footerLayout = (FengjrNormalLoadingFooterLayout) pullToRefreshListView.getFooterLayout();
        footerLayout.setNoMoreData(false);
        hint = (TextView) root.findViewById(R.id.hint);
        hint.setOnClickListener(this);

        // The adapter, the list wiring and the first load are set up only when the fragment is
        // attached to an activity.
        if (getActivity() != null) {
            // The adapter gets this fragment as its third argument, and its second argument is the
            // same 10 that request() sends as pageSize.
            adapter = new InvestRecordAdapter(this.getActivity(), 10, this);
            listView = pullToRefreshListView.getRefreshableView();
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            listView.setDivider(null);
            listView.setDividerHeight(0);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            adapter.setListView(listView);
            // PageListView wraps the inner ListView and reports load events to the adapter, which
            // pages on through onLoadMore().
            pageListView = new PageListView(getActivity(), listView);
            pageListView.setLoadListener(adapter);
            // Bundle.getInt gives 0 when "idx" is absent, and getArguments() must not be null
            // here.
            id = getArguments().getInt("idx");
            request();
        }
        return root;
    }

    private void request() {
        if (loading) {
            return;
        }
        loading = true;
        isInvest = true;
        // The full-screen loading view shows only when the list is empty, so reloading over
        // existing rows keeps them visible.
        if (adapter.getCount() > 0) {
            mLoadingView.setVisibility(View.GONE);
        } else {
            mLoadingView.setVisibility(View.VISIBLE);
        }

        hint.setVisibility(View.GONE);

        ProjectInvestsRequest request = new ProjectInvestsRequest(getActivity());
        adapter.setFirstPage(true);
        request.ext(user());
        request.add("page", 1).add("pageSize", 10);
        EventBus.getDefault().post(request);
    }


    /**
     * Reply to request() or to the adapter's paging. It always clears loading and the loading view
     * first, then branches on handleError, whose false result is treated here as a failed reply.
     */
    public void onEventMainThread(ProjectInvestsResponse event) {
        loading = false;
        mLoadingView.setVisibility(View.GONE);
        hint.setEnabled(true);
        hint.setText(R.string.click_to_loading);
        if (!handleError(event)) {
            hint.setVisibility(View.VISIBLE);
            // The line above has just made the hint visible, so these checks depend only on the
            // row count: an empty list shows the retry text, while a list with rows hides the hint
            // and keeps the old rows.
            if (hint.getVisibility() == View.VISIBLE && adapter.getCount() == 0) {
                hint.setEnabled(true);
                hint.setText(R.string.click_to_loading);
            } else if (hint.getVisibility() == View.VISIBLE && adapter.getCount() > 0) {
                hint.setVisibility(View.GONE);
            }
            pullToRefreshListView.onRefreshComplete();
        } else {
            FundingInvesetExts data1 = (FundingInvesetExts) event.result.data;
            List<FundingInvestExt> data = data1.results;

            // Rows are cleared only for a pull-down refresh, because onPullDownToRefresh sets
            // needResetData and onPullUpToRefresh clears it, so a pull-up page is appended.
            if (pullToRefreshListView.isRefreshing() && needResetData) {
                adapter.clearItems();
                pageListView.resetItemCount();

            }
            // A full page means more may follow. For example, 10 items keep the footer open, while
            // 7 items, an empty list or null mark it as having no more data.
            if (data != null && data.size() != 0 && data.size() >= 10) {
                footerLayout.setNoMoreData(false);
            } else {
                footerLayout.setNoMoreData(true);
            }
            adapter.addItems(data);
            if (adapter.getItems().isEmpty()) {
                hint.setText(R.string.no_invest_project);
                hint.setVisibility(View.VISIBLE);
            } else if (hint.getVisibility() == View.VISIBLE) {
                hint.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            // When the list ends up empty, the refresh is not completed here; the 30-second timer
            // started in onPullDownToRefresh ends it instead.
            if (hint.getVisibility() != View.VISIBLE) {
                pullToRefreshListView.onRefreshComplete();
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        FundingInvestExt mProjectExt2 = null;
        // The record for the tapped row is read from the tag of the title view inside the clicked
        // view's grandparent, so each row's title must carry its FundingInvestExt as a tag.
        View pv = ((ViewGroup) v.getParent().getParent()).findViewById(R.id.title);
        if (pv != null && pv.getTag() != null) {
            mProjectExt2 = (FundingInvestExt) pv.getTag();
        }
        switch (v.getId()) {
            case R.id.title:
            case R.id.detail:
            case R.id.delivery:
                FundingProjectExt projectExt = new FundingProjectExt();
                if (mProjectExt2 != null) {
                    projectExt.project = mProjectExt2.project;
                    Intent intent = new Intent(getActivity(), ProjectSummary_.class);
                    intent.putExtra("project", projectExt);
                    startActivity(intent);
                }
                break;
            case R.id.hint:
                request();
                break;
            case R.id.order_num:
            case R.id.date:
            case R.id.arrow:
                // The grandparent is the row that holds the collapsible detail, and the arrow sits
                // beside the clicked view. Each tap flips both the detail's visibility and the
                // arrow icon.
                pv = (View) v.getParent().getParent();
                View wtActDetail = (View) pv.findViewById(R.id.wtActDetail);
                ImageView arrow = (ImageView) ((View) v.getParent()).findViewById(R.id.arrow);
                if (wtActDetail.getVisibility() == View.VISIBLE) {
                    wtActDetail.setVisibility(View.GONE);
                    arrow.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    wtActDetail.setVisibility(View.VISIBLE);
                    arrow.setImageResource(R.drawable.ic_arrow_up);
                }
                break;
            case R.id.reward_confirm:
                if (mProjectExt2 != null && mProjectExt2.invest != null) {
                    requestRewardConfirm(mProjectExt2.invest.id);
                }
                break;
            case R.id.read_contract:
                // This button carries its own record as a tag, which replaces the one read from
                // the title.
                mProjectExt2 = (FundingInvestExt) v.getTag();
                if (mProjectExt2 != null && mProjectExt2.invest != null) {
                    doReadContract(mProjectExt2.invest.id);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Contracts are cached as the investment id followed by ".pdf" in ImageFileUtil.getFileDir(); id
     * "123" becomes getFileDir() + "123.pdf". If the file is missing, a download is posted, and
     * the ReadRewardContractResponse handler opens the same path.
     */
    private void doReadContract(String investId) {
        // A local file named after the investment id is opened at once; otherwise the download
        // reply opens it later.
        Logger2.log("pdf_click", "InvestRecordAdapter onClick(),view_contract");
        //查看合同事件
        File iFile = new File(ImageFileUtil.getFileDir() + String.format("%s.pdf", investId));

        if (iFile != null && iFile.exists()) {
            viewLocalPdfFile(ImageFileUtil.getFileDir() + String.format("%s.pdf", investId));
        } else {
            //本地没有保存 就请求下载
            mLoadingView.setVisibility(View.VISIBLE);
            ReadRewardContractRequest contractDownloadRequest = new ReadRewardContractRequest(getActivity(), investId, ".pdf");
            EventBus.getDefault().post(contractDownloadRequest.ext(App.getInstance().user()));
        }
    }

    /**
     * Opens a local PDF in another app, or offers a download page when no app can view PDFs.
     */
    public void viewLocalPdfFile(String localFile) {
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);

        Uri uri = null;
        intent.setType("application/pdf");

        PackageManager pm = getActivity().getPackageManager();

        // The query uses an intent that has only the PDF MIME type, so it checks whether any app
        // handles PDFs at all, whatever the file.
        List<ResolveInfo> apps = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        // With no handler, the dlg_update layout is reused with a prompt text, and no viewer is
        // started.
        if (apps == null || apps.size() <= 0) {

            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dlg_update, null, false);
            TextView textView = ((TextView) view.findViewById(R.id.hint));
            textView.setText("该文件为pdf格式，目前手机上暂没有合适的程序打开，是否下载相关软件？");
            View layout = view.findViewById(R.id.wtBtnGroup);
            final TextView confirm = (TextView) layout.findViewById(R.id.ok);
            final TextView cancel = (TextView) layout.findViewById(R.id.cancel);
            final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
            dialog.setCancelable(true);
            // -1 is MATCH_PARENT for both width and height.
            dialog.setContentView(view, new LinearLayout.LayoutParams(-1, -1));
            dialog.show();
            final OnClickListener onClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.ok:
                            String url = "http://www.adobe.com";
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                    // Both buttons close the dialog; only OK also opens a web page in a browser.
                    dialog.dismiss();
                }
            };
            confirm.setOnClickListener(onClickListener);
            cancel.setOnClickListener(onClickListener);

        } else {
            //判断文件是否存在
            File iFile = new File(localFile);
            // If the file does not exist, nothing is started and no message is shown.
            if (iFile != null && iFile.exists()) {
                uri = Uri.fromFile(iFile);
                // setDataAndType sets the file URI together with the type, because the earlier
                // setType left the intent without data.
                intent.setDataAndType(uri, "application/pdf");

                startActivity(intent);
            }
        }

    }

    /**
     * Reply to the download posted by doReadContract.
     */
    public void onEventMainThread(ReadRewardContractResponse event) {

        mLoadingView.setVisibility(View.GONE);
        // A true result from handleError is treated as success here, and the handler then opens
        // the same path that doReadContract checked, built from the request's contract id.
        if (handleError(event)) {
            viewLocalPdfFile(ImageFileUtil.getFileDir() + String.format("%s.pdf", event.request.getContractId()));
        }
    }

    /**
     * The request is posted only after the user agrees in the dialog. The result arrives in
     * onEventMainThread(RewardConfirmResponse).
     */
    private void requestRewardConfirm(final String investId) {
        // Reuses the dlg_update layout, relabelling its buttons as agree and not agree.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dlg_update, null, false);
        TextView textView = ((TextView) view.findViewById(R.id.hint));
        textView.setText(R.string.msg_reward_confirm_tips);
        View layout = view.findViewById(R.id.wtBtnGroup);

        final TextView confirm = (TextView) layout.findViewById(R.id.ok);
        confirm.setText(R.string.agree);
        final TextView cancel = (TextView) layout.findViewById(R.id.cancel);
        cancel.setText(R.string.label_not_aggree);
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setCancelable(true);
        dialog.setContentView(view, new LinearLayout.LayoutParams(-1, -1));
        dialog.show();
        final OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ok:
                        // The loading view stays visible until
                        // onEventMainThread(RewardConfirmResponse) hides it.
                        mLoadingView.setVisibility(View.VISIBLE);
                        RewardConfirmRequest rewardRequest = new RewardConfirmRequest(App.getInstance(), investId);
                        EventBus.getDefault().post(rewardRequest.ext(user()));
                        break;
                    default:
                        break;
                }
                // Either button closes the dialog; cancel posts nothing.
                dialog.dismiss();
            }
        };
        confirm.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
    }

    public void onEventMainThread(RewardConfirmResponse event) {

        mLoadingView.setVisibility(View.GONE);
        if (event.result != null && event.result.data != null) {
            // The response data is read as a RewardConfirmResponse. Only the status "CONFIRMED"
            // counts as success; a missing response, missing data or any other status shows the
            // failure toast.
            RewardConfirmResponse rce = (RewardConfirmResponse) event.result.data;
            if (rce != null && "CONFIRMED".equals(rce.status)) {
                toast(R.string.msg_reward_confirm_sucess);
                // The rows are cleared here because the list reply clears them only during a
                // pull-down. Without this step, page 1 would be appended to the old rows. With the
                // list now empty, request() also shows the loading view.
                adapter.clearItems();
                pageListView.resetItemCount();
                request();
            } else {
                toast(R.string.msg_reward_confirm_failed);
            }
        } else {
            toast(R.string.msg_reward_confirm_failed);
        }
    }

    @Override
    public void onLastItemVisible() {

    }

    FengjrNormalLoadingFooterLayout footerLayout;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Tells the list reply to drop the old rows before adding the new page.
        needResetData = true;

        footerLayout.setNoMoreData(false);
        if (getActivity() != null) {
            request();
            // Clearing the guard right after posting lets a later request() go out before this
            // reply arrives.
            loading = false;
            // ends the refresh animation if no response arrives within 30 seconds
            timer = new CountDownTimer(30 * 1000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    // The timer also clears the guard and stops the refresh animation if it is
                    // still running, which covers an empty reply that never calls
                    // onRefreshComplete.
                    loading = false;
                    if (pullToRefreshListView.isRefreshing()) {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }
            };
            timer.start();
        }
    }

    /**
     * Shows the loading text and disables the hint until the list reply re-enables it and restores
     * the retry text, then reloads page 1.
     */
    void hint() {
        hint.setText(R.string.loading);
        hint.setEnabled(false);
        request();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up pages are appended, so the list reply must not clear the current rows.
        needResetData = false;
        adapter.onLoadMore();
    }

    /**
     * Read only by the ProjectInvestsResponse handler, together with isRefreshing().
     */
    private boolean needResetData = false;

}
