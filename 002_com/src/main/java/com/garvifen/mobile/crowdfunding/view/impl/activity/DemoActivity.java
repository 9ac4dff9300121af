/*
 * Demo screen that lists Bonus items as plain text rows and opens other screens from buttons.
 * showContent clears the container before adding one TextView per item, while showMoreContent only
 * appends, so a first load replaces the rows and a later page extends them. Clicks reach onClick
 * through ButterKnife's @OnClick binding, which depends on the bind call in onCreate. Neither
 * display method reads the hasMore flag.
 */
package com.garvifen.mobile.crowdfunding.view.impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvifen.framework.base.BaseActivity;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.crowdfunding.model.Bonus;
import com.garvifen.mobile.crowdfunding.presenter.DemoPresenter;
import com.garvifen.mobile.crowdfunding.view.IDemoView;
import com.garvifen.mobile.crowdfunding.xiaohuajia.view.activity.XhjChanelActivity;

import java.util.List;

public class DemoActivity extends BaseActivity<DemoPresenter> implements IDemoView {
    @BindView(R.id.btn_loadmore)
    Button mBtnLoadmore;

    @BindView(R.id.btn_refresh)
    Button mBtnRefresh;

    @BindView(R.id.btn_click)
    Button mBtnclick;

    @BindView(R.id.xiaohuajia)
    Button xiaohuajia;

    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;


    /**
     * Page counter, set to 1 once the presenter exists.
     */
    private int mCurPage;
    private final int PAGE_SIZE = 10;
    private String fundCode = "002425";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_activity);
        setAppbar(R.string.app_name);
        // Binding must follow setContentView, because ButterKnife looks the annotated views up in
        // the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected DemoPresenter createPresenter() {
        return new DemoPresenter();
    }

    @Override
    protected void onPresenterCreated() {
        mCurPage = 1;
    }

    @Override
    public void showContent(List<Bonus> data, boolean hasMore) {
        // Removing the old rows first makes this a full replace; with three rows shown and two
        // items passed, two rows remain.
        mLlContainer.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            TextView textView = new TextView(this);
            // Each row joins four Bonus fields with semicolons, in a fixed order.
            textView.setText(data.get(i).d + ";" + data.get(i).n + ";" + data.get(i).t + ";" + data.get(i).i);
            mLlContainer.addView(textView);
        }
    }

    @Override
    public void showMoreContent(List<Bonus> data, boolean hasMore) {
        for (int i = 0; i < data.size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(data.get(i).d + ";" + data.get(i).n + ";" + data.get(i).t + ";" + data.get(i).i);
            mLlContainer.addView(textView);
        }
    }

    @OnClick({R.id.btn_click, R.id.btn_loadmore, R.id.btn_refresh ,R.id.xiaohuajia})
    public void onClick(View view) {
        switch (view.getId()) {
            // The refresh button opens ProjectListActivity rather than reloading this list.
            case R.id.btn_refresh: {
                Intent in = new Intent(this ,ProjectListActivity.class);
                startActivity(in);
                break;
            }
            // Braces around this case give its local intent its own scope, so the next case can
            // declare a variable of the same name.
            case R.id.btn_click: {
                Intent intent = new Intent(this ,TextActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.xiaohuajia :
                Intent intent = new Intent(this ,XhjChanelActivity.class);
                startActivity(intent);
                break;
            // The load-more button is bound but has no case of its own, so its clicks end here.
            default:
                break;
        }
    }


}
