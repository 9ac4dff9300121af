/*
 * Lists, grouped and always expanded, the funds that a given fund can be converted into. onCreate
 * finds the views, reads the source fund code from the intent, sets up the title bar and click
 * handlers, then sends a single request through FundApiManager for that code. A successful
 * response is stored and wrapped in a new adapter. Tapping a child row opens the conversion page
 * for the source code and the chosen target code, and the adapter's detail callback opens the
 * target fund's detail page. On failure the list is hidden and the placeholder view is shown.
 */
package com.garvifen.mobile.fund.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.adapter.FundTransformAdapter;
import com.garvifen.mobile.fund.datamodel.DMRfundTransform;
import com.garvifen.mobile.fund.datamodel.DMfundTransform;
import com.garvifen.mobile.fund.datamodel.DMfundTransformList;
import com.garvifen.mobile.fund.manager.FundApiManager;
import com.garvifen.mobile.fund.navigation.FundNavigator;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;

public class FundTransformListActivity extends Base {
    /**
     * Intent extra key carrying the code of the fund to convert from.
     */
    public static final String INTENT_DATA_KEY = "intent_data_key";

    private String code;

    private ExpandableListView fund_list;

    private FundTransformAdapter adapter;
    private View contentView;
    private View nullView;
    /**
     * Latest successful response; the child-click handler reads the tapped item from it by group
     * and child position.
     */
    private DMRfundTransform response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fund_transform_list);
        init();
        parseIntentData();
        resetActionBar();
        bindViewEvents();
        requestTransList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {
        fund_list = (ExpandableListView) findViewById(R.id.fund_list);
        nullView = findViewById(R.id.null_view);
        contentView = findViewById(R.id.contentView);
        // Removes the default expand/collapse arrow, since groups stay expanded and group clicks
        // are swallowed.
        fund_list.setGroupIndicator(null);
    }

    private void resetActionBar() {
        TitleBarConfig titleBarConfig = TitleBarConfig.create();
        titleBarConfig.setBackIcon(R.drawable.ic_back_black_selector)
                .setTitleRes(R.string.fund_transform_list_title)
                .setBackgroundColor(R.color.ui_base_color_black_light)
                .setShowDivider(true)
                .setRightTextRes(R.string.fund_transform_list_right);
        resetActionbar(titleBarConfig)
                .configActionBar(R.color.ui_base_color_white)
                .setShowActionbarShadow(false);
    }

    private void parseIntentData() {
        if (getIntent() != null) {
            code = getIntent().getStringExtra(INTENT_DATA_KEY);
        }
    }

    private void requestTransList() {
        // Without a code no request is sent; the user sees a toast and the views keep their layout
        // defaults.
        if (TextUtils.isEmpty(code)) {
            toast("请求数据错误，请稍后再试");
            return;
        }
        showLoadingDialog(R.string.loading);
        FundApiManager.getInstance().getTransformList(new AopResponseListener<DMRfundTransform>() {
            @Override
            public void onSuccess(DMRfundTransform response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                hideLoadingDialog();
                contentView.setVisibility(View.VISIBLE);
                nullView.setVisibility(View.GONE);
                fund_list.setVisibility(View.VISIBLE);
                updataUI(response);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                hideLoadingDialog();
                fund_list.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                nullView.setVisibility(View.VISIBLE);
                // Only business errors with a non-empty message are toasted; other failures are
                // left to the superclass handling.
                if (model.isBusinessError() && !TextUtils.isEmpty(model.getError().getMessage())) {
                    toast(model.getError().getMessage());
                }
                return super.onFailure(model);
            }
        }, code);

    }

    private void updataUI(DMRfundTransform response) {
        if (response != null) {
            this.response = response;
            // Rebuilt on each success from response.getData(); the detail callback ignores
            // children that have no code.
            adapter = new FundTransformAdapter(this, response.getData(), new FundTransformAdapter.OnChildDetailClickListener() {
                @Override
                public void onChildDetailClick(View childView, DMfundTransformList ctx, int groupPosition, int childPosition) {
                    if (ctx != null && !TextUtils.isEmpty(ctx.getCode())) {
                        AppNavigator.openFundDetail(FundTransformListActivity.this, ctx.getCode());
                    }
                }
            });
            fund_list.setAdapter(adapter);
            // Every group is expanded once after the adapter is set; for example, three groups get
            // expandGroup(0), expandGroup(1) and expandGroup(2).
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                fund_list.expandGroup(i);
            }
        }
    }

    private void bindViewEvents() {
        // Returning true consumes group clicks, so tapping a group header never collapses the
        // expanded groups.
        fund_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //点空不处理
                return true;
            }
        });
        // Returning false after navigating leaves the list free to run its own default handling of
        // the child click.
        fund_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                //跳转选择转换基金
                DMfundTransformList item = response.getData().get(groupPosition).getFundList().get(childPosition);
                FundNavigator.openTransform(FundTransformListActivity.this, code, item.getCode());
                return false;
            }
        });
    }

    @Override
    protected void clickAmount() {
        // The right title button opens the conversion rules page.
        super.clickAmount();
        FundNavigator.openTransformRule(this);
    }
}
