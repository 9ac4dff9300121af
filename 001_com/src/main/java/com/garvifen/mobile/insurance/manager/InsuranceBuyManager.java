/*
 * Loads insurance purchase data and drives a quantity picker. loadBuyInfo fetches buy info for a
 * product through FundManager and maps the nested data model into a flat VMInsuranceBuyInfo for
 * the caller's listener. bindQuantityControls wires plus and minus buttons that change a count by
 * one and recompute the total as count times unitAmount. Those buttons are enabled or disabled
 * against a floor of one and canBuyMax. updateAmount and showTotal update the same controls when
 * the amount is typed or the count changes elsewhere.
 */
package com.garvifen.mobile.insurance.manager;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceBuyInfo;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceBuyInfo;
import com.garvifen.mobile.insurance.viewmodel.VMInsuranceBuyInfo;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;
import com.garvifen.mobile.util.StatisticsManager;

public class InsuranceBuyManager extends Manager {

    public InsuranceBuyManager(){
    }

    /**
     * The response listener is anonymous and created per call, so each request reports only to its
     * own caller's listener.
     */
    public void loadBuyInfo(String productId , final ViewModelResponseListener<VMInsuranceBuyInfo> listener){
        FundManager.getInstance().loadInsuranceBuyInfo(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                onBuyInfoSuccess((DMRInsuranceBuyInfo) model, errorDetected);
            }

            public void onBuyInfoSuccess (final DMRInsuranceBuyInfo model, boolean errorDetected) {
                super.onSuccess(model, errorDetected);
                // Base success handling runs first. If the response or its data is null, the
                // caller's listener is never called, so callers cannot count on a callback after
                // every request.
                if (model != null && model.getData() != null) {
                    listener.onSuccess(toViewModel(model.getData()), true);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure (ObjectErrorDetectableModel model) {
                // Hands the result of the base failure handling to the caller's listener before
                // returning to the request layer.
                listener.onFailure(super.onFailure(model));
                return super.onFailure(model);
            }
        } , productId);

    }

    /**
     * A null model yields an empty view model. Each nested section is copied only when present, so
     * missing product, holder, evaluation or address info leaves those fields at their defaults.
     */
    private VMInsuranceBuyInfo toViewModel(DMInsuranceBuyInfo model) {
        VMInsuranceBuyInfo viewModel = new VMInsuranceBuyInfo();
        if (model != null) {
            viewModel.setCanBuyMax(model.getCanBuyMax());
            if (model.getProductInfo() != null){
                viewModel.setFengInsName(model.getProductInfo().getFengInsName());
                viewModel.setInsName(model.getProductInfo().getInsName());
                viewModel.setInstitutionService(model.getProductInfo().getInstitutionService());
                viewModel.setInsProductUnit(model.getProductInfo().getInsProductUnit());
                viewModel.setInsSingleBuyLimit(model.getProductInfo().getInsSingleBuyLimit());
                // Contract and bear type are guarded so that a null from the data model never
                // overwrites the view model's own value.
                if ( model.getProductInfo().getMoContract() != null){
                    viewModel.setMoContract(model.getProductInfo().getMoContract());
                }
                if ( model.getProductInfo().getEvaluateBearType() != null){
                    viewModel.setEvaluateBearType(model.getProductInfo().getEvaluateBearType());
                }
                viewModel.setMobileEvaluateBearDetail(model.getProductInfo().getMobileEvaluateBearDetail());
            }
            if (model.getHolderInfo() != null){
                viewModel.setBankNo(model.getHolderInfo().getBankNo());
                viewModel.setCardId(model.getHolderInfo().getCardId());
                viewModel.setName(model.getHolderInfo().getName());
                viewModel.setIdNumber(model.getHolderInfo().getIdNumber());
                viewModel.setMobile(model.getHolderInfo().getMobile());
                viewModel.setEmail(model.getHolderInfo().getEmail());
                viewModel.setAddress(model.getHolderInfo().getAddress());
                viewModel.setIzBoundLLCard(model.getHolderInfo().isIzBoundLLCard());
                viewModel.setBankCardNo(model.getHolderInfo().getBankCardNo());
            }

            if (model.getEvaluateInfo() != null){
                viewModel.setEvaluateId(model.getEvaluateInfo().getEvaluateId());
                viewModel.setEvaluateResult(model.getEvaluateInfo().getEvaluateResult());
            }
            if (model.getUserAddressDTO() != null){
                viewModel.setAddressId(model.getUserAddressDTO().getId());
                viewModel.setProvience(model.getUserAddressDTO().getProvience());
                viewModel.setProvinceName(model.getUserAddressDTO().getProvienceName());
                viewModel.setCity(model.getUserAddressDTO().getCity());
                viewModel.setCityName(model.getUserAddressDTO().getCityName());
                viewModel.setCounty(model.getUserAddressDTO().getCounty());
                viewModel.setCountyName(model.getUserAddressDTO().getCountyName());
                viewModel.setConsigneeAddress(model.getUserAddressDTO().getConsigneeAddress());
            }
            viewModel.setSupportBankCount(model.getSupportBankCount());
        }
        return viewModel;
    }

    /**
     * Expects countInput to hold an integer count starting at 1. The minus button starts disabled
     * to match, and both handlers re-read the text on each click.
     */
    public void bindQuantityControls(final Button plusButton , final Button minusButton ,
                                     final EditText countInput , final TextView totalView , final double unitAmount , final double canBuyMax) {
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.recordEvent(mContext,"bxlc_buy_add_one_btn");
                // Integer.parseInt throws NumberFormatException if the field is empty or not an
                // integer, so the input must always hold digits.
                int count = Integer.parseInt(countInput.getText().toString());
                countInput.setText((count+1)+"");
                // The increment has no upper check of its own; it relies on
                // calcAmountAfterIncrease disabling plusButton once the new count reaches
                // canBuyMax.
                totalView.setText(calcAmountAfterIncrease(plusButton,minusButton,unitAmount,count,canBuyMax));
            }
        });
        minusButton.setEnabled(false);
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.recordEvent(mContext,"bxlc_buy_minus_one_btn");
                int count = Integer.parseInt(countInput.getText().toString());
                // The shown count never goes below 1, matching the total's one-unit floor.
                if(count > 1){
                    countInput.setText((count-1)+"");
                }
                // Passes the count read before decrementing, which is what calcAmountAfterDecrease
                // expects.
                totalView.setText(calcAmountAfterDecrease(plusButton,minusButton,unitAmount,count));
            }
        });
    }

    /**
     * currentAmount is the count before the click. Example: count 4 with canBuyMax 5 gives 5,
     * which is not below 5, so plus is disabled and the total is 5 times unitAmount. Both branches
     * return the same total.
     */
    private String calcAmountAfterIncrease(Button plusButton , Button minusButton , double unitAmount , int currentAmount , double canBuyMax){
        minusButton.setEnabled(true);
        if ((currentAmount+1)<canBuyMax) {
            return Formatter.formatTwoDecimalsString((currentAmount+1) * unitAmount+"");
        } else {
            plusButton.setEnabled(false);
            return Formatter.formatTwoDecimalsString((currentAmount+1) * unitAmount+"");
        }
    }

    /**
     * currentAmount is the count before the click. Counts 1 and 2 both give a total of one unit
     * and disable minus, while count 3 gives 2 times unitAmount with minus still enabled. Plus is
     * re-enabled in every case.
     */
    private String calcAmountAfterDecrease(Button plusButton , Button minusButton , double unitAmount , int currentAmount){
        plusButton.setEnabled(true);
        if (currentAmount == 1) {
            minusButton.setEnabled(false);
            return Formatter.formatTwoDecimalsString( 1 * unitAmount+"");
        } else if ((currentAmount-1)>1) {
            return Formatter.formatTwoDecimalsString((currentAmount-1) * unitAmount+"");
        } else {
            minusButton.setEnabled(false);
            return Formatter.formatTwoDecimalsString(1 * unitAmount+"");
        }
    }

    /**
     * when user input the investment directly,update the valid quantity we can buy.
     */
    public void updateAmount(String price , TextView countView  , Button plusButton , Button minusButton , double unitAmount , double canBuyMax) {
        // price must parse as a double, or Double.parseDouble throws NumberFormatException.
        // Example: price 250 with unitAmount 100 gives 2.5, which enables minus, and with
        // canBuyMax 5 also enables plus.
        double countDouble = (Double.parseDouble(price)) / unitAmount;
        if (countDouble<=1) {
            minusButton.setEnabled(false);
        } else {
            minusButton.setEnabled(true);
        }
        if (countDouble>=canBuyMax) {
            plusButton.setEnabled(false);
        } else {
            plusButton.setEnabled(true);
        }
        // A count above canBuyMax leaves countView unchanged, though the buttons above are still
        // updated.
        if (countDouble <= canBuyMax){
            countView.setText(Formatter.getIntegerFormatNoGroup().format(countDouble));
        }
    }

    /**
     * currentAmount is a count, not money: 3 with unitAmount 100 passes "300.0" to the formatter.
     */
    public void showTotal(double currentAmount , TextView totalView , double unitAmount) {
        totalView.setText(Formatter.formatTwoDecimalsString((currentAmount)*unitAmount + ""));
    }
}
