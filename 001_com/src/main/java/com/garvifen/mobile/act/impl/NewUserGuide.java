/*
 * The new-user guide screen: init labels four rows and makes this activity their click listener.
 * onClick turns a tap into a launch: three rows open WebInfo_ with a page type, and the fourth
 * opens the operation guide.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.WebPageType;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(value = R.layout.act_newbieguide)
public class NewUserGuide extends Base implements View.OnClickListener {

    @ViewById
    View guideFinancial,guideLicai,guideRaise,guideUse;

    @AfterViews
    void init() {
        // Every row holds a child with id left, so each label lookup is scoped to its own row.
        resetActionbar(R.string.title_nav_newguide);
        ((TextView)guideFinancial.findViewById(R.id.left)).setText("示例平台");
        ((TextView)guideLicai.findViewById(R.id.left)).setText("理理财");
        ((TextView)guideRaise.findViewById(R.id.left)).setText("爱众筹");
        ((TextView)guideUse.findViewById(R.id.left)).setText("操作攻略");
        guideFinancial.setOnClickListener(this);
        guideLicai.setOnClickListener(this);
        guideRaise.setOnClickListener(this);
        guideUse.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One intent to WebInfo_ serves three rows. The guideUse case ignores it and builds its
        // own intent, and an id that matches no case starts nothing.
        Intent intent=new Intent(getBaseContext(),WebInfo_.class);
        switch (v.getId()) {
            case R.id.guideFinancial:
                intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_FNEGJR.getCode());
                startActivity(intent);
                break;
            case R.id.guideLicai:
                intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_LLT.getCode());
                startActivity(intent);
                break;
            case R.id.guideRaise:
                intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_AZC.getCode());
                startActivity(intent);
                break;
            case R.id.guideUse:
                startActivity(new Intent(getBaseContext(),OperationStrategyActivity_.class));
                break;
        }
    }
}
