/*
 * Shows the user's fund bank cards and the actions around them, refetching the list on every
 * onResume. handleData switches between the card list and the no-card layout and enables or
 * disables the add row from the response. It also rebuilds mCardAuditedList, the audited cards
 * that onClick and showBankListDialog read. The change-card action depends on that list's size:
 * one card opens the change screen directly, several open a bottom sheet, and none opens a web
 * page. Add-card and open-account taps first fetch account info behind a loading dialog, then
 * navigate.
 */
package com.garvifen.mobile.bankcard.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.WebInfo;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.bankcard.adapter.FundBankCardAdapter;
import com.garvifen.mobile.bankcard.datamodel.DMRFundBankCardInfos;
import com.garvifen.mobile.bankcard.view.FundBankListView;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.fund.datamodel.DMFundSuccessJump;
import com.garvifen.mobile.fund.datamodel.DMRfundAccountInfo;
import com.garvifen.mobile.fund.datamodel.DMfundAccountInfo;
import com.garvifen.mobile.fund.datamodel.DMfundBuyCardInfo;
import com.garvifen.mobile.home.view.MoreInfoListView;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.util.AppNavigator;

import java.util.ArrayList;
import java.util.List;

public class FundBankCardFragment extends BaseFrag implements OnClickListener {
    /**
     * Expanded height of the card-choice sheet in dp, converted to pixels from the screen metrics.
     * For example, 260 dp at density 2.0 gives 520 px.
     */
    private static final float BOARD_HEIGHT = 260;

    private MoreInfoListView mListView;
    private View mAddBankCardLy;
    private View mChangeBankCardLy;
    private View mBankInfoLy;
    private TextView mTxtChangeBankCardStatus;
    private View mLyAddBank;
    private TextView mTxtAddBank;
    private View mImgArrow;

    private View mLyNoBank;

    private View root;

    private FundBankCardAdapter mAdapter;
    /**
     * Cards from the last non-empty response whose isCardAudited is true. Its size chooses the
     * change-card branch in onClick.
     */
    private List<DMfundBuyCardInfo> mCardAuditedList = new ArrayList<DMfundBuyCardInfo>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fg_fund_bank_card, null);
        mListView = (MoreInfoListView) root.findViewById(R.id.listView);
        mAddBankCardLy = root.findViewById(R.id.layout_add_bank);
        mChangeBankCardLy = root.findViewById(R.id.layout_change_bank);
        mBankInfoLy = root.findViewById(R.id.layout_bank_info);
        mImgArrow = root.findViewById(R.id.img_arrow);
        mTxtAddBank = (TextView) root.findViewById(R.id.txt_add_bank);
        mTxtChangeBankCardStatus = (TextView) root.findViewById(R.id.txt_change_bankcard_status);
        mLyAddBank = root.findViewById(R.id.add_bank_layout);
        mLyNoBank = root.findViewById(R.id.layout_no_banks);
        root.findViewById(R.id.add_card).setOnClickListener(this);
        mAddBankCardLy.setOnClickListener(this);
        mChangeBankCardLy.setOnClickListener(this);
        // Created once per view. It shows nothing until handleData passes a card list.
        mAdapter = new FundBankCardAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        return root;
    }

    /**
     * Called from onResume, so returning from the add or change screens refreshes the cards.
     * Success goes through handleData, and failure hides all three layouts.
     */
    public void request(){
        FundManager.getInstance().getFundBankCardInfos(new AopResponseListener<DMRFundBankCardInfos>() {
            @Override
            public void onSuccess(DMRFundBankCardInfos model, boolean errorDetected) {
                handleData(model);
                super.onSuccess(model, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                showEmptyView();
                return super.onFailure(model);
            }
        });
    }

    /**
     * The isAdded check matters because the response can arrive after the fragment is detached,
     * and getResources then throws IllegalStateException.
     */
    private void handleData(DMRFundBankCardInfos model) {
        if (isAdded()) {
            mBankInfoLy.setVisibility(View.VISIBLE);
            // A null model, null data, or a null or empty card list all show the no-card layout
            // instead of the list.
            if (model == null || model.getData() == null || model.getData().getMyBankCards()==null || model.getData().getMyBankCards().size() <= 0) {
                mLyAddBank.setVisibility(View.GONE);
                mLyNoBank.setVisibility(View.VISIBLE);
            } else {
                mLyAddBank.setVisibility(View.VISIBLE);
                mLyNoBank.setVisibility(View.GONE);
                mAdapter.setBankCards(model.getData().getMyBankCards());
                // Cleared before refilling so cards from an earlier response do not linger. For
                // example, three cards with two audited give a list of two, make the status text
                // visible, and make the change tap open the sheet.
                mCardAuditedList.clear();
                for (DMfundBuyCardInfo info : model.getData().getMyBankCards()) {
                    if (info.isCardAudited()) {
                        mCardAuditedList.add(info);
                    }
                }
                if (mCardAuditedList != null && mCardAuditedList.size() > 0) {
                    mTxtChangeBankCardStatus.setVisibility(View.VISIBLE);
                } else {
                    mTxtChangeBankCardStatus.setVisibility(View.GONE);
                }
            }
            // Both branches set all three views because the flag can change between refreshes.
            // Without the else branch, a disabled add row would stay disabled.
            if (model != null && model.getData() != null && model.getData().getIsMaxBanksNum()) {
                mAddBankCardLy.setEnabled(false);
                mTxtAddBank.setTextColor(getResources().getColor(R.color.fund_record_time));
                mImgArrow.setVisibility(View.GONE);
            } else {
                mAddBankCardLy.setEnabled(true);
                mTxtAddBank.setTextColor(getResources().getColor(R.color.main_black));
                mImgArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        request();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_card:
                toOpenAccount();
                break;
            case R.id.layout_add_bank:
                toAddBank();
                break;
            case R.id.layout_change_bank:
                // With exactly one audited card, its trading account and name go straight to the
                // change screen. With none, a web page opens from the H5 base URL plus a fixed
                // path, tagged with the change-card page type.
                if (mCardAuditedList != null && mCardAuditedList.size() == 1 && mCardAuditedList.get(0) != null) {
                    AppNavigator.toFundChangeBankCard(getActivity(), mCardAuditedList.get(0).getTradingAccount(), mCardAuditedList.get(0).getName());
                } else if (mCardAuditedList != null && mCardAuditedList.size() > 1) {
                    showBankListDialog();
                } else { //empty
                    Intent intent = new Intent(getActivity(), WebInfo_.class);
                    intent.putExtra("webview_inofo_url", H5Urls.getInstance().getBaseUrl() + "re/fund/replace-bank-card ");
                    intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_FUND_CHANGE_CARD.getCode());
                    startActivity(intent);
                }
                break;
        }
    }

    private void toAddBank() {
        // Each of the three overridden callbacks hides the loading dialog before doing anything
        // else.
        showLoadingDlg(0);
        FundManager.getInstance().addFundBankAccount(new AopResponseListener<DMRfundAccountInfo>() {

            @Override
            public void onSuccess(DMRfundAccountInfo model, boolean errorDetected) {
                hideLoadingDialog();
                super.onSuccess(model, errorDetected);
                // The payload is passed on as is, and goToAddBankActivity only checks that the
                // fragment is attached.
                DMfundAccountInfo info = model.getData();
                goToAddBankActivity(info);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                hideLoadingDialog();
                // Shows the server's error message before the default failure handling runs.
                toast(model.getError().getMessage());
                return super.onFailure(model);
            }

            @Override
            public void onUserNotLogin() {
                hideLoadingDialog();
                super.onUserNotLogin();
                AppNavigator.toLogin(getActivity(), 23);
            }
        });
    }

    private void toOpenAccount() {
        showLoadingDlg(0);
        FundManager.getInstance().getFundAccountInfo(new AopResponseListener<DMRfundAccountInfo>() {

            @Override
            public void onSuccess(DMRfundAccountInfo model, boolean errorDetected) {
                hideLoadingDialog();
                super.onSuccess(model, errorDetected);
                // A null payload stops here, because checkFundAccountStatus navigates only when
                // info is non-null.
                DMfundAccountInfo info = model.getData();
                checkFundAccountStatus(info);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                hideLoadingDialog();
                toast(model.getError().getMessage());
                return super.onFailure(model);
            }

            @Override
            public void onUserNotLogin() {
                hideLoadingDialog();
                super.onUserNotLogin();
                AppNavigator.toLogin(getActivity(), 23);
            }
        });
    }

    private void checkFundAccountStatus(DMfundAccountInfo info) {
        if (info != null) {
            gotoOpenAccount(info);
        }
    }

    /**
     * getActivity is null once the fragment is detached, so navigation is skipped then.
     */
    private void goToAddBankActivity(DMfundAccountInfo info) {
        if (isAdded()) {
            AppNavigator.toFundAddBankCard(getActivity(), info);
        }
    }

    private void gotoOpenAccount(DMfundAccountInfo info) {
        if (isAdded()) {
            DMFundSuccessJump fundSuccessJump = new DMFundSuccessJump();
            fundSuccessJump.setFrom(258);
            AppNavigator.toFundOpenAccount(getActivity(), info, fundSuccessJump);
        }
    }

    /**
     * Kept as a field so onPause can dismiss the sheet.
     */
    private DialogPlus dialogPlus;

    /**
     * Uses the default display's metrics to turn BOARD_HEIGHT into pixels. It then shows a
     * cancelable bottom sheet that wraps the audited-card list and opens expanded to that height.
     * The sheet's view receives the dialog only after show.
     */
    private void showBankListDialog() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        d.getMetrics(metrics);
        FundBankListView bankListView = new FundBankListView(getContext());
        bankListView.setData(mCardAuditedList);
        ViewHolder mHolder = new ViewHolder(bankListView);
        dialogPlus = DialogPlus.newDialog(getContext()).setCancelable(true).setContentHolder(mHolder).setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setGravity(Gravity.BOTTOM)
                .setExpanded(true, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BOARD_HEIGHT, metrics)).create();
        dialogPlus.show();
        bankListView.setDialog(dialogPlus);
    }

    @Override
    public void onPause() {
        // Null until the sheet has been shown once. Dismissing on pause keeps the sheet from still
        // being open when the user comes back.
        if (dialogPlus != null) {
            dialogPlus.dismiss();
        }
        super.onPause();
    }


    /**
     * Also hides mBankInfoLy, which only a later successful handleData makes visible again.
     */
    private void showEmptyView() {
        mLyAddBank.setVisibility(View.GONE);
        mLyNoBank.setVisibility(View.GONE);
        mBankInfoLy.setVisibility(View.GONE);
    }
}
