/*
 * Shows the user's paged investment records in a pull-to-refresh list and handles the actions
 * inside each row: opening the project, expanding the row's details, confirming a reward and
 * opening the contract PDF. Page 1 is requested from onViewReady, on refresh and after a confirmed
 * reward, while load-more requests the next page. The adapter is built with this fragment, and
 * onClick handles the ids of the row's views, finding the row's FundingInvestExt through the tag
 * on the row's title view. Contracts are PDFs named by invest id in the download directory: a file
 * that is present is opened, a missing one is requested from the presenter, and setReadID opens
 * the file at that same path.
 */
package com.garvifen.mobile.crowdfunding.view.impl.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.baselayer.log.Logger2;
import com.garvifen.framework.base.BaseFragment;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.crowdfunding.intent.InternalIntent;
import com.garvifen.mobile.crowdfunding.model.FundingInvestExt;
import com.garvifen.mobile.crowdfunding.model.FundingProjectExt;
import com.garvifen.mobile.crowdfunding.presenter.FundingRecordPresenter;
import com.garvifen.mobile.crowdfunding.utils.GarvifenFileUtil;
import com.garvifen.mobile.crowdfunding.view.IFundingRecordView;
import com.garvifen.mobile.crowdfunding.view.impl.adapter.ProjectInvestInfoListAdapter;
import com.garvifen.ui.listview.GarvifenListView;
import com.garvifen.ui.listview.adapter2.HeaderFooterAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.util.List;

public class FundingRecordFragment extends BaseFragment<FundingRecordPresenter>
        implements View.OnClickListener, AdapterView.OnItemClickListener, IFundingRecordView {

    private View root;
    private GarvifenListView garvifenListView;
    private ProjectInvestInfoListAdapter adapter;
    private Context ct;
    private TextView hint;

    /**
     * Stays 0 until onViewReady sets it to 1; load-more pre-increments it.
     */
    private int PAGE ;
    private final int PAGE_SIZE = 10;
    private int id;
    /**
     * This holds the record resolved by the last onClick. Because it is a field it keeps its value
     * between clicks, so a click whose row has no tagged title view acts on the previously
     * resolved record.
     */
    FundingInvestExt investExt = null;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        root = inflater.inflate(R.layout.act_funding_record, container, false);
        ct = getActivity();
        garvifenListView = (GarvifenListView) root.findViewById(R.id.list);
        hint = (TextView) root.findViewById(R.id.hint);
        adapter = new ProjectInvestInfoListAdapter(ct, this);
        garvifenListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        garvifenListView.setAdapter(adapter);
        hint = (TextView) root.findViewById(R.id.hint);
        initData();
        return root;
    }

    private void initData() {
        hint.setOnClickListener(this);
        garvifenListView.setLoadListener2(new HeaderFooterAdapter() {
            @Override
            public void onRefresh(PtrFrameLayout ptrFrameLayout) {
                // Refresh restarts paging at 1. Load-more pre-increments, so from PAGE 1 it
                // requests page 2.
                PAGE = 1;
                presenter.getFundingRecord(1, PAGE_SIZE, false);
            }

            @Override
            public void onLoadMore(PtrFrameLayout ptrFrameLayout) {
                presenter.getFundingRecord(++PAGE, PAGE_SIZE, true);
            }
        });
    }

    @Override
    protected void onViewReady() {
        // This requests page 1 and then sets PAGE; since load-more pre-increments, its first
        // request after this is page 2.
        presenter.getFundingRecord(1, PAGE_SIZE, false);
        adapter.setIsInvest(true);
        PAGE = 1;
    }

    @Override
    protected FundingRecordPresenter createPresenter() {
        return new FundingRecordPresenter();
    }

    @Override
    public void showRecordList(List<FundingInvestExt> data) {
        // An empty list hides the list and shows the hint. A non-empty one only replaces the rows
        // and leaves visibility as it is.
        if (data.size() > 0) {
            adapter.replaceItems(data);
        } else {
            hint.setVisibility(View.VISIBLE);
            garvifenListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void appendRecordList(List<FundingInvestExt> data) {
        adapter.addItems(data);
    }

    @Override
    public void setReadID(String data) {
        // This builds the same download-directory + id + ".pdf" path that doReadContract checks,
        // using the given id.
        viewLocalPdfFile(GarvifenFileUtil.getGarvifenDownloadFileDir() + data + ".pdf");
    }

    @Override
    public void setRewardStatus(String rewardConfirmStatus) {
        // Only the exact string CONFIRMED counts as success; null or any other value shows the
        // failure toast. On success the list reloads from page 1 so the rows are fetched again.
        if (rewardConfirmStatus != null && "CONFIRMED".equals(rewardConfirmStatus)) {
            showToast(getString(R.string.msg_reward_confirm_sucess));
            PAGE = 1;
            presenter.getFundingRecord(1, PAGE_SIZE, false);
        } else {
            showToast(getString(R.string.msg_reward_confirm_failed));
        }
    }

    @Override
    public void refreshComplete() {
        garvifenListView.refreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onClick(View v) {
        FundingProjectExt ext = new FundingProjectExt();
        // Row views sit two levels below the row root, so the clicked view's grandparent is
        // searched for the title view, whose tag carries that row's record.
        View view = ((ViewGroup) v.getParent().getParent()).findViewById(R.id.title);
        if (view != null && view.getTag() != null) {
            investExt = (FundingInvestExt) view.getTag();
        }

        if (investExt != null) {
            ext.project = investExt.project;

            // Title, detail and delivery all open the project's detail screen by the record's
            // project id.
            switch (v.getId()) {
                case R.id.title:
                case R.id.detail:
                case R.id.delivery:
                    ext.project = investExt.project;
                    InternalIntent.crowdfundingDetails(getActivity(), ext.project.id);
                    break;
                case R.id.reward_confirm:
                    // Confirmation and the contract both need the invest part of the record;
                    // without it the click does nothing.
                    if (investExt.invest!=null) {
                        requestRewardConfirm(investExt.invest.id);
                    }
                    break;
                case R.id.order_num:
                case R.id.date:
                case R.id.arrow:
                    // The detail block is looked up in the grandparent but the arrow in the direct
                    // parent, so both must sit at those levels of the row layout. Each click
                    // toggles the block's visibility and sets the arrow icon to match.
                    View detailView = ((ViewGroup) v.getParent().getParent()).findViewById(R.id.wtActDetail);
                    ImageView arrow = (ImageView) ((ViewGroup) v.getParent()).findViewById(R.id.arrow);
                    if (detailView.getVisibility() == View.VISIBLE) {
                        detailView.setVisibility(View.GONE);
                        arrow.setImageResource(R.mipmap.ic_arrow_down);
                    } else {
                        detailView.setVisibility(View.VISIBLE);
                        arrow.setImageResource(R.mipmap.ic_arrow_up);
                    }
                    break;
                case R.id.read_contract:
                    if (investExt.invest!=null) {
                        doReadContract(investExt.invest.id);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void doReadContract(String investid){
        Logger2.debug("pdf_click", "InvestListAdapter onClick()" + "," + "view_contract");
        // Open the downloaded contract if present, otherwise request it
        File file = new File(GarvifenFileUtil.getGarvifenDownloadFileDir() + investid + ".pdf");
        // A file that is already present is opened directly; otherwise the presenter is asked for
        // the contract with the .pdf extension.
        if (file != null && file.exists()) {
            viewLocalPdfFile(GarvifenFileUtil.getGarvifenDownloadFileDir() + investid + ".pdf");
        } else {
            presenter.getReadRewardRequest(investid, ".pdf");
        }
    }

    /**
     * First checks whether any installed activity can view PDFs, using ACTION_VIEW with type
     * application/pdf and default-category matches only. If one exists, the file is opened only
     * when it is present on disk, and nothing happens otherwise. If none exists, a dialog offers
     * to open a web page instead.
     */
    public void viewLocalPdfFile(String fileName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setType("application/pdf");
        List<ResolveInfo> list = getActivity().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list != null && list.size() > 0) {
            File file = new File(fileName);
            if (file != null && file.exists()) {
                Uri uri = Uri.fromFile(file);
                // setDataAndType is needed because calling setData on its own would clear the type
                // set above.
                intent.setDataAndType(uri, "application/pdf");
                startActivity(intent);
            }
        } else {
            LayoutInflater layoutInflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = layoutInflater.inflate(R.layout.dlg_update, null, false);
            TextView tv = (TextView) v.findViewById(R.id.hint);
            tv.setText("该文件为pdf格式，目前手机上暂没有合适的程序打开，是否下载相关软件？");
            View group = v.findViewById(R.id.wtBtnGroup);
            TextView ok = (TextView) group.findViewById(R.id.ok);
            TextView cancel = (TextView) group.findViewById(R.id.cancel);
            // Both buttons share one listener: ok opens a web page through ACTION_VIEW, and either
            // button closes the dialog.
            final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
            dialog.setCancelable(true);
            dialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            dialog.show();
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.ok:
                            Uri uri = Uri.parse("http://www.adobe.com");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            break;
                    }
                    // This runs for every button, including cancel, which has no case of its own.
                    dialog.dismiss();
                }
            };
            ok.setOnClickListener(listener);
            cancel.setOnClickListener(listener);
        }
    }
    /**
     * Shows a two-button consent dialog for confirming the reward of one investment, with the
     * buttons relabeled agree and not agree. Only agree sends the request, and both buttons close
     * the dialog.
     */
    private void requestRewardConfirm(final String investid){
        LayoutInflater layoutInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dlgView = layoutInflater.inflate(R.layout.dlg_update, null, false);
        TextView mTvHintMsg = (TextView) dlgView.findViewById(R.id.hint);
        mTvHintMsg.setText(R.string.msg_reward_confirm_tips);
        View group = dlgView.findViewById(R.id.wtBtnGroup);
        TextView ok = (TextView) group.findViewById(R.id.ok);
        ok.setText(R.string.agree);
        TextView cancel = (TextView) group.findViewById(R.id.cancel);
        cancel.setText(R.string.label_not_aggree);
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setCancelable(true);
        dialog.setContentView(dlgView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.show();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.ok) {
                   presenter.getRewardRequesst(investid);
                }
                dialog.dismiss();
            }
        };
        ok.setOnClickListener(listener);
        cancel.setOnClickListener(listener);

    }

    @Override
    public void hideLoadingView() {
        garvifenListView.refreshComplete();
    }
}
