/*
 * Paging list adapter for the attontion list of mall items. Rows bind MallAttontionItemViewModel
 * through data binding, and each row's mall_attontion icon holds its model in the tag. click
 * passes that model to the OnItemStatusChangedLisenter given to the constructor; the adapter
 * changes no data on click. remove(target) drops matching items from mData and refreshes the list.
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
import com.garvifen.mobile.databinding.WtMyMallAttontionItemBinding;
import com.garvifen.mobile.mall.viewmodel.MallAttontionItemViewModel;

import java.util.List;

public class MallAttontionListAdapter extends PageLoadBindingAdapter<MallAttontionItemViewModel> {

    private OnItemStatusChangedLisenter lisenter;

    public MallAttontionListAdapter(Context context, List<MallAttontionItemViewModel> mData, OnItemStatusChangedLisenter lisenter) {
        super(context, mData);
        this.lisenter = lisenter;
    }

    public MallAttontionListAdapter(Context context, OnItemStatusChangedLisenter lisenter) {
        super(context);
        this.lisenter = lisenter;
    }

    /**
     * Removes every item whose target equals the given one. The i-- after a removal rechecks the
     * index that now holds the next item. For example, targets [a, b, b, c] with target b checks
     * index 1 twice and leave [a, c]. notifyDataSetChanged runs once per removed item, and not at
     * all when nothing matches.
     */
    public void remove(String target) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getTarget().equals(target)) {
                mData.remove(i);
                i--;
                notifyDataSetChanged();
            }

        }
    }

    @Override
    protected View renderViewItem(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            WtMyMallAttontionItemBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.wt_my_mall_attontion_item,
                    parent, false);
            convertView = dataBinding.getRoot();
            convertView.setTag(dataBinding);
        }

        WtMyMallAttontionItemBinding dataBinding = (WtMyMallAttontionItemBinding) convertView.getTag();
        ImageView iv = (ImageView) convertView.findViewById(R.id.mall_attontion);
        // Forced visible on every render, so a recycled row always shows the icon.
        iv.setVisibility(View.VISIBLE);
        // The tag is set on each render so the icon's click always reaches the current row's
        // model.
        iv.setTag(mData.get(position));
        dataBinding.setRowItemViewModel(getItem(position));
        convertView.setTag(R.id.mall_my_attontion_item_data_tag, mData.get(position));
        dataBinding.setEventHandler(this);
        return convertView;
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.mall_attontion:
                MallAttontionItemViewModel model = (MallAttontionItemViewModel) view.getTag();
                // Nothing happens when the icon has no model tag or no listener was supplied.
                if (model != null&& lisenter!=null) {
                    lisenter.onItemStatusCanceled(view, model);
                }

                break;

        }
    }

    /**
     * Callback for the icon click. It receives the clicked view and that row's model.
     */
    public interface OnItemStatusChangedLisenter {
        void onItemStatusCanceled(View view, MallAttontionItemViewModel model);
    }

}
