package com.garvifen.mobile.fund.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.RecyclerViewHolder;
import com.garvifen.mobile.fund.datamodel.DMRhistBonus;
import com.garvifen.mobile.guar_insu.adapter.BasePagerRecyclerAdapter;

import java.util.List;

/**
 * Rows of a fund's dividend history: the record date, the payout date and the dividend per share.
 */
public class FundBonusRcAdapter extends BasePagerRecyclerAdapter<DMRhistBonus.DMhistBonus> {

    public FundBonusRcAdapter(Context context, RecyclerView recyclerView, List<DMRhistBonus.DMhistBonus> items) {
        super(context, recyclerView, items);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_fund_bonus;
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, int position, DMRhistBonus.DMhistBonus item) {
        holder.getTextView(R.id.item_record_date).setText(item.getRecordDate());
        holder.getTextView(R.id.item_dividend_date).setText(item.getDividendDate());
        holder.getTextView(R.id.item_dividend_value).setText(item.getDividendValueString());
    }
}
