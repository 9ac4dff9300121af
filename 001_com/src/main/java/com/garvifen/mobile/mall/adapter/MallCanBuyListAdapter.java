/*
 * Paging list adapter that binds MallBuyItemViewModel rows to wt_mall_buy_item through data
 * binding. Each row's image is loaded with ImageLoader2 from getImg into the mallbuyimg view. The
 * row's model is also stored under the keyed tag mall_can_buy_item_data_tag, and the adapter is
 * set as the binding's event handler.
 */
package com.garvifen.mobile.mall.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvifen.common.paging.PageLoadBindingAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.databinding.WtMallBuyItemBinding;
import com.garvifen.mobile.mall.viewmodel.MallBuyItemViewModel;
import com.garvifen.framework.image.ImageLoader2;

import java.util.List;

public class MallCanBuyListAdapter extends PageLoadBindingAdapter<MallBuyItemViewModel> {

    public MallCanBuyListAdapter(Context context, List<MallBuyItemViewModel> mData) {
        super(context, mData);
    }

    public MallCanBuyListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View renderViewItem(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {

            WtMallBuyItemBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.wt_mall_buy_item, parent, false);
            convertView = dataBinding.getRoot();
            convertView.setTag(dataBinding);
        }

        WtMallBuyItemBinding dataBinding = (WtMallBuyItemBinding) convertView.getTag();
        ImageView img = (ImageView) convertView.findViewById(R.id.mallbuyimg);
        // Loaded on every render, so a recycled row shows the current item's picture rather than
        // the previous one.
        ImageLoader2.load(mData.get(position).getImg(), img);
        dataBinding.setRowItemViewModel(getItem(position));
        // Using a keyed tag leaves the binding stored in the plain tag untouched.
        convertView.setTag(R.id.mall_can_buy_item_data_tag, mData.get(position));
        dataBinding.setEventHandler(this);
        return convertView;
    }

    public void click(View view) {
    }

}
