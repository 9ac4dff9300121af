/*
 * Drives the screen where a user confirms backing a crowdfunding reward. It reads the reward from
 * the launching intent, fills in the fee rows, and asks the presenter for the user's funds, the
 * payment agreement and the reward's shipping addresses. Presenter callbacks store those answers
 * in fields (mUserFund, mInstantInvest, defaultAddress), and confirmSupport reads those fields to
 * decide whether an order can be sent. An address picked in another screen comes back through
 * onActivityResult, which overwrites defaultAddress and sets a flag so the following onResume does
 * not reload addresses over the pick. Once the order is created, setOrderDetail either offers an
 * instant payment or hands off to another screen, while the loading flag and the button's enabled
 * state keep a second order from going out during a pending one.
 */
package com.garvifen.mobile.crowdfunding.view.impl.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.lib.host_interact.UmsProviderUtils;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.crowdfunding.api.CrowdModel;
import com.garvifen.mobile.crowdfunding.intent.HostIntent;
import com.garvifen.mobile.crowdfunding.model.Agreement;
import com.garvifen.mobile.crowdfunding.model.FundingReward;
import com.garvifen.mobile.crowdfunding.model.Order;
import com.garvifen.mobile.crowdfunding.model.ShippingAddress;
import com.garvifen.mobile.crowdfunding.model.TenderPrepare;
import com.garvifen.mobile.mall.viewmodel.UserAddressViewModel;
import com.garvifen.mobile.crowdfunding.model.UserFund;
import com.garvifen.mobile.crowdfunding.presenter.SupportConfirmPresenter;
import com.garvifen.mobile.crowdfunding.utils.DialogUtils;
import com.garvifen.mobile.crowdfunding.view.ISupportConfirmView;
import com.garvifen.mobile.crowdfunding.widget.Format;
import com.google.gson.Gson;

import java.util.List;

public class SupportConfirm extends BaseActivity<SupportConfirmPresenter> implements
        ISupportConfirmView {
    @BindView(R.id.user_view)
    View user_view;
    @BindView(R.id.address_view)
    RelativeLayout addressView;
    @BindView(R.id.wtSupportFee)
    View wtSupportFee;
    @BindView(R.id.wtFreightFee)
    View wtFreightFee;
    @BindView(R.id.wtTotalFee)
    View wtTotalFee;
    /**
     * Reward being backed, read from the "reward" intent extra in init. When the extra is missing
     * it stays null and init returns before wiring click listeners, so confirmSupport cannot be
     * triggered.
     */
    FundingReward reward;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.mark)
    EditText mark;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.confirmSupport)
    Button confirmSupport;
    @BindView(R.id.reward)
    TextView tvReward;
    @BindView(R.id.rb_with_invoice)
    Switch rb_with_invoice;
    /**
     * Filled by setUserFund. confirmSupport does nothing while it is null, so its balance check
     * always has a value to compare against.
     */
    UserFund mUserFund = null;
    /**
     * Set from the payment agreement. When true, a created order leads to the instant-payment
     * prompt instead of the hand-off screen.
     */
    boolean mInstantInvest = false;
    /**
     * True from sendOrder until setOrderDetail or hideLoadingView resets it, which blocks a second
     * order while one is pending.
     */
    private boolean loading;
    /**
     * Address the order is sent with. It is chosen in setRewardRelateResponse or rebuilt from a
     * pick in updateDefault, and stays null until one of those runs.
     */
    private ShippingAddress defaultAddress;
    /**
     * Shows the clear button only while the note field has text: typing "a" shows it and emptying
     * the field hides it again.
     */
    TextWatcher markWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String s_ = s.toString();
            if (TextUtils.isEmpty(s_)) {
                clear.setVisibility(View.GONE);
            } else {
                clear.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Set when onActivityResult applied a picked address, so the onResume that follows skips
     * reloading server addresses that would overwrite the pick.
     */
    private boolean addressUpdateByActivityResult = false;


    /**
     * init runs here rather than in onCreate because it calls the presenter, which must already
     * exist.
     */
    @Override
     protected void onPresenterCreated(){
         mPresenter.getFundRequest();
         init();

    }

    @Override
     protected SupportConfirmPresenter createPresenter() {
        return new SupportConfirmPresenter();
    }

    /**
     * ButterKnife.bind must follow setContentView so the annotated views can be found in the
     * inflated layout.
     */
    @Override
     protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_support_confirm);
        ButterKnife.bind(this);
        setAppbar(R.string.title_nav_support_confirm);

    }


    /**
     * onActivityResult reads the "address", "shipping" and "invoiceInfo" extras from whichever
     * screen returns after the address row is tapped.
     */
    private void setClick() {
        confirmSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSupport();
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mark.setText("");
            }
        });
        addressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HostIntent.intentAddress(SupportConfirm.this,reward);
            }
        });

    }

    void init() {
        mark.addTextChangedListener(markWatcher);
        if (getIntent() != null) {
            reward = (FundingReward) getIntent().getSerializableExtra("reward");
            if (reward == null)
                 return;

            // The support and total rows both show the reward amount with the currency sign, and
            // freight is fixed at zero. The total therefore equals the support amount: an amount
            // of 99 shows the same formatted value in both rows.
            setText(wtSupportFee, R.string.payment_amount, String.format("%1$s", getString(R.string.money_logo)  + Format.getCurrency(reward.amount)), Color.BLACK, getResources().getColor(R.color.gray_1));
            setText(wtFreightFee, R.string.payment_amount, "￥0", Color.BLACK, getResources().getColor(R.color.gray_1));
            setText(wtTotalFee, R.string.totoal, String.format("%1$s", getString(R.string.money_logo)  + Format.getCurrency(reward.amount)), getResources().getColor(R.color.orange), getResources().getColor(R.color.orange));
            tvReward.setText(reward.description);
        }

        // Asks for the user's funds and the payment agreement; the answers arrive in setUserFund
        // and setUpaymentAgreement.
        mPresenter.getFundRequest();
        mPresenter.getUpaymentAgreementRequest();
        // Listeners are wired only once a reward was read, because the early return above skips
        // this line.
        setClick();
    }

    @Override
    public void setUpaymentAgreement(Agreement agreement) {
        mInstantInvest = agreement.invest;
    }

    /**
     * Picks the first address flagged as default, or else the first in the list: with addresses A
     * and B(default) it uses B. The name and phone row is shown only when the address has a name
     * or contact. The invoice switch and note follow its needInvoice flag, and the note is then
     * filled from the launching intent's "invoiceInfo" extra.
     */
    @Override
    public void setRewardRelateResponse(TenderPrepare tender) {
        List<ShippingAddress> addresses = tender.addresses;
        // With no addresses, defaultAddress keeps its earlier value. That value may be null, and
        // confirmSupport then refuses with an address error.
        if (addresses == null || addresses.isEmpty()) {
            user_view.setVisibility(View.GONE);
            address.setText("添加地址");
        } else {
            defaultAddress = addresses.get(0);
            for (ShippingAddress address : addresses) {
                if (address.defaultAddress) {
                    defaultAddress = address;
                    break;
                }
            }
            if (!TextUtils.isEmpty(defaultAddress.realName)) {
                user_view.setVisibility(View.VISIBLE);
                this.name.setText(defaultAddress.realName);
            }
            if (!TextUtils.isEmpty(defaultAddress.contact)) {
                user_view.setVisibility(View.VISIBLE);
                this.phone.setText(defaultAddress.contact);
            }
            if (TextUtils.isEmpty(defaultAddress.realName) && TextUtils.isEmpty(defaultAddress.contact)) {
                user_view.setVisibility(View.GONE);
            } else {
                user_view.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(defaultAddress.detail)) {
                this.address.setText(defaultAddress.detail);
            } else {
                this.address.setText("添加地址");
            }
            if (this.address != null && defaultAddress.needInvoice) {
                rb_with_invoice.setChecked(true);
                mark.setText(getIntent().getStringExtra("invoiceInfo"));
                //发票信息
            } else {
                mark.setText("");
                rb_with_invoice.setChecked(false);
            }
        }


    }


    /**
     * Raw screen coordinates of the latest touch, recorded in dispatchTouchEvent.
     */
    int lastX, lastY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        lastX = (int) ev.getRawX();
        lastY = (int) ev.getRawY();
        // Passing the event on keeps normal touch handling; only the coordinates are recorded on
        // the way.
        return super.dispatchTouchEvent(ev);
    }





    @Override
    public void setUserFund(UserFund userFund) {
        mUserFund = userFund;
    }


    /**
     * Fills a two-cell row view: the label from a string resource goes into its th cell and the
     * value text into its td cell, each with its own colour.
     */
    void setText(View v, int txt, String txt_2, int color, int tdColor) {
        TextView th = (TextView) v.findViewById(R.id.th);
        th.setText(txt);
        th.setTextColor(color);
        TextView td = (TextView) v.findViewById(R.id.td);
        td.setText(txt_2);
        td.setTextColor(tdColor);
    }

    /**
     * Checks run in this order: funds loaded, no order pending, reward present, amount within the
     * available balance, then an address exists. Freight comes from reward.deliveryDetail parsed
     * as a number, and empty or unparseable text gives 0, so "12.5" gives 12.5 and "free" gives 0.
     * An address with an empty id still gets an order sent; only a null address is refused.
     */
    void confirmSupport() {
        final String mark_ = mark.getText().toString();
        if (mUserFund == null) {
            return;
        }
        if (loading) {
            return;
        } else {
            if (reward != null) {
                double fee = 0;
                try {
                    fee = TextUtils.isEmpty(reward.deliveryDetail)
                            ? 0 : Double.valueOf(reward.deliveryDetail);
                } catch (NumberFormatException e) {
                    fee = 0;
                }

                // An amount equal to availableAmount is allowed: 100 against 100 passes, while
                // 100.01 shows the not-enough-money toast.
                if (reward.amount > mUserFund.availableAmount) {
                    showToast(getString(R.string.error_notenough_money));
                }else{
                    if(defaultAddress==null||TextUtils.isEmpty(defaultAddress.id)){
                        if(defaultAddress==null){

                            showToast(getString(R.string.error_address));
                        }else{
                            if (reward.amount  > mUserFund.availableAmount) {
                                showToast(getString(R.string.error_notenough_money));
                            }else {
                                sendOrder(mark_, fee);
                            }

                        }

                    }else{
                        sendOrder(mark_, fee);


                    }
                    
                }

            }
        }
    }

    /**
     * Copies the invoice switch into defaultAddress before sending. It then sets loading and
     * disables the button until setOrderDetail or hideLoadingView resets them.
     */
    private void sendOrder(String mark_, double fee) {
        defaultAddress.needInvoice = rb_with_invoice.isChecked();
        loading = true;
        confirmSupport.setEnabled(false);
        mPresenter.getOrderDetailRequest(reward.projectId, defaultAddress.realName,
                defaultAddress.contact, defaultAddress.email, reward.id,
                defaultAddress.detail, mark_, defaultAddress.needInvoice, defaultAddress.id, fee);
    }

    @Override
    public void hideLoadingView() {
        super.hideLoadingView();
        // A request ends here also on an error or with no network, so the order can be sent again.
        if (loading) {
            loading = false;
            confirmSupport.setEnabled(true);
        }
    }

    /**
     * Clears the pending state first so that any outcome allows another try. The first error entry
     * decides what follows: one specific message closes the screen after a prompt, and any other
     * is shown as a toast with no payment step.
     */
    @Override
    public void setOrderDetail(final Order order) {
        confirmSupport.setEnabled(true);
        loading = false;

        if (order.error != null && order.error.size() > 0 && order.error.get(0) != null) {
            if ("USER_SUPPORTED_EXCLUSIVESCROWDFUNDING".equals(order.error.get(0).message)) {
                DialogUtils.showPromptDialog(SupportConfirm.this, getString(R.string.msg_cannot_support_reward), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SupportConfirm.this.finish();
                    }
                });
            } else {
                showToast(order.error.get(0).message);
            }

            return;
        }

        // When the agreement allows instant investment, the balance is checked again before a
        // confirm dialog opens. Its OK pays through requestNoPwdCrowdfundingApi with the created
        // invest id and greys out the button until responseNoPwdCrowdfundingApi restores it.
        if (mInstantInvest && order != null) {

            double fee = 0;
            try {
                fee = TextUtils.isEmpty(reward.deliveryDetail)
                        ? 0 : Double.valueOf(reward.deliveryDetail);
            } catch (NumberFormatException e) {
                fee = 0;
            }

            if (reward.amount  > mUserFund.availableAmount
                    ) {
                showToast(getString(R.string.error_notenough_money));
                return;


            }
            DialogUtils.showPromptDialog(SupportConfirm.this, getString(R.string.confirm_payment_message), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mPresenter.requestNoPwdCrowdfundingApi(reward.projectId, order.order.invest.id);
                    confirmSupport.setEnabled(false);
                    confirmSupport.setBackgroundResource(R.drawable.bg_btn_disable);

                }
            });

        } else {
            // Without instant investment the flow continues on another screen, and an analytics
            // event records that hop.
            HostIntent.intentController(this);
            UmsProviderUtils.onEvent(this, "page_from_crowdfundingSupport_to_escrow");

        }
    }


    /**
     * Shows success or failure, and in both cases re-enables the button and restores its orange
     * background, undoing the dialog's disable. On success the analytics event carries the amount
     * cast to int, so 99.9 is logged as 99.
     */
    @Override
    public void responseNoPwdCrowdfundingApi(CrowdModel result) {

        if (result.success) {
            showToast(getString(R.string.string_support_success));
            UmsProviderUtils.onEvent(SupportConfirm.this, "value_support", reward.id, (int)reward.amount); // UMS按价格统计
        } else {
            showToast(getString(R.string.instant_invest_fail));

        }

        confirmSupport.setEnabled(true);
        confirmSupport.setBackgroundResource(R.drawable.bg_btn_orange);
    }


    /**
     * Reloads the reward's addresses on each return to the screen unless the return came from an
     * address pick. The payment agreement is refreshed every time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (reward != null && !TextUtils.isEmpty(reward.id) && !addressUpdateByActivityResult) {
            mPresenter.getRewardRelateRequest(reward.id);
        }
        mPresenter.getUpaymentAgreementRequest();
        // Reset so that only the single resume right after a pick is skipped.
        addressUpdateByActivityResult = false;
    }

    /**
     * Ignores requestCode and resultCode: any returned intent whose "address" JSON parses updates
     * the shown name, phone, address text and note, then defaultAddress. Empty strings leave the
     * shown values unchanged, while a non-null invoiceInfo replaces the note even when it is
     * empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (intent != null) {
            String addressJson = intent.getStringExtra("address");
            Gson gson = new Gson();
            UserAddressViewModel address = gson.fromJson(addressJson, UserAddressViewModel.class);
            if (address != null) {
                user_view.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(address.getConsigneeName())) {
                    this.name.setText(address.getConsigneeName());
                }
                if (!TextUtils.isEmpty(address.getConsigneeMobile())) {
                    this.phone.setText(address.getConsigneeMobile());
                }

                String address_ = intent.getStringExtra("shipping");
                if (!TextUtils.isEmpty(address_)) {
                    this.address.setText(address_);
                }
                String invociInfo = intent.getStringExtra("invoiceInfo");
                if(invociInfo!=null){
                    mark.setText(invociInfo);
                }
                updateDefault(address);
                addressUpdateByActivityResult = true;

            }

        }
    }

    /**
     * Replaces id, user, name, contact, email, detail, default flag and alias from the pick;
     * needInvoice keeps its earlier value until sendOrder sets it from the switch. An izDefault of
     * "0" marks the address as default, and any other value clears the flag.
     */
    private void updateDefault(UserAddressViewModel userAddressViewModel){

        // If no address was loaded earlier, a new one is created from the pick, so confirmSupport
        // sees the chosen address.
        if(defaultAddress==null){
            defaultAddress = new ShippingAddress();
        }
        if(defaultAddress!=null){
            defaultAddress.id = userAddressViewModel.getId();
            defaultAddress.userId = userAddressViewModel.getUserId();
            defaultAddress.realName =  userAddressViewModel.getConsigneeName() ;
            defaultAddress.contact =userAddressViewModel.getConsigneeMobile();
            defaultAddress.email =  userAddressViewModel.getConsigneeEmail();
            defaultAddress.detail =  userAddressViewModel.getAddress();

            if("0".equals(userAddressViewModel.getIzDefault())){
                defaultAddress.defaultAddress = true;
            }else{
                defaultAddress.defaultAddress = false;
            }
            defaultAddress.alias =   userAddressViewModel.getAlias();

        }

    }




}
