/*
 * Builds and maintains the home-screen view models from server row data and refreshes the parts of
 * the screen that depend on the user's investment summary. A home request, or a resume reload
 * through FundManager, delivers a HomeDataModel whose rows are each turned into a RowViewModel,
 * filtered by row type and collected into homeViewModel. Several rows (login area, loan or
 * new-user recommendation, current-insurance row, function buttons, fund rows, red-packet button,
 * insurance list) are also kept in fields so they can be rebuilt later without a new home request.
 * After each home load the account summary is fetched, and every outcome of that fetch calls
 * updateUI, which rebuilds those kept rows against the latest summary and login state.
 */
package com.garvifen.mobile.home.manager;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.RequestAopParam;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.data.datamodel.DMRuserInvestSummery;
import com.garvifen.data.datamodel.DMuserInvestSummery;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.callback2.VolleyManager;
import com.garvifen.mobile.network.model.GsonModelRequest;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.home.model.DMhomeInsurance;
import com.garvifen.mobile.home.model.DMhomeInsuranceCurrent;
import com.garvifen.mobile.home.model.HomeDataModel;
import com.garvifen.mobile.home.model.HomeLoanDataModel;
import com.garvifen.mobile.home.model.HomeLoanPrivilegesDataModel;
import com.garvifen.mobile.home.model.RedpacketDataModel;
import com.garvifen.mobile.home.model.RowDataModel;
import com.garvifen.mobile.home.model.RowItemDataModel;
import com.garvifen.mobile.home.model2.HomeModuleType;
import com.garvifen.mobile.home.model2.HomeRowCategory;
import com.garvifen.mobile.home.model2.HomeTitleStyle;
import com.garvifen.mobile.home.model2.HomeRowType;
import com.garvifen.mobile.home.model2.LoginStatus;
import com.garvifen.mobile.home.model2.RedDotType;
import com.garvifen.mobile.home.request.HomeVolleyRequestParam;
import com.garvifen.mobile.home.view.HomeListAdapter;
import com.garvifen.mobile.home.viewmodel.HomeLoanPrivilegesViewModel;
import com.garvifen.mobile.home.viewmodel.HomeLoanViewModel;
import com.garvifen.mobile.home.viewmodel.HomeViewModel;
import com.garvifen.mobile.home.viewmodel.RedPacketViewModel;
import com.garvifen.mobile.home.viewmodel.RowItemViewModel;
import com.garvifen.mobile.home.viewmodel.RowViewModel;
import com.garvifen.mobile.home.viewmodel.VMhomeInsurance;
import com.garvifen.mobile.home.viewmodel.VMhomeInsuranceCurrent;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.AppUtil;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.model.enums.LoanStatus;

import java.util.LinkedList;
import java.util.List;

/**
 * One shared instance exists at a time: it is created by newInstance and read by getInstance.
 * Because the same object is reused across reloads, row view models held in fields stay referenced
 * by homeViewModel and can be updated in place.
 */
public class HomeManager extends Manager {

    /**
     * Last home payload given to setHomeDataModel; updateHomeViewModel rebuilds homeViewModel from
     * its rows.
     */
    protected HomeDataModel homeDataModel = new HomeDataModel();
    /**
     * The view model handed to listeners and read through getHomeViewModel; its item list holds
     * the row view models in the order the server returned them.
     */
    protected HomeViewModel homeViewModel = new HomeViewModel();

    /**
     * Data and view model of the row named LOAN_RECO, kept whether or not that row is currently on
     * screen, so updateNewRecoAndLoanReco can switch to it once the account summary arrives.
     */
    protected RowDataModel loanRecoDataModel;
    protected RowViewModel loanRecoViewModel;

    /**
     * Data and view model of the row named NEW_RECO, kept for the same switching as the loan
     * recommendation pair.
     */
    protected RowDataModel newRecoDataModel;
    protected RowViewModel newRecoViewModel;

    /**
     * The single recommendation slot placed in the row list; it shows either the loan or the
     * new-user recommendation, as chosen by isShowLoanReco, and updateNewRecoAndLoanReco rebuilds
     * it in place.
     */
    protected RowViewModel loanOrNewRecoRowViewModel;
    protected RowDataModel loanOrNewRecoDataModel;

    /**
     * Function-button row; its items come from the sign-in or sign-off list, so
     * rebuildFunctionsRow can refill it when the login state changes.
     */
    protected RowViewModel functionsRowViewModel;
    protected RowDataModel functionsRowDataModel;

    /**
     * Fund rows kept across resume reloads; their item lists are cleared before copying so entries
     * from the previous load are not left over.
     */
    protected RowViewModel fundHotSpotRowViewModel;
    protected RowViewModel fundHomeChoiceRowViewModel;

    /**
     * Login-area row and its data; setDisplayLoginArea picks one of the data row's items by
     * LoginStatus code and fills the labels of this view model.
     */
    protected RowViewModel userLoginRowViewModel;
    protected RowDataModel userLoginRowDataModel;

    /**
     * Current-insurance row as last built from data; updateCurrentLoan rebuilds
     * currentNewViewModel, the object actually placed in the list, from currentDataModel.
     */
    protected RowViewModel currentViewModel;
    protected RowDataModel currentDataModel;

    /**
     * Red-packet float-button row; it is kept here and never added to the row list.
     */
    protected RowViewModel redpacketViewModel;
    protected RowDataModel redpacketDataModel;

    /**
     * The current-insurance row view model that sits in the row list and that updateCurrentLoan
     * rebuilds in place.
     */
    protected RowViewModel currentNewViewModel;
    protected RowDataModel currentNewDataModel;

    /**
     * First insurance-list row seen; later insurance-list rows copy into it, or clear its
     * insurances when they bring none.
     */
    protected RowViewModel insuranceListViewModel;

    public RowViewModel getInsuranceListViewModel() {
        return insuranceListViewModel;
    }

    public void setInsuranceListViewModel(RowViewModel insuranceListViewModel) {
        this.insuranceListViewModel = insuranceListViewModel;
    }

    public static final String TAG = HomeManager.class.getSimpleName();
    public static final String HEX_COLOR_PREFIX = "#";
    public static final int RADIX_16 = 16;
    public static final String TEXT_COLOR_DEFAULT = "#FF000000";
    public static final String TEXT_COLOR_BLANK = "#FF000000";
    public static final String PLACEHOLDER_AMOUNT = "-";
    public static final String EMPTY = "";
    public static final String TEXT_COLOR_WHITE = "#FFFFFFFF";
    public static final double DEFAULT_IMAGE_RATE = 2.2;
    public static final String REPLACEHOLDER_PACKAGE_AMOUNT = "$";

    /**
     * Latest account summary; null until the first successful fetch, and a failed fetch leaves the
     * previous value in place. Login-area state, red dots, recommendation choice and
     * current-earnings display all read it.
     */
    protected DMRuserInvestSummery dmRuserInvestSummery;
    private ClientInfo mClientInfo = ClientInfo.getInstance();

    /**
     * Set only by newInstance; getInstance returns null before the first newInstance call.
     */
    private static HomeManager instance;

    /**
     * Notified after a resume reload so the list redraws rows that were updated in place.
     */
    private HomeListAdapter homeListAdapter;

    /**
     * Page key passed to the request AOP parameters, the account-summary listener and the
     * statistics render event.
     */
    @Override
    protected String getUmsPageKey() {
        return "home_page";
    }

    /**
     * Loads the home rows with a cached GET through the shared Volley queue. On success the rows
     * are turned into a fresh homeViewModel that is delivered to the listener, then the account
     * summary is requested so user-dependent rows get rebuilt; on error only the listener is told.
     */
    public void requestHomeData(final boolean isRemote, String url, final ViewModelResponseListener<HomeViewModel> listener) {
        HomeVolleyRequestParam para = new HomeVolleyRequestParam(mContext);
        // Request path values are taken from the parameter object so the AOP listener and the
        // statistics event report the same API.
        final RequestAopParam aopParam = RequestAopParam.newInstance(getUmsPageKey(), para.getUrl(), para.getApiPath());
        // The AOP listener's super calls run first so its own handling of each outcome happens
        // before this class acts on it.
        AopResponseListener<HomeDataModel> responseListener = new AopResponseListener<HomeDataModel>(aopParam) {
            @Override
            public void onResponse(HomeDataModel response) {
                super.onResponse(response);
                AppLog.debug(TAG, "onResponse");
                // Goes through setHomeDataModel and updateHomeViewModel, which replaces the row
                // list and calls listener.onResponse before the account summary is requested.
                updateHomeDataModel(response, listener);
                // Rows that depend on the summary are built first from whatever summary is held,
                // then rebuilt by updateUI when this request returns.
                requestUserAccount();
                StatisticsManager.viewRenderEvent(HomeManager.this.getUmsPageKey(), getRequestApiPath(), true);
            }

            // Errors are passed on without changing homeViewModel, so any list shown earlier stays
            // as it was.
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                if (listener != null) {
                    listener.onErrorResponse(error);
                }
                error.printStackTrace();
                AppLog.debug(TAG, "onError " + error.getMessage() + "," + error.getLocalizedMessage());
            }
        };

        // The url argument is passed through setRequestBody, and the response is parsed into
        // HomeDataModel by the Gson request.
        para.setMethod(Request.Method.GET)
                .setRequestBody(url)
                .setDataModelClass(HomeDataModel.class)
                .setResponseListeners(responseListener);
        GsonModelRequest<HomeDataModel> request = new GsonModelRequest<>(para);

        // Sets the caching flag on the request before it is queued.
        request.cache(true);
        // The application context is passed so the queue does not hold the calling screen's
        // context.
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    public RowViewModel getRedpacketViewModel() {
        return redpacketViewModel;
    }

    /**
     * Reloads home rows through FundManager when the screen resumes and merges them into the
     * existing view models instead of replacing the list. The account summary is requested on both
     * success and failure, so user-dependent rows are refreshed even when the home rows could not
     * be reloaded.
     */
    public void requestHomeDataWhenOnResume() {
        FundManager.getInstance(mContext).loadHomeData(false, new AopResponseListener<HomeDataModel>() {
            @Override
            public void onSuccess(HomeDataModel data, boolean errorDetected) {
                super.onSuccess(data, errorDetected);
                // Updates the retained row view models through copy so the adapter's existing
                // objects change; the adapter is notified afterwards.
                updateHomeViewModelWithNewDataModel(data);
                requestUserAccount();
                if (homeListAdapter != null) {
                    homeListAdapter.notifyDataSetChanged();
                }
            }

            // On failure the stored home rows are left as they were, but the account summary is
            // still fetched.
            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel dataModel) {
                requestUserAccount();
                return super.onFailure(dataModel);
            }
        });
    }

    /**
     * Rebuilds rows the same way as updateHomeViewModel, except that rows already kept in fields
     * are updated through copy instead of being replaced, so objects already in homeViewModel's
     * list keep their identity. The freshly built list is installed only when homeViewModel has no
     * items yet; otherwise changes reach the screen only through those kept objects.
     */
    private void updateHomeViewModelWithNewDataModel(HomeDataModel data) {
        List<RowDataModel> rows = data.getData();
        // A new list is built on each call, but it is only used if the current item list is empty.
        List<RowViewModel> rowViewModelList = new LinkedList<>();
        if (rows != null) {
            for (RowDataModel row : rows) {
                if (row != null) {
                    RowViewModel rowViewModel = new RowViewModel();
                    rowViewModel.setRowVisible(true);
                    // The type is resolved once and shared by every decision in this iteration.
                    final HomeRowType rowType = getRowType(row);

                    // Every non-null row is fully built first, including rows that are dropped
                    // below for being unknown or invalid.
                    buildRowViewModeFromDataModel(rowType, rowViewModel, row);

                    // Runs before the type filtering, so insurance-list rows are kept here even if
                    // they are later dropped from the list.
                    keepInsuranceRowViewModel(rowType, row, rowViewModel);

                    // The login row is matched by both type and name; for a match the login labels
                    // are rebuilt from the current login state right away.
                    if (isTypeUserLogin(rowType, row)) {
                        // The first login row seen becomes the kept object; later ones copy into
                        // it so the object in the list stays the same.
                        if (userLoginRowViewModel == null) {
                            userLoginRowViewModel = rowViewModel;
                        } else {
                            userLoginRowViewModel.copy(rowViewModel);
                        }
                        userLoginRowDataModel = row;
                        buildLoginAreaRowViewMode();
                    }

                    // Only rows of a known type whose data model reports valid are added to the
                    // list; the rest are dropped, except a red-packet button row, which is kept in
                    // a field.
                    if (HomeRowType.isKnown(rowType) && row.isValideDataModel()) {
                        if (HomeRowType.ROW_RECOMMAND_LOAN.equals(rowType)) {

                            // The recommendation variant is chosen by row name, compared
                            // case-insensitively against the module values.
                            boolean isNewReco = HomeModuleType.NEW_RECO.getValue().equalsIgnoreCase(row.getName());
                            boolean isLoanReco = HomeModuleType.LOAN_RECO.getValue().equalsIgnoreCase(row.getName());
                            keepNewRecoRef(isNewReco, rowViewModel, row);
                            keepLoanRecoRef(isLoanReco, rowViewModel, row);
                            // Both variants are kept above, but only one is listed. Example: rows
                            // NEW_RECO then LOAN_RECO for a user who is not logged in:
                            // isShowLoanReco is false, so only the NEW_RECO row is added and the
                            // LOAN_RECO row is kept for later switching.
                            if (isNewReco || isLoanReco) {
                                // True only for a logged-in user whose summary marks them as a
                                // regular new user.
                                if (isShowLoanReco()) {
                                    if (isLoanReco) {
                                        AppLog.debug(TAG, "isLoanReco");
                                        if (loanOrNewRecoRowViewModel == null) {
                                            loanOrNewRecoRowViewModel = rowViewModel;
                                        } else {
                                            loanOrNewRecoRowViewModel.copy(rowViewModel);
                                        }
                                        loanOrNewRecoDataModel = row;
                                        rowViewModelList.add(loanOrNewRecoRowViewModel);
                                    }
                                } else {
                                    if (isNewReco) {
                                        AppLog.debug(TAG, "isNewReco");
                                        if (loanOrNewRecoRowViewModel == null) {
                                            loanOrNewRecoRowViewModel = rowViewModel;
                                        } else {
                                            loanOrNewRecoRowViewModel.copy(rowViewModel);
                                        }
                                        loanOrNewRecoDataModel = row;
                                        rowViewModelList.add(loanOrNewRecoRowViewModel);
                                    }
                                }
                            } else {
                                // A recommendation-type row with any other name is listed as an
                                // ordinary row.
                                rowViewModelList.add(rowViewModel);
                            }
                        } else if (HomeRowType.ROW_INSURANCE_CURRENT.equals(rowType)) {
                            // Keeps the freshly built row as the data source that
                            // updateCurrentLoan rebuilds from after the summary changes.
                            keepCurrentLoan(rowViewModel, row);
                            if (currentNewViewModel == null) {
                                currentNewViewModel = rowViewModel;
                            } else {
                                currentNewViewModel.copy(rowViewModel);
                            }
                            currentNewDataModel = row;
                            rowViewModelList.add(currentNewViewModel);
                        } else if (HomeRowType.ROW_TYPE_FUND_HOTSPOT.equals(rowType)) {
                            // The first hotspot row is kept; later ones replace its content.
                            if (fundHotSpotRowViewModel == null) {
                                fundHotSpotRowViewModel = rowViewModel;
                            } else {
                                // Items are cleared before copy so a load with fewer items does
                                // not leave older entries behind.
                                if (fundHotSpotRowViewModel.getItems() != null) {
                                    fundHotSpotRowViewModel.getItems().clear();
                                }
                                fundHotSpotRowViewModel.copy(rowViewModel);
                            }
                            rowViewModelList.add(fundHotSpotRowViewModel);
                        } else if (HomeRowType.ROW_TYPE_FUND_HOME_CHOICE.equals(rowType)) {
                            if (fundHomeChoiceRowViewModel == null) {
                                fundHomeChoiceRowViewModel = rowViewModel;
                            } else {
                                if (fundHomeChoiceRowViewModel.getItems() != null) {
                                    fundHomeChoiceRowViewModel.getItems().clear();
                                }
                                fundHomeChoiceRowViewModel.copy(rowViewModel);
                            }
                            rowViewModelList.add(fundHomeChoiceRowViewModel);
                        } else {
                            // Any other known, valid row is listed as built, with no reference
                            // kept.
                            rowViewModelList.add(rowViewModel);
                        }
                    } else {
                        // Unknown or invalid red-packet button rows are kept for the float button
                        // but never placed in the row list.
                        if (HomeRowType.ROW_REDPACKET_FLOAT_BUTTON.equals(rowType)) {
                            keepRedpacketRef(rowViewModel, row);
                        }
                    }
                }
            }
        }
        // The new list only replaces an empty one, so after the first load the list structure
        // stays fixed and only the kept rows are updated.
        if (homeViewModel.getItems().isEmpty()) {
            homeViewModel.setItems(rowViewModelList);
        }
    }

    /**
     * Tracks the first insurance-list row; on later loads its content is replaced when the new row
     * has insurances and cleared to null when it has none, so an empty response hides old entries.
     */
    private void keepInsuranceRowViewModel(HomeRowType rowType, RowDataModel row, RowViewModel rowViewModel) {
        if (isTypeInsuranceList(rowType, row)) {
            if (insuranceListViewModel == null) {
                insuranceListViewModel = rowViewModel;
            } else {
                if (rowViewModel.getInsurances() != null && !rowViewModel.getInsurances().isEmpty()) {
                    insuranceListViewModel.copy(rowViewModel);
                } else {
                    insuranceListViewModel.setInsurances(null);
                }
            }
        }
    }

    /**
     * Fetches the investment summary and calls updateUI on success, failure and not-logged-in
     * alike, so user-dependent rows always reflect the current login state. Only a success
     * replaces dmRuserInvestSummery; otherwise the last known summary is used.
     */
    public void requestUserAccount() {
        FundManager.getInstance(mContext).fetchInvestSummary(new AopResponseListener<DMRuserInvestSummery>(getUmsPageKey()) {

            @Override
            public void onSuccess(DMRuserInvestSummery data, boolean errorDetected) {
                super.onSuccess(data, errorDetected);
                // Stored before updateUI, which reads the field through getHomeUserState,
                // isShowLoanReco and the other checks.
                dmRuserInvestSummery = data;
                updateUI();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel dataModel) {
                // updateUI runs before the parent listener's failure handling.
                updateUI();
                return super.onFailure(dataModel);
            }

            @Override
            public void onUserNotLogin() {
                super.onUserNotLogin();
                updateUI();
            }
        });
    }

    /**
     * Returns 0 when no summary is held or it has no data.
     */
    public double getUserInsuranceCurrentAmount() {
        double amount = 0d;
        if (dmRuserInvestSummery != null && dmRuserInvestSummery.getData() != null) {
            amount = dmRuserInvestSummery.getData().getInsCurrentAmount();
        }
        return amount;
    }

    /**
     * Rebuilds every summary-dependent row in a fixed order: login area, recommendation slot,
     * current-insurance row, then the insurance list. Each step only touches rows that were kept
     * during the last home build, so calling this before any home load changes nothing except the
     * insurance-list broadcast.
     */
    public void updateUI() {
        AppLog.debug(TAG, "update UI");

        // Also re-reads login state, so switching between NOT_LOGIN and the logged-in cases is
        // handled here.
        buildLoginAreaRowViewMode();
        updateNewRecoAndLoanReco();
        updateCurrentLoan();
        // The insurance list is not rebuilt here; observers registered for this action on the
        // global observable do that.
        updateInsuranceList();
    }

    /**
     * Sends a fixed action name through the app's global observable.
     */
    private void updateInsuranceList() {
        App.getInstance().getGlobalObservable().notifyAction("action_update_home_insurance_recomand_list");
    }

    /**
     * Builds a complete row list from homeDataModel and installs it, replacing the kept row
     * references with the new objects rather than copying into the old ones. The listener, when
     * non-null, receives homeViewModel after the list is set, and the same object is returned.
     */
    protected HomeViewModel updateHomeViewModel(ViewModelResponseListener listener) {

        List<RowDataModel> rows = homeDataModel.getData();
        List<RowViewModel> rowViewModelList = new LinkedList<>();
        if (rows != null) {
            for (RowDataModel row : rows) {
                if (row != null) {
                    RowViewModel rowViewModel = new RowViewModel();
                    rowViewModel.setRowVisible(true);
                    final HomeRowType rowType = getRowType(row);

                    buildRowViewModeFromDataModel(rowType, rowViewModel, row);

                    keepInsuranceRowViewModel(rowType, row, rowViewModel);

                    // Unlike the resume path, the new row view model replaces the kept one
                    // outright.
                    if (isTypeUserLogin(rowType, row)) {
                        userLoginRowViewModel = rowViewModel;
                        userLoginRowDataModel = row;
                        buildLoginAreaRowViewMode();
                    }

                    // Filtering rules match updateHomeViewModelWithNewDataModel: unknown or
                    // invalid rows are dropped, except red-packet button rows, which are kept in a
                    // field only.
                    if (HomeRowType.isKnown(rowType) && row.isValideDataModel()) {
                        if (HomeRowType.ROW_RECOMMAND_LOAN.equals(rowType)) {

                            boolean isNewReco = HomeModuleType.NEW_RECO.getValue().equalsIgnoreCase(row.getName());
                            boolean isLoanReco = HomeModuleType.LOAN_RECO.getValue().equalsIgnoreCase(row.getName());
                            keepNewRecoRef(isNewReco, rowViewModel, row);
                            keepLoanRecoRef(isLoanReco, rowViewModel, row);
                            if (isNewReco || isLoanReco) {
                                if (isShowLoanReco()) {
                                    if (isLoanReco) {
                                        AppLog.debug(TAG, "isLoanReco");
                                        loanOrNewRecoRowViewModel = rowViewModel;
                                        loanOrNewRecoDataModel = row;
                                        rowViewModelList.add(loanOrNewRecoRowViewModel);
                                    }
                                } else {
                                    if (isNewReco) {
                                        AppLog.debug(TAG, "isNewReco");
                                        loanOrNewRecoRowViewModel = rowViewModel;
                                        loanOrNewRecoDataModel = row;
                                        rowViewModelList.add(loanOrNewRecoRowViewModel);
                                    }
                                }
                            } else {
                                rowViewModelList.add(rowViewModel);
                            }
                        } else if (HomeRowType.ROW_INSURANCE_CURRENT.equals(rowType)) {
                            keepCurrentLoan(rowViewModel, row);
                            currentNewViewModel = rowViewModel;
                            currentNewDataModel = row;
                            rowViewModelList.add(currentNewViewModel);
                        } else if (HomeRowType.ROW_TYPE_FUND_HOTSPOT.equals(rowType)) {
                            fundHotSpotRowViewModel = rowViewModel;
                            rowViewModelList.add(fundHotSpotRowViewModel);
                        } else if (HomeRowType.ROW_TYPE_FUND_HOME_CHOICE.equals(rowType)) {
                            fundHomeChoiceRowViewModel = rowViewModel;
                            rowViewModelList.add(fundHomeChoiceRowViewModel);
                        } else {
                            rowViewModelList.add(rowViewModel);
                        }
                    } else {
                        if (HomeRowType.ROW_REDPACKET_FLOAT_BUTTON.equals(rowType)) {
                            keepRedpacketRef(rowViewModel, row);
                        }
                    }
                }
            }
        }

        // Always replaces the items, whatever they were, so this path redraws the whole list.
        homeViewModel.setItems(rowViewModelList);

        // The listener is called after the list is set so it sees the complete model.
        if (listener != null) {
            listener.onResponse(homeViewModel);
        }
        return homeViewModel;
    }

    /**
     * Only stores the references when the flag is set, so a row with another name never overwrites
     * the kept NEW_RECO pair.
     */
    private void keepNewRecoRef(boolean isNewReco, RowViewModel newRecoViewModel, RowDataModel newRecoDataModel) {
        if (isNewReco) {
            AppLog.debug(TAG, "isNewReco");
            this.newRecoViewModel = newRecoViewModel;
            this.newRecoDataModel = newRecoDataModel;
        }
    }

    private void keepLoanRecoRef(boolean isLoanReco, RowViewModel loanRecoViewModel, RowDataModel loanRecoDataModel) {
        if (isLoanReco) {
            AppLog.debug(TAG, "isLoanReco");
            this.loanRecoViewModel = loanRecoViewModel;
            this.loanRecoDataModel = loanRecoDataModel;
        }
    }

    /**
     * Unconditional: the last red-packet row processed wins.
     */
    private void keepRedpacketRef(RowViewModel redpacketViewModel, RowDataModel redpacketDataModel) {
        this.redpacketViewModel = redpacketViewModel;
        this.redpacketDataModel = redpacketDataModel;
    }

    /**
     * Stores the current-insurance row that updateCurrentLoan later rebuilds from.
     */
    private void keepCurrentLoan(RowViewModel currentViewModel, RowDataModel currentDataModel) {
        this.currentViewModel = currentViewModel;
        this.currentDataModel = currentDataModel;
    }

    /**
     * Fills every field of rowViewModel from one data row, and is also used to rebuild kept rows
     * in place. Nested models (items, buttons, insurances, loan, current) reuse objects already on
     * rowViewModel when present, so repeated calls update rather than replace them. The order
     * matters for getLoan and getRowItems, which read values set earlier on the same view model.
     */
    private void buildRowViewModeFromDataModel(HomeRowType rowType, RowViewModel rowViewModel, RowDataModel row) {
        AppLog.debug(TAG, "buildRowViewModeFromDataModel");

        rowViewModel.setNotification(getSystemNotification(row));

        rowViewModel.setNotificationColor(getSystemNotificationColor(row));

        rowViewModel.setTitle(getRowTitle(row));

        rowViewModel.setStyle(getRowStyle(row));

        rowViewModel.setTitleVisible(getRowTitleVisible(row));

        rowViewModel.setMoreUrlVisible(getRowMoreUrlVisible(row));

        rowViewModel.setMoreNoUrlVisible(getRowMoreNoUrlVisible(row));

        rowViewModel.setMoreNoUrlTypeVisible(getRowMoreNoUrlTypeVisible(row));

        rowViewModel.setMoreNoUrlFirstText(getMoreNoUrlFirstText(row));

        rowViewModel.setRowName(getRowName(row));

        rowViewModel.setHorizonalScrollImageMarginTop(getHorizonalImageMarginTop(row));

        rowViewModel.setBrief(getRowBrief(row));

        rowViewModel.setBrief_color(getRowBriefColor(row));

        rowViewModel.setMore(getRowMore(row));

        rowViewModel.setMore_color(getRowMoreColor(row));

        rowViewModel.setMoreurl(getRowMoreUrl(row));

        // Reads rowViewModel's existing loan object, if any, and updates it in place.
        rowViewModel.setLoan(getLoan(rowViewModel, row));

        rowViewModel.setItemType(rowType);

        // For function-button rows this also records the row and may reuse the kept row's item
        // list.
        rowViewModel.setItems(this.getRowItems(rowViewModel, row));

        rowViewModel.setMoreNoUrl(getRowMoreNoUrl(row));

        rowViewModel.setPlatform(getPlatform(row));

        rowViewModel.setWidth(getWidth(row));

        rowViewModel.setHeight(getHeight(row));

        rowViewModel.setRate(getRate(row));

        // For red-packet rows this also records the row and may reuse the kept row's button list.
        rowViewModel.setButtons(getRowButtons(rowViewModel, row));

        // Only insurance-list rows get their insurance list filled; other rows keep whatever
        // insurances the view model already had.
        rowViewModel.setInsurances(getInsuranceList(rowViewModel, row));

        // When the logged-in user holds a positive current-insurance amount, the earnings summary
        // replaces the server's current block on every row built; otherwise each row uses its own
        // current data, which is null for rows without one.
        if (isShowCurrentEarnings()) {
            rowViewModel.setCurrent(getCurrentEarnings());
        } else {
            rowViewModel.setCurrent(getCurrent(rowViewModel, row));
        }

    }

    /**
     * Returns a top margin only when the row title is hidden (GONE), so a horizontal image strip
     * without a title keeps spacing above it; otherwise 0.
     */
    private int getHorizonalImageMarginTop(RowDataModel row) {
        int result = 0;
        int titleVisible = getRowTitleVisible(row);
        switch (titleVisible) {
            case View.GONE:
                result = getHorizonalImageMarginVertic();
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Reuses the bottom-margin dimension as the top margin, cast to int pixels.
     */
    private int getHorizonalImageMarginVertic() {
        return (int) mClientInfo.getDimension4(R.dimen.home_horizonal_scrollview_margin_bottom);
    }

    /**
     * Only WITH_TITLE_AND_MORE_NO_URL can show the more-without-url text, and then only for rows
     * with a loan and of a recommendation or current-loan type.
     */
    private boolean getRowMoreNoUrlVisible(RowDataModel row) {
        boolean result = false;
        HomeTitleStyle rowStyle = getRowStyle(row);
        switch (rowStyle) {
            case WITH_TITLE_NO_MORE:
                break;
            case WITH_TITLE_AND_MORE_URL:
                break;
            case WITH_TITLE_AND_MORE_NO_URL:
                result = dicideMoreNoUrlDisplay(row);
                break;
        }
        return result;
    }

    /**
     * True only for rows categorised as LOAN_TYPE; other categories hide the extra label.
     */
    private boolean getRowMoreNoUrlTypeVisible(RowDataModel row) {
        boolean result = false;
        HomeRowCategory rowCategory1 = getRowTitleStyleWithMoreNoUrl(row);
        switch (rowCategory1) {
            case LOAN_TYPE:
                result = true;
                break;
            case CURRENT_TYPE:
                break;
            case OTHERS:
                break;
            case UNKNOWN:
                break;
        }
        return result;
    }

    /**
     * Loan rows use a fixed prefix from resources, current and other rows show the row's own more
     * text, and unknown rows get an empty string.
     */
    private String getMoreNoUrlFirstText(RowDataModel row) {
        String result = EMPTY;
        HomeRowCategory rowCategory = getRowTitleStyleWithMoreNoUrl(row);
        switch (rowCategory) {
            case LOAN_TYPE:
                result = mContext.getResources().getString(R.string.home_view_loan_item_more_prefix);
                break;
            case CURRENT_TYPE:
                result = row.getMore();
                break;
            case OTHERS:
                result = row.getMore();
                break;
            case UNKNOWN:
                result = EMPTY;
                break;
        }

        return result;
    }

    /**
     * A row without a loan never shows the text, since the text comes from the loan's open time.
     */
    private boolean dicideMoreNoUrlDisplay(RowDataModel row) {
        boolean result = false;
        HomeLoanDataModel loan = row.getLoan();
        if (loan == null) {
            result = false;
        } else {
            HomeRowType rowType = getRowType(row);
            result = isShowMoreNoUrlRowType(rowType);
        }
        return result;
    }

    private boolean isShowMoreNoUrlRowType(HomeRowType rowType) {
        return HomeRowType.ROW_RECOMMAND_LOAN.equals(rowType) || HomeRowType.ROW_CURRENT_LOAN.equals(rowType);
    }

    /**
     * Rows whose style has a more link show it, except current-insurance rows, which defer to
     * isShowInsCurrentMoreUrl; every other style hides the link.
     */
    private boolean getRowMoreUrlVisible(RowDataModel row) {
        boolean result = false;
        HomeRowType type = getRowType(row);
        HomeTitleStyle rowStyle = getRowStyle(row);
        switch (rowStyle) {
            case WITH_TITLE_AND_MORE_URL:
                switch (type) {
                    case ROW_INSURANCE_CURRENT:
                        // Shown to users without a token, or to users whose summary reports no
                        // current-insurance investments.
                        result = isShowInsCurrentMoreUrl();
                        break;
                    default:
                        result = true;
                        break;
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Any of the three titled styles makes the title VISIBLE; any other style value leaves it
     * GONE.
     */
    private int getRowTitleVisible(RowDataModel row) {
        int result = View.GONE;
        HomeTitleStyle rowStyle = getRowStyle(row);
        switch (rowStyle) {
            case WITH_TITLE_NO_MORE:
                result = View.VISIBLE;
                break;
            case WITH_TITLE_AND_MORE_URL:
                result = View.VISIBLE;
                break;
            case WITH_TITLE_AND_MORE_NO_URL:
                result = View.VISIBLE;
                break;
        }
        return result;
    }

    /**
     * Combines the current login status with the kept login data row; does nothing until a login
     * row has been seen.
     */
    private void buildLoginAreaRowViewMode() {
        setDisplayLoginArea(getHomeUserState(), userLoginRowDataModel);
    }

    /**
     * Picks the login row item whose index equals the status code and fills the login-area labels
     * from it and from the summary. Visibility flags are set in the order label1, label2, login
     * image, label3, label4 amount; for example NOT_LOGIN passes false, false, true, true, false,
     * showing only the login image and label3.
     */
    private void setDisplayLoginArea(LoginStatus loginStatus, RowDataModel userRowDataModel) {
        if (userRowDataModel != null && loginStatus != null) {
            List<RowItemDataModel> userLoginItems = userRowDataModel.getItems();
            // The status code doubles as an item index, so the server's login row must list its
            // items in LoginStatus code order.
            int itemIndex = loginStatus.getCode();
            // An out-of-range or negative index falls through to the else branch, which shows only
            // the no-income text in label2.
            if (userLoginItems != null && userLoginItems.size() > itemIndex
                    && itemIndex >= 0) {
                RowItemDataModel userLoginItem = userLoginItems.get(itemIndex);
                if (userLoginItem != null) {
                    String userLoginItemName = userLoginItem.getTitle();
                    if (userLoginItemName != null) {
                        // If the chosen item or its title is null, nothing is changed and the
                        // previous labels stay.
                        switch (loginStatus) {
                            // Not logged in: the item's title goes into label3 beside the login
                            // image.
                            case NOT_LOGIN:
                                setUserLoginAreaVisible(false, false, true, true, false);
                                userLoginRowViewModel.setLoginAreaLable3(userLoginItemName);
                                break;
                            case LOGIN_BUT_GET_USER_ACCOUNT_ERROR:
                                setUserLoginAreaVisible(false, true, false, false, false);
                                userLoginRowViewModel.setLoginAreaLable2(
                                        mContext.getResources().getString(R.string.home_user_no_total_income));
                                break;
                            case LOGIN_INVEST_HAS_INCOME_YESTODAY:
                                setUserLoginAreaVisible(true, false, false, true, true);
                                userLoginRowViewModel.setLoginAreaLable1(
                                        mContext.getResources().getString(R.string.home_lable_incomme_yestoday));
                                userLoginRowViewModel.setLoginAreaLable4(getYestodayIncomme());
                                userLoginRowViewModel.setLoginAreaLable3(userLoginItemName);
                                break;
                            case LOGIN_INVEST_NO_INCOME_YESTODAY:
                                setUserLoginAreaVisible(false, true, false, true, false);
                                userLoginRowViewModel.setLoginAreaLable2(
                                        mContext.getResources().getString(R.string.home_user_no_total_income));
                                userLoginRowViewModel.setLoginAreaLable3(userLoginItemName);
                                break;
                            case LOGIN_NOINVEST_HAS_NEWUSERPACKAGE:
                                setUserLoginAreaVisible(false, true, false, true, false);
                                userLoginRowViewModel.setLoginAreaLable2(
                                        mContext.getResources().getString(R.string.home_user_no_total_income));
                                userLoginRowViewModel.setLoginAreaLable3(userLoginItemName);
                                break;
                            case LOGIN_NOINVEST_NO_NEWUSERPACKAGE:
                                setUserLoginAreaVisible(false, true, false, true, false);
                                userLoginRowViewModel.setLoginAreaLable2(
                                        mContext.getResources().getString(R.string.home_user_no_total_income));
                                userLoginRowViewModel.setLoginAreaLable3(userLoginItemName);
                                break;
                            case UNKNOWN:
                                setUserLoginAreaVisible(false, true, false, false, false);
                                userLoginRowViewModel.setLoginAreaLable2(
                                        mContext.getResources().getString(R.string.home_user_no_total_income));
                                break;
                            default:
                                setUserLoginAreaVisible(false, true, false, false, false);
                                userLoginRowViewModel.setLoginAreaLable2(
                                        mContext.getResources().getString(R.string.home_user_no_total_income));
                                break;
                        }
                    }
                }
            } else {
                // Fallback for a missing item list or an index outside it; label3 is not touched.
                setUserLoginAreaVisible(false, true, false, false, false);
                userLoginRowViewModel.setLoginAreaLable2(
                        mContext.getResources().getString(R.string.home_user_no_total_income));
            }
        }
    }

    /**
     * Formats the summary's total interest with two decimals; with no summary the value is 0
     * before formatting.
     */
    private String getYestodayIncomme() {
        Double yestodayIncome = 0d;
        String text = "";
        if (dmRuserInvestSummery != null && dmRuserInvestSummery.getData() != null) {
            // Double.valueOf converts the summary value into the Double that the formatter
            // receives.
            yestodayIncome = Double.valueOf(dmRuserInvestSummery.getData().getTotalInterest());
        }
        text = Formatter.formatAmountTwoDecimalsPlain(yestodayIncome);
        return text;
    }

    /**
     * Applies the five flags to the login row view model, or does nothing when no login row has
     * been kept.
     */
    private void setUserLoginAreaVisible(boolean showLable1, boolean showLable2, boolean showLoginImage, boolean showLable3, boolean showLable4Amount) {
        if (userLoginRowViewModel != null) {
            userLoginRowViewModel.setShowLable1(showLable1);
            userLoginRowViewModel.setShowLable2(showLable2);
            userLoginRowViewModel.setShowLable3(showLable3);
            userLoginRowViewModel.setShowLable4Amount(showLable4Amount);
            userLoginRowViewModel.setShowLoginImage(showLoginImage);
        }
    }

    /**
     * Checks are ordered: logged out first, then a missing summary, then missing login row
     * references, then the summary's content. Any summary that is not marked successful, or has no
     * data, yields UNKNOWN.
     */
    private LoginStatus getHomeUserState() {
        // Login comes from the app instance, while isShowLoanReco and similar checks use the
        // client token.
        if (!App.getInstance().isLogin()) {
            return LoginStatus.NOT_LOGIN;
        } else if (dmRuserInvestSummery == null) {
            return LoginStatus.LOGIN_BUT_GET_USER_ACCOUNT_ERROR;
        } else if (userLoginRowViewModel == null || userLoginRowDataModel == null) {
            return LoginStatus.UNKNOWN;
        }
        // Users flagged new for any of the three products get an income status; the rest are split
        // on whether a coupon is available.
        if (dmRuserInvestSummery.isSuccess()) {
            DMuserInvestSummery data = dmRuserInvestSummery.getData();

            if (data != null) {
                // Example: a user flagged as a current-product new user with yesterday income gets
                // LOGIN_INVEST_HAS_INCOME_YESTODAY, which shows label1, label3 and the amount in
                // label4.
                if (data.isRegularNewUser() || data.isInsureNewUser() || data.isCurrentNewUser()) {
                    return data.isHasYestodayComein() ? LoginStatus.LOGIN_INVEST_HAS_INCOME_YESTODAY : LoginStatus.LOGIN_INVEST_NO_INCOME_YESTODAY;
                } else {
                    return data.isHasAvailableCoupon() ? LoginStatus.LOGIN_NOINVEST_HAS_NEWUSERPACKAGE : LoginStatus.LOGIN_NOINVEST_NO_NEWUSERPACKAGE;
                }
            }
        }
        return LoginStatus.UNKNOWN;
    }

    /**
     * Matches on type alone; the row argument is not consulted.
     */
    private boolean isTypeInsuranceList(HomeRowType rowType, RowDataModel row) {
        return HomeRowType.ROW_INSURANCE_LIST.equals(rowType);
    }

    /**
     * The name comparison is case-insensitive; a ROW_USER_INFO row with another name is not
     * treated as the login row.
     */
    private boolean isTypeUserLogin(HomeRowType rowType, RowDataModel row) {
        return HomeRowType.ROW_USER_INFO.equals(rowType) && HomeModuleType.USER_INFO.getValue().equalsIgnoreCase(row.getName());
    }

    /**
     * Uses the first item's title as the notification text, or an empty string when the row or its
     * items are missing or empty.
     */
    private String getSystemNotification(RowDataModel row) {
        String notification = EMPTY;
        if (row != null) {
            List<RowItemDataModel> items = row.getItems();
            if (items != null && !items.isEmpty()) {
                RowItemDataModel rowItemDataModel = items.get(0);
                notification = rowItemDataModel.getTitle();
            }
        }
        return notification;
    }

    /**
     * Uses the first item's font colour; missing items or an unparsable colour fall back to
     * TEXT_COLOR_DEFAULT.
     */
    private int getSystemNotificationColor(RowDataModel row) {
        int color = convertHexStringToColor(TEXT_COLOR_DEFAULT);
        if (row != null) {
            List<RowItemDataModel> items = row.getItems();
            if (items != null && !items.isEmpty()) {
                RowItemDataModel rowItemDataModel = items.get(0);
                color = convertHexStringToColor(rowItemDataModel.getFontcolor());
            }
        }
        return color;
    }

    /**
     * Case-insensitive lookup by enum constant name; a blank or unmatched name yields FINISHED, so
     * this never returns null.
     */
    public LoanStatus getLoanStatusByName(String name) {
        LoanStatus loanStatus = LoanStatus.FINISHED;
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim())) {
            LoanStatus[] enumConstants = LoanStatus.values();
            for (LoanStatus enumConstant : enumConstants) {
                if (enumConstant.name().equalsIgnoreCase(name)) {
                    loanStatus = enumConstant;
                    break;
                }
            }
        }
        return loanStatus;
    }

    /**
     * Blank or whitespace-only names map to UNKNOWN without calling fromValue.
     */
    private HomeModuleType getRowName(RowDataModel row) {
        HomeModuleType result = HomeModuleType.UNKNOWN;
        if (row != null) {
            String name = row.getName();
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim())) {
                result = HomeModuleType.fromValue(name);
            }
        }
        return result;
    }

    /**
     * Formats the loan open time for the more-without-url text; returns an empty string when the
     * row has no loan or the open time is 0.
     */
    private String getRowMoreNoUrl(RowDataModel row) {
        String result = "";
        HomeLoanDataModel loan = row.getLoan();
        if (loan != null) {
            long openTime = loan.getOpenTime();
            // An open time of 0 is treated as not set rather than formatted as a time.
            if (openTime != 0) {
                result = Formatter.formatSmartTime(openTime);
            } else {
                result = EMPTY;
            }
        }
        return result;
    }

    /**
     * Empty for a null row; otherwise whatever platform value the row holds.
     */
    private String getPlatform(RowDataModel row) {
        String result = EMPTY;
        if (row != null) {
            result = row.getPlatform();
        }
        return result;
    }

    /**
     * Width and height default to 0 only for a null row; otherwise the row's own values are passed
     * through unchanged.
     */
    private double getWidth(RowDataModel row) {
        double result = 0d;
        if (row != null) {
            result = row.getWidth();
        }
        return result;
    }

    private double getHeight(RowDataModel row) {
        double result = 0d;
        if (row != null) {
            result = row.getHeight();
        }
        return result;
    }

    /**
     * DEFAULT_IMAGE_RATE is used only for a null row; for a real row the row's rate is used even
     * if it is 0.
     */
    private double getRate(RowDataModel row) {
        double result = DEFAULT_IMAGE_RATE;
        if (row != null) {
            result = row.getRate();
        }
        return result;

    }

    /**
     * Parses a colour string, adding the leading # when it is missing, so "FF0000" and "#FF0000"
     * give the same colour. Empty or whitespace-only input, or a string Color.parseColor rejects,
     * yields the TEXT_COLOR_DEFAULT colour, so callers always get a usable int.
     */
    public int convertHexStringToColor(String hexString) {
        int outR = 0;
        try {
            if (!TextUtils.isEmpty(hexString) && !TextUtils.isEmpty(hexString.trim())) {
                // Only a leading # is checked; surrounding whitespace is not trimmed before
                // parsing.
                if (hexString.startsWith(HEX_COLOR_PREFIX)) {
                    outR = Color.parseColor(hexString);
                } else {
                    outR = Color.parseColor(HEX_COLOR_PREFIX + hexString);
                }
            } else {
                outR = Color.parseColor(TEXT_COLOR_DEFAULT);
            }
        } catch (Exception e) {
            // Color.parseColor throws IllegalArgumentException for unknown formats; the catch
            // turns that into the default colour.
            e.printStackTrace();
            outR = Color.parseColor(TEXT_COLOR_DEFAULT);
        }
        return outR;
    }

    /**
     * Stores the payload and rebuilds the whole view model, calling the listener along the way;
     * the same payload is returned.
     */
    protected HomeDataModel updateHomeDataModel(final HomeDataModel homeDataModel, ViewModelResponseListener listener) {
        this.setHomeDataModel(homeDataModel, listener);
        return homeDataModel;
    }

    public HomeDataModel getHomeDataModel() {
        return homeDataModel;
    }

    /**
     * Setting new data always rebuilds homeViewModel and notifies the listener, so this is not a
     * plain setter.
     */
    public void setHomeDataModel(HomeDataModel homeDataModel, ViewModelResponseListener listener) {
        this.homeDataModel = homeDataModel;
        updateHomeViewModel(listener);
    }

    public void setHomeViewModel(HomeViewModel homeViewModel) {
        this.homeViewModel = homeViewModel;
    }

    /**
     * Returns a new empty model instead of null, but that model is not stored, so changes to it
     * are lost.
     */
    public HomeViewModel getHomeViewModel() {
        if (homeViewModel == null) {
            return new HomeViewModel();
        }
        return homeViewModel;
    }

    /**
     * Set by the screen that owns the list; may be null, in which case resume reloads skip the
     * redraw.
     */
    public void setHomeListAdapter(HomeListAdapter homeListAdapter) {
        this.homeListAdapter = homeListAdapter;
    }

    public String getRowTitle(RowDataModel row) {
        return row.getTitle();
    }

    /**
     * Logs the raw value, then parses it; invalid values fall back to the default colour.
     */
    public int getRowBriefColor(RowDataModel row) {
        AppLog.debug(TAG, "brief_color =" + row.getBrief_color());
        return convertHexStringToColor(row.getBrief_color());
    }


    public int getRowMoreColor(RowDataModel row) {
        return convertHexStringToColor(row.getMore_color());
    }


    public String getRowBrief(RowDataModel row) {
        return row.getBrief();
    }

    /**
     * Converts the row's items into item view models. For function-button rows the source is the
     * sign-in or sign-off list depending on login, the row is recorded, and after the first time
     * the kept row's existing item list is refilled in place and returned. For other rows a new
     * list is filled from row.getItems().
     */
    private List<RowItemViewModel> getRowItems(RowViewModel rowViewModel, RowDataModel row) {
        List<? extends RowItemDataModel> rowItems = row.getItems();
        List<RowItemViewModel> rowItemViewModels = new LinkedList<>();
        // Function-button rows ignore getItems and use the login-specific lists instead.
        if (HomeRowType.ROW_FUNCTION_BUTTONS.equals(getRowType(row))) {
            if (isLogin()) {
                rowItems = row.getSignin();
            } else {
                rowItems = row.getSignoff();
            }
            functionsRowDataModel = row;
            // First time: the row being built becomes the kept row, and its items are filled into
            // the new list below.
            if (functionsRowViewModel == null) {
                functionsRowViewModel = rowViewModel;
            } else {
                // Later builds write into the kept row's list, so its item objects are reused by
                // index.
                rowItemViewModels = functionsRowViewModel.getItems();
            }

        }

        // Null source lists leave the target empty, or unchanged when it is the reused list.
        fillRowItemViewModelList(rowItemViewModels, rowItems);
        HomeRowType type = getRowType(row);
        // Text-list rows only log each item title; the items themselves were converted above.
        if (type.getType() == HomeRowType.ROW_TEXT_LIST.getType()) {
            for (RowItemDataModel rowItemDataModel : row.getItems()) {
                Log.d("newT", "item title: " + rowItemDataModel.getTitle());
            }
        }
        AppLog.debug(TAG, "rowType = " + type.getType() + " rowItems.size = " + (rowItems == null ? "0" : rowItems.size()));
        return rowItemViewModels;
    }

    /**
     * Same pattern as getRowItems for red-packet buttons: the first red-packet row is kept, and
     * later ones refill the kept row's button list in place before it is returned.
     */
    private List<RedPacketViewModel> getRowButtons(RowViewModel rowViewModel, RowDataModel row) {
        List<RedpacketDataModel> rowItems = row.getButtons();
        List<RedPacketViewModel> redpacketViewModelList = new LinkedList<>();
        if (HomeRowType.ROW_REDPACKET_FLOAT_BUTTON.equals(getRowType(row))) {
            redpacketDataModel = row;
            if (redpacketViewModel == null) {
                redpacketViewModel = rowViewModel;
            } else {
                redpacketViewModelList = redpacketViewModel.getButtons();
            }

        }

        fillRedpacketViewModelList(redpacketViewModelList, rowItems);

        return redpacketViewModelList;
    }

    /**
     * For insurance-list rows, fills the view model's existing insurance list (created if null)
     * from the row's insurances; for any other row type returns the current list untouched.
     */
    private List<VMhomeInsurance> getInsuranceList(RowViewModel rowViewModel, RowDataModel row) {
        // Starting from the view model's own list is what lets a rebuild of a kept row update the
        // existing insurance objects.
        List<VMhomeInsurance> rowItems = rowViewModel.getInsurances();
        HomeRowType homeRowType = getRowType(row);
        if (HomeRowType.ROW_INSURANCE_LIST.equals(homeRowType)) {
            List<DMhomeInsurance> dmhomeInsuranceList = row.getInsurances();
            if (rowItems == null) {
                rowItems = new LinkedList<>();
            }
            fillInsuranceViewModelList(rowItems, dmhomeInsuranceList);
        }
        return rowItems;
    }

    /**
     * True only with a client token and a summary whose data marks the user as a regular new user;
     * without a token or summary the new-user recommendation is chosen.
     */
    private boolean isShowLoanReco() {
        boolean result = false;
        boolean isLogin = mClientInfo.hasToken();
        if (isLogin) {
            result = dmRuserInvestSummery != null && dmRuserInvestSummery.getData() != null;
        }
        if (result) {
            result = dmRuserInvestSummery.getData().isRegularNewUser();
        }
        return result;
    }

    /**
     * Rebuilds the single recommendation slot from whichever kept data row isShowLoanReco now
     * selects, so the slot switches between loan and new-user content without changing position in
     * the list. Nothing happens if the chosen variant was never received.
     */
    private void updateNewRecoAndLoanReco() {
        AppLog.debug(TAG, "updateNewRecoAndLoanReco");
        if (isShowLoanReco()) {
            if (loanRecoViewModel != null && loanRecoDataModel != null && loanOrNewRecoRowViewModel != null) {
                buildRowViewModeFromDataModel(getRowType(loanRecoDataModel), loanOrNewRecoRowViewModel, loanRecoDataModel);
            }
        } else {
            if (newRecoViewModel != null && newRecoDataModel != null && loanOrNewRecoRowViewModel != null) {
                buildRowViewModeFromDataModel(getRowType(newRecoDataModel), loanOrNewRecoRowViewModel, newRecoDataModel);
            }
        }

    }

    /**
     * Decides whether the current-insurance row shows its more link: true without a token, true
     * with a token when the summary counts no current-insurance investments, and false with a
     * token but no summary.
     */
    private boolean isShowInsCurrentMoreUrl() {
        boolean result = false;
        if (mClientInfo.hasToken()) {
            if (dmRuserInvestSummery != null && dmRuserInvestSummery.getData() != null) {
                if (dmRuserInvestSummery.getData().getInsCurrentInvestCount() <= 0) {
                    result = true;
                }
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * True only with a token, a summary, and a current-insurance amount above 0;
     * getCurrentEarnings depends on that check because it reads the summary without null checks.
     */
    private boolean isShowCurrentEarnings() {
        boolean result = false;
        if (mClientInfo.hasToken()) {
            if (dmRuserInvestSummery != null && dmRuserInvestSummery.getData() != null) {
                if (dmRuserInvestSummery.getData().getInsCurrentAmount() > 0) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Rebuilds the listed current-insurance row from the kept data row, picking up the earnings or
     * server template as the summary now dictates.
     */
    private void updateCurrentLoan() {
        if (currentDataModel != null && currentViewModel != null && currentNewViewModel != null) {
            buildRowViewModeFromDataModel(getRowType(currentDataModel), currentNewViewModel, currentDataModel);
        }
    }


    /**
     * Refills the function-button row for the present login state. Unlike getRowItems, a new list
     * is built and set, so entries from the other login state do not remain. Does nothing before a
     * function-button row has been seen.
     */
    public void rebuildFunctionsRow() {
        List<? extends RowItemDataModel> rowItems;
        List<RowItemViewModel> rowItemViewModels = new LinkedList<>();
        if (functionsRowViewModel != null && functionsRowDataModel != null) {
            if (isLogin()) {
                rowItems = functionsRowDataModel.getSignin();
            } else {
                rowItems = functionsRowDataModel.getSignoff();
            }
            fillRowItemViewModelList(rowItemViewModels, rowItems);
            functionsRowViewModel.setItems(rowItemViewModels);
        }
    }

    /**
     * Updates the target by index: existing entries are overwritten, extra source entries are
     * appended as new objects, and entries beyond the source size are left as they are. Example: 3
     * existing, 5 source gives 3 updated and 2 appended. Either list being null makes it a no-op.
     */
    private void fillInsuranceViewModelList(List<VMhomeInsurance> rowItemViewModels, List<DMhomeInsurance> rowItems) {
        if (rowItems != null && rowItemViewModels != null) {
            int itemViewModeSize = rowItemViewModels.size();
            int rowItemsSize = rowItems.size();
            for (int i = 0; i < rowItemsSize; i++) {
                if (i < itemViewModeSize) {
                    convertInsurance(rowItemViewModels.get(i), rowItems.get(i));
                } else {
                    rowItemViewModels.add(convertInsurance(new VMhomeInsurance(), rowItems.get(i)));
                }
            }
        }
    }

    /**
     * Copies the insurance fields across; the first left title becomes a styled span. Null
     * arguments leave the target unchanged and it is returned as is.
     */
    private VMhomeInsurance convertInsurance(VMhomeInsurance vInsurance, DMhomeInsurance insurance) {
        if (vInsurance != null && insurance != null) {
            vInsurance.setInsId(insurance.getInsId());
            vInsurance.setInsName(insurance.getInsName());
            vInsurance.setRrow1Title1(insurance.getrRow1Title1());
            vInsurance.setRrow1Title2(insurance.getrRow1Title2());
            vInsurance.setRrow2Title1(insurance.getrRow2Title1());
            vInsurance.setRrow2Title2(insurance.getrRow2Title2());

            // The first left title is the only field converted into styled text; the others are
            // copied as plain values.
            vInsurance.setLrow1Title1(getLRow1Title1Spannable(insurance.getlRow1Title1()));
            vInsurance.setLrow2Title1(insurance.getlRow2Title1());
        }
        return vInsurance;
    }

    /**
     * Returns null for null input. Otherwise the text from the first percent sign to the end gets
     * the percent-symbol style; for "5.2%" only "%" is styled, and for "3.5%+1%" everything from
     * index 3 on is.
     */
    private SpannableString getLRow1Title1Spannable(String content) {
        SpannableString title = null;
        if (content != null) {
            title = new SpannableString(content);
            if (content.contains("%")) {
                int totalLength = title.length();
                int percentSymbolLocation = content.indexOf("%");
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range from
                // taking the style.
                title.setSpan(new TextAppearanceSpan(mContext, R.style.home_insurance_little_percent_symbol),
                        percentSymbolLocation, totalLength,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return title;
    }

    /**
     * Same index-by-index update and append rule as fillInsuranceViewModelList, used for row items
     * from any RowItemDataModel subtype such as the sign-in and sign-off lists.
     */
    private <T extends RowItemDataModel> void fillRowItemViewModelList(List<RowItemViewModel> rowItemViewModels, List<T> rowItems) {
        if (rowItems != null && rowItemViewModels != null && rowItems != null) {
            int itemViewModeSize = rowItemViewModels.size();
            int rowItemsSize = rowItems.size();
            for (int i = 0; i < rowItemsSize; i++) {
                if (i < itemViewModeSize) {
                    convertRowItemViewModel(rowItemViewModels.get(i), rowItems.get(i));
                } else {
                    rowItemViewModels.add(convertRowItemViewModel(new RowItemViewModel(), rowItems.get(i)));
                }
            }
        }

    }


    /**
     * Same update-then-append rule for red-packet buttons.
     */
    private void fillRedpacketViewModelList(List<RedPacketViewModel> redpacketViewModelList, List<RedpacketDataModel> rowItems) {
        if (rowItems != null && redpacketViewModelList != null) {
            int itemViewModeSize = redpacketViewModelList.size();
            int rowItemsSize = rowItems.size();
            for (int i = 0; i < rowItemsSize; i++) {
                if (i < itemViewModeSize) {
                    convertRedPacketViewModel(redpacketViewModelList.get(i), rowItems.get(i));
                } else {
                    redpacketViewModelList.add(convertRedPacketViewModel(new RedPacketViewModel(), rowItems.get(i)));
                }
            }
        }
    }


    /**
     * Overwrites every item field on the given object and returns it, so reused objects carry no
     * values from their previous item; the red-dot flag depends on the current summary.
     */
    private RowItemViewModel convertRowItemViewModel(RowItemViewModel rowViewModel, RowItemDataModel rowItem) {

        rowViewModel.setTitle(getItemTitle(rowItem));

        rowViewModel.setImage(getItemImage(rowItem));

        rowViewModel.setOpenurl(getItemOpenurl(rowItem));

        rowViewModel.setStyle(getItemStyle(rowItem));

        rowViewModel.setRedotVisible(getReddotVisible(rowItem));

        rowViewModel.setSubtitle(rowItem.getSubtitle());

        rowViewModel.setWords(rowItem.getWords());

        rowViewModel.setImgSrc(rowItem.getImgSrc());

        rowViewModel.setUrl(rowItem.getUrl());

        rowViewModel.setId(rowItem.getId());

        return rowViewModel;
    }

    /**
     * Copies every red-packet field onto the given object and returns the same object, so reused
     * entries are fully overwritten.
     */
    private RedPacketViewModel convertRedPacketViewModel(RedPacketViewModel rowViewModel, RedpacketDataModel rowItem) {

        rowViewModel.setCaseType(getCaseType(rowItem));

        rowViewModel.setPic1(getPic1(rowItem));

        rowViewModel.setPic2(getPic2(rowItem));

        rowViewModel.setPic3(getPic3(rowItem));

        rowViewModel.setPic4(getPic4(rowItem));

        rowViewModel.setOpenurl(getOpenurl(rowItem));

        rowViewModel.setPic2Action(getPic2Action(rowItem));

        rowViewModel.setName(getName(rowItem));

        rowViewModel.setUpdatedAt(getUpdateAt(rowItem));

        return rowViewModel;
    }

    private String getCaseType(RedpacketDataModel rowItem) {
        return rowItem.getCaseType();
    }

    private String getPic1(RedpacketDataModel rowItem) {
        return rowItem.getPic1();
    }

    private String getPic2(RedpacketDataModel rowItem) {
        return rowItem.getPic2();
    }

    private String getPic3(RedpacketDataModel rowItem) {
        return rowItem.getPic3();
    }

    private String getPic4(RedpacketDataModel rowItem) {
        return rowItem.getPic4();
    }

    private String getOpenurl(RedpacketDataModel rowItem) {
        return rowItem.getOpenurl();
    }

    private String getPic2Action(RedpacketDataModel rowItem) {
        return rowItem.getPic2Action();
    }

    private String getName(RedpacketDataModel rowItem) {
        return rowItem.getName();
    }

    private long getUpdateAt(RedpacketDataModel rowItem) {
        return rowItem.getUpdatedAt();
    }


    /**
     * Every type decision goes through HomeRowType.fromType on the row's type value.
     */
    private HomeRowType getRowType(RowDataModel row) {
        return HomeRowType.fromType(row.getType());
    }

    private String getRowMoreUrl(RowDataModel row) {
        return row.getMoreurl();
    }

    private String getRowMore(RowDataModel row) {
        return row.getMore();
    }

    /**
     * Returns null when the row has no current block; otherwise updates the view model's existing
     * current object, or a new one, with the server's left values and fixed right-side resource
     * texts in the first template.
     */
    private VMhomeInsuranceCurrent getCurrent(RowViewModel rowViewModel, RowDataModel row) {
        DMhomeInsuranceCurrent current = row.getCurrent();
        VMhomeInsuranceCurrent vCurrent = null;
        if (current == null) {
            vCurrent = null;
        } else {
            // Reusing the existing object keeps a rebuilt kept row pointing at the same current
            // model.
            if (rowViewModel.getCurrent() == null) {
                vCurrent = new VMhomeInsuranceCurrent();
            } else {
                vCurrent = rowViewModel.getCurrent();
            }
            vCurrent.setShowFirstTemplate(true);
            vCurrent.setLeftTitle("");
            vCurrent.setLeftContent(getLeftContent(current));
            vCurrent.setLeftDes(getLeftDes(current));
            vCurrent.setRightTitle("");
            // The right side always uses these resource strings; the row's right-side fields are
            // not read here.
            vCurrent.setRightContent(App.getInstance().getString(R.string.home_ins_current_buy_sell_everytime));
            vCurrent.setRightDes(App.getInstance().getString(R.string.home_ins_no_fee));
            vCurrent.setOpenUrl(getOpenUrl(current));
        }
        return vCurrent;

    }

    public String getLeftTitle(DMhomeInsuranceCurrent current) {
        return current.getLeftTitle();

    }

    /**
     * The left content is passed through AppUtil.toSpannableString rather than used as plain text.
     */
    public SpannableString getLeftContent(DMhomeInsuranceCurrent current) {
        return AppUtil.toSpannableString(current.getLeftContent());
    }

    public String getLeftDes(DMhomeInsuranceCurrent current) {
        return current.getLeftDes();

    }

    public String getRightTitle(DMhomeInsuranceCurrent current) {
        return current.getRightTitle();

    }

    public String getRightContent(DMhomeInsuranceCurrent current) {
        return current.getRightContent();

    }

    public String getRightDes(DMhomeInsuranceCurrent current) {
        return current.getRightDes();

    }

    public String getOpenUrl(DMhomeInsuranceCurrent current) {
        return current.getOpenurl();

    }

    /**
     * Always creates a new object in the second template, filled from the summary with yesterday's
     * current-insurance interest and the held amount. Requires isShowCurrentEarnings to be true
     * first, since the summary and its data are read without checks.
     */
    private VMhomeInsuranceCurrent getCurrentEarnings() {
        VMhomeInsuranceCurrent vCurrent = new VMhomeInsuranceCurrent();
        vCurrent.setShowFirstTemplate(false);
        vCurrent.setLeftTitle("");
        // formatHalfUp is applied to the interest value before it is wrapped as a span.
        vCurrent.setLeftContent(new SpannableString(Formatter.formatHalfUp(dmRuserInvestSummery.getData().getInsCurrentInterest())));
        vCurrent.setLeftDes("昨日最新收益(元)");
        vCurrent.setRightTitle("");
        vCurrent.setRightContent(Formatter.formatAmountTwoDecimalsPlain(dmRuserInvestSummery.getData().getInsCurrentAmount()));
        vCurrent.setRightDes("持有金额(元)");
        vCurrent.setOpenUrl("");
        return vCurrent;
    }

    /**
     * Returns null when the row has no loan; otherwise updates the view model's existing loan
     * object, or a new one, with formatted loan fields and a privileges object that exists even
     * when the data has none.
     */
    private HomeLoanViewModel getLoan(RowViewModel rowViewModel, RowDataModel row) {
        HomeLoanDataModel loan = row.getLoan();
        HomeLoanViewModel vLoan = null;
        if (loan == null) {
            vLoan = null;
        } else {
            // Reusing the existing loan object lets rebuilds of kept rows update the model in
            // place.
            if (rowViewModel.getLoan() == null) {
                vLoan = new HomeLoanViewModel();
            } else {
                vLoan = rowViewModel.getLoan();
            }
            vLoan.setLoanid(getLoanId(loan));
            vLoan.setYear(getLoanYear(loan));
            vLoan.setMonth(getLoanMonth(loan));
            vLoan.setDay(getLoanDay(loan));
            vLoan.setMinAmount(getLoanMinAmount(loan));
            vLoan.setPercentRate(getLoanPercentRate(loan));
            vLoan.setPercentDisplayRate(getLoanPercentRateDisplay(loan));
            vLoan.setOpenTime(getLoanOpenTime(loan));
            vLoan.setStatus(getLoanStatus(loan));
            vLoan.setOpened(getLoanOpened(loan));
            vLoan.setHasPrivilegs(getHasPrivilegs(loan));
            vLoan.setDuration(getDuration(loan));
            vLoan.setOpenurl(getLoanOpenUrl(loan));
            vLoan.setProductKey(getLoanProductKey(loan));
            vLoan.setShowMainRateLabel(getShowMainRateLabel(loan));
            vLoan.setTitle1(getTitle1(loan));
            vLoan.setTitle2(getTitle2(loan));
            // May be null; the getLoanPrivileges helpers turn a null into empty strings.
            HomeLoanPrivilegesDataModel privileges = loan.getPrivileges();

            HomeLoanPrivilegesViewModel vPrivileges = null;
            // Privileges are reused the same way as the loan object, so they are never null after
            // this method.
            if (vLoan.getPrivileges() == null) {
                vPrivileges = new HomeLoanPrivilegesViewModel();
            } else {
                vPrivileges = vLoan.getPrivileges();
            }
            vPrivileges.setDes(getLoanPrivilegesDes(privileges));
            vPrivileges.setName(getLoanPrivilegesName(privileges));
            vPrivileges.setType(getLoanPrivilegesType(privileges));
            vPrivileges.setValue(getLoanPrivilegesValue(privileges));
            vLoan.setPrivileges(vPrivileges);
        }

        return vLoan;
    }

    public String getTitle1(HomeLoanDataModel loan) {
        return loan.getTitle1();
    }

    public String getTitle2(HomeLoanDataModel loan) {
        return loan.getTitle2();
    }

    public String getLoanId(HomeLoanDataModel loan) {
        return loan.getLoanid();
    }

    public int getLoanYear(HomeLoanDataModel loan) {
        return loan.getYear();
    }


    public int getLoanMonth(HomeLoanDataModel loan) {
        return loan.getMonth();
    }

    public int getLoanDay(HomeLoanDataModel loan) {
        return loan.getDay();
    }

    /**
     * Formats the minimum amount into the resource text; 0 is passed as an empty string, any other
     * value as its string form.
     */
    public String getLoanMinAmount(HomeLoanDataModel loan) {
        String zero = "";
        String minAmountString;
        // A zero minimum is treated as no minimum.
        if (loan.getMinAmount() == 0) {
            zero = EMPTY;
        } else {

            zero = zero + loan.getMinAmount();
        }
        minAmountString = mContext.getString(R.string.qitou_no_brance, zero);
        return minAmountString;
    }

    /**
     * Both rates use the shared optional-two-decimal format from Formatter.
     */
    public String getLoanPercentRateDisplay(HomeLoanDataModel loan) {
        return Formatter.getOptionalTwoDecimalFormat().format(loan.getPercentRateDisplay());
    }

    public String getLoanPercentRate(HomeLoanDataModel loan) {
        return Formatter.getOptionalTwoDecimalFormat().format(loan.getPercentRate());
    }

    public long getLoanOpenTime(HomeLoanDataModel loan) {
        return loan.getOpenTime();
    }

    public String getLoanOpenUrl(HomeLoanDataModel loan) {
        return loan.getOpenurl();
    }

    public String getLoanProductKey(HomeLoanDataModel loan) {
        return loan.getProductKey();
    }

    /**
     * Each privileges helper returns an empty string for null privileges and otherwise the stored
     * value, which may itself be null.
     */
    public String getLoanPrivilegesDes(HomeLoanPrivilegesDataModel privileges) {
        String des;
        if (privileges != null) {
            des = privileges.getDes();
        } else {
            des = "";
        }
        return des;
    }

    public String getLoanPrivilegesName(HomeLoanPrivilegesDataModel privileges) {
        String name;
        if (privileges != null) {
            name = privileges.getName();
        } else {
            name = "";
        }
        return name;
    }

    public String getLoanPrivilegesType(HomeLoanPrivilegesDataModel privileges) {
        String type;
        if (privileges != null) {
            type = privileges.getType();
        } else {
            type = "";
        }
        return type;
    }

    public String getLoanPrivilegesValue(HomeLoanPrivilegesDataModel privileges) {
        String value;
        if (privileges != null) {
            value = privileges.getValue();
        } else {
            value = "";
        }
        return value;
    }


    /**
     * Maps the loan status to a resource label. Enum.valueOf needs an exact, case-sensitive
     * constant name and throws for unknown or null names; any such failure falls back to the
     * sold-out label like FINISHED.
     */
    public String getLoanStatus(HomeLoanDataModel loan) {
        String statusName;
        LoanStatus loanStatus = null;
        try {
            // Strict parsing, unlike the case-insensitive getLoanStatusByName.
            loanStatus = Enum.valueOf(LoanStatus.class, loan.getStatus());
        } catch (Exception ex) {
            loanStatus = LoanStatus.FINISHED; // 当解析出错当时候将loanStatus设置成FINISHED，即售尽
            ex.printStackTrace();
        }
        // Status constants without their own case get the same label as FINISHED.
        switch (loanStatus) {
            case FINISHED:
                statusName = mContext.getString(R.string.channel_loan_status_sell_off);
                break;
            case OPENED:
                statusName = mContext.getString(R.string.channel_loan_status_hot_sell);
                break;
            case SCHEDULED:
                statusName = mContext.getString(R.string.channel_loan_status_scheduled);
                break;
            default:
                statusName = mContext.getString(R.string.channel_loan_status_sell_off);
                break;
        }
        return statusName;
    }

    /**
     * OPENED and SCHEDULED count as opened; FINISHED, unparsable and any other status do not.
     */
    public boolean getLoanOpened(HomeLoanDataModel loan) {
        boolean result;
        LoanStatus loanStatus = null;
        try {
            loanStatus = Enum.valueOf(LoanStatus.class, loan.getStatus());
        } catch (Exception ex) {
            loanStatus = LoanStatus.FINISHED; // 当解析出错当时候将loanStatus设置成FINISHED，即售尽
            ex.printStackTrace();
        }
        switch (loanStatus) {
            case FINISHED:
                result = false;
                break;
            case OPENED:
                result = true;
                break;
            case SCHEDULED:
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * VISIBLE only when privileges exist with a non-empty value; getShowMainRateLabel returns the
     * opposite, so exactly one of the two is shown.
     */
    public int getHasPrivilegs(HomeLoanDataModel loan) {
        return loan.getPrivileges() == null || TextUtils.isEmpty(loan.getPrivileges().getValue()) ? View.GONE : View.VISIBLE;
    }

    /**
     * Opposite of getHasPrivilegs: the main rate label shows when there is no privilege value.
     */
    public int getShowMainRateLabel(HomeLoanDataModel loan) {
        return loan.getPrivileges() == null || TextUtils.isEmpty(loan.getPrivileges().getValue()) ? View.VISIBLE : View.GONE;
    }


    /**
     * Joins the non-zero parts with their unit labels and ends with the duration label; for year
     * 1, month 0, day 15 the result is 1 plus the year label, 15 plus the day label, then the
     * duration label.
     */
    public String getDuration(HomeLoanDataModel loan) {
        StringBuilder loanDurationBuilder = new StringBuilder();
        // Zero or negative parts are skipped, so all three being 0 yields only the trailing label.
        if (loan.getYear() > 0) {
            loanDurationBuilder.append(loan.getYear() + mContext.getString(R.string.home_loan_duration_year_label));
        }
        if (loan.getMonth() > 0) {
            loanDurationBuilder.append(loan.getMonth() + mContext.getString(R.string.home_loan_duration_month_lable));
        }

        if (loan.getDay() > 0) {
            loanDurationBuilder.append(loan.getDay() + mContext.getString(R.string.home_loan_duration_day_lable));
        }
        // Always appended, even when no part was added.
        loanDurationBuilder.append(mContext.getString(R.string.home_loan_duration_lable));
        return loanDurationBuilder.toString();
    }

    /**
     * Maps the row's style string through HomeTitleStyle.fromName, logging the raw value first.
     */
    private HomeTitleStyle getRowStyle(RowDataModel row) {
        Log.d("enum", "getRowStyle(),row.getStyle()" + row.getStyle());
        return HomeTitleStyle.fromName(row.getStyle());
    }

    /**
     * The category comes from the row type value, not from the style.
     */
    private HomeRowCategory getRowTitleStyleWithMoreNoUrl(RowDataModel row) {
        return HomeRowCategory.fromRowType(row.getType());
    }

    private String getItemTitle(RowItemDataModel rowItem) {
        return rowItem.getTitle();
    }

    private String getItemImage(RowItemDataModel rowItem) {
        return rowItem.getImage();
    }

    private String getItemOpenurl(RowItemDataModel rowItem) {
        return rowItem.getOpenurl();
    }

    /**
     * Style names map to red-dot types through RedDotType.fromName.
     */
    private RedDotType getItemStyle(RowItemDataModel rowItem) {
        return RedDotType.fromName(rowItem.getStyle());
    }

    /**
     * Shows a red dot only for items styled as REDDOT whose type matches one of two names and
     * whose summary flag is set; without a summary the dot stays GONE.
     */
    private int getReddotVisible(RowItemDataModel rowItem) {
        int showRedDot = View.GONE;
        RedDotType type = getItemStyle(rowItem);
        switch (type) {
            case REDDOT:
                // Type names are compared exactly and case-sensitively; "bouns" is tied to coupon
                // availability and "message" to unread messages.
                if (rowItem.getType() != null && rowItem.getType().equals("bouns")) {
                    boolean b = dmRuserInvestSummery != null && dmRuserInvestSummery.getData() != null
                            && dmRuserInvestSummery.getData().isHasAvailableCoupon();
                    showRedDot = b ? View.VISIBLE : View.GONE;
                } else if (rowItem.getType() != null && rowItem.getType().equals("message")) {
                    boolean b = dmRuserInvestSummery != null && dmRuserInvestSummery.getData() != null
                            && dmRuserInvestSummery.getData().isHasUnreadMsgCount();
                    showRedDot = b ? View.VISIBLE : View.GONE;
                }
                break;
            default:
                break;
        }
        return showRedDot;
    }

    /**
     * Null until newInstance has been called.
     */
    public static HomeManager getInstance() {
        return instance;
    }

    /**
     * Replaces any previous instance, so rows and summary held by the old one are not carried
     * over.
     */
    public static HomeManager newInstance(Context context) {
        instance = new HomeManager(context);
        return instance;
    }

    /**
     * Private so instances are only created through newInstance.
     */
    private HomeManager(Context context) {
        super(context);
    }
}
