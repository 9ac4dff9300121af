/*
 * Drives the order screen: it loads subject limits from the trade API, checks the typed amount
 * against them, uploads a signature image and submits the order. loadOrderInfo stores the minimum,
 * remaining and increment amounts that onAmountChanged and validateAmount read. After each load it
 * reruns onAmountChanged, so the buy button matches the new limits. observeInput must run first,
 * because it is the only place amountInput is set. Network calls go through subscribe with a
 * NetSubscriber bound to the current view, and each success callback checks getView() for null
 * before using it.
 */
package com.garvifen.mobile.gblficc.trade.presenter;

import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.garvifen.framework.business.ApiResponse;
import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.business.ServerException;
import com.garvifen.framework.toast2.ToastMaker;
import com.garvifen.framework.lib.util.AppContext;
import com.garvifen.framework.network.ServiceFactory;
import com.garvifen.mobile.gblficc.R;
import com.garvifen.mobile.gblficc.api.GblTradeApi;
import com.garvifen.mobile.gblficc.api.HostType;
import com.garvifen.mobile.gblficc.bean.AgreementBean;
import com.garvifen.mobile.gblficc.bean.OrderBean;
import com.garvifen.mobile.gblficc.bean.OrderIdBean;
import com.garvifen.mobile.gblficc.bean.OrderInfoBean;
import com.garvifen.mobile.gblficc.bean.SignatureBean;
import com.garvifen.mobile.gblficc.trade.TradeContracts;
import com.garvifen.mobile.gblficc.util.ImageSaver;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class OrderPresenter extends TradeContracts.ManageTradeBasePresenter {

    private GblTradeApi api = ServiceFactory.createService(HostType.GBL, GblTradeApi.class);

    /**
     * The three limits stay 0 until the first loadOrderInfo succeeds, and each later success
     * overwrites them.
     */
    private int minInvestAmount;
    private int surplusRaiseAmount;
    private int unitInvestIncrement;
    private EditText amountInput;

    /**
     * RxTextView emits the current text on subscription, so skip(1) drops it. debounce waits until
     * 200 ms pass without typing, and results are moved to the main thread before onAmountChanged
     * touches views.
     */
    public void observeInput(){
        if (getView() != null) {
            amountInput= getView().getInputText();
            RxTextView.textChangeEvents(amountInput).skip(1).debounce(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<TextViewTextChangeEvent>() {
                @Override
                public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                    String text = textViewTextChangeEvent.text().toString();
                    onAmountChanged(text);
                }
            });
        }

    }


    /**
     * Fetches limits for sid at investAmount. On success it shows them, stores the three limits,
     * ends the refresh and re-checks the text now in the input. Server errors become a toast with
     * the server's message.
     */
    public void loadOrderInfo(String sid, String investAmount, boolean auto) {
        subscribe(api.getInvestInfo(sid, investAmount), new NetSubscriber<OrderInfoBean>(getView(),auto) {
            @Override
            public void onNext(OrderInfoBean orderInfoBean) {
                if ( OrderPresenter.this.getView() != null ) {
                    OrderPresenter.this.getView().showOrderInfo(orderInfoBean);
                    minInvestAmount = orderInfoBean.mininumInvestAmount;
                    surplusRaiseAmount = orderInfoBean.surplusRaiseAmount;
                    unitInvestIncrement = orderInfoBean.unitInvestIncrement;
                    OrderPresenter.this.getView().refreshComplete();
                    onAmountChanged(OrderPresenter.this.getView().getInputText().getText().toString());
                }
            }

            @Override
            protected void onServerError(ServerException exception) {
                ToastMaker.makeText(AppContext.getInstance().getContext(),exception.message).show();
            }
        });
    }

    /**
     * Sends the image file as Base64 in a JSON body with a fixed file name; the returned imgurl
     * goes to the view through setSignatureUrl.
     */
    public void uploadSignature(boolean auto,File imageFile) {
        String imageBase64 = ImageSaver.fileToBase64(imageFile);
        JSONObject params = new JSONObject();
        params.put("image", imageBase64);
        params.put("filename","uploadSignature.jpg");
        subscribe(api.uploadSignature(params), new NetSubscriber<SignatureBean>(getView(),auto) {
            @Override
            public void onNext(SignatureBean signature) {
                if (OrderPresenter.this.getView() != null){
                    OrderPresenter.this.getView().setSignatureUrl(signature.imgurl);
                }
            }

            @Override
            protected void onServerError(ServerException exception) {
                ToastMaker.makeText(AppContext.getInstance().getContext(),exception.message).show();
            }
        });
    }

    /**
     * Two requests run in order: acquireUid first, then flatMap feeds its data.uid into
     * submitTrade with the other arguments, so the trade is only sent once a uid arrives. The
     * resulting OrderBean's leftDay and openurl go to orderComplete.
     */
    public void submitOrder(boolean auto, final String sid, final String investAmount, final String imageUrl) {
        subscribe(
                api.acquireUid().flatMap(new Func1<ApiResponse<OrderIdBean>, Observable<?>>() {
                    @Override
                    public Observable<ApiResponse<OrderBean>> call(ApiResponse<OrderIdBean> orderIdBeanApiResponse) {
                        return api.submitTrade(buildOrderParams(sid, orderIdBeanApiResponse.data.uid, investAmount, imageUrl));
                    }
                }),
                new NetSubscriber<OrderBean>(getView(),auto) {
                    @Override
                    public void onNext(OrderBean orderBean) {
                        if ( OrderPresenter.this.getView() != null ) {
                            OrderPresenter.this.getView().orderComplete(orderBean.leftDay, orderBean.openurl);
                        }
                    }

                    @Override
                    protected void onServerError(ServerException exception) {
                        ToastMaker.makeText(AppContext.getInstance().getContext(),exception.message).show();
                    }
                }

        );
    }

    private JSONObject buildOrderParams(String sid, String uid, String investAmount, String imageUrl) {
        JSONObject params = new JSONObject();
        params.put("uid", uid);
        params.put("sid", sid);
        params.put("investAmount", investAmount);
        params.put("imageurl", imageUrl);
        return params;
    }


    /**
     * Live check on each debounced text change. Text that is not a whole number, including empty
     * text, disables the button. The button is enabled when the amount is at least the minimum and
     * a multiple of a positive increment, or when it exactly equals the remaining amount. Example
     * with min 1000, increment 100 and remaining 5050: 1200 enables, 1250 disables, and 5050
     * enables through the second branch.
     */
    public void onAmountChanged(String amountString) {
        Log.d("ff", "text="+amountString);
        Log.d("ff", "surplusRaiseAmount="+surplusRaiseAmount);
        Log.d("ff", "unitInvestIncrement="+unitInvestIncrement);
        Log.d("ff", "mininumInvestAmount="+minInvestAmount);
        if (getView() != null){
            Long amount = 0L;
            try {
                amount = Long.parseLong(amountString);
            }catch (NumberFormatException e){
                getView().setBuyBtnEnable(false);
                return;
            }
            // Amounts above the remaining total are replaced in the field, but the checks below
            // still use the parsed value. With 5050 remaining, typing 6000 writes 5050 and enables
            // the button, because 6000 is a multiple of 100. The new text fires another change
            // event.
            if (amount > surplusRaiseAmount){
                amountInput.setText(String.valueOf(surplusRaiseAmount));
            }
            if ( unitInvestIncrement > 0 && amount >= minInvestAmount && (amount % unitInvestIncrement == 0) ){
                getView().setBuyBtnEnable(true);
            }else if ( amount == surplusRaiseAmount ){
                getView().setBuyBtnEnable(true);
            }else {
                getView().setBuyBtnEnable(false);
            }
            // Keeps the cursor at the end of the text after any setText above.
            amountInput.setSelection(amountInput.getText().length());
        }
    }

    /**
     * Final correction of the typed amount for sid, checked in this order. Empty text disables the
     * button, and non-numeric text shows an error toast. An amount equal to the remaining total is
     * accepted. If the remaining total is below the minimum, the field is forced to the remaining
     * total. Otherwise an amount below the minimum is raised to it, and an amount off the
     * increment is rounded down. Each accepted or corrected value is reloaded through
     * loadOrderInfo, which refreshes the limits and reruns onAmountChanged.
     */
    public void validateAmount(String sid) {

        if (getView() != null){
            String amountString = amountInput.getText().toString();
            if (TextUtils.isEmpty(amountString)){
                getView().setBuyBtnEnable(false);
                getView().refreshComplete();
                return;
            }
            long fundAmount;
            try {
                fundAmount = Long.parseLong(amountString);
            }catch (NumberFormatException exception){
                getView().refreshComplete();
                ToastMaker.makeText(AppContext.getInstance().getContext(),R.string.text_manage_trade_money_error_prompt).show();
                return;
            }
            //判断 1.满标 2.剩余标的小于最小投资额 3.当前投资额小于最小投资额 4.投资递增金额
            if (fundAmount == surplusRaiseAmount) {
                getView().setBuyBtnEnable(true);
                loadOrderInfo(sid, String.valueOf(surplusRaiseAmount), false);
                return;
            }
            // This case comes before the minimum check, so a remainder smaller than the minimum
            // can still be bought in full.
            if ( surplusRaiseAmount < minInvestAmount ){
                amountInput.setText(String.valueOf(surplusRaiseAmount));
                amountInput.setSelection(amountInput.getText().length());
                getView().setBuyBtnEnable(true);
                loadOrderInfo(sid, String.valueOf(surplusRaiseAmount), false);
                ToastMaker.makeText(AppContext.getInstance().getContext(),R.string.text_manage_trade_money_adapter2).show();
                return;
            }
            if ( fundAmount < minInvestAmount ) {
                amountInput.setText(String.valueOf(minInvestAmount));
                amountInput.setSelection(amountInput.getText().length());
                getView().setBuyBtnEnable(true);
                loadOrderInfo(sid, String.valueOf(minInvestAmount), false);
                ToastMaker.makeText(AppContext.getInstance().getContext(),R.string.text_manage_trade_money_adapter).show();
                return;
            }else if (unitInvestIncrement > 0 && ((fundAmount % unitInvestIncrement != 0) )){
                // round down to a multiple of the increment
                float v = (float)fundAmount / (float)unitInvestIncrement;
                // Example with increment 100 and 1250: 1250/100 = 12.5, floor 12, new value 1200.
                int floor = (int) Math.floor(v);
                int newValue = floor * unitInvestIncrement;

                amountInput.setText(String.valueOf(newValue));
                amountInput.setSelection(amountInput.getText().length());
                getView().setBuyBtnEnable(true);
                loadOrderInfo(sid, String.valueOf(newValue), false);
                ToastMaker.makeText(AppContext.getInstance().getContext(),R.string.text_manage_trade_money_adapter3).show();
                return;
            }
            // The amount passed every check and is reloaded unchanged.
            loadOrderInfo(sid, String.valueOf(fundAmount), false);
        }
    }

    /**
     * Only the first agreement's openurl is shown; the rest of the list is ignored.
     */
    public void loadAgreement(String sid) {
        subscribe(api.getAgreements(sid), new NetSubscriber<List<AgreementBean>>(getView(), false) {
            @Override
            public void onNext(List<AgreementBean> agreementBeanList) {
                if (OrderPresenter.this.getView() != null) {
                    OrderPresenter.this.getView().showAgreementInfo(agreementBeanList.get(0).openurl);
                }
            }
        });
    }


}
