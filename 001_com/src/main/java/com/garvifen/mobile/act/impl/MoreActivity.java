/*
 * Shows the "more" menu: once its views are bound, init sets the action-bar title and a version
 * label and routes the five menu rows to onClick. onClick opens a page for the tapped row and
 * records a statistics event for it. The views come from the act_more layout through
 * MoreActivity_, which fills the @ViewById fields and then calls init.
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

@EActivity(value = R.layout.act_more)
public class MoreActivity extends Base implements View.OnClickListener {

    @ViewById
    View more_power, more_securty, more_news, more_invest, more_performance;

    @ViewById
    TextView more_version_text;

    @AfterViews
    void init() {
        resetActionbar(R.string.title_more);

        // The label is "V" followed by getVersionName(); a version name of "2.1" would show as
        // "V2.1".
        more_version_text.setText("V" + getVersionName());

        setItemViewOnclickListener();
    }

    private void setItemViewOnclickListener() {

        // All five rows share this activity as their listener, and onClick tells them apart by
        // view id.
        more_power.setOnClickListener(this);
        more_securty.setOnClickListener(this);
        more_news.setOnClickListener(this);
        more_invest.setOnClickListener(this);
        more_performance.setOnClickListener(this);

    }

    @Override
    protected void clickedLeft() {
        super.clickedLeft();

    }

    @Override
    public void onClick(View v) {
        // Base's handling runs first for every click. A fresh Intent is built for each click, and
        // an id that matches no case starts nothing.
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.more_power: {
                // Targets are the underscore classes, the ones that set the layout and bind views,
                // as MoreActivity_ does for this screen.
                intent.setClass(this, WebInfo_.class);
                intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE.getCode());
                // The extra keys are spelled exactly as written here, and the page that reads them
                // must use the same strings.
                intent.putExtra("webview_inofo_url", "https://m.company.example/h5/static/about/strength");
                intent.putExtra("webview_inofo_title", getResources().getString(R.string.about_garvifen_strength));
                goToTargetActivity(intent);
                // In each case the activity is started first and the statistics event is recorded
                // after it.
                statisticsEvent(this,"homePage_moreList_introduction");

                break;
            }
            case R.id.more_securty: {//安全保障
                intent.setClass(this, WebInfo_.class);
                intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_AQBZ.getCode());
                goToTargetActivity(intent);
                statisticsEvent(this,"homePage_moreList_security");
                break;
            }
            case R.id.more_news: {//新闻资讯
                intent.setClass(this, NewsList_.class);
                goToTargetActivity(intent);
                statisticsEvent(this,"homePage_moreList_newInformation");

                break;
            }
            case R.id.more_invest: {//投资排行榜
                intent.setClass(this, InvestRankListActivity_.class);
                goToTargetActivity(intent);
                statisticsEvent(this,"homePage_moreList_listOfpower");

                break;
            }
            case R.id.more_performance: {//牛人业绩
                intent.setClass(this, Welcome_.class);
                goToTargetActivity(intent);
                statisticsEvent(this,"homePage_moreList_results");

                break;
            }
        }
    }

    /**
     * The single path by which every row launches its target.
     */
    private void goToTargetActivity(Intent intent) {
        startActivity(intent);
    }
}
