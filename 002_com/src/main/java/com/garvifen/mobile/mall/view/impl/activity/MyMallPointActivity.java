/*
 * Shows the member's point account: available points, masked user name, a level badge and the list
 * of exchange orders. Five clickable areas share one MyMallPointClickListener. onCreate binds
 * views and wires that listener, plus the action bar link to the point rules. Once the presenter
 * exists it loads the data, which returns through updateMyMallPoint. The user name comes from the
 * UserSession rather than from the response.
 */
package com.garvifen.mobile.mall.view.impl.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.framework.util.account.UserSession;
import com.garvifen.framework.util.account.UserSessionProvider;
import com.garvifen.framework.mvp.WebPageLauncher;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.view.AmountFormatter;
import com.garvifen.mobile.mall.config.MallUrlConfig;
import com.garvifen.mobile.mall.presenter.MyMallPointPresenter;
import com.garvifen.mobile.mall.datamodel.MyMallDataModel;
import com.garvifen.mobile.mall.view.MallActionBar;
import com.garvifen.mobile.mall.view.MallActionBar.MallActionBarBuilder;
import com.garvifen.mobile.mall.view.MyMallPointView;
import com.garvifen.mobile.mall.view.impl.adapter.MallOrderAdapter;

public class MyMallPointActivity extends BaseActivity implements MyMallPointView {

    @BindView(R.id.pointValue)
    TextView            pointValue;
    @BindView(R.id.username)
    TextView            username;
    @BindView(R.id.memberLevel)
    ImageView           memberLevel;
    @BindView(R.id.pointDetailContent)
    RelativeLayout      pointDetailContent;
    @BindView(R.id.shopPointCanBuyContent)
    RelativeLayout      shopPointCanBuyContent;
    @BindView(R.id.myAttenttionContent)
    RelativeLayout      myAttenttionContent;

    @BindView(R.id.duihuanContent)
    RelativeLayout      duihuanContent;
    @BindView(R.id.duihuanList)
    RecyclerView        duihuanList;
    @BindView(R.id.listEmptyView)
    LinearLayout        listEmptyView;
    @BindView(R.id.guangguang)
    TextView            guangguang;


    /**
     * Built with this activity in onCreate and set on all five clickable areas.
     */
    MyMallPointClickListener pointClickListener;

    /**
     * The right text opens the point rule page with a null title.
     */
    private MallActionBarBuilder createActionBar(){
        return new MallActionBarBuilder(this)
                .setTitle(R.string.huiyuan_jifen)
                .setRightText(R.string.mall_point_rule)
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebPageLauncher.open(MyMallPointActivity.this,MallUrlConfig.getPointRuleUrl(),null);
                    }
                });
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onPresenterCreated() {
        super.onPresenterCreated();
        ((MyMallPointPresenter) mPresenter).loadMyMallPoint();
    }

    protected MyMallPointPresenter newPresenter() {
        return new MyMallPointPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_mall_point);
        ButterKnife.bind(this);
        setAppbar(MallActionBar.create(createActionBar()));


        //处理点击事件的监听
        pointClickListener = new MyMallPointClickListener(this);
        pointDetailContent.setOnClickListener(pointClickListener);
        shopPointCanBuyContent.setOnClickListener(pointClickListener);

        myAttenttionContent.setOnClickListener(pointClickListener);
        duihuanContent.setOnClickListener(pointClickListener);
        guangguang.setOnClickListener(pointClickListener);


    }



    @Override
    public void updateMyMallPoint(MyMallDataModel dataModel) {
        // Available points are formatted with the same AmountFormatter the mall home uses for its
        // point label.
        pointValue.setText(AmountFormatter.getFormatter().format(dataModel.getData().getCredit().getAvailablePoints()));

        // The session is initialized and synced before the name is read. The name shown is masked
        // with AmountFormatter.maskName.
        UserSession userSession = UserSessionProvider.getSession(MyMallPointActivity.this);
        userSession.init();
        userSession.sync();
        String realName = userSession.getUserName();
        username.setText(AmountFormatter.maskName(realName));
        // Level codes "1" to "4" select a badge image. An empty level or any other value leaves
        // the current image unchanged.
        String level = dataModel.getData().getCredit().getLevel();
        if (!TextUtils.isEmpty(level)) {
            if (!TextUtils.isEmpty(level)) {
                if (level.equals("1")) { //普通会员
                    memberLevel.setImageResource(R.mipmap.putong);
                } else if (level.equals("2")) { //白金会员
                    memberLevel.setImageResource(R.mipmap.baijin);
                } else if (level.equals("3")) { //钻石会员
                    memberLevel.setImageResource(R.mipmap.zuanshi);
                } else if (level.equals("4")) { //黑钻会员
                    memberLevel.setImageResource(R.mipmap.heizuan);
                }
            }
        }
        //处理兑换订单
        if (dataModel.getData().getOrders()!=null && dataModel.getData().getOrders().size() > 0) {
            MallOrderAdapter myOrderAdapter = new MallOrderAdapter(this);
            myOrderAdapter.setData(dataModel.getData().getOrders());
            duihuanList.setAdapter(myOrderAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            duihuanList.setLayoutManager(manager);

            listEmptyView.setVisibility(View.GONE);

        }else{
            listEmptyView.setVisibility(View.VISIBLE);
        }

    }
}
