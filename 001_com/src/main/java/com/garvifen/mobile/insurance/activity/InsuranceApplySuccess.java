/*
 * Shows the confirmation screen after an insurance payment. initViews first sets the action bar
 * title, then looks up a title and a content TextView inside each of three row views and labels
 * them. It then wires the confirm button and reads a DMInsurancePaySuccessInfo from the launching
 * intent. fillData writes that info into the rows and the alert text. requestPaySuccessInfo
 * fetches the same info by orderNo through FundManager and renders it with the same fillData, so
 * both sources share the payInfo field.
 */
package com.garvifen.mobile.insurance.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.insurance.datamodel.DMInsurancePaySuccessInfo;
import com.garvifen.mobile.insurance.datamodel.DMRInsurancePaySuccessinfo;
import com.garvifen.mobile.manager.FundManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_insurance_apply_success)
public class InsuranceApplySuccess extends Base {

    /**
     * Extra key for a serializable DMInsurancePaySuccessInfo; loadIntentData casts the extra to
     * that type.
     */
    public static final String KEY_INTENT_DATA = "KEY_INTENT_DATA";
    /**
     * Holds the info on screen; it is replaced by the intent extra or by a network response, and
     * fillData reads it.
     */
    private DMInsurancePaySuccessInfo payInfo;
    /**
     * Row containers; each must hold children with ids title and content, which bindViews looks
     * up.
     */
    @ViewById
    View userView;
    @ViewById
    View orderView;
    @ViewById
    View buyAmountView;
    @ViewById
    TextView alertView;
    @ViewById
    Button confirmButton;
    /**
     * Child views of the three rows; they stay null until bindViews runs.
     */
    private TextView userTitle;
    private TextView userContent;
    private TextView orderTitle;
    private TextView orderContent;
    private TextView buyAmountTitle;
    private TextView buyAmountContent;

    /**
     * Order number sent with the pay-success request in requestPaySuccessInfo.
     */
    private String orderNo;

    /**
     * The order matters: setTitles and fillData write into the TextViews that bindViews finds, so
     * calling either one before bindViews would throw a NullPointerException.
     */
    @AfterViews
    void initViews() {
        resetActionbar(R.string.title_nav_insurance_pay_success);
        bindViews();
        setTitles();
        setListeners();
        loadIntentData();
    }

    /**
     * A missing extra leaves payInfo null, and fillData then changes nothing, so the rows show
     * only their titles.
     */
    private void loadIntentData() {
        Intent it = getIntent();
        if (it != null) {
            payInfo = (DMInsurancePaySuccessInfo) it.getSerializableExtra(KEY_INTENT_DATA);
            fillData();
        }
    }

    /**
     * All three rows reuse the ids title and content, so each lookup is scoped to its row view and
     * not to the activity.
     */
    private void bindViews() {
        userTitle = (TextView) userView.findViewById(R.id.title);
        orderTitle = (TextView) orderView.findViewById(R.id.title);
        buyAmountTitle = (TextView) buyAmountView.findViewById(R.id.title);

        userContent = (TextView) userView.findViewById(R.id.content);
        orderContent = (TextView) orderView.findViewById(R.id.content);
        buyAmountContent = (TextView) buyAmountView.findViewById(R.id.content);

    }

    private void setTitles() {
        userTitle.setText(getString(R.string.insurance_user));
        orderTitle.setText(getString(R.string.insurance_order));
        buyAmountTitle.setText(getString(R.string.insurance_amount));

    }

    private void setListeners() {
        confirmButton.setOnClickListener(this);
    }

    /**
     * The base handling runs first; only the confirm id closes the screen, and every other id does
     * nothing here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.confirm:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * On success the response's data replaces payInfo and the screen is rendered again; failures
     * go only to the listener's default handling.
     */
    private void requestPaySuccessInfo() {
        FundManager.getInstance().getInsurancePaySuccessInfo(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel successModel, boolean errorDetected) {
                // Hands the response on to the typed handler below.
                handleSuccessInfo((DMRInsurancePaySuccessinfo) successModel, errorDetected);
            }

            // The base listener sees the response first; a null response keeps the current payInfo
            // and display.
            public void handleSuccessInfo(DMRInsurancePaySuccessinfo info, boolean errorDetected) {
                super.onSuccess(info, errorDetected);
                if (info != null) {
                    payInfo = info.getData();
                    fillData();
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel failureModel) {
                return super.onFailure(failureModel);
            }

        }, orderNo);
    }

    /**
     * Empty names or numbers keep the row's existing text, but the principal is always formatted
     * once payInfo is non-null. Non-empty reminders are joined, each followed by a newline: ["A",
     * "", "B"] gives "A\nB\n". A null list leaves the alert untouched, while an empty list clears
     * it.
     */
    private void fillData() {

        if (payInfo != null) {
            if (!TextUtils.isEmpty(payInfo.getName())) {
                userContent.setText(Formatter.maskAllButLast(payInfo.getName()));
            }
            if (!TextUtils.isEmpty(payInfo.getInsuranceNo())) {
                orderContent.setText(payInfo.getInsuranceNo());
            }

            buyAmountContent.setText(Formatter.formatAmountTwoDecimalsPlain(payInfo.getPrincipal()));

            if (payInfo.getMobileReminder() != null) {
                StringBuilder alertViewBuilder = new StringBuilder("");
                for (String reminder : payInfo.getMobileReminder()) {
                    if (!TextUtils.isEmpty(reminder)) {
                        alertViewBuilder.append(reminder).append("\n");
                    }
                }
                alertView.setText(alertViewBuilder.toString());
            }
        }
    }

    /**
     * A null or empty btnText falls back to the dialog_btn_known string; pressing the button hides
     * the dialog again.
     */
    private void showKnownDialog(String title, String btnText) {
        String btnDefaultText = getString(R.string.dialog_btn_known);
        btnText = TextUtils.isEmpty(btnText) ? btnDefaultText : btnText;
        showNormalUnCancelSingleKnowBtnDlg(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideNormalDialog();
            }
        }, title, btnText);
    }

}
