/*
 * Shows one bank-card row. The view inflates its own layout into itself and shows the card's bank
 * name and account through a formatted string resource. When tapped, it passes the card's trading
 * account and name to AppNavigator. The click handler reads the card stored by the most recent
 * setData call.
 */
package com.garvifen.mobile.bankcard.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.datamodel.DMfundBuyCardInfo;
import com.garvifen.mobile.util.AppNavigator;

public class FundBankListItemView extends RelativeLayout {

    private Context context;
    private TextView nameView;
    private DMfundBuyCardInfo cardInfo;

    public FundBankListItemView(Context context) {
        this(context, null);
    }

    public FundBankListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FundBankListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);

        // With attachToRoot set to true, the inflated children become children of this
        // RelativeLayout, so findViewById on this view can find txt_name.
        inflater.inflate(R.layout.layout_fund_bank_list_item, this, true);

        nameView = (TextView) findViewById(R.id.txt_name);

        setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // Navigating needs an Activity, so when the row is built with any other Context a
                // tap does nothing.
                if (context instanceof Activity) {
                    AppNavigator.openFundBankCard(((Activity) context), cardInfo.getTradingAccount(), cardInfo.getName());
                }
            }
        });
    }

    public void setData(DMfundBuyCardInfo cardInfo) {
        // The card is stored even when it is null, but the text is only updated for a non-null
        // card, so a null card leaves the earlier text in place.
        this.cardInfo = cardInfo;

        if (nameView != null && cardInfo != null) {
            String cardName = getResources().getString(R.string.fund_bank_card_name);

            // The resource string is used as a format pattern, with the bank name as the first
            // argument and the account as the second, so its placeholders must follow that order.
            nameView.setText(String.format(cardName, cardInfo.getBankName(), cardInfo.getBankAccount()));
        }
    }

}
