/*
 * Lists bank cards in a paged list, each row showing a logo, the bank name and two payment limits.
 * renderViewItem finds the four row views through ViewFinder.findViewCached and takes the card at
 * index i from getData(). It hands the logo to ImageLoadManager and fills the texts, using the two
 * private helpers to turn the card's single and daily quotas into display strings from string
 * resources. No click handling is attached, so rows are display only.
 */
package com.garvifen.mobile.insurance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.common.ViewFinder;
import com.garvifen.mobile.insurance.datamodel.DMunionpayBankCard;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.view.CircleImageView;

import java.util.List;

public class InsuranceBankCardAdapter extends PageLoadAdapter<DMunionpayBankCard> {

    public InsuranceBankCardAdapter(Context context) {
        super(context);
    }

    public InsuranceBankCardAdapter(Context context, List<DMunionpayBankCard> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_insurance_bankcard;
    }

    @Override
    protected void renderViewItem(int i, View view) {
        CircleImageView bank_card_logo = (CircleImageView) ViewFinder.findViewCached(view, R.id.bank_card_logo);
        TextView bank_card_name = (TextView) ViewFinder.findViewCached(view, R.id.bank_card_name);
        TextView deal_limit = (TextView) ViewFinder.findViewCached(view, R.id.deal_limit);
        TextView daily_limit = (TextView) ViewFinder.findViewCached(view, R.id.daily_limit);
        DMunionpayBankCard data = getData().get(i);
        ImageLoadManager.displayBankLogo(data.getBankLogo(), bank_card_logo);
        bank_card_name.setText(data.getBankName());
        deal_limit.setText(dealLimitText(data));
        daily_limit.setText(dailyLimitText(data));
    }

    /**
     * getString with a format argument substitutes the quota into the resource's format string;
     * both helpers take resources from the App instance rather than the adapter's context.
     */
    private String dealLimitText(DMunionpayBankCard bean) {
        return App.getInstance().getResources().getString(R.string.insurance_bankcard_deal_limit, bean.getSingleQuota());
    }

    private String dailyLimitText(DMunionpayBankCard bean) {
        return App.getInstance().getResources().getString(R.string.insurance_bankcard_daily_limit, bean.getDailyQuota());
    }

}
