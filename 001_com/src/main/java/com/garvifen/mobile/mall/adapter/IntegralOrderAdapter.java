/*
 * Paging list adapter for points orders. Each row binds an IntegralOrderItenViewModel through data
 * binding, and the row's integral_order_btn button carries that model in its tag. The adapter is
 * the binding's event handler. click reads the model back from the tapped view: isToDetail true
 * opens the H5 order page, otherwise the product page, both keyed by getTarget.
 */
package com.garvifen.mobile.mall.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadBindingAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.databinding.WtIntegralOrderItemBinding;
import com.garvifen.mobile.mall.viewmodel.IntegralOrderItenViewModel;
import com.garvifen.mobile.util.PageRouter;

import java.util.List;

public class IntegralOrderAdapter extends PageLoadBindingAdapter<IntegralOrderItenViewModel> {

    public IntegralOrderAdapter(Context context, List<IntegralOrderItenViewModel> mData) {
        super(context, mData);
    }

    public IntegralOrderAdapter(Context context) {
        super(context);
    }

    @Override
    protected View renderViewItem(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            WtIntegralOrderItemBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.wt_integral_order_item, parent,
                    false);
            convertView = dataBinding.getRoot();
            // The plain tag holds the binding, while the keyed tag set below at
            // integral_order_item_data_tag holds the row's model, so both live on the same view.
            convertView.setTag(dataBinding);
        }
        WtIntegralOrderItemBinding dataBinding = (WtIntegralOrderItemBinding) convertView.getTag();
        dataBinding.setRowItemViewModel(getItem(position));
        TextView viewWuliu = (TextView) convertView.findViewById(R.id.integral_order_btn);
        // The tag is refreshed on every render so a recycled button always carries the current
        // row's model, which click reads.
        viewWuliu.setTag(mData.get(position));
        // For "待付款", INVISIBLE keeps the button's space in the row, unlike GONE. Both branches
        // reset visibility and clickability because rows are recycled.
        if (mData.get(position).getStatus().equals("待付款")) {
            viewWuliu.setVisibility(View.INVISIBLE);
            viewWuliu.setClickable(false);
        } else {
            viewWuliu.setVisibility(View.VISIBLE);
            viewWuliu.setClickable(true);
        }
        convertView.setTag(R.id.integral_order_item_data_tag, mData.get(position));
        dataBinding.setEventHandler(this);
        return convertView;
    }

    /**
     * Handler for binding clicks. Only the view with id integral_order_btn is handled, and its tag
     * must be the model set during render.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.integral_order_btn:
                
                IntegralOrderItenViewModel model = (IntegralOrderItenViewModel) view.getTag();
                if (model.isToDetail()) {
                    String url = H5Urls.getInstance().getMallOrderUrl(model.getTarget());
                    PageRouter.routePage(mContext, url, false);
                } else {
                    String url = H5Urls.getInstance().getMallProductUrl(model.getTarget());
                    PageRouter.routePage(mContext, url, false);
                }

                break;

        }
    }
}
