/*
 * Loads the user's insurance data from the server and converts each response into view models for
 * the screens. Every public load method builds a request model and passes user() to its ext
 * method. It then sends the request through the FundManager singleton, wrapped in an anonymous
 * AopResponseListener that casts, converts, notifies the listener and then runs the base success
 * handling. loadMyInsurance yields account totals plus two header rows, while the hold, assign and
 * handle lists each map a paged result one item at a time. loadAnnuityList differs: it passes the
 * raw DMRInsuranceAnnuity straight to its listener.
 */
package com.garvifen.mobile.insurance.manager;

import android.content.Context;
import android.text.TextUtils;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.insurance.enums.PayStatus;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceAssignListItem;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceHandleListItem;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceHoldListItem;
import com.garvifen.mobile.insurance.datamodel.DMMyInsuranceData;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceAnnuity;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceAssignList;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceHandleList;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceHoldList;
import com.garvifen.mobile.insurance.datamodel.DMRMyInsurance;
import com.garvifen.mobile.insurance.request.RPInsuranceAnnuityList;
import com.garvifen.mobile.insurance.request.RPInsuranceAssignList;
import com.garvifen.mobile.insurance.request.RPInsuranceHandleList;
import com.garvifen.mobile.insurance.request.RPInsuranceHoldList;
import com.garvifen.mobile.insurance.request.RPInsuranceMyCenter;
import com.garvifen.mobile.insurance.viewmodel.VMInsuranceAssignList;
import com.garvifen.mobile.insurance.viewmodel.VMInsuranceAssignListItem;
import com.garvifen.mobile.insurance.viewmodel.VMInsuranceHandleList;
import com.garvifen.mobile.insurance.viewmodel.VMInsuranceHandleListItem;
import com.garvifen.mobile.insurance.viewmodel.VMInsuranceHoldList;
import com.garvifen.mobile.insurance.viewmodel.VMInsuranceHoldListItem;
import com.garvifen.mobile.insurance.viewmodel.VMMyInsurance;
import com.garvifen.mobile.insurance.viewmodel.VMMyInsuranceHeaderItem;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InsuranceManager extends Manager {

    /**
     * 获取我的保险ModelView
     *
     * @param context
     * @param listener
     */
    public void loadMyInsurance(final Context context,
                                final ViewModelResponseListener<VMMyInsurance> listener) {
        RPInsuranceMyCenter requestModel = new RPInsuranceMyCenter(context);
        // Every request in this class passes the Manager's user() to ext before sending. A new
        // request added here should do the same so it is built like the others.
        requestModel.ext(user());
        FundManager.getInstance().sendRequest(requestModel, new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel t, boolean errorDetected) {
                // The cast expects a DMRMyInsurance; any other response type throws
                // ClassCastException before the listener is reached.
                handleSuccess((DMRMyInsurance) t, errorDetected);
            }

            public void handleSuccess(DMRMyInsurance myInsurance, boolean errorDetected) {
                // The listener always receives true as its second argument. The real
                // errorDetected value only reaches super.onSuccess.
                listener.onSuccess(convertMyInsurance(myInsurance), true);
                super.onSuccess(myInsurance, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                // The listener receives the model returned by the base onFailure, not the raw
                // errorModel. The base handler is then invoked a second time to produce this
                // method's return value.
                listener.onFailure(super.onFailure(errorModel));
                return super.onFailure(errorModel);
            }
        });
    }

    /**
     * The response's getData() must be non-null, because nothing here guards it. Each amount
     * becomes a String with + "" before formatting, so a double 12.5 enters the formatter as
     * "12.5".
     */
    private VMMyInsurance convertMyInsurance(DMRMyInsurance myInsurance) {
        VMMyInsurance viewModel = new VMMyInsurance();
        DMMyInsuranceData data = myInsurance.getData();
        viewModel.setInterestYesterday(Formatter.formatTwoDecimalsString(data.getInterestYesterday() + ""));
        viewModel.setInterestSumTotal(Formatter.formatTwoDecimalsString(data.getInterestSumTotal() + ""));
        viewModel.setTotalInvestAmount(Formatter.formatTwoDecimalsString(data.getTotalInvestAmount() + ""));
        viewModel.setAmountRedeemTotal(Formatter.formatTwoDecimalsString(data.getAmountRedeemTotal() + ""));
        viewModel.setTotalInvestAmountValue(Formatter.formatTwoDecimalsString(data.getTotalInvestAmountValue() + ""));

        // Must run after the setters above, because buildHeaders reads the already formatted
        // interestYesterday and interestSumTotal back from the view model.
        viewModel.setHeaders(buildHeaders(viewModel));
        return viewModel;
    }

    /**
     * Always returns exactly two rows in fixed order: the yesterday-interest row first, then the
     * total-interest row. Their titles come from mContext string resources.
     */
    private List<VMMyInsuranceHeaderItem> buildHeaders(VMMyInsurance viewModel) {
        List<VMMyInsuranceHeaderItem> viewItems = new ArrayList<VMMyInsuranceHeaderItem>();
        VMMyInsuranceHeaderItem item1 = new VMMyInsuranceHeaderItem();
        item1.setTitle(mContext.getString(R.string.current_account_banner_content_current));
        item1.setValue(viewModel.getInterestYesterday());
        VMMyInsuranceHeaderItem item2 = new VMMyInsuranceHeaderItem();
        item2.setTitle(mContext.getString(R.string.current_account_banner_content_total));
        item2.setValue(viewModel.getInterestSumTotal());
        viewItems.add(item1);
        viewItems.add(item2);
        return viewItems;
    }

    /**
     * 在保单
     *
     * @param context
     * @param paging
     * @param listener
     */
    public void loadHoldList(final Context context, final ViewModelResponseListener<VMInsuranceHoldList> listener,
                             final PagingParams paging) {
        RPInsuranceHoldList requestModel = new RPInsuranceHoldList(context, paging);
        requestModel.ext(user());
        FundManager.getInstance().sendRequest(requestModel, new AopResponseListener() {

            @Override
            public void onSuccess(IDataModel t, boolean errorDetected) {
                handleSuccess((DMRInsuranceHoldList) t, errorDetected);
            }

            public void handleSuccess(DMRInsuranceHoldList rInsuranceHolds, boolean errorDetected) {
                listener.onSuccess(convertHoldList(rInsuranceHolds), true);
                super.onSuccess(rInsuranceHolds, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                listener.onFailure(super.onFailure(errorModel));
                return super.onFailure(errorModel);
            }
        });
    }

    /**
     * 获取年金保险在保列表
     *
     * @param context
     * @param listener
     * @param paging
     * @param type     年金保险区分保险的参数
     */
    public void loadAnnuityList(final Context context, final AopResponseListener<DMRInsuranceAnnuity> listener
            , final PagingParams paging, String type) {
        RPInsuranceAnnuityList requestModel = new RPInsuranceAnnuityList(context, paging);
        // The caller's type is added under the key "type" before the user is attached. Nothing
        // here checks the value.
        requestModel.add("type", type);
        requestModel.ext(user());
        FundManager.getInstance().sendRequest(requestModel, new AopResponseListener() {

            @Override
            public void onSuccess(IDataModel t, boolean errorDetected) {
                handleSuccess((DMRInsuranceAnnuity) t, errorDetected);
            }

            public void handleSuccess(DMRInsuranceAnnuity dmInsuranceAnnuity, boolean errorDetected) {
                // Unlike the other loaders, the listener gets the raw DMRInsuranceAnnuity with no
                // conversion, again with true as the flag.
                listener.onSuccess(dmInsuranceAnnuity, true);
                super.onSuccess(dmInsuranceAnnuity, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                // Here the listener receives the original errorModel rather than the base
                // handler's result, unlike every other failure path in this class.
                listener.onFailure(errorModel);
                return super.onFailure(errorModel);
            }
        });
    }

    /**
     * Unlike the list in InsuranceListManager, there is no null check here: the response's
     * getData() and its getResults() must both be non-null. The item list is attached to the view
     * model first and then filled. totalSize is copied from the same data.
     */
    private VMInsuranceHoldList convertHoldList(DMRInsuranceHoldList list) {
        VMInsuranceHoldList vmHoldList = new VMInsuranceHoldList();
        ArrayList<VMInsuranceHoldListItem> viewItems = new ArrayList<VMInsuranceHoldListItem>();
        vmHoldList.setItems(viewItems);
        for (DMInsuranceHoldListItem dmItem : list.getData().getResults()) {
            viewItems.add(convertHoldItem(dmItem));
        }

        vmHoldList.setTotalSize(list.getData().getTotalSize());

        return vmHoldList;
    }

    /**
     * Status is copied unchanged. Only principal and insurance capital are formatted, each turned
     * into a String with + "" and then passed to formatTwoDecimalsString.
     */
    private VMInsuranceHoldListItem convertHoldItem(DMInsuranceHoldListItem item) {
        VMInsuranceHoldListItem viewItem = new VMInsuranceHoldListItem();
        viewItem.setFengInsName(item.getFengInsName());
        viewItem.setOrderId(item.getOrderId());
        viewItem.setInsuranceNo(extractInsuranceNo(item));
        viewItem.setPrincipal(formatPrincipal(item));
        viewItem.setInsuranceCapital(formatInsuranceCapital(item));
        viewItem.setStatus(item.getStatus());
        return viewItem;
    }

    private String extractInsuranceNo(DMInsuranceHoldListItem item) {
        return item.getInsuranceNo();
    }

    private String formatPrincipal(DMInsuranceHoldListItem item) {
        return Formatter.formatTwoDecimalsString(item.getPrincipal() + "");
    }

    private String formatInsuranceCapital(DMInsuranceHoldListItem item) {
        return Formatter.formatTwoDecimalsString(item.getInsuranceCapital() + "");
    }

    /**
     * The paging object goes into the RPInsuranceAssignList constructor. convertAssignList runs
     * before listener.onSuccess, so an exception during conversion means the listener is never
     * told of the success.
     */
    public void loadAssignList(final Context context, final ViewModelResponseListener<VMInsuranceAssignList> listener,
                               final PagingParams paging) {
        RPInsuranceAssignList requestModel = new RPInsuranceAssignList(context, paging);
        requestModel.ext(user());
        FundManager.getInstance().sendRequest(requestModel, new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel t, boolean errorDetected) {
                handleSuccess((DMRInsuranceAssignList) t, errorDetected);
            }

            public void handleSuccess(DMRInsuranceAssignList rInsuranceAssignList, boolean errorDetected) {
                listener.onSuccess(convertAssignList(rInsuranceAssignList), true);
                super.onSuccess(rInsuranceAssignList, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                listener.onFailure(super.onFailure(errorModel));
                return super.onFailure(errorModel);
            }
        });
    }

    /**
     * Same flow as loadAssignList, but the page is converted by convertHandleList into a
     * VMInsuranceHandleList.
     */
    public void loadHandleList(final Context context, final ViewModelResponseListener<VMInsuranceHandleList> listener,
                               final PagingParams paging) {
        RPInsuranceHandleList requestModel = new RPInsuranceHandleList(context, paging);
        requestModel.ext(user());
        FundManager.getInstance().sendRequest(requestModel, new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel t, boolean errorDetected) {
                handleSuccess((DMRInsuranceHandleList) t, errorDetected);
            }

            public void handleSuccess(DMRInsuranceHandleList rInsuranceHandleList, boolean errorDetected) {
                listener.onSuccess(convertHandleList(rInsuranceHandleList), true);
                super.onSuccess(rInsuranceHandleList, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                listener.onFailure(super.onFailure(errorModel));
                return super.onFailure(errorModel);
            }
        });
    }

    /**
     * Same shape as convertHoldList, but the items are stored through setResults instead of
     * setItems. Data and results must both be non-null.
     */
    private VMInsuranceHandleList convertHandleList(DMRInsuranceHandleList list) {
        VMInsuranceHandleList vmList = new VMInsuranceHandleList();
        ArrayList<VMInsuranceHandleListItem> viewItems = new ArrayList<VMInsuranceHandleListItem>();
        vmList.setResults(viewItems);
        for (DMInsuranceHandleListItem dmItem : list.getData().getResults()) {
            viewItems.add(convertHandleItem(dmItem));
        }
        vmList.setTotalSize(list.getData().getTotalSize());
        return vmList;
    }

    /**
     * Requires non-null data and results. Items keep the server's order, with one view item per
     * result.
     */
    private VMInsuranceAssignList convertAssignList(DMRInsuranceAssignList list) {
        VMInsuranceAssignList vmList = new VMInsuranceAssignList();
        ArrayList<VMInsuranceAssignListItem> viewItems = new ArrayList<VMInsuranceAssignListItem>();
        vmList.setItems(viewItems);
        for (DMInsuranceAssignListItem dmItem : list.getData().getResults()) {
            viewItems.add(convertAssignItem(dmItem));
        }

        vmList.setTotalSize(list.getData().getTotalSize());

        return vmList;
    }

    private VMInsuranceHandleListItem convertHandleItem(DMInsuranceHandleListItem item) {
        VMInsuranceHandleListItem viewItem = new VMInsuranceHandleListItem();
        viewItem.setId(item.getId());
        viewItem.setOrderId(item.getOrderId());
        viewItem.setFengInsName(item.getFengInsName());
        viewItem.setPrincipal(formatMoney(item.getPrincipal()));
        viewItem.setCreateDate(formatDate(item.getCreateDate()));
        viewItem.setHoldPeriod(item.getHoldPeriod());
        viewItem.setStatus(item.getStatus());
        // The server's message is shown only for a PAY_FAILURE item with a non-empty message. Any
        // other status, or a PAY_FAILURE with an empty or null message, falls back to the
        // PayStatus key. For example, status "PAY_FAILURE" with message "" takes the else branch
        // and uses mapStatusKey("PAY_FAILURE"). The null check keeps equals from being called on
        // null, but a null status still reaches mapStatusKey.
        if (item.getStatus() != null && item.getStatus().equals("PAY_FAILURE") && !TextUtils.isEmpty(item.getMessage())) {
            viewItem.setMessage(item.getMessage());
        } else {
            viewItem.setMessage(mapStatusKey(item.getStatus()));
        }
        return viewItem;
    }

    private String formatMoney(double money) {
        return Formatter.formatTwoDecimalsString(money + "");
    }

    /**
     * java.util.Date reads the long as milliseconds since the epoch. A server value given in
     * seconds would therefore show a date in January 1970.
     */
    private String formatDate(long date) {
        return Formatter.formatYmdDate(new Date(date));
    }

    /**
     * The key of the PayStatus found for this name, not a resource string, becomes the item's
     * message.
     */
    private String mapStatusKey(String statusName) {
        return PayStatus.fromName(statusName).getKey();
    }

    private VMInsuranceAssignListItem convertAssignItem(DMInsuranceAssignListItem item) {
        VMInsuranceAssignListItem viewItem = new VMInsuranceAssignListItem();
        viewItem.setId(item.getId());
        viewItem.setOrderId(item.getOrderId());
        viewItem.setName(item.getName());
        viewItem.setInsuranceNo(item.getInsuranceNo());
        viewItem.setAmountRedeem(formatAmountRedeem(item));
        viewItem.setAmountGain(formatAmountGain(item));
        viewItem.setCreateDate(formatCreateDate(item));
        viewItem.setRemarks(item.getRemarks());
        viewItem.setBankCardNo(item.getBankCardNo());
        // Status text and bank tip are filled together, so they always describe the same branch.
        fillAssignStatus(item, viewItem);
        return viewItem;
    }

    private void fillAssignStatus(DMInsuranceAssignListItem item, VMInsuranceAssignListItem viewItem) {
        // Only the exact string REDEEM_SUCCESS selects the first pair of strings. Every other
        // status, including null, gets the second pair. The bank card number is the format
        // argument of both tip strings.
        if ("REDEEM_SUCCESS".equals(item.getStatus())) {
            viewItem.setStatus(mContext.getString(R.string.asset_transfer_yizhuanchu));
            viewItem.setBankTip(mContext.getString(R.string.transferToBankCard_success, item.getBankCardNo()));
        } else {
            viewItem.setStatus(mContext.getString(R.string.asset_tranfer_yishenqing));
            viewItem.setBankTip(mContext.getString(R.string.transferToBankCard, item.getBankCardNo()));
        }
    }

    private String formatAmountRedeem(DMInsuranceAssignListItem item) {
        return Formatter.formatTwoDecimalsString(item.getAmountRedeem() + "");
    }

    private String formatAmountGain(DMInsuranceAssignListItem item) {
        return Formatter.formatTwoDecimalsString(item.getAmountGain() + "");
    }

    private String formatCreateDate(DMInsuranceAssignListItem item) {
        // Builds a full date from epoch milliseconds, while handle items use formatYmdDate for
        // their create date.
        return Formatter.formatFullDate(new Date(item.getCreateDate()));
    }
}
