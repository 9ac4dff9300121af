/*
 * Paging list adapter that binds IntegralCalanderViewModel rows to wt_integral_calander_item
 * through data binding. A new row is inflated once and keeps its binding in the view tag. Each
 * render sets the row's view model and registers the adapter itself as the binding's event
 * handler.
 */
package com.garvifen.mobile.mall.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.common.paging.PageLoadBindingAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.databinding.WtIntegralCalanderItemBinding;
import com.garvifen.mobile.mall.viewmodel.IntegralCalanderViewModel;

import java.util.List;

public class IntegralCalanderAdapter extends PageLoadBindingAdapter<IntegralCalanderViewModel> {

    public IntegralCalanderAdapter(Context context) {
        super(context);
    }

    public IntegralCalanderAdapter(Context context, List<IntegralCalanderViewModel> mData) {
        super(context, mData);
    }

    @Override
    protected View renderViewItem(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflated without a parent, so no parent layout params are generated for the row
            // root. The binding is then stored as the tag for reuse.
            WtIntegralCalanderItemBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.wt_integral_calander_item,
                    null, false);
            convertView = dataBinding.getRoot();
            convertView.setTag(dataBinding);
        }
        WtIntegralCalanderItemBinding dataBinding = (WtIntegralCalanderItemBinding) convertView.getTag();
        // Model and handler are set on every render because a recycled row still holds the
        // previous row's binding state.
        dataBinding.setRowItemViewModel(getItem(position));
        dataBinding.setEventHandler(this);
        return convertView;
    }
}
