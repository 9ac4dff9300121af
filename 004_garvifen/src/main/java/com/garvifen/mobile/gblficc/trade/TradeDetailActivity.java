/*
 * Shows the details of one purchase, identified by the "orderId" extra. onPresenterCreated asks
 * the presenter to load it, and the result arrives in showTradeDetail. That method picks which
 * sections to show from bean.type, fills the text fields, and adds a start row and an end row to
 * the two-column repayment timeline through addRepaymentItem. It also wires taps to the product
 * detail and the agreement page. tradeType is static, so every instance shares it, and
 * addRepaymentItem reads it.
 */
package com.garvifen.mobile.gblficc.trade;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.ui2.ToolbarHelper;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.framework.util.DensityUtils2;
import com.garvifen.mobile.gblficc.R;
import com.garvifen.mobile.gblficc.trade.presenter.TradeDetailPresenter;
import com.garvifen.mobile.gblficc.util.ActivityRouter;
import com.garvifen.mobile.gblficc.util.PdfViewer;
import com.garvifen.mobile.gblficc.util.TextStyleUtils;
import com.garvifen.mobile.gblficc.bean.TradeDetailBean;

public class TradeDetailActivity extends BaseActivity implements TradeContracts.TradeDetailView {

    private ImageView arrowImage;
    private ViewGroup agreementGroup;
    private LinearLayout repaymentList;
    private LinearLayout repaymentListLeft;
    private LinearLayout repaymentListRight;
    private ViewGroup markTitleGroup;
    private ViewGroup incomeGroup;

    private String orderId;

    private TextView markTitle;
    private TextView markStatus;
    private TextView priceLabel;
    private TextView incomeLabel;
    private TextView priceValue;
    private TextView incomeValue;
    private TextView buyTime;
    private TextView interestTime;
    private TextView transferText;
    private TextView agreementText;
    private TextView repaymentPlan;
    private TextView repaymentPeriod;

    /**
     * Static, so the value is shared by every instance and outlives this activity; showTradeDetail
     * writes it before anything reads it.
     */
    private static String tradeType;
    private ViewGroup repayGroup;
    private TextView repayText;
    private TextView nonRepayText;

    private TradeDetailPresenter tradeDetailPresenter;

    private String sid;

    @Override
    protected BasePresenter2 createPresenter() {
        return createTradeDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_detail);
        setAppbar(new ToolbarHelper.Builder(this).setTitleResId(R.string.text_buy_detail_title).build());
        bindViews();

        // orderId is read after bindViews but before onPresenterCreated uses it in loadTradeDetail.
        orderId = getIntent().getStringExtra("orderId");
    }

    private void bindViews() {
        arrowImage = (ImageView) findViewById(R.id.image_right_arrow);
        agreementGroup = (ViewGroup) findViewById(R.id.agreement_group);
        repayGroup = (ViewGroup) findViewById(R.id.repay_group);
        markTitleGroup = (ViewGroup) findViewById(R.id.mark_title_group);
        incomeGroup = (ViewGroup) findViewById(R.id.income_group);
        repaymentList = (LinearLayout) findViewById(R.id.repayment_list);
        repaymentListLeft = (LinearLayout) findViewById(R.id.repayment_list_left);
        repaymentListRight = (LinearLayout) findViewById(R.id.repayment_list_right);
        markTitle = (TextView) findViewById(R.id.mark_title);
        markStatus = (TextView) findViewById(R.id.mark_status);
        priceLabel = (TextView) findViewById(R.id.price_amount);
        incomeLabel = (TextView) findViewById(R.id.income_amount);
        priceValue = (TextView) findViewById(R.id.price_amount_value);
        incomeValue = (TextView) findViewById(R.id.income_amount_value);

        buyTime = (TextView) findViewById(R.id.tv_buy_time);
        interestTime = (TextView) findViewById(R.id.tv_interest_time);
        transferText = (TextView) findViewById(R.id.tv_transfer);
        agreementText = (TextView) findViewById(R.id.tv_agreement);
        repaymentPlan = (TextView) findViewById(R.id.repair_plan);
        repaymentPeriod = (TextView) findViewById(R.id.repair_period);

        repayText = (TextView) findViewById(R.id.tv_repay);
        nonRepayText = (TextView) findViewById(R.id.tv_non_repay);
    }

    @Override
    public void showTradeDetail(final TradeDetailBean bean) {

        // Set before the addRepaymentItem calls because that method calls equalsIgnoreCase on
        // tradeType, which throws if it is null.
        tradeType = bean.type;
        sid = bean.sid;

        // A disabled group does not fire the click listener set on it below, so type "1" has no
        // agreement link and no arrow.
        if ("1".equalsIgnoreCase(tradeType)) {
            arrowImage.setVisibility(View.GONE);
            agreementGroup.setEnabled(false);
        }


        // Type "2" shows period "0/1" and the repay group; type "1" hides the repay, repayment
        // list and income groups; any other type shows "1/1" with the repay group hidden.
        if ("2".equalsIgnoreCase(tradeType)) {
            repaymentPeriod.setVisibility(View.VISIBLE);
            repaymentPeriod.setText(String.format(this.getString(R.string.text_unit_month), "0/1"));
            repayGroup.setVisibility(View.VISIBLE);
            incomeLabel.setText(TextStyleUtils.formatString(this, R.string.text_income_future, bean.unit));
        } else if ("1".equalsIgnoreCase(tradeType)) {
            repayGroup.setVisibility(View.GONE);
            repaymentList.setVisibility(View.GONE);
            incomeGroup.setVisibility(View.GONE);
            incomeLabel.setText(TextStyleUtils.formatString(this, R.string.text_income_future, bean.unit));
        } else {
            repaymentPeriod.setVisibility(View.VISIBLE);
            repaymentPeriod.setText(String.format(this.getString(R.string.text_unit_month), "1/1"));
            repayGroup.setVisibility(View.GONE);
            // Only the fallback branch uses the text_income2_future template for the income label.
            incomeLabel.setText(TextStyleUtils.formatString(this, R.string.text_income2_future, bean.unit));
        }

        markTitle.setText(bean.subjectName);
        markStatus.setText(bean.status);

        priceLabel.setText(TextStyleUtils.formatString(this, R.string.text_buy_amount, bean.unit));

        priceValue.setText(bean.investAmount);
        incomeValue.setText(bean.interest);
        buyTime.setText(bean.boughtDate);
        interestTime.setText(bean.interestDate);
        transferText.setText(bean.transfer);
        agreementText.setText(bean.productContract);
        repaymentPlan.setText(bean.repaymentWays);

        repayText.setText(bean.repayValue);
        nonRepayText.setText(bean.nonRepayValue);

        // Two timeline rows: the interest start with status 0 and empty amounts, then the interest
        // end with status 1 carrying the capital and interest.
        addRepaymentItem(bean.interestStartDate, 0, "", "");
        addRepaymentItem(bean.interestEndDate, 1, bean.investAmount, bean.interest);

        // Each call sets the listener again, which replaces the earlier one; the sid is read at
        // click time from the field set above.
        markTitleGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openManageDetail(TradeDetailActivity.this, sid);
            }
        });

        agreementGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean is final so the listener can capture it and read agreementUrl when tapped.
                ActivityRouter.openWebInfo(TradeDetailActivity.this, bean.agreementUrl, "");
            }
        });
    }

    public void showPdf(String url) {
        PdfViewer.openPdf(this, url);
    }

    /**
     * Inflates a left view (circle and lines) and a right view (date and two texts) and appends
     * them to parallel columns, so the n-th left entry lines up with the n-th right entry. Status
     * 0 draws the first row and status 1 the last row; other values get only the date and any
     * type-"3" greying.
     */
    private void addRepaymentItem(String date, int status, String investValue, String interestValue) {
        View itemLeft = View.inflate(this, R.layout.layout_repayment_list_left, null);
        View itemRight = View.inflate(this, R.layout.layout_repayment_list_right, null);

        TextView circle = (TextView) itemLeft.findViewById(R.id.circle);
        View upLine = itemLeft.findViewById(R.id.up_line);
        View downLine = itemLeft.findViewById(R.id.down_line);

        TextView dateText = (TextView) itemRight.findViewById(R.id.date);
        dateText.setText(date);

        //类型为3时，文字显示为灰色
        if (tradeType.equalsIgnoreCase("3")) {
            TextView first = (TextView) itemRight.findViewById(R.id.first_text);
            TextView second = (TextView) itemRight.findViewById(R.id.second_text);
            first.setTextColor(getResources().getColor(R.color.gray9));
            second.setTextColor(getResources().getColor(R.color.gray9));
        }

        // The start row has no line above it, shows the start-interest label in grey and hides the
        // second text.
        if (status == 0) {
            upLine.setVisibility(View.GONE);
            TextView first = (TextView) itemRight.findViewById(R.id.first_text);
            first.setText(getResources().getString(R.string.text_start_interest));
            first.setTextColor(getResources().getColor(R.color.gray9));
            itemRight.findViewById(R.id.second_text).setVisibility(View.GONE);
        }

        if (status == 1) {
            // The end row gets a 15 dp circle and no line below it. Type "3" uses the label
            // drawable with no text; other types use an orange circle with the wait text. Interest
            // and capital are formatted into the two texts.
            RelativeLayout.LayoutParams circleParams = (RelativeLayout.LayoutParams) circle.getLayoutParams();
            // dp2px converts dp to pixels and the cast truncates, e.g. 15 dp at density 2.0 gives
            // 30 px.
            circleParams.width = (int) DensityUtils2.dp2px(this, 15);
            circleParams.height = (int) DensityUtils2.dp2px(this, 15);
            circleParams.width = (int) DensityUtils2.dp2px(this, 15);
            circleParams.height = (int) DensityUtils2.dp2px(this, 15);
            if (tradeType.equalsIgnoreCase("3")) {
                circle.setBackgroundResource(R.drawable.icon_buy_detail_label);
            } else {
                circle.setBackgroundResource(R.drawable.bg_circle_orange);
                circle.setText(this.getString(R.string.text_wait));
            }

            downLine.setVisibility(View.GONE);

            TextView first = (TextView) itemRight.findViewById(R.id.first_text);
            TextView second = (TextView) itemRight.findViewById(R.id.second_text);
            first.setText(String.format(getString(R.string.text_interest), interestValue));
            second.setText(String.format(getString(R.string.text_capital), investValue));
        }

        // Nothing clears the columns first, so each showTradeDetail call adds two more rows to
        // each.
        repaymentListLeft.addView(itemLeft);
        repaymentListRight.addView(itemRight);

    }


    protected TradeDetailPresenter createTradeDetailPresenter() {
        return tradeDetailPresenter = new TradeDetailPresenter();
    }

    @Override
    protected void onPresenterCreated() {
        // orderId was read in onCreate, so it is available when the presenter is ready.
        tradeDetailPresenter.loadTradeDetail(true, orderId);
    }
}
