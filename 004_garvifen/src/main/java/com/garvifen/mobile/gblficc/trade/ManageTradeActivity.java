/*
 * Runs the screen where the user enters an amount, signs, and submits an order for the product
 * given by the "sid" extra. Once the presenter exists, it loads the order info, starts watching
 * the amount field and fetches the agreement; its results come back through the ManageTradeView
 * methods. A drawn signature comes back from SignatureActivity as a file path. It is shown,
 * uploaded, and the presenter reports its URL, which together with a non-empty amount lets the
 * sure button submit. When a root-layout height change suggests the keyboard has closed, the
 * amount is re-validated; a successful order opens the result screen and closes this one.
 */
package com.garvifen.mobile.gblficc.trade;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.framework.lib.host_interact.EventTracker;
import com.garvifen.framework.lib.util.AppContext;
import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.ui2.ToolbarHelper;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.framework.image.ImageLoader2;
import com.garvifen.framework.toast2.ToastMaker;
import com.garvifen.mobile.util.AppUtil;
import com.garvifen.mobile.gblficc.R;
import com.garvifen.mobile.gblficc.api.HostType;
import com.garvifen.mobile.gblficc.trade.presenter.OrderPresenter;
import com.garvifen.mobile.gblficc.util.ActivityRouter;
import com.garvifen.mobile.gblficc.util.PdfViewer;
import com.garvifen.mobile.gblficc.util.TextStyleUtils;
import com.garvifen.mobile.gblficc.bean.OrderInfoBean;
import com.garvifen.ui.listview.GarvifenPtrView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;

/**
 * Acts as the presenter's view and also listens to layout changes of the root view to detect the
 * keyboard closing.
 */
public class ManageTradeActivity extends BaseActivity implements TradeContracts.ManageTradeView, View.OnLayoutChangeListener {

    private String sid;

    private OrderPresenter orderPresenter;

    private EditText amountInput;
    private LinearLayout signatureGroup;
    private ImageView signatureImage;
    private Button sureButton;
    private GarvifenPtrView ptrView;
    private ViewGroup fullContent;
    private TextView surplusText;
    private TextView lastInvestLabel;
    private TextView incomeText;
    private TextView signatureTitle;
    private TextView incomeLabel;

    private String agreement;

    /**
     * Starts empty and is reset to empty on every new signature; only a non-empty value, set
     * through setSignatureUrl, lets the sure button submit.
     */
    private String signatureUrl = "";

    private View rootView;
    private int screenHeight = 0;//屏幕高度
    private int keyboardThreshold = 0;//判断键盘阈值

    @Override
    protected BasePresenter2 createPresenter() {
        return createManageTradePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_trade);
        sid = getIntent().getStringExtra("sid");
        setAppbar(new ToolbarHelper.Builder(this).setTitleResId(R.string.text_manage_trade_title).build());
        bindViews();

        // The threshold is a third of the default display height in pixels, e.g. 1920 gives 640,
        // the smallest height jump counted as the keyboard moving.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        keyboardThreshold = screenHeight / 3;

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("ff" ,  "ManageTradeActivity  onResume");
        // rootView is bound in onCreate, so it is non-null by the time onResume registers the
        // listener.
        rootView.addOnLayoutChangeListener(this);
    }

    private void bindViews() {
        rootView = findViewById(R.id.root);
        fullContent = (ViewGroup) findViewById(R.id.full_content);
        // Touching the content area moves focus off the amount field and hides the keyboard;
        // returning false lets other handlers still receive the touch.
        fullContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                fullContent.requestFocus();
                AppUtil.hideKeyboard(v);
                return false;
            }
        });


        signatureGroup = (LinearLayout) findViewById(R.id.ll_signature_group);
        signatureGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawn signature comes back to onActivityResult below.
                ActivityRouter.openSignature(ManageTradeActivity.this);
            }
        });

        amountInput = (EditText) findViewById(R.id.et_amount_input);
        surplusText = (TextView) findViewById(R.id.tv_invest_last);
        lastInvestLabel = (TextView) findViewById(R.id.tv_invest_last_text);
        incomeText = (TextView) findViewById(R.id.invest_income);
        incomeLabel = (TextView) findViewById(R.id.invest_income_text);
        signatureImage = (ImageView) findViewById(R.id.image_signature);
        sureButton = (Button) findViewById(R.id.invest_sure);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(ManageTradeActivity.this, "oversea_buy_confirm_click");
                if (!TextUtils.isEmpty(amountInput.getText().toString())) {
                    // A drawable on signatureImage (set only in onActivityResult) plus a reported
                    // signatureUrl are taken as proof of signing.
                    if (signatureImage.getDrawable() != null && !TextUtils.isEmpty(signatureUrl)) { //签名成功
                        orderPresenter.submitOrder(true, sid, amountInput.getText().toString(), signatureUrl);
                    } else {//签名失败
                        ToastMaker.makeText(AppContext.getInstance().getContext(), R.string.text_manage_trade_signature_prompt).show();
                    }
                } else {//金额为空
                    ToastMaker.makeText(AppContext.getInstance().getContext(), R.string.text_manage_trade_money_prompt).show();
                }
            }
        });
        signatureTitle = (TextView) findViewById(R.id.tv_signature_title);

        // Starts disabled when the field is empty; in this class only setBuyBtnEnable changes it
        // afterwards.
        if (TextUtils.isEmpty(amountInput.getText().toString()))
            sureButton.setEnabled(false);

        ptrView = (GarvifenPtrView) findViewById(R.id.ptrview);
        ptrView.setLoadListener(new GarvifenPtrView.PtrLoadListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                // Pull-to-refresh re-validates the amount and reloads the agreement; the spinner
                // stops when refreshComplete is called.
                orderPresenter.validateAmount(sid);
                orderPresenter.loadAgreement(sid);
            }
        });

        // Colours only the part of the title matching text_manage_signature2, from its first
        // occurrence to that index plus its length, in blue5.
        String preTitle = signatureTitle.getText().toString();
        int startIndex = preTitle.indexOf(getString(R.string.text_manage_signature2));
        int endIndex = startIndex + getString(R.string.text_manage_signature2).length();
        signatureTitle.setText(TextStyleUtils.colorText(this, preTitle, startIndex, endIndex, R.color.blue5));
        signatureTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title opens this sid's protocol detail page, built from the GBL host
                // plus a fixed path, in a web view.
                String url = HostType.GBL.getHost().concat("/gbldetail/h5/protodetail/").concat(sid);
                ActivityRouter.openWebInfo(ManageTradeActivity.this, url, "");
            }
        });
    }

    @Override
    public void showOrderInfo(OrderInfoBean bean) {
        // Both labels put the server's unit into their string templates; the hint and values are
        // taken as sent.
        amountInput.setHint(bean.unitText);
        surplusText.setText(bean.surplusText);
        incomeText.setText(bean.interest);
        lastInvestLabel.setText(String.format(getString(R.string.text_manage_trade_last_invest), bean.unit));
        incomeLabel.setText(String.format(getString(R.string.text_manage_trade_expect_money), bean.unit));
    }

    @Override
    public void orderComplete(String day, String url) {
        // Finishing after opening the result screen removes the submitted form from the back
        // stack.
        ActivityRouter.openTradeResult(ManageTradeActivity.this, day, url);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, which SignatureActivity sets with the saved image path under
        // "path"; a cancelled signature leaves the earlier image and URL as they were.
        if (resultCode == RESULT_OK) {
            Log.d("ff" ,  "ManageTradeActivity  onActivityResult");
            String path = data.getStringExtra("path");
            File file = new File(path);
            ImageLoader2.load(file, signatureImage);
            // Cleared before the upload starts, so a URL from an earlier signature cannot be
            // submitted with this new image; setSignatureUrl fills it once the presenter reports
            // the uploaded URL.
            signatureUrl = "";
            orderPresenter.uploadSignature(true, file);
        }
    }

    protected OrderPresenter createManageTradePresenter() {
        // Assigns the field as a side effect so orderPresenter is non-null for the other methods.
        return orderPresenter = new OrderPresenter();
    }

    @Override
    protected void onPresenterCreated() {
        Log.d("ff" ,  "ManageTradeActivity  onPresenterCreated");
        // Loads order info with whatever is in the amount field, which is empty on a first start,
        // then starts watching input and fetches the agreement.
        orderPresenter.loadOrderInfo(sid, amountInput.getText().toString(), true);
        orderPresenter.observeInput();
        orderPresenter.loadAgreement(sid);
    }

    @Override
    public void setSignatureUrl(String url) {
        this.signatureUrl = url;
    }

    @Override
    public EditText getInputText() {
        return amountInput;
    }

    @Override
    public void setBuyBtnEnable(boolean enabled) {
        sureButton.setEnabled(enabled);
    }

    @Override
    public void refreshComplete() {
        ptrView.refreshComplete();
    }

    @Override
    public void showAgreementInfo(String url) {
        agreement = url;
    }

    public void showPdf(String url) {
        PdfViewer.openPdf(this, url);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        //布局高度增大超过阈值时，视为键盘收起
        if (((oldBottom == 0 || bottom == 0) || (oldBottom - bottom <= keyboardThreshold)) && ((oldBottom != 0 && bottom != 0) && (bottom - oldBottom > keyboardThreshold))){
            // Reached only when both bottoms are non-zero and bottom grew by more than
            // keyboardThreshold; the first bracketed group is then always true. With a threshold
            // of 640, an oldBottom of 1100 and a bottom of 1800 give 700 > 640, so the amount is
            // validated, while a 300 px change is ignored.
            orderPresenter.validateAmount(sid);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.d("ff" , "ManageTradeActivity  onSaveInstanceState");
        super.onSaveInstanceState(outState);
        // The amount is kept under "money" and written back in onRestoreInstanceState, which runs
        // after onCreate has bound amountInput.
        outState.putString("money", amountInput.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.d("ff" ,  "ManageTradeActivity  onRestoreInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
        amountInput.setText(savedInstanceState.getString("money"));
    }
}
