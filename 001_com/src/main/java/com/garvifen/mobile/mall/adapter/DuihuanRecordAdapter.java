/*
 * Shows mall order view models as list rows through data binding, and uses the hosting
 * MyMallActivity both as the inflation context and as each row's event handler. The constructor
 * keeps the caller's list, and getView reuses each row's binding through the view tag. Each row's
 * viewDetail button is hidden for the status "待付款". For any other status, a click opens an H5 page
 * through PageRouter.
 */
package com.garvifen.mobile.mall.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.databinding.MyMallDuihuanItemBinding;
import com.garvifen.mobile.mall.activity.MyMallActivity;
import com.garvifen.mobile.mall.viewmodel.MyMallOrderViewModel;
import com.garvifen.mobile.util.PageRouter;

import java.util.ArrayList;
import java.util.List;

public class DuihuanRecordAdapter extends BaseAdapter {

    /**
     * Starts as an empty list, so when the constructor is given null, getCount returns zero
     * instead of failing.
     */
    private List<MyMallOrderViewModel> orderViewModelList = new ArrayList<MyMallOrderViewModel>();

    /**
     * Activity used to inflate rows, set as each binding's event handler, and passed to PageRouter
     * when a row is clicked.
     */
    MyMallActivity                     ctx;

    public DuihuanRecordAdapter(MyMallActivity ctx, List<MyMallOrderViewModel> orderViewModelList) {
        this.ctx = ctx;
        // A null argument leaves the fresh empty list in place. A non-null list is held by
        // reference, so later changes to the caller's list are what the adapter shows.
        if (orderViewModelList == null) {
            this.orderViewModelList.clear();
        } else {
            this.orderViewModelList = orderViewModelList;
        }
    }

    @Override
    public int getCount() {
        return orderViewModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderViewModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent and not attached. The binding is stored as the row's tag,
            // so recycled rows skip inflation and just fetch it back.
            MyMallDuihuanItemBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.my_mall_duihuan_item, null,
                    false);
            convertView = dataBinding.getRoot();
            convertView.setTag(dataBinding);
        }
        MyMallDuihuanItemBinding dataBinding = (MyMallDuihuanItemBinding) convertView.getTag();
        dataBinding.setEventHandler(ctx);

        // The model is final so the click listener below reads the row bound in this call, not
        // whatever the recycled view shows later.
        final MyMallOrderViewModel model = orderViewModelList.get(position);
        dataBinding.setMyMallOrderViewModel(model);

        // Both branches set visibility because rows are recycled; otherwise a button hidden for a
        // "待付款" row would stay hidden when the view is reused for another order.
        if (model.getOrderStatus().equals("待付款")) {
            convertView.findViewById(R.id.viewDetail).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.viewDetail).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.viewDetail).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // "订单取消" and "订单失败" open the product page keyed by product id. Every other
                    // status opens the order page keyed by order number.
                    if (model.getOrderStatus().equals("订单取消") || model.getOrderStatus().equals("订单失败")) {
                        String url = H5Urls.getInstance().getMallProductUrl(model.getProductId());
                        PageRouter.routePage(ctx, url, false);
                    } else {
                        String url = H5Urls.getInstance().getMallOrderUrl(model.getOrderNumber());
                        PageRouter.routePage(ctx, url, false);
                    }

                }
            });
        }
        return convertView;
    }

}
