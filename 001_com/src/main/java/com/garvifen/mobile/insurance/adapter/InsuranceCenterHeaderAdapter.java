/*
 * Supplies the header pages of a view pager, each page showing one item's value and title.
 */
package com.garvifen.mobile.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.insurance.viewmodel.VMMyInsuranceHeaderItem;
import com.garvifen.mobile.mall.adapter.MallBaseViewPagerAdapter;

import java.util.List;

public class InsuranceCenterHeaderAdapter extends MallBaseViewPagerAdapter<VMMyInsuranceHeaderItem> {

    public InsuranceCenterHeaderAdapter(Context context, List<VMMyInsuranceHeaderItem> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int i, View view, ViewGroup container) {
        // The pager index is passed through the inherited getPosition before indexing dataList, so
        // both lookups below use the converted index.
        i = getPosition(i);
        // A passed-in view is reused and only refilled; otherwise a fresh one is inflated with no
        // parent.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_invest_record_header, null);
        }
        TextView value = (TextView) view.findViewById(R.id.value);
        TextView title = (TextView) view.findViewById(R.id.title);
        value.setText(dataList.get(i).getValue());
        title.setText(dataList.get(i).getTitle());
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
