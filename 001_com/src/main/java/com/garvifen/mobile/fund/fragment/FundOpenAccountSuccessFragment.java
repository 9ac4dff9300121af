/*
 * Shows the result page after opening a fund account or adding a bank card, then sends the user
 * onward depending on how the flow was entered. In the account-opening flow it loads
 * recommendation data, builds a non-cancelable dialog from it and offers a risk-test link. In the
 * add-bank flow it hides that link and returns a result to the caller instead. handleJump picks
 * the next page from the "from" code of the DMFundSuccessJump in the arguments. It is reached from
 * the main button, from an "ACTION_FUND_RISK_FRAG" notification on the app's global observable,
 * and from an OK result for request code 260. The global observer is registered in onAttach and
 * removed in onDetach.
 */
package com.garvifen.mobile.fund.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.fund.activity.FundAddBankActivity;
import com.garvifen.mobile.fund.activity.FundBaseOpenActivity;
import com.garvifen.mobile.fund.datamodel.DMFundOpenSuccessDialog;
import com.garvifen.mobile.fund.datamodel.DMFundSuccessJump;
import com.garvifen.mobile.fund.datamodel.DMRFundOpenSuccessDialog;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.ToastUtils;

import java.util.Observable;
import java.util.Observer;

public class FundOpenAccountSuccessFragment extends BaseFrag {

    private FundBaseOpenActivity activity;
    /**
     * Stays null until the recommendation request succeeds with data and an attached activity.
     * While it is null, handleJump falls back to opening the fund channel.
     */
    DialogPlus recommendDialog;

    private DMFundOpenSuccessDialog successDialogData;
    private DMFundSuccessJump jumpData;

    public static FundOpenAccountSuccessFragment newInstance(Bundle bundle) {
        FundOpenAccountSuccessFragment fragment = new FundOpenAccountSuccessFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_open_account_success, container, false);
        Button button = (Button) rootView.findViewById(R.id.fund_open_account_success_bt);
        TextView riskTest = (TextView) rootView.findViewById(R.id.fund_open_account_risk_tv);
        TextView textResult = (TextView) rootView.findViewById(R.id.txt_result);
        button.setOnClickListener(this);
        riskTest.setOnClickListener(this);

        TitleBarConfig config = TitleBarConfig.create();
        // activity is assigned in onAttach, which runs before onCreateView, so this type check
        // sees the hosting activity.
        if (activity instanceof FundAddBankActivity) {
            // 绑定银行流程
            riskTest.setVisibility(View.GONE);
            config.setTitleRes(R.string.fund_add_bank_card);
            textResult.setText(R.string.fund_add_bank_success);
        } else {
            // 开户流程
            loadSuccessDialog();
            riskTest.setVisibility(View.VISIBLE);
            config.setTitleRes(R.string.fund_open_account_result);
        }
        config.setBackgroundColor(R.color.ui_base_color_black_light).setShowMenu(false).setShowBack(false).setShowDivider(false);

        activity.resetActionbar(config).configActionBar(R.color.ui_base_color_white).setShowActionbarShadow(false);
        // Turns off the host's right-gesture detection on this page, alongside the hidden back
        // button set above.
        activity.setEnableDetectRightGesture(false);

        // jumpData must be read before handleJump can run. Every handleJump path calls
        // jumpData.getFrom().
        loadJumpData();
        return rootView;
    }

    private void loadJumpData() {
        jumpData = getArguments().getParcelable("key_fund_open_from");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FundBaseOpenActivity) activity;
        // Pairs with deleteObserver in onDetach. Without removal, the app-wide observable would
        // keep calling this fragment after it left.
        App.getInstance().getGlobalObservable().addObserver(globalObserver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        App.getInstance().getGlobalObservable().deleteObserver(globalObserver);
    }

    Observer globalObserver = new Observer() {
        @Override
        public void update(Observable observable, Object data) {
            // Only a String payload exactly equal to the action text triggers navigation. Any
            // other notification is ignored.
            if (data != null && data instanceof String) {
                String action = (String) data;
                if (action.equals("ACTION_FUND_RISK_FRAG")) {
                    handleJump();
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fund_open_account_success_bt:
                //基金绑银行返还值
                if (activity instanceof FundAddBankActivity) {
                    Intent intent = new Intent();
                    intent.putExtra("refresh_bank_key", true);
                    activity.setResult(102, intent);
                    activity.finish();
                    return;
                }
                handleJump();
                break;
            case R.id.fund_open_account_risk_tv:
                AppNavigator.openFundRiskTest(this);
                break;
            default:
                break;
        }
    }

    /**
     * Cases 257, 258, 259 and 262 are handled; any other code does nothing. For example, 259 with
     * no dialog built opens the fund channel and then finishes the activity. With the dialog
     * built, it shows the dialog and leaves the activity open, because the dialog's own buttons
     * finish it.
     */
    private void handleJump() {
        switch (jumpData.getFrom()) {
            case 257:
                activity.finish();
                break;
            case 258:
                if (recommendDialog != null) {
                    showRecommendDialog();
                } else {
                    AppNavigator.openFundChannel(activity);
                    activity.finish();
                }
                break;
            case 259:
                if (recommendDialog != null) {
                    showRecommendDialog();
                } else {
                    AppNavigator.openFundChannel(activity);
                    activity.finish();
                }
                break;
            // Opens the fund cash page and finishes, without consulting the dialog.
            case 262:
                AppNavigator.openFundCash(activity);
                activity.finish();
                break;
            default:
                break;
        }
    }

    /**
     * The reply is asynchronous. If the user triggers handleJump before it arrives,
     * recommendDialog is still null and the fallback path runs.
     */
    private void loadSuccessDialog() {
        FundManager.getInstance().loadFundOpenSuccessDialog(new AopResponseListener() {

            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                DMRFundOpenSuccessDialog response = (DMRFundOpenSuccessDialog) model;
                handleDialog(response, errorDetected);
            }

            public void handleDialog(DMRFundOpenSuccessDialog model, boolean errorDetected) {
                super.onSuccess(model, errorDetected);
                // The dialog is built only after the data field is set, since buildRecommendDialog
                // reads successDialogData.
                successDialogData = model.getData();
                buildRecommendDialog();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                if (model.isBusinessError()) {
                    if (!TextUtils.isEmpty(model.getError().getMessage())) {
                        ToastUtils.showToast(model.getError().getMessage());
                    }
                }
                return super.onFailure(model);
            }

        });
    }

    private void buildRecommendDialog() {
        // Null data or a detached activity leaves recommendDialog null, which keeps handleJump on
        // its fallback path.
        if (successDialogData != null && activity != null) {
            // setCancelable(false) leaves the dialog's four route targets and its close icon as
            // the only ways out.
            recommendDialog = DialogPlus.newDialog(activity).setContentHolder(new ViewHolder(R.layout.dg_fund_open_success)).setGravity(Gravity.CENTER).setCancelable(false).setExpanded(false).create();
            View layoutCurrent = recommendDialog.getHolderView().findViewById(R.id.item_recommend_current);
            View layoutRegular = recommendDialog.getHolderView().findViewById(R.id.item_recommend_regular);
            TextView titleView = (TextView) recommendDialog.getHolderView().findViewById(R.id.recommend_title);
            ImageView gestureClose = (ImageView) recommendDialog.getHolderView().findViewById(R.id.recommend_close);
            ImageView dialogCurrent = (ImageView) layoutCurrent.findViewById(R.id.logo);
            ImageView dialogRegular = (ImageView) layoutRegular.findViewById(R.id.logo);
            Button buttonCurrent = (Button) layoutCurrent.findViewById(R.id.jump_bt);
            Button buttonRegular = (Button) layoutRegular.findViewById(R.id.jump_bt);
            // Gives the regular item's button a yellow background. Both items share one layout, so
            // this is the only visual difference set here.
            buttonRegular.setBackgroundResource(R.drawable.bg_btn_recommend_loan_buy_yellow_normal);
            titleView.setText(successDialogData.getTitle());
            // The current item's logo and button both route to url1, and the regular item's logo
            // and button route to url2. Each routePage call passes false, then finishes the
            // activity.
            dialogCurrent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageRouter.routePage(getActivity(), successDialogData.getUrl1(), false);
                    activity.finish();
                }
            });
            dialogRegular.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageRouter.routePage(getActivity(), successDialogData.getUrl2(), false);
                    activity.finish();
                }
            });
            buttonCurrent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageRouter.routePage(getActivity(), successDialogData.getUrl1(), false);
                    activity.finish();
                }
            });
            buttonRegular.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageRouter.routePage(getActivity(), successDialogData.getUrl2(), false);
                    activity.finish();
                }
            });
            // Dismisses the dialog, then takes the same route as handleJump's no-dialog fallback:
            // open the fund channel and finish.
            gestureClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideRecommendDialog();
                    AppNavigator.openFundChannel(activity);
                    activity.finish();
                }
            });
            // Images are requested after all listeners are attached. Each uses the loader's
            // alternate placeholder until it arrives.
            ImageLoadManager.displayWithAltPlaceholder(successDialogData.getImgSrc1(), dialogCurrent);
            ImageLoadManager.displayWithAltPlaceholder(successDialogData.getImgSrc2(), dialogRegular);
        }
    }

    private void showRecommendDialog() {
        if (recommendDialog != null) {
            recommendDialog.show();
        }
    }

    private void hideRecommendDialog() {
        if (recommendDialog != null && recommendDialog.isShowing()) {
            recommendDialog.dismiss();
        }
    }

    /**
     * Returns false only for a back-key press-down; every other key, and back-key release, returns
     * true. For example, KEYCODE_BACK with ACTION_UP returns true.
     */
    public boolean isNotBackKeyDown(int keyCode, KeyEvent event) {
        return !(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 260 runs handleJump. Other codes and any non-OK
        // result are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 260:
                    handleJump();
                    break;
                default:
                    break;
            }
        }
    }
}
