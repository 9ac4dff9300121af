/*
 * Binds collateral entries into a RecyclerView. Each row shows a title, a value, a mortgage
 * proportion and a loan purpose as text, plus an image loaded from the entry's URL through
 * ImageLoader2. onCreateViewHolder inflates list_mortgage_item into a MortgageViewHolder, whose
 * constructor looks up the five views once. onBindViewHolder copies the entry at the given
 * position of the inherited items list into those views.
 */
package com.garvifen.mobile.gblficc.content.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.framework.image.ImageLoader2;
import com.garvifen.mobile.gblficc.R;
import com.garvifen.mobile.gblficc.bean.ManageDetailBean;
import com.garvifen.ui.listview.adapter.BaseAdapter;

public class MortgageAdapter extends BaseAdapter<RecyclerView.ViewHolder, ManageDetailBean.MortgageBean.MortgageListBean> {

    private Context context;

    public MortgageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MortgageViewHolder(LayoutInflater.from(context).inflate(R.layout.list_mortgage_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The four string fields are shown as received, with no formatting.
        ManageDetailBean.MortgageBean.MortgageListBean bean = items.get(position);
        MortgageViewHolder mHolder = (MortgageViewHolder) holder;
        mHolder.title.setText(bean.collateralTitle);
        mHolder.price.setText(bean.collateralValue);
        mHolder.percent.setText(bean.mortgageProportion);
        mHolder.borrow.setText(bean.loanPurpose);

        // The image is requested on every bind because the holder may be reused for a different
        // entry.
        ImageLoader2.load(bean.url, mHolder.image);
    }

    private class MortgageViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView price;
        private TextView percent;
        private TextView borrow;
        private TextView title;

        MortgageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.mortgage_image);
            price = (TextView) itemView.findViewById(R.id.price);
            percent = (TextView) itemView.findViewById(R.id.mortgage_per);
            borrow = (TextView) itemView.findViewById(R.id.mortgage_borrow);
            title = (TextView) itemView.findViewById(R.id.mortgage_title);
        }
    }
}
