package com.garvifen.mobile.crowdfunding.view.impl.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.lib.image.ImageLoader;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.crowdfunding.intent.InternalIntent;
import com.garvifen.mobile.crowdfunding.model.FundingProjectExt;
import com.garvifen.mobile.crowdfunding.model.FundingXHJ;
import com.garvifen.mobile.crowdfunding.presenter.ProjectListFragmentPresenter;
import com.garvifen.mobile.crowdfunding.view.IPriojectListFrag;
import com.garvifen.mobile.crowdfunding.view.impl.adapter.ProjectListAdapter;
import com.garvifen.ui.listview.GarvifenListView;
import com.garvifen.ui.listview.adapter.BaseAdapter;
import com.garvifen.ui.listview.adapter2.HeaderFooterAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * The crowdfunding project list (the host's "project" route): pages of projects, each opening its detail, and the
 * little painter's banner, which opens the channel (as the host's banner list does).
 */
public class ProjectListActivity extends BaseActivity<ProjectListFragmentPresenter>
        implements IPriojectListFrag, BaseAdapter.OnItemClickListener {

    private static final String PAGE_SIZE = "10";

    private GarvifenListView listView;
    private ProjectListAdapter adapter;
    private TextView hint;
    private ImageView banner;

    @Override
    protected ProjectListFragmentPresenter createPresenter() {
        return new ProjectListFragmentPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_project_list);
        setTitle(R.string.title_nav_funding);
        hint = (TextView) findViewById(R.id.hint);
        banner = (ImageView) findViewById(R.id.xhj_banner);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InternalIntent.intentXiaohuajia(ProjectListActivity.this);
            }
        });
        listView = (GarvifenListView) findViewById(R.id.list);
        adapter = new ProjectListAdapter(this);
        adapter.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        listView.setLoadListener2(new HeaderFooterAdapter() {
            @Override
            public void onRefresh(PtrFrameLayout ptrFrameLayout) {
                mPresenter.getData("0", PAGE_SIZE, null);
            }

            @Override
            public void onLoadMore(PtrFrameLayout ptrFrameLayout) {
                mPresenter.getData(adapter.getLastId(), PAGE_SIZE, null);
            }
        });
    }

    @Override
    protected void onPresenterCreated() {
        mPresenter.getXHJBanner();
        mPresenter.getData("0", PAGE_SIZE, null);
    }

    @Override
    public void showContent(List<FundingProjectExt> projects, boolean hasMore) {
        adapter.reset();
        showMoreContent(projects, hasMore);
    }

    @Override
    public void showMoreContent(List<FundingProjectExt> projects, boolean hasMore) {
        adapter.setList(projects);
        adapter.notifyDataSetChanged();
        listView.refreshComplete();
        hint.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError() {
        listView.refreshComplete();
    }

    @Override
    public void showXHJBanner(List<FundingXHJ> xhjs) {
        if (xhjs != null && !xhjs.isEmpty()) {
            ImageLoader.load(xhjs.get(0).image, banner);
            banner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showXHJError() {
        banner.setVisibility(View.GONE);
    }

    @Override
    public void hideRefreshingView() {
        listView.refreshComplete();
    }

    @Override
    public void onItemClick(View view, int position, Object bean) {
        InternalIntent.crowdfundingDetails(this, ((FundingProjectExt) bean).project.id);
    }
}
