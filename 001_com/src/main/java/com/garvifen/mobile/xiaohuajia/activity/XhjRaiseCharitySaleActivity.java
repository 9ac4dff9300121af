package com.garvifen.mobile.xiaohuajia.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.BaseScrollRefresh;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The little-painter page for raising a charity sale (uploading a work), opened from the channel
 * while an upload is allowed. The generated subclass XhjRaiseCharitySaleActivity_ binds the title
 * bar and the content and then calls initPage().
 */
@EActivity(R.layout.base_scrollview_refresh)
public class XhjRaiseCharitySaleActivity extends BaseScrollRefresh {

    @ViewById(R.id.xiaohj_actionbar) View actionBarView;
    @ViewById(R.id.content_v) LinearLayout contentView;

    @Override
    protected int getCustomContentView() {
        return R.layout.act_xiaohj_raise_charity_sale;
    }

    /** The page does not refresh; its title bar's back arrow closes it. */
    @AfterViews
    void initPage() {
        mPullToRefreshScrollView.setMode(Mode.DISABLED);
        actionBarView.findViewById(R.id.xiaohj_title_back).setOnClickListener(this);
        initLeftViewForSwipingFinish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.xiaohj_title_back) {
            finish();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
    }
}
