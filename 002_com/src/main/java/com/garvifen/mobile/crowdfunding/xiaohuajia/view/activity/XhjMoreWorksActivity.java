/*
 * Shows a horizontal, paged list of school works that can be filtered by a school picked from a
 * two-wheel zone/school dialog. When the presenter is ready, page 1 is requested with no school,
 * and onResume asks for the zone-to-school map while it is still empty. showForZoneSchool fills
 * zoneList and builds the dialog. The dialog's done button calls bindAddressSelect, which resets
 * paging and queries the chosen school. Each result page goes through showSpecialSchoolRankList,
 * which appends to the list the adapter shares and advances currentPage, and the adapter posts
 * SCHOOLLOAD_MORE to mHandler to fetch the next page for the same school.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.crowdfunding.intent.HostIntent;
import com.garvifen.mobile.crowdfunding.intent.InternalIntent;
import com.garvifen.mobile.crowdfunding.xiaohuajia.adapter.ArrayWheelAdapter;
import com.garvifen.mobile.crowdfunding.xiaohuajia.adapter.XhjSchoolRankListAdapter;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMRSchool;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMRXhjSchoolRankList;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMSchool;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMXhjSchoolRankList;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMXiaohjUploadInfoData;
import com.garvifen.mobile.crowdfunding.xiaohuajia.pressenter.XhjMoreWorksPressenter;
import com.garvifen.mobile.crowdfunding.xiaohuajia.view.IXhjMoreWorkView;
import com.garvifen.mobile.crowdfunding.xiaohuajia.widget.GarvifenRecyclerView;
import com.garvifen.mobile.crowdfunding.xiaohuajia.widget.OnWheelChangedListener;
import com.garvifen.mobile.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XhjMoreWorksActivity extends BaseScrollRefresh
        implements IXhjMoreWorkView, OnWheelChangedListener, View.OnClickListener {


    @BindView(R.id.xiaohj_actionbar)
    View xiaohj_actionbar;

    @BindView(R.id.xiaohj_title_back)
    ImageView xiaohj_title_back;

    @BindView(R.id.xiaohj_title)
    TextView xiaohj_title;

    @BindView(R.id.select_school)
    TextView select_school;


    @BindView(R.id.cur_school_recyclerview)
    GarvifenRecyclerView cur_school_recyclerview;

    /**
     * Paging state: currentPage is the 1-based page the next request asks for, and hasMore says
     * whether the total size reported by the last response exceeds the pages loaded so far.
     */
    private static final int DEFAULT_PAGE_SIZE = 10;
    private int currentPage = 1;
    private boolean hasMore = false;

    /**
     * Works loaded across all pages; the adapter is handed this same list, so appending to it and
     * notifying refreshes the display, and clearing it starts a new query from scratch.
     */
    private List<DMXiaohjUploadInfoData> dmXiaohjUploadInfoDatas = new ArrayList<DMXiaohjUploadInfoData>();
    private LinearLayoutManager schoolLinearLayoutManager;
    private DMRXhjSchoolRankList dmrXhjSchoolRankList;
    private DMXhjSchoolRankList dmXhjSchoolRankList;
    private XhjSchoolRankListAdapter xhjSchoolRankListAdapter;
    public static final String TAG = "XhjMoreWorksActivity";
    /**
     * Message code the adapter sends through mHandler to ask for the next page.
     */
    public static final int SCHOOLLOAD_MORE = 8704;
    /**
     * Index of the last clicked item, used when the detail screen returns so the favorite state
     * lands on that item.
     */
    private int schoolPosition;

    private View school_dialog_view;
    private Dialog schoolDialog;
    private TextView school_done;
    private TextView school_cancel;
    private WheelView wheel_district_name;
    private WheelView wheel_school_name;

    /**
     * Zone name to its schools, replaced wholesale by showForZoneSchool; zoneList holds its keys
     * in the order the district wheel shows them.
     */
    private Map<String, List<DMSchool>> map = new HashMap<String, List<DMSchool>>();
    private String zone;
    private String school;
    /**
     * Wheel indices read by bindAddressSelect: zCurrent is refreshed by updateSchools and sCurrent
     * by onChanged on the school wheel.
     */
    private int zCurrent = 0;
    private int sCurrent = 0;
    private List<String> zoneList = new ArrayList<String>();
    private XhjMoreWorksPressenter xhjMoreWorksPressenter;
    private View wheel_school;
    private String projectId;

    @Override
    protected void onPresenterCreated() {
        // First load passes a null school, so no school filter is given to the presenter.
        requestSpecialSchoolRankList(null);

    }
    @Override
    protected BasePresenter2 createPresenter() {
        // The typed reference is kept because the zone and rank-list requests are methods of this
        // presenter class.
        xhjMoreWorksPressenter = new XhjMoreWorksPressenter();
        return xhjMoreWorksPressenter;
    }

    @Override
    protected void setView() {
        setContentView(R.layout.base_scrollview_refresh);
        // Binding must happen before afterView, which uses the bound views.
        ButterKnife.bind(this);
        afterView();
    }

    @Override
    protected int getCustomContentView() {
        return R.layout.act_xiaohj_more_works;
    }

    public void afterView() {
        initEvents();
        schoolLinearLayoutManager = new LinearLayoutManager(this);
        schoolLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cur_school_recyclerview.setLayoutManager(schoolLinearLayoutManager);
        cur_school_recyclerview.setHasFixedSize(true);
        cur_school_recyclerview.setFocusable(false);
        cur_school_recyclerview.setBackgroundResource(R.color.listback);

    }

    private void initEvents() {
        xiaohj_title.setText(getResources().getString(R.string.more_works));
        xiaohj_title_back.setOnClickListener(this);
        select_school.setOnClickListener(this);
        //学校联动数据的dialog
        school_dialog_view = LayoutInflater.from(this).inflate(R.layout.xhj_wheel_school_dlg, null);
        school_done = (TextView) school_dialog_view.findViewById(R.id.school_done);
        school_done.setOnClickListener(this);
        school_cancel = (TextView) school_dialog_view.findViewById(R.id.school_cancel);
        school_cancel.setOnClickListener(this);

        dmrXhjSchoolRankList = new DMRXhjSchoolRankList();
        dmXhjSchoolRankList = new DMXhjSchoolRankList();
        dmXiaohjUploadInfoDatas.clear();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The zone data is only requested while the map is empty, so coming back to this screen
        // after it loaded does not fetch it again.
        if(map.size() == 0 || map.isEmpty()){
            xhjMoreWorksPressenter.requestForZoneSchool();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_school:
                // schoolDialog is only created after showForZoneSchool found zones, so a non-empty
                // zoneList also means the dialog exists.
                if (zoneList != null && zoneList.size() > 0) {
                    schoolDialog.show();
                    fullWidthDialog(schoolDialog);
                } else {
                    showToast(getResources().getString(R.string.network_error));
                }

                break;
            case R.id.school_done:
                // The selection is applied before dismissing, from the indices the wheels last
                // reported.
                bindAddressSelect();
                schoolDialog.dismiss();
                break;
            case R.id.school_cancel:
                schoolDialog.dismiss();
                break;
            case R.id.xiaohj_title_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    private void initSchoolWheelView() {
        wheel_district_name = (WheelView) school_dialog_view.findViewById(R.id.wheel_district_name);
        wheel_school_name = (WheelView) school_dialog_view.findViewById(R.id.wheel_school_name);
        // When the dialog is rebuilt, the reused view is still attached to the old dialog, and
        // Android refuses to add a view that already has a parent, so it is detached first.
        if (schoolDialog != null) {
            ((ViewGroup) school_dialog_view.getParent()).removeView(school_dialog_view);
        }

        schoolDialog = new Dialog(this, R.style.WheelDialog);
        schoolDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        schoolDialog.setContentView(school_dialog_view);

        Window startWindow = schoolDialog.getWindow();
        startWindow.setGravity(Gravity.BOTTOM);
        // Full-width window pinned to the bottom edge, sized to its content.
        startWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        startWindow.setWindowAnimations(R.style.view_animation);
        setUpSchoolWheelListener();
    }

    private void setUpSchoolWheelListener() {
        wheel_district_name.addChangingListener(this);
        wheel_school_name.addChangingListener(this);
    }


    private void setUpWheelData() {
        // The district wheel shows zoneList directly, and the school wheel is filled by
        // updateSchools from the district currently selected.
        if (zoneList != null) {
            ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, zoneList);

            adapter.setItemResource(R.layout.wt_wheel_address_item);
            adapter.setItemTextResource(R.id.content);
            adapter.setTextColor(Color.parseColor("#333333"));
            wheel_district_name.setViewAdapter(adapter);
            wheel_district_name.setWheelBackground(R.drawable.bg_wheel_address_white);
            wheel_district_name.setWheelForeground(R.drawable.bg_wheel_address_white);
            wheel_district_name.setVisibleItems(5);
            wheel_district_name.setShadowColor(Color.parseColor("#44ffffff"), Color.parseColor("#44ffffff"), 0);

            wheel_school_name.setVisibleItems(5);
            wheel_school_name.setWheelBackground(R.drawable.bg_wheel_address_white);
            wheel_school_name.setWheelForeground(R.drawable.bg_wheel_address_white);
            wheel_school_name.setShadowColor(Color.parseColor("#44ffffff"), Color.parseColor("#44ffffff"), 0);
            updateSchools();
        }
    }

    private void updateSchools() {
        // Stores the selected district index so that bindAddressSelect later reads the same zone.
        zCurrent = wheel_district_name.getCurrentItem();
        List<DMSchool> schools = new ArrayList<DMSchool>();
        List<String> schoolNames = new ArrayList<>();
        if (zoneList != null && zoneList.size() > zCurrent && zoneList.get(zCurrent) != null) {
            zone = zoneList.get(zCurrent);
            if (zone != null && !zone.equals("")) {
                schools = map.get(zone);
                for (int i = 0; i < schools.size(); i++) {
                    schoolNames.add(schools.get(i).getSchoolName());
                }
            }
        }

        // With no schools for the zone, ten blank rows are added so the wheel still shows entries,
        // each with an empty name.
        if (schools.size() == 0) {
            for (int i = 0; i < 10; i++) {
                DMSchool dmSchool = new DMSchool();
                dmSchool.setSchoolName("");
                schools.add(dmSchool);
                schoolNames.add("");
            }
        }
        ArrayWheelAdapter<String> adapter1 = new ArrayWheelAdapter<String>(this, schoolNames);
        adapter1.setItemResource(R.layout.wt_wheel_address_item);
        adapter1.setItemTextResource(R.id.content);
        adapter1.setTextColor(Color.parseColor("#333333"));
        wheel_school_name.setViewAdapter(adapter1);
        // Each district change puts the school wheel back on its first entry.
        wheel_school_name.setCurrentItem(0);


    }

    private void resetAddress() {
        zone = "";
        school = "";
    }

    private void bindAddressSelect() {

        // Clearing first means a failed lookup below leaves empty strings, not the previous
        // choice.
        resetAddress();

        if (zoneList != null && zoneList.size() > zCurrent && zoneList.get(zCurrent) != null) {
            zone = zoneList.get(zCurrent);
        }

        if (zoneList != null && zoneList.size() > zCurrent && zoneList.get(zCurrent) != null) {
            // sCurrent is only used if it is within the current zone's school list; for example,
            // index 3 with a 2-school zone leaves school empty.
            if (map.get(zoneList.get(zCurrent)) != null && map.get(zoneList.get(zCurrent)).size() > sCurrent) {
                school = map.get(zoneList.get(zCurrent)).get(sCurrent).getSchoolName();
            }

        }
        StringBuilder builder = new StringBuilder();
        // The builder ends up holding the school name only when both zone and school resolved;
        // otherwise it stays empty and the empty string becomes the query.
        if (!TextUtils.isEmpty(zone)) {
            if (!TextUtils.isEmpty(school)) {
                builder.append(school);
            } else {
                school = "";
                builder.append("");
            }
        }

        // The label only changes when a school was resolved; with an empty result, the previous
        // text stays while the list reloads.
        if (!TextUtils.isEmpty(builder.toString())) {
            select_school.setTextColor(Color.parseColor("#333333"));
            select_school.setText(builder.toString());
        }
        // A new query restarts at page 1 and drops earlier results before fetching.
        currentPage = 1;
        dmXiaohjUploadInfoDatas.clear();
        requestSpecialSchoolRankList(builder.toString());
    }


    /**
     * Called right after show() in onClick to force the window to screen width and content height.
     */
    private void fullWidthDialog(Dialog dia) {
        Window win = dia.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A district change rebuilds the school wheel's entries; a school change only records the
        // new index.
        if (wheel == wheel_district_name) {
            updateSchools();
        } else if (wheel == wheel_school_name) {
            sCurrent = newValue;
        }
    }

    private void requestSpecialSchoolRankList(String school) {
        // The school is stored so that mHandler's load-more repeats the same query for the next
        // pages.
        this.school = school;
        xhjMoreWorksPressenter.requestSchoolRankList(school, currentPage, DEFAULT_PAGE_SIZE);
    }

    private void notifyData() {
        // Calling notifyDataSetChanged while RecyclerView is computing layout throws, so the
        // refresh is skipped during layout. A skipped refresh is not repeated here.
        if (!cur_school_recyclerview.isComputingLayout()) {
            xhjSchoolRankListAdapter.notifyDataSetChanged();
        }
    }

    private void initJinYuYiRankList(DMRXhjSchoolRankList response) {
        // The first response creates the adapter over the shared list; later ones hand it the same
        // list and request a redraw.
        if (xhjSchoolRankListAdapter == null) {
            xhjSchoolRankListAdapter = new XhjSchoolRankListAdapter(getApplicationContext(), dmXiaohjUploadInfoDatas
                    , mHandler, "school");
            cur_school_recyclerview.setAdapter(xhjSchoolRankListAdapter);
        } else {

            xhjSchoolRankListAdapter.setData(dmXiaohjUploadInfoDatas);

            notifyData();
        }

        dmXhjSchoolRankList.setResults(dmXiaohjUploadInfoDatas);
        dmrXhjSchoolRankList.setData(dmXhjSchoolRankList);
        // The click listener is set again on each response, replacing the previous one.
        xhjSchoolRankListAdapter.setOnRecyclerViewItemClickListener(new XhjSchoolRankListAdapter
                .OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Remembered so that onActivityResult can update this item after returning from
                // the detail screen.
                schoolPosition = position;
                switch (view.getId()) {
                    case R.id.txt_support:

                        if (isLogin()) {
                            gotoBuy(dmXiaohjUploadInfoDatas.get(position).getId());
                        }else{
                            // 去登录
                            Intent selfIntent = new Intent(XhjMoreWorksActivity.this, XhjMoreWorksActivity.class);
                            // After login the user is sent to a new instance of this screen;
                            // FLAG_LOGIN_REQUEST_FROM_XIAOHUAJIA goes to the login screen as "from".
                            HostIntent.toLoginWithNextIntent(XhjMoreWorksActivity.this, selfIntent,XhjChanelActivity.FLAG_LOGIN_REQUEST_FROM_XIAOHUAJIA);
                        }
                        break;
                    case R.id.child_work:
                        // Opens the work detail with request code 8738, which onActivityResult
                        // matches.
                        projectId = dmXiaohjUploadInfoDatas.get(position).getId();
                        InternalIntent.toXhjWorkDetailBackReset(projectId,XhjMoreWorksActivity.this, 8738);
                        break;


                }
            }
        });
    }
    private  void gotoBuy(String projectId){
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen may return a "favorite" extra; it is copied into the remembered item
        // and the list is redrawn.
        if( requestCode == 8738 && data != null && data.getStringExtra("favorite") != null){
            dmXiaohjUploadInfoDatas.get(schoolPosition).setFavorite(data.getStringExtra("favorite"));
            xhjSchoolRankListAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showSpecialSchoolRankList(DMRXhjSchoolRankList response) {
        // A non-empty page is appended; an empty page with nothing loaded yet shows the no-works
        // toast.
        if(response.getData().results != null){
            if(response.getData().results.size() > 0){
                dmXiaohjUploadInfoDatas.addAll(response.getData().results);
            }else if(response.getData().results.size() == 0){
                if(dmXiaohjUploadInfoDatas.size() ==0){
                    showToast(getString(R.string.no_work_toast));
                }else if(dmXiaohjUploadInfoDatas.size() >0){
                }
            }

        }
        // When this runs, currentPage is still the page just loaded. With totalSize 25, page 2
        // gives 25 - 20 = 5 > 0, so currentPage becomes 3 and hasMore is true; page 3 gives 25 -
        // 30 < 0, so hasMore becomes false.
        if (response.getData().getTotalSize() - (currentPage * DEFAULT_PAGE_SIZE) > 0) {
            currentPage++;
            hasMore = true;

        } else {
            hasMore = false;
        }
        initJinYuYiRankList(response);
    }

    @Override
    public void showForZoneSchool(DMRSchool dmrSchool) {
        // The content view is shown before the data is checked, so the screen appears even when no
        // zone data came back.
        showContentView();
        if (dmrSchool.getData() != null) {
            map = dmrSchool.getData();

            // The wheel order follows the map's key order.
            zoneList.addAll(map.keySet());
            if (zoneList != null && zoneList.size() > 0) {
                // The dialog and wheels are only built when at least one zone exists.
                initSchoolWheelView();
                setUpWheelData();
            }
        }

    }

    /**
     * On SCHOOLLOAD_MORE the next page is fetched for the school of the last query, and only
     * while hasMore is set.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SCHOOLLOAD_MORE:
                    if (hasMore) {
                        requestSpecialSchoolRankList(school);
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
