/*
 * Shows the user's points page: a data-bound MyMallViewModel from the shared MyMallManager, a list
 * of redemption records and a member level image. onCreate calls init, which builds the binding,
 * the list with its empty view and the action bar. Each onResume resets the model and sends two
 * requests; the mall-data callback refreshes the model, point text size, list adapter, list height
 * and the "view all orders" link, and the user-level callback sets the point text and level image.
 * Pull-to-refresh repeats both requests, and click routes tapped views to other pages while
 * logging statistics events.
 */
package com.garvifen.mobile.mall.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMUserLevel;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.util.common.FormatUtils;
import com.garvifen.mobile.databinding.ActMyMallBinding;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.mall.adapter.DuihuanRecordAdapter;
import com.garvifen.mobile.mall.manager.MyMallManager;
import com.garvifen.mobile.mall.viewmodel.MyMallViewModel;
import com.garvifen.mobile.manager.MallDataManager;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.framework.mvp.WebPageLauncher;
import com.garvifen.mobile.mall.config.MallUrlConfig;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class MyMallActivity extends MallBaseActivity implements PullToRefreshBase.OnRefreshListener {

    ActMyMallBinding binding;
    DuihuanRecordAdapter duihuanAdapter;
    View rootView;
    View listEmptyView;
    ListView duihuanList;
    TextView viewAllOrder;
    ImageView rightArrow;
    TextView pointValue;
    ImageView levelImage;

    private MyMallManager myMallManager;

    MyMallViewModel myMallViewModel;

    /**
     * Passed to MyMallManager on every request. It builds a new adapter each time because the
     * order list may be a different object after the data arrives. Any exception, such as a
     * missing credit or a short mobile number, is caught and printed so the page stays open.
     */
    ViewModelChangedListener myMallViewModelChangeListener = new ViewModelChangedListener() {
        @Override
        public void viewModelChanged(MyMallViewModel viewModel) {
            try {
                // Skips the update once the activity is finishing, since the response can arrive
                // after the user has left.
                if(MyMallActivity.this == null || MyMallActivity.this.isFinishing()) {
                    return;
                }
                myMallViewModel.setUserName(getMiddleHideMobile(user().user.getMobile()));
                binding.setMyMallViewModel(myMallViewModel);
                //积分长度如超过八位，字体要相应的变小
                int pointSize = (int) MyMallActivity.this.getResources().getDimension(R.dimen.my_mall_point_big) ;
                // For example, "123456789" has nine characters and switches to the middle size,
                // while "12345678" keeps the big size.
                if(myMallViewModel.getData().getCredit().getAvailablePoints().length() > 8) {
                    pointSize = (int) MyMallActivity.this.getResources().getDimension(R.dimen.my_mall_point_middle) ;
                }

                // getDimension already returns pixels, so the size is applied in PX units to avoid
                // scaling it twice.
                pointValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, pointSize);

                duihuanAdapter = new DuihuanRecordAdapter(MyMallActivity.this, myMallViewModel.getData().getOrders());
                duihuanList.setAdapter(duihuanAdapter);

                // Runs after the new adapter is set so the height is measured from the current
                // rows.
                setListViewHeightBasedOnChildren(duihuanList);

                duihuanAdapter.notifyDataSetChanged();
                if (duihuanAdapter != null && duihuanAdapter.getCount() == 0) {
                    viewAllOrder.setVisibility(View.GONE);
                    rightArrow.setVisibility(View.GONE);
                } else {
                    viewAllOrder.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void clickActionBarRightImage() {
        statisticsEvent(this, "myPoints_pointsRules_btn");
        WebPageLauncher.open(this, MallUrlConfig.getPointRuleUrl(), getString(R.string.mall_point_rule));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    void init(){
        statisticsEvent(this, "page_myPoints");
        // The manager is obtained through getInstance and supplies the view model that the
        // requests later fill.
        myMallManager = MyMallManager.getInstance(this);
        myMallViewModel = myMallManager.getMyMallViewModel();
        // Inflates act_my_mall, sets it as the content and returns the binding. The findViewById
        // calls below depend on this happening first.
        binding = DataBindingUtil.setContentView(this, R.layout.act_my_mall);
        binding.setEventHandler(this);
        binding.setMyMallViewModel(myMallViewModel);
        duihuanList = (ListView) findViewById(R.id.duihuanList);
        // The masked name here comes from ClientInfo's mobile, but the data callback later
        // replaces it with user().user's mobile.
        if( user() != null && user().user != null && !TextUtils.isEmpty(ClientInfo.getInstance().getMobile())){
            myMallViewModel.setUserName(getMiddleHideMobile(ClientInfo.getInstance().getMobile()));
        }
        if (user() != null && user().user != null) {
            Log.d("mobile","myMallActivity,user mobile: "+user().user.getMobile()+",: " + user().user.getLoginName());
        }
        // The first adapter uses whatever orders the model holds now; viewModelChanged replaces it
        // when data arrives.
        duihuanAdapter = new DuihuanRecordAdapter(this, myMallViewModel.getData().getOrders());
        duihuanList.setAdapter(duihuanAdapter);
        duihuanList.setDivider(null);
        initDuiHuanEmptyView();

        rootView = binding.getRoot();
        viewAllOrder = (TextView) rootView.findViewById(R.id.viewAllOrder);
        rightArrow =  (ImageView) rootView.findViewById(R.id.rightArrow);
        pointValue = (TextView) rootView.findViewById(R.id.pointValue);
        initActionBar(R.string.mall_member_point_total, R.string.mall_point_rule, binding.getRoot(), true, false, false);

        // With no records, the "view all orders" link and its arrow are hidden; the list's empty
        // view fills that space.
        if (duihuanAdapter != null && duihuanAdapter.getCount() == 0) {
            viewAllOrder.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);
        } else {
            viewAllOrder.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting before the requests means the page shows the model's reset state until the
        // responses arrive, and the adapter is notified so the list redraws against it.
        myMallViewModel.reset();
        duihuanAdapter.notifyDataSetChanged();
        request();
        requestUserLevel();
    }

    private void initDuiHuanEmptyView(){
        //初始化duihuanList的空白内容
        listEmptyView = findViewById(R.id.listEmptyView);
        duihuanList.setEmptyView(listEmptyView);
    }

    private void request() {
        myMallManager.requestMyMallData(myMallViewModelChangeListener);
    }

    private void requestUserLevel(){
        // Only onSuccess is overridden, so a failed request leaves the points and level image as
        // they were.
        MallDataManager.getInstance().requestUserLevel(new AopResponseListener<DMUserLevel>() {
            @Override
            public void onSuccess(DMUserLevel object, boolean errorDetected) {
                super.onSuccess(object, errorDetected);
                setUserLevel(object);
            }
        });
    }

    final void setUserLevel(DMUserLevel dmUserLevel){
        DMUserLevel.UserLevel userLevel = dmUserLevel.getData();
        // A response with no data changes nothing on screen.
        if(null != userLevel){
            pointValue.setText(FormatUtils.getNumberFormat().format(userLevel.getAvailablePoints()));
            updateUserLevelImage(userLevel.getLevel());
        }
    }

    /**
     * Keeps the first three and the last characters from index 7 on; "12345678901" gives
     * "123****8901". Input shorter than 7 characters throws StringIndexOutOfBoundsException, and
     * null throws NullPointerException.
     */
    final String getMiddleHideMobile(String mobile){
        return mobile.substring(0,3)+"****"+mobile.substring(7,mobile.length());
    }

    private void updateUserLevelImage(String level){
        // An empty level, or any value other than "1" to "4", leaves the current image unchanged.
        levelImage = (ImageView) binding.getRoot().findViewById(R.id.memberLevel);
        if(TextUtils.isEmpty(level)) return;
        if(level.equals("1"))
            levelImage.setImageResource(R.drawable.putong);
        else if (level.equals("2"))
            levelImage.setImageResource(R.drawable.baijin);
        else if (level.equals("3"))
            levelImage.setImageResource(R.drawable.zuanshi);
        else if (level.equals("4"))
            levelImage.setImageResource(R.drawable.heizuan);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        request();
        requestUserLevel();
    }

    /**
     * Picks the target by view id; ids not listed here do nothing.
     */
    public void click(View view){
        switch (view.getId()) {
            case R.id.userLevelContent:
                WebPageLauncher.open(this, H5Urls.getInstance().getMemberBenefitsUrl(), getString(R.string.func_memeber_benifit));
                StatisticsManager.recordEventWithCount(this, "app_Page_Member_MemberLevel_click", "MemberLevel", 0);
                break;
            case R.id.pointDetailContent:
                startActivity(new Intent(this, IntegralCalanderActivity_.class));
                statisticsEvent(this, "myPoints_pointsDetails_btn");
                break;
            case R.id.shopPointCanBuyContent:
                startActivity(new Intent(this, MallBuyActivity_.class));
                statisticsEvent(this, "myPoints_buyGoods_btn");
                break;
            case R.id.myAttenttionContent:
                startActivity(new Intent(this, MyMallAttentionActivity_.class));
                statisticsEvent(this, "myPoints_favorites_btn");
                break;

            case R.id.viewAllOrder:
                startActivity(new Intent(this, IntegralOrderActivity_.class));
                break;
            case R.id.guangguang:
                Intent intent = new Intent(this, MallHomeActivity_.class);
                // With CLEAR_TOP, an existing MallHomeActivity_ in the task has the activities
                // above it closed and is brought forward instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                statisticsEvent(this, "myPoints_lookAround_btn");
                break;
        }
    }

    /**
     * Sets the list's height to the sum of all row heights plus the dividers, so every row shows
     * without the list scrolling itself. For example, three 100px rows with 2px dividers give 300
     * + 2*2 = 304.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // A null row stops the method before the height is changed.
            if (listItem == null) {
                return;
            }
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A request already under way still holds the listener it was given; the isFinishing check
        // in viewModelChanged then skips its update.
        myMallViewModelChangeListener = null;
    }

    /**
     * Callback through which MyMallManager hands back the filled view model.
     */
    public interface ViewModelChangedListener{
        public void viewModelChanged(MyMallViewModel viewModel);
    }

}
