package com.garvifen.mobile.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.garvifen.mobile.R;
import com.garvifen.model.enums.LoanStatus;

/**
 * InvestBuyView's amount field: each change shows the expected earnings of the amount typed (none typed: 0) and,
 * while the loan is open, allows buying only from the minimum amount on.
 */
class MoneyTextWatcher implements TextWatcher {
    private final InvestBuyView view;

    MoneyTextWatcher(InvestBuyView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (view.loanInfo == null) {
            return;
        }
        double money = 0;
        String text = s.toString().replace(",", "");
        if (!TextUtils.isEmpty(text)) {
            try {
                money = Double.parseDouble(text);
            } catch (NumberFormatException e) {
                return;
            }
        }
        view.setExpectedData(money);
        if (LoanStatus.OPENED.name().equals(view.loanInfo.status) && !TextUtils.isEmpty(text)) {
            boolean enough = money >= view.loanInfo.minInvestAmount;
            view.investButton.setBackgroundResource(enough ? R.drawable.bg_btn_loan_detail_invest_new
                    : R.drawable.bg_btn_orange_theme_disable);
            view.investButton.setClickable(enough);
            view.investButton.setEnabled(enough);
        }
    }
}
