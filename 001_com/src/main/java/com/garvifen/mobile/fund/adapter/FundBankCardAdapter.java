package com.garvifen.mobile.fund.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.datamodel.DMfundBankCard;
import com.garvifen.mobile.util.ImageLoadManager;

import java.util.List;

/**
 * The banks a fund account can be opened with: logo, name and the payment limits of each.
 */
public class FundBankCardAdapter extends PageLoadAdapter<DMfundBankCard> {

    public FundBankCardAdapter(Context context, List<DMfundBankCard> data) {
        super(context, data);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_fund_bank_card_list;
    }

    @Override
    protected void renderViewItem(int position, View layoutview) {
        DMfundBankCard card = getItem(position);
        ImageLoadManager.displayBankLogo(card.getBankImg(), (ImageView) layoutview.findViewById(R.id.img_bank_logo));
        ((TextView) layoutview.findViewById(R.id.tv_bank_name)).setText(card.getBankName());
        TextView limitView = (TextView) layoutview.findViewById(R.id.tv_bank_limit);
        if (!TextUtils.isEmpty(card.getLimitingDesc())) {
            limitView.setText(card.getLimitingDesc());
            limitView.setVisibility(View.VISIBLE);
        } else {
            limitView.setVisibility(View.GONE);
        }
    }
}
