/*
 * Settings screen with one switch for the auto-return setting and a paragraph whose links open
 * contract PDFs. onCreate sets up the title bar, views and link text, then fetches the current
 * status. The switch's change listener is attached only after that fetch answers, so setting the
 * initial state sends no update. Each later toggle sends the new value through setAutoReturn, and
 * a failed update moves the switch back without sending another request.
 */
package com.garvifen.mobile.center.activity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.datamodel.DMRAutoReturnMoney;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppUtil;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.mobile.view.html.TextViewWithLinks;

/**
 * The activity itself is the switch's change listener.
 */
public class AutoReturnMoneyActivity extends Base implements CompoundButton.OnCheckedChangeListener {
    private Switch autoReturnSwitch;
    private TextViewWithLinks autoReturnTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_auto_return_money_setting);
        initActionBar();
        initViews();
        initLinkText();
        loadAutoReturnStatus();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    /**
     * The dialog is shown with its second argument false while the current status is fetched.
     */
    private void loadAutoReturnStatus() {
        showLoadingDialog(0, false);
        FundManager.getInstance().getAutoReturnStatus(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                handleAutoReturnStatus((DMRAutoReturnMoney)model, errorDetected);
            }

            public void handleAutoReturnStatus(DMRAutoReturnMoney mode, boolean errorDetected) {
                super.onSuccess(mode, errorDetected);

                // Only the exact value "open" checks the switch; any other status leaves it off.
                if (mode.getData().getStatus().equals("open"))
                    autoReturnSwitch.setChecked(true);
                else
                    autoReturnSwitch.setChecked(false);

                // Attaching after setChecked keeps the initial state from calling setAutoReturn.
                autoReturnSwitch.setOnCheckedChangeListener(AutoReturnMoneyActivity.this);

                hideLoadingDialog();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {

                // Only business errors show their message; in every failure the switch is set off
                // before the listener is attached.
                if (error.isBusinessError())
                    ToastUtils.showToast(error.getError().getMessage());

                autoReturnSwitch.setChecked(false);
                autoReturnSwitch.setOnCheckedChangeListener(AutoReturnMoneyActivity.this);

                hideLoadingDialog();

                return super.onFailure(error);
            }
        });
    }

    private void initViews() {
        autoReturnSwitch = (Switch) findViewById(R.id.auto_return_money_switch);
        autoReturnTextView = (TextViewWithLinks) findViewById(R.id.auto_return_money_tv);
    }

    /**
     * The requested value goes to FundManager after the listener argument, and it is kept in the
     * closure so a failure can undo it.
     */
    private void setAutoReturn(final boolean enabled) {
        showLoadingDialog(0, false);
        FundManager.getInstance().setAutoReturnEnabled(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                handleAutoReturnSet((DMRAutoReturnMoney)model, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                hideLoadingDialog();
                if (error.isBusinessError())
                    ToastUtils.showToast(error.getError().getMessage());

                // Detaching first stops the revert from calling setAutoReturn again: if turning on
                // fails, the switch goes back to off and no off request is sent.
                autoReturnSwitch.setOnCheckedChangeListener(null);
                autoReturnSwitch.setChecked(!enabled);
                autoReturnSwitch.setOnCheckedChangeListener(AutoReturnMoneyActivity.this);

                return super.onFailure(error);
            }

            public void handleAutoReturnSet(DMRAutoReturnMoney model, boolean errorDetected) {
                super.onSuccess(model, errorDetected);

                hideLoadingDialog();

                // The toast follows the status in the response, not the value requested; when
                // isSuccess is false no toast is shown and the switch stays where the user put it.
                if(model.isSuccess()){
                    if (model.getData().getStatus().equals("open"))
                        ToastUtils.showToast("已开通");
                    else
                        ToastUtils.showToast("已关闭");
                }



            }
        }, enabled);
    }

    /**
     * Each link's url is appended to the contract template base URL, and the result is opened with
     * viewPdfInH5.
     */
    private TextViewWithLinks.LinkClickListener linkClickListener = new TextViewWithLinks.LinkClickListener() {

        @Override
        public void onTextViewClick() {
        }

        @Override
        public void onLinkClick(String url) {
            String urlL = H5Urls.getInstance().getContractTemplateUrl() + url;
            AutoReturnMoneyActivity.this.viewPdfInH5(urlL, null);
        }
    };

    private void initLinkText() {
        autoReturnTextView.setLinkColors(getResources().getColor(R.color.link_text_color_normal), getResources().getColor(R.color.link_text_bg_pressed));
        // AppUtil.toLinkText converts the resource string into link text before it is set, and the
        // listener below handles its links.
        autoReturnTextView.setText(AppUtil.toLinkText(getString(R.string.auto_return_money_set_content)));
        autoReturnTextView.setLinkClickListener(linkClickListener);
    }

    private void initActionBar() {
        TitleBarConfig config = TitleBarConfig.create();
        config.setTitleRes(R.string.title_return_money_set).setBackgroundColor(R.color.common_dark_black).setShowShadow(true).setShowDivider(true).setRightTextRes(R
            .string.title_nav_currnet_account_right).setBackIcon(R.drawable.ic_back_black_selector);
        resetActionbar(config).configActionBar(R.color.common_bg_white);
    }


    @Override
    protected void clickAmount() {
        super.clickAmount();

    }

    /**
     * Runs only after the initial status has been applied; each user toggle then sends one update
     * request.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setAutoReturn(isChecked);
    }
}
