/*
 * Replaces the ProjectSummary description step. startProjectDesc copies the "projectid" and
 * "xiaohuajiaid" extras from the incoming intent into fields and into a new intent for
 * XiaohuajiaDescription_, then starts it. Nothing starts if getIntent returns null.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;

import org.androidannotations.annotations.EActivity;

import com.garvifen.mobile.R;

@EActivity(R.layout.act_project_summary)
public class XiaohuajiaProjectSummery extends ProjectSummary {

    private String projectId;
    private String xiaohuajiaid;

    @Override
    public void startProjectDesc() {
        Intent i = getIntent();
        if (i != null) {
            projectId = i.getStringExtra("projectid");
            xiaohuajiaid = i.getStringExtra("xiaohuajiaid");
            i = new Intent(this, XiaohuajiaDescription_.class);
            i.putExtra("projectid", projectId);
            i.putExtra("xiaohuajiaid", xiaohuajiaid);
            startActivity(i);
        }
    }
}
