/*
 * Shows a list of funds for one type code and one sort option, with a collapsible grid of sort
 * options above the list and an optional banner. initQuery seeds the default query. onCreateView
 * binds the views and the list adapter, then calls refreshData, which checks the network; loadData
 * then picks the selected query from queryList and hands it to fetchFunds. The response callback
 * fills fundList and the adapter, sets the banner, title rows and empty-text layout, and rebuilds
 * queryList from the returned sort types through bindSortOptions. Tapping a grid cell selects that
 * option, fetches again and collapses the panel, and pull-to-refresh repeats the refreshData path.
 */
package com.garvifen.mobile.fund.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.fund.adapter.IntelligentListAdapter;
import com.garvifen.mobile.fund.adapter.IntelligentQueryGridAdapter;
import com.garvifen.mobile.fund.datamodel.DMRfundIntellgent;
import com.garvifen.mobile.fund.datamodel.DMfundIntellgentList;
import com.garvifen.mobile.fund.datamodel.DMfundIntellgentQuery;
import com.garvifen.mobile.fund.datamodel.DMfundIntellgentType;
import com.garvifen.mobile.fund.manager.FundApiManager;
import com.garvifen.mobile.fund.navigation.FundNavigator;
import com.garvifen.mobile.home.view.MoreInfoListView;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.util.NetworkState;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.view.wheel.ExpandView;
import com.garvifen.mobile.view.wheel.FundGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class FundIntelligentFrag extends BaseFrag implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    MoreInfoListView listView;
    RelativeLayout integralLayout;
    ImageView expandImge;
    ImageView bannerImage;
    TextView integralText;
    RelativeLayout fundTitle;
    RelativeLayout fundTitleBottom;
    RelativeLayout textLayout;
    IntelligentListAdapter adapter;
    PullToRefreshScrollView scrollView;
    ExpandView expandView;
    FrameLayout expandViewLy;
    FundGridView gridView;
    IntelligentQueryGridAdapter sortAdapter;
    /**
     * Sort types copied from the last response whose data listed at least one; bindSortOptions
     * turns them into queryList.
     */
    List<DMfundIntellgentType> typeList;
    /**
     * Sort options shown in the grid; the entry whose state is true is the one loadData requests
     * and the grid marks as chosen.
     */
    List<DMfundIntellgentQuery> queryList;
    List<DMfundIntellgentList> fundList;
    /**
     * Last response with non-null data; the banner click listener reads its link.
     */
    DMRfundIntellgent response;
    RelativeLayout search02;
    /**
     * Empty until initQuery sets it; every query built in this class carries it.
     */
    private String typeCode = "";

    /**
     * Needs to run before the view is created, because onCreateView already issues the first
     * request through loadData; otherwise loadData builds the default query with an empty
     * typeCode. Returns this so it can be chained after construction.
     */
    public FundIntelligentFrag initQuery(String code){
        queryList = new ArrayList<DMfundIntellgentQuery>();
        this.typeCode = code;
        queryList.add(new DMfundIntellgentQuery(typeCode,"global",true,"综合评分前10",true));
        return this;
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_* attributes from XML are not
        // applied against the container.
        View view = inflater.inflate(R.layout.frag_fund_intellgent, null);
        // refreshData hides this dialog before loadData, and fetchFunds shows it again for the
        // actual request.
        showLoadingDlg(R.string.loading);
        initViews(view);
        initAdapter();
        refreshData();
        return view;
    }

    @Override
    public void setOnResume(boolean isResume) {
        super.setOnResume(isResume);
        // When the fragment stops being the resumed page after a list was set by a response, a
        // failure or an offline refresh, the filter panel is closed so it is collapsed on return.
        if (!isResume) {
            if (fundList != null) {
                expandImge.setImageResource(R.drawable.stock_change_down);
                expandView.hideWithAnimation();
            }
        }
    }

    /**
     * Requests the first option whose state is true, or the default "global" query if that option
     * lacks sortBy or category or if no option is selected. Example: three options with only the
     * second selected send option two and stop; with none selected, the last iteration sends the
     * default. An empty queryList sends nothing.
     */
    private void loadData() {
        if (queryList == null) {
            queryList = new ArrayList<DMfundIntellgentQuery>();
            queryList.add(new DMfundIntellgentQuery(typeCode,"global",true,"综合评分前10",true));
        }
        for (int i = 0; i < queryList.size(); i++) {
            if (queryList.get(i).isState()) {
                if (queryList.get(i).getSortBy() != null && queryList.get(i).getCategory() != null) {
                    fetchFunds(queryList.get(i));
                }else {
                    fetchFunds(new DMfundIntellgentQuery(typeCode,"global",true,"综合评分前10",true));
                }
                break;
            }else{
                if (i == queryList.size()-1) {
                    fetchFunds(new DMfundIntellgentQuery(typeCode,"global",true,"综合评分前10",true));
                    break;
                }
            }
        }
    }

    /**
     * Built once, possibly with a still-null fundList; later responses refill it through clearData
     * and addMoreData rather than by replacing the adapter.
     */
    private void initAdapter() {
        if(getActivity() == null){
            return;
        }
        if (adapter == null) {
            adapter = new IntelligentListAdapter(getActivity(), fundList);
            listView.setAdapter(adapter);
        }
    }


    /**
     * The requested query is captured so bindSortOptions can mark it as the chosen option when the
     * response arrives.
     */
    private void fetchFunds(final DMfundIntellgentQuery query) {
        showLoadingDlg(R.string.loading);
        final AopResponseListener listener = new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel result, boolean errorDetected) {
                handleFunds((DMRfundIntellgent) result, errorDetected);
            }

            public void handleFunds(DMRfundIntellgent result, boolean errorDetected) {
                // The base handling runs before the attachment check, so it happens even for a
                // detached fragment.
                super.onSuccess(result, errorDetected);
                // The response can arrive after the fragment left its activity; views are then
                // left untouched.
                if(getActivity() == null){
                    return;
                }
                search02.setVisibility(View.VISIBLE);
                hideLoadingDialog();
                listView.setVisibility(View.VISIBLE);
                scrollView.onRefreshComplete();
                // With null data only the title rows and empty text change; the list contents,
                // banner and sort options stay as before.
                if (result.getData() == null) {
                    fundTitle.setVisibility(View.GONE);
                    fundTitleBottom.setVisibility(View.VISIBLE);
                    textLayout.setVisibility(View.VISIBLE);
                } else {
                    // Stored only when data exists, so the banner click always reads the latest
                    // banner link.
                    response = result;
                    // A fresh list each time; the list click listener indexes this field, so its
                    // positions match what the adapter was given.
                    fundList = new ArrayList<DMfundIntellgentList>();
                    if (result.getData().getFundList() != null && result.getData().getFundList().size() != 0){
                        fundTitle.setVisibility(View.VISIBLE);
                        fundTitleBottom.setVisibility(View.GONE);
                        textLayout.setVisibility(View.GONE);
                        fundList.addAll(result.getData().getFundList());
                    }else {
                        fundTitle.setVisibility(View.GONE);
                        fundTitleBottom.setVisibility(View.VISIBLE);
                        textLayout.setVisibility(View.VISIBLE);
                    }
                    adapter.clearData();
                    adapter.addMoreData(fundList);
                    adapter.notifyDataSetChanged();
                    // Reattaches the adapter if the list has none.
                    if (listView != null && listView.getAdapter() == null) {
                        listView.setAdapter(adapter);
                    }
                    // The banner is hidden when the URL is empty or the literal text "null".
                    if (response.getData().getBannerUrl().equals("null") || response.getData().getBannerUrl().equals("")){
                        bannerImage.setVisibility(View.GONE);
                    }else {
                        bannerImage.setVisibility(View.VISIBLE);
                        ImageLoadManager.displayBannerWithFallback(result.getData().getBannerUrl(), bannerImage);
                    }
                    // A null or empty selectionType hides the sort header and leaves queryList as
                    // it was.
                    if (result.getData().getSelectionType() == null) {
                        integralLayout.setClickable(false);
                        integralLayout.setVisibility(View.INVISIBLE);
                    } else if(result.getData().getSelectionType().size() == 0){
                        integralLayout.setClickable(false);
                        integralLayout.setVisibility(View.INVISIBLE);
                    }else{
                        integralLayout.setClickable(true);
                        integralLayout.setVisibility(View.VISIBLE);
                        typeList = new ArrayList<DMfundIntellgentType>();
                        typeList.addAll(result.getData().getSelectionType());
                        bindSortOptions(typeList,query);
                    }
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel detectableModel) {
                if(getActivity() == null){
                    return super.onFailure(detectableModel);
                }
                hideLoadingDialog();
                expandImge.setImageResource(R.drawable.stock_change_down);
                expandView.hideWithAnimation();
                scrollView.onRefreshComplete();
                adapter.clearData();
                fundList = new ArrayList<DMfundIntellgentList>();
                adapter.addMoreData(fundList);
                adapter.notifyDataSetChanged();
                listView.setVisibility(View.GONE);
                textLayout.setVisibility(View.VISIBLE);
                fundTitle.setVisibility(View.INVISIBLE);
                fundTitleBottom.setVisibility(View.VISIBLE);
                bannerImage.setVisibility(View.GONE);
                if(detectableModel.isBusinessError()){
                    if(!TextUtils.isEmpty(detectableModel.getError().getMessage())){
                        toast(detectableModel.getError().getMessage());
                    }
                }
                return super.onFailure(detectableModel);
            }
        };
        FundApiManager.getInstance().getIntellgentList(listener,query
        );
    }

    /**
     * Rebuilds queryList with one option per type, in order, marking the one whose sortBy equals
     * the requested query's. Example: types A, B, C and a query sorted by B give states false,
     * true, false and label B. A query sorted by X matches none, so at the last index option A is
     * marked and labelled.
     */
    private void bindSortOptions(List<DMfundIntellgentType> typeList,DMfundIntellgentQuery query) {
        queryList = new ArrayList<DMfundIntellgentQuery>();
        if (typeList.size() == 0) {
            integralLayout.setClickable(false);
            integralLayout.setVisibility(View.INVISIBLE);
        } else {
            integralLayout.setVisibility(View.VISIBLE);
            integralLayout.setClickable(true);
            boolean checked = true;
            for (int i = 0; i < typeList.size(); i++) {

                String sortBy = typeList.get(i).getSortBy();
                String name = typeList.get(i).getName();
                // query.getSortBy() is dereferenced here; loadData substitutes the default query
                // when the selected option has no sortBy.
                if (query.getSortBy().equals(sortBy)) {
                    queryList.add(new DMfundIntellgentQuery(typeCode,sortBy,true,name,true));
                    integralText.setText(name);
                    checked = false;
                }else{
                    queryList.add(new DMfundIntellgentQuery(typeCode,sortBy,true,name,false));
                    if (i == typeList.size() - 1) {
                        // no option matched the current query: select the first one
                        if (checked) {
                            queryList.get(0).setState(true);
                            integralText.setText(queryList.get(0).getName());
                        }
                    }
                }
            }
            // A new grid adapter on each response, so the cells show the new options and states.
            sortAdapter = new IntelligentQueryGridAdapter(getActivity(), queryList);
            gridView.setAdapter(sortAdapter);
        }
    }

    private void initViews(View parentView) {
        listView = (MoreInfoListView) parentView.findViewById(R.id.intellgent_listview);
        integralLayout = (RelativeLayout) parentView.findViewById(R.id.intellgent_integral);
        expandImge = (ImageView) parentView.findViewById(R.id.intellgent_integral_image);
        bannerImage = (ImageView) parentView.findViewById(R.id.intellgent_image);
        integralText = (TextView) parentView.findViewById(R.id.intellgent_integral_txt);
        fundTitle = (RelativeLayout) parentView.findViewById(R.id.fund_title_cue);
        fundTitleBottom = (RelativeLayout) parentView.findViewById(R.id.fund_title_cue_bottom);
        textLayout = (RelativeLayout) parentView.findViewById(R.id.intellgent_txt);
        scrollView = (PullToRefreshScrollView) parentView.findViewById(R.id.intellgent_scroll);
        expandView = (ExpandView) parentView.findViewById(R.id.expandView);
        expandView.resetLayout();
        expandViewLy = (FrameLayout) expandView.findViewById(R.id.fund_intellgent_ly);
        gridView = (FundGridView) expandView.findViewById(R.id.my_gridView);
        search02 = (RelativeLayout) parentView.findViewById(R.id.search02);

        // Only a pull from the top triggers onRefresh.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollView.setOnRefreshListener(this);
        listView.setFocusable(false);
        expandView.setFocusable(false);
        gridView.setFocusable(false);

        // The panel starts collapsed with the down arrow.
        expandImge.setImageResource(R.drawable.stock_change_down);
        expandView.hideWithAnimation();
        // Returning false leaves the touch unconsumed, so it still reaches the view's normal
        // handling after the panel collapses.
        expandViewLy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                collapseFilter();
                return false;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // with an odd number of options, the cell after the last one is ignored
                if (queryList.size() % 2 == 0) {

                } else {
                    if (position == queryList.size()) {
                        return;
                    }
                }
                // Leaves exactly the tapped option selected, so a later refreshData through
                // loadData requests the same option.
                for (int i = 0; i < queryList.size(); i++) {
                    if (position == i) {
                        queryList.get(i).setState(true);
                    } else {
                        queryList.get(i).setState(false);
                    }
                }
                // Requested before the panel collapses; collapseFilter then decides the title rows
                // from the fundList that is still the previous one.
                fetchFunds(queryList.get(position));
                collapseFilter();
                integralText.setText(queryList.get(position).getName());
            }
        });
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes only when a response with data has been stored and its link is non-empty.
                if (response.getData().getBannerLink() != null && !response.getData().getBannerLink().equals("") && getActivity() != null) {
                    PageRouter.routePage(getActivity(), response.getData().getBannerLink(), false);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The position indexes fundList directly, because the adapter was filled from that
                // same list.
                if(fundList.get(position).getCode() != null && getActivity() != null){
                    FundNavigator.openFundDetail(getActivity(),fundList.get(position).getCode());
                }
            }
        });
        integralLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header toggles the panel according to expandView's current state.
                if (!expandView.isExpanded()) {
                    expandFilter();
                } else {
                    collapseFilter();
                }
            }
        });
    }


    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        refreshData();
    }


    /**
     * Does nothing when the fragment is not attached. Offline, it toasts, empties the list, hides
     * the banner, search bar and sort header, shows the empty text and ends the refresh indicator
     * without any request. Online, it ends the refresh indicator and calls loadData.
     */
    public void refreshData() {
        if(!isAdded() || getActivity() == null){
            return;
        }
        if (!NetworkState.isNetworkAvailable(getActivity())) {
            toast(getString(R.string.error_user_network));
            hideLoadingDialog();
            integralLayout.setClickable(false);
            integralLayout.setVisibility(View.INVISIBLE);
            adapter.clearData();
            fundList = new ArrayList<DMfundIntellgentList>();
            adapter.addMoreData(fundList);
            adapter.notifyDataSetChanged();
            bannerImage.setVisibility(View.GONE);
            fundTitle.setVisibility(View.GONE);
            fundTitleBottom.setVisibility(View.VISIBLE);
            textLayout.setVisibility(View.VISIBLE);
            search02.setVisibility(View.GONE);
            scrollView.onRefreshComplete();
            return;
        }
        hideLoadingDialog();
        textLayout.setVisibility(View.INVISIBLE);
        scrollView.onRefreshComplete();
        loadData();
    }

    /**
     * While the panel is open, both title rows and the empty text are hidden; collapseFilter
     * restores them from fundList.
     */
    public void expandFilter() {
        expandImge.setImageResource(R.drawable.stock_change_up);
        expandView.showWithAnimation();
        textLayout.setVisibility(View.GONE);
        fundTitleBottom.setVisibility(View.GONE);
        fundTitle.setVisibility(View.GONE);
    }

    public void collapseFilter() {
        expandImge.setImageResource(R.drawable.stock_change_down);
        expandView.hideWithAnimation();
        // An empty list restores the empty text and the bottom title row; otherwise only the top
        // title row shows.
        if (fundList.size() == 0) {
            textLayout.setVisibility(View.VISIBLE);
            fundTitle.setVisibility(View.GONE);
            fundTitleBottom.setVisibility(View.VISIBLE);
        } else {
            fundTitleBottom.setVisibility(View.GONE);
            fundTitle.setVisibility(View.VISIBLE);
        }
    }
}
