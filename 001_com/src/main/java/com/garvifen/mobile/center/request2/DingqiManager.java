/*
 * Loads three sets of Dingqi data (a header, a paged hold list and a paged assign list) and turns
 * each server data model into a view model for a ViewModelResponseListener. Each public load
 * method builds a request, attaches user() through ext, and sends it through the FundManager
 * singleton with an anonymous AopResponseListener. On success the base listener's onSuccess runs
 * first, then the data model is converted and handed to the view listener. On failure the error
 * returned by the base listener is passed on. The header path keeps state between calls: the last
 * response, plus one view model that is reused and refilled in place.
 */
package com.garvifen.mobile.center.request2;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.datamodel.DMHoldDingqiListItem;
import com.garvifen.mobile.center.datamodel.DMRAssignDingqiList;
import com.garvifen.mobile.center.datamodel.DMRDingqiHeader;
import com.garvifen.mobile.center.datamodel.DMRHoldDingqiList;
import com.garvifen.mobile.center.request.RPAssignInvestList;
import com.garvifen.mobile.center.request.RPDingqiHeader;
import com.garvifen.mobile.center.request.RPHoldInvestList;
import com.garvifen.mobile.center.viewmodel.TextPair;
import com.garvifen.mobile.center.viewmodel.VMAssignDingqiListData;
import com.garvifen.mobile.center.viewmodel.VMAssignDingqiListItem;
import com.garvifen.mobile.center.viewmodel.VMHoldDingqiListData;
import com.garvifen.mobile.center.viewmodel.VMHoldDingqiListItem;
import com.garvifen.mobile.center.viewmodel.VMRAssignDingqiList;
import com.garvifen.mobile.center.viewmodel.VMRDingqiHeader;
import com.garvifen.mobile.center.viewmodel.VMRHoldDingqiList;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;
import com.garvifen.model.Claim;
import com.garvifen.model.enums.InvestStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DingqiManager extends Manager {

    /**
     * Holds the last header response. It stays null until the first successful loadHeader, and
     * fillHeaderItems reads it, so it must be assigned before that call.
     */
    private DMRDingqiHeader header;
    /**
     * One instance serves the whole life of this manager. Each successful loadHeader refills it in
     * place and passes the same object to the listener, so a listener that kept it from an earlier
     * load sees the new values.
     */
    private VMRDingqiHeader headerViewModel = new VMRDingqiHeader();

    /**
     * Sends the header request; the listener gets either onSuccess with headerViewModel or
     * onFailure with the processed error. The second argument to listener.onSuccess is always
     * true, whatever errorDetected was.
     */
    public void loadHeader(final ViewModelResponseListener<VMRDingqiHeader> listener) {
        FundManager.getInstance().sendRequest(new RPDingqiHeader(mContext).ext(user()), new AopResponseListener() {

            @Override
            public void onSuccess(IDataModel responseObject, boolean errorDetected) {
                // The cast assumes the response is a DMRDingqiHeader; any other model type throws
                // ClassCastException here, before the base listener sees it.
                handleSuccess((DMRDingqiHeader) responseObject, errorDetected);
            }

            public void handleSuccess(DMRDingqiHeader responseObject, boolean errorDetected) {
                // Inside the anonymous class, super is AopResponseListener, not Manager. Its
                // handling runs before the response is stored or converted.
                super.onSuccess(responseObject, errorDetected);
                // Storing before filling matters, because fillHeaderItems reads the header field,
                // not this parameter.
                header = responseObject;
                fillHeaderItems();
                listener.onSuccess(headerViewModel, true);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel responseObject) {
                // The view listener receives the base listener's result, not the raw response, and
                // this method returns that same result.
                ObjectErrorDetectableModel error = super.onFailure(responseObject);
                listener.onFailure(error);
                return error;
            }
        });
    }

    /**
     * Rebuilds headerViewModel from header.getData(), so header and its data must be non-null.
     * Clearing first keeps the list at exactly two pairs; without it, a second load would leave
     * four.
     */
    private void fillHeaderItems() {
        headerViewModel.getItems().clear();
        // Each number becomes text by concatenation with an empty string before formatting, e.g.
        // 1234.5 becomes "1234.5". Total and paid payment appear twice: as labelled pairs in the
        // item list and again as plain fields set below.
        headerViewModel.getItems().add(new TextPair(mContext.getString(R.string.month_total_payment), Formatter.formatTwoDecimalsString("" + header.getData().getTotalPayment())));
        headerViewModel.getItems().add(new TextPair(mContext.getString(R.string.month_paied_payment), Formatter.formatTwoDecimalsString("" + header.getData().getPaidPayment())));
        headerViewModel.setPaidInterest(Formatter.formatTwoDecimalsString("" + header.getData().getPaidInterest()));
        headerViewModel.setUnpaidInterest(Formatter.formatTwoDecimalsString("" + header.getData().getUnRepayInterest()));
        headerViewModel.setRegularAmount(Formatter.formatTwoDecimalsString("" + header.getData().getRegularAmount()));
        headerViewModel.setRegularInterest(Formatter.formatTwoDecimalsString("" + header.getData().getRegularInterest()));
        headerViewModel.setTotalPayment(Formatter.formatTwoDecimalsString("" + header.getData().getTotalPayment()));
        headerViewModel.setPaidPayment(Formatter.formatTwoDecimalsString("" + header.getData().getPaidPayment()));
        headerViewModel.setBalance(Formatter.formatTwoDecimalsString("" + header.getData().getBalance()));
    }

    /**
     * Requests one page of the hold list for the given type and delivers it converted by
     * convertHoldList.
     */
    public void loadHoldList(final ViewModelResponseListener<VMRHoldDingqiList> listener, PagingParams params, String type) {
        // Writes type into the caller's PagingParams, so the object passed in still carries that
        // entry after this call.
        params.addParam("type", type);
        RPHoldInvestList request = new RPHoldInvestList(mContext, params);
        request.ext(user());

        FundManager.getInstance().sendRequest(request, new AopResponseListener() {

            @Override
            public void onSuccess(IDataModel responseObject, boolean errorDetected) {
                handleSuccess((DMRHoldDingqiList) responseObject, errorDetected);
            }

            public void handleSuccess(DMRHoldDingqiList responseObject, boolean errorDetected) {
                super.onSuccess(responseObject, errorDetected);
                // Conversion runs after the base listener's onSuccess. errorDetected is not passed
                // to the view listener, which always gets true.
                listener.onSuccess(convertHoldList(responseObject), true);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                // The view listener gets the error as processed by the base listener, and the
                // value returned also comes from base handling.
                listener.onFailure(super.onFailure(error));
                return super.onFailure(error);
            }
        });
    }

    /**
     * Maps the hold-list response field by field. It reads the response, its data and its results
     * without checks, so all three must be non-null. Items keep the order of the response list,
     * and totalSize is copied unchanged.
     */
    private VMRHoldDingqiList convertHoldList(DMRHoldDingqiList result) {
        VMRHoldDingqiList vmList = new VMRHoldDingqiList();
        VMHoldDingqiListData vmData = new VMHoldDingqiListData();
        List<VMHoldDingqiListItem> vmItems = new ArrayList<VMHoldDingqiListItem>();
        vmData.setTotalSize(result.getData().getTotalSize());
        for (DMHoldDingqiListItem dmItem : result.getData().getResults()) {
            VMHoldDingqiListItem vm = new VMHoldDingqiListItem();
            // Only amount goes through the formatter; every other field, including submitTime and
            // percentRate, is copied as the server sent it.
            vm.setAmount(Formatter.formatTwoDecimalsString("" + dmItem.getAmount()));
            vm.setTitle(dmItem.getTitle());
            vm.setAmountUnit(dmItem.getAmountUnit());
            vm.setTransferStatus(dmItem.getTransferStatus());
            vm.setStatus(dmItem.getStatus());
            vm.setPaidPeriod(dmItem.getPaidPeriod());
            vm.setSubmitTime(dmItem.getSubmitTime());
            vm.setTotalPeriod(dmItem.getTotalPeriod());
            vm.setInvestId(dmItem.getInvestId());
            vm.setPercentRate(dmItem.getPercentRate());
            vm.setLoanId(dmItem.getLoanId());
            vm.setPrivileges(dmItem.getPrivileges());
            vmItems.add(vm);
        }
        vmData.setResults(vmItems);
        vmList.setData(vmData);
        return vmList;
    }

    /**
     * Builds a Date from submitTime, formats it with formatYmdDate and inserts that text into the
     * invest_date_ string resource through String.format.
     */
    private String formatInvestDate(DMHoldDingqiListItem dmItem) {
        return String.format(mContext.getString(R.string.invest_date_), Formatter.formatYmdDate(new Date(dmItem.getSubmitTime())));
    }

    /**
     * Looks up the InvestStatus that valueOf returns for the item's status and gives back that
     * constant's key; no fallback is applied if the lookup fails.
     */
    private String investStatusKey(DMHoldDingqiListItem dmItem) {
        InvestStatus status = InvestStatus.valueOf(dmItem.getStatus());
        return status.getKey();
    }

    /**
     * Unlike loadHoldList, adds nothing to params itself before building RPAssignInvestList and
     * sending it with user() attached.
     */
    public void loadAssignList(final ViewModelResponseListener<VMRAssignDingqiList> listener, PagingParams params) {
        RPAssignInvestList request = new RPAssignInvestList(mContext, params);
        request.ext(user());

        FundManager.getInstance().sendRequest(request, new AopResponseListener() {

            @Override
            public void onSuccess(IDataModel responseObject, boolean errorDetected) {
                handleSuccess((DMRAssignDingqiList) responseObject, errorDetected);
            }

            public void handleSuccess(DMRAssignDingqiList responseObject, boolean errorDetected) {
                super.onSuccess(responseObject, errorDetected);
                listener.onSuccess(convertAssignList(responseObject), true);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel responseObject) {
                listener.onFailure(super.onFailure(responseObject));
                return super.onFailure(responseObject);
            }
        });
    }

    /**
     * The view data is attached before it is filled. This works because only references are
     * stored. A null response, null data or null results returns a list whose data holds no items.
     */
    private VMRAssignDingqiList convertAssignList(DMRAssignDingqiList result) {
        VMRAssignDingqiList vmList = new VMRAssignDingqiList();
        VMAssignDingqiListData vmData = new VMAssignDingqiListData();
        List<VMAssignDingqiListItem> vmItems = new ArrayList<VMAssignDingqiListItem>();
        vmList.setData(vmData);
        vmData.setResults(vmItems);
        // The early return keeps the attached empty item list and skips setTotalSize, so totalSize
        // stays at whatever value the view data starts with.
        if (result == null || result.getData() == null || result.getData().getResults() == null) {
            return vmList;
        }

        vmData.setTotalSize(result.getData().getTotalSize());

        for (Claim dmItem : result.getData().getResults()) {
            VMAssignDingqiListItem vm = new VMAssignDingqiListItem();
            // Claim values are read as public fields and copied unchanged; unlike amount in the
            // hold list, none of them is formatted.
            vm.setId(dmItem.id);
            vm.setTitle(dmItem.title);
            vm.setAmountUnit(dmItem.amountUnit);
            vm.setSettledTime(dmItem.settledTime);
            vm.setStatus(dmItem.status);
            vm.setTransferAmount(dmItem.transferAmount);
            vm.setPercentDiscount(dmItem.percentDiscount);
            vm.setLeftAmount(dmItem.leftAmount);
            vmItems.add(vm);
        }
        return vmList;
    }
}
