package com.garvifen.mobile.crowdfunding.view.impl.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.garvifen.framework.base.BaseActivity;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.crowdfunding.model.FundingProjectDetail;
import com.garvifen.mobile.crowdfunding.model.FundingProjectExt;
import com.garvifen.mobile.crowdfunding.presenter.ProjectDescriptionPresenter;
import com.garvifen.mobile.crowdfunding.view.IProjectDescription;

/**
 * The description of a project: its title and introduction, loaded by id ("projectid", as the host's route gives it,
 * or the id of the "project" that the detail page hands on).
 */
public class ProjectDescription extends BaseActivity<ProjectDescriptionPresenter> implements IProjectDescription {

    private TextView mTitle;
    private TextView mIntroduction;

    @Override
    protected ProjectDescriptionPresenter createPresenter() {
        return new ProjectDescriptionPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_zc_project_description);
        setTitle(R.string.title_nav_funding_detail);
        mTitle = (TextView) findViewById(R.id.title);
        mIntroduction = (TextView) findViewById(R.id.description);
        FundingProjectExt project = (FundingProjectExt) getIntent().getSerializableExtra("project");
        if (project != null && project.project != null) {
            mTitle.setText(project.project.title);
            mIntroduction.setText(project.project.introduction);
        }
    }

    @Override
    protected void onPresenterCreated() {
        FundingProjectExt project = (FundingProjectExt) getIntent().getSerializableExtra("project");
        String projectId = project != null && project.project != null ? project.project.id : getIntent().getStringExtra("projectid");
        if (projectId != null) {
            mPresenter.getData(projectId);
        }
    }

    @Override
    public void showContent(FundingProjectDetail detail) {
        if (detail != null && detail.ext != null && detail.ext.project != null) {
            mTitle.setText(detail.ext.project.title);
            mIntroduction.setText(detail.ext.project.introduction);
        }
    }
}
