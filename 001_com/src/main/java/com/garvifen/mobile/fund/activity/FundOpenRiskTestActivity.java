/*
 * Fund risk questionnaire: onCreate sets up a title bar with a skip label, binds the views and
 * loads the questions. When they arrive, addQuestionView inflates one row per question with five
 * radio options. Each choice records the question number and answer value in answersMap, and the
 * submit button is enabled once every question has an entry. Submitting sends the map, and on
 * success a dialog shows the returned risk type. In the dialog, reset rebuilds the questionnaire,
 * and confirm posts a FundStub on EventBus and finishes with RESULT_OK, just as skip does.
 */
package com.garvifen.mobile.fund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.datamodel.DMFundRiskTest;
import com.garvifen.mobile.fund.datamodel.DMFundRiskTestAnswers;
import com.garvifen.mobile.fund.datamodel.DMRFundRiskAnswerSubmit;
import com.garvifen.mobile.fund.datamodel.DMRFundRiskTest;
import com.garvifen.mobile.fund.fragment.FundOpenAccountSuccessFragment;
import com.garvifen.mobile.fund.misc.FundStub;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * 基金风险测评
 */
public class FundOpenRiskTestActivity extends Base{

    public static final int FUND_RISK_REQUESTCODE = 260;

    private ScrollView fund_risk_scrollview;
    LinearLayout mAnswersLayout;
    private Button mButton;
    /**
     * Keyed by question number, so changing the choice within one group overwrites that question's
     * entry, and the map's size equals the number of questions answered.
     */
    private HashMap<String,String> answersMap;
    /**
     * Created while the activity is constructed, so ClearCheck's posted scroll runs on the main
     * thread.
     */
    Handler mHandler = new Handler();
    //申明一个问卷内容样式的对象   datas是一堆问题
    List<DMFundRiskTest> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarConfig titleBarConfig = TitleBarConfig.create();
        titleBarConfig.setTitleRes(R.string.title_nav_insurance_risk_assessment)
                .setBackgroundColor(R.color.ui_base_color_black_light)
                .setShowMenu(true)
                .setShowDivider(true)
                .setShowBack(false)
                .setShareLabelRes(R.string.lable_splash_skip_text)
                .setRightText(getString(R.string.lable_splash_skip_text))
                .setShowDivider(true);
        resetActionbar(titleBarConfig)
                .configActionBar(R.color.ui_base_color_white)
                .setShowActionbarShadow(false);
        setContentView(R.layout.act_fund_open_risk_test);
        mButton = (Button) findViewById(R.id.fund_risk_test_bt);
        fund_risk_scrollview = (ScrollView) findViewById(R.id.fund_risk_scrollview);
        answersMap = new HashMap<>();
        mAnswersLayout = (LinearLayout) findViewById(R.id.fund_risk_test_answers_layout);
        mButton.setOnClickListener(this);
        getRistQusetion();
    }

    /**
     * Finishes without calling setResult, unlike onFinish, so the caller gets the default canceled
     * result.
     */
    @Override
    protected void clickAmount() {
        super.clickAmount();
        finish();
    }

    /**
     * Only the submit button is handled here; every click still goes to Base first.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.fund_risk_test_bt:
               submitAnswers();
                break;
        }
    }

    /**
     * Skipping ends the screen through onFinish, which returns the same RESULT_OK as confirming a
     * result.
     */
    @Override
    protected void clickedRightText() {
        super.clickedRightText();
        //点击跳过
        onFinish();
    }

    /**
     * Sends answersMap as it stands. The loading dialog is hidden and the risk dialog shown only
     * when the response reports isSuccess, while a failure shows the error message as a toast.
     */
    private void submitAnswers() {
        //提交问卷结果
        showLoadingDialog(R.string.loading);
        FundManager.getInstance().submitFundRiskAnswer(new AopResponseListener<DMRFundRiskAnswerSubmit>() {
            @Override
            public void onSuccess(DMRFundRiskAnswerSubmit dmrFundRiskAnswerSubmit, boolean errorDetected) {
                super.onSuccess(dmrFundRiskAnswerSubmit,errorDetected);
                if (dmrFundRiskAnswerSubmit.isSuccess()){
                    //提交成功
                    hideLoadingDialog();
                    showRiskDialog(dmrFundRiskAnswerSubmit.getData().getRiskType());
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                ToastUtils.showToast(errorModel.getError().getMessage());
                hideLoadingDialog();
                return super.onFailure(errorModel);
            }
        },answersMap);
    }

    /**
     * Stores the questions in datas before calling addQuestionView, which reads them.
     */
    public void getRistQusetion(){
        showLoadingDialog(R.string.loading);
        FundManager.getInstance().getRiskQuestionnaire(new AopResponseListener<DMRFundRiskTest>() {
            @Override
            public void onSuccess(DMRFundRiskTest dmrFundRiskTest, boolean errorDetected) {
                super.onSuccess(dmrFundRiskTest,errorDetected);
                datas = dmrFundRiskTest.getDatas();
                hideLoadingDialog();
                addQuestionView();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                hideLoadingDialog();
                ToastUtils.showToast(errorModel.getError().getMessage());
                return super.onFailure(errorModel);
            }
        });
    }

    /**
     * Does nothing when datas is null or empty. Each question must have at least five answers,
     * because indices 0 to 4 are read unconditionally and fewer would throw
     * IndexOutOfBoundsException.
     */
    private void addQuestionView() {
        if (!org.springframework.util.CollectionUtils.isEmpty(datas)) {
            //问题添加到问卷中
            for (final DMFundRiskTest question : datas) {
                View inflate = LayoutInflater.from(this).inflate(R.layout.layout_fund_risk_answers, null);
                //问卷内容
                AutofitTextView mTitle = (AutofitTextView) inflate.findViewById(R.id.fund_risk_test_answers_title);
                mTitle.setText(question.getQuestionTitle());
                //问题选项
                RadioGroup radioGroup = (RadioGroup) inflate.findViewById(R.id.fund_risk_test_answers_rg);
                RadioButton aRadioButton = (RadioButton) inflate.findViewById(R.id.fund_risk_test_answers_rb_a);
                RadioButton bRadioButton = (RadioButton) inflate.findViewById(R.id.fund_risk_test_answers_rb_b);
                RadioButton cRadioButton = (RadioButton) inflate.findViewById(R.id.fund_risk_test_answers_rb_c);
                RadioButton dRadioButton = (RadioButton) inflate.findViewById(R.id.fund_risk_test_answers_rb_d);
                RadioButton eRadioButton = (RadioButton) inflate.findViewById(R.id.fund_risk_test_answers_rb_e);
                //问题选项内容
                final List<DMFundRiskTestAnswers> answers = question.getAnswers();
                aRadioButton.setText(answers.get(0).getTitle());
                bRadioButton.setText(answers.get(1).getTitle());
                cRadioButton.setText(answers.get(2).getTitle());
                dRadioButton.setText(answers.get(3).getTitle());
                eRadioButton.setText(answers.get(4).getTitle());
                radioGroup.setTag(question.getQuestionNo());
                // Captures this iteration's question and answers, so each group writes only its
                // own question's entry.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.fund_risk_test_answers_rb_a:
                                answersMap.put(question.getQuestionNo(), answers.get(0).getValue());
                                break;
                            case R.id.fund_risk_test_answers_rb_b:
                                answersMap.put(question.getQuestionNo(), answers.get(1).getValue());
                                break;
                            case R.id.fund_risk_test_answers_rb_c:
                                answersMap.put(question.getQuestionNo(), answers.get(2).getValue());
                                break;
                            case R.id.fund_risk_test_answers_rb_d:
                                answersMap.put(question.getQuestionNo(), answers.get(3).getValue());
                                break;
                            case R.id.fund_risk_test_answers_rb_e:
                                answersMap.put(question.getQuestionNo(), answers.get(4).getValue());
                                break;
                        }
                        //如果全部都选择好了,就解锁下面的按钮
                        if (answersMap.size() == datas.size()) {
                            mButton.setEnabled(true);
                        }
                    }
                });
                mAnswersLayout.addView(inflate);
            }
        }
    }

    /**
     * Resets by rebuilding every row from datas rather than unchecking groups. The map is cleared
     * so the answered count starts again from zero, and the scroll is posted so it runs after the
     * new rows are added.
     */
    private void ClearCheck(){
        mAnswersLayout.removeAllViews();
        answersMap.clear();
        addQuestionView();
        mButton.setEnabled(false);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                fund_risk_scrollview.fullScroll(fund_risk_scrollview.FOCUS_UP);
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so the user must choose either reset or confirm.
     */
    private void showRiskDialog(String riskType) {
        ViewHolder mConvertView = new ViewHolder(R.layout.dg_fund_risk_result);
        DialogPlus show = DialogPlus.newDialog(this).setContentHolder(mConvertView).setCancelable(false).setGravity(Gravity.CENTER).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(DialogPlus dailog, View view) {
                switch (view.getId()) {
                    case R.id.fund_risk_result_reset:
                        ClearCheck();
                        dailog.dismiss();
                        break;
                    case R.id.fund_risk_result_confirm:
                        // Posts the FundStub event before the screen finishes.
                        EventBus.getDefault().post(new FundStub());
                        dailog.dismiss();
                        onFinish();
                    break;
                }
            }
        }).create();
        View dialogview = show.getHolderView();
        TextView mInfo = (TextView) dialogview.findViewById(R.id.fund_risk_result_tv);
        mInfo.setText(riskType);
        show.show();
    }

    /**
     * Sets RESULT_OK with an intent naming FundOpenAccountSuccessFragment, then finishes; skip and
     * confirm both end here.
     */
    private void onFinish(){
        setResult(RESULT_OK,new Intent(this,FundOpenAccountSuccessFragment.class));
        finish();
    }
}
