/*
 * Adapts a list of home page view models to rows of a data-bound bottom picture layout. Each row
 * only receives its view model, so what a row shows and does is defined entirely by the layout's
 * bindings, and the list is read live for count and items.
 */
package com.garvifen.mobile.mall.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvifen.mobile.R;
import com.garvifen.mobile.databinding.MallHomeTypeBottomPicItemBinding;
import com.garvifen.mobile.mall.activity.MallHomeActivity;
import com.garvifen.mobile.mall.viewmodel.MallHomeRawItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class MallHomeBottomPicAdapter extends BaseAdapter {
    private List<MallHomeRawItemViewModel> itemViewModelList = new ArrayList<>();
    private MallHomeActivity ctx;

    public MallHomeBottomPicAdapter(MallHomeActivity ctx, List<MallHomeRawItemViewModel> itemViewModelList) {
        this.ctx = ctx;
        this.itemViewModelList = itemViewModelList;
    }

    @Override
    public int getCount() {
        return itemViewModelList.size();
    }

    @Override
    public Object getItem(int i) {
        return itemViewModelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MallHomeRawItemViewModel itemViewModel = itemViewModelList.get(i);
        MallHomeTypeBottomPicItemBinding binding;
        // The binding is kept in the row's tag so recycled rows rebind without inflating again.
        if (view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.mall_home_type_bottom_pic_item, viewGroup, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (MallHomeTypeBottomPicItemBinding) view.getTag();
        }

        // Rebinding on every call makes a recycled row show the item at index i instead of its
        // previous one.
        binding.setRowItemViewModel(itemViewModel);
        return view;
    }
}
