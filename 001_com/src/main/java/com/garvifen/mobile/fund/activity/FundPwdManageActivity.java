/*
 * Shows the fund trade password menu with two rows: modify opens FundModifyPwdActivity_ and reset
 * opens FundIdentifyVerificationActivity_, and both pass MANAGE_PWD_MODIFY as the "from" extra.
 * initView must run before setClick, because the listeners are attached to the views it looks up.
 */
package com.garvifen.mobile.fund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.model.TitleBarConfig;

/**
 * 基金交易密码管理
 */
public class FundPwdManageActivity extends Base {
    private View modifyFundPwd;
    private View resetFundPwd;
    /**
     * Sent as the "from" extra by both rows, including the reset row, so both target screens
     * receive the same source value.
     */
    public static final String MANAGE_PWD_MODIFY = "MANAGE_PWD_MODIFY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_pwd_manage);
        resetActionBar();
        initView();
        setClick();
    }

    private void resetActionBar() {
        TitleBarConfig config = new TitleBarConfig();
        config.setBackIcon(R.drawable.ic_back_black_selector)
                .setTitleText("基金交易密码")
                .setBackgroundColor(R.color.ui_base_color_black_light)
                .setShowDivider(false);
        // The title here is a literal string, while the other fund screens in this package set it
        // with setTitleRes.
        resetActionbar(config).configActionBar(R.color.ui_base_color_white).setShowActionbarShadow(false);
    }

    private void setClick() {

        resetFundPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(app, FundIdentifyVerificationActivity_.class);
                intent.putExtra("from", MANAGE_PWD_MODIFY);
                startActivity(intent);
            }
        });
        modifyFundPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(app, FundModifyPwdActivity_.class);
                intent.putExtra("from", MANAGE_PWD_MODIFY);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        modifyFundPwd = findViewById(R.id.modifyFundPwd);
        // Both rows reuse one item layout, so each row's label is the TextView with id left inside
        // that row.
        resetFundPwd = findViewById(R.id.resetFundPwd);
        ((TextView) modifyFundPwd.findViewById(R.id.left)).setText(R.string.modify_fund_trade_password);
        ((TextView) resetFundPwd.findViewById(R.id.left)).setText(R.string.reset_fund_trade_password);
    }
}
