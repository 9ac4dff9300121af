/*
 * Loads IncFinance header, paged hold-list and assign-list data, and converts each response into
 * the same view model types DingqiManager produces. It uses its own request classes:
 * RPincFinanceHeader, RPincFinanceInvestList and RPwdAssignInvestList. Each load sends its request
 * through the FundManager singleton with an anonymous AopResponseListener, which runs the base
 * handling first, then converts and calls the view listener; failures pass on the base listener's
 * processed error. The header path keeps the last response and one reused view model between
 * calls. The hold-list conversion tolerates missing data and leaves the view list without data.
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
import com.garvifen.mobile.center.request.RPincFinanceHeader;
import com.garvifen.mobile.center.request.RPincFinanceInvestList;
import com.garvifen.mobile.center.request.RPwdAssignInvestList;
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

public class IncFinanceManager extends Manager {

    /**
     * The raw DMRDingqiHeader response. headerViewModel is the view model handed to the listener.
     */
    private DMRDingqiHeader headerResponse;
    /**
     * This one instance is refilled on every successful loadHeader and passed to each listener, so
     * all receivers share the latest values.
     */
    private VMRDingqiHeader headerViewModel = new VMRDingqiHeader();

    /**
     * Reports success to the listener with true as the second argument, whatever errorDetected
     * was.
     */
    public void loadHeader(final ViewModelResponseListener<VMRDingqiHeader> listener) {
        FundManager.getInstance().sendRequest(new RPincFinanceHeader(mContext).ext(user()), new AopResponseListener() {

            @Override
            public void onSuccess(IDataModel responseObject, boolean errorDetected) {
                // The base onSuccess runs here, before handleSuccess. This gives the same order as
                // DingqiManager, where it runs at the start of handleSuccess.
                super.onSuccess((DMRDingqiHeader) responseObject, errorDetected);
                handleSuccess((DMRDingqiHeader) responseObject, errorDetected);
            }

            public void handleSuccess(DMRDingqiHeader responseObject, boolean errorDetected) {
                // Must be assigned before fillHeaderItems, which reads this field rather than the
                // parameter.
                headerResponse = responseObject;
                fillHeaderItems();
                listener.onSuccess(headerViewModel, true);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel responseObject) {
                ObjectErrorDetectableModel error = super.onFailure(responseObject);
                listener.onFailure(error);
                return error;
            }
        });
    }

    /**
     * Same fill as in DingqiManager, plus the prompt text; headerResponse and its data must be
     * non-null. The clear keeps exactly two pairs after any number of loads.
     */
    private void fillHeaderItems() {
        headerViewModel.getItems().clear();
        // Numbers become text by empty-string concatenation before formatting, e.g. 0.5 gives
        // "0.5".
        headerViewModel.getItems().add(new TextPair(mContext.getString(R.string.month_total_payment), Formatter.formatTwoDecimalsString("" + headerResponse.getData().getTotalPayment())));
        headerViewModel.getItems().add(new TextPair(mContext.getString(R.string.month_paied_payment), Formatter.formatTwoDecimalsString("" + headerResponse.getData().getPaidPayment())));
        headerViewModel.setPaidInterest(Formatter.formatTwoDecimalsString("" + headerResponse.getData().getPaidInterest()));
        headerViewModel.setUnpaidInterest(Formatter.formatTwoDecimalsString("" + headerResponse.getData().getUnRepayInterest()));
        headerViewModel.setRegularAmount(Formatter.formatTwoDecimalsString("" + headerResponse.getData().getRegularAmount()));
        headerViewModel.setRegularInterest(Formatter.formatTwoDecimalsString("" + headerResponse.getData().getRegularInterest()));
        headerViewModel.setTotalPayment(Formatter.formatTwoDecimalsString("" + headerResponse.getData().getTotalPayment()));
        headerViewModel.setPaidPayment(Formatter.formatTwoDecimalsString("" + headerResponse.getData().getPaidPayment()));
        headerViewModel.setBalance(Formatter.formatTwoDecimalsString("" + headerResponse.getData().getBalance()));
        // The prompt text is copied unformatted, unlike the amounts above.
        headerViewModel.setPromptText(headerResponse.getData().getPromptText());
    }

    public void loadHoldList(final ViewModelResponseListener<VMRHoldDingqiList> listener, PagingParams params, String type) {
        // Writes type into the caller's PagingParams, so that object carries the entry after this
        // call.
        params.addParam("type", type);
        RPincFinanceInvestList request = new RPincFinanceInvestList(mContext, params);
        request.ext(user());
        FundManager.getInstance().sendRequest(request, new AopResponseListener() {

            @Override
            public void onSuccess(IDataModel responseObject, boolean errorDetected) {
                handleSuccess((DMRHoldDingqiList) responseObject, errorDetected);
            }

            public void handleSuccess(DMRHoldDingqiList responseObject, boolean errorDetected) {
                super.onSuccess(responseObject, errorDetected);
                // Conversion follows the base handling. A response without data still reaches
                // onSuccess, as a view list with no data.
                listener.onSuccess(convertHoldList(responseObject), true);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                // Forwards the base listener's processed error and returns a base-handled result
                // to the caller.
                listener.onFailure(super.onFailure(error));
                return super.onFailure(error);
            }
        });
    }

    /**
     * When the response, its data or its results are null, returns a VMRHoldDingqiList with no
     * data attached, so callers must check getData before reading items.
     */
    private VMRHoldDingqiList convertHoldList(DMRHoldDingqiList result) {
        VMRHoldDingqiList vmList = new VMRHoldDingqiList();
        if (result != null && result.getData() != null && result.getData().getResults() != null) {
            VMHoldDingqiListData vmData = new VMHoldDingqiListData();
            List<VMHoldDingqiListItem> vmItems = new ArrayList<VMHoldDingqiListItem>();
            // totalSize and the items are set only on this non-null path, and the items keep
            // response order.
            vmData.setTotalSize(result.getData().getTotalSize());
            for (DMHoldDingqiListItem dmItem : result.getData().getResults()) {
                VMHoldDingqiListItem vm = new VMHoldDingqiListItem();
                // amount is the only field passed through the formatter; the rest are copied
                // unchanged.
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
        }
        return vmList;
    }

    /**
     * Builds a Date from submitTime, formats it with formatYmdDate and fills the invest_date_
     * resource string with that text via String.format.
     */
    private String formatInvestDate(DMHoldDingqiListItem dmItem) {
        return String.format(mContext.getString(R.string.invest_date_), Formatter.formatYmdDate(new Date(dmItem.getSubmitTime())));
    }

    /**
     * Returns the key of the InvestStatus that valueOf finds for this item's status; there is no
     * fallback if no constant matches.
     */
    private String investStatusKey(DMHoldDingqiListItem dmItem) {
        InvestStatus status = InvestStatus.valueOf(dmItem.getStatus());
        return status.getKey();
    }

    /**
     * Unlike loadHoldList, adds nothing to params here; the request is extended with user() before
     * it is sent.
     */
    public void loadAssignList(final ViewModelResponseListener<VMRAssignDingqiList> listener, PagingParams params) {

        RPwdAssignInvestList request = new RPwdAssignInvestList(mContext, params);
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
     * Unlike convertHoldList, a null response, null data or null results returns a list whose
     * data holds no items.
     */
    private VMRAssignDingqiList convertAssignList(DMRAssignDingqiList result) {
        VMRAssignDingqiList vmList = new VMRAssignDingqiList();
        VMAssignDingqiListData vmData = new VMAssignDingqiListData();
        List<VMAssignDingqiListItem> vmItems = new ArrayList<VMAssignDingqiListItem>();
        vmList.setData(vmData);
        vmData.setResults(vmItems);
        // This early return skips setTotalSize, so totalSize keeps the view data's starting value
        // while the item list stays empty.
        if (result == null || result.getData() == null || result.getData().getResults() == null) {
            return vmList;
        }

        vmData.setTotalSize(result.getData().getTotalSize());

        // Each Claim's public fields are copied unchanged, in response order.
        for (Claim dmItem : result.getData().getResults()) {
            VMAssignDingqiListItem vm = new VMAssignDingqiListItem();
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
