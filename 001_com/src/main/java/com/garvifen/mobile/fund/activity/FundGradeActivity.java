/*
 * Shows a fund's composite grade. The fund code is read from the intent extra named by FUND_CODE,
 * and one grade request is made with it. onCreate binds views and parses the intent before
 * requesting, so the callback has views to fill and the request carries the code. On success the
 * content is shown with the total score, a star rating and one progress row per single-point item.
 * On failure the content is hidden and any error message is toasted. The title bar's right action
 * opens a description page.
 */
package com.garvifen.mobile.fund.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.datamodel.DMRfundGradeInfo;
import com.garvifen.mobile.fund.datamodel.DMfundGradeInfo;
import com.garvifen.mobile.fund.datamodel.DMfundSinglePoints;
import com.garvifen.mobile.fund.manager.FundApiManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.view.GradeProgressBar;

public class FundGradeActivity extends Base {
    private final String FUND_DES = "https://m.finance.example/re/special/cms/201610-h5-discriptionzhpf";
    /**
     * The key under which callers pass the fund code. If the extra is absent, code stays null and
     * is sent as is.
     */
    public static String FUND_CODE = "fund_code";
    private TextView grade;
    private RatingBar rating;
    private String code;
    private LinearLayout progress_view;
    private View content_view;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_fund_grade);
        resetActionBar();
        initView();
        parseIntent();
        request();
    }

    private void parseIntent() {
        if (getIntent() != null) {
            code = getIntent().getStringExtra(FUND_CODE);
        }
    }

    private void initView() {
        content_view = findViewById(R.id.content_view);
        grade = (TextView) findViewById(R.id.grade);
        rating = (RatingBar) findViewById(R.id.rating);
        progress_view = (LinearLayout) findViewById(R.id.progress_view);
    }

    private void resetActionBar() {
        TitleBarConfig config = TitleBarConfig.create();
        config.setTitleRes(R.string.title_nav_fund_grade)
                .setShowDivider(true)
                .setShowShadow(true)
                .setShowBorder(false)
                .setShareLabelRes(R.string.title_fund_grade_right)
                .setRightTextRes(R.string.title_fund_grade_right)
                .setBackgroundColor(R.color.common_dark_black)
                .setBackIcon(R.drawable.ic_back_black_selector);
        resetActionbar(config).configActionBar(R.color.white).setShowActionbarShadow(false);
    }

    /**
     * A null response or null data returns early and leaves content_view's visibility untouched.
     */
    private void request() {
        FundApiManager.getInstance().getGradeInfo(new AopResponseListener<DMRfundGradeInfo>() {
            @Override
            public void onSuccess(DMRfundGradeInfo dmRfundGradeInfo, boolean errorDetected) {
                super.onSuccess(dmRfundGradeInfo, errorDetected);
                if (dmRfundGradeInfo == null || dmRfundGradeInfo.getData() == null) {
                    return;
                }
                content_view.setVisibility(View.VISIBLE);
                updataUI(dmRfundGradeInfo.getData());
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorDetectable) {
                content_view.setVisibility(View.GONE);
                // A toast appears only when the error message is non-empty. The failure is then
                // handed to the base listener.
                if (!TextUtils.isEmpty(errorDetectable.getError().getMessage())) {
                    toast(errorDetectable.getError().getMessage());
                }
                return super.onFailure(errorDetectable);
            }
        }, code);
    }

    /**
     * A null total point leaves the grade text as laid out. The star level is applied
     * unconditionally.
     */
    private void updataUI(DMfundGradeInfo dataBean) {
        if (dataBean.getTotalPoint() != null) {
            grade.setText(getString(R.string.fund_grade_fen, dataBean.getTotalPoint()));
        }
        rating.setRating(dataBean.getStarLevel());
        if (dataBean.getSinglePoints() == null) {
            return;
        }
        // Rows are appended to progress_view and never cleared, so each successful response adds
        // another set. A row is still added when its name or point is missing, with that part left
        // at its layout default.
        for (DMfundSinglePoints points : dataBean.getSinglePoints()) {
            // Inflated with a null parent, so the item root's layout params are dropped, and
            // addView gives it progress_view's defaults.
            View view = getLayoutInflater().inflate(R.layout.wgt_fund_grade_progress_item,null);
            TextView title = (TextView) view.findViewById(R.id.title);
            GradeProgressBar progress = (GradeProgressBar) view.findViewById(R.id.progress);
            if (!TextUtils.isEmpty(points.getName())) {
                title.setText(points.getName());
            }
            if (points.getPoint() != null) {
                progress.animateProgress(points.getPoint());
            }
            progress_view.addView(view);
        }
    }

    /**
     * When Base dispatches clickAmount, the FUND_DES page is opened through PageRouter with a
     * false flag.
     */
    @Override
    protected void clickAmount() {
        super.clickAmount();
        PageRouter.routePage(this, FUND_DES, false);
    }
}
